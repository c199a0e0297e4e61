/*
 * Aggregates the data for one distributor overview: news items, the distributor's own sales info,
 * a rank list, two series of DistributorPage1Sale and a list of per-door-type SaleInfo entries. It
 * also holds four totals kept as strings. Lists are returned by reference. news, info, ranks,
 * month_sale and temp_sale_percent have getters but no setters, so only the totals and saleInfo
 * can be replaced through this class.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class DistributorPage1Detail extends Entity {

    private List<DistributorPage1News> news;
    private DistributorPage1SaleInfo info;
    /**
     * Elements are DistributorPage1SaleInfo, the same type as info, not DistributorPage1Ranks.
     */
    private List<DistributorPage1SaleInfo> ranks;
    private List<DistributorPage1Sale> month_sale;
    private List<DistributorPage1Sale> temp_sale_percent;
    private List<SaleInfo> saleInfo;
    /**
     * The count and the three totals are strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String ppt_count;
    private String total_price_amount;
    private String total_count_amount;
    private String total_bp_amount;

    public String getPpt_count() {
        return ppt_count;
    }

    public void setPpt_count(String ppt_count) {
        this.ppt_count = ppt_count;
    }

    public String getTotal_price_amount() {
        return total_price_amount;
    }

    public void setTotal_price_amount(String total_price_amount) {
        this.total_price_amount = total_price_amount;
    }

    public String getTotal_count_amount() {
        return total_count_amount;
    }

    public void setTotal_count_amount(String total_count_amount) {
        this.total_count_amount = total_count_amount;
    }

    public String getTotal_bp_amount() {
        return total_bp_amount;
    }

    public void setTotal_bp_amount(String total_bp_amount) {
        this.total_bp_amount = total_bp_amount;
    }

    public List<DistributorPage1News> getNews() {
        return news;
    }

    public DistributorPage1SaleInfo getInfo() {
        return info;
    }

    public List<DistributorPage1SaleInfo> getRanks() {
        return ranks;
    }

    public List<DistributorPage1Sale> getMonth_sale() {
        return month_sale;
    }

    public List<DistributorPage1Sale> getTemp_sale_percent() {
        return temp_sale_percent;
    }

    public List<SaleInfo> getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(List<SaleInfo> saleInfo) {
        this.saleInfo = saleInfo;
    }

    /**
     * A non-static inner class, so each SaleInfo instance is tied to an enclosing
     * DistributorPage1Detail object and cannot be created without one.
     */
    public class SaleInfo {

        private long assistRuleId;
        private String door_type;
        /**
         * Primitive int, so an entry with no status set reads as 0.
         */
        private int status;

        public long getAssistRuleId() {
            return assistRuleId;
        }

        public void setAssistRuleId(long assistRuleId) {
            this.assistRuleId = assistRuleId;
        }

        public String getDoor_type() {
            return door_type;
        }

        public void setDoor_type(String door_type) {
            this.door_type = door_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
