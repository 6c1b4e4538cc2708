/*
 * Starts the prepared viewer intent from the grid adapter's activity once showInterstitial reports
 * a result, ignoring the result value itself.
 */
package app.gallery;

import android.content.Intent;

import callbacks.ResultCallback;

public final class WallpaperSelectionCallback implements ResultCallback {

  public final GridWallpaperAdapter adapter;
  public final Intent intent;

  public WallpaperSelectionCallback(GridWallpaperAdapter adapter, Intent intent){
  this.adapter = adapter;
  this.intent = intent;
  }

  @Override
  public final void onResult(Object result){
		adapter.activity.startActivity(intent);
  }
}
