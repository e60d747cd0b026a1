/*
 * Adapts a list of channel entities to ChannelView holders, with one layout for the whole list
 * chosen when holders are created. fragmentViewType selects between the default-width layout and
 * the custom one, and in the custom case customViewType selects featured or plain. The setters do
 * not refresh the list, so they should be called before the adapter is attached.
 */
package com.mireno.tvchannelsguide.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.viewholders.ChannelView;

import java.util.List;

public class EntityAdapter extends RecyclerView.Adapter<ChannelView> {

    /**
     * FEATURED and NOT_FEATURED are values for customViewType and also the view types
     * ContentClusterAdapter derives from tags; the two width constants are values for
     * fragmentViewType.
     */
    public final static int FEATURED = 1;
    public final static int NOT_FEATURED = 0;
    public final static int CUSTOM_WDTIH = 4;
    public final static int DEFUALT_WIDTH = 2;

    private LayoutInflater inflater;
    private List<Object> data;
    private int fragmentViewType;
    private int customViewType;
    private Context context;

    public EntityAdapter(Context context) {

        // With these defaults every holder uses the item_channels layout unless a setter changes
        // them first.
        fragmentViewType = CUSTOM_WDTIH;
        customViewType = NOT_FEATURED;

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChannelView onCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelView channelView;

        // The viewType argument is not consulted; e.g. after setFragmentViewType(DEFUALT_WIDTH)
        // every holder uses item_channels_default whatever customViewType holds.
        if (fragmentViewType == DEFUALT_WIDTH) {
            channelView = new ChannelView(context, inflater.inflate(R.layout.item_channels_default, parent,
                    false));
        } else {

            Log.d(context.getString(R.string.app_name),"custom view type "+customViewType);
            // Only FEATURED selects the featured layout.
            if (customViewType == FEATURED) {
                channelView = new ChannelView(context, inflater.inflate(R.layout.layout_item_featured, parent,
                        false));
            } else {
                channelView = new ChannelView(context, inflater.inflate(R.layout.item_channels, parent,
                        false));
            }
        }

        return channelView;
    }

    @Override
    public void onBindViewHolder(ChannelView holder, int position) {
        holder.setEntityData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<Object> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<Object> data) {
        // With no list set yet the new items are dropped and only logged; otherwise they are
        // appended to the list passed to setData.
        if (this.data == null) {
            Log.d(context.getString(R.string.app_name), EntityAdapter.class.getName() + ": " + "instance data list null");
        } else {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setFragmentViewType(int fragmentViewType) {
        this.fragmentViewType = fragmentViewType;
    }

    public void setCustomViewType(int customViewType) {
        this.customViewType = customViewType;
    }
}
