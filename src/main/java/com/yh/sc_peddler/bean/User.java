/*
 * Holds a logged-in user's profile, standing and totals in one serializable object. Only a few
 * fields have setters; the rest, such as the experience values, totals, flags and token, can be
 * filled only through serialization or reflection. Objects built locally with new therefore return
 * null, 0 or false from those getters.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    private long id;
    private String username;
    private String name;
    private String userType;
    private String user_group;
    private String telephone;
    private String address;
    private String userHead;
    private String memberImage;
    private String level_name;
    private String current_exp_title;
    private String current_exp_img;
    private String new_exp_img;
    /**
     * current_exp and next_exp are floats, so fractional values such as 12.5 are kept.
     */
    private float current_exp;
    private float next_exp;
    private int current_service_days;
    /**
     * The sale and cash totals are Strings, not numbers, so code that adds or compares them must
     * parse them first and handle null or non-numeric text.
     */
    private String all_sale_amount;
    private String all_sale_count;
    private String all_cash_amount;
    private String available_cash_amount;
    private int discountCoupon;
    private int initWarehouse;
    /**
     * untilDate is free text; nothing here parses or checks it as a date.
     */
    private String untilDate;
    private double point;
    private boolean readState;
    private boolean retail;
    private boolean forTrain;
    private boolean createInvoice;
    /**
     * gestureBeans is null until it is set; no empty list is created.
     */
    private List<GestureBean> gestureBeans;
    /** The login token the server hands out with the user; sent back as "Authorization". */
    private String token;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public String getUser_group() {
        return user_group;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getCurrent_exp_title() {
        return current_exp_title;
    }

    public String getCurrent_exp_img() {
        return current_exp_img;
    }

    public String getNew_exp_img() {
        return new_exp_img;
    }

    public float getCurrent_exp() {
        return current_exp;
    }

    public float getNext_exp() {
        return next_exp;
    }

    public int getCurrent_service_days() {
        return current_service_days;
    }

    public String getAll_sale_amount() {
        return all_sale_amount;
    }

    public String getAll_sale_count() {
        return all_sale_count;
    }

    public String getAll_cash_amount() {
        return all_cash_amount;
    }

    public String getAvailable_cash_amount() {
        return available_cash_amount;
    }

    public int getDiscountCoupon() {
        return discountCoupon;
    }

    public int getInitWarehouse() {
        return initWarehouse;
    }

    public String getUntilDate() {
        return untilDate;
    }

    public void setUntilDate(String untilDate) {
        this.untilDate = untilDate;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public boolean isReadState() {
        return readState;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }

    public boolean isRetail() {
        return retail;
    }

    public boolean isForTrain() {
        return forTrain;
    }

    public boolean isCreateInvoice() {
        return createInvoice;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this User.
     */
    public List<GestureBean> getGestureBeans() {
        return gestureBeans;
    }

    public void setGestureBeans(List<GestureBean> gestureBeans) {
        this.gestureBeans = gestureBeans;
    }

    /**
     * token has no setter; it is present only when the object comes from serialization or
     * reflection, and a locally built User returns null.
     */
    public String getToken() {
        return token;
    }
}
