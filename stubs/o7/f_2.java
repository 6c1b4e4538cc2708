// Stand-in for the UMP FormError: a is the code, b the message.
package o7;

public final class f_2 {
    public final int a;

    public final String b;

    public f_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
