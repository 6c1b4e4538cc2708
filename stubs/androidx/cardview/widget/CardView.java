// Stand-in for androidx.cardview.widget.CardView: a frame clipped to a rounded rectangle.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    /**
     * Unlike the library CardView, reads no card attributes and draws no background.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
