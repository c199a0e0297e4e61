/*
 * Holds one long id, zero until set. It is protected so subclasses can use it directly.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

/**
 * Base of the list beans: the id the lists compare rows by.
 */
public class Entity implements Serializable {

    protected long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
