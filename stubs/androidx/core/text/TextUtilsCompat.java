// Stand-in for androidx.core.text.TextUtilsCompat: getLayoutDirectionFromLocale(locale) gives the locale's layout direction.
package androidx.core.text;

import android.text.TextUtils;

import java.util.Locale;

public final class TextUtilsCompat {

    public static int getLayoutDirectionFromLocale(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
