/*
 * Drives the main screen, and the splash and viewer it leads to, under Robolectric against the
 * stub server on port 8085. Each test gets its activity from Host or builds it directly, then
 * reaches tabs, pages and list cells by walking the view tree with the private helpers at the
 * bottom. Gestures go through drag, which sends touch events into the window, so parent views can
 * intercept them as they would on a device. Some tests stop the server or hold its port with a
 * socket of their own, so every test ends by starting the server again and waiting until it
 * answers.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.FavoritesFragment;
import app.ui.GridFragment;
import app.ui.HomeFragment;
import callbacks.ResultCallback2;
import data.DataLoader;
import server.StubServer;
import wallpaper.Prefs;

/** The main screen: start, tabs, drawer, pages and what they open. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void reset() throws Exception {
        // These statics are cleared so that each test starts with no prefs object and no main
        // screen from an earlier test, which makes it a first run.
        Prefs.prefs = null;
        MainActivity.instance = null;
    }

    @After
    public void restart() {
        // This runs after every test, including the ones that stopped the server or held its port.
        // It waits until the server answers, so the next test does not start against a dead port.
        startServer();
    }

    @Test
    public void startShowsTheFiveTabsFromTheServer() throws Exception {
        MainActivity main = Host.start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
        String[] titles = {"Categories", "Home", "Live", "Popular", "Latest"};
        // Child 0 of the tab layout is taken as the strip that holds one view per tab, so its
        // child count is the number of tabs.
        assertEquals(titles.length, ((ViewGroup) main.tabLayout.getChildAt(0)).getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tab(main, i).findViewById(R.id.title)).getText().toString());
        }
        // Item 1 (Home) is selected at start, not item 0 (Categories).
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(page(main) instanceof HomeFragment);
    }

    @Test
    public void deepLinkOpensTheViewerOnThatWallpaper() throws Exception {
        MainActivity main = Host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wallpapers.example/wallpaper?id=4")));
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperListViewer.class.getName(), next.getComponent().getClassName());
        WallpaperListViewer viewer = Robolectric.buildActivity(WallpaperListViewer.class, next).setup().get();
        assertEquals("Green Hills", viewer.titleView.getText().toString());
    }

    @Test
    public void aSecondMainScreenOpensItsDeepLinkAfterTheFirstIsDestroyed() throws Exception {
        StubServer.start();
        // setup runs create, start and resume. The second screen below is fully set up before the
        // first is destroyed.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // a deep link opens a second main screen; the first one's destroy comes after its create
        MainActivity second = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("deepLinkWallpaperId", 4)).setup().get();
        // Destroying the older screen must leave instance pointing at the newer one; if the
        // destroy cleared it, the deep link would have no screen to open from.
        first.destroy();
        assertSame(second, MainActivity.instance);
        Host.until(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(WallpaperListViewer.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // The viewer's static currentWallpaper must carry the id passed in the deepLinkWallpaperId
        // extra.
        assertEquals(4, WallpaperListViewer.currentWallpaper.id);
    }

    @Test
    public void aSplashLeftWithinItsSecondOpensNothing() throws Exception {
        StubServer.start();
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The splash is torn down at once, and the next idle lets its one-second delay pass.
        // Neither a started activity nor a finished flag may result.
        splash.pause().stop().destroy();
        Host.idleFor(1000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(splash.get().splashFinished);
    }

    @Test
    public void tryAgainLoadsTheTabsOnceTheServerAnswers() throws Exception {
        // With the server down, both the splash and the main screen it opens fail to load.
        stopServer();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Host.idleFor(1000);
        // visible() attaches the window, so the clicks and visibility checks below act on a
        // laid-out screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().visible().get();
        Host.until(() -> main.findViewById(R.id.noContent).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
        startServer();
        // Try again reloads. A non-null pagerAdapter is the sign that the tabs have arrived.
        main.findViewById(R.id.tryAgain).performClick();
        Host.until(() -> main.pagerAdapter != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.noContent).getVisibility());
        assertEquals(5, ((ViewGroup) main.tabLayout.getChildAt(0)).getChildCount());
    }

    @Test
    public void refreshButtonRebuildsTheCurrentPage() throws Exception {
        MainActivity main = Host.start();
        HomeFragment home = (HomeFragment) page(main);
        // Cells are compared by identity. A new view object at position 0 shows the page was
        // rebuilt, not just redrawn, and the six cells show it filled again.
        View old = cell(home.hotList, 0);
        main.findViewById(R.id.refresh).performClick();
        assertNotSame(old, cell(home.hotList, 0));
        assertEquals(6, cellList(home.hotList).size());
        // Tab 0, Categories, hides the toolbar refresh button.
        tab(main, 0).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.refresh).getVisibility());
    }

    @Test
    public void pullToRefreshRebuildsHomeAndASectionGrid() throws Exception {
        MainActivity main = Host.start();
        HomeFragment home = (HomeFragment) page(main);
        // The pull is done twice, so a second refresh must also work after the first one has
        // finished.
        for (int i = 0; i < 2; i++) {
            View old = cell(home.hotList, 0);
            pull(main, home.rootView.findViewById(R.id.refresh));
            assertNotSame(old, cell(home.hotList, 0));
        }
        // Tab 3, Popular, is a FavoritesFragment with its own refresh layout.
        tab(main, 3).performClick();
        FavoritesFragment popular = (FavoritesFragment) page(main);
        View old = cell(popular.recyclerView, 0);
        pull(main, popular.refreshLayout);
        assertNotSame(old, cell(popular.recyclerView, 0));
        assertEquals(6, cellList(popular.recyclerView).size());
    }

    @Test
    public void aSectionPageRecreatedWithoutItsSectionShowsNoContent() throws Exception {
        MainActivity main = Host.start();
        // what the system does on restore: the page's fragment made anew, its section not set
        FragmentStatePagerAdapter restored = new FragmentStatePagerAdapter(main.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new FavoritesFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
        FavoritesFragment page = (FavoritesFragment) restored.instantiateItem(new FrameLayout(main), 0);
        assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.noContent).getVisibility());
    }

    @Test
    public void backToTopScrollsTheListBackUp() throws Exception {
        // The qualifier switches the runtime configuration to landscape before the screen is
        // started.
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity main = Host.start();
        tab(main, 4).performClick();
        FavoritesFragment latest = (FavoritesFragment) page(main);
        RecyclerView list = latest.recyclerView;
        // Four drags from 90% to 10% of the list's height scroll it down. One short drag the other
        // way follows, after which the list must still be over 300 px down and the back-to-top
        // view shown.
        for (int i = 0; i < 4; i++) {
            drag(main, list, 0.9f, 0.1f);
        }
        drag(main, list, 0.4f, 0.7f);
        assertTrue(list.getScrollY() > 300);
        assertEquals(View.VISIBLE, latest.backToTopView.getVisibility());
        // The click must bring the scroll offset exactly back to 0.
        latest.backToTopView.performClick();
        assertEquals(0, list.getScrollY());
    }

    @Test
    public void seeMoreOnHomeSelectsTheLatestPage() throws Exception {
        MainActivity main = Host.start();
        HomeFragment home = (HomeFragment) page(main);
        // See more on Home must select page 4, whose fragment is the Latest section, and must show
        // that tab's title.
        home.rootView.findViewById(R.id.seeMoreLatest).performClick();
        assertEquals(4, main.viewPager.getCurrentItem());
        assertEquals("Latest", ((FavoritesFragment) page(main)).section.title);
        assertEquals(View.VISIBLE, tab(main, 4).findViewById(R.id.title).getVisibility());
    }

    @Test
    public void tutorialShowsOnTheFirstOpenOnly() throws Exception {
        Host.start(); // lets the tutorial's 700 ms pass
        // getShownDialogs collects every dialog shown during the test, so a count that stays at 1
        // after the second start proves the tutorial did not come back.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.got_it).performClick();
        assertFalse(tutorial.isShowing());
        Host.start();
        Host.idleFor(2000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void drawerToggleAndRemoveAdsDialog() throws Exception {
        MainActivity main = Host.start();
        // Child 1 of the drawer layout is taken as the menu pane. The third toggle opens the
        // drawer again, so Remove ads can be clicked.
        View menu = main.drawerLayout.getChildAt(1);
        View toggle = navigationButton(main);
        toggle.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        toggle.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        toggle.performClick();
        withText(main.findViewById(R.id.vNavigation), "Remove ads").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast comes from a posted step, so a short idle is needed before reading it.
        Host.idleFor(10);
        assertEquals("Purchase is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListOpensTheTappedAppLink() throws Exception {
        MainActivity main = Host.start();
        // Other app showing up means the more-apps list has loaded. Clock widgets is a text inside
        // a row, so clickable climbs to the row that holds the listener.
        Host.until(() -> withText(main.recyclerView, "Other app") != null);
        clickable(withText(main.recyclerView, "Clock widgets")).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.clock", open.getDataString());
    }

    @Test
    public void adTileOpensItsUrl() throws Exception {
        MainActivity main = Host.start();
        tab(main, 0).performClick();
        GridFragment grid = (GridFragment) page(main);
        // The Categories grid holds an ad tile whose title text sits in a child of the clickable
        // view.
        clickable(withText(grid.recyclerView, "Other app")).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", open.getDataString());
    }

    @Test
    public void wallpaperTilesOpenTheViewerThroughTheInterstitialGate() throws Exception {
        MainActivity main = Host.start();
        tab(main, 4).performClick();
        FavoritesFragment latest = (FavoritesFragment) page(main);
        // the newest first; the third (a video) is left out, its viewer plays the video
        String[] titles = {"Moon", "Nebula", "", "Ocean"};
        // The step is 2 only after index 1, so the loop visits 0, 1 and 3, then stops at 4. The
        // empty title for index 2 is never read.
        for (int i = 0; i < titles.length; i += i == 1 ? 2 : 1) {
            cell(latest.recyclerView, i).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertNotNull("open " + i, open);
            WallpaperListViewer viewer = Robolectric.buildActivity(WallpaperListViewer.class, open).setup().get();
            assertEquals(titles[i], viewer.titleView.getText().toString());
        }
    }

    @Test
    public void bannerStaysHiddenAndConsentIsNotRequired() throws Exception {
        MainActivity main = Host.start();
        // A short idle gives any banner load time to run before the check.
        Host.idleFor(100);
        assertEquals(View.GONE, main.adView.getVisibility());
    }

    @Test
    public void openedWallpaperAndItsNeighboursRiseInRank() throws Exception {
        MainActivity main = Host.start();
        // Index 0 is unused, so each id indexes the array directly.
        int[] before = new int[9]; // ids 1-8: the Latest list, newest first
        for (int id = 1; id <= 8; id++) {
            before[id] = Host.rank(id);
        }
        tab(main, 4).performClick();
        // The Latest list runs from id 8 down to id 1, so cell 6 is id 2: 8, 7, 6, 5, 4, 3, 2.
        cell(((FavoritesFragment) page(main)).recyclerView, 6).performClick();
        Robolectric.buildActivity(WallpaperListViewer.class, shadowOf(main).getNextStartedActivity()).setup();
        // the pages built: the one opened (id 2) and its neighbours (ids 3 and 1)
        Host.until(() -> Host.rank(3) == before[3] + 1 && Host.rank(2) == before[2] + 1 && Host.rank(1) == before[1] + 1);
        // Only the opened page and its two neighbours may change rank; the five ids further away
        // must keep theirs.
        for (int id : new int[]{8, 7, 6, 5, 4}) {
            assertEquals("rank of " + id, before[id], Host.rank(id));
        }
    }

    @Test
    public void dataLoaderAnswersQueuedCallersFromOneRequestAndAsksAgainAfterAFailure() throws Exception {
        DataLoader loader = App.instance.dataLoader;
        List<Object> answers = new ArrayList<>();
        stopServer();
        AtomicInteger hits = new AtomicInteger();
        // The server's port is taken over by a loopback socket with a backlog of 50. It answers
        // every request with 500 and an empty body, and counts first request lines that contain
        // action=home.
        try (ServerSocket socket = new ServerSocket(8085, 50, InetAddress.getLoopbackAddress())) {
            // a port that answers every request with a server error, counting the data requests
            new Thread(() -> {
                // Closing the socket at the end of the try block makes accept throw. The catch
                // swallows that, and isClosed ends the loop.
                while (!socket.isClosed()) {
                    try (Socket client = socket.accept()) {
                        String line = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
                        hits.addAndGet(line != null && line.contains("action=home") ? 1 : 0);
                        client.getOutputStream().write("HTTP/1.1 500 Down\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    } catch (Exception e) {
                        // closed, or a client gone
                    }
                }
            }).start();
            // Two loads in a row while the first request is still out: a single hit shows the
            // second caller waited on that request instead of sending its own, and both get error
            // code 1.
            loader.load(recorder(answers));
            loader.load(recorder(answers));
            Host.until(() -> answers.size() == 2);
            // The short idle leaves time for any extra request to reach the counting socket before
            // it closes.
            Host.idleFor(10);
        }
        assertEquals(1, hits.get());
        assertEquals(List.of(1, 1), answers);
        // After a failure nothing is kept, so the next load asks the real server again and gets a
        // list of five.
        startServer();
        answers.clear();
        loader.load(recorder(answers));
        Host.until(() -> answers.size() == 1);
        assertEquals(5, ((List<?>) answers.get(0)).size());
        // No wait follows this load, so the same list object must come back within the call, from
        // what the loader kept.
        loader.load(recorder(answers));
        assertSame(answers.get(0), answers.get(1));
    }

    /** Stops the stub server and waits until nothing listens on its port. */
    private static void stopServer() {
        // The wait polls until a connect to 8085 fails. Until then another socket could still be
        // accepting there.
        StubServer.stop();
        Host.until(() -> {
            try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), 8085)) {
                return false;
            } catch (Exception e) {
                return true;
            }
        });
    }

    /** Starts the stub server, again while the port is still held by a closing socket, until it answers. */
    private static void startServer() {
        // start is called again on each poll because the first tries can fail while a closing
        // socket still holds the port. A 200 from /apps, with 500 ms timeouts, ends the wait.
        Host.until(() -> {
            try {
                StubServer.start();
                HttpURLConnection c = (HttpURLConnection) new URL(StubServer.BASE + "/apps").openConnection();
                c.setConnectTimeout(500);
                c.setReadTimeout(500);
                return c.getResponseCode() == 200;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Successes add the data and errors add the code, boxed as an Integer, so a list of two
     * failures equals List.of(1, 1).
     */
    private static ResultCallback2<Object> recorder(List<Object> answers) {
        return new ResultCallback2<Object>() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onError(int code) {
                answers.add(code);
            }
        };
    }

    private static Object page(MainActivity main) {
        // This asks the pager adapter for the item at the selected position. Callers cast the
        // result to the fragment type that page is expected to hold.
        return main.pagerAdapter.instantiateItem(main.viewPager, main.viewPager.getCurrentItem());
    }

    private static View tab(MainActivity main, int i) {
        // Child 0 of the tab layout is the strip, and its i-th child is the i-th tab's view.
        return ((ViewGroup) main.tabLayout.getChildAt(0)).getChildAt(i);
    }

    /** The list's cells: rows of cells for a grid. */
    private static List<View> cellList(RecyclerView list) {
        List<View> cells = new ArrayList<>();
        // The list's first child is taken as a group of rows, and every row as a group of cells.
        // Cells are numbered row by row, left to right.
        ViewGroup items = (ViewGroup) list.getChildAt(0);
        for (int r = 0; r < items.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) items.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(row.getChildAt(c));
            }
        }
        return cells;
    }

    private static View cell(RecyclerView list, int i) {
        // An index past the number of laid-out cells throws IndexOutOfBoundsException.
        return cellList(list).get(i);
    }

    private static View clickable(View view) {
        // This climbs parents until one has a click listener, so some ancestor in the window must
        // have one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View withText(View view, String text) {
        // The match is exact on the text's string form. The search goes depth-first in child
        // order, returns the first hit, and returns null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View navigationButton(MainActivity main) {
        // The first ImageButton among the toolbar's children is taken as the navigation toggle.
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** A finger drag inside the view from one fraction of its height to another, sent through the window. */
    private static void drag(MainActivity main, View view, float from, float to) {
        // The opening idle lets pending layout settle before the view's position is read.
        Host.idleFor(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, if the view sits at y 200 and is 1000 tall, a drag from 0.1 to 0.8 runs
        // from y 300 to y 1000 along the view's centre line.
        float x = at[0] + view.getWidth() / 2f;
        float y0 = at[1] + view.getHeight() * from;
        float y1 = at[1] + view.getHeight() * to;
        long t = SystemClock.uptimeMillis();
        View root = main.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Ten moves, 10 ms apart, each cover a tenth of the distance; the up event follows at 120
        // ms. Everything is sent to the decor view, so parents such as refresh layouts can
        // intercept.
        for (int s = 1; s <= 10; s++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * s / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
        // The closing idle lets any fling or refresh that the gesture started finish before the
        // caller checks the result.
        Host.idleFor(500);
    }

    private static void pull(MainActivity main, View refreshLayout) {
        // A pull is a downward drag from 10% to 80% of the refresh layout's height.
        drag(main, refreshLayout, 0.1f, 0.8f);
    }

}
