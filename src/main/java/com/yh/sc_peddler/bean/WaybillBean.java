/*
 * A waybill summary with a numeric id, a creation date kept as a String and an int door count;
 * only the id can be set.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class WaybillBean implements Serializable {

    private long id;
    private String create_date;
    private int door_amount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public int getDoor_amount() {
        return door_amount;
    }
}
