/*
 * Holds an id, a name and an amount, all strings and all writable.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class PushBean implements Serializable {

    /**
     * The id is a String here, so compare it with equals rather than ==.
     */
    private String id;
    private String name;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
