// Stand-in for androidx.fragment.app.Fragment: a page whose lifecycle FragmentStatePagerAdapter drives (onCreate, onCreateView, onViewCreated, onResume; onDestroy on destroy).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public boolean mCalled;
    FragmentActivity host;
    View view;

    /**
     * Unlike AndroidX, whose lifecycle callbacks set mCalled to prove super ran, these leave it
     * unchanged.
     */
    public void onCreate(Bundle bundle) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final Context getContext() {
        return host;
    }
}
