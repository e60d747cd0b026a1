/*
 * Shows a list of channels passed in the fragment arguments through an EntityAdapter set to the
 * default-width layout. The "CHANNEL_LIST" argument supplies the items and the "INTENT_EXTRA_TAG"
 * string picks the layout manager.
 */
package com.mireno.tvchannelsguide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.R;
import com.mireno.tvchannelsguide.adapters.EntityAdapter;
import com.mireno.tvchannelsguide.utils.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentListChannels extends Fragment {

    @Bind(R.id.listChannel)
    RecyclerView listChannel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_channels, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Bundle bundle=getArguments();
        // getArguments must be non-null, and the stored value is cast to ArrayList, so any other
        // list type throws.
        List<Object> dataList = (ArrayList<Object>)bundle.get("CHANNEL_LIST");

        EntityAdapter entityAdapter = new EntityAdapter(getContext());
        // Set before setData and setAdapter, so every holder is created with the default-width
        // layout.
        entityAdapter.setFragmentViewType(EntityAdapter.DEFUALT_WIDTH);
        entityAdapter.setData(dataList);

        // The tag must be present, since equalsIgnoreCase is called on it below.
        String itemViewLayout=getArguments().getString("INTENT_EXTRA_TAG");
        Log.d("item view type",itemViewLayout);


        // tag "1" shows a single column list, anything else a two column grid
        RecyclerView.LayoutManager layoutManager;
        // The comparison ignores case but not surrounding spaces, so " 1" counts as another value
        // and gets the grid.
        if(!itemViewLayout.equalsIgnoreCase("1")) {
            layoutManager = new GridLayoutManager(getContext(), 2);
        }
        else
        {

            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }

        listChannel.setLayoutManager(layoutManager);
        // Added with the same arguments whichever layout manager was chosen.
        listChannel.addItemDecoration(new DividerDecoration(2, 12, false));
        listChannel.setHasFixedSize(true);
        listChannel.setAdapter(entityAdapter);
    }
}
