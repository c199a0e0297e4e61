/*
 * Holds one product entry on top of Entity: a model name, three price tiers, a URL, a product code
 * and a promotion video path, each behind a plain getter and setter. All three prices are strings,
 * so a caller must parse each one before comparing or summing them, and any field left unset reads
 * as null.
 */
package com.yh.sc_peddler.bean;

public class MetalsFinalBean extends Entity {
    private String modelName;
    private String pointPrice;
    private String salePrice;
    private String vipPrice;
    private String url;
    private String k3Fnumber; // 商城产品Code
    private String videoPath; //推广视频地址

    /**
     * Returns the path as stored, and it is null when it was never set, so playback code has to
     * check before using it.
     */
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPointPrice() {
        return pointPrice;
    }

    public void setPointPrice(String pointPrice) {
        this.pointPrice = pointPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getK3Fnumber() {
        return k3Fnumber;
    }

    public void setK3Fnumber(String k3Fnumber) {
        this.k3Fnumber = k3Fnumber;
    }
}
