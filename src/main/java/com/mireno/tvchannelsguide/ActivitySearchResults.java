/*
 * Shows search results in a two-column grid and places banner and interstitial ads around them.
 * onCreate sets up the toolbar, adapter and grid. It then loads ads from the ad-network JSON that
 * MainActivity keeps in a static field. Last, it posts the search type and query from the
 * launching intent to a backend and fills the adapter from the parsed reply. The no-data label is
 * shown when the reply holds an empty list or fails to parse, and onDestroy releases the ad views
 * and stops the request queue.
 */
package com.mireno.tvchannelsguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.mireno.tvchannelsguide.adapters.EntityAdapter;
import com.mireno.tvchannelsguide.application.MyApplication;
import com.mireno.tvchannelsguide.helpers.KhankirPolaOli;
import com.mireno.tvchannelsguide.models.AdNetworkApi;
import com.mireno.tvchannelsguide.models.ContentEntity;
import com.mireno.tvchannelsguide.models.RawEntity;
import com.mireno.tvchannelsguide.models.SearchApi;
import com.mireno.tvchannelsguide.utils.DividerDecoration;
import com.mireno.tvchannelsguide.volley.CustomStringRequest;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivitySearchResults extends AppCompatActivity {
    /**
     * The launching intent must carry both this extra and INTENT_TAG_TYPE, because
     * loadDataFromServer sends them as the POST parameters "searchq" and "type".
     */
    public static final String INTENT_TAG_SEARCH_QUERY = "INTENT_TAG_SEARCH_QUERY";
    public static final String INTENT_TAG_TYPE = "INTENT_TAG_TYPE";
    /**
     * The generated binder fills this field during ButterKnife.bind(this) in onCreate, so it is
     * null before that call.
     */
    @Bind(R.id.listResult)
    RecyclerView listResult;
    private EntityAdapter entityAdapter;
    TextView tv_no_data;
    private InterstitialAd fbInterAd;

    private AdView fbBannerAd;

    private com.google.android.gms.ads.AdView gBannerAd;

    private com.google.android.gms.ads.InterstitialAd gInterAd;

    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        // Binding must follow setContentView, because the binder looks up listResult in the
        // inflated layout and fails if it is missing.
        ButterKnife.bind(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here only because the toolbar was just installed as the
        // action bar.
        actionBar.setTitle(getString(R.string.search_result));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);


        entityAdapter = new EntityAdapter(getApplicationContext());
        entityAdapter.setFragmentViewType(EntityAdapter.DEFUALT_WIDTH);

        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        listResult.setLayoutManager(layoutManager);
        listResult.addItemDecoration(new DividerDecoration(2, 12, false));
        listResult.setHasFixedSize(true);
        listResult.setAdapter(entityAdapter);
        // tv_no_data must be looked up before loadDataFromServer runs, because the response
        // callback toggles its visibility.
        tv_no_data=(TextView)findViewById(R.id.tv_no_data);
        loadAdNetwork();
        loadDataFromServer(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    private void loadDataFromServer(final Intent intent) {
        HashMap<String, String> params = new HashMap<>();
        Log.d(getString(R.string.app_name),intent.getStringExtra(INTENT_TAG_TYPE)+"\n"+intent.getStringExtra(INTENT_TAG_SEARCH_QUERY));

        // A missing extra leaves null as the value for that key in the map.
        params.put("type", intent.getStringExtra(INTENT_TAG_TYPE));
        params.put("searchq", intent.getStringExtra(INTENT_TAG_SEARCH_QUERY));

        String reqUrl=null;
        try {
            // The helper's result is used as the request URL. A null result returns early, but the
            // finally block still runs and does nothing because reqUrl is null. If the helper
            // throws, reqUrl also stays null and no request is sent.
            reqUrl = KhankirPolaOli.getCurrentTime("http://cricket.backend.example/cricket/index.php", "/apin/tvsearch");
            if (reqUrl==null)
                return;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (reqUrl!=null){
                Log.d("LiveTv", reqUrl);
                CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.POST,
                        reqUrl, params, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(getResources().getString(R.string.app_name), response);
                        final Gson gson = new GsonBuilder().create();
                        try {
                            // A malformed reply makes Gson throw into the catch below, which shows
                            // the no-data label.
                            SearchApi searchApi = gson.fromJson(response, SearchApi.class);
                            // When the parsed object or its data is null, nothing changes: the
                            // label keeps its layout visibility and the adapter keeps its previous
                            // data.
                            if (searchApi != null && searchApi.getData() != null) {
                                List<ContentEntity> contentEntityList = searchApi.getData();
                                List<Object> dataList = new ArrayList<>();
                                // The loop copies the entities into a List<Object> for the
                                // adapter. Because it compiles, ContentEntity must be a subtype of
                                // RawEntity.
                                for (final RawEntity contentEntity : contentEntityList) {
                                    dataList.add(contentEntity);
                                }
                                if (!dataList.isEmpty()) {
                                    // INVISIBLE hides the label but keeps its space in the layout.
                                    tv_no_data.setVisibility(View.INVISIBLE);
                                    entityAdapter.setData(dataList);
                                }else {
                                    tv_no_data.setVisibility(View.VISIBLE);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Network failures only show a toast; the no-data label is not shown in
                        // this case.
                        Toast.makeText(getApplicationContext(), "data loading error due to network connection",
                                Toast.LENGTH_LONG).show();
                    }
                });
                // The queue is kept in a field so onDestroy can stop it.
                requestQueue = Volley.newRequestQueue(getApplicationContext());
                // The first attempt times out after 3000 ms, then Volley's default retry count and
                // backoff multiplier apply.
                RetryPolicy policy = new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                customStringRequest.setRetryPolicy(policy);
                requestQueue.add(customStringRequest);
            }

        }

    }

    private void loadAdNetwork() {
        // If MainActivity has not stored a response yet, Gson returns null for a null string and
        // no ads are loaded.
        String finalResponse = MainActivity.adNetworkJsonResponse;
        final Gson gson = new GsonBuilder().create();
        final AdRequest adRequest = new AdRequest.Builder().build();
        try {
            AdNetworkApi networkApi = gson.fromJson(finalResponse, AdNetworkApi.class);
            if (networkApi != null){
                // A null network name throws here and is caught at the end of the method, which
                // also skips the interstitial.
                if (networkApi.getBanner_net().equalsIgnoreCase("fb")){
                    Log.d(getString(R.string.app_name),"fb banner ad");
                    fbBannerAd = new AdView(this, networkApi.getFbbanner_id(), AdSize.BANNER_HEIGHT_50);
                    FrameLayout adContainer = (FrameLayout) findViewById(R.id.adView);
                    adContainer.addView(fbBannerAd);
                    fbBannerAd.loadAd();
                }else if (networkApi.getBanner_net().equalsIgnoreCase("admob")){
                    Log.d(getString(R.string.app_name),"google banner ad");
                    gBannerAd = new com.google.android.gms.ads.AdView(this);
                    gBannerAd.setAdUnitId(networkApi.getGbanner_id());
                    gBannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    FrameLayout adContainer = (FrameLayout) findViewById(R.id.adView);
                    adContainer.addView(gBannerAd);
                    gBannerAd.loadAd(adRequest);
                }
                // The interstitial loads only once the app-wide click counter reaches
                // MainActivity.clicked. For example, with clicked "3" and itemClicked 3, the
                // counter resets to 0 and an ad loads. The reset happens even if inters_net
                // matches neither network. A non-numeric clicked value throws and is caught below.
                if (MyApplication.itemClicked>=Integer.parseInt(MainActivity.clicked)){
                    MyApplication.itemClicked=0;
                    if (networkApi.getInters_net().equalsIgnoreCase("fb")){
                        Log.d(getString(R.string.app_name),"fb interstitial ad");
                        fbInterAd = new InterstitialAd(this, networkApi.getFbinters_id());
                        fbInterAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d(getString(R.string.app_name),"fb interstitial ad error\n"+adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The ad is shown as soon as it loads, so it appears over the
                                // results whenever the network delivers it.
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
                    }else if (networkApi.getInters_net().equalsIgnoreCase("admob")){
                        gInterAd = new com.google.android.gms.ads.InterstitialAd(this);
                        gInterAd.setAdUnitId(networkApi.getGinters_id());
                        // Set an AdListener.
                        gInterAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // As with the other network, the ad is shown immediately on load.
                                gInterAd.show();
                            }
                        });
                        gInterAd.loadAd(adRequest);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // Each ad field is set only for the network the JSON chose, so every destroy call is
        // guarded against null.
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        if (fbInterAd != null) {
            fbInterAd.destroy();
        }
        if (gBannerAd != null) {
            gBannerAd.destroy();
        }
        if (requestQueue != null) {
            // Stopping the queue halts its dispatcher threads once the activity goes away.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
