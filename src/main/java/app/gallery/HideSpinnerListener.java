/*
 * Hides a CategoryHolder's spinner when Glide reports that the load ended, whether it succeeded or
 * failed, so the spinner shown at bind time does not stay up.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class HideSpinnerListener implements RequestListener<Drawable> {

 public final CategoryAdapter.CategoryHolder holder;

  public HideSpinnerListener(CategoryAdapter.CategoryHolder holder){
    this.holder = holder;
  }

  @Override
  public final void onLoadFailed(GlideException error){
      this.holder.spinner.setVisibility(View.GONE);
  }

  @Override
  public final void onResourceReady(Object resource){
    this.holder.spinner.setVisibility(View.GONE);
  }
}
