/*
 * Lists AppItem entries in a RecyclerView with an icon and a title each, and hands a tap on a row
 * to an AppClickListener built from this adapter and the item. No spinner or request listener is
 * used, so the icon just appears once Glide loads it.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.App;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;

import app.model.AppItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class LinkAdapter extends RecyclerView.Adapter {
  public final List<AppItem> items;
  public final Activity activity;
  public final class LinkHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView image;
    public final TextView title;
    public LinkHolder(View v){
      super(v);
      root = v;
      image = v.findViewById(R.id.image);
      title = v.findViewById(R.id.title);
    }
  }

  public LinkAdapter(ArrayList items, MainActivity activity){
    this.items = items;
    this.activity = activity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType){
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_layout, parent, false);
    return new LinkHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
    AppItem item = items.get(position);
    LinkHolder holder_ = (LinkHolder)holder;

    // The icon address is the websiteToot string resource with item.icon appended;
    // getRetriever(activity).get(activity) ties the request to the activity's lifecycle.
    Glide.getRetriever(activity).get(activity).load(App.context.getString(R.string.websiteToot)+item.icon).into(holder_.image);
    holder_.title.setText(item.title);

    holder_.root.setOnClickListener(new AppClickListener(LinkAdapter.this, item));
  }


  @Override
  public int getItemCount(){
    return items==null?0:items.size();
  }
}
