/*
 * Describes one community location: administrative levels from province down to community, a
 * free-text address and a single longLat string. It also records who created and last updated the
 * entry, and a list of FamilyListBean entries. Every field has a plain getter and setter, and none
 * of them validates or converts its value. isSelector is the only field given an explicit starting
 * value (false).
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class CommunityListBean extends Entity {
    private String province;
    private String city;
    private String district;
    private String town;
    private String community;
    private String address;
    /**
     * Kept as one string; nothing here splits it into separate longitude and latitude parts.
     */
    private String longLat;
    private String apTypeId;
    private String status;
    /**
     * Primitive long, so an unset creator id reads as 0.
     */
    private long initUserId;
    private String initTime;
    private String updateTime;
    /**
     * Primitive int, so an unset update count reads as 0, not null.
     */
    private int updateCount;
    private long updateBy;
    /**
     * Stays null until setApTypeBasiclist is called. The getter hands back the same list object,
     * so adding to it changes this bean's list.
     */
    private List<FamilyListBean> apTypeBasiclist;
    private boolean isSelector = false;

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown() {
        return town;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getCommunity() {
        return community;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setLongLat(String longLat) {
        this.longLat = longLat;
    }

    public String getLongLat() {
        return longLat;
    }

    public void setApTypeId(String apTypeId) {
        this.apTypeId = apTypeId;
    }

    public String getApTypeId() {
        return apTypeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setInitUserId(long initUserId) {
        this.initUserId = initUserId;
    }

    public long getInitUserId() {
        return initUserId;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public String getInitTime() {
        return initTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setApTypeBasiclist(List<FamilyListBean> apTypeBasiclist) {
        this.apTypeBasiclist = apTypeBasiclist;
    }

    public List<FamilyListBean> getApTypeBasiclist() {
        return apTypeBasiclist;
    }

    /**
     * Because the accessors are named isSelector and setSelector, a bean-style tool sees the
     * property as selector, while the field itself is named isSelector.
     */
    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }
}
