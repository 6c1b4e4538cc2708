// Stand-in for androidx.fragment.app.FragmentActivity: an Activity that hands out its one fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final y_2 fragmentManager = new y_2(this);

    public y_2 getSupportFragmentManager() {
        return fragmentManager;
    }
}
