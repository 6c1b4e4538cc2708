/*
 * Built per list item with its adapter, so that the adapter's activity starts the view intent for
 * the item's url.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.AppItem;

/**
 * Opens the tapped app's link.
 */
public final class AppClickListener implements View.OnClickListener {
  public final LinkAdapter adapter;
  public final AppItem item;

  public AppClickListener(LinkAdapter adapter, AppItem item){
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view){
    // If no installed app handles the link, startActivity throws.
    adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
  }
}
