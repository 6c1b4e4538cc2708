// Stand-in for androidx.core.widget.NestedScrollView: a ScrollView; smoothScrollBy(dx, dy, withNestedScrolling) scrolls smoothly by dx, dy.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void smoothScrollBy(int dx, int dy, boolean withNestedScrolling) {
        smoothScrollBy(dx, dy);
    }
}
