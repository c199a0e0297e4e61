/*
 * Holds whId and ldId, a task id, an order status, a door count, vehicle and driver details, and
 * start, arrival and send times, along with a local selection flag. The accessors only store and
 * return values, with no validation. Several identifiers are kept as text (taskId, carId, crsId
 * and pegasusDriverId), while whId, ldId and doorCount are longs, so any lookup must match each
 * field's own type.
 */
package com.yh.sc_peddler.bean;

public class DropShippingVillageListBean extends Entity{

    private long whId;
    private String arrivalToClientTime;
    private String taskId;
    private String orderStatus;
    private long ldId;
    /**
     * The door count is a long that stays 0 until it is set.
     */
    private long doorCount;
    private String carId;
    private String crsId;
    private String startTime;
    private String carNum;
    private String pegasusDriverId;
    private String pegasusDriverName;
    /**
     * sendDate is a long, while startTime and arrivalToClientTime are strings, so the three times
     * cannot be compared without first converting one form into the other.
     */
    private long sendDate;
    /**
     * The phone number is kept as text, so leading zeros and separators are preserved.
     */
    private String driverTel;
    private String ldName;

    public void setLdName(String ldName) {
        this.ldName = ldName;
    }

    public String getLdName() {
        return ldName;
    }

    public void setLdId(long ldId) {
        this.ldId = ldId;
    }

    public long getLdId() {
        return ldId;
    }

    public void setWhId(long whId) {
        this.whId = whId;
    }

    public long getWhId() {
        return whId;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setDoorCount(long doorCount) {
        this.doorCount = doorCount;
    }

    public long getDoorCount() {
        return doorCount;
    }

    /**
     * This field is declared among the accessors and set to false explicitly, which matches the
     * language default for booleans. Its accessors are named isSelector and setSelector, so under
     * JavaBean naming the property is called selector.
     */
    private boolean isSelector = false;

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCrsId(String crsId) {
        this.crsId = crsId;
    }

    public String getCrsId() {
        return crsId;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setPegasusDriverId(String pegasusDriverId) {
        this.pegasusDriverId = pegasusDriverId;
    }

    public String getPegasusDriverId() {
        return pegasusDriverId;
    }

    public void setPegasusDriverName(String pegasusDriverName) {
        this.pegasusDriverName = pegasusDriverName;
    }

    public String getPegasusDriverName() {
        return pegasusDriverName;
    }


    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setArrivalToClientTime(String arrivalToClientTime) {
        this.arrivalToClientTime = arrivalToClientTime;
    }

    public String getArrivalToClientTime() {
        return arrivalToClientTime;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getDriverTel() {
        return driverTel;
    }
}
