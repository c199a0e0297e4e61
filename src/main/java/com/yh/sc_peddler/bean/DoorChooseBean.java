/*
 * Represents one door order row offered for selection. It holds creator and distributor ids,
 * order, production and payment statuses, an expected date, the address, size and appearance
 * fields, and three price strings. Every field has a plain setter and getter without checks. The
 * selection flag is an int, not a boolean, so callers compare its value rather than test it
 * directly.
 */
package com.yh.sc_peddler.bean;

public class DoorChooseBean extends Entity {
    /**
     * An int used as the selection flag. The accessor isSelector returns this int, so a new bean
     * reads as 0 until setSelector is called.
     */
    private int isSelector;

    private String serialNo;
    /**
     * The id fields createBy, distributorId, lowerDistributorId and lrId are primitive longs, so
     * an absent id reads as 0 rather than null.
     */
    private long createBy;

    private long distributorId;

    private String lowerDistributorName;

    private long lowerDistributorId;

    private long lrId;

    private String doorType;

    private String mobileApp;

    /**
     * orderStatus, produceStatus and xcPayStatus are separate strings. No code here checks that
     * they form a valid combination or changes one when another is set.
     */
    private String orderStatus;

    private String produceStatus;

    private String xcPayStatus;

    /**
     * The only date on this bean, stored as a long rather than a string. Its unit and format are
     * left to the code that fills and reads it.
     */
    private long expectDate;

    private String contactAddress;

    /**
     * totalHeight, width and doorSize are separate strings. doorSize is not computed from the
     * other two, so all three must be set independently.
     */
    private String totalHeight;

    private String width;

    private String color;

    private String topWindow;

    private String openDirection;

    private String doorSize;

    /**
     * All three prices are strings, so totals or comparisons need parsing by the caller.
     */
    private String totalPrice;
    private String returnPrice;
    private String trPrice;//推荐奖


    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }


    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setDistributorId(long distributorId) {
        this.distributorId = distributorId;
    }

    public long getDistributorId() {
        return distributorId;
    }

    public void setLowerDistributorName(String lowerDistributorName) {
        this.lowerDistributorName = lowerDistributorName;
    }

    public String getLowerDistributorName() {
        return lowerDistributorName;
    }

    public void setLowerDistributorId(long lowerDistributorId) {
        this.lowerDistributorId = lowerDistributorId;
    }

    public long getLowerDistributorId() {
        return lowerDistributorId;
    }

    public void setLrId(long lrId) {
        this.lrId = lrId;
    }

    public long getLrId() {
        return lrId;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setMobileApp(String mobileApp) {
        this.mobileApp = mobileApp;
    }

    public String getMobileApp() {
        return mobileApp;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setProduceStatus(String produceStatus) {
        this.produceStatus = produceStatus;
    }

    public String getProduceStatus() {
        return produceStatus;
    }

    public void setXcPayStatus(String xcPayStatus) {
        this.xcPayStatus = xcPayStatus;
    }

    public String getXcPayStatus() {
        return xcPayStatus;
    }

    public void setExpectDate(long expectDate) {
        this.expectDate = expectDate;
    }

    public long getExpectDate() {
        return expectDate;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setTotalHeight(String totalHeight) {
        this.totalHeight = totalHeight;
    }

    public String getTotalHeight() {
        return totalHeight;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth() {
        return width;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setTopWindow(String topWindow) {
        this.topWindow = topWindow;
    }

    public String getTopWindow() {
        return topWindow;
    }

    public void setOpenDirection(String openDirection) {
        this.openDirection = openDirection;
    }

    public String getOpenDirection() {
        return openDirection;
    }

    public void setDoorSize(String doorSize) {
        this.doorSize = doorSize;
    }

    public String getDoorSize() {
        return doorSize;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public void setTrPrice(String trPrice) {
        this.trPrice = trPrice;
    }

    public String getTrPrice() {
        return trPrice;
    }

    public int isSelector() {
        return isSelector;
    }

    public void setSelector(int selector) {
        isSelector = selector;
    }
}
