package com.drasazo.songs.music.downloader.MusicPlayer;

import android.app.ActivityManager;
import android.content.Context;

public class UtilFunctions {

    /**
     * Whether the service of the given class name is running, as the ActivityManager reports it.
     */
    public static boolean isServiceRunning(String serviceName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry. The name must be the full class name, as
        // Class.getName() gives.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
