/*
 * Shows the home screen: a toolbar with a fixed title, an AdMob banner taken from the layout, an
 * AdMob interstitial shown as soon as it loads, and a ListView filled through ActivityHomeAdapter
 * with a channel list written in code.
 */
package com.mireno.tvchannelsguide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.mireno.tvchannelsguide.adapters.ActivityHomeAdapter;
import com.mireno.tvchannelsguide.models.ActivityHomeModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class ActivityHome extends AppCompatActivity {
    private ListView channelListView;
    private ActivityHomeAdapter activityHomeAdapter;
    private TextView labelTitle;
    private AdView mAdView;
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityhome_layout);

        //---------------setup toolbar-----------------------------
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title TextView lives inside the custom toolbar, so it is looked up there rather than
        // on the activity.
        labelTitle = (TextView) toolbar.findViewById(R.id.labelTitle);
        labelTitle.setText("Bangla Tv Guide");
        setSupportActionBar(toolbar);

        // ------------setup admob--------------------------
        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //-------setup admob Interstitial ad----------------------
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
        AdRequest interstitialad = new AdRequest.Builder().build();
        mInterstitial.loadAd(interstitialad);
        // The listener shows the ad the moment it loads, so it appears over the list each time
        // onCreate runs, including when the activity is recreated.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                if (mInterstitial.isLoaded()){
                    mInterstitial.show();
                }
            }
        });


        //-----init listview-----------
        channelListView=(ListView)findViewById(R.id.channelListView);
        // The adapter receives the list and this activity as context; the list is built once here
        // and not refreshed later.
        activityHomeAdapter=new ActivityHomeAdapter(getChannels(),this);
        channelListView.setAdapter(activityHomeAdapter);



    }

    /**
     * Builds ten entries in display order, each from a number and a display name. The numbers
     * repeat: 1 is used for four entries, so it does not tell them apart.
     */
    private List<ActivityHomeModel> getChannels() {
        List<ActivityHomeModel> channelModel =new ArrayList<>();
        ActivityHomeModel item=new ActivityHomeModel(1, "এটিএন বাংলা");
        channelModel.add(item);
        item=new ActivityHomeModel(2,"বাংলাভিশন");
        channelModel.add(item);
        item=new ActivityHomeModel(5,"বিটিভি");
        channelModel.add(item);
        item=new ActivityHomeModel(102,"এনটিভি");
        channelModel.add(item);
        item=new ActivityHomeModel(144,"এটিএন নিউজ");
        channelModel.add(item);
        item=new ActivityHomeModel(138,"আল জাজিরা");
        channelModel.add(item);
        item=new ActivityHomeModel(1,"চ্যানেল ২৪");
        channelModel.add(item);
        item=new ActivityHomeModel(106,"সিএনএন");
        channelModel.add(item);
        item=new ActivityHomeModel(1,"আরটিভি");
        channelModel.add(item);
        item=new ActivityHomeModel(1,"একতা টিভি");
        channelModel.add(item);

        return channelModel;

    }
}
