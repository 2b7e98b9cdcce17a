package com.drasazo.songs.music.downloader;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasazo.songs.music.downloader.Constants.PlayerConstants;
import com.drasazo.songs.music.downloader.MusicPlayer.MusicService;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device and the outside world give the app here: the stub server for its services, a
 * connected network (Robolectric's default), a SIM network country, the permissions the user
 * granted, and Picasso's provider, which
 * a device creates from the manifest.
 */
public class AppHost {

    /**
     * One stub server for the whole test run, started once; each test resets its country and
     * reports.
     */
    static StubServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static void start(String simCountry) throws IOException {
        // the screens of an earlier test are closed
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
        opened.clear();
        if (server == null) {
            server = new StubServer("US");
            server.start();
        }
        server.country = "US";
        server.reports.clear();
        // a new app process: nothing listed yet
        PlayerConstants.CustomListValuesSearchTracks.clear();
        PlayerConstants.CustomListViewValuesArr.clear();
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country the test passes, such as "us".
        shadowOf(telephony).setNetworkCountryIso(simCountry);
        // Granted up front, so no permission prompt interrupts the screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // On a device the manifest registers this provider, and that is how Picasso gets its
        // context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.drasazo.songs.music.downloader.com.squareup.picasso");
    }

    /** Opens a screen as the system does for an intent that starts it. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume, so it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Does what the system does with the app's last service start: runs MusicService for it, and
     * reports it running. The media player decodes the song as one of the given length.
     */
    static ServiceController<MusicService> runStartedService(int songMillis) {
        // The next start intent the app issued that hasn't been taken yet. With none, start is
        // null and the next line fails.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Registered before the service sets its data source, because the shadow player needs this
        // to prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(start.getStringExtra("song")),
                new ShadowMediaPlayer.MediaInfo(songMillis, 0));
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the running list with MusicService alone, so isServiceRunning sees it.
        shadowOf(manager).setServices(Collections.singletonList(running));
        return service;
    }

    /** Runs the main looper, letting background work go on, until the condition holds or 10 s pass. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 25 ms make the 10 s limit.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // a frame or two, for the layout of what changed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The texts of the shown text views under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and their children are skipped, INVISIBLE ones too, such as
        // MusicCustomAdapter's empty row.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
