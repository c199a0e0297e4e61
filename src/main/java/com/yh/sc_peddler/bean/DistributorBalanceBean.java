/*
 * Read-only holder of a balance and a freight, both as text, and a list of CarData entries.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class DistributorBalanceBean implements Serializable {

    private String balance;
    private String freight;
    private List<CarData> carData;

    public String getBalance() {
        return balance;
    }

    public String getFreight() {
        return freight;
    }

    public List<CarData> getCarData() {
        return carData;
    }

    /**
     * Pairs a display label with its value, both strings. Neither has a setter, so both come only
     * from deserialization.
     */
    public static class CarData implements Serializable {

        private String dictLabel;
        private String dictValue;

        public String getDictLabel() {
            return dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
