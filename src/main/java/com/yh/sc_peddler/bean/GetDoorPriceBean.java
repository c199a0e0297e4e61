/*
 * Carries a door price and an add_amount as two doubles that read 0.0 until set; the class never
 * computes their sum.
 */
package com.yh.sc_peddler.bean;

public class GetDoorPriceBean {
    private double door_price;
    private double add_amount;

    public double getDoor_price() {
        return door_price;
    }

    public void setDoor_price(double door_price) {
        this.door_price = door_price;
    }

    public double getAdd_amount() {
        return add_amount;
    }

    public void setAdd_amount(double add_amount) {
        this.add_amount = add_amount;
    }
}
