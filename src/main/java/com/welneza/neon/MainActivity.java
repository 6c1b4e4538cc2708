/*
 * Drives the app's home screen. On create it requests notification permission, handles a wallpaper
 * deep link, starts a consent-info request, shows a one-time tutorial, sets up the toolbar and
 * drawer, requests a more-apps list and starts the wallpaper data load. When the data arrives it
 * builds the tab pager, whose page 1 acts as the home page for back navigation. Banner and
 * interstitial ads load in parallel, and showInterstitial shows the interstitial only on some
 * calls. A rate dialog and a feedback mail dialog are reached from the back button and from rating
 * choices.
 */
package com.welneza.neon;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentRequestParameters;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.wallpaper.MainActivityListener;
import app.wallpaper.MainBannerListener;
import app.wallpaper.MainPageChangeListener;
import app.wallpaper.MainPagerActionClickListener;
import app.wallpaper.CancelDialogClickListener;
import app.wallpaper.DrawerToggleClickListener;
import app.wallpaper.GmailBackgroundStubCallback;
import app.wallpaper.GmailBackgroundStubListener;
import app.gallery.TabPagerAdapter;
import callbacks.ResultCallback2;
import callbacks.ResultCallback;
import wallpaper.ConsentActivityCallback;
import wallpaper.ConsentInfoUpdateFailureListener;
import wallpaper.ConsentManager;
import wallpaper.Prefs;
import wallpaper.ScreenSize;
import data.DataLoader;
import data.DataResponseListener;
import data.DataErrorListener;
import model.Category2;
import model.Wallpaper;
import model.Item;
import storage.Downloads;
import storage.Favorites;
import requests.MorAppsResponseListener;
import requests.MoreAppsResponseErrorListener;

