// Stand-in for the UMP form factory (wiring only; never reached here).
package z5;

public final class s_2 {
    public s_2(e1_2 form, y_2 loader) {
    }
}
