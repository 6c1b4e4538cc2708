package com.welneza.neon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The host's part for the start command and the tests: the stub server, the launcher, bounded waits. */
final class Host {

    private Host() {
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the AsyncTasks started so far (downloads, saves, mail) are over and their results delivered. */
    static void drainTasks() {
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        until(done::get);
        idleFor(10);
    }

    /** The wallpaper's rank in the server's home answer (its Latest section lists every wallpaper). */
    static int rank(int id) {
        try (InputStream in = new URL(StubServer.BASE + "/api?action=home").openStream()) {
            JSONArray sections = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray all = sections.getJSONObject(4).getJSONArray("wallpapers");
            for (int i = 0; i < all.length(); i++) {
                JSONObject w = all.getJSONObject(i);
                if (w.getInt("id") == id) {
                    return w.getInt("rank");
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no wallpaper " + id);
    }

    /** Starts the stub server and the launcher activity, lets the splash's one second pass, opens what it starts. */
    static MainActivity start(Intent launch) throws Exception {
        StubServer.start();
        launch.setClass(RuntimeEnvironment.getApplication(), ActivitySplash.class);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        idleFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        until(() -> main.pagerAdapter != null || main.findViewById(R.id.noContent).getVisibility() == android.view.View.VISIBLE);
        idleFor(1000); // past the first-open tutorial's 700 ms, so that the dialogs a test opens come after it
        return main;
    }

    static MainActivity start() throws Exception {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }
}
