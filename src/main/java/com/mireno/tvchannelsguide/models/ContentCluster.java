package com.mireno.tvchannelsguide.models;

import java.util.List;

/**
 * A titled row of movies; the tag picks the row layout.
 */
public class ContentCluster {

    private String category;
    private String tag;
    private List<ContentEntity> contents;

    public String getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }

    public List<ContentEntity> getContents() {
        return contents;
    }
}
