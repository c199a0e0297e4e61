/*
 * Holds an id, a value string and a selector flag, all writable.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class NameListBean implements Serializable {

    private long id;
    private String value;
    /**
     * This is false by default. A list of these can mark chosen rows by setting it and find them
     * later through isSelector.
     */
    private boolean selector;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
