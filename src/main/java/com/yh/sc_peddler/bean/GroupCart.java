/*
 * Holds a list of RecommendGroup items together with a bestowal count, a type string and a
 * pt_point value.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

/**
 * 赠品购物车 单个
 */
public class GroupCart extends Entity {
    private List<RecommendGroup> groups;
    private long bestowalCount;
    private String type;
    private double pt_point;//当前赠品类型积分（平台积分）--专用于积分赠品

    public double getPt_point() {
        return pt_point;
    }

    public void setPt_point(double pt_point) {
        this.pt_point = pt_point;
    }

    public List<RecommendGroup> getGroups() {
        return groups;
    }

    /**
     * Stores the list reference it is given, so later changes to that list, or to the list that
     * getGroups returns, show up in this object; the field is null until set.
     */
    public void setGroups(List<RecommendGroup> groups) {
        this.groups = groups;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public long getBestowalCount() {
        return bestowalCount;
    }

    public void setBestowalCount(long bestowalCount) {
        this.bestowalCount = bestowalCount;
    }
}