import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.gms.internal.consent_sdk.ConsentRequestTask;
import com.google.android.gms.internal.consent_sdk.ConsentRequester;
import com.google.android.gms.internal.consent_sdk.ComponentHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen activity. Other classes reach the live screen through the static instance field, which
 * onCreate, finish and onDestroy keep up to date.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * Points at the activity created most recently. It is null after that activity finishes or is
     * destroyed.
     */
    public static  MainActivity instance=null;
    public  View refreshView ;
    public FlowingDrawer drawerLayout;
    public RecyclerView recyclerView ;
    /**
     * Static, so it is shared by all instances. It is true from the moment loadInterstitial starts
     * a load until that load succeeds or fails, and it keeps showInterstitial from starting a
     * second load.
     */
    public static boolean interstitialLoading;
    /**
     * Holds the last non-empty list returned by loadData. An empty result later keeps this list
     * instead of replacing it.
     */
    public List<Item> wallpapers;
    public Dialog loadingDialog ;
    public AdView adView ;
    public InterstitialAd interstitialAd;
    public TabPagerAdapter pagerAdapter;
    public FrameLayout adContainer;
    /**
     * Set on the first global layout pass, so the banner is sized and requested only once even
     * though layout passes repeat.
     */
    public boolean adSized =false;
    /**
     * Counts showInterstitial calls since the last interstitial was dismissed. Starting at 2 means
     * the second call after launch is the first one that may show an ad.
     */
    public int index =2;
    /**
     * Set while the rate dialog is open when a low rating has sent the user to the feedback
     * dialog. Its dismiss listener reads it to avoid finishing the activity.
     */
    public boolean feedbackSent =false;
    public final ArrayList<LinearLayout> items = new ArrayList<>();

    /**
     * Clears the static instance as well, so code using MainActivity.instance stops reaching a
     * finishing screen.
     */
    @Override
    public void finish() {
        super.finish();
        instance =null;
    }

    /**
     * The first back press returns to page 1, which is the page loadData selects at start. On page
     * 1, back opens the rate dialog in finish-on-dismiss mode, and the normal back action runs
     * only when that dialog is not shown.
     */
    @Override
    public void onBackPressed() {

        if(viewPager.getCurrentItem()!=1)
            viewPager.setCurrentItem(1);
        else {
            if(!showRateDialog(true,false))
                super.onBackPressed();
        }

    }

    /**
     * Order matters here: the deep link is handled before the content view is set, and loadData
     * must run after the view pager and tab layout fields are assigned, because its success
     * callback uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one MainActivity is kept. An older one is finished, which nulls instance, and the
        // next line then stores this activity.
        if(instance!=null)
            instance.finish();
            // Runs whether or not there was an older instance, despite the indentation.
            instance = this;

        String[] permissions = new String[]{
                Manifest.permission.POST_NOTIFICATIONS
        };
        // Requests the notification permission only if it is not already granted, using request
        // code 35.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,permissions, 35);
        }
        // A wallpaper id of -1 means the extra is absent. Any other id starts the same server
        // lookup that onNewIntent uses.
        if(getIntent().getExtras()!=null){
           int deepLinkWallpaperId = getIntent().getIntExtra("deepLinkWallpaperId", -1);
           if(deepLinkWallpaperId!=-1)
               openDeepLink(deepLinkWallpaperId);
           else
               Log.e("tag6","deep link "+deepLinkWallpaperId+" is not supported");
        }else
            Log.e("tag6","deep link not found");



        Locale current = Locale.getDefault();
        // A layout direction of 0 means left-to-right, so the locale picks the LTR layout or the
        // mirrored RTL layout.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(current)==0)
            setContentView(R.layout.activity_main);
        else
            setContentView(R.layout.activity_main_rtl);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The consent request is built and run by hand. The callback gets the manager and this
        // activity, and the failure listener gets no context.
        ConsentManager consentManager = new ConsentManager();
        ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
        paramsBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);
        ConsentInformationImpl consentInformation = ComponentHolder.a(this).b();
        consentManager.consentInformation =consentInformation;

        ConsentActivityCallback consentCallback = new ConsentActivityCallback(consentManager,this);
        ConsentInfoUpdateFailureListener consentRequestOnFailureListener =
                new ConsentInfoUpdateFailureListener();
        // Mark the consent info update as requested, then run the request on the requester's executor
        synchronized (consentInformation.d) {
            consentInformation.e = true;
        }
        ConsentRequester consentRequester = consentInformation.b;
        ConsentRequestTask consentRequestTask = new ConsentRequestTask(consentRequester, this, params, consentCallback,
                consentRequestOnFailureListener);
        consentRequester.c.execute(consentRequestTask);

        // Counts app launches in preferences. The new count is written back as text through
        // putString.
        int opens = Prefs.getInt("opens");
        opens++;
        Prefs.putString("opens",""+opens);

        // Holds only while the incremented count is at most 1, for example a stored 0 that becomes
        // 1, so the tutorial shows on the first launch.
        if(opens <=1){
            // A single 700 ms countdown, so the tutorial dialog appears after the first layout
            // rather than during onCreate.
            new CountDownTimer(700, 700) {

                public void onTick(long millisUntilFinished) {
                    // not used
                }

                public void onFinish() {

                    Dialog dialog = new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.tuto1_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    // Anchors the tutorial to the top end corner, near the toolbar's option icons.
                    wlp.gravity = Gravity.TOP | Gravity.END;
                    window.setAttributes(wlp);
                    dialog.findViewById(R.id.got_it).setOnClickListener(new CancelDialogClickListener(dialog));
                    dialog.show();
                    // Width is ScreenSize.width / 1.5, e.g. 1080 gives 720.
                    dialog.findViewById(R.id.bg).getLayoutParams().width = (int) (ScreenSize.width / 1.5f);
                }
            }.start();
        }
        tabLayout =  findViewById(R.id.viewpagertab);
        Toolbar appBar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(appBar);

        drawerLayout =  findViewById(R.id.drawerlayout);
        drawerLayout.setTouchMode(1);
        getSupportActionBar().setElevation(0.0F);
        appBar.setNavigationIcon(R.drawable.drawer);


        // Finds the toolbar's title as its first TextView child. If none exists, title stays null,
        // and the cast in the try block below throws and is swallowed, as is a missing font asset.
        View title = null;

        for(int i=0;i<appBar.getChildCount();i++){
            if(appBar.getChildAt(i) instanceof TextView){
                title = appBar.getChildAt(i);
                break;
            }
        }

        // Tints a wrapped copy of the drawer icon so the shared drawable is not tinted elsewhere,
        // then sets it again in place of the untinted icon set above.
        Drawable unwrappedDrawable  = AppCompatResources.getDrawable(this,
                R.drawable.drawer);
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this,R.color.iconsColor));
        appBar.setNavigationIcon(wrappedDrawable);
        // The navigation icon toggles the flowing drawer, and drawer item taps come back to
        // onNavigationItemSelected.
        appBar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
        NavigationView  drawerView = (NavigationView) findViewById(R.id.vNavigation);
        drawerView.setNavigationItemSelectedListener(this);
        try {
            ((TextView) title).setTextSize(16);
            ((TextView) title).setTypeface(Typeface.createFromAsset(getAssets(), "title_font.ttf"));
        }catch (Exception f){

        }


        recyclerView =  findViewById(R.id.recyclerView);
        // Orientation 1 is a vertical list, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        // The same listener object handles the more-apps response and its error, through the two
        // wrapper listeners.
        MainActivityListener onSuccess = new MainActivityListener(this);
        // Appends a fixed app query parameter to the configured more-apps link.
        String moreAppsLink = App.instance.getString(R.string.MoreAppsLink)+"?app=com.example.wallpapers.hd";
        StringRequest blogRequest = new StringRequest(moreAppsLink, new MorAppsResponseListener((onSuccess)),
                new MoreAppsResponseErrorListener(onSuccess));


        // A new request queue is created from the application context for each request made here.
        Volley.newRequestQueue(App.instance).add(blogRequest);
        // Favorites and downloads are prepared before loadData, so the pages built from the data
        // can use them.
        Favorites.init();
        Downloads.load();

        loadData();
        // The no-content view's try-again button reruns the whole load, including showing the
        // progress bar.
        findViewById(R.id.tryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });



        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer = findViewById(R.id.adContainerView);
        adContainer.addView(adView);
        // The container's width is only known after layout, so the banner is sized from inside a
        // global layout callback instead of directly in onCreate.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!adSized) {
                            adSized = true;
                            AdSize adSize = computeAdSize(adContainer,MainActivity.this);
                            adView.setAdSize(adSize);
                            // The banner starts hidden and has its own listener, so an empty slot
                            // is not shown while the ad loads.
                            adView.setVisibility(View.GONE);
                            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                            AdRequest adRequest = new AdRequest(adRequestBuilder);

                            adView.setAdListener(new MainBannerListener(MainActivity.this));
                            adView.loadAd(adRequest);
                        }
                    }
                }
        );
        // Preloads an interstitial so showInterstitial may have one ready.
        loadInterstitial();


    }

    /**
     * Turns the container width into an anchored adaptive banner size in dp. The height is chosen
     * from width bands and then clamped between 50 dp and the cap described below.
     */
    public static AdSize computeAdSize(FrameLayout adContainer,AppCompatActivity activity) {

        Context context = activity;
        Rect bounds;
        // From API 30 the window bounds come from the current window metrics. On older versions
        // bounds stays an empty Rect, so that width is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager()
                    .getCurrentWindowMetrics();
            bounds = windowMetrics.getBounds();
        } else {
            android.view.Display display = activity.getWindowManager().getDefaultDisplay();

            bounds = new Rect();
        }

        // Uses the container's laid-out pixel width when it is non-zero.
        float widthPixels = adContainer.getWidth();

        if (widthPixels == 0) {
            // If the ad hasn't been laid out, default to the full screen width
            widthPixels = bounds.width();
        }

        float density = activity.getResources().getDisplayMetrics().density;
        // Converts pixels to dp. For example, 1080 px at a density of 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);
        Log.e("tag63","banner width : "+adWidth);

        // Uses the application context's resources when one exists, otherwise the activity's own
        // resources.
        Resources resources = (activity.getApplicationContext() != null
                ? activity.getApplicationContext() : context).getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Screen height in dp, rounded. For example, 2340 px at 2.625 gives 891.
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Anchored adaptive height: scaled from the width, capped at 15% of the screen height (max 90dp), at least 50dp
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            // For 411 dp and an 891 dp screen: the cap is min(90, round(133.65)) = 90, and the
            // width band gives round(411 / 320 * 50) = 64, so the height is 64. For 700 dp,
            // round(700 / 728 * 90) = 87.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new AdSize(adWidth, adHeight);
        }
        // The anchored flag is set even on AdSize.INVALID, which is returned when no display
        // metrics could be read.
        adSize.isAnchoredAdaptive = true;
        return adSize;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_options, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears instance only if it still points at this activity. A newer instance that has
        // already replaced it in onCreate is left alone.
        if(instance==this)
            instance =null;

    }

    /**
     * Deep-link intents that reach an existing activity get the same extra check as onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.getExtras()!=null){
            int deepLinkWallpaperId = intent.getIntExtra("deepLinkWallpaperId", -1);
            if(deepLinkWallpaperId!=-1)
                openDeepLink(deepLinkWallpaperId);
            else
                Log.e("tag6","deep link "+deepLinkWallpaperId+" is not supported");
        }else
            Log.e("tag6","deep link not found");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item starts a screen or a dialog, and the result is still passed to super.
        switch (id){
            case R.id.auto_changer :
                WallpaperListViewer.showTimerDialog(this);
                break;
            case R.id.gallery :
                Intent myIntent = new Intent(this,
                        ActivityFavoriteViewer.class);
                // The favorites viewer is started in a new task.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                break;
            case R.id.settings :
                startActivity(new Intent(this, ActivitySettings.class));
                break;
            case R.id.about :
                startActivity(new Intent(this, ActivityAbout.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries the store app's market URI first. If no activity handles it, the same package page is
     * opened as a web URL.
     */
    public static void openPlayStore(MainActivity a){

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName()));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            a.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // No app handles market links, open the store page on the web instead
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + a.getPackageName())));
        }
    }



    /**
     * Shows a feedback dialog sized to 90% of the measured screen width. Post sends the typed
     * text, while close and cancel just dismiss.
     */
    public static void showFeedbackDialog(Context c){
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.feedback_layout);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        dialog.show();
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView view = (TextView) dialog.findViewById(R.id.text);
        view.setFocusable(true);
        // Measures the screen before reading ScreenSize.width, because the width is computed from
        // this context.
        ScreenSize.measure(c);
        dialog.findViewById(R.id.bg).getLayoutParams().width = (int) (ScreenSize.width *.9);
        ((TextView)dialog.findViewById(R.id.post)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text is refused with a toast and the dialog stays open. Otherwise the mail
                // is sent in the background and the dialog closes.
                if(view.getText().length()>0) {
                    String message = view.getText().toString();
                    sendFeedback(message,c);
                    dialog.dismiss();
                }else
                    Toast.makeText(c,c.getString(R.string.feedback_empty),Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Builds the background mail from fixed sender, recipient and type, with the app name in the
     * subject and the user text as the body. It then validates the fields and runs the send task.
     */
    private static void sendFeedback(String message, Context c){

        BackgroundMail.Builder b = new BackgroundMail.Builder(c);
        b.username = "sender@mail.example";
        b.password = "YOUR_GMAIL_PASSWORD";
        b.mailto = "feedback@mail.example";
        b.type = "text/plain";
        b.subject = "Feedback from app :"+c.getString(R.string.app_name);
        b.body = message;
        b.onSuccessCallback = new GmailBackgroundStubCallback();
        b.onFailCallback = new GmailBackgroundStubListener();

        BackgroundMail mail = new BackgroundMail(b);
        // Each required field that is empty throws IllegalArgumentException before anything is
        // sent. showFeedbackDialog never passes an empty body.
        if (TextUtils.isEmpty(mail.username)) {
            throw new IllegalArgumentException("You didn't set a Gmail username");
        }
        if (TextUtils.isEmpty(mail.password)) {
            throw new IllegalArgumentException("You didn't set a Gmail password");
        }
        if (TextUtils.isEmpty(mail.mailto)) {
            throw new IllegalArgumentException("You didn't set a Gmail recipient");
        }
        if (TextUtils.isEmpty(mail.body)) {
            throw new IllegalArgumentException("You didn't set a body");
        }
        if (TextUtils.isEmpty(mail.subject)) {
            throw new IllegalArgumentException("You didn't set a subject");
        }
        // A missing active network is only logged, and the send task still runs.
        if (((ConnectivityManager) mail.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null) {
            Log.d("BackgroundMail", "you need internet connection to send the email");
        }
        // The send task is an inner class of the mail object, so it is created through that
        // instance.
        mail.new SendEmailTask().execute(new String[0]);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Please accept permisions to use this app",Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Runs the callback exactly once on every path, either at once or after an ad is dismissed.
     * For example, with index at 2, the first call makes it 3 and only calls back, and the next
     * call makes it 4 and tries to show.
     */
    public void showInterstitial(final ResultCallback callback){

        Log.e("tag77","show inter called "+ index);
        index++;
        // Fewer than four counted calls since the last dismissal means no ad is shown.
        if(index < 4)
            callback.onResult(null);
        else{
            // Registers the callback before show so that the caller continues only after the user
            // closes the ad.
            if(interstitialAd!=null) {
                Log.e("tag77", "shwoing inter now ");

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Drops the shown ad, resets the counter so the next three calls skip ads,
                        // and then preloads the next interstitial.
                        interstitialAd = null;

                        index =0;
                        if(callback!=null)
                            callback.onResult(null);

                        loadInterstitial();
                    }
                });
                interstitialAd.show(MainActivity.this);
            }else if(interstitialAd==null && !interstitialLoading) {
                callback.onResult(null);
                Log.e("tag77", "caling loadinter ");
                loadInterstitial();
            }else
                callback.onResult(null);
        }

    }

    /**
     * Returns true only when a dialog was shown. The dialog appears when the user has neither
     * chosen never nor rated, or when forceOpen is set.
     */
    public boolean showRateDialog(final boolean finishIfNotRated,boolean forceOpen){

        // Cleared on each call, so a feedback choice from an earlier dialog cannot stop this one
        // from finishing the activity.
        feedbackSent = false;
            if (Prefs.getInt("rateUsNever") != 1 && Prefs.getInt("rated") != 1 || forceOpen) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.rate_us_layout);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                ScreenSize.measure(MainActivity.this);
                RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
                dialog.findViewById(R.id.bg).getLayoutParams().width = (int) (ScreenSize.width * .8);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                        Log.e("tag1", "rating " + rating);
                        // Ratings above 3.5, so 4 or more stars, mark the dialog as never-again
                        // and open the store page. Lower ratings open the feedback dialog instead.
                        if (rating > 3.5) {
                            Prefs.putString("rateUsNever", "1");
                            openPlayStore(MainActivity.this);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.feedback_apperciated), Toast.LENGTH_SHORT).show();
                            showFeedbackDialog(MainActivity.this);
                            // Set before dismiss, because dismiss runs the listener below right
                            // away, and the listener must see the flag.
                            feedbackSent = true;
                            dialog.dismiss();
                        }
                    }
                });

                // Rate us works like a high rating: it marks never-again, opens the store and
                // dismisses.
                dialog.findViewById(R.id.rateUs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Prefs.putString("rateUsNever", "1");
                        openPlayStore(MainActivity.this);
                        dialog.dismiss();
                    }
                });

                // Later only dismisses, so in finish mode the activity still closes, and the
                // dialog can appear again next time.
                dialog.findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                // Every dismissal path ends here. In finish mode the activity closes unless the
                // user went to feedback, including after the store page was opened.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (finishIfNotRated) {
                            if (!feedbackSent)
                                finish();
                        }
                    }
                });

                return true;
            }
        return false;



    }

    /**
     * Fetches one wallpaper by id from the deep-link endpoint and opens it in the list viewer. A
     * loading dialog is shown until the response or the error arrives.
     */
    public void openDeepLink(int deepLinkId){
        Log.e("tag6","loading deep link "+deepLinkId);
        // The loading dialog is optional. If showing or sizing it throws, the lookup still
        // proceeds without it.
        try {
            loadingDialog = new Dialog(this);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.show();
            loadingDialog.findViewById(R.id.bg).getLayoutParams().width = (int) (ScreenSize.width * .8);
        }catch (Exception e){

        }

        // Uses its own DataLoader, marked as a deep-link load, rather than the shared one that
        // loadData uses.
        DataLoader dataLoader = new DataLoader();

        ResultCallback2<Object> dataLoaderOnsuccseListener = new ResultCallback2<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The response is expected to be a list of categories, and the first category's
                // wallpapers are opened.
                List<Category2> categories = (List<Category2>) data;
                Log.e("tag6","opening deep link ");
                // The three toasts tell apart an empty result (3), a first item that is not a
                // Category2 (2) and a category with no wallpapers (1).
                if(categories != null && categories.size() > 0){
                    if (categories.get(0) instanceof Category2) {
                        Category2 c = (Category2) categories.get(0);

                        if (c.wallpapers != null && c.wallpapers.size() > 0) {
                            // The viewer reads its list and current wallpaper from static fields,
                            // so these must be set before startActivity.
                            Intent myIntent = new Intent(instance,
                                    WallpaperListViewer.class);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            WallpaperListViewer.wallpapers = c.wallpapers;
                            WallpaperListViewer.currentWallpaper = ((Wallpaper)WallpaperListViewer.wallpapers.get(0));
                            instance.startActivity(myIntent);

                        }else
                            Toast.makeText(MainActivity.this, "Wallpaper not found 1", Toast.LENGTH_SHORT).show();
                    }else
                        Toast.makeText(MainActivity.this, "Wallpaper not found 2", Toast.LENGTH_SHORT).show();

                }else
                    Toast.makeText(MainActivity.this, "Wallpaper not found 3", Toast.LENGTH_SHORT).show();
                        // Dismissal runs after every branch, and failures while dismissing are
                        // ignored, since the dialog may have failed to show.
                        if(loadingDialog!=null) {
                            try {
                                loadingDialog.dismiss();
                            }catch (Exception e){

                            }
                        }

                    // Nulled so a later deep link starts with a fresh dialog reference.
                    loadingDialog = null;
            }

            // On error, only a toast is shown and the loading dialog is closed, with no retry.
            @Override
            public void onError(int code) {
                Toast.makeText(MainActivity.this, "Failed to load wallpaper", Toast.LENGTH_SHORT).show();

                if(loadingDialog!=null) {
                    try {
                        loadingDialog.dismiss();
                    }catch (Exception e){

                    }
                }

                loadingDialog = null;

            }
        };



        // Appends the fixed app parameter and the id to the configured deep-link URL with double
        // ampersands. For example, id 42 ends the URL with &&id=42.
        String url = App.instance.getString(R.string.deepLink) +
                "&&app=com.example.wallpapers.hd" +
                "&&id="+deepLinkId;

        Log.e("tag1", "get data from server "+url);
        dataLoader.isDeepLink = true;
        StringRequest deepLinkRequest = new StringRequest(url, new DataResponseListener(dataLoader, dataLoaderOnsuccseListener),
                new DataErrorListener(dataLoader, dataLoaderOnsuccseListener));
        // The response and error listeners both get the loader and the callback, which they use to
        // report success or failure.
        Volley.newRequestQueue(App.instance).add(deepLinkRequest);
    }


    /**
     * Shows the progress state, then loads the wallpaper data through the app's shared DataLoader.
     * It rebuilds the tab pager on success and shows the no-content view with its retry button on
     * error.
     */
    public void loadData(){
        // If these views cannot be found, the activity finishes instead of loading.
        try {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.GONE);
            findViewById(R.id.noContent).setVisibility(View.GONE);
        }catch (Exception e){
            finish();
            return;
        }
        ResultCallback2<Object> dataLoaderOnsuccseListener = new ResultCallback2<Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.e("tag1", "data captured by callback");
                List<Item> items = (List<Item>)data;
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                findViewById(R.id.container).setVisibility(View.VISIBLE);
                findViewById(R.id.noContent).setVisibility(View.GONE);
                // A non-empty result replaces the stored list. An empty or null result keeps the
                // earlier list, and if there is none the activity finishes.
                if(items != null && items.size() > 0 ){
                        wallpapers = items;
                }else {
                    if(wallpapers==null || wallpapers.size()==0) {
                        finish();
                        return;
                    }
                }


                // A new adapter is built on every successful load, including retries, from
                // whichever list is kept.
                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), wallpapers);
                Log.e("tag1","show data");
                // If setAdapter throws, the code falls back to telling the adapter's observers
                // that the data changed.
                try {
                    viewPager.setAdapter(pagerAdapter);
                }catch (Exception e){
                    if (viewPager != null) {
                        PagerAdapter adapter = pagerAdapter;
                        if (adapter != null)
                            try {
                                // Notify the adapter's observers that the data set changed
                                synchronized (adapter) {
                                    DataSetObserver observer = adapter.mViewPagerObserver;
                                    if (observer != null) {
                                        observer.onChanged();
                                    }
                                }
                                adapter.mObservable.notifyChanged();
                            } catch (Exception f) {

                            }
                    }
                }

                // The tabs use custom views and both page listeners get this activity. The refresh
                // view's click goes to the pager action listener.
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);

                refreshView = findViewById(R.id.refresh);
                tabLayout.setCustomTabView(new TabIconFactory(MainActivity.this,inflater));

                viewPager.addOnPageChangeListener(new MainPageChangeListener(MainActivity.this));
                tabLayout.setOnPageChangeListener(new TabPageChangeListener(MainActivity.this));
                tabLayout.setViewPager(viewPager);
                findViewById(R.id.refresh).setOnClickListener(new MainPagerActionClickListener(MainActivity.this));
                // Opens on page 1, the page that onBackPressed treats as home.
                viewPager.setCurrentItem(1);

            }

            // On error, progress and content are hidden and the no-content view with its try-again
            // button is shown.
            @Override
            public void onError(int code) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                findViewById(R.id.container).setVisibility(View.GONE);
                findViewById(R.id.noContent).setVisibility(View.VISIBLE);

            }
        };
        // The loader lives on the App object, so it is created once and reused across loads and
        // across activity instances.
        DataLoader dataLoader = App.instance.dataLoader;
        if(dataLoader!=null)
            dataLoader.load(dataLoaderOnsuccseListener);
            else{
            App.instance.dataLoader = new DataLoader();
            App.instance.dataLoader.load(dataLoaderOnsuccseListener);
        }

    }
    /**
     * Starts one interstitial load. The loaded ad is kept in interstitialAd for showInterstitial.
     */
    public void loadInterstitial(){
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        // Raised before the asynchronous load and lowered in both callbacks, so showInterstitial
        // can tell that a load is in progress.
        interstitialLoading = true;
        InterstitialAd.load(App.instance, App.instance.getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialLoading = false;
                Log.e("tag77","inter  onAdFailedToLoad "+loadAdError.message);
            }

            @Override
            public void onAdLoaded(Object ad) {
                // The ad is stored only on success, and a failed load leaves interstitialAd as it
                // was.
                InterstitialAd a = (InterstitialAd) ad;
                interstitialLoading = false;
                interstitialAd = a;
                Log.e("tag77","inter onAdLoaded");
            }
        });
    }

    /**
     * Every drawer item opens the remove-ads dialog. Returning false leaves the item unselected in
     * the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        App.instance.showRemoveAdsDialog(this);
        return false;
    }


}
