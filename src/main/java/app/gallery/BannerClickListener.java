/*
 * Handles a tap on a banner card: an ad item opens its url through an ACTION_VIEW intent, and any
 * other item is stored in ActivityCategoryViewer.category before startActivity opens that viewer.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welneza.neon.ActivityCategoryViewer;

import model.Category2;

public final class BannerClickListener implements View.OnClickListener {

  public final BannerAdapter adapter;
  public final Category2 item;

  public BannerClickListener(BannerAdapter adapter, Category2 item){
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view){
    Category2 item = this.item;
    BannerAdapter adapter = this.adapter;
    if(item.isAd){
      String url = item.url;
      Activity activity = adapter.activity;
      if(!url.startsWith("https://") && !url.startsWith("http://")){
        Toast.makeText(activity, "Invalid Url", Toast.LENGTH_SHORT).show();
      } else {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
    } else {
      Intent intent = new Intent(adapter.activity, ActivityCategoryViewer.class);
      ActivityCategoryViewer.category = item;
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      adapter.activity.startActivity(intent);
    }
	}
}
