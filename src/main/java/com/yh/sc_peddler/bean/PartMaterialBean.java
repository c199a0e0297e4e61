/*
 * Describes one part or material line, adding to Entity a quantity, a product code, a type, a sale
 * name, a cart link, four prices, a note, an entity id and a pay type. The prices are doubles and
 * the count is a long, all starting at zero. The accessors neither compute a line total nor check
 * that the prices agree with one another.
 */
package com.yh.sc_peddler.bean;

public class PartMaterialBean extends Entity {

    /**
     * The quantity is a long, and no method here multiplies it by any price, so a line total has
     * to be worked out outside this class.
     */
    private long count;
    private String k3Fnumber;
    private String materialType;
    private String saleName;
    private long cartId;
    private double pointPrice;
    //原始单价
    private double unitBP;
    //实际发单价
    private double unitPrice;
    //Vip价
    private double unitVipPrice;
    private String note;
    private long entityId;
    private int payType;//0合并支付 1单独支付


    /**
     * The pay type is a plain int with no range check, so values other than the two listed at its
     * field are stored unchanged.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public double getUnitBP() {
        return unitBP;
    }

    public void setUnitBP(double unitBP) {
        this.unitBP = unitBP;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getUnitVipPrice() {
        return unitVipPrice;
    }

    public void setUnitVipPrice(double unitVipPrice) {
        this.unitVipPrice = unitVipPrice;
    }

    public double getPointPrice() {
        return pointPrice;
    }

    public void setPointPrice(double pointPrice) {
        this.pointPrice = pointPrice;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getK3Fnumber() {
        return k3Fnumber;
    }

    public void setK3Fnumber(String k3Fnumber) {
        this.k3Fnumber = k3Fnumber;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
