/*
 * Pairs a door id with a quantity as one line of a cart, on top of Entity; both are longs that
 * read as zero until set.
 */
package com.yh.sc_peddler.bean;

public class PeddlerCartBody extends Entity {

    //门ID
    private long peddler_cart_id;
    //数量
    private long peddler_cart_num;

    public long getPeddler_cart_id() {
        return peddler_cart_id;
    }

    public void setPeddler_cart_id(long peddler_cart_id) {
        this.peddler_cart_id = peddler_cart_id;
    }

    public long getPeddler_cart_num() {
        return peddler_cart_num;
    }

    public void setPeddler_cart_num(long peddler_cart_num) {
        this.peddler_cart_num = peddler_cart_num;
    }
}
