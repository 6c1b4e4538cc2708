package app.wallpaper;

import android.util.Log;

import com.welneza.neon.MainActivity;

import app.gallery.LinkAdapter;
import app.model.AppItem;
import callbacks.ResultCallback2;

import java.util.ArrayList;

/**
 * Receives the more-apps list and shows it in the drawer's recyclerView; a failure leaves it empty.
 */
public final class MainActivityListener implements ResultCallback2<ArrayList<AppItem>> {
	public final MainActivity activity;

	public MainActivityListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList<AppItem> list) {
		activity.recyclerView.setAdapter(new LinkAdapter(list, activity));
	}

	@Override
	public void onError(int code) {
		Log.e("tag1", "more apps failed " + code);
	}
}
