/*
 * Shows a screen of search-server buttons that each open a music screen, passing a server name,
 * the network country code and the locale country, once connectivity and the country code pass a
 * check. onCreate starts three ad SDKs and a StartApp banner, reads a back-press counter from
 * private preferences, and reads the country values once, so every click uses those stored values.
 * Interstitials run as a fallback chain: ApplovinAd falls back to startapp_ad when loading fails,
 * and startapp_ad falls back to Unity Ads. onBackPressed enters that chain at startapp_ad on every
 * second press, and the count is kept between launches.
 */
package com.drasazo.songs.music.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Locale;

public class ServersSearch extends AppCompatActivity {

    /**
     * Holds the StartApp banner that StartAppBannerAd adds in onCreate.
     */
    RelativeLayout bannerLayout;
    Button search_btn1,search_btn2,search_btn3,search_btn4,search_btn5;
    /**
     * Only countryCodeValue gets an initial value; locale stays null if the locale lookup throws,
     * and is then passed as a null extra.
     */
    String locale,countryCodeValue = "";
    //Adding AppLovinInterstitialAd
    private AppLovinAd currentAd;
    /**
     * Created in onCreate; ApplovinAd shows each received ad through this dialog, so it must not
     * be called before onCreate.
     */
    private AppLovinInterstitialAdDialog interstitialAd;

    //Adding Start App
    private StartAppAd startAppAd = new StartAppAd(this);

    //Adding Unity Ads
    private String interstitialAdPlacement = "Interstitial";

    /**
     * Private preferences file and key that hold the back-press counter between launches.
     */
    private final String PREFERENCE_NAME = "preference_search_servers";
    private final String COUNTER_ADS_BACK = "ad_counter_back";
    private int mAdCounter_back = 0;
    /**
     * Kept as a field so onBackPressed can write the counter without reopening the preferences; it
     * is null until onCreate runs.
     */
    SharedPreferences.Editor editor;

    /**
     * The same instance is added in onCreate and removed in onDestroy, so both calls must use this
     * field.
     */
    UnityAdsListener myAdsListener = new UnityAdsListener();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView and changes only the window, not the layout.
        setStatusBarGradiant(this);

        setContentView(R.layout.search_servers);

        //Storing the data in preferences...
        SharedPreferences sharedpreferences = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        //Loading the preferences data
        mAdCounter_back = sharedpreferences.getInt(COUNTER_ADS_BACK, 0);

        //Initializing AppLovin SDK with the context
        AppLovinSdk.initializeSdk(this);

        //Creating Interstitial AppLovinInterstitialAd
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        // Records AppLovin user consent as given before any AppLovin ad is requested.
        AppLovinPrivacySettings.setHasUserConsent(true,this);

