/*
 * Holds a username, a password and a remember-me flag. Of these, only username can be read back
 * through this class.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class Contact implements Serializable {

    private String username;
    private String password;
    private boolean rememberMe;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
