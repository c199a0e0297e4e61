/*
 * Collects the values for a waybill to create: user and invoice ids, a goods-pickup way code, an
 * amount, a car type and a predicted date. Only userId and totalAmount can be read back; the other
 * fields are write-only here.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class CreateWaybillBean implements Serializable {

    private long userId;
    private long invoiceId;
    private int getGoodsWay;
    /**
     * The amount is kept as text, so this class neither rounds nor parses it.
     */
    private String totalAmount;
    private String carType;
    private String predictDate;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setGetGoodsWay(int getGoodsWay) {
        this.getGoodsWay = getGoodsWay;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setPredictDate(String predictDate) {
        this.predictDate = predictDate;
    }
}
