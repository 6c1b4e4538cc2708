// Stand-in for the UMP ConsentRequestParameters (+ Builder a_2): carries nothing used here.
package o7;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
        public boolean a;
    }
}
