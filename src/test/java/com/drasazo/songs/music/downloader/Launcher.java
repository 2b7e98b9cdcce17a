package com.drasazo.songs.music.downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a device's launcher does, with the stub server up, and prints what
 * MainActivity shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        // A US SIM, matching the stub server's country.
        AppHost.start("us");
        MainActivity activity = AppHost.open(MainActivity.class, null);
        // Waits, for up to 10 s, until the stub server has logged a report.
        AppHost.waitUntil(() -> !AppHost.server.reports.isEmpty());
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
