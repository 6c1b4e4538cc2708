package app.gallery;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the spinner on failure or success. The holder must be a GridWallpaperHolder, or either
 * callback throws ClassCastException.
 */
public final class GridWallpaperImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
  public final RecyclerView.a0_2 holder;

  public GridWallpaperImageListener(RecyclerView.a0_2 holder){
    this.holder = holder;
  }
  @Override
  public void onLoadFailed(GlideException error) {
    ((GridWallpaperAdapter.GridWallpaperHolder)holder).spinner.setVisibility(8);
  }

  @Override
  public void onResourceReady(Object resource) {
   ((GridWallpaperAdapter.GridWallpaperHolder)holder).spinner.setVisibility(8);
  }
}
