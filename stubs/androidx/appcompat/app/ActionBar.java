// Stand-in for androidx.appcompat.app.ActionBar: setElevation(f) sets the framework action bar's elevation.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setElevation(float elevation) {
        if (bar != null) {
            bar.setElevation(elevation);
        }
    }
}
