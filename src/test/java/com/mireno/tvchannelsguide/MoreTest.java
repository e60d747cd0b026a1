/*
 * Opens the full list behind a row's more button and checks its layout, along with
 * MyApplication.itemClicked, the visit counter that the interstitial logic keeps across screens.
 * The NEWS list shows as a two-column grid of 3 channels, and the FEATURED list shows 2 items
 * without a grid.
 */
package com.mireno.tvchannelsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mireno.tvchannelsguide.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Test
    public void moreOpensTheRowAndTheInterstitialComesEveryClickedVisits() throws Exception {
        MainActivity main = Host.launchMain("stub-token-7f3a");
        // A start of 1 counts one earlier visit. With clicked at "3" from the launch, only the
        // second of the two clicks below reaches the interstitial.
        MyApplication.itemClicked = 1;

        Host.row(main, "NEWS").findViewById(R.id.ivMore).performClick();
        // The more button starts ActivityListChannels for that row, and Host.launch builds it from
        // the intent.
        ActivityListChannels news = (ActivityListChannels) Host.launch(Host.nextStarted());
        assertEquals("NEWS", news.getSupportActionBar().getTitle());
        RecyclerView grid = news.findViewById(R.id.listChannel);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // second visit of clicked "3": no interstitial, the counter stays
        assertEquals(2, MyApplication.itemClicked);

        Host.row(main, "FEATURED").findViewById(R.id.ivMore).performClick();
        Intent featured = Host.nextStarted();
        // Unlike NEWS, the FEATURED list is told by INTENT_EXTRA_TAG "1" which row to show, and it
        // holds 2 items.
        assertEquals("1", featured.getStringExtra("INTENT_EXTRA_TAG"));
        RecyclerView column = Host.launch(featured).findViewById(R.id.listChannel);
        assertEquals(2, column.getAdapter().getItemCount());
        assertTrue(!(column.getLayoutManager() instanceof GridLayoutManager));
        // third visit: the interstitial comes and the counter starts again
        assertEquals(0, MyApplication.itemClicked);
    }
}
