/*
 * Serializable pair of status and beginDate, both strings. Status is settable, while beginDate is
 * only read.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class CountDownBean implements Serializable {

    private String status;
    private String beginDate;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBeginDate() {
        return beginDate;
    }
}
