/*
 * Clears the spinner of a WallpaperAdapter card when Glide's load ends, whether the image loaded
 * or failed. The holder is kept as a plain ViewHolder and cast on each callback, so it must be a
 * WallpaperAdapter.WallpaperHolder or a ClassCastException is thrown.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class WallpaperImageListener implements RequestListener<Drawable> {
    public final RecyclerView.ViewHolder holder;

    public WallpaperImageListener(RecyclerView.ViewHolder holder){
      this.holder = holder;
    }
    @Override
    public void onLoadFailed(GlideException error) {
     ((WallpaperAdapter.WallpaperHolder)holder).spinner.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(Object resource) {
     ((WallpaperAdapter.WallpaperHolder)holder).spinner.setVisibility(View.GONE);
    }
}
