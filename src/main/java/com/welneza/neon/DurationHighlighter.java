/*
 * Stores a chosen duration in minutes in the shared static WallpaperListViewer.choiceMinutes and
 * highlights the matching option among six views. onResult first gives all six the unselected
 * background, then marks exactly one as selected, so one option is highlighted after each call.
 */
package com.welneza.neon;

import android.widget.TextView;

import callbacks.ResultCallback;

public final class DurationHighlighter implements ResultCallback {
    public DurationHighlighter(TextView option60, TextView option180, TextView option360, TextView option720,
                              TextView option1440, TextView optionOther) {
        this.option60 = option60;
        this.option180 = option180;
        this.option360 = option360;
        this.option720 = option720;
        this.option1440 = option1440;
        this.optionOther = optionOther;
    }

    @Override
    public void onResult(Object value) {
        // The value must be an Integer; any other type makes this cast throw before any background
        // changes.
        WallpaperListViewer.choiceMinutes = (Integer) value;
        // Clearing all six first removes the highlight from whichever option was selected before.
        option60.setBackgroundResource(R.drawable.not_selected_item);
        option180.setBackgroundResource(R.drawable.not_selected_item);
        option360.setBackgroundResource(R.drawable.not_selected_item);
        option720.setBackgroundResource(R.drawable.not_selected_item);
        option1440.setBackgroundResource(R.drawable.not_selected_item);
        optionOther.setBackgroundResource(R.drawable.not_selected_item);
        if (WallpaperListViewer.choiceMinutes == 60) {
            option60.setBackgroundResource(R.drawable.selected_item);
        } else if (WallpaperListViewer.choiceMinutes == 180) {
            option180.setBackgroundResource(R.drawable.selected_item);
        } else if (WallpaperListViewer.choiceMinutes == 360) {
            option360.setBackgroundResource(R.drawable.selected_item);
        } else if (WallpaperListViewer.choiceMinutes == 720) {
            option720.setBackgroundResource(R.drawable.selected_item);
        } else if (WallpaperListViewer.choiceMinutes == 1440) {
            option1440.setBackgroundResource(R.drawable.selected_item);
        } else {
            optionOther.setBackgroundResource(R.drawable.selected_item);
        }
    }

    public final TextView option60;
    
    public final TextView option180;
    
    public final TextView option360;
    
    public final TextView option720;
    
    public final TextView option1440;
    
    public final TextView optionOther;
}
