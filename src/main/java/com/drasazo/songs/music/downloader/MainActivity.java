/*
 * Runs the home screen of a music app: it sets up a StartApp banner, asks for storage and audio
 * permissions, counts launches to show a rating dialog, and on the first connected launch sends
 * the app name and package to a server from a background task. Three entry points lead on: genre
 * and artist tags, two search controls and a three-item grid. Every tag and search tap, and the
 * grid's first item, passes only if the network country in countryCodeValue passes the same
 * country check. onCreate must fill countryCodeValue and locale before any of those handlers can
 * run.
 */
package com.drasazo.songs.music.downloader;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.drasazo.songs.music.downloader.Adapters.ImageAdapter;
import com.drasazo.songs.music.downloader.Constants.Constants;
import com.drasazo.songs.music.downloader.generic.SharedPreferencesManager;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.services.banners.UnityBanners;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import me.gujun.android.taggroup.TagGroup;

public class MainActivity extends AppCompatActivity {

    /**
     * ISO country of the mobile network, read in onCreate. It stays empty if that read throws, and
     * the click handlers then treat it as a blocked country.
     */
    String countryCodeValue = "";
    /**
     * Country part of the device configuration locale, passed on to the search screens; it stays
     * null if reading it throws.
     */
    String locale;
    /**
     * Caches isFirstTime's answer for this instance; null means the preference has not been read
     * yet.
     */
    private Boolean firstTime = null;

    RelativeLayout bannerLayout;

    GridView gridView;

    ImageButton search_btn1;
    /**
     * Set by inputData, on the background thread, and used there as the app id in the report.
     */
    public static String PACKAGE_NAME;

    /**
     * Labels for the grid: position 0 opens local songs, 1 the privacy page and 2 the other apps
     * screen, so changing the order changes which handler runs.
     */
    final static String[] OPTIONS = new String[]{"DOWNLOADED MUSIC", "PRIVACY POLICY", "MORE APPS"};

    int PERMISSION_ALL = 1;

