/*
 * Gson model of the splash settings; every field is a string and stays null when its key is
 * missing.
 */
package com.mireno.tvchannelsguide.models;

/**
 * App settings fetched by the splash screen.
 */
public class SplashModel {

    private String app_status;
    private String msg;
    private String url;
    private String token;

    public String getApp_status() {
        return app_status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
