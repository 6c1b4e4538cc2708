// Stand-in for the Mobile Ads LoadAdError: a is the code, b the message.
package n4;

public final class j_2 {
    public final int a;

    public final String b;

    public j_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
