/*
 * Shows Wallpaper thumbnails as small rounded cards in a RecyclerView, each 28% of the screen
 * width. A bind loads the thumbnail, or the full url when there is none, through Glide, and
 * GridWallpaperImageListener hides the spinner when the load ends. A tap writes the whole list and
 * the tapped wallpaper to WallpaperListViewer's static fields, then starts it either at once or
 * from WallpaperSelectionCallback after MainActivity.instance.showInterstitial.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.welneza.neon.App;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import model.Wallpaper;

import wallpaper.ScreenSize;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public final class GridWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

 
 public final List<Wallpaper> items;
 public final Activity activity;

  public final class GridWallpaperHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView lock;
    public final ImageView image;

    public final CardView card;

    public final SpinKitView spinner;

    public GridWallpaperHolder(View view){
      super(view);
      root = view;
      lock = view.findViewById(R.id.lock);
      image = view.findViewById(R.id.image);
      final TextView title = view.findViewById(R.id.title);
      // The width is set once per holder at 28% of ScreenSize.width, truncated to int: 1000 gives 280.
      view.getLayoutParams().width = (int)(ScreenSize.width * 0.28f);
      card = view.findViewById(R.id.bg);
      spinner = view.findViewById(R.id.loading);
    }
  }


	public GridWallpaperAdapter(ArrayList items, FragmentActivity activity){
    this.items = items;
    this.activity = activity;
 	}

  @Override
  public int getItemViewType(int viewType){
    // Every position reports type 1, so all holders share one pool and onCreateViewHolder ignores
    // viewType.
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType){
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_layout2, parent, false);
    return new GridWallpaperHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
    Wallpaper item = items.get(position);
    GridWallpaperHolder holder_ = (GridWallpaperHolder)holder;
    
    // Hidden on each bind; nothing in this adapter shows it again.
    holder_.lock.setVisibility(View.GONE);
		
    holder_.spinner.setVisibility(View.VISIBLE);
    
    // The radius is ScreenSize.width/50: 1000 gives 20.
    float 	dimens = ScreenSize.width/50;
    
    holder_.card.setRadius(dimens);
  	
    // A null or empty thumbnail falls back to item.url, so an item with thumbnail "" loads its
    // full image.
    RequestBuilder request = Glide.with(App.context).load(item.thumbnail==null||item.thumbnail.isEmpty()?item.url:item.thumbnail).placeholder(R.drawable.loading).dontAnimate();
    // drop earlier listeners so only this one hides the spinner
    request.requestListeners = null;
    request.addListener(new GridWallpaperImageListener(holder));
    request.into(holder_.image);

    holder_.root.setOnClickListener(new View.OnClickListener(){

      @Override
      public final void onClick(View view){
        final Intent intent = new Intent(activity, WallpaperListViewer.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both statics are written before showInterstitial, so they hold this list and item
        // whenever the viewer starts, by either path.
        WallpaperListViewer.wallpapers = items;
        WallpaperListViewer.currentWallpaper = item;
        
        // With no MainActivity instance the viewer starts at once; otherwise
        // WallpaperSelectionCallback starts it when showInterstitial reports a result.
        if(MainActivity.instance != null){
          MainActivity.instance.showInterstitial(new WallpaperSelectionCallback(GridWallpaperAdapter.this, intent));
        } else {
          activity.startActivity(intent);
        }
      }
    });
  }

  @Override
  public final int getItemCount(){
    return items==null?0:items.size();
  }
}
