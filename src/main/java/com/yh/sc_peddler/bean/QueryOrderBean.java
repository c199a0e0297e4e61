/*
 * Describes one order row from a query: install and optional flags, amounts, dates, a name,
 * several ids, door area, size text, remaining doors, serial number, door type, totals, frame
 * thickness and width. Each field has a getter and a setter with no checks. Types differ by field:
 * money amounts and door area are doubles and ids are longs, while dates, size, height, width,
 * total height and total price are Strings that must be parsed before use as numbers.
 */
package com.yh.sc_peddler.bean;

public class QueryOrderBean
        extends Entity
{
    /**
     * Booleans start false, so an unset row reads as not installed and not optional.
     */
    private boolean installed;
    /**
     * Amounts are doubles that start at 0.0 when the value is absent.
     */
    private double outTimeAmount;
    private double storeAmount;
    /**
     * Dates are stored as text; no date format is enforced here.
     */
    private String expect_date;
    private String height;
    private String in_warehouse_date;
    private String  name;
    /**
     * Long ids start at 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private long invoice_id;
    private double insert_price;
    private double doorArea;
    private long parent_id;
    private boolean optional;
    /**
     * Remaining-door value kept as a String, not a count, so parse it before comparing it
     * numerically.
     */
    private String residue_door;
    private String size;
    /**
     * Long id defaulting to 0 until setLower_distributor_id is called.
     */
    private long lower_distributor_id;

    private String door_type;
    private String serial_no;
    /**
     * Total height and total price are Strings here, while PeddlerTemplate keeps total_height as
     * an int.
     */
    private String total_height;
    private String total_price;
    private String frame_thickness;
    /**
     * Width is text as well, so "1200" and "1200.0" are different values to equals.
     */
    private String width;

    public long getLower_distributor_id() {
        return lower_distributor_id;
    }

    public void setLower_distributor_id(long lower_distributor_id) {
        this.lower_distributor_id = lower_distributor_id;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getFrame_thickness() {
        return frame_thickness;
    }

    public void setFrame_thickness(String frame_thickness) {
        this.frame_thickness = frame_thickness;
    }


    public String getDoor_type() {
        return door_type;
    }

    public void setDoor_type(String door_type) {
        this.door_type = door_type;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_height() {
        return total_height;
    }

    public void setTotal_height(String total_height) {
        this.total_height = total_height;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getResidue_door() {
        return residue_door;
    }

    public void setResidue_door(String residue_door) {
        this.residue_door = residue_door;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public double getOutTimeAmount() {
        return outTimeAmount;
    }

    public void setOutTimeAmount(double outTimeAmount) {
        this.outTimeAmount = outTimeAmount;
    }

    public double getStoreAmount() {
        return storeAmount;
    }

    public void setStoreAmount(double storeAmount) {
        this.storeAmount = storeAmount;
    }

    public String getExpect_date() {
        return expect_date;
    }

    public void setExpect_date(String expect_date) {
        this.expect_date = expect_date;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIn_warehouse_date() {
        return in_warehouse_date;
    }

    public void setIn_warehouse_date(String in_warehouse_date) {
        this.in_warehouse_date = in_warehouse_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(long invoice_id) {
        this.invoice_id = invoice_id;
    }

    public double getInsert_price() {
        return insert_price;
    }

    public void setInsert_price(double insert_price) {
        this.insert_price = insert_price;
    }

    public double getDoorArea() {
        return doorArea;
    }

    public void setDoorArea(double doorArea) {
        this.doorArea = doorArea;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Boolean getter with the is prefix, returning false when never set.
     */
    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }
}
