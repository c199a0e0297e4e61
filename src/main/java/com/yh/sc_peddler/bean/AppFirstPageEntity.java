/*
 * Serializable record of one item: title, url, a have flag, an image path, a detail image URL, a
 * content id and a door type. Only title has a setter, so the rest are filled by deserialization
 * or reflection.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class AppFirstPageEntity implements Serializable {

    private String title;
    private String url;
    /**
     * False until filled.
     */
    private boolean have;
    private String partImgsUrl;
    private String contentId;
    private String appDoorType;
    private String detailImgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHave() {
        return have;
    }

    public String getPartImgsUrl() {
        return partImgsUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getAppDoorType() {
        return appDoorType;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }
}
