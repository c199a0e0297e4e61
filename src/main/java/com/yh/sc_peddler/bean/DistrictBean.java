/*
 * Holds one district choice: an id, a name, a district string, a userHead string and a checked
 * flag.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class DistrictBean implements Serializable {

    private long id;
    private String name;
    /**
     * This defaults to false. A list of these rows can toggle it per row with setChecked and later
     * pick out the rows for which isChecked is true.
     */
    private boolean checked;
    private String district;
    private String userHead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }
}
