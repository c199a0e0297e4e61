/*
 * Holds one news item: a door type, an image path and a title. The fields are public and also
 * exposed through getters.
 */
package com.yh.sc_peddler.bean;

public class DistributorPage1News extends Entity {
    public String door_type;
    public String img_path;
    public String title;

    public String getDoor_type() {
        return door_type;
    }

    /**
     * Returns img_path under the shorter name getImg.
     */
    public String getImg() {
        return img_path;
    }

    public String getTitle() {
        return title;
    }
}
