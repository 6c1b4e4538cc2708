// Stand-in for androidx.fragment.app.FragmentManager: knows the activity its fragments are attached to.
package androidx.fragment.app;

public class y_2 {
    public final FragmentActivity host;

    public y_2(FragmentActivity host) {
        this.host = host;
    }
}
