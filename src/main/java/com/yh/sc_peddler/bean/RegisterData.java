/*
 * Holds an id, a username and a selector flag, all writable.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class RegisterData implements Serializable {

    private long id;
    private String username;
    /**
     * This is false by default. Set it to mark the entry as chosen, and read it back with
     * isSelector.
     */
    private boolean selector;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
