// Stand-in for the UMP form view provider (wiring only; never reached here): c() gives a form that cannot load.
package z5;

public final class m_2 implements e1_2 {
    public m_2(Object application, Object a, e1_2 form, Object b, d1_2 config, s_2 factory) {
    }

    @Override
    public Object c() {
        return new com.google.android.gms.internal.consent_sdk.ConsentFormImpl();
    }
}
