/*
 * Gson root for the channel feed: data holds the channel rows.
 */
package com.mireno.tvchannelsguide.models;

import java.util.List;

/**
 * The channel feed's answer.
 */
public class ChannelsApi {

    private List<ChannelCluster> data;

    public List<ChannelCluster> getData() {
        return data;
    }
}
