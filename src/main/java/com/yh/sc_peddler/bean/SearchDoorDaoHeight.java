/*
 * Has the same layout as SearchDoorDao except that the int is called numHeight: a nullable Long
 * key, a user id, a time string and that value.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

/**
 * greenDAO entity (SearchDoorDaoHeightDao): one remembered input value of a user.
 */
public class SearchDoorDaoHeight implements Serializable {

    /**
     * The key is a boxed Long, so it can be null, whereas userId, a primitive, is zero by default.
     */
    private Long id;
    private long userId;
    /**
     * The time is a string, so ordering rows by it matches time order only if every string uses
     * one fixed format.
     */
    private String time;
    private int numHeight;

    public SearchDoorDaoHeight() {
    }

    public SearchDoorDaoHeight(Long id, long userId, String time, int numHeight) {
        this.id = id;
        this.userId = userId;
        this.time = time;
        this.numHeight = numHeight;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNumHeight() {
        return numHeight;
    }

    public void setNumHeight(int numHeight) {
        this.numHeight = numHeight;
    }
}
