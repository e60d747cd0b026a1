/*
 * Checks which player each channel tile or FEATURED slide opens, with the interstitial network set
 * to admob, fb or an unknown name, and with no ad settings at all. startWithInterstitials launches
 * MainActivity and then rewrites inters_net inside MainActivity.adNetworkJsonResponse, so every
 * later tap reads the chosen network. Each tap's intent is checked for its component and its
 * DEFAULT_VIDEO_URL extra. Web players are also built to see which URL their WebView loaded.
 */
package com.mireno.tvchannelsguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void tilesPlayByTypeOnceTheAdmobInterstitialCloses() throws Exception {
        MainActivity main = startWithInterstitials("admob");
        // The first NEWS tile has no player class: it opens an ACTION_VIEW on the stream URL,
        // which another app handles.
        Intent uri = Host.tap(main, "NEWS", 0);
        assertEquals(Intent.ACTION_VIEW, uri.getAction());
        assertEquals("http://stream.example/channel24", uri.getDataString());
        // The other tiles each map to a player class. assertWebPlayer also builds that player to
        // confirm its WebView got the same URL.
        assertWebPlayer(FrameStream.class, "http://stream.example/jamuna.html", Host.tap(main, "NEWS", 1));
        assertPlayer(ActivityDefaultVideo.class, "http://stream.example/independent.m3u8", Host.tap(main, "NEWS", 2));
        assertWebPlayer(EmbedPlayerActivity.class, "http://embed.example/tsports", Host.tap(main, "SPORTS", 0));
        assertWebPlayer(ActivityVideo.class, "https://www.youtube.com/embed/sports", Host.tap(main, "SPORTS", 1));
    }

    @Test
    public void tilesAndSlidesPlayOnceTheFacebookInterstitialCloses() throws Exception {
        MainActivity main = startWithInterstitials("fb");
        assertEquals(Intent.ACTION_VIEW, Host.tap(main, "NEWS", 0).getAction());
        assertPlayer(FrameStream.class, "http://stream.example/jamuna.html", Host.tap(main, "NEWS", 1));
        assertPlayer(EmbedPlayerActivity.class, "http://embed.example/tsports", Host.tap(main, "SPORTS", 0));

        // Slide 1 of the FEATURED slider opens the embed player, just as the SPORTS tile does.
        assertPlayer(EmbedPlayerActivity.class, "http://embed.example/gazi", tapSlide(main, 1));
    }

    @Test
    public void tilesAndSlidesPlayAtOnceWithAnUnknownNetworkOrNoAdSettings() throws Exception {
        MainActivity main = startWithInterstitials("other");
        assertPlayer(ActivityDefaultVideo.class, "http://stream.example/independent.m3u8", Host.tap(main, "NEWS", 2));
        assertPlayer(EmbedPlayerActivity.class, "http://embed.example/gazi", tapSlide(main, 1));

        // Clearing the field after launch takes away all ad settings, and taps must still open
        // their players.
        MainActivity.adNetworkJsonResponse = null;
        assertPlayer(FrameStream.class, "http://stream.example/jamuna.html", Host.tap(main, "NEWS", 1));
        assertPlayer(ActivityVideo.class, "https://www.youtube.com/embed/somoy", tapSlide(main, 0));
    }

    /**
     * Auto-cycling is stopped first so the slider cannot move on between setCurrentPosition and
     * the click, which would open another slide. The false argument jumps to the slide without a
     * smooth scroll.
     */
    private static Intent tapSlide(MainActivity main, int index) throws InterruptedException {
        SliderLayout slider = Host.row(main, "FEATURED").findViewById(R.id.sliderLayout);
        slider.stopAutoCycle();
        slider.setCurrentPosition(index, false);
        slider.getCurrentSlider().getView().performClick();
        return Host.nextStarted();
    }

    private static MainActivity startWithInterstitials(String network) throws Exception {
        // Cleared so the launch loads the ad settings again, leaving the admob value that the
        // replace below looks for.
        MainActivity.adNetworkJsonResponse = null;
        MainActivity main = Host.launchMain("stub-token-7f3a");
        // Only the exact text "inters_net":"admob" is replaced. If the loaded settings hold
        // anything else, replace changes nothing and the loaded network stays in force.
        MainActivity.adNetworkJsonResponse = MainActivity.adNetworkJsonResponse
                .replace("\"inters_net\":\"admob\"", "\"inters_net\":\"" + network + "\"");
        return main;
    }

    /**
     * Every player class gets its stream URL in the same DEFAULT_VIDEO_URL extra.
     */
    private static void assertPlayer(Class<?> player, String url, Intent intent) {
        assertEquals(player.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("DEFAULT_VIDEO_URL"));
    }

    /**
     * Builds the player and expects a WebView as the first child of its content view. The cast
     * throws if that child is something else.
     */
    private static void assertWebPlayer(Class<?> player, String url, Intent intent) throws Exception {
        assertPlayer(player, url, intent);
        ViewGroup content = Host.launch(intent).findViewById(android.R.id.content);
        assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
