/*
 * Holds an order's out-trade number, type, money and ids, all as strings.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private String outTradeNo;
    private String type;
    /**
     * money is text with no setter, so parse it before doing any arithmetic.
     */
    private String money;
    /**
     * This is a single string, so callers must encode any list of ids inside it.
     */
    private String ids;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
