/*
 * Holds an int x, y point with no setters; the empty constructor leaves both at zero.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class GestureBean implements Serializable {

    private int x;
    private int y;

    public GestureBean() {
    }

    public GestureBean(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
