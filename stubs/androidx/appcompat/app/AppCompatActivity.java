// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose delegate puts a toolbar in as the action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate(this);
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
