/*
 * Holds an area, a room description and three door groups prefixed tl, bw and normal, each with an
 * int count and a width, height and thickness, plus a main door size that has no count. Every
 * dimension is a String, so any arithmetic on sizes needs parsing first. A selection flag, false
 * by default, travels with the data, and none of the accessors validate or derive anything.
 */
package com.yh.sc_peddler.bean;

public class FamilyListBean extends Entity{
    private String area;
    private String roomDesc;
    /**
     * The count for the tl group defaults to 0, and the class cannot tell that apart from a count
     * that was never set.
     */
    private int tlCount;
    /**
     * Dimensions are text and are returned exactly as set, so "800" and "800.0" remain two
     * different strings.
     */
    private String tlWidth;
    private String tlHeight;
    private String tlThickness;
    /**
     * The bw group has the same shape as the tl group: an int count followed by three String
     * dimensions.
     */
    private int bwCount;
    private String bwWidth;
    private String bwHeight;
    private String bwThickness;
    private int normalCount;
    private String normalWidth;
    private String normalHeight;
    private String normalThickness;
    /**
     * The main door has a width, height and thickness but, unlike the three groups above, no count
     * field.
     */
    private String mainDoorWidth;
    private String mainDoorHeight;
    private String mainDoorThickness;
    /**
     * Exposed as the property selector through isSelector and setSelector, and the explicit false
     * matches the language default.
     */
    private boolean isSelector = false;

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setTlCount(int tlCount) {
        this.tlCount = tlCount;
    }

    public int getTlCount() {
        return tlCount;
    }

    public void setTlWidth(String tlWidth) {
        this.tlWidth = tlWidth;
    }

    public String getTlWidth() {
        return tlWidth;
    }

    public void setTlHeight(String tlHeight) {
        this.tlHeight = tlHeight;
    }

    public String getTlHeight() {
        return tlHeight;
    }

    public void setTlThickness(String tlThickness) {
        this.tlThickness = tlThickness;
    }

    public String getTlThickness() {
        return tlThickness;
    }

    public void setBwCount(int bwCount) {
        this.bwCount = bwCount;
    }

    public int getBwCount() {
        return bwCount;
    }

    public void setBwWidth(String bwWidth) {
        this.bwWidth = bwWidth;
    }

    public String getBwWidth() {
        return bwWidth;
    }

    public void setBwHeight(String bwHeight) {
        this.bwHeight = bwHeight;
    }

    public String getBwHeight() {
        return bwHeight;
    }

    public void setBwThickness(String bwThickness) {
        this.bwThickness = bwThickness;
    }

    public String getBwThickness() {
        return bwThickness;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalWidth(String normalWidth) {
        this.normalWidth = normalWidth;
    }

    public String getNormalWidth() {
        return normalWidth;
    }

    public void setNormalHeight(String normalHeight) {
        this.normalHeight = normalHeight;
    }

    public String getNormalHeight() {
        return normalHeight;
    }

    public void setNormalThickness(String normalThickness) {
        this.normalThickness = normalThickness;
    }

    public String getNormalThickness() {
        return normalThickness;
    }

    public void setMainDoorWidth(String mainDoorWidth) {
        this.mainDoorWidth = mainDoorWidth;
    }

    public String getMainDoorWidth() {
        return mainDoorWidth;
    }

    public void setMainDoorHeight(String mainDoorHeight) {
        this.mainDoorHeight = mainDoorHeight;
    }

    public String getMainDoorHeight() {
        return mainDoorHeight;
    }

    public void setMainDoorThickness(String mainDoorThickness) {
        this.mainDoorThickness = mainDoorThickness;
    }

    public String getMainDoorThickness() {
        return mainDoorThickness;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }
}
