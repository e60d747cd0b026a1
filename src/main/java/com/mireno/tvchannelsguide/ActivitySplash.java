/*
 * Splash screen that, when online, clears the app cache and posts to a fixed JSON URL. It reads
 * app_status, url, token and msg from the reply, then after a short wait opens MainActivity with
 * those values if app_status is "1", or ActivityHome otherwise. When offline, it shows a dialog
 * that closes the activity instead. A failed request or parse still reaches goHome with the
 * default field values.
 */
package com.mireno.tvchannelsguide;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.mireno.tvchannelsguide.helpers.KhankirPolaOli;
import com.mireno.tvchannelsguide.models.SplashModel;
import com.mireno.tvchannelsguide.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;

public class ActivitySplash  extends AppCompatActivity {

    /**
     * The wait in milliseconds before navigating; goHome's thread polls it in 100 ms steps.
     */
    private int TIME_WAIT = 1000;
    /**
     * These defaults stand when the request or parse fails, and an app_status of "0" routes to
     * ActivityHome.
     */
    String app_status = "0", msg = "", url = "", token = "", jsonData = "";

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Switches the window to a 32-bit RGBA pixel format once it is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadIfOnline();
    }

    private void loadIfOnline() {

        if (KhankirPolaOli.isOnline(this)) {
            deleteCache(this);
            loadData();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("No Internet Connection, Connect to internet & try again.")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The dialog cannot be cancelled, so this button is the only
                                    // way out, and it closes the splash.
                                    finish();
                                }
                            })
                    .show();
        }
    }

    public void loadData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The POST is sent with an empty parameter map.
        CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.POST,
                "http://get.backend.example/cricket/tvjson/bdtvfree.json", params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            jsonData = response;
                            final Gson gson = new GsonBuilder().create();
                            try {
                                SplashModel splashModel = gson.fromJson(jsonData,
                                        SplashModel.class);
                                // If Gson returns null for the reply, this getter call throws and
                                // is caught, so the field defaults remain.
                                app_status = splashModel.getApp_status();
                                url = splashModel.getUrl();
                                token = splashModel.getToken();
                                msg = splashModel.getMsg();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The dialog is dismissed before navigating, and the finally block
                            // repeats the check so it also closes if goHome throws.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            goHome();
                        } catch (Exception e) {
                            Log.e("Exception", "File write failed: " + e.toString());
                        } finally {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(getResources().getString(R.string.app_name), "match: " + error.toString());
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A request error still moves on, leaving the defaults to decide where goHome
                // routes.
                goHome();
            }
        });
        final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(customStringRequest);
    }

    public void goHome() {
        if (jsonData == null) {
            TIME_WAIT = 0;
        }
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                int waited = 0;
                try {
                    // With TIME_WAIT at 1000, the loop sleeps ten times for 100 ms, about one
                    // second in total.
                    while (waited < TIME_WAIT) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // do nothing
                } finally {

                    // Navigation sits in finally, so it still happens if the sleep is interrupted.
                    // The finish() call removes the splash from the back stack.
                    if (app_status.equals("1")) {
                        Intent goToNextPage = new Intent(ActivitySplash.this, MainActivity.class);
                        goToNextPage.putExtra("status", app_status);
                        goToNextPage.putExtra("msg", msg);
                        goToNextPage.putExtra("token", token);
                        goToNextPage.putExtra("url", url);
                        startActivity(goToNextPage);
                        finish();
                    } else {
                        Intent goToNextPage = new Intent(ActivitySplash.this, ActivityHome.class);
                        startActivity(goToNextPage);
                        finish();
                    }
                }
            }
        };
        splashThread.start();
    }

    /**
     * Any exception is swallowed, so a failed cache clear never blocks loading.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, removing children before their directory because File.delete fails on a
     * non-empty directory. It returns false at the first failure and leaves the remaining entries
     * in place. A null or missing path also returns false. Called on the cache directory, it
     * deletes that directory itself as well.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
