/*
 * Supplies ListView rows for a channel's programme schedule. Each row is inflated from the
 * schedule item layout and filled with one programme's title, date and start time, taken by
 * position from the list given to the constructor.
 */
package com.mireno.tvchannelsguide.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.models.ActivityChannelScheduleModel;

import java.util.List;

public class ActivityChannelScheduleAdapter extends BaseAdapter{

    /**
     * Held by reference, not copied, so changes the caller makes to this list show once the owning
     * ListView refreshes; getCount throws if null was passed.
     */
    private List<ActivityChannelScheduleModel.TblProgrammeBean> activityChannelScheduleModelList;
    private Context nContext;

    public ActivityChannelScheduleAdapter(Context context, List<ActivityChannelScheduleModel.TblProgrammeBean> data) {
        this.nContext = context;
        this.activityChannelScheduleModelList = data;
    }

    @Override
    public int getCount() {
        return activityChannelScheduleModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return activityChannelScheduleModelList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) nContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused; attaching is left
        // to the ListView, hence false.
        View rowView = inflater.inflate(R.layout.schedule_list_item, parent, false);
        ActivityChannelScheduleModel.TblProgrammeBean channelScheduleModel = (ActivityChannelScheduleModel.TblProgrammeBean) getItem(position);

        TextView title = (TextView) rowView.findViewById(R.id.programName);
        title.setText(channelScheduleModel.getProg_title());

        TextView date = (TextView) rowView.findViewById (R.id.scheduleDate);
        date.setText(channelScheduleModel.getProg_date());

        TextView time = (TextView) rowView.findViewById (R.id.scheduleTime);
        time.setText(channelScheduleModel.getStart_time());

        return rowView;
    }
}
