package app.wallpaper;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ResultCallback;

/**
 * Fades a view in and out while a RecyclerView scrolls.
 * The view starts hidden; it is shown when scrolling back up while the list is
 * at least `scrollThreshold` pixels down, and hidden otherwise.
 */
public class ScrollFadeView {
	/**
	 * Records whether the show animation last ran; it stops repeated shows and makes hide() do
	 * nothing when nothing is shown.
	 */
	public boolean shown=false;
	public final View view;
	/**
	 * Vertical offset from the previous scroll event, compared with the new one to tell the scroll
	 * direction.
	 */
	public int lastScrollOffset=0;
	/**
	 * Y position the show animation moves the view to; hide() moves it back to 0.
	 */
	public final int targetY;

	public ScrollFadeView(final View view, RecyclerView scrollView, final int scrollThreshold, int targetY, final ResultCallback<View> callback){
		this.view = view;
		this.targetY=targetY;
		// Clicks reach the callback with a null result, not the clicked view.
		view.setOnClickListener(new ClickCallbackListener(callback));

		scrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				int scrollOffset=recyclerView.computeVerticalScrollOffset();

				// Example with threshold 200: offsets 500 then 480 give true and show the view;
				// 480 then 150 is below the threshold and hides it. Equal offsets count as upward
				// here, but showing needs a strictly smaller offset.
				boolean scrollingUpwardsTowardsTop=lastScrollOffset>=scrollOffset&&scrollOffset>=scrollThreshold;
				if (!scrollingUpwardsTowardsTop){
					hide();
				} else if (lastScrollOffset>scrollOffset&&!shown){
					view.clearAnimation();
					view.setAlpha(0);
					view.setVisibility(View.VISIBLE);
					// Alpha and y animate together after a 150 ms delay; setListener(null) drops
					// the listener hide() installed, so this animation's end does not set the view
					// GONE.
					view.animate().alpha(1).y(targetY).setDuration(300).setListener(null).setStartDelay(150).start();
							shown=true;
				}

				lastScrollOffset=scrollOffset;
			}
		});
		// The view always starts hidden, whatever the layout set.
		view.setVisibility(View.GONE);
	}

	public void hide() {
		// Only a shown view is animated out, so repeated downward scrolls do not restart the fade.
		if (!shown)return;

		View view = this.view;
		view.clearAnimation();
		view.setAlpha(1.0f);
		view.animate().alpha(0).y(0).setDuration(300).setStartDelay(150).setListener(new Animator.AnimatorListener() {
			@Override public void onAnimationStart(Animator animation) {}
			@Override public void onAnimationCancel(Animator animation) {}
			@Override public void onAnimationRepeat(Animator animation) {}

			@Override
			public void onAnimationEnd(Animator animation) {
				// GONE is applied only when the fade ends, so the view stays visible while fading.
				view.setVisibility(View.GONE);
			}
		}).start();

		// shown is cleared at once rather than at animation end, so an upward scroll during the
		// fade can show the view again.
		shown=false;
	}
}
