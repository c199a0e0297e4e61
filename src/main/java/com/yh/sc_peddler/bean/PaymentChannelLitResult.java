/*
 * Wraps a list response of payment channels: a status flag, a message and Data rows. Each row
 * holds an id, a payment type and an instalment marker.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentChannelLitResult implements Serializable {

    private boolean status;
    private String message;
    /**
     * This is null until set, and setData stores the caller's list, not a copy.
     */
    private List<Data> data;

    public boolean getStatus() {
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

    public static class Data implements Serializable {

        private long id;
        private String paymentType;
        /**
         * This is an int rather than a boolean, so it is compared with a number; which values mean
         * instalment is not fixed here.
         */
        private int isInstalmentPayment;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public int getIsInstalmentPayment() {
            return isInstalmentPayment;
        }
    }
}
