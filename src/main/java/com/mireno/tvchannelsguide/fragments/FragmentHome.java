/*
 * Shows the home screen's channel clusters in a vertical list filled by two requests sent
 * together: a GET for a JSON feed that Gson parses into channel clusters and ad network settings,
 * and a POST whose channel array becomes one extra cluster. Both responses append to the shared
 * dataList and hand it to the ContentClusterAdapter, so cluster order follows the order in which
 * the answers arrive. The req counter closes the blocking progress dialog once both requests have
 * answered, each with data or an error.
 */
package com.mireno.tvchannelsguide.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mireno.tvchannelsguide.ActivitySplash;
import com.mireno.tvchannelsguide.MainActivity;
import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.adapters.ContentClusterAdapter;
import com.mireno.tvchannelsguide.helpers.KhankirPolaOli;
import com.mireno.tvchannelsguide.models.AdNetworkApi;
import com.mireno.tvchannelsguide.models.ChannelCluster;
import com.mireno.tvchannelsguide.models.ChannelEntity;
import com.mireno.tvchannelsguide.models.ChannelsApi;
import com.mireno.tvchannelsguide.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHome extends Fragment {

    @Bind(R.id.listItem)
    RecyclerView listItem;

    private ContentClusterAdapter clusterAdapter;
    /**
     * Recreated on each load and shared by both response callbacks; the adapter holds this same
     * list, so later appends show once it is notified.
     */
    private List<Object> dataList;
    /**
     * Set from getContext in the feed callback, which requires the host to be MainActivity.
     */
    private MainActivity mainActivity;

    // number of finished requests; the dialog closes once both have answered
    int req = 0;
    /**
     * Only the queue of the most recent load is kept, for onDestroyView to stop.
     */
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        //delete all cache file from the app cache directory
        ActivitySplash.deleteCache(getContext());

        // The adapter starts without data, so the list stays empty until a response calls setData.
        clusterAdapter = new ContentClusterAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listItem.setLayoutManager(layoutManager);
        listItem.setHasFixedSize(true);
        listItem.setAdapter(clusterAdapter);

        // If getFeedUrl returns null, no request is sent.
        loadDataFromServer(getFeedUrl());
    }

    private String getFeedUrl() {
        String api = null;
        try {
            // The helper's result for this base address and path is used as the feed URL; any
            // exception it throws is printed and leaves the URL null.
            api = KhankirPolaOli.getCurrentTime("http://tvguide.example", "/tvjsons/channels.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api;
    }



    private void loadDataFromServer(String eventApi) {
        // Not cancelable by the user; only the code paths below close it.
        final ProgressDialog mprogressDialog = new ProgressDialog(getContext());
        mprogressDialog.setMessage("Data Loading..");
        mprogressDialog.setCancelable(false);
        mprogressDialog.show();
        // Reset before the requests go out so this load counts its own answers; any mix of success
        // and error from the two requests brings it to 2.
        req=0;
        dataList = new ArrayList<>();

        if (eventApi != null) {
            //delete all cache file from the app cache directory
            ActivitySplash.deleteCache(getContext());

            CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET, eventApi, new
                    HashMap<String, String>(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    req++;
                    Gson gson = new GsonBuilder().create();
                    try {
                        // Both models are parsed from the same response text, so the feed carries
                        // the channel clusters and the ad network settings side by side.
                        ChannelsApi channelsApi = gson.fromJson(response, ChannelsApi.class);
                        AdNetworkApi adNetworkApi=gson.fromJson(response, AdNetworkApi.class);

                        // The serialized ad settings go into a static field of MainActivity, and
                        // ad loading starts only while that field is still null, so later loads in
                        // the same process skip it.
                        if(MainActivity.adNetworkJsonResponse==null)
                        {
                            MainActivity.adNetworkJsonResponse= gson.toJson(adNetworkApi);
                            mainActivity = (MainActivity) getContext();
                            mainActivity.loadAdNetwork();

                        }
                        if (channelsApi != null && channelsApi.getData() != null) {
                            List<ChannelCluster> channelClusterList = channelsApi.getData();

                            // The feed's clusters land after anything the POST already added; e.g.
                            // if the POST answered first with its one cluster and the feed holds
                            // three, the list ends as that cluster followed by the three.
                            for (ChannelCluster channelCluster : channelClusterList) {
                                dataList.add(channelCluster);
                            }

                            clusterAdapter.setData(dataList);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or cast failure above is reported to the user as a connection
                        // problem.
                        Toast.makeText(getContext(), "network connection problem", Toast.LENGTH_LONG).show();
                    }
                    // After the first answer the counter is 1 and the dialog stays open; only the
                    // second answer closes it.
                    if(req==2) {
                        mprogressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    req++;
                    error.printStackTrace();
                    Toast.makeText(getContext(), "network connection problem", Toast.LENGTH_LONG).show();
                    if(req==2) {
                        mprogressDialog.dismiss();
                    }
                }
            });

            // The POST endpoint ends with a static path held by MainActivity.
            String jg="http://app.jagobd.com/jagobd_app/"+MainActivity.url;

            StringRequest stringRequest = new StringRequest(Request.Method.POST, jg, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    req++;
                    if (!response.equals(null)) {
                        JSONObject json;
                        try {
                            json = new JSONObject(response);

                            try {

                                // getJSONArray throws when the key is missing, which lands in the
                                // catch below and adds no cluster.
                                JSONArray channels = json.getJSONArray("channel");

                                if (channels != null) {

                                    List<ChannelEntity> alldata = new ArrayList<>();

                                    for (int i = 0; i < channels.length(); i++) {

                                        JSONObject jObject = (JSONObject) channels.get(i);
                                        // Only the text before the first "|" is kept, trimmed;
                                        // e.g. "Channel A | HD" becomes "Channel A", and a name
                                        // without "|" is kept whole.
                                        String title = jObject.getString("name").split("\\|")[0].trim();
                                        // The relative image path is prefixed with the server's
                                        // base address to make a full URL.
                                        String image = "http://app.jagobd.com/" + jObject.getString("img");

                                        ChannelEntity eachChannel = new ChannelEntity();
                                        // A missing id, name, img or stream_url key throws here,
                                        // abandoning the whole array so no cluster is added for
                                        // this response.
                                        eachChannel.setId(jObject.getString("id"));
                                        eachChannel.setTitle(title);
                                        eachChannel.setUrl(jObject.getString("stream_url"));
                                        eachChannel.setDescription("");
                                        eachChannel.setLive("");
                                        eachChannel.setImage(image);
                                        eachChannel.setType("m3u8");
                                        eachChannel.setStatus("1");
                                        eachChannel.setCategory("BANGLA CHANNELS");
                                        eachChannel.setType("0");

                                        alldata.add(eachChannel);
                                    }
                                    ChannelCluster channelCluster=new ChannelCluster();
                                    channelCluster.setCategory("BANGLA CHANNELS");
                                    // Tag "0" makes ContentClusterAdapter parse view type 0, so
                                    // this cluster uses the plain item layout.
                                    channelCluster.setTag("0");
                                    channelCluster.setContents(alldata);
                                    dataList.add(channelCluster);
                                    // Hands over dataList too, so the cluster shows even when the
                                    // channel feed fails or answers later.
                                    clusterAdapter.setData(dataList);


                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("JGNULL", "Data Null");
                    }
                    if(req==2) {
                        mprogressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    req++;
                    Log.e("error is ", "" + error);
                    Toast.makeText(getContext(), "network connection problem", Toast.LENGTH_LONG).show();
                    if(req==2) {
                        mprogressDialog.dismiss();
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 **/
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    // The token is read from MainActivity's static field each time the request
                    // builds its headers.
                    headers.put("jbd-token", MainActivity.token);
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Volley sends these params as the form-encoded body of the POST.
                    params.put("tag", "get_all_channel_free");
                    return params;
                }

            };

            // A new queue is created on every load and stopped with the view.
            requestQueue = Volley.newRequestQueue(getContext());
            // The GET starts with a 3000 ms timeout and Volley's default retry count and backoff
            // multiplier; the POST keeps StringRequest's default policy.
            RetryPolicy mRetryPolicy = new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            customStringRequest.setRetryPolicy(mRetryPolicy);

            requestQueue.add(customStringRequest);
            requestQueue.add(stringRequest);
        } else {
            // With no URL neither request is sent, so the dialog is closed at once instead of
            // waiting for the counter.
            mprogressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            // Stops the dispatchers of the queue built by the last load once the view is gone.
            requestQueue.stop();
        }
    }


}
