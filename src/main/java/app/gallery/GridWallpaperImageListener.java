/*
 * Hides the loading spinner of a grid wallpaper card once Glide's request ends, on success or
 * failure. The holder is stored as a plain ViewHolder and cast on each callback, so it must be a
 * GridWallpaperAdapter.GridWallpaperHolder or the callback throws ClassCastException.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class GridWallpaperImageListener implements RequestListener<Drawable> {
  public final RecyclerView.ViewHolder holder;

  public GridWallpaperImageListener(RecyclerView.ViewHolder holder){
    this.holder = holder;
  }
  @Override
  public void onLoadFailed(GlideException error) {
    ((GridWallpaperAdapter.GridWallpaperHolder)holder).spinner.setVisibility(View.GONE);
  }

  @Override
  public void onResourceReady(Object resource) {
   ((GridWallpaperAdapter.GridWallpaperHolder)holder).spinner.setVisibility(View.GONE);
  }
}
