// Stand-in for androidx.fragment.app.FragmentManager: knows the activity its fragments are attached to.
package androidx.fragment.app;

public class FragmentManager {
    public final FragmentActivity host;

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }
}
