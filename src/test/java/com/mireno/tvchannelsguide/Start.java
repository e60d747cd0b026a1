/*
 * Builds the launcher activity, then keeps pumping the main looper and taking the next started
 * intent. Each new intent restarts a three-second wall-clock timer, so the walk stops only after
 * three seconds in which nothing new starts. Each screen is printed at the moment it starts
 * something, and only the newest screen is followed. An intent that names no component is printed
 * rather than built.
 */
package com.mireno.tvchannelsguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher activity with the stub backend and builds every activity the
 * app starts, until nothing new happens for three seconds; prints what each screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent for the package points at the manifest's launcher activity, so the
        // walk begins where a user's tap on the icon would.
        Activity screen = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            Host.pump();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The current screen is printed before it is replaced, so it shows what it held
                // when it started the next one.
                print(screen);
                // An intent without a component, such as ACTION_VIEW on a stream URL, would go to
                // another app and cannot be built here, so only its action and data are printed.
                if (next.getComponent() == null) {
                    System.out.println("== opens outside the app: " + next.getAction() + " " + next.getData());
                } else {
                    screen = Host.launch(next);
                }
                quietSince = System.currentTimeMillis();
            }
        }
        // The last screen started nothing, so it has not been printed yet.
        print(screen);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        // ShadowToast keeps the latest toast of the whole run, so the same text can appear under
        // several screens.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // rows of a list are indented under it
            String inner = view instanceof RecyclerView || view instanceof AdapterView ? indent + "  " : indent;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }
}
