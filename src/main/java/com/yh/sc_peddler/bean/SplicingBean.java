/*
 * Describes one group-buy record created by a lower-level distributor: who created or cancelled
 * it, three long-typed dates, order-count bounds and progress, the joined order ids and a status
 * string, all stored as plain fields with getters and setters.
 */
package com.yh.sc_peddler.bean;

public class SplicingBean extends Entity {
    private String district;//下级经销商行政划区代码
    private long createBy;//创建人
    /**
     * The dates are longs, not Date objects, and an unset one reads 0; nothing in this class
     * converts or compares them, so limitDate, finishDate and createDate can hold any order.
     */
    private long createDate;//拼团创建时间
    private long districtDistributorId;//下级经销商(创建拼团的经销商）
    private int doneCount;//已成团订单总数
    private long limitDate;//截止日期
    private long finishDate;//完成日期
    /**
     * limitCountMin and limitCountMax bound the order count, but the setters accept any ints, even
     * a min above the max, and doneCount is never compared with them here.
     */
    private int limitCountMin;
    private int limitCountMax;
    /**
     * Several order ids travel in this one String; splitting them apart is left to whoever reads
     * it.
     */
    private String doorOrderIds;//成团订单Id
    private long cancelledBy;//取消人
    private String status;//拼团状态

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getDistrictDistributorId() {
        return districtDistributorId;
    }

    public void setDistrictDistributorId(long districtDistributorId) {
        this.districtDistributorId = districtDistributorId;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public long getLimitDate() {
        return limitDate;
    }

    public void setLimitDate(long limitDate) {
        this.limitDate = limitDate;
    }

    public int getLimitCountMin() {
        return limitCountMin;
    }

    public void setLimitCountMin(int limitCountMin) {
        this.limitCountMin = limitCountMin;
    }

    public int getLimitCountMax() {
        return limitCountMax;
    }

    public void setLimitCountMax(int limitCountMax) {
        this.limitCountMax = limitCountMax;
    }

    public long getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }

    public String getDoorOrderIds() {
        return doorOrderIds;
    }

    public void setDoorOrderIds(String doorOrderIds) {
        this.doorOrderIds = doorOrderIds;
    }

    public long getCancelledBy() {
        return cancelledBy;
    }

    public void setCancelledBy(long cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
