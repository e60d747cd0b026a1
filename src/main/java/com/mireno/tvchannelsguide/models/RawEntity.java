/*
 * Holds the fields of one feed item, filled by Gson from JSON keys of the same names or through
 * the setters; ChannelEntity and ContentEntity share it. Only title, url, image and type have
 * getters, so the other fields can be set but not read back through this class.
 */
package com.mireno.tvchannelsguide.models;

import java.io.Serializable;

/**
 * One playable item of a feed. Serializable because rows hand lists of them on in a Bundle.
 */
public class RawEntity implements Serializable {

    /**
     * id is a string here, unlike the int id of ActivityHomeModel.
     */
    private String id;
    private String title;
    private String url;
    private String description;
    private String live;
    private String image;
    private String type;
    private String status;
    private String category;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
