/*
 * Holds one recommended group for display: a name, availability text, sale count, point sum, link,
 * two description texts, a type code, a door type and a point name. Only pointName and
 * app_door_type have setters; the other fields are exposed through getters only.
 */
package com.yh.sc_peddler.bean;

public class RecommendGroup
    extends Entity {

    private String ppt_name;
    private String available;
    /**
     * Primitive counters start at 0, so getSale_count returns 0 when the value is absent.
     */
    private int sale_count;
    /**
     * Point total as a double, starting at 0.0.
     */
    private double sumPoint;
    private String url;
    private String lower_distributor_description;
    private String distributor_description;
    /**
     * The type code is a String, so compare it with equals rather than with a number.
     */
    private String type;//1积分PPT
    private String app_door_type;  //左右推拉门
    private String pointName;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getApp_door_type() {
        return app_door_type;
    }

    public void setApp_door_type(String app_door_type) {
        this.app_door_type = app_door_type;
    }

    public String getPpt_name() {
        return ppt_name;
    }

    public String getDistributor_description() {
        return distributor_description;
    }

    public String getLower_distributor_description() {
        return lower_distributor_description;
    }

    public String getAvailable() {
        return available;
    }

    public String isAvailable() {
        return available;
    }

    public String getUrl() {
        return url;
    }

    public double getSumPoint() {
        return sumPoint;
    }

    public int getSale_count() {
        return sale_count;
    }

    public String getType() {
        return type;
    }
}
