package com.mireno.tvchannelsguide.application;

import android.app.Application;

public class MyApplication extends Application {

    /**
     * Visits counted since the last interstitial; the ad code compares it with
     * MainActivity.clicked and resets it.
     */
    public static int itemClicked = 0;
}
