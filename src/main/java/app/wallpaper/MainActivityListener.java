package app.wallpaper;

import com.welneza.neon.MainActivity;

import callbacks.DrawerStateCallback;

/**
 * Declares no methods of its own; the activity is only stored here.
 */
public final class MainActivityListener implements DrawerStateCallback {
	public final MainActivity activity;

	public MainActivityListener(MainActivity activity) {
		this.activity = activity;
	}
}
