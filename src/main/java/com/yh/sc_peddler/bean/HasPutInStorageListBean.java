/*
 * Holds a serial number, distributor and lower distributor names and ids, door type and size,
 * colour, opening direction, status strings, prices, an address, a location and times. It adds
 * only accessor pairs to Entity and performs no conversion. Most values are strings, including the
 * prices and dimensions, while the ids, createBy, expectDate and inPegasusTime are longs, so
 * callers must use the right type when filling or reading each field.
 */
package com.yh.sc_peddler.bean;

public class HasPutInStorageListBean extends Entity{
    private String serialNo;
    private String mobileApp;
    private String lowerDistributorName;
    private String doorSize;
    /**
     * orderStatus, produceStatus and xcPayStatus are free strings, and nothing here checks them
     * against a set of allowed values.
     */
    private String orderStatus;
    /**
     * Held as a long while most other values are text; it reads 0 when never set, which cannot be
     * told apart from a stored 0.
     */
    private long expectDate;
    /**
     * The distributor and the lower distributor each have a name and a long id in separate fields,
     * and nothing here keeps a name and its id consistent.
     */
    private long distributorId;
    private String pegasusLocation;
    /**
     * trPrice, totalPrice and returnPrice are all strings, so comparing or adding them needs
     * parsing; for example, "1200" and "1200.00" are not equal as strings.
     */
    private String trPrice;
    private String produceStatus;
    private String xcPayStatus;
    /**
     * The opening direction is text here but a long in DoorWay, so copying it between the two
     * classes needs a conversion.
     */
    private String openDirection;
    private String color;
    /**
     * width and totalHeight are strings kept alongside a separate doorSize string, and no method
     * derives doorSize from them or checks that they agree.
     */
    private String width;
    private String totalHeight;
    private String totalPrice;
    private String contactAddress;
    private String returnPrice;
    private long lowerDistributorId;
    private String doorType;
    /**
     * The creator is kept as a long id that reads 0 until it is set.
     */
    private long createBy;
    /**
     * Uses the same long form as expectDate.
     */
    private long inPegasusTime;
    private String topWindow;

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

    public void setInPegasusTime(long inPegasusTime) {
        this.inPegasusTime = inPegasusTime;
    }

    public long getInPegasusTime() {
        return inPegasusTime;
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
