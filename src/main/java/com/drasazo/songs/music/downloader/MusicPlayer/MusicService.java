/*
 * Plays songs through one static MediaPlayer, mp, which other classes read directly. onCreate
 * installs two handlers in PlayerConstants: one shows a seek position on MusicPlayer, the other
 * carries out the play and pause commands sent by Controls. Each start command builds a new player
 * from the intent's "song" extra and prepares it asynchronously. onPrepared then starts playback,
 * starts MusicPlayer's progress updates and hands the audio session to the visualizer. SONG_PAUSED
 * follows the player's state and is set to true on completion and on destroy.
 */
package com.drasazo.songs.music.downloader.MusicPlayer;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.drasazo.songs.music.downloader.Constants.PlayerConstants;

import java.io.IOException;

/**
 * Plays the song of its start intent ("song", a URL or a file path) and takes the play and pause
 * commands of the player screen through PlayerConstants.PLAY_PAUSE_HANDLER.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public static MediaPlayer mp;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A seek from the player screen arrives here with the new position, shown at once.
        PlayerConstants.PROGRESSBAR_HANDLER = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // msg.obj must be an Integer of milliseconds; any other value, or a player
                    // screen whose text view is not set yet, throws and is printed.
                    MusicPlayer.textBufferDuration.setText(Controls.milliSecondsToTimer((Integer) msg.obj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        PlayerConstants.PLAY_PAUSE_HANDLER = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Commands that come before the first start command, or after onDestroy has
                // cleared mp, are ignored.
                if (mp == null) {
                    return true;
                }
                // Putting the constant first means a null or non-String obj matches neither
                // command and is ignored.
                if (Controls.PLAY.equals(msg.obj)) {
                    mp.start();
                    setPaused(false);
                } else if (Controls.PAUSE.equals(msg.obj)) {
                    mp.pause();
                    setPaused(true);
                }
                return true;
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A new MediaPlayer for every start command; both listeners are set before
            // prepareAsync so that onPrepared is not missed.
            mp = new MediaPlayer();
            mp.setOnPreparedListener(this);
            mp.setOnCompletionListener(this);
            mp.setDataSource(intent.getStringExtra("song"));
            // prepareAsync returns at once, and playback begins in onPrepared rather than here.
            mp.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The system does not recreate the service after its process is killed; it runs again only
        // when started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        setPaused(false);
        MusicPlayer.updateProgressBar();
        // The visualizer may not exist yet; when it does, it is bound to this player's audio
        // session.
        if (MusicPlayer.mVisualizer != null) {
            MusicPlayer.mVisualizer.setAudioSessionId(player.getAudioSessionId());
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Completion only marks the song as paused. mp is kept, so a later play command starts it
        // again from the beginning.
        setPaused(true);
    }

    private void setPaused(boolean paused) {
        PlayerConstants.SONG_PAUSED = paused;
        try {
            MusicPlayer.changeButton();
        } catch (NullPointerException e) {
            // the player screen has not been opened
        }
    }

    @Override
    public void onDestroy() {
        if (mp != null) {
            mp.release();
            // Cleared so that the play and pause handler ignores commands that come later.
            mp = null;
        }
        PlayerConstants.SONG_PAUSED = true;
        super.onDestroy();
    }
}
