/*
 * Wraps a list response of per-distributor sales: status, message, a tempData number and Data
 * rows. Each row holds a distributor name, a total count, a total price and a sale manager price.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class SaleManagerPriceBean implements Serializable {

    private boolean status;
    private String message;
    /**
     * This is a read-only long with no setter, so it stays zero unless deserialization fills it.
     */
    private long tempData;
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

    public long getTempData() {
        return tempData;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * This row is read-only, so all four values come only from deserialization.
     */
    public static class Data implements Serializable {

        private String distribubotrName;
        private int totalCount;
        private double totalPrice;
        /**
         * The two prices are separate doubles, and nothing here relates saleManagerPrice to
         * totalPrice.
         */
        private double saleManagerPrice;

        public String getDistribubotrName() {
            return distribubotrName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getSaleManagerPrice() {
            return saleManagerPrice;
        }
    }
}
