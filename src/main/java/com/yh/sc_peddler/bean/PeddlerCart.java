/*
 * Bundles a whole cart for submission: customer identity and contact details, an address and a
 * point, an install date, a dealer value, a coupon id, a pay type and a list of body lines. It
 * implements Serializable, and Java serialization also writes the bodys list and each element in
 * it, so those objects must be serializable at run time too. The list is stored and returned by
 * reference, so a change made through either side affects the same list.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class PeddlerCart implements Serializable {

    private long customerId;
    //客户名
    private String customer_name;
    private String customer_phone;
    private String customer_address;
    private String customer_address_point;
    private String install_date;
    private long dealerTrans;
    private String discountcCouponId;
    private String payType;

    /**
     * Null until setBodys is called, and getBodys returns it as is, so callers must check it
     * before iterating.
     */
    private List<PeddlerCartBody> bodys;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_address_point() {
        return customer_address_point;
    }

    public void setCustomer_address_point(String customer_address_point) {
        this.customer_address_point = customer_address_point;
    }

    public String getInstall_date() {
        return install_date;
    }

    public void setInstall_date(String install_date) {
        this.install_date = install_date;
    }

    public String getDiscountcCouponId() {
        return discountcCouponId;
    }

    public void setDiscountcCouponId(String discountcCouponId) {
        this.discountcCouponId = discountcCouponId;
    }

    public long getDealerTrans() {
        return dealerTrans;
    }

    public void setDealerTrans(long dealerTrans) {
        this.dealerTrans = dealerTrans;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public List<PeddlerCartBody> getBodys() {
        return bodys;
    }

    public void setBodys(List<PeddlerCartBody> bodys) {
        this.bodys = bodys;
    }
}
