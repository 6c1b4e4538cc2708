/*
 * Opens or closes the activity's FlowingDrawer on click, choosing by the drawer's raw mDrawerState
 * field.
 */
package app.wallpaper;

import android.view.View;

import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.welneza.neon.MainActivity;

public final class DrawerToggleClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public DrawerToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FlowingDrawer d = activity.drawerLayout;
		// Toggles the drawer depending on its current state.
		int state = d.mDrawerState;
		// A state other than these four values falls through both branches, so the click does
		// nothing.
		if (state == 8 || state == 6) {
			// Closing passes half the drawer's height as the last argument.
			d.closeMenu(0, 0, true, d.getHeight() / 2);
		} else if (state == 0 || state == 1) {
			d.openMenu(true);
		}
	}
}
