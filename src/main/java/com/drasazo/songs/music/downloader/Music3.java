package com.drasazo.songs.music.downloader;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.drasazo.songs.music.downloader.Adapters.CustomAdapter4;
import com.drasazo.songs.music.downloader.Constants.Constants;
import com.drasazo.songs.music.downloader.Constants.PlayerConstants;
import com.drasazo.songs.music.downloader.MusicPlayer.MusicPlayer;
import com.drasazo.songs.music.downloader.MusicPlayer.MusicService;
import com.drasazo.songs.music.downloader.MusicPlayer.UtilFunctions;
import com.drasazo.songs.music.downloader.ServiceApi.ApiJsonService;
import com.drasazo.songs.music.downloader.ServiceApi.ListModel;
import com.drasazo.songs.music.downloader.ServiceApi.ListModelTracks;
import com.drasazo.songs.music.downloader.Suggestions.ApiCall;
import com.drasazo.songs.music.downloader.Suggestions.AutoSuggestAdapter;
import com.drasazo.songs.music.downloader.generic.SharedPreferencesManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Music3 extends AppCompatActivity {
    public Music3 CustomListSearchTracks = null;
    static int var;
    static String title;
    static String songid;
    CustomAdapter4 adapter;

    ListView list;
    ArrayList<String> artistnametext = new ArrayList();
    ArrayList<String> titletext = new ArrayList();
    ArrayList<String> imgtext = new ArrayList();
    ArrayList<String> songsids = new ArrayList();

    private ApiJsonService obj;
    String final_url;
    String server_calling_url;
    String img;
    String server;
    String queryserver;
    String countrycode;
    String location;
    String locale;
    Toolbar toolbar;
    SpinKitView spinKitView;
    int main_count_limit;
    String author_name;
    ImageView notrack_imge;
    ImageButton search_btn;
    RelativeLayout bannerLayout;
    private static final int MY_PERMISSIONS_REQUEST = 100;
    boolean isServiceRunning;
    private StartAppAd startAppAd = new com.startapp.sdk.adsbase.StartAppAd(this);
    private String interstitialAdPlacement  = "Interstitial";
    Menu search_menu;
    Toolbar searchtollbar;
    private static final long AUTO_COMPLETE_DELAY = 300;
    private Handler handler;
    private AutoSuggestAdapter autoSuggestAdapter;
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    MenuItem item_search;
    private AppLovinAd currentAd;
    private AppLovinInterstitialAdDialog interstitialAd;
    Intent incomingintent;
    UnityAdsListener myAdsListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarGradiant(this);
        setContentView(R.layout.custom_listview);

        AppLovinSdk.initializeSdk(this);
        myAdsListener = new UnityAdsListener();
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        AppLovinPrivacySettings.setHasUserConsent(true,this);

        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent (this, "pas",
                System.currentTimeMillis(), true);

        bannerLayout = findViewById(R.id.bannerAd);

        UnityAds.addListener(myAdsListener);
        UnityAds.initialize(this, getResources().getString(R.string.unity_id));

    /*
     * Start App Banner Ad
     */
        StartAppBannerAd(bannerLayout);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Search Music...");
        setSupportActionBar(toolbar);

        setSearchtollbar();
        spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.INVISIBLE);

        notrack_imge = findViewById(R.id.notrack_imgview);
        notrack_imge.setVisibility(View.INVISIBLE);

        search_btn = findViewById(R.id.search);

        incomingintent = getIntent();
        server = incomingintent.getStringExtra("server");
        queryserver = incomingintent.getStringExtra("queryserver");
        countrycode = incomingintent.getStringExtra("countrycode");
        locale =  incomingintent.getStringExtra("locale");
        // Calling locactions api
        if (server.equals("server1") && queryserver.equals("query")) {
            String query_string = incomingintent.getStringExtra("query");
            query_string = Uri.encode(query_string);
            replcefunkuwosearch();
            server_calling_url +=query_string;
            if (isConnected()) {
                new LoadingLoc().execute();
            } else {
                Toast toast = Toast.makeText(Music3.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }
    protected void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.snack_bar_green));
            window.setBackgroundDrawableResource(R.color.snack_bar_green);
        }
    }
    /**
     * Method to set data in ListView
     */
    public void setListData() {
        try {
            PlayerConstants.CustomListValuesSearchTracks.clear();
            CustomListSearchTracks = this;
            // Get Resources
            Resources res = getResources();
            list = findViewById(R.id.list);
            // Create Custom Adapter
            adapter = new CustomAdapter4(CustomListSearchTracks, PlayerConstants.CustomListValuesSearchTracks, res);
            list.setAdapter(adapter);
            if (main_count_limit == 0) {
                notrack_imge.setVisibility(View.VISIBLE);
                list.setVisibility(View.INVISIBLE);

            } else {
                notrack_imge.setVisibility(View.INVISIBLE);
                list.setVisibility(View.VISIBLE);
                if (server.contains("server1")) {
                    for (int i = 0; i < main_count_limit; i++) {
                        final ListModelTracks tm = new ListModelTracks();
                        tm.setTitle(titletext.get(i));
                        tm.setSongsids(songsids.get(i));
                        tm.setAuthor(artistnametext.get(i));
                        // Add Company Realated Data to Modal.
                        PlayerConstants.CustomListValuesSearchTracks.add(tm);
                    }
                    /*
                     *  For AppLovin Ads
                     */
                    Constants.ADS_FIRST_TIME = SharedPreferencesManager.getSomeIntValue(Music3.this, getResources().getString(R.string.pref_first_ad));
                    if (Constants.ADS_FIRST_TIME == -1) {
                        Constants.ADS_FIRST_TIME = 0;

                    } else {
                        Constants.ADS_FIRST_TIME += 1;
                    }
                    SharedPreferencesManager.setSomeIntValue(Music3.this, getResources().getString(R.string.pref_first_ad), Constants.ADS_FIRST_TIME);

                    if (Constants.ADS_FIRST_TIME == 1) {
                        ApplovinAd();
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Call Api
     */
    public void getListData() {
        try {
            if (server.contains("server1")) {
                titletext.clear();
                artistnametext.clear();
                songsids.clear();
                obj = new ApiJsonService(server_calling_url);
                obj.fetchKuwoJSON();
                while (obj.parsingComplete) ;
                main_count_limit = obj.getCountValue();
                for (int i = 0; i < main_count_limit; i++) {
                    String title_ = obj.get_names().get(i);
                    String artist_name = obj.get_artistNames().get(i);
                    if (title_.contains("cloud") || title_.contains("Cloud") || title_.contains("CLOUD")
                            || artist_name.contains("cloud") || artist_name.contains("Cloud")
                            || artist_name.contains("CLOUD")
                            || title_.contains("Aai Paapi") || title_.contains("aai paapi") || title_.contains("Aai paapi")
                            || title_.contains("paapi") || title_.contains("Paapi") || title_.contains("Aye") || title_.contains("aye") ||
                            title_.contains("kismat") || title_.contains("Kismat") || title_.contains("Kismat Konnection") || title_.contains("kismat konnection") || title_.contains("Kismat konnection")
                            || title_.contains("Neeraj Shridhar") || title_.contains("neeraj shridhar") || title_.contains("Neeraj shridhar")
                            || title_.contains("MOVE YOUR BODY") || title_.contains("move your body")
                            || title_.contains("move") || title_.contains("Move") || title_.contains("MOVE YOUR BODY NOW")
                            || title_.contains("BODY") || title_.contains("body") || title_.contains("MUST HAVE DANCE COLLECTION")
                            || title_.contains("Bebe Rexha") || title_.contains("BEBE REXHA") || title_.contains("Baby") || title_.contains("I'm Jealous")
                            || title_.contains("Bebe") || title_.contains("BEBE") || title_.contains("bebe")
                            || title_.contains("Rexha") || title_.contains("rexha") || title_.contains("REXHA")

                            || artist_name.contains("Aai Paapi") || artist_name.contains("aai paapi") || artist_name.contains("Aai paapi")
                            || artist_name.contains("kismat") || artist_name.contains("Kismat Konnection") || artist_name.contains("kismat konnection") || artist_name.contains("Kismat konnection") || artist_name.contains("Kismat")
                            || artist_name.contains("Neeraj Shridhar") || artist_name.contains("neeraj shridhar") || artist_name.contains("Neeraj shridhar")
                            || artist_name.contains("MOVE YOUR BODY") || artist_name.contains("move your body")
                            || artist_name.contains("move") || artist_name.contains("Move") || artist_name.contains("MOVE YOUR BODY NOW")
                            || artist_name.contains("BODY") || artist_name.contains("body") || artist_name.contains("MUST HAVE DANCE COLLECTION")
                            || artist_name.contains("Bebe Rexha") || artist_name.contains("BEBE REXHA") || artist_name.contains("Baby") || artist_name.contains("I'm Jealous")
                            || artist_name.contains("Bebe") || artist_name.contains("bebe")
                            || artist_name.contains("Rexha") || artist_name.contains("BEBE") || artist_name.contains("rexha") || artist_name.contains("REXHA")) {

                    } else {
                        titletext.add(title_);
                        songsids.add(obj.get_SongsIds().get(i));
                        artistnametext.add(artist_name);

                    }
                }
                main_count_limit = titletext.size();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Method calls when download button is pressed
     */
    public void onDownloadBtnClick(int position) {
        /*
         * For Ads
         */
        Constants.ADS_DOWNLOAD = SharedPreferencesManager.getSomeIntValue(Music3.this, getResources().getString(R.string.pref_add_download));
        if (Constants.ADS_DOWNLOAD == -4) {
            Constants.ADS_DOWNLOAD = 0;
        } else {
            Constants.ADS_DOWNLOAD += 1;
        }
        SharedPreferencesManager.setSomeIntValue(Music3.this, getResources().getString(R.string.pref_add_download), Constants.ADS_DOWNLOAD);

        if (Constants.ADS_DOWNLOAD == 3) {
            Constants.ADS_DOWNLOAD = 0;

            ApplovinAd();

            SharedPreferencesManager.setSomeIntValue(Music3.this, getResources().getString(R.string.pref_add_download), Constants.ADS_DOWNLOAD);

        }
        try {
            Constants.SHARE_US = SharedPreferencesManager.getSomeIntValue(Music3.this, getResources().getString(R.string.pref_share_us));
            if (Constants.SHARE_US == -7) {
                Constants.SHARE_US = 0;
            } else {
                Constants.SHARE_US = Constants.SHARE_US + 1;
            }
            SharedPreferencesManager.setSomeIntValue(Music3.this, getResources().getString(R.string.pref_share_us), Constants.SHARE_US);
            if (Constants.SHARE_US == 10) {
                Constants.SHARE_US = 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(Music3.this);
                View v = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                TextView title = v.findViewById(R.id.myTitle);
                title.setText("Share App!!");
                builder.setCustomTitle(v);
                builder.setMessage("Please Share our App To Continue Downloading")
                        .setCancelable(false)
                        .setPositiveButton("Share Now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                try {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_SUBJECT, "Mp3 Music Downloader");
                                    String sAux = "\nLet me recommend you this application for free music download\n\n";
                                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
                                    i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                                    startActivity(Intent.createChooser(i, "choose one"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                SharedPreferencesManager.setSomeIntValue(Music3.this, getResources().getString(R.string.pref_share_us), Constants.SHARE_US);
            } else {
                PlayerConstants.SONG_NUMBER = position;
                title = titletext.get(PlayerConstants.SONG_NUMBER);
                songid = songsids.get(PlayerConstants.SONG_NUMBER);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, MY_PERMISSIONS_REQUEST);
                        // the download goes on in onRequestPermissionsResult once it is granted
                        return;
                    }
                }

                if (isConnected()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        if (server.contains("server1")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                replcefunkuwotrack();
                                server_calling_url += songid;
                                new GettingTrackUrl().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method calls when play button is pressed
     *
     * @param position
     */
    public void onPlayButtonClick(int position) {

        try {
            PlayerConstants.SONG_NUMBER = position;
            songid = songsids.get(PlayerConstants.SONG_NUMBER);
            title = titletext.get(PlayerConstants.SONG_NUMBER);
            author_name = artistnametext.get(PlayerConstants.SONG_NUMBER);

            if (isConnected()) {
                replcefunkuwotrack();
                server_calling_url += songid;
                new LoadingSong().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void onItemClick(final int position) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                if (grantResults.length > 0) {
                    int permissionCheck = grantResults[0];
                    // the download that asked for the permission goes on
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED && isConnected() && server.contains("server1")) {
                        replcefunkuwotrack();
                        server_calling_url += songid;
                        new GettingTrackUrl().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    return;
                }
            }
        }
    }

    // Async Task Class for loading search results
    class LoadingData extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);
        }

        protected Boolean doInBackground(final String... args) {
            try {
                if (isConnected()) {
                    getListData();
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(Music3.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                }
            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(final Boolean success) {
            setListData();
            dismissProgressDialog();
        }
    }

    class LoadingLoc extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            notrack_imge.setVisibility(View.INVISIBLE);
            // Showing progress dialog
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);

        }

        protected Boolean doInBackground(final String... args) {
            try {
                String url = getResources().getString(R.string.loc);
                obj = new ApiJsonService(url);
                obj.fetchLoc();
                while (obj.parsingComplete) ;
                location = obj.location;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(final Boolean success) {
            dismissProgressDialog();
            try {
                if (location.contains("IN") || location.equals("IN") || location.contains("RU") || location.equals("RU") ||
                        location.contains("JP") || location.equals("JP") || location.contains("HK") || location.equals("HK") ||
                        location.isEmpty() || location.equals("null") || countrycode.contains("in") || countrycode.contains("IN") ||
                        locale.contains("IN") || locale.contains("in") || countrycode.contains("ru") || countrycode.contains("RU") ||
                        locale.contains("RU") || locale.contains("ru") || countrycode.contains("jp") || countrycode.contains("JP") ||
                        locale.contains("JP") || locale.contains("jp") || countrycode.contains("hk") || countrycode.contains("HK") ||
                        locale.contains("HK") || locale.contains("hk")) {
                    notrack_imge.setVisibility(View.VISIBLE);
                } else {
                    new LoadingData().execute();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    // Async Task Class for getting Streamlings
    class GettingTrackUrl extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);
        }

        protected Boolean doInBackground(final String... args) {
            try {
                obj = new ApiJsonService(server_calling_url);
                obj.fetchKwoTrack();
                while (obj.parsingComplete) ;
                final_url = obj.file_link;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(final Boolean success) {
            dismissProgressDialog();
            // start the download
            new DownloadFileAsync().execute(final_url);
        }
    }

    class LoadingSong extends AsyncTask<String, Void, Boolean> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);
        }

        /**
         * Fetching the track url
         */
        protected Boolean doInBackground(final String... args) {
            try {
                obj = new ApiJsonService(server_calling_url);
                obj.fetchKwoTrack();
                while (obj.parsingComplete) ;
                final_url = obj.file_link;
                ListModel data = PlayerConstants.CustomListViewValuesArr.get(PlayerConstants.SONG_NUMBER);
                isServiceRunning = UtilFunctions.isServiceRunning(
                        MusicService.class.getName(), getApplicationContext());
                if (isServiceRunning) {
                    Intent intent = new Intent(getApplicationContext(),
                            MusicService.class);
                    stopService(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(final Boolean success) {
            if (isConnected()) {
                dismissProgressDialog();
                Intent i = new Intent(Music3.this, MusicPlayer.class);
                i.putExtra("song", final_url);
                i.putExtra("name", title);
                i.putExtra("image", "noimagefound");
                i.putExtra("author", author_name);
                i.putExtra("url", "jamendo");
                i.putExtra("song_id", songid);
                startActivity(i);

                //For Ads
                Constants.ADS_PLAY = SharedPreferencesManager.getSomeIntValue(Music3.this, getResources().getString(R.string.pref_add));
                if (Constants.ADS_PLAY == -3) {
                    Constants.ADS_PLAY = 0;

                } else {
                    Constants.ADS_PLAY += 1;
                }
                SharedPreferencesManager.setSomeIntValue(Music3.this, getResources().getString(R.string.pref_add), Constants.ADS_PLAY);

                if (Constants.ADS_PLAY == 5) {

                    if (UnityAds.isInitialized()) {
                        UnityAds.load(interstitialAdPlacement);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DisplayInterstitialAd();
                            }

                        }, 2000);

                    } else {

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UnityAds.load(interstitialAdPlacement);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DisplayInterstitialAd();
                                    }
                                }, 2000);
                            }
                        }, 2000);
                    }

                    Constants.ADS_PLAY = 0;
                    SharedPreferencesManager.setSomeIntValue(Music3.this, getResources().getString(R.string.pref_add), Constants.ADS_PLAY);
                }
                SharedPreferencesManager.setSomeIntValue(Music3.this, getResources().getString(R.string.pref_add), Constants.ADS_PLAY);

                overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
            }
        }
    }

    class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(Music3.this, "Downloading:  " + title,
                    Toast.LENGTH_LONG).show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                URL url = new URL(aurl[0]);
                Uri myUri = Uri.parse(url.toString());
                File dir = new File(Environment.getExternalStorageDirectory(), Constants.DOWNLOAD_DIRECTORY);
                dir.mkdirs();
                String fileName = title.replace('/', '_').replace('\\', '_') + ".mp3";
                String createdPath = "file://" + dir + "/" + fileName;
                DownloadManager.Request request = new DownloadManager.Request(myUri);
                request.setTitle(title + ".mp3");
                request.setDescription(getResources().getString(R.string.app_name));
                request.setDestinationUri(Uri.parse(createdPath));
                request.setVisibleInDownloadsUi(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                DownloadManager manager = (DownloadManager) Music3.this.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {

            var = 0;
        }
    }

    private void replcefunkuwosearch() {
        try {
            server_calling_url = getResources().getString(R.string.kuw_search);
            server_calling_url = server_calling_url.replace("music.service.cn/p.s", "search.kuwo.cn/r.s");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replcefunkuwotrack() {
        try {
            server_calling_url = getResources().getString(R.string.kuw_song_detail);
            server_calling_url = server_calling_url.replace("music.cn/url", "kuwo.cn/url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // For Network Connections
    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else
            return false;
    }

    /**
     * Hides the loading spinner
     */
    private void dismissProgressDialog() {
        if (spinKitView != null && spinKitView.isShown()) {
            spinKitView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }


    /*
     * Method For Search ToolBar Settings
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id != R.id.action_search) {
            return super.onOptionsItemSelected(item);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                circleReveal(R.id.searchtoolbar, 1, true, true);
            } else {
                searchtollbar.setVisibility(View.VISIBLE);
            }
            item_search.expandActionView();
            return true;
        }
    }

    public void setSearchtollbar() {

        searchtollbar = findViewById(R.id.searchtoolbar);

        if (searchtollbar != null) {

            searchtollbar.inflateMenu(R.menu.menu_search);
            search_menu = searchtollbar.getMenu();

            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else {
                        searchtollbar.setVisibility(View.GONE);
                    }
                }
            });

            item_search = search_menu.findItem(R.id.action_filter_search);

            // Define the listener
            MenuItemCompat.OnActionExpandListener expandListener = new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true; // Return true to expand action view
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Hide the search toolbar when collapsed

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else {
                        searchtollbar.setVisibility(View.GONE);
                    }
                    return true; // Return true to collapse action view
                }
            };

            // Assign the listener to that action item
            MenuItemCompat.setOnActionExpandListener(item_search, expandListener);

            initSearchView();
        } else {
            Log.d("toolbar", "setSearchtollbar: NULL");
        }

    }

    public void initSearchView() {


        final SearchView searchView = (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();

        // Enable/Disable Submit button in the keyboard

        searchView.setSubmitButtonEnabled(false);

        // Change search close button image

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close);

        // set hint and the text colors

        EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setHint("Search...");
        txtSearch.setHintTextColor(Color.DKGRAY);
        txtSearch.setTextColor(getResources().getColor(R.color.black));

        // set up suggestions and the cursor

        final AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        autoSuggestAdapter = new AutoSuggestAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        searchTextView.setThreshold(2);
        searchTextView.setAdapter(autoSuggestAdapter);
        searchTextView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String queryString = (String) parent.getItemAtPosition(position);
                        searchTextView.setText("" + queryString);
                        queryString = Uri.encode(queryString);
                        if (isConnected()) {
                            if (server.contains("server1")) {
                                replcefunkuwosearch();
                                server_calling_url += queryString;
                                new LoadingLoc().execute();
                            }
                            searchView.clearFocus();
                        } else {
                            Toast toast = Toast.makeText(Music3.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                });
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_cursor); // use the custom cursor drawable
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set search query action listener
        searchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                if (isConnected()) {
                    String queryString = searchTextView.getText().toString();
                    if (s.isEmpty()) {
                        Toast.makeText(Music3.this, getResources().getString(R.string.emptysearch), Toast.LENGTH_LONG).show();
                    } else {
                        String query_string = Uri.encode(queryString);
                        if (server.contains("server1")) {
                            replcefunkuwosearch();
                            server_calling_url += query_string;
                            new LoadingLoc().execute();
                        }

                    }
                    searchView.clearFocus();
                } else {
                    Toast toast = Toast.makeText(Music3.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,
                        AUTO_COMPLETE_DELAY);
                return false;
            }

            public void callSearch(String query) {
            }
        });


        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if (msg.what == TRIGGER_AUTO_COMPLETE) {
                        if (!TextUtils.isEmpty(searchTextView.getText())) {
                            makeApiCall(searchTextView.getText().toString());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    private void makeApiCall(String text) {
        ApiCall.make(this, text, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // parsing logic
                List<String> stringList = new ArrayList<>();
                try {
                    JSONArray responseArray = new JSONArray(response);

                    for (int i = 0; i < responseArray.getJSONArray(1).length(); i++) {
                        stringList.add(responseArray.getJSONArray(1).getString(i));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //IMPORTANT: set data here and notify
                autoSuggestAdapter.setData(stringList);
                autoSuggestAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);

        int width = myView.getWidth();

        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, width, 0);

        anim.setDuration(220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        // start the animation
        anim.start();

    }

    @Override
    protected void onDestroy() {
        UnityAds.removeListener(myAdsListener);
        dismissProgressDialog();
        super.onDestroy();
    }

    public void startapp_ad() {
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new com.startapp.sdk.adsbase.adlisteners.AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                startAppAd.showAd(); // show the ad
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

                if (UnityAds.isInitialized()) {
                    UnityAds.load(interstitialAdPlacement);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    }, 2000);

                } else {

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UnityAds.load(interstitialAdPlacement);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DisplayInterstitialAd();
                                }
                            }, 2000);
                        }
                    }, 2000);
                }
            }
        });
    }

    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            System.out.println("Unity Ads two");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            System.out.println("Unity Ads three");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            System.out.println("Unity Ads four");
            ApplovinAd();
        }
    }

    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(interstitialAdPlacement)) {
            UnityAds.show(this, interstitialAdPlacement);
            System.out.println("Unity Ads one");
        }


    }

    public void StartAppBannerAd(RelativeLayout bannerLayout) {

        // Create a banner instance with the context
        com.startapp.sdk.ads.banner.Banner startAppBanner = new com.startapp.sdk.ads.banner.Banner(this);
        // Add the banner to the view hierarchy
        bannerLayout.addView(startAppBanner);
        // Set listeners for banner events
        startAppBanner.setBannerListener(new com.startapp.sdk.ads.banner.BannerListener() {

            @Override
            public void onReceiveAd(View banner) {
            }

            @Override
            public void onFailedToReceiveAd(View banner) {
            }

            @Override
            public void onImpression(View banner) {
            }

            @Override
            public void onClick(View banner) {
            }

        });

    }

    public void ApplovinAd() {

        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL,
                new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        currentAd = ad;
                        interstitialAd.showAndRender(currentAd);
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        startapp_ad();

                    }

                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.finish_left_to_right, R.anim.finish_right_to_left);

    }
}
