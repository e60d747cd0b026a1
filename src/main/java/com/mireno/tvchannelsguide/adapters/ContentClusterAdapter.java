/*
 * Backs a vertical RecyclerView of clusters, each item being either a ContentCluster or a
 * ChannelCluster. getItemViewType turns a cluster's tag into the view type, onCreateViewHolder
 * picks the featured or plain row layout from it, and onBindViewHolder hands the raw cluster to
 * whichever holder was made. Nothing shows until setData is called, and addData only appends once
 * a list has been set.
 */
package com.mireno.tvchannelsguide.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.models.ChannelCluster;
import com.mireno.tvchannelsguide.models.ContentCluster;
import com.mireno.tvchannelsguide.viewholders.FeaturedItemView;
import com.mireno.tvchannelsguide.viewholders.ItemView;

import java.util.List;

public class ContentClusterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setData; held by reference, so addData appends into the caller's own list.
     */
    private List<Object> data;

    public ContentClusterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The FEATURED view type gets the featured layout; every other type the plain item layout.
        return viewType == EntityAdapter.FEATURED ? new FeaturedItemView(context, inflater.inflate(R.layout.layout_item_for_featured, parent, false)) :
                new ItemView(context, inflater.inflate(R.layout.layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeaturedItemView) {
            ((FeaturedItemView) holder).setClusterData(data.get(position));
        } else {
            ((ItemView) holder).setClusterData(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Tags must be numeric strings: "1" gives 1, which equals EntityAdapter.FEATURED and picks
        // the featured layout, while "0" or any other number gives the plain layout; a non-numeric
        // tag makes parseInt throw. Any item that is not a ContentCluster is cast to
        // ChannelCluster.
        Object object = data.get(position);
        int type;
        if (object instanceof ContentCluster) {
            ContentCluster contentCluster = (ContentCluster) object;
            type = Integer.parseInt(contentCluster.getTag());
        } else {
            ChannelCluster channelCluster = (ChannelCluster) object;
            type = Integer.parseInt(channelCluster.getTag());
        }

        return type;
    }

    public void setData(List<Object> clusterList) {
        this.data = clusterList;
        Log.d(context.getString(R.string.app_name), ContentClusterAdapter.class.getName() + ": set data " + String
                .valueOf(data != null));
        notifyDataSetChanged();
    }

    public void addData(List<Object> clusterList) {
        // Without a prior setData the new clusters are dropped and only a log line is written.
        if (data == null) {
            Log.d(context.getString(R.string.app_name), EntityAdapter.class.getName() + ": " + "instance data list null");
        } else {
            data.addAll(clusterList);
            notifyDataSetChanged();
        }
    }
}
