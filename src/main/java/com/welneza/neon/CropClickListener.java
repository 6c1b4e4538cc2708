/*
 * Handles the adjust button. It closes the sheet, makes sure the current wallpaper's image is on
 * disk, then starts uCrop with an output file in the save folder under the app's external pictures
 * directory. The aspect ratio is worked out inside the download callback, from ScreenSize as it
 * stands when the callback runs.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;

import callbacks.ResultCallback;

import model.Wallpaper;

import wallpaper.ScreenSize;

import java.io.File;

/**
 * Opens uCrop on the downloaded image with a portrait aspect ratio reduced from ScreenSize.width and ScreenSize.height.
 * The result comes back to WallpaperListViewer with request code 69.
 */
public final class CropClickListener implements View.OnClickListener {
    public final WallpaperListViewer viewer;
    public final Dialog dialog;
    public final String path;

    public CropClickListener(Dialog dialog, WallpaperListViewer viewer, String path) {
        this.viewer = viewer;
        this.dialog = dialog;
        this.path = path;
    }

    public void onClick(View view) {
        dialog.dismiss();
        WallpaperListViewer.ensureDownloaded(viewer, WallpaperListViewer.currentWallpaper, new ResultCallback() {
            public void onResult(Object obj) {
                WallpaperListViewer w = viewer;
                int width = ScreenSize.width;
                int height = ScreenSize.height;

                // The gcd reduces the screen size to its smallest whole ratio. For 1080 by 1920 it
                // is 120, giving 9 and 16; the larger part is always written first, so ratio is
                // "16:9" in either orientation.
                int a = WallpaperListViewer.gcd(width, height);

                String ratio = width > height ? (width / a) + ":" + (height / a) : (height / a) + ":" + (width / a);


                String rat[] = ratio.split(":");
                // rat[1] holds the smaller part, so the example gives ratioX 9 and ratioY 16.
                float ratioX = Integer.parseInt(rat[1]);
                float ratioY = Integer.parseInt(rat[0]);


                Uri sourceUri = Uri.fromFile(new File(path));

                Wallpaper wlp = WallpaperListViewer.currentWallpaper;

                File dir = new File(App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES), App.instance.getString(R.string.save_folder_name));


                // The output name joins the title, the id and "_croped.jpg", so cropping the same
                // wallpaper again writes to the same file.
                Uri destinationUri = Uri.fromFile(new File(dir.getPath() + "/" + wlp.title + wlp.id + "_croped.jpg"));

                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", ratioX);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", ratioY);

                Intent intent = new Intent();
                intent.setClass(w, UCropActivity.class);
                intent.putExtras(bundle);


                w.startActivityForResult(intent, 69);


            }
        });


    }
}
