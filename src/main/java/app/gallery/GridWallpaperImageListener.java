package app.gallery;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the spinner on failure or success. The holder must be a GridWallpaperHolder, or either
 * callback throws ClassCastException.
 */
public final class GridWallpaperImageListener implements request.LoadListener<Drawable> {
  public final RecyclerView.ViewHolder holder;

  public GridWallpaperImageListener(RecyclerView.ViewHolder holder){
    this.holder = holder;
  }
  @Override
  public void onFailed(GlideException error) {
    ((GridWallpaperAdapter.GridWallpaperHolder)holder).spinner.setVisibility(android.view.View.GONE);
  }

  @Override
  public void onReady(Object resource) {
   ((GridWallpaperAdapter.GridWallpaperHolder)holder).spinner.setVisibility(android.view.View.GONE);
  }
}
