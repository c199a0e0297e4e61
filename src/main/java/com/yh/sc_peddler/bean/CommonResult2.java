/*
 * The same envelope shape under the names status and message, fully settable. Because data is an
 * Object, a caller casts it and gets ClassCastException on a mismatch.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class CommonResult2 implements Serializable {

    private boolean status;
    private String message;
    private Object data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
