package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list response: a status flag, a message and a list of Data rows. Each row holds a sale
 * name with last-month and this-month figures.
 */
public class DiscountPriceBean implements Serializable {

    private boolean status;
    private String message;
    /**
     * This is null until set, so check it before iterating.
     */
    private List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * This row is read-only; its three values can come only from deserialization.
     */
    public static class Data implements Serializable {

        private String saleName;
        /**
         * Both months are doubles, so comparing 12.5 with 10.0 needs no parsing.
         */
        private double lastMonth;
        private double nowMonth;

        public String getSaleName() {
            return saleName;
        }

        public double getLastMonth() {
            return lastMonth;
        }

        public double getNowMonth() {
            return nowMonth;
        }
    }
}
