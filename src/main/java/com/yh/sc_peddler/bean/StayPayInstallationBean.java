/*
 * Carries one installation order awaiting payment: order and product type, set count, order and
 * payment status, the distributor, the client, prices, the people who took, completed, confirmed
 * and paid for the job, media links and the install location. Every field is a plain value with a
 * setter and getter and no logic. Most values, prices included, are Strings, and the class
 * inherits further fields from Entity.
 */
package com.yh.sc_peddler.bean;

/*
 待支付安装单bean
 */
public class StayPayInstallationBean extends Entity {
    /**
     * order_type 订单类型
     **/
    private String orderType;
    /**
     * prod_type 产品类型
     **/
    private String prodType;
    /**
     * num 安装套数
     **/
    private int num;
    /**
     * status 订单状态
     **/
    private String status;
    /**
     * pay_status 支付状态
     **/
    private String payStatus;
    /**
     * distributor_id 下级经销商Id
     **/
    private long distributorId;
    /**
     * distributor_name 经销商名称
     **/
    private String distributorName;
    /**
     * distributor_tel 经销商电话
     **/
    private String distributorTel;
    /**
     * warehouse_id 仓库ID
     **/
    private String warehouseId;
    /**
     * client_name 客户姓名
     **/
    private String clientName;
    /**
     * telephone 客户电话
     **/
    private String telephone;
    /**
     * install_price 安装价格
     **/
    private String installPrice;
    /**
     * install_date 安装日期
     **/
    private String installDate;
    /**
     * get_order_by 领单人Id
     **/
    private String getOrderBy;
    /**
     * installer_name 安装工人
     **/
    private String installerName;
    /**
     * installer_tel 安装工人电话
     **/
    private String installerTel;
    /**
     * completeBy, completeName and completeTel form one group for whoever finished the job, as the
     * confirm trio below does for the confirmer; each is set separately, so a group can be partly
     * filled.
     */
    private String completeBy;
    private String completeName;
    private String completeTel;
    private String confirmBy;
    private String confirmName;
    private String confirmTel;
    /**
     * Kept as a String, so digits and leading zeros survive exactly as given.
     */
    private String tradeNo;
    private String remark;
    /**
     * 安装运费
     **/
    private String installTransPrice;
    /**
     * 实际付款
     **/
    private String installPayPrice;
    /**
     * paidBy and paidTo are Strings even though distributorId is a long, so comparing them with
     * numeric ids needs a conversion.
     */
    private String paidBy;
    private String paidTo;
    /**
     * A single String, not a list, so any set of images lives in this one value, and splitting it
     * is up to its users.
     */
    private String imgs;
    private String voiceRecordPath;
    /*视频链接*/
    private String videoUrl;
    /**
     * A primitive int, so an unset value reads 0.
     */
    private int visibleLevel;
    /*安装单地址*/
    private String installAddress;
    /*安装单经纬度*/
    private String installCoordinates;

    /**
     * Setters come before getters here, the reverse of videoUrl and visibleLevel further down;
     * bean property names come from the accessor names, not from their order.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public String getProdType() {
        return prodType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * status and payStatus are separate Strings; setting one never changes the other, so an order
     * can hold any pairing of the two.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    /**
     * A primitive long that reads 0 when never set, unlike String ids such as warehouseId, which
     * read null.
     */
    public void setDistributorId(long distributorId) {
        this.distributorId = distributorId;
    }

    public long getDistributorId() {
        return distributorId;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorTel(String distributorTel) {
        this.distributorTel = distributorTel;
    }

    public String getDistributorTel() {
        return distributorTel;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * installPrice, installTransPrice and installPayPrice are Strings, so totals need parsing
     * first; with Double.parseDouble a null throws NullPointerException, and an empty or
     * non-numeric value throws NumberFormatException.
     */
    public void setInstallPrice(String installPrice) {
        this.installPrice = installPrice;
    }

    public String getInstallPrice() {
        return installPrice;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getInstallDate() {
        return installDate;
    }

    /**
     * Because the field is named getOrderBy, its accessors become setGetOrderBy and getGetOrderBy,
     * and the bean property is getOrderBy.
     */
    public void setGetOrderBy(String getOrderBy) {
        this.getOrderBy = getOrderBy;
    }

    public String getGetOrderBy() {
        return getOrderBy;
    }

    public void setInstallerName(String installerName) {
        this.installerName = installerName;
    }

    public String getInstallerName() {
        return installerName;
    }

    public void setInstallerTel(String installerTel) {
        this.installerTel = installerTel;
    }

    public String getInstallerTel() {
        return installerTel;
    }

    public void setCompleteBy(String completeBy) {
        this.completeBy = completeBy;
    }

    public String getCompleteBy() {
        return completeBy;
    }

    public void setCompleteName(String completeName) {
        this.completeName = completeName;
    }

    public String getCompleteName() {
        return completeName;
    }

    public void setCompleteTel(String completeTel) {
        this.completeTel = completeTel;
    }

    public String getCompleteTel() {
        return completeTel;
    }

    public void setConfirmBy(String confirmBy) {
        this.confirmBy = confirmBy;
    }

    public String getConfirmBy() {
        return confirmBy;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }

    public String getConfirmName() {
        return confirmName;
    }

    public void setConfirmTel(String confirmTel) {
        this.confirmTel = confirmTel;
    }

    public String getConfirmTel() {
        return confirmTel;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setInstallTransPrice(String installTransPrice) {
        this.installTransPrice = installTransPrice;
    }

    public String getInstallTransPrice() {
        return installTransPrice;
    }

    public void setInstallPayPrice(String installPayPrice) {
        this.installPayPrice = installPayPrice;
    }

    public String getInstallPayPrice() {
        return installPayPrice;
    }

    public void setPaidBy(String paidBy) {
        this.paidBy = paidBy;
    }

    public String getPaidBy() {
        return paidBy;
    }

    public void setPaidTo(String paidTo) {
        this.paidTo = paidTo;
    }

    public String getPaidTo() {
        return paidTo;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getImgs() {
        return imgs;
    }

    public void setVoiceRecordPath(String voiceRecordPath) {
        this.voiceRecordPath = voiceRecordPath;
    }

    public String getVoiceRecordPath() {
        return voiceRecordPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVisibleLevel() {
        return visibleLevel;
    }

    public void setVisibleLevel(int visibleLevel) {
        this.visibleLevel = visibleLevel;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    /**
     * Both coordinates share one String, so reading latitude and longitude separately means
     * parsing it.
     */
    public void setInstallCoordinates(String installCoordinates) {
        this.installCoordinates = installCoordinates;
    }

    public String getInstallCoordinates() {
        return installCoordinates;
    }
}
