/*
 * Shows one wallpaper full screen, either as a still image or as a looping video. The wallpaper
 * comes from a static field set before launch, and the screen finishes at once if it is null. Type
 * 0 only loads the image URL. Other types show the thumbnail first, then either play the video
 * file already on disk or download it with FileDownloader; DownloadCallback then starts playback
 * or shows the error view. The more button sends result 2 back to the caller before closing.
 */
package com.welneza.neon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;

import model.Wallpaper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

public class ActivityImageViewer extends AppCompatActivity {

    /**
     * Read by onCreate and playVideo; it must be assigned before the activity starts.
     */
    public static Wallpaper wallpaper;

    public TextureVideoView videoView;
    public ImageView imageView, closeButton, moreButton;
    public SpinKitView loadingView;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a missing wallpaper finishes without inflating the
        // layout.
        if (wallpaper == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_image_viewer);
        videoView = (TextureVideoView) findViewById(R.id.video);
        imageView = (ImageView) findViewById(R.id.image);
        loadingView = (SpinKitView) findViewById(R.id.loading);
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageView) findViewById(R.id.close);
        moreButton = (ImageView) findViewById(R.id.more);

        titleView.setText(wallpaper.title);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent itself is reused as the result with result set to 2, and
                // closing the screen delivers it to the caller as RESULT_OK.
                Intent mIntent = getIntent();
                mIntent.putExtra("result", 2);
                setResult(RESULT_OK, mIntent);
                onBackPressed();
            }
        });

        Log.e("tag1", "image link : " + wallpaper.url);


        // Type 0 is a still image: the spinner is hidden and only the full URL is loaded into the
        // image view as a bitmap.
        if (wallpaper.type == 0) {
            loadingView.setVisibility(View.GONE);
            RequestBuilder requestBuilder = Glide.getRetriever(this).get(this).asBitmap();
            requestBuilder.model = wallpaper.url;
            requestBuilder.isModelSet = true;
            requestBuilder.into(imageView);
        } else {
            // Video types show the thumbnail first, so something is visible while the file is
            // checked, downloaded or prepared.
            RequestBuilder requestBuilder = Glide.getRetriever(this).get(this).asBitmap();
            requestBuilder.model = wallpaper.thumbnail;
            requestBuilder.isModelSet = true;
            requestBuilder.into(imageView);
            // Whether the local file from videoFile exists decides between playing now and
            // downloading first.
            boolean fileExists = wallpaper.videoFile().exists();
            if (fileExists) {
                // play video file from the disk if exists
                Log.e("tag5", "wallpaper already downloaded play video " + wallpaper.url);
                playVideo();
            } else {
                // download video from the internet
                Log.e("tag5", "calling save video " + wallpaper.url);
                // Creates the app's external movies directory when it is missing so the download
                // has somewhere to write; a null result, returned when external storage is
                // unavailable, is skipped.
                File directory = App.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                if (directory != null && !directory.exists()) { // make sure the external movies directory exists
                    directory.mkdirs();
                }
                Log.e("tag5", "saving a video " + wallpaper.videoUrl + " to " + wallpaper.videoFile().getPath());
                // The spinner stays up until DownloadCallback hides it.
                loadingView.setVisibility(View.VISIBLE);
                FileDownloader.download(this, wallpaper.videoUrl,
                        wallpaper.videoFile().getPath(), new DownloadCallback(this)
                );
            }
        }
    }

    /**
     * Shows the video view and the spinner, points the view at the local file, and starts it
     * looping with center-crop scaling. The spinner hides when preparation finishes, and the error
     * view appears if playback reports an error.
     */
    public void playVideo() {
        videoView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
        videoView.setLooping(true);
        String path = wallpaper.videoFile().getPath();
        videoView.setDataSource(path);
        videoView.setListener(new TextureVideoView.VideoListener() {
            @Override
            public void onPrepared() {
                // When the screen is already closing, the spinner stays and playback is not
                // restarted.
                if (!isFinishing()) {
                    loadingView.setVisibility(View.GONE);
                    videoView.play();
                }
                videoView.setLooping(true);
            }

            @Override
            public void onError(String error) {
                findViewById(R.id.error).setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onCompletion() {
            }
        });
        videoView.play();
    }

    /**
     * Plays the video once it is downloaded; a failed download shows the error view.
     */
    public static final class DownloadCallback implements FileDownloader.DownloadListener {
        public final ActivityImageViewer activity;

        public DownloadCallback(ActivityImageViewer activity) {
            this.activity = activity;
        }

        @Override
        public void onDownloadSucceeded() {
            // The spinner is hidden first; playVideo shows it again until the video is prepared.
            activity.loadingView.setVisibility(View.GONE);
            activity.playVideo();
        }

        @Override
        public void onDownloadFailed() {
            activity.loadingView.setVisibility(View.GONE);
            activity.findViewById(R.id.error).setVisibility(View.VISIBLE);
            Log.e("tag5", "error while playing video Failed to download the file.");
        }
    }
}
