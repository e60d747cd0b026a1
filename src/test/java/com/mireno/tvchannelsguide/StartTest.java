/*
 * Checks the three ways ActivitySplash can end. When its settings load, it starts MainActivity
 * with status, msg, token and url extras. When the settings request fails, it moves on to
 * ActivityHome. With no active network, it shows a dialog whose positive button finishes it.
 */
package com.mireno.tvchannelsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainScreenWithTheSettings() throws Exception {
        Host.launch(ActivitySplash.class, new Intent());
        // These extras carry the settings StubBackend serves. Its Bangla-list route later checks
        // the same token, in the jbd-token header, and the same url, as the path after
        // /jagobd_app/.
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("status"));
        assertEquals("Welcome to the TV guide", next.getStringExtra("msg"));
        assertEquals("stub-token-7f3a", next.getStringExtra("token"));
        assertEquals("channels/free", next.getStringExtra("url"));
    }

    @Test
    public void splashGoesOnToTheGuideWhenTheSettingsCannotBeLoaded() throws Exception {
        Intent next = Host.offline(() -> {
            Host.launch(ActivitySplash.class, new Intent());
            return Host.nextStarted();
        });
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineSplashShowsDialogWhoseButtonCloses() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how this test makes the splash see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivitySplash splash = Host.launch(ActivitySplash.class, new Intent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("No Internet Connection"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog passes button clicks through a handler message, so the looper must be pumped
        // before the click listener has run and isFinishing can turn true.
        Host.pump();
        assertTrue(splash.isFinishing());
    }
}
