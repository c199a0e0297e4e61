/*
 * Serializable item of id, text and a selector flag with plain getters and setters. The flag
 * starts false and changes only through setSelector.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class AllFamilyBean implements Serializable {

    private long id;
    private String text;
    private boolean selector;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
