/*
 * Adapts a list of ActivityHomeModel channels for a ListView. Each row shows the channel name, and
 * a click starts ActivityChannelSchedule with the channel's id and name as INTENT_EXTRA_ID and
 * INTENT_EXTRA_TITLE, the extras that activity reads.
 */
package com.mireno.tvchannelsguide.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireno.tvchannelsguide.ActivityChannelSchedule;
import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.models.ActivityHomeModel;

import java.util.List;

/**
 * Backs the TV guide's list with one row per channel; a tap opens that channel's schedule.
 */
public class ActivityHomeAdapter extends BaseAdapter {

    /**
     * Stored by reference; getCount and getItem read it directly.
     */
    private List<ActivityHomeModel> activityHomeModelList;
    /**
     * Used both to inflate rows and to start the schedule activity.
     */
    private Context nContext;

    public ActivityHomeAdapter(List<ActivityHomeModel> data, Context context) {
        this.activityHomeModelList = data;
        this.nContext = context;
    }

    @Override
    public int getCount() {
        return activityHomeModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return activityHomeModelList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) nContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call; convertView is not reused.
        View rowView = inflater.inflate(R.layout.channel_list_item, parent, false);
        // Final so that the click listener can capture this row's channel.
        final ActivityHomeModel activityHomeModel = (ActivityHomeModel) getItem(position);

        TextView name = (TextView) rowView.findViewById(R.id.channelName);
        name.setText(activityHomeModel.getName());

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(nContext, ActivityChannelSchedule.class);
                intent.putExtra("INTENT_EXTRA_ID", activityHomeModel.getId());
                intent.putExtra("INTENT_EXTRA_TITLE", activityHomeModel.getName());
                nContext.startActivity(intent);
            }
        });

        return rowView;
    }
}
