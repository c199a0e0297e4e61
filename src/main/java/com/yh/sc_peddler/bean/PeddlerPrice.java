/*
 * Carries a door's price, its template code, a list of DoorElement parts and a VIP point price, on
 * top of Entity. The fields are public as well as behind getters and setters, so other code can
 * change them directly without going through the setters.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

/**
 * 门的价格，组成
 *
 */
public class PeddlerPrice extends Entity {

    //门价格
    public double door_price;
    //门编码
    public String peddler_template_code;

    public List<DoorElement> doorElements;

    public String vipPointPrice;

    public String getVipPointPrice() {
        return vipPointPrice;
    }

    public void setVipPointPrice(String vipPointPrice) {
        this.vipPointPrice = vipPointPrice;
    }

    public double getDoor_price() {
        return door_price;
    }

    public void setDoor_price(double door_price) {
        this.door_price = door_price;
    }

    public String getPeddler_template_code() {
        return peddler_template_code;
    }

    public void setPeddler_template_code(String peddler_template_code) {
        this.peddler_template_code = peddler_template_code;
    }

    public List<DoorElement> getDoorElements() {
        return doorElements;
    }

    public void setDoorElements(List<DoorElement> doorElements) {
        this.doorElements = doorElements;
    }
}