    /**
     * All three are asked for in one request under PERMISSION_ALL, and only when any of them is
     * not yet granted.
     */
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };


    private TagGroup mTagGroup;
    /**
     * Each entry is shown as a tag and sent unchanged as the search query when tapped.
     */
    String tags[] = {"Pop", "Country", "Folk", "Hiphop", "jazz", "Usher", "Michael Jackson", "Eminem", "Adele", "Ed sheeran", "Ellie Goulding", "Madonna", "Tylor Swift", "Zayn malik", "Justin bieber", "Sia", "Lady gaga", "Bruno mars", "Rihana", "Jennifer Lopez"};

    private TagGroup.OnTagClickListener mTagClickListener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(String tag) {
            // The tap is refused when the code is empty, the text "null", or contains in, ru, jp
            // or hk in either case; for example "us" passes and "in" is refused. Unlike the search
            // controls, this does not check the network first.
            if (countryCodeValue.isEmpty() || countryCodeValue.equals("null") || countryCodeValue.contains("in") || countryCodeValue.contains("IN") || countryCodeValue.contains("ru") || countryCodeValue.contains("RU") || countryCodeValue.contains("jp") || countryCodeValue.contains("JP") || countryCodeValue.contains("HK") || countryCodeValue.contains("hk")) {
                Toast.makeText(MainActivity.this, "Sorry Error Found!!", Toast.LENGTH_LONG).show();
            } else {
                Intent intent;
                // Opens Music3 straight away with the tag as its query, where the search controls
                // open ServersSearch with no query.
                intent = new Intent(MainActivity.this, Music3.class);
                intent.putExtra("query", tag);
                intent.putExtra("server", "server1");
                intent.putExtra("queryserver", "query");
                intent.putExtra("countrycode", countryCodeValue);
                intent.putExtra("locale", locale);
                startActivity(intent);
                overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors the status bar and window before the layout is set.
        this.setStatusBarGradiant(MainActivity.this);
        setContentView(R.layout.activity_main);

        // The SDK is set up before StartAppBannerAd builds its Banner below.
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);

        bannerLayout = findViewById(R.id.bannerAd);

        StartAppBannerAd(bannerLayout);

        gridView = findViewById(R.id.gridView1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(MainActivity.this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, PERMISSION_ALL);
            }
        }
        // Launch counter kept in preferences: a stored -6 becomes 0, any other value goes up by
        // one and is saved back.
        Constants.RATE_US = SharedPreferencesManager.getSomeIntValue(MainActivity.this, getResources().getString(R.string.pref_rate_us));
        if (Constants.RATE_US == -6) {
            Constants.RATE_US = 0;
        } else {
            Constants.RATE_US++;
        }
        SharedPreferencesManager.setSomeIntValue(MainActivity.this, getResources().getString(R.string.pref_rate_us), Constants.RATE_US);

        // When the counter reaches 2 the rating dialog shows and the counter is saved as 0; for
        // example stored 0 becomes 1 on one launch, then 2 on the next, which shows the dialog.
        if (Constants.RATE_US == 2) {
            //  show the rate us dialog
            RatingBox();
            Constants.RATE_US = 0;
            SharedPreferencesManager.setSomeIntValue(MainActivity.this, getResources().getString(R.string.pref_rate_us), Constants.RATE_US);
        }

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            // permitAll comes after the detect calls, so the policy that is set permits disk and
            // network access on this thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().penaltyDeath().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // isFirstTime runs first, so its stored flag is cleared on the first launch even when
        // offline, and the report is then not tried on later launches.
        if (isFirstTime() && isConnected()) {
            // report app name and package once on first launch
            new LoadingData().execute();
        }

        // A value stays as it was if its call throws. The locale read comes first, so a failure
        // there also leaves countryCodeValue empty.
        try {
            locale = getResources().getConfiguration().locale.getCountry();
            countryCodeValue = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }

        // The adapter gets the OPTIONS labels, so grid positions follow that array.
        gridView.setAdapter(new ImageAdapter(this, OPTIONS));

        ImageView searchImage = findViewById(R.id.autoComplete1);

        //tag start here
        mTagGroup = findViewById(R.id.tag_group);

        // Always true for the fixed array, so all twenty tags are shown.
        if (tags != null && tags.length > 0) {
            mTagGroup.setTags(tags);
        }

        mTagGroup.setOnTagClickListener(mTagClickListener);


        search_btn1 = findViewById(R.id.search_btn1);

        // The search image and search_btn1 run the same steps: check the network, then the
        // country, then open ServersSearch with "noquery" so that screen asks for the text.
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    if (countryCodeValue.isEmpty() || countryCodeValue.equals("null") || countryCodeValue.contains("in") || countryCodeValue.contains("IN") || countryCodeValue.contains("ru") || countryCodeValue.contains("RU") || countryCodeValue.contains("jp") || countryCodeValue.contains("JP") || countryCodeValue.contains("HK") || countryCodeValue.contains("hk")) {
                        Toast.makeText(MainActivity.this, "Sorry Error Found!!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent;
                        intent = new Intent(MainActivity.this, ServersSearch.class);
                        intent.putExtra("server", "server1");
                        intent.putExtra("queryserver", "noquery");
                        intent.putExtra("countrycode", countryCodeValue);
                        intent.putExtra("locale", locale);
                        startActivity(intent);
                        overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
                    }
                } else {
                    Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });


        search_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    if (countryCodeValue.isEmpty() || countryCodeValue.equals("null") || countryCodeValue.contains("in") || countryCodeValue.contains("IN") || countryCodeValue.contains("ru") || countryCodeValue.contains("RU") || countryCodeValue.contains("jp") || countryCodeValue.contains("JP") || countryCodeValue.contains("HK") || countryCodeValue.contains("hk")) {
                        Toast.makeText(MainActivity.this, "Sorry Error Found!!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent;
                        intent = new Intent(MainActivity.this, ServersSearch.class);
                        intent.putExtra("server", "server1");
                        intent.putExtra("queryserver", "noquery");
                        intent.putExtra("countrycode", countryCodeValue);
                        intent.putExtra("locale", locale);
                        startActivity(intent);
                        overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
                    }
                } else {
                    Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Local songs need no network, but the country check still applies.
                if (position == 0) {


                    if (countryCodeValue.isEmpty() || countryCodeValue.equals("null") || countryCodeValue.contains("in") || countryCodeValue.contains("IN") || countryCodeValue.contains("ru") || countryCodeValue.contains("RU") || countryCodeValue.contains("jp") || countryCodeValue.contains("JP") || countryCodeValue.contains("HK") || countryCodeValue.contains("hk")) {
                        Toast.makeText(MainActivity.this, "Sorry Error Found!!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent;
                        intent = new Intent(MainActivity.this, LocalSongs.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
                    }
                }
                // Opens the privacy page in a browser when online; with no app to handle it the
                // exception is only printed.
                if (position == 1) {


                    if (isConnected()) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("https://policy-host.example/privacy-policy.html"));
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }


                // The other-apps screen opens with no network or country check; it does its own
                // network check.
                if (position == 2) {
                    Intent intent;
                    intent = new Intent(MainActivity.this, MoreApps.class);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Returns false at the first permission not granted, and true when all are granted or when
     * context or permissions is null.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only from Lollipop, where Window.setStatusBarColor exists; older devices keep their default
     * colors.
     */
    protected void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.snack_bar_green));
            window.setBackgroundDrawableResource(R.color.snack_bar_green);
        }
    }

    /**
     * Runs on the LoadingData background thread; any failure, including a bad address or no
     * response, is printed and dropped.
     */
    public void inputData() {
        try {

            PACKAGE_NAME = getApplicationContext().getPackageName();
            String app_name = getResources().getString(R.string.app_name);

            String url = "";
            // The address is the core_url resource with app_name and app_id query parameters
            // appended; spaces are then turned into %20, so an app name such as "My App" is sent
            // as My%20App.
            url += getResources().getString(R.string.core_url) + "app_name=" + app_name + "&app_id=" + PACKAGE_NAME;

            URL u1 = new URL(url.replace(" ", "%20"));
            URLConnection urlConnection = u1.openConnection();
            // Only the first response line is read and it is discarded; reading it is what makes
            // the request go out, and try-with-resources closes the stream.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                in.readLine();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the "firstTime" flag once, defaulting to true, and on true writes false right away
     * with commit, so later launches read false while this instance keeps returning its cached
     * true.
     */
    private boolean isFirstTime() {
        if (firstTime == null) {
            SharedPreferences mPreferences = this.getSharedPreferences("first_time", Context.MODE_PRIVATE);
            firstTime = mPreferences.getBoolean("firstTime", true);
            if (firstTime) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean("firstTime", false);
                editor.commit();
            }
        }
        return firstTime;
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Adds a StartApp banner to the given layout; the listener's callbacks do nothing, so load
     * failures go unnoticed.
     */
    public void StartAppBannerAd(RelativeLayout relativeLayout) {
        Banner startAppBanner = new Banner(this);
        relativeLayout.addView(startAppBanner);
        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {

            }

            @Override
            public void onImpression(View view) {

            }
        });

    }


    /**
     * Builds and shows the rating dialog; out-of-memory and illegal-state errors while showing it
     * are printed, not thrown.
     */
    public void RatingBox() {

        try {

            new RatingDialog.Builder(this)
                    .session(1)
                    .title("Enjoy Music Downloader! Please Rate Us!!")
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String feedback) {

                        }
                    })
                    .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                        @Override
                        public void onRatingSelected(float rating, boolean thanksToUser) {
                        }
                    }).build().show();

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Releases Unity banners before the activity is torn down.
        UnityBanners.destroy();
        super.onDestroy();
    }


    /**
     * Moves the one-time report off the main thread; it returns null and its post-execute step
     * does nothing.
     */
    class LoadingData extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        } // onPreExecute()

        @Override
        protected Boolean doInBackground(final String... params) {
            try {

                // The network is checked again here, so a connection lost after onCreate skips the
                // report.
                if (isConnected()) {
                    inputData();
                }

            } catch (final Exception e1) {
                e1.printStackTrace();
            }
            return null;
        } // doInBackground()

        @Override
        protected void onPostExecute(final Boolean success) {
        } // onPostExecute()
    }
}
