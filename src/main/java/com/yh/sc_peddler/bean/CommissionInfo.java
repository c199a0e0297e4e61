/*
 * Carries a commission summary for a date range (startDate to endDate, both kept as strings)
 * together with the per-reward amounts. The reward fields trPrice, smPrice, fPrice, bPrice and
 * dPrice can be both read and written. Amount, sales, tax, rebate, date and sfPrice fields are
 * only read through getters.
 */
package com.yh.sc_peddler.bean;

public class CommissionInfo extends Entity {
    private String amount;//提成金额
    private String saleCount;//销量
    private String discountAmount;//扣税
    private String totalPrice;//订单金额
    private String returnPrice;//返点
    private String startDate;
    private String endDate;

    /**
     * Has a getter but no setter, unlike bPrice, which carries the same inline note but can also
     * be written.
     */
    private String sfPrice;//补卯
    private String trPrice;//推荐奖
    private String smPrice;//用户激活奖
    private String fPrice;
    private String bPrice;//补卯
    private String dPrice;

    public String getTrPrice() {
        return trPrice;
    }

    public void setTrPrice(String trPrice) {
        this.trPrice = trPrice;
    }

    public String getSmPrice() {
        return smPrice;
    }

    public void setSmPrice(String smPrice) {
        this.smPrice = smPrice;
    }

    /**
     * Reads fPrice under the name lotteryPrice, as the matching setter below does, so the field
     * name and the accessor name differ.
     */
    public String getLotteryPrice() {
        return fPrice;
    }

    public void setLotteryPrice(String lotteryPrice) {
        this.fPrice = lotteryPrice;
    }

    public String getbPrice() {
        return bPrice;
    }

    public void setbPrice(String bPrice) {
        this.bPrice = bPrice;
    }

    public String getdPrice() {
        return dPrice;
    }

    public void setdPrice(String dPrice) {
        this.dPrice = dPrice;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getSfPrice() {
        return sfPrice;
    }

}
