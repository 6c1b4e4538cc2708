// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout: a plain frame (ui/appbar/ToolbarHolder names it as a type only).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
