// Stand-in for the UMP memoising provider (wiring only; never reached here): a(p) gives p itself.
package z5;

public final class b1_2 {
    public static e1_2 a(e1_2 provider) {
        return provider;
    }
}
