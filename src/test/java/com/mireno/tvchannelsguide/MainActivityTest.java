/*
 * Drives MainActivity against StubBackend and checks its rows, its ad banner and the intent its
 * search box submits. Each test starts from its own launch through Host.launchMain with a token.
 * The @Before method clears MainActivity's static ad fields first, so a value left by an earlier
 * test in the same JVM does not carry into the next launch.
 */
package com.mireno.tvchannelsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void forgetAdSettings() {
        // Cleared so the launch fills it again from the ad settings; PlayTest reads and rewrites
        // this same field after a launch.
        MainActivity.adNetworkJsonResponse = null;
        MainActivity.clicked = null;
    }

    @Test
    public void liveTvShowsFeedRowsBanglaChannelsBannerAndSearchesTv() throws Exception {
        MainActivity main = Host.launchMain("stub-token-7f3a");
        List<String> labels = Host.rowLabels(main);
        // The labels are sorted because row order is not checked here. BANGLA CHANNELS comes from
        // the token-guarded channel list and the other three come from the channel feed, as the
        // next two tests show.
        assertEquals(Arrays.asList("BANGLA CHANNELS", "FEATURED", "NEWS", "SPORTS"), sorted(labels));
        RecyclerView bangla = Host.row(main, "BANGLA CHANNELS").findViewById(R.id.listCat);
        assertEquals("ATN Bangla", ((TextView) bangla.getChildAt(0).findViewById(R.id.labelChannelName)).getText());
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());

        // Because of the @Before reset, this "3" was set by this launch and not by an earlier
        // test.
        assertEquals("3", MainActivity.clicked);
        FrameLayout adView = main.findViewById(R.id.adView);
        // The banner is the first child of adView, and its text reads "Ad" only after loadAd has
        // run on it.
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText());

        // From the live TV screen the search sends type "tv"; moviesShowMovieRowsAndSearchMovies
        // checks that the movie screen sends "movie".
        Intent search = submit(main, "news");
        assertEquals(ActivitySearchResults.class.getName(), search.getComponent().getClassName());
        assertEquals("news", search.getStringExtra(ActivitySearchResults.INTENT_TAG_SEARCH_QUERY));
        assertEquals("tv", search.getStringExtra(ActivitySearchResults.INTENT_TAG_TYPE));
    }

    @Test
    public void wrongTokenLeavesOutBanglaChannelsWithToast() throws Exception {
        // StubBackend answers 403 with "{}" when the jbd-token header does not equal the settings
        // token. The screen then shows the network toast and builds the other rows without the
        // Bangla one.
        MainActivity main = Host.launchMain("wrong-token");
        assertEquals("network connection problem", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.rowLabels(main).contains("BANGLA CHANNELS"));
    }

    @Test
    public void banglaChannelsShowWhenTheChannelFeedCannotBeRead() throws Exception {
        // While this field is set, StubBackend returns this text for channels.json. The finally
        // block puts back null so later tests read the file again.
        StubBackend.channels = "not a feed";
        try {
            // With the channel feed unreadable, only the token-guarded list still gives a row.
            assertEquals(Arrays.asList("BANGLA CHANNELS"), Host.rowLabels(Host.launchMain("stub-token-7f3a")));
        } finally {
            StubBackend.channels = null;
        }
    }

    @Test
    public void moviesShowMovieRowsAndSearchMovies() throws Exception {
        MainActivity main = Host.launchMain("stub-token-7f3a");
        shadowOf(main).clickMenuItem(R.id.action_movies);
        // The movie rows arrive after the menu click, so the test waits for CLASSICS before it
        // reads the labels.
        Host.pumpUntil(() -> Host.rowLabels(main).contains("CLASSICS"));
        // This list is not sorted, so it also checks the order: NEW MOVIES comes first.
        assertEquals(Arrays.asList("NEW MOVIES", "CLASSICS"), Host.rowLabels(main));

        Intent search = submit(main, "mon");
        assertEquals("movie", search.getStringExtra(ActivitySearchResults.INTENT_TAG_TYPE));
    }

    /**
     * The true argument to setQuery submits the query as well as setting it. The result is the
     * next activity the app started, which is the search screen.
     */
    private static Intent submit(MainActivity main, String query) throws InterruptedException {
        SearchView searchView = Host.find(main.getWindow().getDecorView(), SearchView.class);
        searchView.setQuery(query, true);
        return Host.nextStarted();
    }

    /**
     * The null comparator sorts in natural String order, and the caller's list keeps its screen
     * order.
     */
    private static List<String> sorted(List<String> labels) {
        List<String> copy = new ArrayList<>(labels);
        copy.sort(null);
        return copy;
    }
}
