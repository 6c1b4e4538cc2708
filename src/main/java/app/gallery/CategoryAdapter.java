/*
 * Binds Category2 items to category_layout cards in a RecyclerView without the banner list's fixed
 * width or corner transform. Each bind shows the spinner, starts a Glide load whose
 * HideSpinnerListener hides it, sets the title and ad badge, and attaches a CategoryClickListener
 * for the item.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.welneza.neon.App;
import com.welneza.neon.R;

import model.Category2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {

 
 public final List<Category2> items;

  public final Activity activity;

  public final class CategoryHolder extends RecyclerView.ViewHolder {

    public final View root;

    public final ImageView image;

    public final SpinKitView spinner;

    public final TextView title;

    public final TextView adBadge;

    public CategoryHolder(View view){
      super(view);
      root = view;
      image = view.findViewById(R.id.image);
      adBadge = view.findViewById(R.id.ads);
      title = view.findViewById(R.id.title);
      spinner = view.findViewById(R.id.loading);
    }
  }
  
  public CategoryAdapter(ArrayList items, FragmentActivity activity){
    this.items = items;
    this.activity = activity;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType){
    // Passing parent without attaching gives the view layout params from the RecyclerView while
    // leaving the attach to it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout, parent, false);
    return new CategoryHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
    Category2 item = items.get(position);
    CategoryHolder holder_ = (CategoryHolder)holder;

    // Reset on every bind since a recycled holder may still have it hidden from its last load.
    holder_.spinner.setVisibility(View.VISIBLE);
    
    RequestBuilder request = Glide.with(App.context).load(item.image).placeholder(R.drawable.loading2).dontAnimate();
    // drop earlier listeners so only this one hides the spinner
    request.requestListeners = null;
    request.addListener(new HideSpinnerListener(holder_));
    request.into(holder_.image);
    holder_.title.setText(item.title);
    // Both branches run so a recycled holder is reset; INVISIBLE keeps the badge's space.
    if(item.isAd)
    		holder_.adBadge.setVisibility(View.VISIBLE);
    else
      holder_.adBadge.setVisibility(View.INVISIBLE);
    
    // Built on each bind so the click acts on this position's item.
    holder_.root.setOnClickListener(new CategoryClickListener(this, item));
  }

  @Override
  public int getItemCount(){
    // A null list counts as empty, so no bind runs.
    return items==null?0:items.size();
  }
}
