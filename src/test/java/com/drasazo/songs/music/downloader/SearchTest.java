/*
 * Robolectric tests of the search screens. Helpers open Music3 from a launcher tag, or Music3 or
 * Music2 from a servers-screen button, then open the toolbar SearchView and read results once
 * loading ends. Results are read from the static list PlayerConstants.CustomListValuesSearchTracks
 * rather than from the rows, so each check sees what the last search stored. AppHost.server's
 * country field, when set to a blocked code, leaves the list empty. The tests cover filtered
 * words, suggestions, covers and row rebinding. PlayerTest reuses these helpers.
 */
package com.drasazo.songs.music.downloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.drasazo.songs.music.downloader.Adapters.CustomAdapter2;
import com.drasazo.songs.music.downloader.Adapters.CustomAdapter3;
import com.drasazo.songs.music.downloader.Adapters.CustomAdapter4;
import com.drasazo.songs.music.downloader.Constants.PlayerConstants;
import com.drasazo.songs.music.downloader.ServiceApi.ListModelTracks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start("us");
    }

    /** Taps the tag of that text on the launcher and opens the screen it starts. */
    static Music3 tapTag(String tag) {
        MainActivity main = AppHost.open(MainActivity.class, null);
        TagGroup tags = main.findViewById(R.id.tag_group);
        // Clicks every tag whose text matches exactly; callers pass a tag that matches once, so
        // one screen is started.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tag.contentEquals(((android.widget.TextView) tags.getChildAt(i)).getText())) {
                tags.getChildAt(i).performClick();
            }
        }
        // Opens Music3 with the intent the tag started.
        return AppHost.open(Music3.class, shadowOf(main).getNextStartedActivity());
    }

    /** Opens the search screen behind the servers screen's button. */
    static Activity openServer(int button) {
        ServersSearch servers = AppHost.open(ServersSearch.class, null);
        ((Button) servers.findViewById(button)).performClick();
        Intent intent = shadowOf(servers).getNextStartedActivity();
        // Only the class name's ending is checked: a name ending in Music3 opens Music3, and any
        // other opens Music2.
        Class<? extends Activity> screen = intent.getComponent().getClassName().endsWith("Music3") ? Music3.class : Music2.class;
        return AppHost.open(screen, intent);
    }

    /** Opens the search toolbar from the menu and returns its SearchView. */
    static SearchView openSearch(Activity activity) {
        // The menu's search item shows the separate search toolbar.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        Toolbar searchToolbar = activity.findViewById(R.id.searchtoolbar);
        // The SearchView lives in that toolbar's own menu, not in the activity's menu.
        return (SearchView) searchToolbar.getMenu().findItem(R.id.action_filter_search).getActionView();
    }

    /** Waits for the search to end, then returns the titles of the listed songs. */
    static List<String> results(Activity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.list);
        // Loading is over when the spinner is hidden and either the no-track image shows or the
        // list has an adapter.
        AppHost.waitUntil(() -> activity.findViewById(R.id.spin_kit).getVisibility() != View.VISIBLE
                && (activity.findViewById(R.id.notrack_imgview).getVisibility() == View.VISIBLE || list.getAdapter() != null));
        List<String> titles = new ArrayList<>();
        // No adapter means no results, so an empty list is returned.
        if (list.getAdapter() == null) {
            return titles;
        }
        // Titles come from the static list in its stored order, not from the rows on screen.
        for (int i = 0; i < PlayerConstants.CustomListValuesSearchTracks.size(); i++) {
            titles.add(PlayerConstants.CustomListValuesSearchTracks.get(i).getTitle());
        }
        return titles;
    }

    @Test
    public void tagListsServer1MatchesLeavingOutFilteredWords() throws Exception {
        // Music3 opened from the tag lists only these two titles.
        Music3 music3 = tapTag("Adele");
        // "Cloud Nine" by Adele is also in the catalogue, and "cloud" is a filtered word.
        assertEquals(Arrays.asList("Hello", "Rolling in the Deep"), results(music3));
        // The author's name also appears among the row texts.
        assertTrue(AppHost.texts(music3.findViewById(R.id.list)).contains("Adele"));
    }

    @Test
    public void music3ToolbarSearchSuggestsAndSearchesThePick() throws Exception {
        Activity music3 = openServer(R.id.search_btn1);
        SearchView search = openSearch(music3);
        AutoCompleteTextView text = search.findViewById(R.id.search_src_text);
        // Passing false types without submitting, so only suggestions are asked for.
        search.setQuery("Ch", false);
        // Moves the main clock 300 ms so any delayed suggestion work runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Waits until the suggestion adapter has items; for "Ch" the first is "Chandelier".
        AppHost.waitUntil(() -> text.getAdapter().getCount() > 0);
        assertEquals("Chandelier", text.getAdapter().getItem(0));

        text.showDropDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Picking item 0 from the drop-down searches for that suggestion.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals(Arrays.asList("Chandelier"), results(music3));
    }

    @Test
    public void music3ToolbarSubmitListsMatches() throws Exception {
        Activity music3 = openServer(R.id.search_btn1);
        SearchView search = openSearch(music3);
        search.setQuery("ed sheeran", true);
        // The two matches come back in this order.
        assertEquals(Arrays.asList("Shape of You", "Perfect"), results(music3));

        // while the next search loads, the rows on the screen stay those of the list's adapter
        List<Runnable> background = new ArrayList<>();
        // Captures the next search's background tasks, so they can be run one at a time.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        search.setQuery("adele", true);
        background.remove(0).run();
        // Idles between the two tasks so the first one's results reach the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        background.remove(0).run();
        ListView list = music3.findViewById(R.id.list);
        // After both tasks, the list's count matches its adapter's count.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        assertEquals(Arrays.asList("Hello", "Rolling in the Deep"), results(music3));
    }

    @Test
    public void resultRowBoundInTheEmptyListsRowIsShown() {
        ListModelTracks track = new ListModelTracks();
        track.setTitle("Hello");
        track.setImage("http://127.0.0.1:8765/covers/cover.png");
        ArrayList<ListModelTracks> tracks = new ArrayList<>();
        // The extras a server1 button sends when there is no query.
        Intent server1 = new Intent().putExtra("server", "server1").putExtra("queryserver", "noquery");
        Music3 music3 = AppHost.open(Music3.class, server1);
        // All three adapters share one list, so adding to it later changes what each sees;
        // CustomAdapter2 binds to a Music1 screen, CustomAdapter3 to Music2 and CustomAdapter4 to
        // Music3.
        BaseAdapter[] adapters = {new CustomAdapter2(AppHost.open(Music1.class, null), tracks, music3.getResources()),
                new CustomAdapter3(AppHost.open(Music2.class, null), tracks, music3.getResources()),
                new CustomAdapter4(music3, tracks, music3.getResources())};
        View[] emptyRows = new View[adapters.length];
        for (int i = 0; i < adapters.length; i++) {
            // Position 0 is requested while the list is empty, so each row is built with no data.
            emptyRows[i] = adapters[i].getView(0, null, null);
        }
        // Position 0 now holds a track.
        tracks.add(track);
        for (int i = 0; i < adapters.length; i++) {
            // Rebinding the empty-list row as convertView must leave it visible; the adapter's
            // class name is the message.
            assertEquals(adapters[i].getClass().getSimpleName(), View.VISIBLE, adapters[i].getView(0, emptyRows[i], null).getVisibility());
        }
    }

    @Test
    public void music2Server3AndServer5SearchesListMatchesWithCovers() throws Exception {
        // "Move Your Body" by Sia is left out: "move" is a filtered word.
        int[] buttons = {R.id.search_btn3, R.id.search_btn5};
        // Sends the same query to server 3 and server 5.
        for (int button : buttons) {
            Activity music2 = openServer(button);
            openSearch(music2).setQuery("Sia", true);
            assertEquals(Arrays.asList("Chandelier"), results(music2));
            // The first stored track carries the cover URL.
            assertEquals("http://127.0.0.1:8765/covers/cover.png", PlayerConstants.CustomListValuesSearchTracks.get(0).getImage());
        }
    }

    @Test
    public void blockedLocationShowsNoTrackImage() throws Exception {
        for (String country : new String[]{"IN", "RU", "JP", "HK", ""}) {
            // Each upper-case code, and the empty code, is set on the server and blocks the
            // search.
            AppHost.server.country = country;
            Music3 music3 = tapTag("Adele");
            assertEquals(country, new ArrayList<String>(), results(music3));
            // A blocked search lists nothing and shows the no-track image.
            assertEquals(country, View.VISIBLE, music3.findViewById(R.id.notrack_imgview).getVisibility());
        }
        // Back to US, the same tag lists two songs again.
        AppHost.server.country = "US";
        assertEquals(2, results(tapTag("Adele")).size());
    }
}
