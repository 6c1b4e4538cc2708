// Stand-in for androidx.fragment.app.Fragment: a page whose lifecycle e0_2 drives (u, onCreateView, E, A; w on destroy).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public boolean W;
    FragmentActivity host;
    View view;

    public void u(Bundle bundle) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return null;
    }

    public void E(View view) {
    }

    public void A() {
    }

    public void w() {
    }

    public final FragmentActivity i() {
        return host;
    }

    public final Context m() {
        return host;
    }
}
