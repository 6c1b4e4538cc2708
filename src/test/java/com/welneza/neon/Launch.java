/*
 * Starts the app through Host, waits two seconds of app time, then prints the screen's class, each
 * pager tab title and every visible non-empty text in the window. When the graphics mode property
 * is NATIVE, it also renders the decor view into a PNG under target.
 */
package com.welneza.neon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: opens the app under Robolectric, its host here, with the stub server running.
 * {@code mvn -q test -Dtest=Launch} (add {@code -Drobolectric.graphicsMode=NATIVE} on x86 for the screenshot).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity main = Host.start();
        Host.idleFor(2000);
        System.out.println("screen: " + main.getClass().getSimpleName());
        // The null check skips the tab listing when the tabs never loaded, for example when the
        // server did not answer.
        for (int i = 0; main.pagerAdapter != null && i < main.pagerAdapter.getCount(); i++) {
            System.out.println("tab " + i + ": " + main.pagerAdapter.getPageTitle(i));
        }
        View root = main.getWindow().getDecorView();
        printTexts(root);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // This draws whatever layout the root has; the bitmap takes the root's measured width
            // and height.
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File out = new File("target/screenshot.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + out.getPath());
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so texts inside
        // hidden containers are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
