/*
 * Drives a MediaPlayer onto this TextureView's surface. setDataSource resets the player and
 * prepares it asynchronously. A play() that arrives before preparation finishes is remembered in
 * playCalled and repeated by onPrepared. The surface arrives separately through the texture
 * listener and is attached whenever it exists, and the video-size callback sets the cropping
 * transform.
 */
package com.welneza.neon;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a video on a TextureView, cropped to fill it. state: 1 idle, 2 playing, 3 stopped,
 * 4 paused, 5 ended.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public enum ScaleType { CENTER_CROP }

    public interface VideoListener {
        void onPrepared();

        void onCompletion();

        void onError(String error);
    }

    public MediaPlayer mediaPlayer;
    public boolean dataSourceSet;
    public int state = 1;
    /**
     * prepared is set only by onPrepared; playCalled records a play() that came before it.
     */
    public boolean prepared, playCalled;
    public VideoListener listener;
    /**
     * Null until the texture is available and again after it is destroyed; prepare() attaches it
     * only when present.
     */
    public Surface surface;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        reset();
    }

    public static void log(String message) {
        Log.d("com.welneza.neon.TextureVideoView", message);
    }

    // CENTER_CROP is the only scale type: onVideoSizeChanged always covers the view from its centre.
    public void setScaleType(ScaleType scaleType) {
    }

    /**
     * Applies to the current player only: reset() clears it.
     */
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    /**
     * Brings the player back to its idle state, ready for a new data source.
     */
    public void reset() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        playCalled = false;
        dataSourceSet = false;
        // Every flag is cleared, so a play() before the next setDataSource does nothing.
        state = 1;
    }

    public void setDataSource(String path) {
        reset();
        try {
            mediaPlayer.setDataSource(path);
            dataSourceSet = true;
            // Reached only when setDataSource succeeded; after a failure the listener hears the
            // message and no preparation starts.
            prepare();
        } catch (Exception e) {
            log(e.getMessage());
            if (listener != null) listener.onError(e.getMessage());
        }
    }

    public void prepare() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.prepareAsync();
    }

    /**
     * Starts (or restarts after an end or a stop) as soon as the video is prepared.
     */
    public void play() {
        if (!dataSourceSet) {
            log("play() was called but data source was not set.");
            return;
        }
        playCalled = true;
        if (!prepared) {
            log("play() was called but video is not prepared yet, waiting.");
            return;
        }
        // After an end (5) or a stop (3) playback restarts from the beginning; after a pause (4)
        // it resumes where it was.
        if (state == 3 || state == 5) mediaPlayer.seekTo(0);
        state = 2;
        mediaPlayer.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playCalled) play();
        if (listener != null) listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = 5;
        if (listener != null) listener.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        log("error " + what + " " + extra);
        if (listener != null) listener.onError("error " + what + " " + extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * Scales the stretched frame back to the video's aspect ratio so that it covers the view,
     * anchored at the centre.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The TextureView stretches each frame to the view. For a 1920x1080 video in a 1080x1920
        // view, cover = max(0.5625, 1.778) = 1.778, so x scales by 1920*1.778/1080 = 3.16 and y by
        // 1. The width then overflows and is cropped equally on both sides.
        int w = getWidth(), h = getHeight();
        // Waits until both the video size and the view's layout are known, which also avoids
        // division by zero.
        if (width == 0 || height == 0 || w == 0 || h == 0) return;
        float cover = Math.max((float) w / width, (float) h / height);
        Matrix matrix = new Matrix();
        matrix.setScale(width * cover / w, height * cover / h, w / 2f, h / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // isPlaying is asked only once the player is prepared; a playing video is paused and
        // marked 4, so play() resumes it.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            state = 4;
        }
        mediaPlayer.setSurface(null);
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
