package com.mireno.tvchannelsguide.models;

/**
 * One channel of the TV guide: the id of its schedule and its name.
 */
public class ActivityHomeModel {

    private int id;
    private String name;

    public ActivityHomeModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
