/*
 * Checks ActivityDefaultVideo with Robolectric. Launched with a stream URL, it points its
 * VideoView at that URL. When playback is prepared, the spinner stays visible and no banner is
 * added. Only once the video reports a size is the spinner hidden and exactly one banner added to
 * adView. The ad settings are set through MainActivity.adNetworkJsonResponse before launch.
 */
package com.mireno.tvchannelsguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultPlayerTest {

    /**
     * Captured from the fake MediaPlayer so that the test can fire the size change itself.
     */
    private MediaPlayer.OnVideoSizeChangedListener sizeListener;

    @Test
    public void playsTheUrlWithSpinnerUntilTheVideoHasASizeThenOneBanner() throws Exception {
        MainActivity.adNetworkJsonResponse = "{\"banner_net\":\"fb\"}";
        String url = "http://stream.example/independent.m3u8";
        ActivityDefaultVideo player = Host.launch(ActivityDefaultVideo.class,
                new Intent().putExtra("DEFAULT_VIDEO_URL", url));
        VideoView video = player.findViewById(R.id.videoView);
        View spinner = player.findViewById(R.id.progressbar);
        FrameLayout adView = player.findViewById(R.id.adView);
        assertEquals(url, shadowOf(video).getVideoURIString());

        MediaPlayer mediaPlayer = new MediaPlayer() {
            @Override
            public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
                sizeListener = listener;
            }

            @Override
            public void start() {
            }
        };
        shadowOf(video).getOnPreparedListener().onPrepared(mediaPlayer);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(0, adView.getChildCount());

        sizeListener.onVideoSizeChanged(mediaPlayer, 640, 360);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(1, adView.getChildCount());
    }
}
