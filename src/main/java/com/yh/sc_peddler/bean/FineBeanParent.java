/*
 * Wraps a nested Data that holds an access token; getData() returns null until it is set.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class FineBeanParent implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * The token is read-only, since no setter assigns it.
         */
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
