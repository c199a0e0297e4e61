/*
 * Carries the fields of an order request on top of Entity: door and material id lists, money,
 * exchange totals, an instalment flag and an order id. Every value is a string, including the flag
 * and the amounts, so parsing and validation happen outside this class. Each id list is a single
 * string whose format is set by the code that builds it.
 */
package com.yh.sc_peddler.bean;

/***
 *
 *  订单
 *
 */
public class OrderBean extends Entity {
    //门ids
    private String doorIds;
    //电表、锁、牧羊人、安装费
    private String materialIds;
    //金额
    private String money;
    //兑换总金额
    private String fullAmount;
    //兑换总积分
    private String installmentAmount;
    //是否分期 0否1是
    private String isInstalmentPayment;
    //订单id
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The flag is held as text, so callers must pass exactly the string codes listed at the field,
     * not a number or a boolean.
     */
    public void setIsInstalmentPayment(String isInstalmentPayment) {
        this.isInstalmentPayment = isInstalmentPayment;
    }

    public String getIsInstalmentPayment() {
        return isInstalmentPayment;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setFullAmount(String fullAmount) {
        this.fullAmount = fullAmount;
    }

    public String getFullAmount() {
        return fullAmount;
    }

    public String getMaterialIds() {
        return materialIds;
    }

    public void setMaterialIds(String materialIds) {
        this.materialIds = materialIds;
    }

    public String getDoorIds() {
        return doorIds;
    }

    public void setDoorIds(String doorIds) {
        this.doorIds = doorIds;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
