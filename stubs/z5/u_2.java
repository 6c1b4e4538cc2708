// Stand-in for a UMP provider (wiring only; never reached here): provides nothing.
package z5;

public final class u_2 implements e1_2 {
    public u_2(Object module, int id) {
    }

    @Override
    public Object c() {
        return null;
    }
}
