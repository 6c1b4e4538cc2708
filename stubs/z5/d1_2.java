// Stand-in for the UMP form config provider (wiring only; never reached here).
package z5;

public final class d1_2 {
    public d1_2(p_2 formConfig) {
    }
}
