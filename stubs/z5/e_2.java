// Stand-in for the UMP module: providers for the form (wiring only; never reached here).
package z5;

public final class e_2 {
    public Object c, d, e, g, h;
}
