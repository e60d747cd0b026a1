/*
 * Plays a video full screen from a URL passed in the intent and shows a progress bar until the
 * player first reports a video size. At that point the spinner is hidden and a banner ad is
 * placed. The banner's network and unit id come from the JSON string MainActivity keeps in a
 * static field. The network name must be "fb" or "admob"; any other value leaves the ad container
 * empty. onDestroy tears down whichever banner was created and releases the activity's own
 * MediaPlayer.
 */
package com.mireno.tvchannelsguide;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.models.AdNetworkApi;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ActivityDefaultVideo extends AppCompatActivity {
    private String videoUrl;

    @Bind(R.id.videoView) VideoView videoView;
    private MediaPlayer mediaPlayer;

    ProgressBar progressBar=null;

    //----------start - Facebook AdNetwork-------------------------------------------
    private AdView fbBannerAd;
    private InterstitialAd fbInterAd;


    //----------start - Google AdNetwork-------------------------------------------
    private com.google.android.gms.ads.AdView gBannerAd;
    private com.google.android.gms.ads.InterstitialAd gInterAd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_default_video);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Must run after setContentView, since the binder finds videoView in the inflated layout,
        // and before the videoView field is first used below.
        ButterKnife.bind(this);

        // get the default video url from the intent
        videoUrl= getIntent().getStringExtra("DEFAULT_VIDEO_URL");
        mediaPlayer = new MediaPlayer();

        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setMediaController(new MediaController(this));
        videoView.requestFocus();
        // Playback is requested before preparation completes; the prepared callback below starts
        // the player again once it is ready.
        videoView.start();

        // Stays visible until the first size callback hides it, so a stream that never reports a
        // size keeps the spinner up.
        progressBar.setVisibility(View.VISIBLE);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // This parameter shadows the mediaPlayer field, so the call starts the player
                // owned by videoView.
                mediaPlayer.start();
                // The size callback marks the point where frames have real dimensions. It can fire
                // again when the size changes; only the first call loads the banner.
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                        progressBar.setVisibility(View.GONE);
                        mediaPlayer.start();
                        // When the config names neither network, both fields stay null, and each
                        // later size change tries to load again.
                        if (fbBannerAd == null && gBannerAd == null) {
                            loadAdNetwork();
                        }
                    }
                });
            }
        });

    }

    private void loadAdNetwork() {
        // Read from MainActivity's static field, so it holds whatever that activity stored; if
        // Gson returns null, no banner is set up.
        String jsonStr= MainActivity.adNetworkJsonResponse;
        Gson gson=new GsonBuilder().create();
        AdRequest gRequest=new AdRequest.Builder().build();
        try {
            AdNetworkApi adNetworkApi=gson.fromJson(jsonStr, AdNetworkApi.class);
            if(adNetworkApi!=null) {
                //--------------------start - setup Banner AdNetwork--------------------------
                if (adNetworkApi.getBanner_net().equalsIgnoreCase("fb")) {
                    Log.d(getString(R.string.app_name),"fb banner ad");
                    // A fixed 50dp-high Facebook banner for the configured placement id, added to
                    // the adView FrameLayout before loading.
                    fbBannerAd = new AdView(this,adNetworkApi.getFbbanner_id(), AdSize.BANNER_HEIGHT_50);
                    FrameLayout adContainer = (FrameLayout) findViewById(R.id.adView);
                    adContainer.addView(fbBannerAd);
                    fbBannerAd.loadAd();

                }else if (adNetworkApi.getBanner_net().equalsIgnoreCase("admob")) {
                    Log.d(getString(R.string.app_name),"google banner ad");
                    gBannerAd = new com.google.android.gms.ads.AdView(this);
                    gBannerAd.setAdUnitId(adNetworkApi.getGbanner_id());
                    // SMART_BANNER lets AdMob size the banner to the screen width.
                    gBannerAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    FrameLayout adContainer = (FrameLayout) findViewById(R.id.adView);
                    adContainer.addView(gBannerAd);
                    gBannerAd.loadAd(gRequest);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if( fbBannerAd !=null){
            fbBannerAd.destroy();
        }
        if (gBannerAd != null) {
            gBannerAd.destroy();
        }
        mediaPlayer.release();
    }
}
