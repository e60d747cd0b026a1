/*
 * Gson model for one entry of ChannelsApi's data list: a category title, a tag and the channels
 * shown in that row. The setters let code build a cluster by hand.
 */
package com.mireno.tvchannelsguide.models;

import java.util.List;

/**
 * A titled row of channels; the tag picks the row layout.
 */
public class ChannelCluster {

    private String category;
    private String tag;
    private List<ChannelEntity> contents;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ChannelEntity> getContents() {
        return contents;
    }

    public void setContents(List<ChannelEntity> contents) {
        this.contents = contents;
    }
}
