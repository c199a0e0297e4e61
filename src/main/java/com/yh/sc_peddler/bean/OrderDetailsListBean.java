/*
 * Describes one order in a detail list, adding to Entity a serial number, creator and distributor
 * links, door dimensions and options, several status strings, prices and a location. Each accessor
 * only stores or returns its field, and nothing validates the values or keeps the statuses
 * consistent with one another. Ids and expectDate are longs that read as zero when unset, while
 * sizes and prices are strings that read as null, so display code has to handle both kinds of
 * missing value.
 */
package com.yh.sc_peddler.bean;

public class OrderDetailsListBean extends Entity {

    // 订单号
    private String serialNo;
    //下单人Id
    private long createBy;

    private long distributorId;

    /**
     * Kept alongside lowerDistributorId, but the two are set separately and nothing keeps them in
     * step.
     */
    private String lowerDistributorName;

    private long lowerDistributorId;

    private long lrId;

    private String doorType;

    //平台类型
    private String mobileApp;
    //订单状态 0  未支付  1 支付完成
    private String orderStatus;

    /**
     * A string like the other statuses here, so callers compare it as text.
     */
    private String produceStatus;

    private String xcPayStatus;

    /**
     * A long whose unit is set by whatever fills it; when unset it reads as zero rather than null,
     * so zero is what a missing date looks like.
     */
    private long expectDate;

    private String contactAddress;

    /**
     * Height, width and doorSize are all strings, so any size arithmetic or numeric sorting must
     * parse them first.
     */
    private String totalHeight;

    private String width;

    private String color;

    private String topWindow;

    private String openDirection;

    private String doorSize;

    /**
     * None of the prices here is derived from another; totalPrice, returnPrice and trPrice each
     * hold whatever value was last set.
     */
    private String totalPrice;

    private String returnPrice;

    private String trPrice;

    private String pegasusLocation;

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

    /**
     * orderStatus is a string, so the codes in its field comment must be compared with equals, not
     * numerically.
     */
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

    public void setPegasusLocation(String pegasusLocation) {
        this.pegasusLocation = pegasusLocation;
    }

    public String getPegasusLocation() {
        return pegasusLocation;
    }
}
