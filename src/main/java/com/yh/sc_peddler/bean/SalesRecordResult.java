/*
 * Wraps a list of Data rows, each holding a name, an int amount and a price string. Unlike the
 * other list results here, it has no status or message.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class SalesRecordResult implements Serializable {

    /**
     * This is null until set, so check it before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private String name;
        /**
         * The amount is an int but the price is a string, so parse the price before any arithmetic
         * with the amount.
         */
        private int amount;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
