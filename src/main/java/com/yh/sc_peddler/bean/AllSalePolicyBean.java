/*
 * Envelope with a status flag, a message and a list of Data entries. Data holds an id, a name, an
 * image URL, a policy level id and total_count. Data has setters only for id and name, so the
 * other fields are filled only by deserialization or reflection.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class AllSalePolicyBean implements Serializable {

    private boolean status;
    private String message;
    /**
     * Null until set, so callers must check it before iterating.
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

    public static class Data implements Serializable {

        private long id;
        private String name;
        private String imgUrl;
        private long policy_level_id;
        /**
         * Kept as a double, so fractional totals keep their fraction. It is 0.0 until filled.
         */
        private double total_count;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getPolicy_level_id() {
            return policy_level_id;
        }

        public double getTotal_count() {
            return total_count;
        }
    }
}
