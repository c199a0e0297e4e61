/*
 * Describes one door on a waybill: an id, the total amount and trTotal as text, a serial number, a
 * warehouse zone, a color, a creation date, a size and a nested Driver with name and phone. Only
 * id, totalAmount and color have setters here.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class DoorByWaybillIdBean implements Serializable {

    private long id;
    private String totalAmount;
    private String trTotal;
    /**
     * This is null unless it was filled, and getDriver().getName() then throws, so check it first.
     */
    private Driver driver;
    private String serial_no;
    private String warehouse_zone;
    private String color;
    /**
     * The creation date is kept as a string and is never parsed here.
     */
    private String create_date;
    private String size;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTrTotal() {
        return trTotal;
    }

    public Driver getDriver() {
        return driver;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getWarehouse_zone() {
        return warehouse_zone;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getSize() {
        return size;
    }

    /**
     * Driver's tel has no setter, so only deserialization fills it; name can also be set directly.
     */
    public static class Driver implements Serializable {

        private String name;
        private String tel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }
    }
}
