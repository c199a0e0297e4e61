/*
 * Result envelope of flag, msg and an untyped data payload. Callers cast data to the type they
 * expect, and msg can only be read.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class CommonResult implements Serializable {

    private boolean flag;
    private String msg;
    private Object data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
