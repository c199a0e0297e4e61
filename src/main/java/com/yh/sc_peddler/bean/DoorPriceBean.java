/*
 * Groups a door template id, a door type, a template code and three size values (width, hight and
 * thickness), with no logic beyond the accessors. DoorWay has the same six fields under the same
 * names and types.
 */
package com.yh.sc_peddler.bean;

public class DoorPriceBean {
    private long door_template_id;
    private String doorType;
    private String peddler_template_code;
    /**
     * Sizes are whole numbers stored as long. There is no range check, so 0 or negative values
     * pass through unchanged.
     */
    private long width;
    private long hight;
    private long thickness;

    public long getDoor_template_id() {
        return door_template_id;
    }

    public void setDoor_template_id(long door_template_id) {
        this.door_template_id = door_template_id;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getPeddler_template_code() {
        return peddler_template_code;
    }

    public void setPeddler_template_code(String peddler_template_code) {
        this.peddler_template_code = peddler_template_code;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHight() {
        return hight;
    }

    public void setHight(long hight) {
        this.hight = hight;
    }

    public long getThickness() {
        return thickness;
    }

    public void setThickness(long thickness) {
        this.thickness = thickness;
    }
}
