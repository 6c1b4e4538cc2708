// Stand-in for androidx.core.text.TextUtilsCompat: a_2.a(locale) gives the locale's layout direction.
package n0;

import android.text.TextUtils;

import java.util.Locale;

public final class k_2 {

    public static final class a_2 {

        public static int a(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }
}
