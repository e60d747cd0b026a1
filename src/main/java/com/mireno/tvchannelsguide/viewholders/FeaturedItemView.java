/*
 * Shows a category title with a swipeable image slider and a more button, filled from either a
 * ContentCluster or a ChannelCluster. setClusterData clears earlier slides, adds one slide per
 * entity and gathers the same entities into a list. Tapping a slide goes through loadAd, which may
 * show an interstitial first, and then goPlay, which opens the screen that matches the entity's
 * type. Tapping the more button instead sends the gathered list, the category and the tag to
 * ActivityListChannels. Both paths add one to the shared MyApplication.itemClicked counter.
 */
package com.mireno.tvchannelsguide.viewholders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.ActivityDefaultVideo;
import com.mireno.tvchannelsguide.ActivityListChannels;
import com.mireno.tvchannelsguide.ActivityVideo;
import com.mireno.tvchannelsguide.EmbedPlayerActivity;
import com.mireno.tvchannelsguide.FrameStream;
import com.mireno.tvchannelsguide.MainActivity;
import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.application.MyApplication;
import com.mireno.tvchannelsguide.models.AdNetworkApi;
import com.mireno.tvchannelsguide.models.ChannelCluster;
import com.mireno.tvchannelsguide.models.ChannelEntity;
import com.mireno.tvchannelsguide.models.ContentCluster;
import com.mireno.tvchannelsguide.models.ContentEntity;
import com.mireno.tvchannelsguide.models.RawEntity;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class FeaturedItemView extends RecyclerView.ViewHolder {


    @Bind(R.id.labelCat)
    TextView labelCat;

    @Bind(R.id.ivMore)
    ImageView ivMore;

    @Bind(R.id.sliderLayout)
    SliderLayout sliderLayout;

    @Bind(R.id.pagerIndicator)
    PagerIndicator pagerIndicator;


    /**
     * Supplies the slider views, string lookups and every startActivity call.
     */
    private Context context;


    public FeaturedItemView(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Accepts an Object. A ContentCluster takes the first branch and anything else is cast to
     * ChannelCluster, so another type throws ClassCastException after the old slides have already
     * been removed.
     */
    public void setClusterData(Object clusterData) {


        // Holders are reused, so the slides from the previous bind are removed before new ones are
        // added; without this the slider would keep growing with each bind.
        if (sliderLayout != null) {
            sliderLayout.removeAllSliders();
        }

        if (clusterData instanceof ContentCluster) {

            final ContentCluster contentCluster = (ContentCluster) clusterData;
            labelCat.setText(contentCluster.getCategory());

            // An empty contents list leaves the slider empty but still wires the more button,
            // which then sends an empty list.
            List<ContentEntity> entities = contentCluster.getContents();

            // Collects the same entities as the slider, in slide order, for the more button; it is
            // final so the listener can capture it.
            final ArrayList<Object> dataList = new ArrayList<Object>();

            for (final ContentEntity contentEntity : entities) {

                // One TextSliderView per entity shows its image. Its click listener captures that
                // entity, so each slide plays its own item.
                TextSliderView sliderView = new TextSliderView(context);
                sliderView.description("").image(contentEntity.getImage())
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {

                                loadAd(contentEntity);
                            }
                        });
                dataList.add(contentEntity);
                sliderLayout.addSlider(sliderView);

            }

            // The listener is replaced on each bind, so the button opens the list from the most
            // recent bind.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.itemClicked++;
                    Bundle bundle = new Bundle();
                    // The list travels in a Bundle under CHANNEL_LIST, nested in the intent as
                    // INTENT_BUNDLE; the title and tag go as separate extras.
                    bundle.putSerializable("CHANNEL_LIST", dataList);
                    Intent intent = new Intent(context, ActivityListChannels.class);
                    intent.putExtra("INTENT_BUNDLE", bundle);
                    intent.putExtra("INTENT_EXTRA_TITLE", contentCluster.getCategory());
                    intent.putExtra("INTENT_EXTRA_TAG", contentCluster.getTag());
                    context.startActivity(intent);
                }
            });

        } else {
            // Mirrors the content branch for channel entities with the same extras keys, so
            // ActivityListChannels receives the same layout of extras from either cluster.
            final ChannelCluster channelCluster = (ChannelCluster) clusterData;
            labelCat.setText(channelCluster.getCategory());

            List<ChannelEntity> channelEntities = channelCluster.getContents();

            final ArrayList<Object> dataList = new ArrayList<Object>();

            for (final ChannelEntity channelEntity : channelEntities) {

                TextSliderView sliderView = new TextSliderView(context);
                sliderView.description("").image(channelEntity.getImage())
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {

                                loadAd(channelEntity);

                            }
                        });
                dataList.add(channelEntity);
                sliderLayout.addSlider(sliderView);

            }

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.itemClicked++;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CHANNEL_LIST", dataList);
                    Intent intent = new Intent(context, ActivityListChannels.class);
                    intent.putExtra("INTENT_BUNDLE", bundle);
                    intent.putExtra("INTENT_EXTRA_TITLE", channelCluster.getCategory());
                    intent.putExtra("INTENT_EXTRA_TAG", channelCluster.getTag());
                    context.startActivity(intent);
                }
            });

        }


    }

    /**
     * Picks the target from the entity type, ignoring case. "uri" opens the URL with ACTION_VIEW
     * for any app that handles it; "youtube", "tube" and "html" open ActivityVideo,
     * EmbedPlayerActivity and FrameStream; anything else opens ActivityDefaultVideo. For example,
     * type "HTML" with url u starts FrameStream with DEFAULT_VIDEO_URL set to u.
     */
    private void goPlay(RawEntity rawEntity) {
        MyApplication.itemClicked++;
        if (rawEntity.getType().equalsIgnoreCase("uri")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rawEntity.getUrl())));
        } else {
            Intent intent;

            if (rawEntity.getType().equalsIgnoreCase("youtube")) {
                intent =
                        new Intent(context, ActivityVideo.class);
            } else if (rawEntity.getType().equalsIgnoreCase("tube")) {
                intent =
                        new Intent(context, EmbedPlayerActivity.class);
            } else if (rawEntity.getType().equalsIgnoreCase("html")) {
                intent =
                        new Intent(context, FrameStream.class);
            } else {
                intent =
                        new Intent(context, ActivityDefaultVideo.class);
            }

            intent.putExtra("DEFAULT_VIDEO_URL", rawEntity.getUrl());
            // NEW_TASK lets startActivity run from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Hold the ad being loaded so onAdLoaded can show it; each tap overwrites them with a fresh
     * instance.
     */
    private InterstitialAd fbInterAd;
    private com.google.android.gms.ads.InterstitialAd gInterAd;

    /**
     * Parses the ad settings on each tap. Playback starts from the Facebook dismiss or error
     * callback or from the AdMob close callback, and at once when the settings are missing or name
     * another network.
     */
    private void loadAd(final RawEntity rawEntity) {
        // Read at tap time, so the current settings decide the ad for each tap.
        String adNetworkJsonResponse = MainActivity.adNetworkJsonResponse;
        Gson gson = new GsonBuilder().create();
        AdRequest gRequest = new AdRequest.Builder()
                .build();
        try {


            // A null settings string yields null here; the call that follows then throws, and the
            // catch goes on to playback.
            AdNetworkApi adNetworkApi = gson.fromJson(adNetworkJsonResponse, AdNetworkApi.class);

            // Only inters_net picks the network, compared without regard to case, so "FB" and
            // "AdMob" both match; any other value plays at once.
            if (adNetworkApi.getInters_net().equalsIgnoreCase("fb")) {
                fbInterAd = new InterstitialAd(context, adNetworkApi.getFbinters_id());
                fbInterAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Playback waits until the user closes the Facebook ad.
                        goPlay(rawEntity);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook load or display error is logged and does not block playback.
                        Log.d(context.getString(R.string.app_name), "fb interstitial ad error\n" + adError.getErrorMessage());
                        goPlay(rawEntity);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // show() runs only from this callback, after a successful load.
                        fbInterAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterAd.loadAd();
            } else if (adNetworkApi.getInters_net().equalsIgnoreCase("admob")) {
                gInterAd = new com.google.android.gms.ads.InterstitialAd(context);
                // The AdMob unit id comes from ginters_id in the same settings, and the request
                // built above is used for the load.
                gInterAd.setAdUnitId(adNetworkApi.getGinters_id());
                gInterAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        gInterAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Playback waits for the AdMob ad to be closed.
                        goPlay(rawEntity);
                    }
                });
                gInterAd.loadAd(gRequest);
            } else {
                goPlay(rawEntity);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Parse failures, null settings and null fields end here, and the item plays without
            // an ad.
            goPlay(rawEntity);
        }
    }
}
