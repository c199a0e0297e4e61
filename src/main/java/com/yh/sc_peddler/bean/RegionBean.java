/*
 * Holds a region and a ppt_group, both read-only, plus a checked flag that can be toggled.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class RegionBean implements Serializable {

    private String region;
    private String ppt_group;
    /**
     * This is false by default and is the only field that can change after creation.
     */
    private boolean checked;

    public String getRegion() {
        return region;
    }

    public String getPpt_group() {
        return ppt_group;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
