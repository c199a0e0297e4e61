/*
 * Serializable record of id, doorId, name and description, picture, audio and video paths, update
 * time and user, distributor, region, type and techImproveId. Only id, doorId and type have
 * setters, so the rest come from deserialization or reflection.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class ComplainBean implements Serializable {

    private long id;
    private String doorId;
    private String clName;
    private String clDesc;
    /**
     * Media locations are path strings, each null until filled.
     */
    private String picPath;
    private String audioPath;
    private String videoPath;
    /**
     * The update time stays a string and is never parsed here.
     */
    private String clUpdateTime;
    private String clUser;
    private String distributorName;
    private String region;
    private String type;
    /**
     * A long that reads 0 until filled.
     */
    private long techImproveId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getClName() {
        return clName;
    }

    public String getClDesc() {
        return clDesc;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getClUpdateTime() {
        return clUpdateTime;
    }

    public String getClUser() {
        return clUser;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getRegion() {
        return region;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTechImproveId() {
        return techImproveId;
    }
}
