package com.mireno.tvchannelsguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import stub.StubBackend;

/**
 * Plays the Android system's part for the start and the tests: starts the stub backend, builds
 * activities from intents and lets the main looper and the network run.
 */
public class Host {

    static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        StubBackend.start();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws Exception {
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Opens MainActivity as the splash does with the stub settings, once its rows have come. */
    static MainActivity launchMain(String token) throws Exception {
        Intent intent = new Intent().putExtra("status", "1").putExtra("msg", "Welcome")
                .putExtra("token", token).putExtra("url", "channels/free");
        MainActivity main = launch(MainActivity.class, intent);
        RecyclerView rows = main.findViewById(R.id.listItem);
        // FragmentHome closes its dialog once both requests have answered
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        pumpUntil(() -> rows.getChildCount() == rows.getAdapter().getItemCount());
        return main;
    }

    /** The labels of the rows that a cluster list shows. */
    static List<String> rowLabels(Activity activity) {
        List<String> labels = new ArrayList<>();
        RecyclerView rows = activity.findViewById(R.id.listItem);
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.labelCat)).getText().toString());
        }
        return labels;
    }

    static View row(Activity activity, String label) {
        RecyclerView rows = activity.findViewById(R.id.listItem);
        return rows.getChildAt(rowLabels(activity).indexOf(label));
    }

    /** Taps the tile at index in the labelled row and returns the intent that the app starts. */
    static Intent tap(Activity activity, String label, int index) throws InterruptedException {
        RecyclerView tiles = row(activity, label).findViewById(R.id.listCat);
        tiles.getChildAt(index).performClick();
        return nextStarted();
    }

    static Intent nextStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        pumpUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the step with the JVM's proxy pointed at a closed port, so that every request fails. */
    static <T> T offline(Callable<T> step) throws Exception {
        StubBackend.start();
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            return step.call();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static boolean pumpUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pump();
        }
        return true;
    }

    static void pump() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }
}
