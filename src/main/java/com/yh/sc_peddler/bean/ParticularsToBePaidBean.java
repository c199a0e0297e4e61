/*
 * Holds an id, a serial number, a color and a size; only id and color can be changed.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class ParticularsToBePaidBean implements Serializable {

    private long id;
    /**
     * The serial number and size have no setters, so they come only from deserialization.
     */
    private String serial_no;
    private String color;
    private String size;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }
}
