/*
 * Robolectric tests of the downloaded-music screen, opened the way a user reaches it: by tapping
 * the first tile of MainActivity's grid and opening the activity that tap started. One test writes
 * two mp3 files and a text file into the download folder and expects the list to show only the two
 * titles and their size. It then taps Hello and expects MusicPlayer to hide its download button
 * and the started service to play that file. The other test expects an empty list when the folder
 * does not exist.
 */
package com.drasazo.songs.music.downloader;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.drasazo.songs.music.downloader.MusicPlayer.MusicPlayer;
import com.drasazo.songs.music.downloader.MusicPlayer.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalSongsTest {

    @Before
    public void setUp() throws Exception {
        // Before each test, closes screens left open by earlier tests and resets the stub server
        // and the shared lists.
        AppHost.start("us");
    }

    static LocalSongs openDownloadedMusic() {
        MainActivity main = AppHost.open(MainActivity.class, null);
        GridView grid = main.findViewById(R.id.gridView1);
        // Position 0 of the grid is the downloaded-music tile; the click only records an intent,
        // which the next line opens.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return AppHost.open(LocalSongs.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void listsDownloadedSongsAndPlaysOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Mp3 Downloader Free");
        folder.mkdirs();
        byte[] song = Files.readAllBytes(Paths.get("stubs/stubserver/media/song.mp3"));
        Files.write(new File(folder, "Hello.mp3").toPath(), song);
        Files.write(new File(folder, "Thriller.mp3").toPath(), song);
        // The same bytes under a .txt name, so only the extension decides that this file is left
        // out.
        Files.write(new File(folder, "notes.txt").toPath(), song);

        LocalSongs local = openDownloadedMusic();
        ListView list = local.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        // Compared as sets because listFiles gives no fixed order; both songs are the same file,
        // so their size text is one entry.
        assertEquals(new HashSet<>(Arrays.asList("Hello", "Thriller", "0.00 MB")), new HashSet<>(AppHost.texts(list)));

        // Hello's row is found by its title for the same reason: the scan order is not fixed.
        int hello = local.songsList.get(0).getTitle().equals("Hello") ? 0 : 1;
        list.performItemClick(list.getChildAt(hello), hello, hello);
        MusicPlayer player = AppHost.open(MusicPlayer.class, shadowOf(local).getNextStartedActivity());
        // For a song opened from this list, the download button is expected to be hidden.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.download_btn).getVisibility());
        // Runs the service that the player started, with the media decoded as 60 s long; one
        // second of looper time lets the asynchronous prepare finish and onPrepared start
        // playback.
        AppHost.runStartedService(60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MusicService.mp.isPlaying());
        // The player's intent carries the absolute path that LocalSongs put in the "song" extra.
        assertEquals(new File(folder, "Hello.mp3").getAbsolutePath(), player.getIntent().getStringExtra("song"));
    }

    @Test
    public void noDownloadFolderGivesAnEmptyList() {
        LocalSongs local = openDownloadedMusic();
        // With no folder, songsList stays empty and the list is expected to report zero rows.
        assertEquals(0, ((ListView) local.findViewById(R.id.list)).getAdapter().getCount());
    }
}
