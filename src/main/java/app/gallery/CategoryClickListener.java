package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welneza.neon.ActivityCategoryViewer;

import model.Category2;

public final class CategoryClickListener implements View.OnClickListener {

  public final CategoryAdapter adapter;

  public final Category2 item;

  public CategoryClickListener(CategoryAdapter adapter, Category2 item){
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view){
    Category2 item = this.item;
    CategoryAdapter adapter = this.adapter;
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
      // The category is passed through a static field, not the intent, so it must be set before
      // startActivity, and the latest click wins.
      ActivityCategoryViewer.category = item;
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      adapter.activity.startActivity(intent);
    }
	}
}
