/*
 * Holds only a nullable Long id: the empty constructor leaves it null, and the one-argument
 * constructor sets it.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

/**
 * greenDAO entity (table COUPONS__YHJ, Coupons_YHJDao).
 */
public class Coupons_YHJ implements Serializable {

    private Long id;

    public Coupons_YHJ() {
    }

    public Coupons_YHJ(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
