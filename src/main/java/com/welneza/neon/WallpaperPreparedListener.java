/*
 * Starts the MediaPlayer once asynchronous preparation finishes. mp4WallpaperService2 installs it
 * before calling prepareAsync, so playback begins without blocking the engine.
 */
package com.welneza.neon;

import android.media.MediaPlayer;
import android.util.Log;

public final class WallpaperPreparedListener implements
MediaPlayer.OnPreparedListener{
    public WallpaperPreparedListener() {
    }

    @Override
    public
    void onPrepared  (MediaPlayer mp) {
        Log.e("tagMp4","prepared");
        mp.start();

    }


}
