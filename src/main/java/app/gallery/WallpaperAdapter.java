/*
 * Shows Wallpaper thumbnails as rounded cards in a RecyclerView and marks items whose type is
 * non-zero with a live icon. Each bind shows the spinner, loads the thumbnail or else the full url
 * through Glide, and lets WallpaperImageListener hide the spinner when the load ends. A tap goes
 * through openWallpaper, which writes the list and the item to WallpaperListViewer's static
 * fields. It then, after showInterstitial when MainActivity.instance exists, hands the item to
 * selectionListener or starts the viewer.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.welneza.neon.App;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import callbacks.ResultCallback;

import model.Wallpaper;

import wallpaper.ScreenSize;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final List<Wallpaper> items;
  public final Activity activity;

  /**
   * Optional; when set, a tap reports the chosen wallpaper here instead of starting
   * WallpaperListViewer. It is read when the result arrives, not at the time of the tap.
   */
  public ResultCallback<Wallpaper> selectionListener;

  public final class WallpaperHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView lock;
    public final ImageView live;
    public final ImageView image;

    public final CardView card;

    public final SpinKitView spinner;

    public WallpaperHolder(View root){
      super(root);
      this.root = root;
      lock = root.findViewById(R.id.lock);
      image = root.findViewById(R.id.image);
      final TextView title = root.findViewById(R.id.title);
      card = root.findViewById(R.id.bg);
      spinner = root.findViewById(R.id.loading);
      live = root.findViewById(R.id.live);
    }
  }


  public WallpaperAdapter(List<Wallpaper> items, Activity activity){
    this.items = items;
    this.activity = activity;
  }

  @Override
  public int getItemViewType(int viewType){
    // A constant type keeps all holders in one pool.
    return 1;
  }
  

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType){
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_layout, parent, false);
    return new WallpaperHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
    Wallpaper item = items.get(position);
    WallpaperHolder holder_ = (WallpaperHolder)holder;
    
    holder_.lock.setVisibility(View.GONE);
    
    holder_.spinner.setVisibility(View.VISIBLE);
    
    // The corner radius scales with ScreenSize.width: 1000 gives 20.
    float 	dimens = ScreenSize.width/50;
    
    holder_.card.setRadius(dimens);
    
    // A type of 0 hides the live icon and any other value shows it; both branches run so a
    // recycled holder is reset.
    if(item.type==0)
    		holder_.live.setVisibility(View.GONE);
    else
  	 	holder_.live.setVisibility(View.VISIBLE);
  	
    // A null or empty thumbnail means the full url is loaded instead.
    RequestBuilder request = Glide.with(App.context).load(item.thumbnail==null||item.thumbnail.isEmpty()?item.url:item.thumbnail).placeholder(R.drawable.loading).dontAnimate();
    // drop earlier listeners so only this one hides the spinner
    request.requestListeners = null;
    request.addListener(new WallpaperImageListener(holder));
    request.into(holder_.image);

    holder_.root.setOnClickListener(new View.OnClickListener(){

      @Override
      public final void onClick(View view){
         					
        openWallpaper(item);
      }
    });
  }

  public final void openWallpaper(Wallpaper item){
  
    // The intent and statics are prepared even when selectionListener will take the item, so the
    // viewer's statics are overwritten on every tap.
    final Intent intent = new Intent(activity, WallpaperListViewer.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    WallpaperListViewer.wallpapers = items;
    WallpaperListViewer.currentWallpaper = item;
    
    // Without a MainActivity instance the same choice between selectionListener and the viewer is
    // made at once.
    if(MainActivity.instance != null){
      MainActivity.instance.showInterstitial(new ResultCallback() {
          @Override
          public final void onResult(Object result){
            if(selectionListener!=null)
              selectionListener.onResult(item);
            else
              activity.startActivity(intent);
          }
        });
    } else {
    if(selectionListener!=null)
              selectionListener.onResult(item);
            else
              activity.startActivity(intent);
    }
  }

  @Override
  public final int getItemCount(){
    return items==null?0:items.size();
  }

}
