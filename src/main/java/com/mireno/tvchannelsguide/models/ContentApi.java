/*
 * Gson root for the movie feed: data holds the movie rows.
 */
package com.mireno.tvchannelsguide.models;

import java.util.List;

/**
 * The movie feed's answer.
 */
public class ContentApi {

    private List<ContentCluster> data;

    public List<ContentCluster> getData() {
        return data;
    }
}
