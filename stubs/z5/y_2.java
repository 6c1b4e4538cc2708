// Stand-in for the UMP form loader (wiring only; never reached here).
package z5;

public final class y_2 {
    public y_2(Object application, e1_2 form, Object a, Object b, a1_2 formProvider, Object c) {
    }
}
