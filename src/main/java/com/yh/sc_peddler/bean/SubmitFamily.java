/*
 * Describes one household's door requirements: its area and room description, then a set count
 * with width, height and thickness for each of three door kinds, and finally the main door's three
 * dimensions. It has its own long id, does not extend Entity, and every field is a plain value
 * with a getter and setter.
 */
package com.yh.sc_peddler.bean;

public class SubmitFamily {

    /**
     * A primitive long, so an unset id reads 0 rather than null.
     */
    private long id;
    private String area;//面积
    private String roomDesc;//房间情况

    /**
     * The count is an int while its dimensions are Strings, so a count of 0 with dimensions
     * filled, or the reverse, is accepted; nothing here ties them together.
     */
    private int tlCount;//推拉门套数
    /**
     * Dimensions are stored as text with no unit, so any arithmetic, such as width times height,
     * must parse both strings first.
     */
    private String tlWidth;
    private String tlHeight;
    private String tlThickness;

    /**
     * Same count-and-dimensions pattern as the tl group; each of the three groups is stored
     * independently.
     */
    private int bwCount;//百韵门套数
    private String bwWidth;
    private String bwHeight;
    private String bwThickness;

    private int normalCount;//平开门套数
    private String normalWidth;
    private String normalHeight;
    private String normalThickness;

    /**
     * The main door has dimensions but no count field, unlike the three groups above.
     */
    private String mainDoorWidth;//大门宽度
    private String mainDoorHeight;
    private String mainDoorThickness;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public int getTlCount() {
        return tlCount;
    }

    public void setTlCount(int tlCount) {
        this.tlCount = tlCount;
    }

    public String getTlWidth() {
        return tlWidth;
    }

    public void setTlWidth(String tlWidth) {
        this.tlWidth = tlWidth;
    }

    public String getTlHeight() {
        return tlHeight;
    }

    public void setTlHeight(String tlHeight) {
        this.tlHeight = tlHeight;
    }

    public String getTlThickness() {
        return tlThickness;
    }

    public void setTlThickness(String tlThickness) {
        this.tlThickness = tlThickness;
    }

    public int getBwCount() {
        return bwCount;
    }

    public void setBwCount(int bwCount) {
        this.bwCount = bwCount;
    }

    public String getBwWidth() {
        return bwWidth;
    }

    public void setBwWidth(String bwWidth) {
        this.bwWidth = bwWidth;
    }

    public String getBwHeight() {
        return bwHeight;
    }

    public void setBwHeight(String bwHeight) {
        this.bwHeight = bwHeight;
    }

    public String getBwThickness() {
        return bwThickness;
    }

    public void setBwThickness(String bwThickness) {
        this.bwThickness = bwThickness;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public String getNormalWidth() {
        return normalWidth;
    }

    public void setNormalWidth(String normalWidth) {
        this.normalWidth = normalWidth;
    }

    public String getNormalHeight() {
        return normalHeight;
    }

    public void setNormalHeight(String normalHeight) {
        this.normalHeight = normalHeight;
    }

    public String getNormalThickness() {
        return normalThickness;
    }

    public void setNormalThickness(String normalThickness) {
        this.normalThickness = normalThickness;
    }

    public String getMainDoorWidth() {
        return mainDoorWidth;
    }

    public void setMainDoorWidth(String mainDoorWidth) {
        this.mainDoorWidth = mainDoorWidth;
    }

    public String getMainDoorHeight() {
        return mainDoorHeight;
    }

    public void setMainDoorHeight(String mainDoorHeight) {
        this.mainDoorHeight = mainDoorHeight;
    }

    public String getMainDoorThickness() {
        return mainDoorThickness;
    }

    public void setMainDoorThickness(String mainDoorThickness) {
        this.mainDoorThickness = mainDoorThickness;
    }
}
