/*
 * Shows a single wallpaper in a rounded card with a like button. For type 0 it loads the full
 * image from url with the thumbnail as a preview; for other types it shows the thumbnail alone.
 * playOrDownload fetches a type-1 video to local storage once and loops it in a TextureVideoView,
 * and stopVideo halts it and shows the still image again. wallpaper must be set before the view is
 * built, since onViewCreated reads it straight away, and the click listeners read the fragment's
 * public fields.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import wallpaper.ScreenSize;
import com.welneza.neon.App;
import com.welneza.neon.FileDownloader;
import com.welneza.neon.R;
import com.welneza.neon.TextureVideoView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import model.Wallpaper;

import storage.Favorites;

import java.io.File;
import java.io.IOException;

public class WallpaperFragment extends Fragment {
    public View rootView;
    public View loadingView;
    public ImageView imageView;
    public CardView cardView;
    public ImageView likeButton;
    public TextureVideoView videoView;
    public Wallpaper wallpaper;

    @Override
    public final void onResume() {
        mCalled = true;
    }

    @Override
    public final void onDestroy() {
        mCalled = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.wallpaper_layout_fragment, viewGroup, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onViewCreated(View view) {
        this.rootView = view;
        this.loadingView = rootView.findViewById(R.id.loading);
        this.imageView = rootView.findViewById(R.id.image);
        this.cardView = rootView.findViewById(R.id.cardView);
        this.likeButton = rootView.findViewById(R.id.like);
        this.videoView = rootView.findViewById(R.id.video);

        // The corner radius is 7% of ScreenSize.width, truncated; e.g. 1080 gives 75.
        this.cardView.setRadius((int) (ScreenSize.width * 0.07f));
        this.likeButton.setOnClickListener(new LikeClickListener(this));

        // The starting icon comes from whether Favorites already holds this wallpaper;
        // LikeClickListener keeps it in step afterwards.
        if (Favorites.find(wallpaper) != null) {
            likeButton.setImageResource(R.drawable.ic_like);
        } else {
            likeButton.setImageResource(R.drawable.ic_like_empty);
        }

        // Type 0 is a still image: the loading view is hidden at once, and Glide loads url while
        // showing the thumbnail request if that finishes first.
        if(wallpaper.type ==0){
            loadingView.setVisibility(View.GONE);
            if(wallpaper.thumbnail !=null && ! wallpaper.thumbnail.isEmpty()) {
                Log.e("tag1","displaying thumbnail "+wallpaper.thumbnail);
                RequestBuilder<Drawable> request = Glide.with(App.instance).load(wallpaper.url);
                request.thumbnailBuilder = Glide.with(App.instance).load(wallpaper.thumbnail);
                // Every Glide path center-crops the image and rounds its corners by 1 pixel before
                // drawing into imageView.
                request.transform(new CenterCrop(), new RoundedCorners(1)).into(imageView);
                // An event with code 1 and the wallpaper id is recorded only on the paths that
                // have a thumbnail.
                App.instance.trackEvent(""+wallpaper.id, 1);

            }else {
                RequestBuilder<Drawable> request = Glide.with(App.instance).load(wallpaper.url);
                request.thumbnailBuilder = Glide.with(App.instance).load("");
                request.transform(new CenterCrop(), new RoundedCorners(1)).into(imageView);
            }
        } else {
            // Other types load the thumbnail as both the main request and its preview.
            if(wallpaper.thumbnail !=null && ! wallpaper.thumbnail.isEmpty()) {
                Log.e("tag1","displaying thumbnail "+wallpaper.thumbnail);
                RequestBuilder<Drawable> request = Glide.with(App.instance).load(wallpaper.thumbnail);
                request.thumbnailBuilder = Glide.with(App.instance).load(wallpaper.thumbnail);
                request.transform(new CenterCrop(), new RoundedCorners(1)).into(imageView);
                App.instance.trackEvent(""+wallpaper.id, 1);
            }else {
                RequestBuilder<Drawable> request = Glide.with(App.instance).load(wallpaper.thumbnail);
                request.thumbnailBuilder = Glide.with(App.instance).load("");
                request.transform(new CenterCrop(), new RoundedCorners(1)).into(imageView);
            }
        }


        // Tapping the image opens the full viewer through ImageClickListener.
        imageView.setOnClickListener(new ImageClickListener(this));


    }


    /**
     * Acts only for type 1: the video is downloaded once to wallpaper.videoFile(), then played from
     * that file on later calls.
     */
    public final void playOrDownload(){
        Wallpaper wallpaper=this.wallpaper;
        if(wallpaper.type ==1 ) {
            if(!wallpaper.videoFile().exists()) {
                Log.e("tag5","calling save video "+wallpaper.url);
                // Creates the app's external Movies folder when it is missing; a null result,
                // which getExternalFilesDir gives when that storage is unavailable, skips the
                // creation.
                File externalFilesDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                if (!(externalFilesDir == null || externalFilesDir.exists())) {
                    externalFilesDir.mkdirs();
                }
                Log.e("tag5","saving a video "+wallpaper.videoUrl+" to "+wallpaper.fileName);
                // The loading view stays up for the download; VideoDownloadCallback hides it on
                // either outcome.
                loadingView.setVisibility(View.VISIBLE);
                FragmentActivity activity = getActivity();
                String path = this.wallpaper.videoFile().getPath();
                // The target is videoFile()'s path, the same file checked above, so a finished
                // download is found and played on the next call.
                FileDownloader.download(activity, this.wallpaper.videoUrl, path, new VideoDownloadCallback(this));
            }else{
                Log.e("tag5","wallpaper already downloaded play video "+wallpaper.url);
                playVideo();
            }
        }
    }


    public final void playVideo(){
        // Shows the video view and the loading view; loading is hidden again only by onCompletion
        // or by an error below.
        this.videoView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);

        // The clip fills the view with center crop and loops.
        this.videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
        this.videoView.setLooping(true);

        Log.e("tag5","playing video file size "+this.wallpaper.videoFile().getPath()+"  "+this.wallpaper.videoFile().getTotalSpace());

        // load the downloaded file into the player
        TextureVideoView textureVideoView = this.videoView;
        Context context = getContext();
        Uri uri = Uri.fromFile(this.wallpaper.videoFile());
        textureVideoView.reset();
        // getContext() is null when the fragment is not attached, and then no source is set.
        if (context != null && uri != null) {
            try {
                textureVideoView.mediaPlayer.setDataSource(context, uri);
                // dataSourceSet is set only after setDataSource succeeds; on IOException it stays
                // unset, so play() does nothing, and the error view shows.
                textureVideoView.dataSourceSet = true;
                textureVideoView.prepare();
            } catch (IOException e) {
                Log.d("com.welneza.neon.TextureVideoView", String.valueOf(e.getMessage()));
                rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }


        this.videoView.setListener(new TextureVideoView.VideoListener() {
            @Override
            public void onCompletion() {
                // If the video view is hidden at completion, playback is stopped; otherwise the
                // loading view is hidden and play restarts. Looping is set again each time.
                if (videoView.getVisibility()!= View.VISIBLE) {
                    stopVideo();
                }else {
                    loadingView.setVisibility(View.GONE);
                    videoView.play();
                }
                videoView.setLooping(true);
            }

            @Override
            public void onError(String str) {
                // A playback error shows the error view and hides loading, the same as a failed
                // setDataSource above.
                rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                Log.e("tag5","error playing video "+str);
            }

            @Override
            public void onPrepared() {
            }
        });
        this.videoView.play();
    }

    public final void stopVideo() {
        // State 3 is the value this method sets and logs as stopped, and 5 is logged as ended; in
        // either case the player is left untouched.
        int state = this.videoView.state;
        if (state == 3) {
            TextureVideoView.log("stop() was called but video already stopped.");
        } else if (state == 5) {
            TextureVideoView.log("stop() was called but video already ended.");
        } else {
            // Marks the view stopped before touching the player; the player is paused and rewound
            // to 0 only while it is playing, so an idle or prepared player is left as it is.
            this.videoView.state = 3;
            if (this.videoView.mediaPlayer.isPlaying()) {
                this.videoView.mediaPlayer.pause();
                this.videoView.mediaPlayer.seekTo(0);
            }
        }
        // The still image is made visible in every branch, including a video that was already
        // stopped or ended.
        this.imageView.setVisibility(View.VISIBLE);
    }


}
