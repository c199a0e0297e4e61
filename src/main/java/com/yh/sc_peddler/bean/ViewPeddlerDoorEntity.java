/*
 * Adds a door record's fields on top of Entity, every one of them a String, including status
 * flags, dates, amounts and prices. Most fields have only getters, so they are filled only through
 * serialization or reflection.
 */
package com.yh.sc_peddler.bean;

public class ViewPeddlerDoorEntity extends Entity {

    private String templateCode;
    private String doorType;
    /**
     * pic_uploaded, xcPayStatus and isLuckyGift are text, not booleans, so callers compare them as
     * strings and must handle null.
     */
    private String pic_uploaded;
    private String xcPayStatus;
    private String isLuckyGift;
    private String voiceRecordPath;
    private String mobileApp;
    private String orderStatus;
    private String img;
    private String serialNo;
    private String lowerDistributorName;
    /**
     * createDate is text here, unlike the long timestamps of the order beans.
     */
    private String createDate;
    private String openDirection;
    private String contactAddress;
    /**
     * amount and trPrice are text; arithmetic needs parsing first, and only amount can be
     * replaced, through setAmount.
     */
    private String amount;
    private String trPrice;

    public String getTemplateCode() {
        return templateCode;
    }

    public String getDoorType() {
        return doorType;
    }

    /**
     * doorType and amount are the only fields this class lets callers change.
     */
    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getPic_uploaded() {
        return pic_uploaded;
    }

    public String getXcPayStatus() {
        return xcPayStatus;
    }

    public String getIsLuckyGift() {
        return isLuckyGift;
    }

    public String getVoiceRecordPath() {
        return voiceRecordPath;
    }

    public String getMobileApp() {
        return mobileApp;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getImg() {
        return img;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getLowerDistributorName() {
        return lowerDistributorName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOpenDirection() {
        return openDirection;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrPrice() {
        return trPrice;
    }
}
