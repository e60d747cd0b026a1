/*
 * Launches ActivitySearchResults directly, with the type and query extras that MainActivity's
 * search box sends. It checks the result grid, the no-data label and the error toast against
 * StubBackend's search, which returns every feed entry whose title contains the query in any case.
 */
package com.mireno.tvchannelsguide;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void matchesShowInAGridAndNoMatchShowsNoData() throws Exception {
        ActivitySearchResults found = search("tv", "tv");
        RecyclerView list = found.findViewById(R.id.listResult);
        // Results load after the launch, so the test waits for the 3 rows that the "tv" query
        // matches in the channel feed.
        Host.pumpUntil(() -> list.getChildCount() == 3);
        assertEquals("Gazi TV", ((TextView) list.getChildAt(0).findViewById(R.id.labelChannelName)).getText());
        assertEquals(View.INVISIBLE, found.findViewById(R.id.tv_no_data).getVisibility());

        // No title contains "zzz", so the answer's data array is empty and the no-data label
        // becomes visible.
        ActivitySearchResults none = search("tv", "zzz");
        Host.pumpUntil(() -> none.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void networkErrorShowsToast() throws Exception {
        search("movie", "warm-up");
        Host.offline(() -> {
            search("movie", "mon");
            // The wait stays inside the block so the search request fails while offline and the
            // toast appears before the block returns.
            return Host.pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        assertEquals("data loading error due to network connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The type must be "tv" or "movie"; StubBackend returns an empty data array for any other
     * type.
     */
    private static ActivitySearchResults search(String type, String query) throws Exception {
        Intent intent = new Intent().putExtra(ActivitySearchResults.INTENT_TAG_TYPE, type)
                .putExtra(ActivitySearchResults.INTENT_TAG_SEARCH_QUERY, query);
        return Host.launch(ActivitySearchResults.class, intent);
    }
}
