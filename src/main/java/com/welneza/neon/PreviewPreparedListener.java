/*
 * Starts playback once a MediaPlayer finishes asynchronous preparation. mp4WallpaperService sets
 * it before calling prepareAsync.
 */
package com.welneza.neon;

import android.media.MediaPlayer;
import android.util.Log;

public final class PreviewPreparedListener implements MediaPlayer.OnPreparedListener{
    public PreviewPreparedListener () {
    }

    @Override
    public
    void onPrepared  (MediaPlayer mp) {
        Log.e("tagMp4","prepared");
        mp.start();

    }


}
