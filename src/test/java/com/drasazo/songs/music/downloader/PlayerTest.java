/*
 * Robolectric tests of playing and downloading search results. Helpers run a search through
 * SearchTest, tap a row, and open MusicPlayer with the intent the row started;
 * AppHost.runStartedService runs the player's service. Downloads are checked through the shadow
 * DownloadManager's queued requests, which are counted and read back in order. The permission test
 * denies storage first, then grants it when each screen asks. timeAndProgressRules checks the
 * Controls time and percentage helpers with plain numbers.
 */
package com.drasazo.songs.music.downloader;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.audiofx.AudioEffect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasazo.songs.music.downloader.MusicPlayer.Controls;
import com.drasazo.songs.music.downloader.MusicPlayer.MusicPlayer;
import com.drasazo.songs.music.downloader.MusicPlayer.MusicService;
import com.drasazo.songs.music.downloader.generic.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The song URL carried by the first result for "Hello"; the playback and download tests
     * compare against it.
     */
    static final String HELLO = "http://127.0.0.1:8765/files/k1.mp3";

    @Before
    public void setUp() throws Exception {
        AppHost.start("us");
    }

    /** Lists the search's results on the screen and taps a view of the first row. */
    static void tapFirstRow(Activity screen, int view) throws InterruptedException {
        // Waiting for the results first makes sure row 0 exists before its child view is looked
        // up.
        SearchTest.results(screen);
        ListView list = screen.findViewById(R.id.list);
        // The view id picks what to tap in the row: rl_parent plays the song, download_btn
        // downloads it.
        list.getChildAt(0).findViewById(view).performClick();
    }

    /** Plays the first result of a server3 search in the player, as the row opens it. */
    static MusicPlayer playFirstResult(String query) throws InterruptedException {
        // search_btn3 leads to a Music2 screen.
        Activity music2 = SearchTest.openServer(R.id.search_btn3);
        // Passing true submits the query at once.
        SearchTest.openSearch(music2).setQuery(query, true);
        tapFirstRow(music2, R.id.rl_parent);
        // The start comes some time after the click, hence the wait; peek leaves the intent in
        // place for getNextStartedActivity on the next line.
        AppHost.waitUntil(() -> shadowOf(music2).peekNextStartedActivity() != null);
        return AppHost.open(MusicPlayer.class, shadowOf(music2).getNextStartedActivity());
    }

    static DownloadManager.Request lastDownload(int count) throws InterruptedException {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // The request is queued off the click, so the test waits for the count to reach the
        // expected total.
        AppHost.waitUntil(() -> downloads.getRequestCount() == count);
        // The wait can end without its condition holding, so the count is asserted again.
        assertEquals(count, downloads.getRequestCount());
        // Requests are indexed from zero, so count - 1 is the newest; lastDownload(3) returns the
        // third.
        return downloads.getRequest(count - 1);
    }

    @Test
    public void resultPlaysInThePlayer() throws Exception {
        MusicPlayer player = playFirstResult("Hello");
        Intent opened = player.getIntent();
        // The row passes the song URL, the author and the cover URL as extras.
        assertEquals(HELLO, opened.getStringExtra("song"));
        assertEquals("Adele", opened.getStringExtra("author"));
        assertEquals("http://127.0.0.1:8765/covers/cover.png", opened.getStringExtra("image"));
        assertEquals("Hello", ((TextView) player.findViewById(R.id.textNowPlaying)).getText().toString());

        // Starts the service with a 200000 ms song, which is 3 min 20 s, hence "3:20" below.
        ServiceController<MusicService> service = AppHost.runStartedService(200000);
        // Three seconds of main-looper time let playback start and the elapsed label update; both
        // 0:02 and 0:03 are accepted, depending on whether the third second has ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(MusicService.mp.isPlaying());
        assertEquals("3:20", ((TextView) player.findViewById(R.id.textDuration)).getText().toString());
        String elapsed = ((TextView) player.findViewById(R.id.textBufferDuration)).getText().toString();
        assertTrue(elapsed, elapsed.matches("0:0[23]"));

        // Pause stops playback and shows the play button; play resumes it and shows pause again.
        // Each click is followed by idle so posted work runs.
        player.findViewById(R.id.btnPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MusicService.mp.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnPlay).getVisibility());
        player.findViewById(R.id.btnPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicService.mp.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnPause).getVisibility());

        SeekBar bar = player.findViewById(R.id.progressBar);
        // Calling the tracking-touch callbacks around setProgress is how a drag on the bar reaches
        // the player.
        player.onStartTrackingTouch(bar);
        bar.setProgress(50);
        player.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        // 50 percent of 200000 ms seeks to 100000 ms, shown as "1:40"; 200 ms of slack allows for
        // playback between the seek and the read.
        assertEquals(100000, MusicService.mp.getCurrentPosition(), 200);
        assertEquals("1:40", ((TextView) player.findViewById(R.id.textBufferDuration)).getText().toString());

        player.onBackPressed();
        // Back asks the service to stop, and the application's shadow records that stop.
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(MusicService.class.getName(), stop.getComponent().getClassName());
        service.destroy();
        // Once the service is destroyed, its static player field is null.
        assertNull(MusicService.mp);
    }

    @Test
    public void resultDownloadsIntoTheAppFolder() throws Exception {
        // Downloads from Music3, reached by tapping the Adele tag.
        Music3 music3 = SearchTest.tapTag("Adele");
        tapFirstRow(music3, R.id.download_btn);
        DownloadManager.Request request = lastDownload(1);
        assertEquals(HELLO, shadowOf(request).getUri().toString());
        // The file is named from the song's title plus .mp3, inside the app's folder; the
        // destination is the assertion message.
        assertTrue(shadowOf(request).getDestination().toString(), shadowOf(request).getDestination().toString().endsWith("/Mp3 Downloader Free/Hello.mp3"));
    }

    @Test
    public void thirdDownloadAsksForAnAdAndTenthAsksToShare() throws Exception {
        // search_btn5 gives another Music2 screen, whose rows have a download button.
        Activity music2 = SearchTest.openServer(R.id.search_btn5);
        SearchTest.openSearch(music2).setQuery("Perfect", true);
        for (int i = 1; i <= 3; i++) {
            tapFirstRow(music2, R.id.download_btn);
            lastDownload(i);
            // The download counter goes 1, 2, 0: it wraps on every third download.
            assertEquals(i % 3, SharedPreferencesManager.getSomeIntValue(music2, music2.getString(R.string.pref_add_download)));
        }
        // Five seconds of looper time let whatever the third download posted run out before the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // six more downloads later
        SharedPreferencesManager.setSomeIntValue(music2, music2.getString(R.string.pref_share_us), 9);
        // With the share counter at 9, this is the tenth download, and it opens the "Share App!!"
        // dialog.
        tapFirstRow(music2, R.id.download_btn);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.myTitle);
        assertEquals("Share App!!", title.getText().toString());
        // The count is still 3: by this point the tenth tap has queued no download.
        assertEquals(3, shadowOf((DownloadManager) music2.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void playerDownloadsThePlayingSong() throws Exception {
        MusicPlayer player = playFirstResult("Hello");
        // The player shows a download button for the playing song.
        assertEquals(View.VISIBLE, player.findViewById(R.id.download_btn).getVisibility());
        player.findViewById(R.id.download_btn).performClick();
        DownloadManager.Request request = lastDownload(1);
        assertEquals(HELLO, shadowOf(request).getUri().toString());
        // Reads the destination with getPath, but checks the same folder and file-name rule.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Mp3 Downloader Free/Hello.mp3"));
    }

    /** Checks that nothing is queued while the storage permission is asked for, then grants it. */
    static void grantWhenAsked(Activity screen, int downloads) {
        // Lets the tap's work run, so a queued request would already show.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager manager = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        // One less than the expected total: the tap asked for permission instead of downloading.
        assertEquals(downloads - 1, manager.getRequestCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grants the permission to the app, then delivers a granted result to the screen with the
        // request's own code and permissions.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // After the grant, the held download is queued.
        assertEquals(downloads, manager.getRequestCount());
        // Denies again, so the next screen must ask as well.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void downloadsWaitForTheStoragePermission() throws Exception {
        // background work ends before the next step
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Storage is denied from the start, so every download tap has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Music3 music3 = SearchTest.tapTag("Adele");
        tapFirstRow(music3, R.id.download_btn);
        // Requests build up in the one DownloadManager, so the totals go 1, 2, 3 across the three
        // screens.
        grantWhenAsked(music3, 1);

        Activity music2 = SearchTest.openServer(R.id.search_btn5);
        SearchTest.openSearch(music2).setQuery("Perfect", true);
        tapFirstRow(music2, R.id.download_btn);
        grantWhenAsked(music2, 2);

        MusicPlayer player = playFirstResult("Hello");
        player.findViewById(R.id.download_btn).performClick();
        grantWhenAsked(player, 3);
        // The third request is the player's song.
        assertEquals(HELLO, shadowOf(lastDownload(3)).getUri().toString());
    }

    @Test
    public void equaliserOpensTheEffectPanelOrSaysThereIsNone() throws Exception {
        MusicPlayer player = playFirstResult("Hello");
        player.findViewById(R.id.equilizer_btn).performClick();
        // Without activity checking, the effect-panel intent is simply recorded as started.
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, shadowOf(player).getNextStartedActivity().getAction());

        // With activity checking on, starting an intent that no activity handles throws, and the
        // player then shows the no-equalizer toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player.findViewById(R.id.equilizer_btn).performClick();
        assertEquals(player.getString(R.string.no_equalizer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeAndProgressRules() {
        // Seconds are rounded down: 999 ms gives 0 s.
        assertEquals("0:00", Controls.milliSecondsToTimer(999));
        assertEquals("1:05", Controls.milliSecondsToTimer(65000));
        // 3723000 ms is 1 h 2 min 3 s, shown with the hour first and two-digit minutes.
        assertEquals("1:02:03", Controls.milliSecondsToTimer(3723000));
        // 50000 out of 200000 is 25 percent.
        assertEquals(25, Controls.getProgressPercentage(50000, 200000));
        // A zero duration gives 0 percent.
        assertEquals(0, Controls.getProgressPercentage(5000, 0));
        // The reverse mapping: 50 percent of 200000 ms is 100000 ms.
        assertEquals(100000, Controls.progressToTimer(50, 200000));
    }
}
