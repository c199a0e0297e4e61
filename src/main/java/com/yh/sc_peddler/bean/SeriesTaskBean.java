/*
 * Wraps a list response: a status flag, a message and Data rows. Each row holds a name, a list of
 * CompleteLevel entries and a saleInfo of type SeriesDetailsBean.Data.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class SeriesTaskBean implements Serializable {

    private boolean status;
    private String message;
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

        private String name;
        /**
         * The nested list may be null or empty, and a row with no levels still has its name.
         */
        private List<CompleteLevel> completeLevel;
        /**
         * This reuses another bean's Data type, so changing that type changes what this field
         * holds.
         */
        private SeriesDetailsBean.Data saleInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CompleteLevel> getCompleteLevel() {
            return completeLevel;
        }

        public SeriesDetailsBean.Data getSaleInfo() {
            return saleInfo;
        }
    }

    /**
     * Declared directly in SeriesTaskBean rather than inside Data, yet in this class only Data's
     * list uses it.
     */
    public static class CompleteLevel implements Serializable {

        /**
         * The level is zero until it is set.
         */
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
