/*
 * Has the same four fields as SearchDoorDao but is kept in its own class, so thickness values are
 * stored apart from the others.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

/**
 * greenDAO entity (SearchDoorDaoThicknessDao): one remembered input value of a user.
 */
public class SearchDoorDaoThickness implements Serializable {

    private Long id;
    private long userId;
    /**
     * This is compared as text, so "9:00" sorts after "10:00"; keep to one zero-padded format.
     */
    private String time;
    private int num;

    public SearchDoorDaoThickness() {
    }

    /**
     * Pass null as the id for a new row; userId, time and num are stored exactly as given.
     */
    public SearchDoorDaoThickness(Long id, long userId, String time, int num) {
        this.id = id;
        this.userId = userId;
        this.time = time;
        this.num = num;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
