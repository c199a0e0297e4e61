/*
 * Models one row of an order list, adding to Entity the totals, distributor links, region, dates,
 * status codes, truck and warehouse data, print and delete flags, and a selection marker. Every
 * accessor reads or writes one field with no check or conversion. Money, dates and most status
 * codes stay strings, so callers parse them before any arithmetic or comparison, while ids and
 * counts are longs that read as zero when never set.
 */
package com.yh.sc_peddler.bean;

/**
 * 订单列表 模型类
 */

public class InstallationDoorOrderListBean extends Entity {

    //选中
    private int isSelector;

    //总价
    private String totalPrice;
    //下级经销商Id
    private long lowerDistributorId;
    //送货的日期
    private String sendDate;
    //订单状态
    private String orderStatus;
    //门数量
    private long num;
    //生产状态（生产阶段）
    private String produceStatus;
    //省
    private String province;
    //市
    private String city;
    //区
    private String district;
    //经销商id
    private long distributorId;
    //付款日期
    private String paidDate;
    //0：待发货，1：已发货，2：已退货，4：部分发货
    private String status;
    //经销商名称
    private String distributorName;
    //规划车次
    private String planCar;
    //卡车Id
    private String crsId;
    //运费
    private String freight;
    //订单车牌号
    private String carBrand;
    //订单仓库
    private long warehouseId;
    //打印状态
    private String isPrint;
    //是否删除
    private long isDeleted;

    /**
     * The total is a string, so formatting or summing is left to the reader, and nothing here
     * checks that it parses as a number.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setLowerDistributorId(long lowerDistributorId) {
        this.lowerDistributorId = lowerDistributorId;
    }

    public long getLowerDistributorId() {
        return lowerDistributorId;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * The door count is a long and reads as zero until it is set.
     */
    public void setNum(long num) {
        this.num = num;
    }

    public long getNum() {
        return num;
    }

    public void setProduceStatus(String produceStatus) {
        this.produceStatus = produceStatus;
    }

    public String getProduceStatus() {
        return produceStatus;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistributorId(long distributorId) {
        this.distributorId = distributorId;
    }

    public long getDistributorId() {
        return distributorId;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getPaidDate() {
        return paidDate;
    }

    /**
     * The status is a string code, so checks against the codes at its field must use string
     * equality, not numeric comparison.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setPlanCar(String planCar) {
        this.planCar = planCar;
    }

    public String getPlanCar() {
        return planCar;
    }

    public void setCrsId(String crsId) {
        this.crsId = crsId;
    }

    public String getCrsId() {
        return crsId;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreight() {
        return freight;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public String getIsPrint() {
        return isPrint;
    }

    /**
     * Deletion is a long flag rather than a boolean, and this class never filters on it, so
     * callers must skip deleted rows themselves.
     */
    public void setIsDeleted(long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getIsDeleted() {
        return isDeleted;
    }

    /**
     * Reads the selection marker; it returns an int despite the is prefix, so JavaBeans
     * introspection does not treat it as a boolean property getter.
     */
    public int isSelector() {
        return isSelector;
    }

    /**
     * Writes the same isSelector field that isSelector() returns; the parameter has a different
     * name, so no this qualifier is needed.
     */
    public void setSelector(int selector) {
        isSelector = selector;
    }
}
