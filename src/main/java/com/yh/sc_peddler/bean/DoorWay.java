/*
 * Describes one door item with its type, template references, size, prices, count, and ids for
 * cart, customer, activity and pricing rule, all as plain accessor pairs on top of Entity. No
 * method derives one value from another: amount, add_amount and rebatePrice are stored separately
 * and never combined here, so any total must be computed by the caller. Prices come in two forms,
 * text (price, sfPrice and vipPointPrice) and double (amount, add_amount and rebatePrice), and
 * nothing in the class keeps the two forms in step.
 */
package com.yh.sc_peddler.bean;

/**
 * 门 实体类 sku
 */
public class DoorWay extends Entity{

    private String doorType;
    /**
     * Text prices are returned exactly as set, with no parsing or formatting, and are null until
     * assigned.
     */
    private String price;
    private String peddler_template_code;
    private long group_id;
    private long door_template_id;
    private String sfPrice;
    private String vipPointPrice;
    /**
     * These size fields share their names and long type with DoorPriceBean, including the spelling
     * hight, so values can be copied field for field between the two.
     */
    private long hight;
    private long width;
    private long thickness;
    private long amount_rule_id;
    private long customerId;
    /**
     * Quantity is a long that defaults to 0, and no check rejects a zero or negative count.
     */
    private long count;
    private long cartId;
    /**
     * Stored as a double, so fractional amounts are kept but pick up floating-point rounding when
     * they are summed.
     */
    private double add_amount;
    /**
     * Stored as a numeric code here, whereas HasPutInStorageListBean keeps openDirection as a
     * string.
     */
    private long openDirection;

    /**
     * Reads rebatePrice, which is declared below these accessors; Java lets a method use a field
     * that is declared later in the class.
     */
    public double getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(double rebatePrice) {
        this.rebatePrice = rebatePrice;
    }

    private double rebatePrice;
    private long activityId;
    private double amount;
    private boolean byPointLocks;//是否支持加价更多锁


    public String getSfPrice() {
        return sfPrice;
    }

    public void setSfPrice(String sfPrice) {
        this.sfPrice = sfPrice;
    }

    public String getVipPointPrice() {
        return vipPointPrice;
    }

    public void setVipPointPrice(String vipPointPrice) {
        this.vipPointPrice = vipPointPrice;
    }

    public boolean isByPointLocks() {
        return byPointLocks;
    }

    public void setByPointLocks(boolean byPointLocks) {
        this.byPointLocks = byPointLocks;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public long getHight() {
        return hight;
    }

    public void setHight(long hight) {
        this.hight = hight;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getThickness() {
        return thickness;
    }

    public void setThickness(long thickness) {
        this.thickness = thickness;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public long getOpenDirection() {
        return openDirection;
    }

    public void setOpenDirection(long openDirection) {
        this.openDirection = openDirection;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getPeddler_template_code() {
        return peddler_template_code;
    }

    public void setPeddler_template_code(String peddler_template_code) {
        this.peddler_template_code = peddler_template_code;
    }

    public double getAdd_amount() {
        return add_amount;
    }

    public void setAdd_amount(double add_amount) {
        this.add_amount = add_amount;
    }

    public long getAmount_rule_id() {
        return amount_rule_id;
    }

    public void setAmount_rule_id(long amount_rule_id) {
        this.amount_rule_id = amount_rule_id;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public long getDoor_template_id() {
        return door_template_id;
    }

    public void setDoor_template_id(long door_template_id) {
        this.door_template_id = door_template_id;
    }
}
