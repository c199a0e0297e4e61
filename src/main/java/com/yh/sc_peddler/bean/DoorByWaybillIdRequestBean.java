/*
 * A write-only paging request for a waybill's doors: waybill id, page number and page size, all
 * zero until set.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class DoorByWaybillIdRequestBean implements Serializable {

    private long waybillId;
    /**
     * Nothing here keeps the page number or page size positive.
     */
    private int pageNum;
    private int pageSize;

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
