package app.gallery;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the spinner on failure or success. The holder must be a GridWallpaperHolder, or either
 * callback throws ClassCastException.
 */
public final class GridWallpaperImageListener implements m3.e_2<Drawable> {
  public final RecyclerView.a0_2 holder;

  public GridWallpaperImageListener(RecyclerView.a0_2 holder){
    this.holder = holder;
  }
  @Override
  public void d(GlideException error) {
    ((GridWallpaperAdapter.GridWallpaperHolder)holder).spinner.setVisibility(8);
  }

  @Override
  public void k(Drawable resource) {
   ((GridWallpaperAdapter.GridWallpaperHolder)holder).spinner.setVisibility(8);
  }
}
