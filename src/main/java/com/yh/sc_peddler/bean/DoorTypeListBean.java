/*
 * Pairs a door type string with a choose flag. The flag starts false and the type starts null
 * until their setters are called.
 */
package com.yh.sc_peddler.bean;

public class DoorTypeListBean {
    private String door_type;
    private boolean choose;

    public String getDoor_type() {
        return door_type;
    }

    public void setDoor_type(String door_type) {
        this.door_type = door_type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
