package app.gallery;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the spinner on failure or success. The holder must be a WallpaperHolder; any other type
 * throws ClassCastException in either callback.
 */
public final class WallpaperImageListener implements request.LoadListener<Drawable> {
    public final RecyclerView.ViewHolder holder;

    public WallpaperImageListener(RecyclerView.ViewHolder holder){
      this.holder = holder;
    }
    @Override
    public void onFailed(GlideException error) {
     ((WallpaperAdapter.WallpaperHolder)holder).spinner.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onReady(Object resource) {
     ((WallpaperAdapter.WallpaperHolder)holder).spinner.setVisibility(android.view.View.GONE);
    }
}
