/*
 * Records one points change, adding to Entity a business order number, a code, the change value, a
 * time, a type, related distributor and door ids and a remark. Every value except the time is a
 * string, so the change value must be parsed before it can be summed, and the accessors do no
 * checks.
 */
package com.yh.sc_peddler.bean;

public class PPTBPRecord extends Entity {

    //业务单号
    private String trade_id;
    //获得次生积分/消耗次生段位积分编码
    private String ppt_code;
    //次生段位积分变化
    private String bp_change_value;
    //处置时间
    private long bp_update_time;
    //处置类型
    private String type;
    //下级经销商ID
    private String lower_distributor_id;
    //售后门ID
    private String door_id;

    /**
     * Free text with no length or null check.
     */
    private String remark;

    private String distributor_id;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBp_change_value() {
        return bp_change_value;
    }

    public void setBp_change_value(String bp_change_value) {
        this.bp_change_value = bp_change_value;
    }

    public String getLower_distributor_id() {
        return lower_distributor_id;
    }

    public void setLower_distributor_id(String lower_distributor_id) {
        this.lower_distributor_id = lower_distributor_id;
    }

    public String getDoor_id() {
        return door_id;
    }

    public void setDoor_id(String door_id) {
        this.door_id = door_id;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getPpt_code() {
        return ppt_code;
    }

    public void setPpt_code(String ppt_code) {
        this.ppt_code = ppt_code;
    }

    /**
     * The time is a long that reads as zero when unset, and its unit depends on whatever fills it.
     */
    public long getBp_update_time() {
        return bp_update_time;
    }

    public void setBp_update_time(long bp_update_time) {
        this.bp_update_time = bp_update_time;
    }
}
