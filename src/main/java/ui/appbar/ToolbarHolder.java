/*
 * Keeps final references to an app bar's Toolbar and CollapsingToolbarLayout, set once in the
 * constructor, so callers reach both views directly without looking them up.
 */
package ui.appbar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding for the collapsing app bar.
 */
public final class ToolbarHolder {
    public final CollapsingToolbarLayout collapsingToolbar;

    public final Toolbar toolbar;

    public ToolbarHolder(CoordinatorLayout rootView, Toolbar toolbar,
        CollapsingToolbarLayout collapsingToolbar) {
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }
}
