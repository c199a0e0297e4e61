/*
 * Holds one cart item as it is shown on screen, combining door id, size, code, type, opening
 * direction, count, selection, price strings, image, status, amounts, customer and rebate data. It
 * neither extends Entity nor implements Serializable, and every accessor reads or writes one field
 * without computing or checking anything. amount, add_amount and rebatePrice are doubles that
 * start at zero, while price and vipPointPrice are strings, so totals built from them need parsing
 * and are never recalculated here when count changes.
 */
package com.yh.sc_peddler.bean;

/**
 * 手拉手进货车项
 */

public class PeddlerCartDisplay {

    //门id
    private long id;
    //高度
    private long height;
    //宽度
    private long width;
    //厚度
    private long thickness;
    //门编码
    private String peddlerTemplateCode;
    //门类型
    private String doorType;
    //数量
    private int count;
    //开门方向
    private String open_direction;
    //是否选择
    private boolean checked;
    //价格
    private String price;
    /**
     * The image reference and template status are strings with no checks, and each is null until
     * set.
     */
    private String img;
    private String templateStatus;
    //金额
    private double amount;
    //开门方向
    private String openDirectionDesc;
    //下级经销商
    private String customerName;
    //电话
    private String customerPhone;
    //门价格（所有元素总价和）
    private double add_amount;
    //本门全返
    private double rebatePrice;

    /**
     * A string, unlike the double amounts, so it must be parsed before any arithmetic.
     */
    private String vipPointPrice;

    public String getOpen_direction() {
        return open_direction;
    }

    public void setOpen_direction(String open_direction) {
        this.open_direction = open_direction;
    }

    public String getVipPointPrice() {
        return vipPointPrice;
    }

    public void setVipPointPrice(String vipPointPrice) {
        this.vipPointPrice = vipPointPrice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setThickness(long thickness) {
        this.thickness = thickness;
    }

    public void setPeddlerTemplateCode(String peddlerTemplateCode) {
        this.peddlerTemplateCode = peddlerTemplateCode;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    /**
     * The count is an int, while the cart body keeps a long; changing it does not update amount or
     * add_amount, so callers must recompute those.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Only sets the flag; no amount in this object changes with it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTemplateStatus(String templateStatus) {
        this.templateStatus = templateStatus;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOpenDirectionDesc(String openDirectionDesc) {
        this.openDirectionDesc = openDirectionDesc;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public long getId() {
        return id;
    }

    public long getHeight() {
        return height;
    }

    public long getWidth() {
        return width;
    }

    public long getThickness() {
        return thickness;
    }

    public String getPeddlerTemplateCode() {
        return peddlerTemplateCode;
    }

    public String getDoorType() {
        return doorType;
    }

    public int getCount() {
        return count;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public String getTemplateStatus() {
        return templateStatus;
    }

    public double getAmount() {
        return amount;
    }

    public String getOpenDirectionDesc() {
        return openDirectionDesc;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public double getAdd_amount() {
        return add_amount;
    }

    /**
     * Stored as given; this class adds up no elements to produce it, so the caller must pass in
     * the summed value.
     */
    public void setAdd_amount(double add_amount) {
        this.add_amount = add_amount;
    }

    public double getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(double rebatePrice) {
        this.rebatePrice = rebatePrice;
    }
}
