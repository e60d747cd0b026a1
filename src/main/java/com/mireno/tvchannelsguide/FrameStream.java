/*
 * Plays a stream by loading the DEFAULT_VIDEO_URL extra into a full-screen WebView with JavaScript
 * enabled; ActivityVideo and EmbedPlayerActivity reuse it unchanged.
 */
package com.mireno.tvchannelsguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Full-screen web player for the address passed as the "DEFAULT_VIDEO_URL" extra.
 */
public class FrameStream extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are set before setContentView, so the player opens without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("DEFAULT_VIDEO_URL"));
    }
}
