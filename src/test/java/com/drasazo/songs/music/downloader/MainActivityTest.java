/*
 * Checks what MainActivity shows at launch: twenty tags, a grid of three tiles and texts that
 * include its downloaded music, privacy policy and more apps entries. It also expects the banner
 * container to hold exactly one child view. The last check passes a tile built for position 0 back
 * to the adapter for position 1 and expects the label to be bound again, not kept.
 */
package com.drasazo.songs.music.downloader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start("us");
    }

    @Test
    public void launchShowsTagsGridAndBanner() {
        MainActivity activity = AppHost.open(MainActivity.class, null);

        TagGroup tags = activity.findViewById(R.id.tag_group);
        assertEquals(20, tags.getTags().length);
        GridView grid = activity.findViewById(R.id.gridView1);
        assertEquals(3, grid.getAdapter().getCount());
        List<String> texts = AppHost.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Pop", "Jennifer Lopez",
                "DOWNLOADED MUSIC", "PRIVACY POLICY", "MORE APPS")));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerAd)).getChildCount());

        // a tile that the grid hands back for another position shows that position's entry
        View tile = grid.getAdapter().getView(0, null, grid);
        TextView label = grid.getAdapter().getView(1, tile, grid).findViewById(R.id.grid_item_label);
        assertEquals("PRIVACY POLICY", label.getText().toString());
    }
}
