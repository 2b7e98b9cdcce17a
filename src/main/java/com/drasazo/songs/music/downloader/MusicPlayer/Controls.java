package com.drasazo.songs.music.downloader.MusicPlayer;

import android.content.Context;

import com.drasazo.songs.music.downloader.Constants.PlayerConstants;

/**
 * Time and progress arithmetic of the player screen, and its play and pause commands to
 * MusicService.
 */
public class Controls {

    static final String PLAY = "play";
    static final String PAUSE = "pause";

    public static void playControl(Context context) {
        sendMessage(PLAY);
    }

    public static void pauseControl(Context context) {
        sendMessage(PAUSE);
    }

    private static void sendMessage(String message) {
        try {
            // A failed send is printed and the command is dropped. MusicService acts on the
            // message through the handler it installed.
            PlayerConstants.PLAY_PAUSE_HANDLER.sendMessage(PlayerConstants.PLAY_PAUSE_HANDLER.obtainMessage(0, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a time as m:ss, or h:mm:ss from one hour on.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        // Remainders are cut off: 3,725,000 ms gives "1:02:05", 65,000 gives "1:05" and 999 gives
        // "0:00".
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * The percent of the track played, 0 while its length is unknown.
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps the integer result exact: 30,000 of 120,000 ms gives
        // 25. A position past the end gives over 100.
        return (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * The position in ms that a progress percent stands for.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        // The long cast keeps the product from overflowing int, since 100 × 30,000,000 exceeds it.
        // 25% of 240,000 gives 60,000.
        return (int) ((long) progress * totalDuration / 100);
    }
}
