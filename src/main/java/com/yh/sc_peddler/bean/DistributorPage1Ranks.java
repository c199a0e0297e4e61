/*
 * Holds one row of a distributor ranking. The sales count, price, rebate, add amount and rank are
 * numeric primitives, which read as 0 when unset. Point, count, login and contribution values are
 * strings. The numeric fields and pt_point have getters only, while the remaining string fields
 * also have setters.
 */
package com.yh.sc_peddler.bean;

public class DistributorPage1Ranks extends Entity {

    /**
     * A double, unlike the string amount fields in the commission beans, so it can be used in
     * arithmetic without parsing.
     */
    private double add_amount;
    private String lower_distributor_name;
    private int sale_count;
    private double sale_price;
    private double return_price;
    /**
     * Primitive int with no setter; an unset rank reads as 0.
     */
    private int rank;
    private String pt_point;//补卯积分
    private String all_point; //累计补卯积分
    private String ld_count;
    private String ppt_count;
    /**
     * Kept as a string id here, whereas other beans store distributor ids as long.
     */
    private String distributor_id;

    private String login_days;//登录天数，排名等
    private String monthlyContribution;//月度分店贡献

    private String sm_name;


    public String getMonthlyContribution() {
        return monthlyContribution;
    }

    public void setMonthlyContribution(String monthlyContribution) {
        this.monthlyContribution = monthlyContribution;
    }

    public String getLogin_days() {
        return login_days;
    }

    public void setLogin_days(String login_days) {
        this.login_days = login_days;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getAll_point() {
        return all_point;
    }

    public void setAll_point(String all_point) {
        this.all_point = all_point;
    }

    public String getSm_name() {
        return sm_name;
    }

    public void setSm_name(String sm_name) {
        this.sm_name = sm_name;
    }

    public double getAdd_amount() {
        return add_amount;
    }

    public String getPt_point() {
        return pt_point;
    }

    public String getLower_distributor_name() {
        return lower_distributor_name;
    }

    public int getSale_count() {
        return sale_count;
    }

    public double getSale_price() {
        return sale_price;
    }

    public double getReturn_price() {
        return return_price;
    }

    public int getRank() {
        return rank;
    }

    public String getLd_count() {
        return ld_count;
    }

    public void setLd_count(String ld_count) {
        this.ld_count = ld_count;
    }

    public String getPpt_count() {
        return ppt_count;
    }

    public void setPpt_count(String ppt_count) {
        this.ppt_count = ppt_count;
    }
}
