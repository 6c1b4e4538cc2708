/*
 * Shows each Category2 as a card whose width is fixed in BannerHolder's constructor. Each bind
 * shows the spinner, starts a Glide load that BannerImageListener watches to hide it, and sets the
 * title and ad badge. A tap goes to a BannerClickListener, which reads the item and this adapter's
 * activity.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.welneza.neon.App;
import com.welneza.neon.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import model.Category2;

import wallpaper.ScreenSize;

import java.util.List;

public final class BannerAdapter extends RecyclerView.Adapter {

 
 public final List<Category2> items;

  /**
   * Context that BannerClickListener uses to start activities and show its toast.
   */
  public final Activity activity;

  public BannerAdapter(List items, FragmentActivity activity){
    this.items = items;
    this.activity = activity;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType){
    // Inflating against parent without attaching still gives the view layout params from the
    // parent, which BannerHolder's constructor needs to be non-null so it can set the width.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout2, parent, false);
    return new BannerHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
    Category2 item = items.get(position);
    BannerAdapter.BannerHolder holder_ = (BannerHolder)holder;

    // Shown on every bind because a recycled holder may have had it hidden by an earlier load.
    holder_.spinner.setVisibility(View.VISIBLE);
    
    // CenterCrop runs before RoundedCorners, so the 15 pixel corners are cut from the already
    // cropped image.
    RequestBuilder request = Glide.with(App.context).load(item.image).placeholder(R.drawable.loading2).dontAnimate().transform(new CenterCrop(), new RoundedCorners(15));
    // drop earlier listeners so only this one hides the spinner
    request.requestListeners = null;
    request.addListener(new BannerImageListener(holder_));
    request.into(holder_.image);
    holder_.title.setText(item.title);
    // Both branches set the badge so a recycled holder never keeps an earlier item's state;
    // INVISIBLE keeps the badge's space in the layout.
    if(item.isAd)
    		holder_.adBadge.setVisibility(View.VISIBLE);
    else
      holder_.adBadge.setVisibility(View.INVISIBLE);
      
  
    // A new listener on each bind ties the click to this position's item and replaces the one left
    // by the holder's previous item.
    holder_.root.setOnClickListener(new BannerClickListener(this, item));
  }

  @Override
  public int getItemCount(){
    return items==null?0:items.size();
  }

  public final class BannerHolder extends RecyclerView.ViewHolder {

    public final View root;

    public final ImageView image;

    public final SpinKitView spinner;

    public final TextView title;

    public final TextView adBadge;

    public BannerHolder(View view){
      super(view);
      root = view;
      image = view.findViewById(R.id.image);
      adBadge = view.findViewById(R.id.ads);
      title = view.findViewById(R.id.title);
      spinner = view.findViewById(R.id.loading);
      
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // The width is fixed once per holder, not per bind, at 42% of ScreenSize.width truncated to int: 1000
      // gives 420.
      params.width = (int)(ScreenSize.width*.42);
    }
  }
}
