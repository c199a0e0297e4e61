/*
 * Carries the details of one door record as plain fields with matching getters and setters,
 * extending Entity without adding any logic. Nothing is checked or converted on the way in: each
 * setter stores its argument as given, and each getter returns it unchanged. The string fields
 * read as null and the two long fields read as 0 until they are set.
 */
package com.yh.sc_peddler.bean;

public class DoorIdBean extends Entity{

    /**
     * These fields have no access modifier, so other classes in this package can read or write
     * them directly and bypass the accessors.
     */
    String approvalDate;
    String brand;
    String distributorName;
    /**
     * Held as a primitive long, so an unset id reads as 0 rather than null.
     */
    long doorId;
    String doorType;
    String lowerName;
    String orderType;
    String pptSimpleName;
    String region;
    String serialNo;
    /**
     * Kept as text rather than as a number, so callers that sum or compare prices must parse it
     * first.
     */
    String totalPrice;
    /**
     * Like doorId, this reads 0 when it was never set.
     */
    long techImproveId;
    String complaints;
    String qcName;

    public String getQcName() {
        return qcName;
    }

    public void setQcName(String qcName) {
        this.qcName = qcName;
    }

    public String getComplaints() {
        return complaints;
    }

    public void setComplaints(String complaints) {
        this.complaints = complaints;
    }

    public long getTechImproveId() {
        return techImproveId;
    }

    public void setTechImproveId(long techImproveId) {
        this.techImproveId = techImproveId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getLowerName() {
        return lowerName;
    }

    public void setLowerName(String lowerName) {
        this.lowerName = lowerName;
    }

    public long getDoorId() {
        return doorId;
    }

    public void setDoorId(long doorId) {
        this.doorId = doorId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPptSimpleName() {
        return pptSimpleName;
    }

    public void setPptSimpleName(String pptSimpleName) {
        this.pptSimpleName = pptSimpleName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
