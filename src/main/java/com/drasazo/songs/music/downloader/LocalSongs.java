/*
 * Builds the list of downloaded songs once, in onCreate: it scans the download folder into
 * songsList and then hands that list to SongAdapter. A tap uses its position to pick the song,
 * stops a MusicService that is still running, and opens MusicPlayer with the song's path, title
 * and size text as extras. Going back plays a closing slide animation.
 */
package com.drasazo.songs.music.downloader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drasazo.songs.music.downloader.Adapter.SongAdapter;
import com.drasazo.songs.music.downloader.Constants.Constants;
import com.drasazo.songs.music.downloader.Model.SongsList;
import com.drasazo.songs.music.downloader.MusicPlayer.MusicPlayer;
import com.drasazo.songs.music.downloader.MusicPlayer.MusicService;
import com.drasazo.songs.music.downloader.MusicPlayer.UtilFunctions;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the mp3 files in the download folder; tapping one plays it in MusicPlayer.
 */
public class LocalSongs extends AppCompatActivity {

    ListView list;
    ArrayList<SongsList> songsList = new ArrayList<SongsList>();
    SongAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_songs);

        list = findViewById(R.id.list);
        // getSongs must fill songsList before the adapter is built from it; nothing scans again,
        // so files added while the screen is open are not listed.
        getSongs();
        adapter = new SongAdapter(this, songsList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as the index into songsList.
                SongsList song = songsList.get(position);
                // A running service still holds the previous song's MediaPlayer; stopping it first
                // lets its onDestroy release that player before the next one is started.
                if (UtilFunctions.isServiceRunning(MusicService.class.getName(), getApplicationContext())) {
                    stopService(new Intent(getApplicationContext(), MusicService.class));
                }
                Intent intent = new Intent(LocalSongs.this, MusicPlayer.class);
                intent.putExtra("song", song.getPath());
                intent.putExtra("name", song.getTitle());
                intent.putExtra("image", "noimagefound");
                // The subtitle holds the size text built in getSongs, such as "3.50 MB", and is
                // passed on as the author.
                intent.putExtra("author", song.getSubTitle());
                intent.putExtra("url", "local");
                // The list position as text, for example "2" for the third row.
                intent.putExtra("song_id", String.valueOf(position));
                startActivity(intent);
                overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);
            }
        });
    }

    /**
     * Reads the .mp3 files of the download folder; a missing folder leaves the list empty.
     */
    private void getSongs() {
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.DOWNLOAD_DIRECTORY);
        // listFiles also returns null when the path is not a directory or cannot be read.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // Locale.ROOT makes the lower-casing the same in every device language, so "SONG.MP3"
            // also matches; directories are skipped by isFile.
            if (file.isFile() && name.toLowerCase(Locale.ROOT).endsWith(".mp3")) {
                // Bytes divided by 1048576: a 3670016-byte file gives 3.5, printed as "3.50 MB";
                // Locale.US keeps a dot as the decimal separator.
                String size = String.format(Locale.US, "%.2f MB", file.length() / (1024f * 1024f));
                // The last four characters are the ".mp3" checked above, so "Hello.mp3" is listed
                // as "Hello".
                songsList.add(new SongsList(name.substring(0, name.length() - 4), size, file.getAbsolutePath()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.finish_left_to_right, R.anim.finish_right_to_left);
    }
}
