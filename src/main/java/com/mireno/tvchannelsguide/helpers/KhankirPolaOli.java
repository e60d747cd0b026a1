package com.mireno.tvchannelsguide.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class KhankirPolaOli {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns host + path with the current time as a query parameter, so that no cache serves an
     * old answer.
     */
    public static String getCurrentTime(String host, String path) {
        return host + path + "?time=" + System.currentTimeMillis();
    }
}
