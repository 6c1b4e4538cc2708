// Stand-in for the UMP delegating provider (wiring only; never reached here): c() asks t.
package z5;

public final class a1_2 implements e1_2 {
    public e1_2 t;

    @Override
    public Object c() {
        return t.c();
    }
}
