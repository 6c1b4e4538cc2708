// Stand-in for com.shawnlin.numberpicker.NumberPicker: the framework NumberPicker with its range from the attributes np_min and np_max.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/** The attributes are read by name; without them the range is the library's 1-100. */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int min = 1;
        int max = 100;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("np_min".equals(attrs.getAttributeName(i))) {
                min = attrs.getAttributeIntValue(i, min);
            } else if ("np_max".equals(attrs.getAttributeName(i))) {
                max = attrs.getAttributeIntValue(i, max);
            }
        }
        setMinValue(min);
        setMaxValue(max);
    }
}
