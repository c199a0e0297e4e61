/*
 * Pairs a title with a sale count and a sale price, both doubles; only the title has a setter.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class DistributorPage1Sale implements Serializable {

    private String title;
    /**
     * The count is a double rather than an int, so fractional quantities fit.
     */
    private double sale_count;
    private double sale_price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getSale_count() {
        return sale_count;
    }

    public double getSale_price() {
        return sale_price;
    }
}
