/*
 * Describes one distributor's sales standing. It holds numeric sales figures (count, total price,
 * rebate, add amount) and two int ranks by price and by count. Point totals, counts, names, a
 * points rank and leading and backward points are kept as strings. The numeric fields and pt_point
 * are read-only through getters; the string fields added alongside them have both getters and
 * setters.
 */
package com.yh.sc_peddler.bean;

public class DistributorPage1SaleInfo extends Entity {

    private String login_days;//登录天数，排名等

    private int sale_count;//业绩数量
    private double sale_price;//总价格
    private double return_price;//返点价格
    private double add_amount;//提成价格

    private String pt_point;//补卯积分
    private String all_point;//累计补卯积分
    private String ppt_count;
    private String lower_distributor_name;

    private String ld_count;
    private String monthlyContribution;

    private String sm_name;

    /**
     * Primitive int, so a rank that is missing reads as 0 rather than null.
     */
    private int sale_price_rank;//价格排名
    private int sale_count_rank;//数量排名

    /**
     * Stored as a string, unlike the two int ranks above, so comparing it with them needs a
     * conversion.
     */
    private String total_point_rank;
    /**
     * leading_point and backward_point are kept as independent strings; nothing here derives one
     * from the other or from total_point_rank.
     */
    private String leading_point;
    private String backward_point;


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

    public String getTotal_point_rank() {
        return total_point_rank;
    }

    public void setTotal_point_rank(String total_point_rank) {
        this.total_point_rank = total_point_rank;
    }

    public String getLeading_point() {
        return leading_point;
    }

    public void setLeading_point(String leading_point) {
        this.leading_point = leading_point;
    }

    public String getBackward_point() {
        return backward_point;
    }

    public void setBackward_point(String backward_point) {
        this.backward_point = backward_point;
    }

    public String getPpt_count() {
        return ppt_count;
    }

    public void setPpt_count(String ppt_count) {
        this.ppt_count = ppt_count;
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

    public String getLd_count() {
        return ld_count;
    }

    public void setLd_count(String ld_count) {
        this.ld_count = ld_count;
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

    public int getSale_count_rank() {
        return sale_count_rank;
    }

    public int getSale_price_rank() {
        return sale_price_rank;
    }

    public String getPt_point() {
        return pt_point;
    }

    public double getAdd_amount() {
        return add_amount;
    }

}
