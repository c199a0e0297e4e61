/*
 * Envelope of status, message and a single Data object of rank and point figures. Data has getters
 * only, so its values come from deserialization or reflection.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class AnnualSalesRankingData implements Serializable {

    private boolean status;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private int sale_price_rank;
        private int sale_count_rank;
        /**
         * Held as a String, while the two other ranks are ints and read 0 until filled.
         */
        private String total_point_rank;
        /**
         * Both point figures are doubles, 0.0 until filled.
         */
        private double leading_point;
        private double backward_point;

        public int getSale_price_rank() {
            return sale_price_rank;
        }

        public int getSale_count_rank() {
            return sale_count_rank;
        }

        public String getTotal_point_rank() {
            return total_point_rank;
        }

        public double getLeading_point() {
            return leading_point;
        }

        public double getBackward_point() {
            return backward_point;
        }
    }
}
