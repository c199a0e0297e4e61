/*
 * Holds supplier and material names, order and batch numbers, qualified and unqualified amounts,
 * transport details, an order image reference, a date and two int status codes. The class does not
 * extend Entity and keeps its own long id. The accessors only store and return values, with no
 * totals computed and no status checks.
 */
package com.yh.sc_peddler.bean;

public class HasPutInStorageBean {

    /**
     * This identifier is held by the class itself and reads 0 until it is set.
     */
    private long id;
    /**
     * The field and its accessors use the spelling supplir, so any code that matches on names must
     * use that exact spelling.
     */
    private String supplirName;
    private String materialName;
    /**
     * qualityStatus and inwarehouseStatus are int codes whose meanings are not defined in this
     * class, and both default to 0.
     */
    private int qualityStatus;
    private String orderNo;
    private String materialFnumber;
    /**
     * The stock-in date is stored as text rather than as a numeric time.
     */
    private String inwarehouseDate;
    private String batchNumber;
    /**
     * The qualified and unqualified amounts are doubles kept in separate fields, and nothing here
     * checks that they add up to any total.
     */
    private double unqualifiedAmount;
    private String transportInfo;
    /**
     * The image reference is a string returned unchanged, and it is null when no image was set.
     */
    private String orderImage;
    private double qualifiedAmount;
    private String transportType;
    private int inwarehouseStatus;

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public int getInwarehouseStatus() {
        return inwarehouseStatus;
    }

    public void setInwarehouseStatus(int inwarehouseStatus) {
        this.inwarehouseStatus = inwarehouseStatus;
    }

    public String getInwarehouseDate() {
        return inwarehouseDate;
    }

    public void setInwarehouseDate(String inwarehouseDate) {
        this.inwarehouseDate = inwarehouseDate;
    }

    public String getSupplirName() {
        return supplirName;
    }

    public void setSupplirName(String supplirName) {
        this.supplirName = supplirName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getQualityStatus() {
        return qualityStatus;
    }

    public void setQualityStatus(int qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMaterialFnumber() {
        return materialFnumber;
    }

    public void setMaterialFnumber(String materialFnumber) {
        this.materialFnumber = materialFnumber;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public double getUnqualifiedAmount() {
        return unqualifiedAmount;
    }

    public void setUnqualifiedAmount(double unqualifiedAmount) {
        this.unqualifiedAmount = unqualifiedAmount;
    }

    public String getTransportInfo() {
        return transportInfo;
    }

    public void setTransportInfo(String transportInfo) {
        this.transportInfo = transportInfo;
    }

    public double getQualifiedAmount() {
        return qualifiedAmount;
    }

    public void setQualifiedAmount(double qualifiedAmount) {
        this.qualifiedAmount = qualifiedAmount;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getOrderImage() {
        return orderImage;
    }

    public void setOrderImage(String orderImage) {
        this.orderImage = orderImage;
    }
}
