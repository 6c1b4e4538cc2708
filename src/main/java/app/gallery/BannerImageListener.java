package app.gallery;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Either outcome of the load hides the spinner with GONE (8), so it never stays up after the
 * request ends.
 */
public final class BannerImageListener implements request.LoadListener<Drawable>{
  public final BannerAdapter.BannerHolder holder;
  
  public BannerImageListener(BannerAdapter.BannerHolder holder){
    this.holder = holder;
  }

  @Override
  public void onFailed(GlideException error){
    holder.spinner.setVisibility(android.view.View.GONE);
  }

  @Override
  public void onReady(Object resource){
    holder.spinner.setVisibility(android.view.View.GONE);
  }
}
