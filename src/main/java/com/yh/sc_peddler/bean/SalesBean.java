/*
 * Holds sales figures for one named party: purchase quantity and value, customer purchase quantity
 * and value, a satisfaction value, a count and a last date. Each field has a plain getter and
 * setter.
 */
package com.yh.sc_peddler.bean;

public class SalesBean extends Entity {
    private String name;//名称
    private int amount;// 进货量
    /**
     * A float keeps about seven significant digits, so 123456.78f is stored as 123456.78125;
     * larger totals lose cents.
     */
    private float price;// 进货额
    private int vest_amount;// 客户购买量
    /**
     * Customer purchase value is a String while the purchase value above is a float, so they
     * cannot be added without parsing.
     */
    private String vest_price;// 客户购买额


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getVest_amount() {
        return vest_amount;
    }

    public void setVest_amount(int vest_amount) {
        this.vest_amount = vest_amount;
    }

    public String getVest_price() {
        return vest_price;
    }

    public void setVest_price(String vest_price) {
        this.vest_price = vest_price;
    }

    /**
     * Declared after the other accessors; its position has no effect in Java.
     */
    private String satisfy;

    public String getSatisfy() {
        return satisfy;
    }

    public void setSatisfy(String satisfy) {
        this.satisfy = satisfy;
    }

    /**
     * Int counter starting at 0; last_date below is text with no enforced format.
     */
    private int lower_dis; //创建代理商数量

    private String last_date;//最近一次进货时间

    public int getLower_dis() {
        return lower_dis;
    }

    public void setLower_dis(int lower_dis) {
        this.lower_dis = lower_dis;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }
}
