/*
 * Holds one satisfaction report entry: picture, report date, distributor and agent names, contact
 * fields, group, door id, stock and three Integer counters. Only stock, groupName and doorId have
 * setters; the rest are read through getters only.
 */
package com.yh.sc_peddler.bean;

public class SatisfyBean extends Entity {
    private String pic;//图片
    private String reportDate;//报表日期
    private String distributorName;//分销商
    private String lowerDistributorName;//代理商
    private String contactAddress;//联系地址
    private String contactAddressPoint;//联系电话
    private String groupName;
    private String doorId;
    /**
     * Stock kept as text, null when unset.
     */
    private String stock;

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    /**
     * Reads likeMe, which is declared just below; member order has no effect in Java.
     */
    public Integer getLikeMe() {
        return likeMe;
    }

    /**
     * Integer counters are null when absent, so unboxing getLikeMe() or getLikeCount() into an int
     * throws NullPointerException.
     */
    private Integer likeMe;
    private Integer likeCount;

    public String getPic() {
        return pic;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getLowerDistributorName() {
        return lowerDistributorName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactAddressPoint() {
        return contactAddressPoint;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getUnLikeCount() {
        return unLikeCount;
    }

    /**
     * Declared after its getter getUnLikeCount, and like the other counters it is null until given
     * a value.
     */
    private Integer unLikeCount;


}
