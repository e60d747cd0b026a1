/*
 * Shows a category title over a horizontal list of its entities, plus a more button, for either a
 * ContentCluster or a ChannelCluster. setClusterData builds a new EntityAdapter on each call, sets
 * the adapter's view type and the list's margins from the cluster's numeric tag, and attaches a
 * horizontal LinearLayoutManager. A divider decoration is added on the first bind only, tracked by
 * itemDecoratorAdded. The more button sends the entity list, category and tag to
 * ActivityListChannels and adds one to MyApplication.itemClicked. Any other object leaves the
 * holder as it was.
 */
package com.mireno.tvchannelsguide.viewholders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.ActivityListChannels;
import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.adapters.EntityAdapter;
import com.mireno.tvchannelsguide.application.MyApplication;
import com.mireno.tvchannelsguide.models.ChannelCluster;
import com.mireno.tvchannelsguide.models.ChannelEntity;
import com.mireno.tvchannelsguide.models.ContentCluster;
import com.mireno.tvchannelsguide.models.ContentEntity;
import com.mireno.tvchannelsguide.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ItemView extends RecyclerView.ViewHolder {


    @Bind(R.id.labelCat)
    TextView labelCat;

    @Bind(R.id.ivMore)
    ImageView ivMore;

    @Bind(R.id.listCat)
    RecyclerView listCat;

    /**
     * Set after the first decoration is added and never reset, so later binds keep the divider
     * chosen by the first bind's tag.
     */
    boolean itemDecoratorAdded = false;


    private Context context;


    public ItemView(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }


    /**
     * The tag must parse as an int, since it sets the adapter view type, the margins and the
     * divider. A tag such as "a" makes Integer.parseInt throw NumberFormatException.
     */
    public void setClusterData(Object clusterData) {

        if (clusterData instanceof ContentCluster) {

            final ContentCluster contentCluster = (ContentCluster) clusterData;
            labelCat.setText(contentCluster.getCategory());

            EntityAdapter entityAdapter = new EntityAdapter(context);
            entityAdapter.setCustomViewType(Integer.parseInt(contentCluster.getTag()));

            List<ContentEntity> contentEntityList = contentCluster.getContents();

            // Copied into a list of Object that the adapter and the more button share.
            final ArrayList<Object> dataList = new ArrayList<Object>();
            for (ContentEntity contentEntity : contentEntityList) {
                dataList.add(contentEntity);
            }

            entityAdapter.setData(dataList);

            Log.d(context.getString(R.string.app_name), contentCluster.getTag());
            // Tag 0 gives 32 px side margins, a 16 px top and a 0 bottom; any other tag keeps only
            // the 16 px top. For example, tag "0" gives (32, 16, 32, 0) and tag "3" gives (0, 16,
            // 0, 0).
            if (Integer.parseInt(contentCluster.getTag()) == 0) {
                Log.d(context.getString(R.string.app_name), "set margins");
                ((ViewGroup.MarginLayoutParams) listCat.getLayoutParams()).setMargins(32, 16, 32, 0);
                // Editing the layout params in place does not lay the view out again, so
                // requestLayout is needed for the new margins to take effect.
                listCat.requestLayout();

            } else {
                ((ViewGroup.MarginLayoutParams) listCat.getLayoutParams()).setMargins(0, 16, 0, 0);
                listCat.requestLayout();

            }

            // A new horizontal manager is set on every bind; reverse layout is off, so the first
            // entity sits at the start.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            listCat.setLayoutManager(layoutManager);

            // The holder may be rebound, so the divider is only added once
            if (!itemDecoratorAdded) {

                // Tag 0 gets a DividerItemDecoration built with 8, and other tags one built with
                // 0.
                if (Integer.parseInt(contentCluster.getTag()) == 0) {
                    listCat.addItemDecoration(
                            new DividerItemDecoration(context, 8));

                } else {
                    listCat.addItemDecoration(
                            new DividerItemDecoration(context, 0));
                }
                itemDecoratorAdded = true;
            }

            // Tells RecyclerView that adapter changes do not change the list's own size, so it can
            // skip a full relayout when items change.
            listCat.setHasFixedSize(true);
            // Setting a new adapter replaces the one from any earlier bind.
            listCat.setAdapter(entityAdapter);

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.itemClicked++;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CHANNEL_LIST", dataList);
                    Intent intent = new Intent(context, ActivityListChannels.class);
                    intent.putExtra("INTENT_BUNDLE", bundle);
                    intent.putExtra("INTENT_EXTRA_TITLE", contentCluster.getCategory());
                    intent.putExtra("INTENT_EXTRA_TAG", contentCluster.getTag());
                    context.startActivity(intent);
                }
            });
        } else if (clusterData instanceof ChannelCluster) {
            final ChannelCluster channelCluster = (ChannelCluster) clusterData;
            labelCat.setText(channelCluster.getCategory());

            EntityAdapter entityAdapter = new EntityAdapter(context);
            entityAdapter.setCustomViewType(Integer.parseInt(channelCluster.getTag()));

            List<ChannelEntity> channelEntityList = channelCluster.getContents();

            final ArrayList<Object> dataList = new ArrayList<Object>();

            for (ChannelEntity channelEntity : channelEntityList) {
                dataList.add(channelEntity);
            }


            entityAdapter.setData(dataList);

            Log.d(context.getString(R.string.app_name), channelCluster.getTag());
            // For channel clusters, tag 0 also adds a 10 px bottom margin, giving (32, 16, 32,
            // 10).
            if (Integer.parseInt(channelCluster.getTag()) == 0) {
                Log.d(context.getString(R.string.app_name), "set margins");
                ((ViewGroup.MarginLayoutParams) listCat.getLayoutParams()).setMargins(32, 16, 32, 10);
                listCat.requestLayout();

            } else {
                ((ViewGroup.MarginLayoutParams) listCat.getLayoutParams()).setMargins(0, 16, 0, 0);
                listCat.requestLayout();

            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            listCat.setLayoutManager(layoutManager);
            // As in the content branch, only the first bind of this holder adds a divider.
            if (!itemDecoratorAdded) {

                if (Integer.parseInt(channelCluster.getTag()) == 0) {
                    listCat.addItemDecoration(
                            new DividerItemDecoration(context, 8));

                } else {
                    listCat.addItemDecoration(
                            new DividerItemDecoration(context, 0));
                }
                itemDecoratorAdded = true;
            }

            listCat.setHasFixedSize(true);
            listCat.setAdapter(entityAdapter);

            // Each bind replaces the listener, so the list sent matches the current cluster.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.itemClicked++;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CHANNEL_LIST", dataList);
                    Intent intent = new Intent(context, ActivityListChannels.class);
                    intent.putExtra("INTENT_BUNDLE", bundle);
                    intent.putExtra("INTENT_EXTRA_TITLE", channelCluster.getCategory());
                    intent.putExtra("INTENT_EXTRA_TAG", channelCluster.getTag());

                    context.startActivity(intent);
                }
            });

        }


    }


}
