/*
 * Robolectric tests of the launcher screen, the servers screen and the more-apps screen. Each case
 * opens screens through AppHost, taps views, and checks what the shadows recorded: the next
 * started intent, the toast count and text, shown dialogs and saved preference counters. Every
 * case begins from AppHost.start("us") in setUp. Cases that need another country or no network
 * change that state before or after opening a screen. The helpers goOffline, tapGrid and openOnTop
 * follow a user's order: open a screen, tap, then read the intent the tap started.
 */
package com.drasazo.songs.music.downloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.codemybrainsout.ratingdialog.RatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every case begins with the "us" country; the country loop
        // below calls AppHost.start again for each pass.
        AppHost.start("us");
    }

    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity manager reports no network, and the
        // screens tested here treat that as offline for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static void tapGrid(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gridView1);
        // Passes the child at that index as the view, and the index as both position and id, so
        // cells 0, 1 and 2 are the first three laid out in the grid.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    static Activity openOnTop(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity consumes the intent, so a later call sees only starts made after
        // this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Opens the started screen with the very intent the tap built, so its extras reach the
        // screen as they would in the app.
        return AppHost.open(screen, intent);
    }

    @Test
    public void everySecondLaunchAsksForARating() {
        AppHost.open(MainActivity.class, null);
        // The first launch must show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        AppHost.open(MainActivity.class, null);
        // The second launch in the same test must show a RatingDialog that is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
    }

    @Test
    public void firstLaunchReportsTheAppOnce() throws Exception {
        AppHost.open(MainActivity.class, null);
        // Waits until the first report reaches AppHost's server.
        AppHost.waitUntil(() -> !AppHost.server.reports.isEmpty());
        // The report holds the app's display name and package as form-style fields.
        assertEquals(Arrays.asList("app_name=Mp3 Music Downloader&app_id=com.drasazo.songs.music.downloader"), AppHost.server.reports);
        AppHost.open(MainActivity.class, null);
        // Gives a second report time to arrive; the next assertion expects that none did, so this
        // wait should end without its condition holding.
        AppHost.waitUntil(() -> AppHost.server.reports.size() > 1);
        assertEquals(1, AppHost.server.reports.size());
    }

    @Test
    public void countryRuleBlocksTheListedCountriesAndAnEmptyOne() throws Exception {
        // Lower and upper case codes, an empty code and the text "null" are all blocked; only "us"
        // and "de" are let through.
        for (String country : new String[]{"in", "RU", "jp", "hk", "", "null", "us", "de"}) {
            // Restarts the host with this pass's country.
            AppHost.start(country);
            MainActivity main = AppHost.open(MainActivity.class, null);
            // Counts toasts before the tap, so a blocked tap shows up as exactly one more toast.
            int toasts = ShadowToast.shownToastCount();
            ((TagGroup) main.findViewById(R.id.tag_group)).getChildAt(0).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            boolean allowed = country.equals("us") || country.equals("de");
            // A tag tap starts a screen only for an allowed country; the country is the assertion
            // message, so a failure names it.
            assertEquals(country, allowed, started != null);
            assertEquals(country, allowed ? toasts : toasts + 1, ShadowToast.shownToastCount());
            if (!allowed) {
                assertEquals("Sorry Error Found!!", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void deviceWithoutTelephonyCountsAsABlockedCountry() {
        // The screens are built but not yet created, so the telephony service can be removed from
        // each base context before setup runs the lifecycle.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        ActivityController<ServersSearch> servers = Robolectric.buildActivity(ServersSearch.class);
        for (ActivityController<?> screen : Arrays.asList(main, servers)) {
            ((ShadowContextImpl) Shadow.extract(screen.get().getBaseContext())).removeSystemService(Context.TELEPHONY_SERVICE);
            screen.setup();
        }
        ((TagGroup) main.get().findViewById(R.id.tag_group)).getChildAt(0).performClick();
        // The first server button goes through the same country check as the tag tap.
        servers.get().findViewById(R.id.search_btn1).performClick();
        // One toast per tap, two in all, and neither tap starts a screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Sorry Error Found!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertNull(shadowOf(servers.get()).getNextStartedActivity());
        // Closing runs each screen through the rest of its lifecycle.
        main.close();
        servers.close();
    }

    @Test
    public void blockedCountryOpensNeitherSearchNorDownloadedMusic() throws Exception {
        AppHost.start("in");
        MainActivity main = AppHost.open(MainActivity.class, null);
        main.findViewById(R.id.autoComplete1).performClick();
        main.findViewById(R.id.search_btn1).performClick();
        tapGrid(main, 0);
        // The search box, the search button and the first grid cell each give one blocked toast,
        // three in all.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Sorry Error Found!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void offlineSearchSaysThereIsNoInternet() {
        MainActivity main = AppHost.open(MainActivity.class, null);
        // Goes offline after the launcher is up, so only the taps see the lost network.
        goOffline();
        main.findViewById(R.id.autoComplete1).performClick();
        main.findViewById(R.id.search_btn1).performClick();
        // Two taps, two toasts, and the last toast is the internet message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void serversScreenOpensEachServer() {
        MainActivity main = AppHost.open(MainActivity.class, null);
        // The search button opens ServersSearch.
        main.findViewById(R.id.search_btn1).performClick();
        Activity servers = openOnTop(main, ServersSearch.class);
        // The search box also starts ServersSearch.
        main.findViewById(R.id.autoComplete1).performClick();
        assertEquals(ServersSearch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int[] buttons = {R.id.search_btn1, R.id.search_btn3, R.id.search_btn5};
        // The arrays share an index: server 1 opens Music3, while servers 3 and 5 both open
        // Music2.
        String[] screens = {Music3.class.getName(), Music2.class.getName(), Music2.class.getName()};
        String[] names = {"server1", "server3", "server5"};
        for (int i = 0; i < 3; i++) {
            ((Button) servers.findViewById(buttons[i])).performClick();
            Intent intent = shadowOf(servers).getNextStartedActivity();
            assertEquals(screens[i], intent.getComponent().getClassName());
            assertEquals(names[i], intent.getStringExtra("server"));
            // Without a query the extra holds "noquery"; the country code is lower case as set in
            // setUp, and the locale is upper case.
            assertEquals("noquery", intent.getStringExtra("queryserver"));
            assertEquals("us", intent.getStringExtra("countrycode"));
            assertEquals("US", intent.getStringExtra("locale"));
        }

        // Once offline, a server button shows the internet toast and starts nothing.
        goOffline();
        ((Button) servers.findViewById(R.id.search_btn3)).performClick();
        assertEquals(servers.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(servers).getNextStartedActivity());
    }

    @Test
    public void everySecondBackFromServersAsksForAnAd() {
        // Over three back presses the saved counter goes 1, 0, 1: every second press wraps it to
        // zero.
        int[] expected = {1, 0, 1};
        for (int count : expected) {
            // Each pass opens a fresh ServersSearch; the counter carries over through the
            // preferences file.
            ServersSearch servers = AppHost.open(ServersSearch.class, null);
            servers.onBackPressed();
            assertTrue(servers.isFinishing());
            // -1 is the default when the key was never written, so a press that saved nothing
            // fails here.
            assertEquals(count, servers.getSharedPreferences("preference_search_servers", Context.MODE_PRIVATE).getInt("ad_counter_back", -1));
        }
    }

    @Test
    public void privacyPolicyOpensInAViewerWhenOnline() {
        MainActivity main = AppHost.open(MainActivity.class, null);
        // Grid cell 1 is the privacy policy; online, it starts a VIEW intent on a page whose path
        // ends in privacy-policy.html.
        tapGrid(main, 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/privacy-policy.html"));

        goOffline();
        // Offline, the same cell shows the internet toast and starts nothing.
        tapGrid(main, 1);
        assertEquals(main.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void moreAppsListsAppsAndOpensTheirStorePage() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, null);
        // Grid cell 2 opens MoreApps.
        tapGrid(main, 2);
        MoreApps more = (MoreApps) openOnTop(main, MoreApps.class);
        ListView list = more.findViewById(R.id.list);
        // The list is filled by a background load, so the test waits for an adapter.
        AppHost.waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Radio Player", "Quick Notes", "Weather Today"), AppHost.texts(list));

        list.getChildAt(1).performClick();
        assertEquals("market://details?id=org.example.notes", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsOfflineShowsTheToastAndNoApps() throws Exception {
        // the network is lost after the screen has started loading
        List<Runnable> background = new ArrayList<>();
        // Captures background tasks instead of running them, so the load can be held at a chosen
        // point.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MoreApps loading = AppHost.open(MoreApps.class, null);
        goOffline();
        // Runs the first captured task, which is the load, only after the network is gone.
        background.get(0).run();
        AppHost.waitUntil(() -> true);
        // A load that met no network leaves no rows listed.
        assertEquals(Arrays.asList(), AppHost.texts(loading.findViewById(R.id.list)));

        MainActivity main = AppHost.open(MainActivity.class, null);
        tapGrid(main, 2);
        // A screen opened while already offline is checked next.
        MoreApps more = (MoreApps) openOnTop(main, MoreApps.class);
        // Opened offline, MoreApps shows this toast, sets no adapter and stays open.
        assertEquals("Internet Connection is Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) more.findViewById(R.id.list)).getAdapter());
        assertFalse(more.isFinishing());
    }
}
