/*
 * Holds a door type, an image path and a title in public fields that are assigned directly,
 * because the class has no setters; getImg returns img_path.
 */
package com.yh.sc_peddler.bean;

@SuppressWarnings("serial")
public class DoorSeries extends Entity {
    public String door_type; //户型
    public String img_path; //户型图片
    public String title; //标题

    public String getDoor_type() {
        return door_type;
    }

    public String getImg() {
        return img_path;
    }

    public String getTitle() {
        return title;
    }
}
