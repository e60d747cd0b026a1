/*
 * Runs the TV guide end to end against the stub backend. A splash with app_status 0 starts the
 * channel list of ten rows. A tap on the third channel opens its schedule with id 5 and its title,
 * and two programmes appear. A second case taps a channel whose schedule request fails and expects
 * the toast and no adapter.
 */
package com.mireno.tvchannelsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void splashWithStatusZeroOpensTheGuideAndATapShowsTheSchedule() throws Exception {
        StubBackend.settings = "{\"app_status\":\"0\",\"msg\":\"\",\"url\":\"channels/free\",\"token\":\"t\"}";
        Intent guide;
        // settings is reset in finally, so a failed launch does not leave the stub answer set for
        // other tests.
        try {
            Host.launch(ActivitySplash.class, new Intent());
            guide = Host.nextStarted();
        } finally {
            StubBackend.settings = null;
        }
        ListView channels = Host.launch(guide).findViewById(R.id.channelListView);
        assertEquals(10, channels.getAdapter().getCount());

        // getChildAt(2) is the third row; the adapter puts that channel's id into the intent,
        // which the test expects to be 5.
        channels.getChildAt(2).performClick();
        Intent open = Host.nextStarted();
        assertEquals(5, open.getIntExtra("INTENT_EXTRA_ID", 0));
        ActivityChannelSchedule schedule = (ActivityChannelSchedule) Host.launch(open);
        assertEquals("বিটিভি", schedule.getSupportActionBar().getTitle());
        ListView programmes = schedule.findViewById(R.id.scheduleListView);
        // The schedule arrives asynchronously through Volley, so the looper is pumped until both
        // rows are laid out.
        Host.pumpUntil(() -> programmes.getChildCount() == 2);
        assertEquals("BTV News", ((TextView) programmes.getChildAt(0).findViewById(R.id.programName)).getText());
        assertEquals("20:00", ((TextView) programmes.getChildAt(0).findViewById(R.id.scheduleTime)).getText());
    }

    @Test
    public void channelWithoutScheduleLeavesListEmptyWithToast() throws Exception {
        // ActivityHome is launched directly, without the splash step.
        ListView channels = Host.launch(ActivityHome.class, new Intent()).findViewById(R.id.channelListView);
        channels.getChildAt(4).performClick();
        ActivityChannelSchedule schedule = (ActivityChannelSchedule) Host.launch(Host.nextStarted());
        Host.pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("network connection problem", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) schedule.findViewById(R.id.scheduleListView)).getAdapter());
    }
}
