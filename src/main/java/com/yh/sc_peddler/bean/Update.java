/*
 * Carries an available version's details: an int version number, a download URL, a version label
 * and a description, all read-only because no setters exist.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class Update implements Serializable {

    private int num_version;
    private String download_url;
    private String version;
    private String description;

    public int getNum_version() {
        return num_version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }
}
