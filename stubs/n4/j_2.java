// Stand-in for the Mobile Ads LoadAdError: b is the message.
package n4;

public final class j_2 {
    public final String b;

    public j_2(String b) {
        this.b = b;
    }
}
