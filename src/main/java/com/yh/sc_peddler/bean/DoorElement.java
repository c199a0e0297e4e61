/*
 * Describes one group of door elements. It has an id, a code type with its description and a list
 * of DoorElementList entries, plus two separate point-related values: an int status and a boolean
 * byPoint. Each field has a plain getter and setter. No code here ties the two point values
 * together.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class DoorElement {
    /**
     * An int status, not a boolean, so it reads as 0 when unset. It is independent of byPoint,
     * which is a separate boolean.
     */
    private int usePointStatus;//积分是否可用
    private long id;
    private String code_type;
    private String code_type_desc;
    /**
     * Returned and stored by reference. It stays null until setElementListList is called.
     */
    private List<DoorElementList> elementListList;
    private boolean byPoint;

    public boolean isByPoint() {
        return byPoint;
    }

    public void setByPoint(boolean byPoint) {
        this.byPoint = byPoint;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getCode_type_desc() {
        return code_type_desc;
    }

    public void setCode_type_desc(String code_type_desc) {
        this.code_type_desc = code_type_desc;
    }

    public List<DoorElementList> getElementListList() {
        return elementListList;
    }

    public void setElementListList(List<DoorElementList> elementListList) {
        this.elementListList = elementListList;
    }

    public int getUsePointStatus() {
        return usePointStatus;
    }

    public void setUsePointStatus(int usePointStatus) {
        this.usePointStatus = usePointStatus;
    }
}
