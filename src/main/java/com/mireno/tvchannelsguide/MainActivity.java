/*
 * Hosts the main screen. onCreate copies the token and url extras into static fields, toasts any
 * msg extra and shows FragmentHome. The menu swaps between FragmentHome and FragmentMovie through
 * showFragment, which also records the search type that a submitted query carries to
 * ActivitySearchResults. loadAdNetwork parses the ad JSON held in the static
 * adNetworkJsonResponse, keeps the interstitial frequency in clicked and adds a Facebook or AdMob
 * banner to the adView container. These static fields are read and written from outside this class
 * as well.
 */
package com.mireno.tvchannelsguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mireno.tvchannelsguide.fragments.FragmentHome;
import com.mireno.tvchannelsguide.fragments.FragmentMovie;
import com.mireno.tvchannelsguide.models.AdNetworkApi;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Main screen: Live TV (FragmentHome) or Movies (FragmentMovie) under a toolbar with search, and a
 * banner once the channel feed has brought the ad settings.
 */
public class MainActivity extends AppCompatActivity {

    // ad settings of the channel feed, stored by FragmentHome
    public static String adNetworkJsonResponse;
    // visits between two interstitials
    public static String clicked;
    // path and token of the channel POST, from the splash settings
    public static String url;
    public static String token;

    /**
     * Kept so that onDestroy can release the Facebook banner.
     */
    private AdView fbBannerAd;
    private com.google.android.gms.ads.AdView gBannerAd;

    // search type of the screen shown: "tv" or "movie"
    private String searchType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //--------init toolbar-----------------------------------
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        // Written on every creation, so a recreated activity overwrites the static values with the
        // new intent's extras; a missing extra makes them null.
        token = getIntent().getStringExtra("token");
        url = getIntent().getStringExtra("url");
        String msg = getIntent().getStringExtra("msg");
        // A null or empty msg shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }

        // Live TV is the starting screen, so searches default to the tv type.
        showFragment(new FragmentHome(), "tv");
    }

    /**
     * replace swaps out whatever fragment sits in mainContent. The search type is set in the same
     * call, so the query type always matches the screen shown.
     */
    private void showFragment(Fragment fragment, String type) {
        searchType = type;
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, ActivitySearchResults.class);
                intent.putExtra(ActivitySearchResults.INTENT_TAG_SEARCH_QUERY, query);
                intent.putExtra(ActivitySearchResults.INTENT_TAG_TYPE, searchType);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling; nothing is
                // searched before submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_live_tv:
                showFragment(new FragmentHome(), "tv");
                return true;
            case R.id.action_movies:
                showFragment(new FragmentMovie(), "movie");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by FragmentHome once the feed has stored the ad settings: takes the interstitial
     * frequency and puts the banner under the content.
     */
    public void loadAdNetwork() {
        Gson gson = new GsonBuilder().create();
        try {
            // A null adNetworkJsonResponse makes Gson return null, so no banner is added.
            AdNetworkApi adNetworkApi = gson.fromJson(adNetworkJsonResponse, AdNetworkApi.class);
            if (adNetworkApi != null) {
                clicked = adNetworkApi.getClicked();
                FrameLayout adContainer = (FrameLayout) findViewById(R.id.adView);
                // A missing banner_net throws here and is caught below. Any value other than fb or
                // admob, in any letter case, adds no banner.
                if (adNetworkApi.getBanner_net().equalsIgnoreCase("fb")) {
                    Log.d(getString(R.string.app_name), "fb banner ad");
                    // The Facebook banner is 50 dp high and uses the placement id from the
                    // settings.
                    fbBannerAd = new AdView(this, adNetworkApi.getFbbanner_id(), AdSize.BANNER_HEIGHT_50);
                    adContainer.addView(fbBannerAd);
                    fbBannerAd.loadAd();
                } else if (adNetworkApi.getBanner_net().equalsIgnoreCase("admob")) {
                    Log.d(getString(R.string.app_name), "google banner ad");
                    // The AdMob view needs its unit id and size set before loadAd.
                    gBannerAd = new com.google.android.gms.ads.AdView(this);
                    gBannerAd.setAdUnitId(adNetworkApi.getGbanner_id());
                    gBannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adContainer.addView(gBannerAd);
                    gBannerAd.loadAd(new AdRequest.Builder().build());
                }
            }
        } catch (Exception ex) {
            // Parse errors and failures while building the banner are only printed; the screen
            // stays without a banner.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // fbBannerAd is set only when an fb banner was built.
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        super.onDestroy();
    }
}
