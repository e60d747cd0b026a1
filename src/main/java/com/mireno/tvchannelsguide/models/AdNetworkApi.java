package com.mireno.tvchannelsguide.models;

/**
 * Ad settings carried at the top level of the channel feed. clicked is the number of visits
 * between two interstitials.
 */
public class AdNetworkApi {

    private String banner_net;
    private String inters_net;
    private String fbbanner_id;
    private String gbanner_id;
    private String fbinters_id;
    private String ginters_id;
    private String clicked;

    public String getBanner_net() {
        return banner_net;
    }

    public String getInters_net() {
        return inters_net;
    }

    public String getFbbanner_id() {
        return fbbanner_id;
    }

    public String getGbanner_id() {
        return gbanner_id;
    }

    public String getFbinters_id() {
        return fbinters_id;
    }

    public String getGinters_id() {
        return ginters_id;
    }

    public String getClicked() {
        return clicked;
    }
}
