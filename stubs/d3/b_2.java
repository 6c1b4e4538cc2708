// Stand-in for the UMP form component: u the module, v the form config (wiring only; no form config exists here).
package d3;

public final class b_2 {
    public Object u;

    public z5.p_2 v;
}