        //Inititalizing StartApp
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);

        StartAppAd.disableSplash();

        // Records StartApp consent as granted, stamped with the current time in milliseconds.
        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);

        //Adding Unity ADs
        UnityAds.addListener(myAdsListener);

        //Initialize Unity ADs
        UnityAds.initialize(this, getResources().getString(R.string.unity_id));

        // The layout must hold a bannerAd view, or StartAppBannerAd receives null.
        bannerLayout = findViewById(R.id.bannerAd);

        //Banner Ads
        StartAppBannerAd(bannerLayout);

        search_btn1 = findViewById(R.id.search_btn1);
        search_btn3 = findViewById(R.id.search_btn3);
        search_btn5 = findViewById(R.id.search_btn5);

        try{
            // The local variable hides the field, so the next line needs this. to store the
            // country, for example "US".
            Locale locale = getResources().getConfiguration().locale;
            this.locale = locale.getCountry();

            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            // On devices without a SIM or network the value may be empty, which the button checks
            // treat as a blocked region; without a telephony service it stays empty.
            this.countryCodeValue = manager.getNetworkCountryIso();

        }
        catch(NullPointerException e){
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }


        // Opens Music3 with server1; the other two buttons repeat the same checks but open Music2.
        search_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    // The match is by substring, in all-lower or all-upper case only. Example:
                    // "us" passes and opens the screen; "ru", "", or the literal text "null" shows
                    // the error toast instead.
                    if (countryCodeValue.isEmpty() || countryCodeValue.equals("null") || countryCodeValue.contains("in") || countryCodeValue.contains("IN") || countryCodeValue.contains("ru") || countryCodeValue.contains("RU") || countryCodeValue.contains("jp") || countryCodeValue.contains("JP") || countryCodeValue.contains("HK") || countryCodeValue.contains("hk")) {
                        Toast.makeText(ServersSearch.this, "Sorry Error Found!!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent servers = new Intent(ServersSearch.this, Music3.class);
                        servers.putExtra("server", "server1");
                        // Marks the launch as having no query, in the same way for every button.
                        servers.putExtra("queryserver", "noquery");
                        servers.putExtra("countrycode", countryCodeValue);
                        servers.putExtra("locale", locale);
                        startActivity(servers);
                        // Must follow startActivity so the slide animation applies to this
                        // transition.
                        overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
                    }
                } else {
                    // Offline case: a centred long toast with the internet string, and nothing is
                    // launched.
                    Toast toast = Toast.makeText(ServersSearch.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // Same flow as the first button, but it sends server3 to Music2.
        search_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    if (countryCodeValue.isEmpty() || countryCodeValue.equals("null") || countryCodeValue.contains("in") || countryCodeValue.contains("IN") || countryCodeValue.contains("ru") || countryCodeValue.contains("RU") || countryCodeValue.contains("jp") || countryCodeValue.contains("JP") || countryCodeValue.contains("HK") || countryCodeValue.contains("hk")) {
                        Toast.makeText(ServersSearch.this, "Sorry Error Found!!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent servers = new Intent(ServersSearch.this, Music2.class);
                        servers.putExtra("server", "server3");
                        servers.putExtra("queryserver", "noquery");
                        servers.putExtra("countrycode", countryCodeValue);
                        servers.putExtra("locale", locale);
                        startActivity(servers);
                        overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
                    }
                } else {
                    Toast toast = Toast.makeText(ServersSearch.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0, 0);
                    toast.show();
                }
            }
        });

        // Same flow again, sending server5 to Music2.
        search_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    if (countryCodeValue.isEmpty() || countryCodeValue.equals("null") || countryCodeValue.contains("in") || countryCodeValue.contains("IN") || countryCodeValue.contains("ru") || countryCodeValue.contains("RU") || countryCodeValue.contains("jp") || countryCodeValue.contains("JP") || countryCodeValue.contains("HK") || countryCodeValue.contains("hk")) {
                        Toast.makeText(ServersSearch.this, "Sorry Error Found!!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent servers = new Intent(ServersSearch.this, Music2.class);
                        servers.putExtra("server", "server5");
                        servers.putExtra("queryserver", "noquery");
                        servers.putExtra("countrycode", countryCodeValue);
                        servers.putExtra("locale", locale);
                        startActivity(servers);
                        overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
                    }
                } else {
                    Toast toast = Toast.makeText(ServersSearch.this, getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0, 0);
                    toast.show();
                }
            }
        });
    }

    //Change the colour of the status bar
    protected void setStatusBarGradiant(Activity activity) {
        // Status bar colour can only be set from Lollipop on; older devices keep their default
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar and the window background get the same green, so the area behind the
            // bar matches.
            window.setStatusBarColor(activity.getResources().getColor(R.color.snack_bar_green));
            window.setBackgroundDrawableResource(R.color.snack_bar_green);
        }
    }

    public boolean isConnected(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, which the check turns into false before
        // calling isConnected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The banner is attached before its listener; all four callbacks are empty, so banner events
     * change nothing on this screen.
     */
    public void StartAppBannerAd(RelativeLayout layout){
        Banner banner = new Banner(this);
        layout.addView(banner);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {}
            @Override
            public void onFailedToReceiveAd(View view) {}
            @Override
            public void onImpression(View view) {}
            @Override
            public void onClick(View view) {}
        });
    }

    public void ApplovinAd(){
        // The SDK is taken with the application context, while the dialog shown later was created
        // with the activity.
        final AppLovinSdk sdk = AppLovinSdk.getInstance(getApplicationContext());
        // Loading is asynchronous; exactly one of the two callbacks below continues the flow.
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                currentAd = appLovinAd;

                // Show your ad
                interstitialAd.showAndRender(currentAd);
            }

            @Override
            public void failedToReceiveAd(int i) {
                // The failure code is ignored; any load failure moves on to the StartApp step.
                startapp_ad();
            }
        });
    }

    public void startapp_ad(){
        // Loads in automatic mode on the shared instance; each call starts a fresh load.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // On success the loaded ad is handed to StartApp's back-press hook rather than to
                // a show call.
                startAppAd.onBackPressed();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

                // If Unity is ready, the ad loads now and shows 2 seconds later. If not, the chain
                // first waits 2 seconds, then loads and shows 2 seconds after that, 4 seconds in
                // total.
                if (UnityAds.isInitialized()) {
                    // If Application ID is correct and Unity Ads service is operational, load an ad
                    UnityAds.load(interstitialAdPlacement);

                    //Showing the Unity Ads after 2 Seconds
                    Handler handlerUnity = new Handler();
                    handlerUnity.postDelayed(new Runnable() {
                        @Override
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

                            //Showing the Unity Ads after 2 Seconds
                            Handler handlerUnity = new Handler();
                            handlerUnity.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DisplayInterstitialAd();
                                }
                            }, 2000);
                        }
                    }, 2000); // 2000ms delay
                }
            }
        });
    }

    private void DisplayInterstitialAd() {
        // An ad that is not ready yet is dropped, with no retry.
        if(UnityAds.isReady(interstitialAdPlacement)){
            UnityAds.show(ServersSearch.this, interstitialAdPlacement);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so Unity errors after this point no
        // longer start AppLovin loads for this screen.
        UnityAds.removeListener(myAdsListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //Increasing the counter value on every call
        mAdCounter_back++;

        // Example: a stored 1 becomes 2, so an ad starts and the counter resets to 0. A stored 0
        // becomes 1, so no ad starts and 1 is saved.
        if (mAdCounter_back % 2 == 0){
            mAdCounter_back = 0;
            startapp_ad();
        }

        editor.putInt(COUNTER_ADS_BACK, mAdCounter_back);
        // commit writes synchronously, so the count survives even though the activity finishes
        // right after.
        editor.commit();

        // The activity finishes here while any ad load started above carries on asynchronously.
        super.onBackPressed();
        overridePendingTransition(R.anim.finish_left_to_right, R.anim.finish_right_to_left);
    }

    /**
     * Only the error callback acts; ready, start and finish events are ignored.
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
            // A Unity Ads error starts the chain again at AppLovin, so AppLovin, StartApp and
            // Unity each act as a fallback for the one before, until onDestroy removes this
            // listener.
            ApplovinAd();
        }
    }
}
