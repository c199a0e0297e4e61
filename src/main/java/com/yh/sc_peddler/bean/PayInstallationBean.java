/*
 * Holds a name and a count_value string; only the name has a setter.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class PayInstallationBean implements Serializable {

    private String name;
    /**
     * The count is text, so it must be parsed before summing.
     */
    private String count_value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount_value() {
        return count_value;
    }
}
