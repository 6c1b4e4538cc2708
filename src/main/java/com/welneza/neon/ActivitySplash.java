/*
 * Launch screen that reads an optional wallpaper id from a viewing intent, measures the screen and
 * starts a fresh DataLoader. After a one-second delay it moves on to MainActivity if storage
 * access is granted. Otherwise it shows a non-cancellable dialog whose button requests the storage
 * and media permissions. When the activity resumes after that request, onResume checks again and
 * either proceeds or shows the dialog again. The deep-link id is passed to MainActivity as an
 * intent extra.
 */
package com.welneza.neon;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import wallpaper.ScreenSize;

import data.DataLoader;

import java.io.File;

public class ActivitySplash extends AppCompatActivity {

    public boolean splashFinished = false;
    /**
     * Stays -1 unless a VIEW intent carried a parseable id query parameter; -1 means no extra is
     * sent.
     */
    public int deepLinkId = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        String intentAction = mIntent.getAction();
        Uri intentData = mIntent.getData();
        // Only a VIEW intent with data is read. For example, id=42 sets deepLinkId to 42, while a
        // missing or non-numeric id leaves it at -1.
        if (Intent.ACTION_VIEW.equals(intentAction) && intentData != null) {
            String idString = intentData.getQueryParameter("id");
            if (idString != null) {
                try {
                    int id = Integer.parseInt(idString);
                    deepLinkId = id;
                } catch (Exception e) {
                }
            }
        }

        // Only logs each file in the internal videos directory; list() is null when the directory
        // is missing, and the loop is then skipped.
        File file = new File(getFilesDir(), "videos");
        if (file.list() != null) {
            for (int i = 0; i < file.list().length; i++) {
                File child = new File(file, file.list()[i]);
                Log.e("tag5", "file found " + child.getTotalSpace() + " / " + child.getPath());
            }
        }

        // Measured before any dialog appears, because showPermissionDialog sizes its layout from
        // ScreenSize.width.
        ScreenSize.measure(this);
        setContentView(R.layout.activity_splash_layout);

        // Until this fires, splashFinished is false and onResume does nothing, so the first check
        // happens only after one second. A splash left or rotated within that second does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash destroyed during the delay skips routing entirely.
                if (isDestroyed()) {
                    return;
                }
                splashFinished = true;
                if (!hasStoragePermission()) {
                    Log.e("tag23", "check permission returned false, ask permission");
                    showPermissionDialog();
                } else {
                    Log.e("tag23", "check permission returned true, next activity");
                    openMainActivity();
                }
            }
        }, 1000);

        // Data loading runs during the delay; the new loader replaces any earlier one on
        // App.instance.
        App.instance.dataLoader = new DataLoader();
        App.instance.dataLoader.load(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashFinished) {
            if (!hasStoragePermission()) {
                showPermissionDialog();
            } else {
                openMainActivity();
            }
        }
    }

    public boolean hasStoragePermission() {
        // Android 10 and later always pass. Below that, any one of the three permissions being
        // granted is enough.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
    }

    public void openMainActivity() {
        Intent i = new Intent(ActivitySplash.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (deepLinkId != -1) {
            // pass the wallpaper id from the deep link on to MainActivity
            i.putExtra("deepLinkWallpaperId", deepLinkId);
        }
        startActivity(i);
        // Finishing removes the splash, so back navigation from MainActivity does not return to
        // it.
        finish();
    }

    /**
     * The dialog cannot be cancelled, so its allow button is the only way forward. Its width is 80
     * percent of the measured screen width, so 900 pixels gives 720.
     */
    public void showPermissionDialog() {
        isDestroyed();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.permission_dialog);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        View layout = dialog.findViewById(R.id.bg);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = (int) (ScreenSize.width * 0.8);
        View allow = dialog.findViewById(R.id.allow);

        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Request code 1. The system prompt pauses this activity, and the onResume that
                // follows checks the permission again.
                ActivityCompat.requestPermissions(ActivitySplash.this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_MEDIA_IMAGES}, 1);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
