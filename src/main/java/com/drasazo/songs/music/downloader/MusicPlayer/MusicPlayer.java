/*
 * Screen for playing one song: it reads the song, title, cover, author, url and id from the
 * launching intent, shows them, and starts MusicService if it is not already running. Views and
 * song data live in public static fields so static helpers such as changeUI, changeButton and
 * updateProgressBar can refresh the screen without an instance. A self-reposting Runnable on
 * PlayerConstants.PROGRESSBAR_HANDLER keeps the time labels and seek bar in step with
 * MusicService.mp, and seek bar drags pause that loop, seek and restart it. The download button
 * checks storage permission and connectivity, counts downloads in shared preferences to show an
 * interstitial every third time, and queues the file with DownloadManager. Interstitials fall back
 * in a chain from AppLovin to StartApp to Unity Ads, and a Unity error goes back to AppLovin.
 */
package com.drasazo.songs.music.downloader.MusicPlayer;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.audiofx.AudioEffect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer;
import com.drasazo.songs.music.downloader.Constants.Constants;
import com.drasazo.songs.music.downloader.Constants.PlayerConstants;
import com.drasazo.songs.music.downloader.R;
import com.drasazo.songs.music.downloader.generic.SharedPreferencesManager;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class MusicPlayer extends Activity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Held statically so changeButton, a static method, can swap which of play and pause is
     * visible.
     */
    static ImageButton btnPlay, btnPause, equilizer_btn;
    public static CircleLineVisualizer mVisualizer;
    ImageView download_btn;
    Intent incomingintent;
    /**
     * Reset to 0 each time a download task finishes.
     */
    static int var;
    public static ImageView songcover_small;
    public static TextView textNowPlaying, authot_textView, textDuration, textBufferDuration;
    public static Context context;
    private static final int MY_PERMISSIONS_REQUEST = 100;
    public static String playsting, imgname, song_name, song_id, author_name, songurl = "nourl";
    public static SeekBar progressBar;
    private ProgressDialog mProgressDialog;
    public static ProgressDialog pDialog;
    SharedPreferences.Editor editor;
    /**
     * Reads the player's total and current position, writes both as timers and sets the seek bar,
     * then reposts itself 100 ms later, so once started it runs until removeCallbacks removes it.
     * If anything throws before the repost, such as a null MusicService.mp, the exception is
     * printed and the loop stops until updateProgressBar starts it again.
     */
    static Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {
                long totalDuration = MusicService.mp.getDuration();
                long currentDuration = MusicService.mp.getCurrentPosition();
                textDuration.setText(Controls.milliSecondsToTimer(totalDuration));
                textBufferDuration.setText(Controls.milliSecondsToTimer(currentDuration));
                int progress = Controls.getProgressPercentage(currentDuration, totalDuration);
                progressBar.setProgress(progress);
                PlayerConstants.PROGRESSBAR_HANDLER.postDelayed(this, 100);
                publishProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public void publishProgress(Integer b) {
        }
    };

    /**
     * Filled by LoadingSong, onResume and onBackPressed from UtilFunctions.isServiceRunning, and
     * decides whether the service must be started, the UI refreshed or the service stopped.
     */
    boolean isServiceRunning;

    //region Applovin

    private AppLovinAd currentAd;

    /**
     * Created in onCreate and used by ApplovinAd to render the loaded ad, so ApplovinAd must not
     * run before onCreate.
     */
    private AppLovinInterstitialAdDialog interstitialAd;
    //endregion

    //region Startapp

    private StartAppAd startAppAd = new StartAppAd(this);
    //endregion


    //region Unity
    private String interstitialAdPlacement = "Interstitial";
    //endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window colours are set before the layout is inflated.
        setStatusBarGradiant(this);
        setContentView(R.layout.audio_player);

        //region Applovin
        AppLovinSdk.initializeSdk(this);

        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        // Consent is set to true on every launch, not read from the user.
        AppLovinPrivacySettings.setHasUserConsent(true, this);
        //endregion

        //region StartApp
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        //endregion

        //region Unity
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(this, getResources().getString(R.string.unity_id));
        UnityAds.setListener(unityAdsListener);
        //endregion
        context = this;
        // Runs last, after context is set and the ad SDKs are started, because it inflates nothing
        // but binds views and starts the song load.
        init();
    }

    private void init() {
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");

            // Extras are read before getViews because getViews checks songurl to decide whether
            // the download button shows. A missing extra leaves the field null, and a later
            // contains call on it throws.
            incomingintent = getIntent();
            equilizer_btn = findViewById(R.id.equilizer_btn);
            mVisualizer = findViewById(R.id.blast);
            playsting = incomingintent.getStringExtra("song");
            song_name = incomingintent.getStringExtra("name");
            imgname = incomingintent.getStringExtra("image");
            songurl = incomingintent.getStringExtra("url");
            author_name = incomingintent.getStringExtra("author");
            song_id = incomingintent.getStringExtra("song_id");


            // getViews must finish before setListeners, which dereferences the view fields it
            // fills.
            getViews();
            setListeners();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only on API 21 and above, where setStatusBarColor exists, the status bar and window
     * background are painted snack_bar_green; older versions keep the theme's colours.
     */
    protected void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.snack_bar_green));
            window.setBackgroundDrawableResource(R.color.snack_bar_green);
        }
    }

    private void setListeners() {

        progressBar.setOnSeekBarChangeListener(MusicPlayer.this);
        textNowPlaying.setText(song_name);
        authot_textView.setText(author_name);

        String ccurl = "CC Licence:" + getResources().getString(R.string.ccurl);
        SpannableString spanntext = new SpannableString(ccurl);

        // The prefix "CC Licence:" is 11 characters long, so the underline starts right after the
        // colon and covers only the licence url text.
        int underlineStart = 11;
        spanntext.setSpan(new UnderlineSpan(), underlineStart, spanntext.length(), 0);

        equilizer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                    // Opens the system audio effect panel with request code 160; when no app
                    // handles the action, the launch throws and a toast says no equalizer is
                    // present.
                    startActivityForResult(intent, 160);
                } catch (Exception e) {
                    Toast.makeText(MusicPlayer.this, R.string.no_equalizer, Toast.LENGTH_LONG).show();
                }
            }
        });
        try {
            // Cover names containing "noimagefound" or "no_cover" load the bundled music_play
            // drawable directly; any other value is loaded as an image path or url, with
            // music_play as placeholder and error image.
            if (imgname.contains("noimagefound") || imgname.contains("no_cover")) {
                Picasso.get().load(R.drawable.music_play).placeholder(R.drawable.music_play).error(R.drawable.music_play).into(songcover_small);
            } else {
                Picasso.get().load(imgname).placeholder(R.drawable.music_play).error(R.drawable.music_play).into(songcover_small);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Shows the loading dialog, then starts the service when needed.
        new LoadingSong().execute();
        btnPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Controls.pauseControl(getApplicationContext());
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Controls.playControl(getApplicationContext());
            }
        });

        download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without storage permission the click only asks for it and returns;
                    // onRequestPermissionsResult repeats the click after a grant.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                        // the download goes on in onRequestPermissionsResult once it is granted
                        return;
                    }

                }
                if (isConnected()) {

                    //region Show Ads after 3 Download
                    Constants.ADS_DOWNLOAD = SharedPreferencesManager.getSomeIntValue(MusicPlayer.this, getResources().getString(R.string.pref_add_download));
                    // The stored counter is read, set to 0 if it equals -4 and otherwise
                    // incremented, then saved. Example: a stored 2 becomes 3, which shows an ad
                    // and saves 0, so the next three downloads count 1, 2, 3 again.
                    if (Constants.ADS_DOWNLOAD == -4) {
                        Constants.ADS_DOWNLOAD = 0;
                    } else {
                        Constants.ADS_DOWNLOAD++;
                    }
                    SharedPreferencesManager.setSomeIntValue(MusicPlayer.this, getResources().getString(R.string.pref_add_download), Constants.ADS_DOWNLOAD);
                    if (Constants.ADS_DOWNLOAD == 3) {
                        Constants.ADS_DOWNLOAD = 0;
                        ApplovinAd();
                        SharedPreferencesManager.setSomeIntValue(MusicPlayer.this, getResources().getString(R.string.pref_add_download), Constants.ADS_DOWNLOAD);
                    }
                    //endregion
                    new DownloadFileAsync().execute(playsting);
                } else {
                    Toast toast = Toast.makeText(MusicPlayer.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
                    toast.show();

                }
            }
        });
    }

    /**
     * Checks on a background thread whether MusicService is running and clears the paused flag,
     * then on the UI thread starts the service if needed.
     */
    class LoadingSong extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Marking the song as not paused before the service starts makes changeButton show
                // the pause button.
                PlayerConstants.SONG_PAUSED = false;
                isServiceRunning = UtilFunctions.isServiceRunning(
                        MusicService.class.getName(), getApplicationContext());
            } catch (Exception e) {
            }
            // The Boolean result is never read; onPostExecute relies on isServiceRunning instead.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            // The dialog is dismissed first so it goes away even when the code below throws.
            dismissProgressDialog();
            try {
                if (!isServiceRunning) {
                    // The service receives the song under "song" and the title under "songname";
                    // when a service is already running, it is left alone and keeps its current
                    // song.
                    Intent serviceC = new Intent(getApplicationContext(),
                            com.drasazo.songs.music.downloader.MusicPlayer.MusicService.class);
                    serviceC.putExtra("song", playsting);
                    serviceC.putExtra("songname", song_name);
                    startService(serviceC);
                }
                if (imgname.contains("noimagefound") || imgname.contains("no_cover")) {
                    Picasso.get().load(R.drawable.music_play).placeholder(R.drawable.music_play).error(R.drawable.music_play).into(songcover_small);
                } else {
                    Picasso.get().load(imgname).placeholder(R.drawable.music_play).error(R.drawable.music_play).into(songcover_small);
                }
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request with at least one result is handled; an empty result array, as
        // from a cancelled request, does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST && grantResults.length > 0) {
            switch (requestCode) {
                case MY_PERMISSIONS_REQUEST:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Re-runs the download button's handler, which now passes the permission
                        // check and continues to the connectivity check and the download.
                        download_btn.performClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void getViews() {
        try {
            download_btn = findViewById(R.id.download_btn);
            btnPause = findViewById(R.id.btnPause);
            songcover_small = findViewById(R.id.songs_cover_one);
            btnPlay = findViewById(R.id.btnPlay);
            textNowPlaying = findViewById(R.id.textNowPlaying);
            authot_textView = findViewById(R.id.songs_artist_name);
            progressBar = findViewById(R.id.progressBar);
            textBufferDuration = findViewById(R.id.textBufferDuration);
            textDuration = findViewById(R.id.textDuration);
            // Any url containing "local" hides the download button, so the equals test adds no
            // further case; a null songurl throws here and the NullPointerException is printed.
            if (songurl.equals("local") || songurl.contains("local")) {
                download_btn.setVisibility(View.INVISIBLE);
            } else {
                download_btn.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On each return to the screen, the title and cover are refreshed only if the service
            // is running, while the play and pause buttons are always synced to SONG_PAUSED.
            isServiceRunning = UtilFunctions.isServiceRunning(
                    MusicService.class.getName(), getApplicationContext());
            if (isServiceRunning) {
                updateUI();
            }
            changeButton();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that refreshes title, cover and button state together.
     */
    public static void changeUI() {
        updateUI();
        changeButton();
    }

    /**
     * Exactly one of pause and play is visible: pause while playing, play while paused.
     */
    public static void changeButton() {
        if (PlayerConstants.SONG_PAUSED) {
            btnPause.setVisibility(View.GONE);
            btnPlay.setVisibility(View.VISIBLE);
        } else {
            btnPause.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the title from the list entry at PlayerConstants.SONG_NUMBER but keeps author_name
     * from the intent. The two try blocks are separate so a failure drawing the old cover still
     * lets the second block load the new one.
     */
    private static void updateUI() {
        try {
            String songTitle = PlayerConstants.CustomListViewValuesArr.get(PlayerConstants.SONG_NUMBER).getTitle();
            textNowPlaying.setText(songTitle);
            authot_textView.setText(author_name);
            if (imgname.contains("noimagefound") || imgname.contains("no_cover")) {
                Picasso.get().load(R.drawable.music_play).placeholder(R.drawable.music_play).error(R.drawable.music_play).into(songcover_small);
            } else {
                Picasso.get().load(imgname).placeholder(R.drawable.music_play).error(R.drawable.music_play).into(songcover_small);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // imgname is replaced with the current list entry's image, so later refreshes and
            // LoadingSong use that image instead of the intent's.
            imgname = PlayerConstants.CustomListViewValuesArr.get(PlayerConstants.SONG_NUMBER).getImage();
            if (imgname.contains("noimagefound") || imgname.contains("no_cover")) {
                Picasso.get().load(R.drawable.music_play).placeholder(R.drawable.music_play).error(R.drawable.music_play).into(songcover_small);
            } else {
                Picasso.get().load(imgname).placeholder(R.drawable.music_play).error(R.drawable.music_play).into(songcover_small);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return (networkInfo != null && networkInfo.isConnected());
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromTouch) {

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        try {
            // Stops the update loop while the user drags, so it does not overwrite the thumb
            // position.
            PlayerConstants.PROGRESSBAR_HANDLER.removeCallbacks(mUpdateTimeTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            PlayerConstants.PROGRESSBAR_HANDLER.removeCallbacks(mUpdateTimeTask);
            int totalDuration = MusicService.mp.getDuration();
            // Controls.progressToTimer turns the seek bar value back into a position in the track
            // using the total duration.
            int currentPosition = Controls.progressToTimer(seekBar.getProgress(), totalDuration);
            MusicService.mp.seekTo(currentPosition);
            // Restarts the update loop, which the drag stopped.
            updateProgressBar();
            // Also posts the new position as message 0 to the progress handler.
            PlayerConstants.PROGRESSBAR_HANDLER.sendMessage(PlayerConstants.PROGRESSBAR_HANDLER.obtainMessage(0, currentPosition));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the update loop 100 ms from now; it does not remove an already-posted copy first.
     */
    public static void updateProgressBar() {
        try {
            PlayerConstants.PROGRESSBAR_HANDLER.postDelayed(mUpdateTimeTask, 100);
        } catch (Exception e) {
        }
    }

    private void dismissProgressDialog() {
        // Guards against a null dialog and against dismissing one that is not showing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Only errors are acted on: a Unity Ads error starts the AppLovin attempt, and the other
     * callbacks do nothing.
     */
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

    /**
     * Loads an AppLovin interstitial and shows it as soon as it arrives; a load failure moves on
     * to StartApp.
     */
    public void ApplovinAd() {
        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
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

    public void startapp_ad() {
        // AUTOMATIC lets StartApp pick the ad type. When no ad arrives, Unity Ads is tried
        // instead.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.onBackPressed();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // If Unity Ads is ready, the placement is loaded and a show is tried 5 seconds
                // later. Otherwise the code waits 5 seconds, loads, and waits another 5 before
                // trying, 10 seconds in all.
                if (UnityAds.isInitialized()) {
                    UnityAds.load(interstitialAdPlacement);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    }, 5000);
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
                            }, 5000);
                        }
                    }, 5000);
                }
            }
        });
    }

    private void DisplayInterstitialAd() {
        // Shows the Unity interstitial only if it finished loading; otherwise the attempt ends
        // without any ad.
        if (UnityAds.isReady(interstitialAdPlacement)) {
            UnityAds.show(MusicPlayer.this, interstitialAdPlacement);
        }
    }


    /**
     * Queues a song download with the system DownloadManager, which then downloads the file
     * itself, so this task ends once the request is queued.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Toast.makeText(MusicPlayer.this, "Downloading " + song_name, Toast.LENGTH_LONG).show();
        }


        @Override
        protected String doInBackground(String... aurl) {
            try {
                // new URL rejects a malformed string with an exception that is caught below, so no
                // download is queued.
                Uri uri = Uri.parse(new URL(aurl[0]).toString());
                File sdcard = Environment.getExternalStorageDirectory();
                File folder = new File(sdcard, Constants.DOWNLOAD_DIRECTORY);
                folder.mkdirs();
                // The file name is the song title plus ".mp3" under DOWNLOAD_DIRECTORY on external
                // storage.
                File destination = new File(folder, song_name + ".mp3");
                String folderPath = folder.getCanonicalPath() + File.separator;
                // If the resolved path leaves the download folder, for example when the title
                // contains "../", nothing is queued.
                if (!destination.getCanonicalPath().startsWith(folderPath)) {
                    return null;
                }
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle(song_name + ".mp3");
                request.setDescription(getResources().getString(R.string.app_name));
                request.setDestinationUri(Uri.fromFile(destination));
                request.setVisibleInDownloadsUi(true);
                // The download shows a notification while it runs and after it completes, and
                // appears in the Downloads app.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                DownloadManager downloadManager = (DownloadManager) MusicPlayer.this.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is always null whether or not the request was queued.
            return null;
        }


        @Override
        protected void onPostExecute(String unused) {
            var = 0;
        }
    }

    @Override
    protected void onDestroy() {
        if (mVisualizer != null) {
            // The visualizer is released before the activity goes away.
            mVisualizer.release();
        }
        // Dismissing the dialog here keeps a showing dialog from outliving the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mVisualizer != null)
            mVisualizer.release();
        // Leaving with the back button stops MusicService, and with it playback, unlike leaving
        // any other way.
        isServiceRunning = UtilFunctions.isServiceRunning(
                MusicService.class.getName(), getApplicationContext());
        if (isServiceRunning) {
            Intent serviceC = new Intent(getApplicationContext(), MusicService.class);
            stopService(serviceC);
        }
        super.onBackPressed();
        // Must follow super.onBackPressed so the custom exit animation replaces the default one.
        overridePendingTransition(R.anim.finish_left_to_right, R.anim.finish_right_to_left);
    }

}
