/*
 * Gathers login values to send: device, password, username and validity. Only the username can be
 * read back; the other three are write-only.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class FinePostBean implements Serializable {

    private String __device__;
    private String password;
    private String username;
    /**
     * validity is free text, and nothing here checks its format.
     */
    private String validity;

    public void set__device__(String __device__) {
        this.__device__ = __device__;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
