/*
 * Shows movie content clusters in a vertical list: one GET request fetches a JSON feed, Gson
 * parses it into a ContentApi, and its clusters are handed to a ContentClusterAdapter. A
 * non-cancelable progress dialog covers the load and is closed by the success or error callback,
 * or at once when no feed URL is available.
 */
package com.mireno.tvchannelsguide.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mireno.tvchannelsguide.ActivitySplash;
import com.mireno.tvchannelsguide.MainActivity;
import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.adapters.ContentClusterAdapter;
import com.mireno.tvchannelsguide.helpers.KhankirPolaOli;
import com.mireno.tvchannelsguide.models.ContentApi;
import com.mireno.tvchannelsguide.models.ContentCluster;
import com.mireno.tvchannelsguide.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentMovie extends Fragment {

    @Bind(R.id.listItem)
    RecyclerView listItem;

    /**
     * Starts empty and holds data only after a successful response.
     */
    private ContentClusterAdapter clusterAdapter;
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Reuses the home screen's layout, which holds the listItem view the binder looks up.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        //delete all cache file from the app cache directory
        ActivitySplash.deleteCache(getContext());

        clusterAdapter = new ContentClusterAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listItem.setLayoutManager(layoutManager);
        listItem.setHasFixedSize(true);
        listItem.setAdapter(clusterAdapter);

        loadDataFromServer(getFeedUrl());
    }

    private String getFeedUrl() {
        String api = null;
        try {
            // The helper's result for this base address and movies path is the feed URL; an
            // exception it throws is printed and leaves the URL null, which skips the request.
            api = KhankirPolaOli.getCurrentTime("http://tvguide.example", "/tvjsons/movies.json");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return api;
    }

    private void loadDataFromServer(String eventApi) {
        final ProgressDialog mprogressDialog = new ProgressDialog(getContext());
        mprogressDialog.setMessage("Data Loading..");
        mprogressDialog.setCancelable(false);
        mprogressDialog.show();

        if (eventApi != null) {

            //delete all cache file from the app cache directory
            ActivitySplash.deleteCache(getContext());

            CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET, eventApi, new
                    HashMap<String, String>(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Gson gson = new GsonBuilder().create();
                    try {
                        // Each cluster's tag must be numeric, since the adapter parses it into a
                        // view type.
                        ContentApi contentApi = gson.fromJson(response, ContentApi.class);

                        // A response that parses to null or has no data leaves the list as it was,
                        // though the dialog still closes below.
                        if (contentApi != null && contentApi.getData() != null) {
                            List<ContentCluster> contentClusterList = contentApi.getData();
                            // A fresh list per response, so a later load replaces the clusters
                            // shown rather than appending to them.
                            List<Object> dataList = new ArrayList<>();

                            for (ContentCluster contentCluster : contentClusterList) {
                                dataList.add(contentCluster);
                            }

                            clusterAdapter.setData(dataList);
                        }
                    } catch (Exception e) {
                        // Unlike the error listener, a parse failure shows no toast; it is only
                        // printed.
                        e.printStackTrace();
                    }

                    // Reached after both the parsed and the failed path, so any successful answer
                    // closes the dialog.
                    mprogressDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    mprogressDialog.dismiss();
                    Toast.makeText(getContext(), "network connection problem", Toast.LENGTH_LONG).show();
                }
            });

            // A new queue is created on every load and stopped with the view.
            requestQueue = Volley.newRequestQueue(getContext());
            // 3000 ms initial timeout with Volley's default retry count and backoff multiplier.
            RetryPolicy mRetryPolicy = new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            customStringRequest.setRetryPolicy(mRetryPolicy);

            requestQueue.add(customStringRequest);
        } else {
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
