/*
 * Hosts FragmentListChannels for one category. It copies the title and tag from the intent into
 * the bundle passed in, hands that bundle to the fragment as its arguments and places the fragment
 * in mainContent. Before that, it reads the ad configuration from MainActivity's static JSON
 * string and shows a banner from the chosen network. When the shared click counter in
 * MyApplication reaches the threshold MainActivity holds, it resets the counter and loads an
 * interstitial that shows itself when ready. The toolbar's up arrow acts like the back key.
 */
package com.mireno.tvchannelsguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.mireno.tvchannelsguide.application.MyApplication;
import com.mireno.tvchannelsguide.fragments.FragmentListChannels;
import com.mireno.tvchannelsguide.models.AdNetworkApi;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ActivityListChannels extends AppCompatActivity {

    //----------start - Facebook AdNetwork-------------------------------------------
    private AdView fbBannerAd;
    private InterstitialAd fbInterAd;

    //----------start - Google AdNetwork-------------------------------------------
    private com.google.android.gms.ads.AdView gBannerAd;
    private com.google.android.gms.ads.InterstitialAd gInterAd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_channels);

        //--------init toolbar-----------------------------------
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //--------setup toolbar-----------------------------------
        ActionBar actionBar=getSupportActionBar();
        // The home button shown here is handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true); // show or hide the default home button
        actionBar.setTitle(getIntent().getStringExtra("INTENT_EXTRA_TITLE"));

        // Callers must supply a bundle under INTENT_BUNDLE; without one, the next line throws on
        // null.
        Bundle bundle=getIntent().getBundleExtra("INTENT_BUNDLE");
        // Title and tag are copied in so the fragment can read all its inputs from its arguments.
        bundle.putString("INTENT_EXTRA_TITLE", getIntent().getStringExtra("INTENT_EXTRA_TITLE"));
        bundle.putString("INTENT_EXTRA_TAG", getIntent().getStringExtra("INTENT_EXTRA_TAG"));

        FragmentListChannels fragmentListChannels=new FragmentListChannels();
        fragmentListChannels.setArguments(bundle);
        // init ad network
        loadAdNetwork();
        // The transaction is not added to the back stack, so back leaves the activity rather than
        // removing the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, fragmentListChannels).commit();


    }

    private void loadAdNetwork() {
        String jsonStr= MainActivity.adNetworkJsonResponse;
        Gson gson=new GsonBuilder().create();
        AdRequest gRequest=new AdRequest.Builder().build();
        try {
            AdNetworkApi adNetworkApi=gson.fromJson(jsonStr, AdNetworkApi.class);
            if(adNetworkApi!=null) {
                //--------------------start - setup Banner AdNetwork--------------------------
                if (adNetworkApi.getBanner_net().equalsIgnoreCase("fb")) {
                    Log.d(getString(R.string.app_name),"fb banner ad");
                    fbBannerAd = new AdView(this,adNetworkApi.getFbbanner_id(), AdSize.BANNER_HEIGHT_50);
                    FrameLayout adContainer = (FrameLayout) findViewById(R.id.adView);
                    adContainer.addView(fbBannerAd);
                    fbBannerAd.loadAd();

                    }else if (adNetworkApi.getBanner_net().equalsIgnoreCase("admob")) {
                        Log.d(getString(R.string.app_name),"google banner ad");
                        gBannerAd = new com.google.android.gms.ads.AdView(this);
                        gBannerAd.setAdUnitId(adNetworkApi.getGbanner_id());
                        gBannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adView);
                        adContainer.addView(gBannerAd);
                        gBannerAd.loadAd(gRequest);
                }

                // The threshold string is parsed on each call, and a non-numeric value throws and
                // skips the interstitial. With clicked "3", a counter of 2 loads nothing, while 3
                // or more resets it to 0 and loads an interstitial.
                if (MyApplication.itemClicked>= Integer.parseInt(MainActivity.clicked)) {
                    // Reset before the load starts, so a failed or unfilled ad still requires a
                    // full new run of clicks.
                    MyApplication.itemClicked=0; //reset item click to zero

                    //-----------------start - load Interstitial Ad--------------------------
                    if (adNetworkApi.getInters_net().equalsIgnoreCase("fb")) {
                        Log.d(getString(R.string.app_name),"fb interstitial ad");
                        fbInterAd = new InterstitialAd(this, adNetworkApi.getFbinters_id());
                        // Only onAdLoaded and onError act: the ad is shown at once when loaded,
                        // and an error is only logged.
                        fbInterAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d(getString(R.string.app_name),"fb interstitial ad error\n" + adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                fbInterAd.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                        // Loading starts after the listener is attached so the loaded callback
                        // reaches it.
                        fbInterAd.loadAd();


                    }else if(adNetworkApi.getInters_net().equalsIgnoreCase("admob")) {
                        gInterAd = new com.google.android.gms.ads.InterstitialAd(this);
                        gInterAd.setAdUnitId(adNetworkApi.getGinters_id());
                        // Shows at once on load, like the Facebook branch; a network name matching
                        // neither branch loads no interstitial.
                        gInterAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                gInterAd.show();
                            }
                        });
                        // Reuses the same request object built for the banner.
                        gInterAd.loadAd(gRequest);
                    }

                }
                //----------------------end - load Interstitial Ad--------------------------

            }
       }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Destroys the Facebook banner and interstitial before super.onDestroy; each is null when
        // loadAdNetwork did not create it.
        if(fbBannerAd!=null){
            fbBannerAd.destroy();
        }
        if(fbInterAd!=null){
            fbInterAd.destroy();
        }
        super.onDestroy();
    }

    //set back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is consumed; any other item returns false and is left to default
        // handling.
        boolean action=false;
        switch (item.getItemId()) {
            case android.R.id.home:
                action=true;
                this.onBackPressed();
                break;
        }
        return action;
    }
}
