/*
 * A read-only delivery detail: material name, number and model, order number, sent amount and
 * unit, delivery date, transport type and info, batch number, and order images. Only id has a
 * setter.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class InTheDeliveryDetailsBean implements Serializable {

    private long id;
    private String materialName;
    private String materialFnumber;
    private String fmodel;
    private String orderNo;
    /**
     * This is a double, so a partial amount such as 2.5 fits; it is meant to be shown together
     * with unitName.
     */
    private double sendAmount;
    private String unitName;
    /**
     * The delivery date is a long rather than a date string, so it is a numeric time value that
     * must be formatted before display.
     */
    private long deliveryDate;
    private String transportType;
    private String transportinfo;
    private String batchNumber;
    /**
     * This is a single string even though the name is plural; any splitting into separate items is
     * left to callers.
     */
    private String orderImages;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialFnumber() {
        return materialFnumber;
    }

    public String getFmodel() {
        return fmodel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getSendAmount() {
        return sendAmount;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public String getTransportType() {
        return transportType;
    }

    public String getTransportinfo() {
        return transportinfo;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getOrderImages() {
        return orderImages;
    }
}
