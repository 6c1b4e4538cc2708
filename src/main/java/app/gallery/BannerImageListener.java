/*
 * Hides a BannerHolder's spinner when Glide reports that its request ended, on success or failure,
 * so the spinner does not stay up after either outcome.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class BannerImageListener implements RequestListener<Drawable>{
  public final BannerAdapter.BannerHolder holder;
  
  public BannerImageListener(BannerAdapter.BannerHolder holder){
    this.holder = holder;
  }

  @Override
  public void onLoadFailed(GlideException error){
    holder.spinner.setVisibility(View.GONE);
  }

  @Override
  public void onResourceReady(Object resource){
    holder.spinner.setVisibility(View.GONE);
  }
}
