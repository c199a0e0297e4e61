/*
 * Holds one commission record as strings, plus a numeric doorId, with no parsing or arithmetic on
 * any value. Only the reward fields trPrice, smPrice, fPrice, bPrice and dPrice have setters.
 * Every other field has just a getter, so this class's own code never writes those fields.
 */
package com.yh.sc_peddler.bean;

public class AppPeddlerCommissionRecordEntity extends Entity{
    private String amount;//提成金额
    private String submitDate;//提交日期
    private String peddlerTemplateCode;
    private String img;
    private String outWarehouseDate;
    private String addAmount;//提成金额
    private String totalPrice;//订单金额
    private String returnPrice;//返点

    /**
     * Primitive long, so a record that never had a door id set reads back as 0 rather than null.
     */
    private long doorId;

    private String levelDiscountPrice;

    private String trPrice;//推荐奖
    private String smPrice;//用户激活奖
    private String fPrice;
    private String bPrice;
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
     * The accessor pair uses the name lotteryPrice, but the value is stored in fPrice. Callers see
     * one name while the field keeps the other, so a rename on either side must be matched on the
     * other.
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

    public long getDoorId() {
        return doorId;
    }

    public String getAddAmount() {
        return addAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getImg() {
        return img;
    }

    public String getPeddlerTemplateCode() {
        return peddlerTemplateCode;
    }

    public String getOutWarehouseDate() {
        return outWarehouseDate;
    }

    public String getLevelDiscountPrice() {
        return levelDiscountPrice;
    }
}
