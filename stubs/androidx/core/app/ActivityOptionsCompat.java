// Stand-in for androidx.core.app.ActivityOptionsCompat: start options; the Impl carries framework ActivityOptions.
package androidx.core.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

/**
 * The base toBundle gives null here, as in the library; only an Impl built from framework
 * ActivityOptions yields a Bundle, by way of those options.
 */
public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }

    public static class ActivityOptionsCompatImpl extends ActivityOptionsCompat {
        private final ActivityOptions options;

        public ActivityOptionsCompatImpl(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle toBundle() {
            return options.toBundle();
        }
    }

    public static class Api21Impl {

        @SafeVarargs
        public static ActivityOptions makeSceneTransitionAnimation(Activity activity, Pair<View, String>... sharedElements) {
            return ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements);
        }
    }
}
