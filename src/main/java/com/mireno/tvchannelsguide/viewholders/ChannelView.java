/*
 * Shows one channel row in a RecyclerView and starts playback when the row is tapped. The
 * constructor binds the image and title views through ButterKnife, and setEntityData fills them
 * from a RawEntity and installs the click listener. On a tap, loadAd first tries an interstitial
 * ad from whichever network the shared settings name, and goPlay then opens the screen that fits
 * the entity's type. Playback is only started in goPlay, either straight away or from an ad
 * callback, and each goPlay call adds one to the shared MyApplication.itemClicked counter.
 */
package com.mireno.tvchannelsguide.viewholders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.ActivityDefaultVideo;
import com.mireno.tvchannelsguide.ActivityVideo;
import com.mireno.tvchannelsguide.EmbedPlayerActivity;
import com.mireno.tvchannelsguide.FrameStream;
import com.mireno.tvchannelsguide.MainActivity;
import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.application.MyApplication;
import com.mireno.tvchannelsguide.models.AdNetworkApi;
import com.mireno.tvchannelsguide.models.RawEntity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

public class ChannelView extends RecyclerView.ViewHolder {

    @Bind(R.id.ivChannel)
    ImageView ivChannel;

    @Bind(R.id.labelChannelName)
    TextView labelChannelName;


    /**
     * Kept from the constructor and used for Picasso, string lookups and starting activities.
     */
    private Context context;

    public ChannelView(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    /**
     * entityData must be a RawEntity. Otherwise the cast throws before any view is touched, the
     * error is logged, and the row keeps whatever it showed before, together with its old click
     * listener.
     */
    public void setEntityData(Object entityData) {
        try {
            final RawEntity rawEntity = (RawEntity) entityData;

            // Picasso fetches the image in the background and sets it on ivChannel when it
            // arrives.
            Picasso.with(context)
                    .load(rawEntity.getImage())
                    .into(ivChannel);
            labelChannelName.setText(rawEntity.getTitle());
            // The listener captures this entity, so a tap plays the entity from the latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    loadAd(rawEntity);
                }
            });
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            Log.d(context.getString(R.string.app_name), ChannelView.class.getName() + ": " + ex.getLocalizedMessage());
        }
    }


    /**
     * The type check ignores case, so "YouTube" picks ActivityVideo. A "uri" entity is handed to
     * any app that handles its URL. Every other type goes to one of the app's player screens with
     * the URL in DEFAULT_VIDEO_URL, and unknown types fall back to ActivityDefaultVideo.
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
            // Starting an activity from a Context that is not an Activity needs this flag; it lets
            // the call work whatever kind of context the holder was given.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Kept in fields so the listener callbacks can call show() on the ad that has just loaded.
     * Each tap replaces them with a fresh ad.
     */
    private InterstitialAd fbInterAd;
    private com.google.android.gms.ads.InterstitialAd gInterAd;

    /**
     * Reads the ad settings again on every click. "fb" or "admob" (any case) chooses the network,
     * and playback starts from that network's callbacks; without settings or with another network
     * it starts at once.
     */
    private void loadAd(final RawEntity rawEntity) {
        // The settings JSON is whatever MainActivity holds at the moment of the tap, so a change
        // there applies from the next tap on.
        String adNetworkJsonResponse = MainActivity.adNetworkJsonResponse;
        Gson gson = new GsonBuilder().create();
        AdRequest gRequest = new AdRequest.Builder()
                .build();
        try {


            // Gson returns null for a null string, so getInters_net then throws, and the catch
            // below goes on to playback.
            AdNetworkApi adNetworkApi = gson.fromJson(adNetworkJsonResponse, AdNetworkApi.class);

            if (adNetworkApi.getInters_net().equalsIgnoreCase("fb")) {
                fbInterAd = new InterstitialAd(context, adNetworkApi.getFbinters_id());
                fbInterAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        goPlay(rawEntity);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // On the Facebook path a load or display error is logged and still leads
                        // on to playback, just as dismissal does.
                        Log.d(context.getString(R.string.app_name), "fb interstitial ad error\n" + adError.getErrorMessage());
                        goPlay(rawEntity);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Showing waits for the load to finish, and playback follows on dismissal,
                        // so the ad runs before the video.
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
                        // Playback waits until the AdMob ad is closed.
                        goPlay(rawEntity);
                    }
                });
                gInterAd.loadAd(gRequest);
            } else {
                goPlay(rawEntity);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while parsing or setting up the ad, such as malformed JSON or a
            // missing inters_net, ends here, and the item plays without an ad.
            goPlay(rawEntity);
        }
    }
}
