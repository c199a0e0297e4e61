/*
 * Carries a result made of a success flag, a message, and data and price strings.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class DeclarationResult implements Serializable {

    private boolean flag;
    /**
     * msg has no setter, so nothing shown sets it except deserialization.
     */
    private String msg;
    private String data;
    private String price;

    /**
     * The flag is read through getFlag, not isFlag.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
