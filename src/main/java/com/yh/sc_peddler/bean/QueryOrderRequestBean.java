/*
 * Builds an order query from a user id, paging values, a door id, start and end times, lower-level
 * ids and door types. Only userId, doorId and startTime can be read back; the rest are write-only.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class QueryOrderRequestBean implements Serializable {

    private long userId;
    private int pageNum;
    private int pageSize;
    private String doorId;
    /**
     * Both times are strings, and nothing checks that the start comes before the end.
     */
    private String startTime;
    private String endTime;
    /**
     * Both lists keep the caller's reference, so changing a list after setting it also changes the
     * request.
     */
    private List<Long> lowerIds;
    private List<String> doorTypes;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLowerIds(List<Long> lowerIds) {
        this.lowerIds = lowerIds;
    }

    public void setDoorTypes(List<String> doorTypes) {
        this.doorTypes = doorTypes;
    }
}
