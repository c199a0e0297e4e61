/*
 * Collects the inputs for an invoice request: area, car type, predicted date, pickup method, total
 * amount, a submit flag and two lists of load ids. It does not extend Entity, unlike most
 * neighbouring beans. All values pass straight through getters and setters without checks.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class CreateInvoiceBean {

    private String area;
    private String carType;
    private String predictDate;
    /**
     * The field name starts with get, so its getter becomes getGetGoodsWay.
     */
    private int getGoodsWay;
    private String totalAmount;
    /**
     * Stored as an int rather than a boolean, so the isSubmit accessor returns an int value, not
     * true or false.
     */
    private int isSubmit;
    /**
     * Kept as a separate list from chooseLoadIds. Each getter returns the stored list reference
     * itself, and a list that was never set comes back null.
     */
    private List<Long> mustLoadIds;
    private List<Long> chooseLoadIds;

    public List<Long> getMustLoadIds() {
        return mustLoadIds;
    }

    public void setMustLoadIds(List<Long> mustLoadIds) {
        this.mustLoadIds = mustLoadIds;
    }

    public List<Long> getChooseLoadIds() {
        return chooseLoadIds;
    }

    public void setChooseLoadIds(List<Long> chooseLoadIds) {
        this.chooseLoadIds = chooseLoadIds;
    }

    public String getPredictDate() {
        return predictDate;
    }

    public void setPredictDate(String predictDate) {
        this.predictDate = predictDate;
    }

    public int getGetGoodsWay() {
        return getGoodsWay;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int isSubmit() {
        return isSubmit;
    }

    public void setSubmit(int submit) {
        isSubmit = submit;
    }
}
