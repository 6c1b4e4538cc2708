/*
 * Settings screen with a notification toggle stored in Prefs, a five-star rating row, a rate-us
 * link and buttons that clear the cache or all app data. A star tap dims the stars above the
 * chosen rating. It then opens the feedback dialog for one to three stars or the store page for
 * four or five. Clearing the cache deletes the cache directory recursively and restarts from the
 * splash screen. Clearing data asks the system to wipe the app's user data and restarts the same
 * way.
 */
package com.welneza.neon;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import wallpaper.Prefs;

public class ActivitySettings extends AppCompatActivity {
    public static final int DEFAULT_RATING = 0;
    public ImageView star1, star2, star3, star4, star5;
    public Switch notificationSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings);

        notificationSwitch = findViewById(R.id.notificationSwitch);
        // The switch is on only when notificationDiasbled reads as 0.
        notificationSwitch.setChecked(Prefs.getInt("notificationDiasbled") == 0);
        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener());

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        star1 = (ImageView) findViewById(R.id.s1);
        star2 = (ImageView) findViewById(R.id.s2);
        star3 = (ImageView) findViewById(R.id.s3);
        star4 = (ImageView) findViewById(R.id.s4);
        star5 = (ImageView) findViewById(R.id.s5);

        // One listener serves all five stars; it matches the clicked view by identity to a rating
        // from 1 to 5.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == star1) {
                    setRating(ActivitySettings.this, 1);
                } else if (v == star2) {
                    setRating(ActivitySettings.this, 2);
                } else if (v == star3) {
                    setRating(ActivitySettings.this, 3);
                } else if (v == star4) {
                    setRating(ActivitySettings.this, 4);
                } else if (v == star5) {
                    setRating(ActivitySettings.this, 5);
                }
            }
        };

        star1.setOnClickListener(l);
        star2.setOnClickListener(l);
        star3.setOnClickListener(l);
        star4.setOnClickListener(l);
        star5.setOnClickListener(l);

        findViewById(R.id.rateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });

        findViewById(R.id.clearCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Deletion failures are swallowed, so the toast and restart follow either way.
                    deleteRecursively(getCacheDir());
                }catch (Exception e){}
                try {
                    Toast.makeText(ActivitySettings.this, "App cache is cleared", Toast.LENGTH_SHORT).show();
                    // Restarting at the splash screen reloads content, because the splash installs
                    // a new DataLoader.
                    Intent i = new Intent(ActivitySettings.this, ActivitySplash.class);
                    startActivity(i);
                    ActivitySettings.this.finish();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.clearData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((ActivityManager) ActivitySettings.this.getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
                    Toast.makeText(ActivitySettings.this, "App data is cleared", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(ActivitySettings.this, ActivitySplash.class);
                    startActivity(i);
                    ActivitySettings.this.finish();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes a plain file, or a directory after all of its children depth first, and returns true
     * only if every delete succeeded. It stops at the first child that fails and leaves the
     * remaining ones. Null, or a path that is neither a file nor a directory, gives false.
     */
    public static boolean deleteRecursively(File file){
        if(file != null && file.isDirectory()){
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        }else if(file!= null && file.isFile()){
            return file.delete();
        }else{
            return false;
        }
    }

    /**
     * Resets all stars to full opacity, then dims each star above the rating to 0.4. For example,
     * i = 3 leaves stars 1 to 3 bright and dims 4 and 5. Star 1 is never dimmed.
     */
    public static void setRating(ActivitySettings context, int i) {
        context.star1.setAlpha(1.0f);
        context.star2.setAlpha(1.0f);
        context.star3.setAlpha(1.0f);
        context.star4.setAlpha(1.0f);
        context.star5.setAlpha(1.0f);

        if (i < 5) {
            context.star5.setAlpha(0.4f);
        }
        if (i < 4) {
            context.star4.setAlpha(0.4f);
        }
        if (i < 3) {
            context.star3.setAlpha(0.4f);
        }
        if (i < 2) {
            context.star2.setAlpha(0.4f);
        }
        if (i <= 3) { // 1,2,3 star rating
            MainActivity.showFeedbackDialog(context);
        } else { // 4, 5 star rating
            context.openPlayStore();
        }
    }

    /**
     * Tries the store app's URI first; if no activity can handle it, the same package page opens
     * as a web address.
     */
    public void openPlayStore() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    /**
     * Stores the switch as notificationDiasbled: 0 when on, 1 when off.
     */
    public static final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            Prefs.putString("notificationDiasbled", checked ? "0" : "1");
        }
    }
}
