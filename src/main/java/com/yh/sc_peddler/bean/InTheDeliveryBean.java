/*
 * Holds one line of a delivered-goods detail: material, quantities, unit and line prices, a bill
 * code, a unit and an order status. Each getter returns exactly what its setter last stored, and
 * nothing is computed; numbers read as zero and strings as null until set.
 */
package com.yh.sc_peddler.bean;

/***
 *  已发货详情
 *
 */
public class InTheDeliveryBean {

    /**
     * Kept apart from fqty, and nothing in this class relates the two quantities, so any
     * shipped-versus-ordered comparison happens in the caller.
     */
    private double send_fqty;
    private String material_name;
    private long id;
    private double price;
    private double fqty;
    private String materialFnumber;
    private String fmodel;//型号
    private double allprice;//总价

    public double getSend_fqty() {
        return send_fqty;
    }

    public void setSend_fqty(double send_fqty) {
        this.send_fqty = send_fqty;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFqty() {
        return fqty;
    }

    public void setFqty(double fqty) {
        this.fqty = fqty;
    }

    public String getMaterialFnumber() {
        return materialFnumber;
    }

    public void setMaterialFnumber(String materialFnumber) {
        this.materialFnumber = materialFnumber;
    }

    public String getFmodel() {
        return fmodel;
    }

    public void setFmodel(String fmodel) {
        this.fmodel = fmodel;
    }

    public double getAllprice() {
        return allprice;
    }

    /**
     * Setting a total does not recompute it from price and fqty, so a caller that changes either
     * one must set this again to keep the line consistent.
     */
    public void setAllprice(double allprice) {
        this.allprice = allprice;
    }

    /** 单据code */
    private String k3_billno;
    public String getK3_billno() {
        return k3_billno;
    }

    public void setK3_billno(String k3_billno) {
        this.k3_billno = k3_billno;
    }

    /** 单位 */
    private String unit_name;

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    /** 订单状态 */
    private int order_status;

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

}
