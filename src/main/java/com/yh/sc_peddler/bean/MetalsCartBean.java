/*
 * Holds one cart line: an id, a name, an image, bpPrice text, a k3Fnumber code, a numeric price, a
 * count and a checked flag.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class MetalsCartBean implements Serializable {

    private long id;
    private String name;
    private String img;
    private String bpPrice;
    private String k3Fnumber;
    /**
     * Two prices coexist here: bpPrice is text with no setter, and price is a double that can be
     * changed.
     */
    private double price;
    /**
     * setCount accepts any int, including zero and negative values, so callers that use the count,
     * for example 12.5 × 3 = 37.5, must bound it themselves.
     */
    private int count;
    /**
     * This defaults to false, and each line keeps its own selection state here.
     */
    private boolean checked;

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

    public String getImg() {
        return img;
    }

    public String getBpPrice() {
        return bpPrice;
    }

    public String getK3Fnumber() {
        return k3Fnumber;
    }

    public void setK3Fnumber(String k3Fnumber) {
        this.k3Fnumber = k3Fnumber;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
