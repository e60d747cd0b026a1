/*
 * Shows one channel's programme list. onCreate sets the toolbar title from the intent and starts a
 * single fetch for the intent's channel id. The schedule JSON comes back through Volley, is parsed
 * with Gson into ActivityChannelScheduleModel and is handed to ActivityChannelScheduleAdapter on
 * the list. A failed request only shows a toast and leaves the list without an adapter.
 */
package com.mireno.tvchannelsguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.mireno.tvchannelsguide.adapters.ActivityChannelScheduleAdapter;
import com.mireno.tvchannelsguide.helpers.KhankirPolaOli;
import com.mireno.tvchannelsguide.models.ActivityChannelScheduleModel;
import com.mireno.tvchannelsguide.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/**
 * Programme schedule of the channel passed as INTENT_EXTRA_ID, titled with INTENT_EXTRA_TITLE.
 */
public class ActivityChannelSchedule extends AppCompatActivity {

    /**
     * Gets an adapter only from the response callback, so it stays empty until a schedule parses.
     */
    private ListView scheduleListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_schedule);

        //--------init toolbar-----------------------------------
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("INTENT_EXTRA_TITLE"));

        scheduleListView = (ListView) findViewById(R.id.scheduleListView);
        // A missing id extra falls back to 0, which still requests the schedule file for id 0.
        loadDataFromServer(getIntent().getIntExtra("INTENT_EXTRA_ID", 0));
    }

    private void loadDataFromServer(int id) {
        String reqUrl = KhankirPolaOli.getCurrentTime("http://tvguide.example", "/tvjsons/schedule/" + id + ".json");
        CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET, reqUrl,
                new HashMap<String, String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new GsonBuilder().create();
                try {
                    ActivityChannelScheduleModel scheduleModel = gson.fromJson(response, ActivityChannelScheduleModel.class);
                    // A null model or a missing tbl_programme key leaves the list as it was.
                    if (scheduleModel != null && scheduleModel.getTbl_programme() != null) {
                        scheduleListView.setAdapter(new ActivityChannelScheduleAdapter(ActivityChannelSchedule.this,
                                scheduleModel.getTbl_programme()));
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here: the trace is printed and nothing is shown.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Any Volley failure, such as an error status for a channel without a schedule
                // file, gives this toast; GuideTest expects this exact text.
                Toast.makeText(getApplicationContext(), "network connection problem", Toast.LENGTH_LONG).show();
            }
        });
        // Each call builds a new request queue from the application context.
        Volley.newRequestQueue(getApplicationContext()).add(customStringRequest);
    }

    //set back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
