/*
 * Holds a named entry with an id, an int brandStatus and a String field XXX; XXX and the id and
 * name can be set, while brandStatus has only a getter.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class UserMangeBean implements Serializable {

    private long id;
    private String name;
    private int brandStatus;
    private String XXX;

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

    public int getBrandStatus() {
        return brandStatus;
    }

    public String getXXX() {
        return XXX;
    }

    public void setXXX(String XXX) {
        this.XXX = XXX;
    }
}
