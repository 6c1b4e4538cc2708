// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a frame whose downward pull past 64dp, with its child at the top, calls onRefresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** No spinner is drawn; the refreshing flag only keeps a second pull from firing while it is set. */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return pull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        pull(e);
        return isEnabled();
    }

    private boolean pull(MotionEvent e) {
        View target = getChildAt(0);
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling |= isEnabled() && !refreshing && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && (target == null || !target.canScrollVertically(-1));
                break;
            case MotionEvent.ACTION_UP:
                // Here the finger's own travel must pass 64dp. AndroidX halves the drag, measured
                // from past the touch slop, before comparing it with its 64dp default, so it needs
                // about twice the travel.
                if (pulling && dy > 64 * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }
}
