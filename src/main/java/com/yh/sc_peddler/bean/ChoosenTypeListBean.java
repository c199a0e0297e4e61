/*
 * Serializable name-and-count pair with getters and setters. Count starts at 0 and name at null.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class ChoosenTypeListBean implements Serializable {

    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
