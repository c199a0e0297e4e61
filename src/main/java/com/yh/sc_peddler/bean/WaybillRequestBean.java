/*
 * Builds the query for one page of waybills: a distributor id, a page number and size, and a start
 * and end time as Strings. Every field except startTime is write-only, with a setter and no
 * getter, so those values reach a reader only through serialization or reflection.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class WaybillRequestBean implements Serializable {

    private long distributorId;
    private int pageNum;
    private int pageSize;
    private String startTime;
    private String endTime;

    public void setDistributorId(long distributorId) {
        this.distributorId = distributorId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
}
