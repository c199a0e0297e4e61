/*
 * Holds a distributor's id and name, plus a choose flag.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class LowerDistributorBean implements Serializable {

    private long id;
    private String name;
    /**
     * This is false by default. Calling setChoose marks the entry as picked without touching its
     * id or name.
     */
    private boolean choose;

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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
