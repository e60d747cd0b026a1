/*
 * Gson root for the search feed: data is a flat list of ContentEntity results, not grouped into
 * rows.
 */
package com.mireno.tvchannelsguide.models;

import java.util.List;

/**
 * The search feed's answer.
 */
public class SearchApi {

    private List<ContentEntity> data;

    public List<ContentEntity> getData() {
        return data;
    }
}
