/*
 * Holds one selectable entry made of a description string and a value string, plus a checked flag
 * that changes only through setChecks.
 */
package com.yh.sc_peddler.bean;

public class DoorElementList extends Entity{
    /**
     * Defaults to false, so a newly created entry reads as unchecked.
     */
    private boolean checks;
    private String code_desc;
    private String code_value;

    public boolean isChecks() {
        return checks;
    }

    public void setChecks(boolean checks) {
        this.checks = checks;
    }

    public String getCode_desc() {
        return code_desc;
    }

    public void setCode_desc(String code_desc) {
        this.code_desc = code_desc;
    }

    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }
}
