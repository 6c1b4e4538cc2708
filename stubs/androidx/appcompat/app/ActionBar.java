// Stand-in for androidx.appcompat.app.ActionBar: n(f) sets the framework action bar's elevation.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void n(float elevation) {
        if (bar != null) {
            bar.setElevation(elevation);
        }
    }
}
