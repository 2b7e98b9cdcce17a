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
import android.content.SharedPreferences;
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
import android.view.LayoutInflater;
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
import com.drasazo.songs.music.downloader.Adapters.CustomAdapter3;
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
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Music2 extends AppCompatActivity {
    public Music2 CustomListSearchTracks = null;
    String img, author_name, location;
    Menu search_menu;
    private String interstitialAdPlacement = "Interstitial";
    UnityAdsListener myAdsListener;
    //ApplovinAds
    private AppLovinInterstitialAdDialog interstitialAd;
    private AppLovinAd currentAd;
    //Url
    String final_url, server, server_calling_url;
    String locale, countrycode;
    //values
    ArrayList<String> artistnametext = new ArrayList<String>();
    ArrayList<String> titletext = new ArrayList<String>();
    ArrayList<String> imgtext = new ArrayList<String>();
    ArrayList<String> songsids = new ArrayList<String>();
    static String songid;
    //List
    ListView list;
    //Image
    ImageView notrack_imge;
    //Adapter
    CustomAdapter3 adapter;
    boolean isServiceRunning;
    private Handler handler;
    private ApiJsonService obj;
    Toolbar toolbar;
    Toolbar searchtollbar;
    static int var;
    private AutoSuggestAdapter autoSuggestAdapter;
    ImageButton search_btn;
    Intent incomingIntent;
    SharedPreferences.Editor editor;
    private static final long AUTO_COMPLETE_DELAY = 300;
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    RelativeLayout bannerLayout;
    MenuItem item_search;
    SpinKitView spinKitView;
    private StartAppAd startAppAd = new StartAppAd(this);
    int main_count_limit;
    private final static int MY_PERMISSIONS_REQUEST = 100;
    static String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarGradiant(this);
        setContentView(R.layout.custom_listview);
        AppLovinSdk.initializeSdk(this);
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        AppLovinPrivacySettings.setHasUserConsent(true, this);
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this,
                "pas", System.currentTimeMillis(), true);
        bannerLayout = findViewById(R.id.bannerAd);
        myAdsListener = new UnityAdsListener();
        UnityAds.addListener(myAdsListener);
        UnityAds.initialize(this, getResources().getString(R.string.unity_id));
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
        incomingIntent = getIntent();
        server = incomingIntent.getStringExtra("server");
        countrycode = incomingIntent.getStringExtra("countrycode");
        locale = incomingIntent.getStringExtra("locale");

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    /////////////////////////********LIST VIEW SETUP******/////////////////////////////////////////////////////////////////
    public void setListData() {
        try {
            PlayerConstants.CustomListValuesSearchTracks.clear();
            CustomListSearchTracks = this;
            Resources res = getResources();
            list = findViewById(R.id.list);
            adapter = new CustomAdapter3(CustomListSearchTracks, PlayerConstants.CustomListValuesSearchTracks, res);
            list.setAdapter(adapter);
            if (main_count_limit == 0) {
                notrack_imge.setVisibility(View.VISIBLE);
                list.setVisibility(View.INVISIBLE);
            } else {
                notrack_imge.setVisibility(View.INVISIBLE);
                list.setVisibility(View.VISIBLE);
                //chiach adapter set data
                if (this.server.contains("server5")) {
                    for (int h = 0; h < main_count_limit; h++) {
                        final ListModelTracks sched = new ListModelTracks();
                        sched.setTitle(titletext.get(h));
                        sched.setSongsids(songsids.get(h));
                        sched.setAuthor(artistnametext.get(h));
                        sched.setImage(imgtext.get(h));
                        /******* Firstly take data in model object ******/
                        PlayerConstants.CustomListValuesSearchTracks.add(sched);
                    }
                }
                //nachthedua adapter set data
                if (this.server.contains("server3")) {
                    for (int h = 0; h < main_count_limit; h++) {
                        final ListModelTracks sched = new ListModelTracks();
                        sched.setTitle(titletext.get(h));
                        sched.setSongsids(songsids.get(h));
                        sched.setAuthor(artistnametext.get(h));
                        sched.setImage(imgtext.get(h));
                        /******* Firstly take data in model object ******/
                        PlayerConstants.CustomListValuesSearchTracks.add(sched);
                    }
                    Constants.ADS_FIRST_SERVER3 = SharedPreferencesManager.getSomeIntValue(Music2.this, getResources().getString(R.string.pref_first_server3));
                    if (Constants.ADS_FIRST_SERVER3 == -10) {
                        Constants.ADS_FIRST_SERVER3 = 0;
                    } else {
                        Constants.ADS_FIRST_SERVER3 = Constants.ADS_FIRST_SERVER3 + 1;
                    }
                    SharedPreferencesManager.setSomeIntValue(Music2.this, getResources().getString(R.string.pref_first_server3), Constants.ADS_FIRST_SERVER3);


                    if (Constants.ADS_FIRST_SERVER3 == 1) {
                        ApplovinAd();
                    }
                }
                //mgui adapter set data
                if (this.server.contains("server4")) {
                    for (int h = 0; h < main_count_limit; h++) {
                        final ListModelTracks sched = new ListModelTracks();
                        sched.setTitle(titletext.get(h));
                        sched.setSongsids(songsids.get(h));
                        sched.setAuthor(artistnametext.get(h));
                        sched.setImage(imgtext.get(h));
                        /******* Firstly take data in model object ******/
                        PlayerConstants.CustomListValuesSearchTracks.add(sched);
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


    public void onItemClick(int mPosition) {
      /*    Do Nothing*/
    }

    public void onDownloadBtnClick(final int mPosition) {
        Constants.ADS_DOWNLOAD = SharedPreferencesManager.getSomeIntValue(Music2.this, getResources().getString(R.string.pref_add_download));
        if (Constants.ADS_DOWNLOAD == -4) {
            Constants.ADS_DOWNLOAD = 0;
        } else {
            Constants.ADS_DOWNLOAD = Constants.ADS_DOWNLOAD + 1;
        }
        SharedPreferencesManager.setSomeIntValue(Music2.this, getResources().getString(R.string.pref_add_download), Constants.ADS_DOWNLOAD);

        if (Constants.ADS_DOWNLOAD == 3) {
            Constants.ADS_DOWNLOAD = 0;
            if (UnityAds.isInitialized()) {
                UnityAds.load(interstitialAdPlacement);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DisplayInterstitialAd();
                    }
                }, 2000);
            } else {
                final Handler handleris = new Handler();
                handleris.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UnityAds.load(interstitialAdPlacement);
                        handleris.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DisplayInterstitialAd();
                            }
                        }, 2000);
                    }
                }, 2000);
            }
            SharedPreferencesManager.setSomeIntValue(Music2.this, getResources().getString(R.string.pref_add_download), Constants.ADS_DOWNLOAD);
        }

        try {
            Constants.SHARE_US = SharedPreferencesManager.getSomeIntValue(Music2.this, getResources().getString(R.string.pref_share_us));
            if (Constants.SHARE_US == -7) {
                Constants.SHARE_US = 0;
            } else {
                Constants.SHARE_US = Constants.SHARE_US + 1;
            }
            SharedPreferencesManager.setSomeIntValue(Music2.this, getResources().getString(R.string.pref_share_us), Constants.SHARE_US);

            if (Constants.SHARE_US == 10) {
                Constants.SHARE_US = 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(Music2.this);
                LayoutInflater layoutInflater = getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.custom_dialog, null);
                ((TextView) view.findViewById(R.id.myTitle)).setText("Share App!!");
                builder.setCustomTitle(view);
                String message = "Please Share our App To Continue Downloading";
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("Share Now", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    String shareBody = "\nLet me recommend you this application for free music download\n\n";
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Mp3 Music Downloader");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName());
                                    startActivity(Intent.createChooser(sharingIntent, "choose one"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
                SharedPreferencesManager.setSomeIntValue(Music2.this, getResources().getString(R.string.pref_share_us), Constants.SHARE_US);
            } else {
                PlayerConstants.SONG_NUMBER = mPosition;
                title = titletext.get(PlayerConstants.SONG_NUMBER);
                songid = songsids.get(PlayerConstants.SONG_NUMBER);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                        // the download goes on in onRequestPermissionsResult once it is granted
                        return;
                    }
                }
                if (isConnected()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        if (this.server.contains("server5")) {
                            replcefunchiatrack();
                            server_calling_url = server_calling_url + songsids.get(PlayerConstants.SONG_NUMBER);
                            new GettingTrackUrl().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        if (this.server.contains("server3")) {
                            replcefunnachtrack();
                            server_calling_url = server_calling_url + songsids.get(PlayerConstants.SONG_NUMBER);
                            new GettingTrackUrl().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        if (this.server.contains("server4")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                new DownloadFileAsync().execute(songid);
                            } else {
                                new DownloadFileAsync().execute(songid);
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

    public void onPlayButtonClick(final int mPosition) {
        try {
            PlayerConstants.SONG_NUMBER = mPosition;
            songid = songsids.get(PlayerConstants.SONG_NUMBER);
            title = titletext.get(PlayerConstants.SONG_NUMBER);
            img = imgtext.get(PlayerConstants.SONG_NUMBER);
            author_name = artistnametext.get(PlayerConstants.SONG_NUMBER);
            if (isConnected()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (this.server.contains("server5")) {
                        replcefunchiatrack();
                        server_calling_url = server_calling_url + songsids.get(PlayerConstants.SONG_NUMBER);
                        new LoadingSong().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    if (this.server.contains("server3")) {
                        replcefunnachtrack();
                        server_calling_url = server_calling_url + songsids.get(PlayerConstants.SONG_NUMBER);
                        new LoadingSong().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    if (this.server.contains("server4")) {
                        Intent objIntent = new Intent(getApplicationContext(), MusicPlayer.class);
                        objIntent.putExtra("song", songsids.get(PlayerConstants.SONG_NUMBER));
                        objIntent.putExtra("name", titletext.get(PlayerConstants.SONG_NUMBER));
                        objIntent.putExtra("image", imgtext.get(PlayerConstants.SONG_NUMBER));
                        objIntent.putExtra("author", artistnametext.get(PlayerConstants.SONG_NUMBER));
                        objIntent.putExtra("song_id", songsids.get(PlayerConstants.SONG_NUMBER));
                        objIntent.putExtra("url", "jamendo");
                        startActivity(objIntent);
                        Constants.ADS_PLAY = SharedPreferencesManager.getSomeIntValue(Music2.this, getResources().getString(R.string.pref_add));
                        if (Constants.ADS_PLAY == -3) {
                            Constants.ADS_PLAY = 0;
                        } else {
                            Constants.ADS_PLAY = Constants.ADS_PLAY + 1;
                        }
                        SharedPreferencesManager.setSomeIntValue(Music2.this, getResources().getString(R.string.pref_add), Constants.ADS_PLAY);

                        if (Constants.ADS_PLAY == 5) {
                            startapp_ad();
                            Constants.ADS_PLAY = 0;
                            SharedPreferencesManager.setSomeIntValue(Music2.this, getResources().getString(R.string.pref_add), Constants.ADS_PLAY);
                        }
                        SharedPreferencesManager.setSomeIntValue(Music2.this, getResources().getString(R.string.pref_add), Constants.ADS_PLAY);
                        overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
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

    //replce function for tracks
    private void replcefunchiasearch() {
        try {
            server_calling_url = (getResources().getString(R.string.chia_search));
            server_calling_url = server_calling_url.replace("mpi.hiacneacia.com", "search.chiasenhac.vn");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replcefunchiatrack() {
        try {
            server_calling_url = (getResources().getString(R.string.chia_song_detail));
            server_calling_url = server_calling_url.replace("mpi.hiacneacia.com", "old.chiasenhac.vn");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void replcefunnachsearch() {
        try {
            server_calling_url = (getResources().getString(R.string.nhac_search));
            server_calling_url = server_calling_url.replace("mpi.canh.com", "api.nhac.vn");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replcefunnachtrack() {
        try {
            server_calling_url = (getResources().getString(R.string.nhac_song_detail));
            server_calling_url = server_calling_url.replace("mpi.canh.com", "api.nhac.vn");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    circleReveal(R.id.searchtoolbar, 1, true, true);
                } else {
                    searchtollbar.setVisibility(View.VISIBLE);
                }
                item_search.expandActionView();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    ////////////*************Network Connection Check*************//////////////

    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(Music2.this, "Downloading:  " + title, Toast.LENGTH_LONG).show();

        }

        @Override
        protected String doInBackground(String... aurl) {

            try {
                Uri uri = Uri.parse(new URL(aurl[0]).toString());
                File FalgunMp3 = new File(Environment.getExternalStorageDirectory(), Constants.DOWNLOAD_DIRECTORY);
                FalgunMp3.mkdirs();
                File target = new File(FalgunMp3, title + ".mp3");
                if (!target.getCanonicalPath().startsWith(FalgunMp3.getCanonicalPath() + File.separator)) {
                    return null;
                }
                String finalURl = "file://" + FalgunMp3 + "/" + title + ".mp3";
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle(title + ".mp3");
                request.setDescription(getResources().getString(R.string.app_name));
                request.setDestinationUri(Uri.parse(finalURl));
                request.setVisibleInDownloadsUi(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                DownloadManager downloadManager = (DownloadManager) Music2.this.getSystemService(Music2.this.getApplicationContext().DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);

            } catch (MalformedURLException e3) {
                e3.printStackTrace();

            } catch (IOException e2) {
                e2.printStackTrace();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                if (grantResults.length > 0) {
                    int Result = grantResults[0];
                    // the download that asked for the permission goes on
                    if (Result == PackageManager.PERMISSION_GRANTED && isConnected()) {
                        if (this.server.contains("server5")) {
                            replcefunchiatrack();
                            server_calling_url = server_calling_url + songid;
                            new GettingTrackUrl().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        if (this.server.contains("server3")) {
                            replcefunnachtrack();
                            server_calling_url = server_calling_url + songid;
                            new GettingTrackUrl().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        if (this.server.contains("server4")) {
                            new DownloadFileAsync().execute(songid);
                        }
                    }
                }
            }

        }
    }

    public void getListData() {
        try {
            if (this.server.contains("server5")) {
                titletext.clear();
                imgtext.clear();
                artistnametext.clear();
                songsids.clear();
                obj = new ApiJsonService(server_calling_url);
                obj.fetchChiaTracks();
                while (obj.parsingComplete) ;
                main_count_limit = obj.getCountValue();
                for (int p = 0; p < main_count_limit; p++) {
                    String songName = obj.get_names().get(p);
                    String artistName = obj.get_artistNames().get(p);
                    if (songName.contains("cloud") || songName.contains("Cloud") || songName.contains("CLOUD") || artistName.contains("cloud") || artistName.contains("Cloud") || artistName.contains("CLOUD")
                            || songName.contains("Aai Paapi") || songName.contains("aai paapi") || songName.contains("Aai paapi") || songName.contains("paapi") || songName.contains("Paapi") || songName.contains("Aye") || songName.contains("aye") || songName.contains("kismat") || songName.contains("Kismat")
                            || songName.contains("Kismat Konnection") || songName.contains("kismat konnection") || songName.contains("Kismat konnection") || songName.contains("Neeraj Shridhar") || songName.contains("neeraj shridhar") || songName.contains("Neeraj shridhar")) {

                    } else if (songName.contains("MOVE YOUR BODY")) {

                    } else if (songName.contains("move your body") || songName.contains("move") || songName.contains("Move") || songName.contains("MOVE YOUR BODY NOW") || songName.contains("BODY") ||
                            songName.contains("body") || songName.contains("MUST HAVE DANCE COLLECTION") || songName.contains("Bebe Rexha") || songName.contains("BEBE REXHA") || songName.contains("Baby") ||
                            songName.contains("I'm Jealous") || songName.contains("Bebe") || songName.contains("BEBE") || songName.contains("bebe") || songName.contains("Rexha") || songName.contains("rexha") || songName.contains("REXHA")) {

                    } else if (artistName.contains("Aai Paapi") || artistName.contains("aai paapi") || artistName.contains("Aai paapi") || artistName.contains("kismat") || artistName.contains("Kismat Konnection") || artistName.contains("kismat konnection") || artistName.contains("Kismat konnection") || artistName.contains("Kismat") || artistName.contains("Neeraj Shridhar") || artistName.contains("neeraj shridhar") || artistName.contains("Neeraj shridhar")) {

                    } else if (artistName.contains("MOVE YOUR BODY")) {

                    } else if (artistName.contains("move your body") || artistName.contains("move") || artistName.contains("Move") || artistName.contains("MOVE YOUR BODY NOW") || artistName.contains("BODY") ||
                            artistName.contains("body") || artistName.contains("MUST HAVE DANCE COLLECTION") || artistName.contains("Bebe Rexha") || artistName.contains("BEBE REXHA") ||
                            artistName.contains("Baby") || artistName.contains("I'm Jealous") || artistName.contains("Bebe") || artistName.contains("bebe") || artistName.contains("Rexha") || artistName.contains("BEBE") || artistName.contains("rexha")) {

                    } else if (artistName.contains("REXHA")) {

                    } else {
                        titletext.add(songName);
                        imgtext.add(obj.get_images().get(p));
                        artistnametext.add(artistName);
                        songsids.add(obj.get_SongsIds().get(p));
                    }
                }
                main_count_limit = titletext.size();

            }

            if (this.server.contains("server3")) {
                titletext.clear();
                imgtext.clear();
                artistnametext.clear();
                songsids.clear();
                obj = new ApiJsonService(server_calling_url);
                obj.fetchNachJSON();
                while (obj.parsingComplete) ;
                main_count_limit = obj.getCountValue();
                for (int p = 0; p < main_count_limit; p++) {
                    String songName = obj.get_names().get(p);
                    String artistName = obj.get_artistNames().get(p);
                    if (songName.contains("cloud") || songName.contains("Cloud") || songName.contains("CLOUD") || artistName.contains("cloud") || artistName.contains("Cloud") || artistName.contains("CLOUD")
                            || songName.contains("Aai Paapi") || songName.contains("aai paapi") || songName.contains("Aai paapi") || songName.contains("paapi") || songName.contains("Paapi") || songName.contains("Aye") || songName.contains("aye") || songName.contains("kismat") || songName.contains("Kismat")
                            || songName.contains("Kismat Konnection") || songName.contains("kismat konnection") || songName.contains("Kismat konnection") || songName.contains("Neeraj Shridhar") || songName.contains("neeraj shridhar") || songName.contains("Neeraj shridhar")) {

                    } else if (songName.contains("MOVE YOUR BODY")) {

                    } else if (songName.contains("move your body") || songName.contains("move") || songName.contains("Move") || songName.contains("MOVE YOUR BODY NOW") || songName.contains("BODY") ||
                            songName.contains("body") || songName.contains("MUST HAVE DANCE COLLECTION") || songName.contains("Bebe Rexha") || songName.contains("BEBE REXHA") || songName.contains("Baby") ||
                            songName.contains("I'm Jealous") || songName.contains("Bebe") || songName.contains("BEBE") || songName.contains("bebe") || songName.contains("Rexha") || songName.contains("rexha") || songName.contains("REXHA")) {

                    } else if (artistName.contains("Aai Paapi") || artistName.contains("aai paapi") || artistName.contains("Aai paapi") || artistName.contains("kismat") || artistName.contains("Kismat Konnection") || artistName.contains("kismat konnection") || artistName.contains("Kismat konnection") || artistName.contains("Kismat") || artistName.contains("Neeraj Shridhar") || artistName.contains("neeraj shridhar") || artistName.contains("Neeraj shridhar")) {

                    } else if (artistName.contains("MOVE YOUR BODY")) {

                    } else if (artistName.contains("move your body") || artistName.contains("move") || artistName.contains("Move") || artistName.contains("MOVE YOUR BODY NOW") || artistName.contains("BODY") ||
                            artistName.contains("body") || artistName.contains("MUST HAVE DANCE COLLECTION") || artistName.contains("Bebe Rexha") || artistName.contains("BEBE REXHA") ||
                            artistName.contains("Baby") || artistName.contains("I'm Jealous") || artistName.contains("Bebe") || artistName.contains("bebe") || artistName.contains("Rexha") || artistName.contains("BEBE") || artistName.contains("rexha")) {

                    } else if (artistName.contains("REXHA")) {

                    } else {
                        titletext.add(songName);
                        imgtext.add(obj.get_images().get(p));
                        songsids.add(obj.get_SongsIds().get(p));
                        artistnametext.add(artistName);

                    }
                }
                main_count_limit = songsids.size();
            }
            if (this.server.contains("server4")) {
                titletext.clear();
                imgtext.clear();
                artistnametext.clear();
                songsids.clear();
                obj = new ApiJsonService(server_calling_url);
                obj.fetchMguiJSON();
                while (obj.parsingComplete) ;
                main_count_limit = obj.getCountValue();
                for (int p = 0; p < main_count_limit; p++) {
                    if (obj.get_SongsIds().get(p).contains("http")) {
                        String songName = obj.get_names().get(p);
                        String artistName = obj.get_artistNames().get(p);
                        if (songName.contains("cloud") || songName.contains("Cloud") || songName.contains("CLOUD") || artistName.contains("cloud") || artistName.contains("Cloud") || artistName.contains("CLOUD")
                                || songName.contains("Aai Paapi") || songName.contains("aai paapi") || songName.contains("Aai paapi") || songName.contains("paapi") || songName.contains("Paapi") || songName.contains("Aye") || songName.contains("aye") || songName.contains("kismat") || songName.contains("Kismat")
                                || songName.contains("Kismat Konnection") || songName.contains("kismat konnection") || songName.contains("Kismat konnection") || songName.contains("Neeraj Shridhar") || songName.contains("neeraj shridhar") || songName.contains("Neeraj shridhar")) {

                        } else if (songName.contains("MOVE YOUR BODY")) {

                        } else if (songName.contains("move your body") || songName.contains("move") || songName.contains("Move") || songName.contains("MOVE YOUR BODY NOW") || songName.contains("BODY") ||
                                songName.contains("body") || songName.contains("MUST HAVE DANCE COLLECTION") || songName.contains("Bebe Rexha") || songName.contains("BEBE REXHA") || songName.contains("Baby") ||
                                songName.contains("I'm Jealous") || songName.contains("Bebe") || songName.contains("BEBE") || songName.contains("bebe") || songName.contains("Rexha") || songName.contains("rexha") || songName.contains("REXHA")) {

                        } else if (artistName.contains("Aai Paapi") || artistName.contains("aai paapi") || artistName.contains("Aai paapi") || artistName.contains("kismat") || artistName.contains("Kismat Konnection") || artistName.contains("kismat konnection") || artistName.contains("Kismat konnection") || artistName.contains("Kismat") || artistName.contains("Neeraj Shridhar") || artistName.contains("neeraj shridhar") || artistName.contains("Neeraj shridhar")) {

                        } else if (artistName.contains("MOVE YOUR BODY")) {

                        } else if (artistName.contains("move your body") || artistName.contains("move") || artistName.contains("Move") || artistName.contains("MOVE YOUR BODY NOW") || artistName.contains("BODY") ||
                                artistName.contains("body") || artistName.contains("MUST HAVE DANCE COLLECTION") || artistName.contains("Bebe Rexha") || artistName.contains("BEBE REXHA") ||
                                artistName.contains("Baby") || artistName.contains("I'm Jealous") || artistName.contains("Bebe") || artistName.contains("bebe") || artistName.contains("Rexha") || artistName.contains("BEBE") || artistName.contains("rexha")) {

                        } else if (artistName.contains("REXHA")) {

                        } else {
                            titletext.add(songName);
                            imgtext.add(obj.get_images().get(p));
                            songsids.add(obj.get_SongsIds().get(p));
                            artistnametext.add(artistName);

                        }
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


    class GettingTrackUrl extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            try {
                obj = new ApiJsonService(server_calling_url);
                if (Music2.this.server.contains("server5"))
                    obj.fetchChiaTrack();
                if (Music2.this.server.contains("server3"))
                    obj.fetchNachTrack();

                while (obj.parsingComplete) ;
                final_url = obj.file_link;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean gotolink) {
            dismissProgressDialog();
            new DownloadFileAsync().execute(final_url);
        }
    }


    /////Loading Track
    class LoadingSong extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            try {
                obj = new ApiJsonService(server_calling_url);
                if (Music2.this.server.contains("server5"))
                    obj.fetchChiaTrack();
                if (Music2.this.server.contains("server3"))
                    obj.fetchNachTrack();

                while (obj.parsingComplete) ;
                final_url = obj.file_link;

                final ListModel songModel = PlayerConstants.CustomListViewValuesArr.get(PlayerConstants.SONG_NUMBER);

                isServiceRunning = UtilFunctions.isServiceRunning(MusicService.class.getName(),
                        getApplicationContext());
                if (isServiceRunning) {
                    Intent i = new Intent(getApplicationContext(), MusicService.class);
                    stopService(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean gotolink) {
            if (isConnected()) {
                dismissProgressDialog();
                Intent objIntent = new Intent(getApplicationContext(), MusicPlayer.class);
                objIntent.putExtra("song", final_url);
                objIntent.putExtra("name", title);
                objIntent.putExtra("image", img);
                objIntent.putExtra("author", author_name);
                objIntent.putExtra("url", "jamendo");
                objIntent.putExtra("song_id", songid);
                startActivity(objIntent);
                overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
            }
        }

    }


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

    public void setSearchtollbar() {
        searchtollbar = findViewById(R.id.searchtoolbar);
        if (searchtollbar != null) {
            searchtollbar.inflateMenu(R.menu.menu_search);
            search_menu = searchtollbar.getMenu();
            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else {
                        searchtollbar.setVisibility(View.GONE);
                    }
                }
            });
            item_search = search_menu.findItem(R.id.action_filter_search);
            MenuItemCompat.setOnActionExpandListener(item_search, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else {
                        searchtollbar.setVisibility(View.GONE);
                    }
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }
            });
            initSearchView();
        } else {
            Log.d("toolbar", "setSearchtollbar: NULL");
        }
    }

    ///////////Search View Setup
    public void initSearchView() {
        SearchView searchView = (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSubmitButtonEnabled(false);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close);

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("Search...");
        searchEditText.setHintTextColor(Color.DKGRAY);
        searchEditText.setTextColor(getResources().getColor(R.color.black));

        final AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        autoSuggestAdapter = new AutoSuggestAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        searchTextView.setThreshold(2);
        searchTextView.setAdapter(autoSuggestAdapter);
        searchTextView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String selected = (String) parent.getItemAtPosition(position);
                        searchTextView.setText("" + selected);
                        String query_string = Uri.encode(selected);
                        if (isConnected()) {
                            if (Music2.this.server.contains("server5")) {
                                replcefunchiasearch();
                                server_calling_url = server_calling_url + query_string + "&code=YOUR_API_CODE&per_page=100";
                                new LoadingLoc().execute();
                            }
                            if (Music2.this.server.contains("server3")) {
                                replcefunnachsearch();
                                server_calling_url = server_calling_url + query_string;
                                new LoadingLoc().execute();
                            }
                            if (Music2.this.server.contains("server4")) {
                                replcefunnachsearch();
                                server_calling_url = (getResources().getString(R.string.mgui)) + query_string + "&type=2&rows=100";
                                new LoadingLoc().execute();
                            }
                            searchView.clearFocus();
                        } else {
                            Toast toast = Toast.makeText(Music2.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
        );

        Field mCursorDrawableRes = null;
        try {
            mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_cursor);

        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (isConnected()) {
                    String queryString = searchTextView.getText().toString();
                    if (query.isEmpty()) {
                        Toast.makeText(Music2.this, getResources().getString(R.string.emptysearch), Toast.LENGTH_LONG).show();
                    } else {
                        String query_string = Uri.encode(queryString);
                        if (Music2.this.server.contains("server5")) {
                            replcefunchiasearch();
                            server_calling_url = server_calling_url + query_string + "&code=YOUR_API_CODE&per_page=100";
                            new LoadingLoc().execute();
                        }
                        if (Music2.this.server.contains("server3")) {
                            replcefunnachsearch();
                            server_calling_url = server_calling_url + query_string;
                            new LoadingLoc().execute();
                        }
                        if (Music2.this.server.contains("server4")) {
                            replcefunnachsearch();
                            server_calling_url = (getResources().getString(R.string.mgui)) + query_string + "&type=2&rows=100";
                            new LoadingLoc().execute();
                        }

                    }
                    searchView.clearFocus();
                } else {
                    Toast toast = Toast.makeText(Music2.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void circleReveal(final int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {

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
                if (!isShow) {
                    super.onAnimationEnd(animation);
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

    private void makeApiCall(String text) {
        ApiCall.make(this, text, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // suggestions are the second element of the response array
                List<String> stringList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONArray jsonArray1 = jsonArray.getJSONArray(1);
                    {
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            stringList.add(jsonArray1.getString(i));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                autoSuggestAdapter.setData(stringList);
                autoSuggestAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        UnityAds.removeListener(myAdsListener);
        dismissProgressDialog();
        super.onDestroy();
    }


    class LoadingLoc extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            notrack_imge.setVisibility(View.INVISIBLE);
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            try {
                final String server_calling_url = (getResources().getString(R.string.loc));
                obj = new ApiJsonService(server_calling_url);
                obj.fetchLoc();
                while (obj.parsingComplete) ;
                location = obj.location;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean gotolink) {
            dismissProgressDialog();
            try {
                if (location.contains("IN") || location.equals("IN") || location.contains("RU") || location.equals("RU") || location.contains("JP") || location.equals("JP") || location.contains("HK") || location.equals("HK") || location.isEmpty()
                        || location.equals("null") || countrycode.contains("in") || countrycode.contains("IN") || locale.contains("IN") || locale.contains("in") || countrycode.contains("ru") || countrycode.contains("RU") || locale.contains("RU") || locale.contains("ru")
                        || countrycode.contains("jp") || countrycode.contains("JP") || locale.contains("JP") || locale.contains("jp") || countrycode.contains("hk") || countrycode.contains("HK") || locale.contains("HK") || locale.contains("hk")) {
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

    class LoadingData extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            try {
                if (isConnected()) {
                    getListData();
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(Music2.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean gotolink) {
            setListData();
            dismissProgressDialog();

        }

    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            ApplovinAd();
        }
    }

    public void startapp_ad() {
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                if (UnityAds.isInitialized()) {
                    UnityAds.load(interstitialAdPlacement);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    }, 2000);
                } else {
                    final Handler handleris = new Handler();
                    handleris.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UnityAds.load(interstitialAdPlacement);
                            handleris.postDelayed(new Runnable() {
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

    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(interstitialAdPlacement)) {
            UnityAds.show(Music2.this, interstitialAdPlacement);
        }
    }

    public void StartAppBannerAd(RelativeLayout ad_layout) {
        Banner banner = new Banner(this);
        ad_layout.addView(banner);
        banner.setBannerListener(new BannerListener() {

            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {

            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {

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

    protected void setStatusBarGradiant(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.snack_bar_green));
            window.setBackgroundDrawableResource(R.color.snack_bar_green);
        }
    }

}
