/*
 * Models one door item as it moves through production. It holds identity, appearance, type,
 * process and submit dates, batch, exception details, the submitting user and a pair of booleans,
 * state and previous_state. Every field is protected with a plain getter and setter, so a subclass
 * can reach them directly. Nothing here keeps state and previous_state in step; a caller that
 * needs the old value must copy state into previous_state before changing it.
 */
package com.yh.sc_peddler.bean;

public class Door extends Entity {
    protected String title;
    protected String color;
    protected String serial_no;
    protected String door_id;
    /**
     * Defaults to false for a new instance until setChecked is called.
     */
    protected boolean checked;
    protected String brand;
    protected String door_desc;
    protected String door_color;
    protected String door_type;
    protected String door_type_desc;
    protected String process_date;
    protected String produce_status;
    protected String submit_date;
    /**
     * Primitive int, so an unset count reads as 0.
     */
    protected int typeCount;
    protected String piecework_price_person;
    protected String batch_number;
    /**
     * exception_id is an int, while exception_prd is a long, so the two cannot be mixed without a
     * widening or narrowing cast.
     */
    protected int exception_id;
    protected long exception_prd;
    protected String exception_name;
    protected String submit_user;
    /**
     * Both flags default to false. Neither setter touches the other field, so the pair only
     * differs if a caller sets them separately.
     */
    protected boolean previous_state;
    protected boolean state;

    public String getSubmit_date() {
        return submit_date;
    }

    /**
     * The parameter is named submit_time but the value goes into submit_date, the same field that
     * getSubmit_date returns.
     */
    public void setSubmit_date(String submit_time) {
        this.submit_date = submit_time;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getProcess_date() {
        return process_date;
    }

    public void setProcess_date(String process_date) {
        this.process_date = process_date;
    }

    public String getProduce_status() {
        return produce_status;
    }

    public void setProduce_status(String produce_status) {
        this.produce_status = produce_status;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public String getSubmit_user() {
        return submit_user;
    }

    public void setSubmit_user(String submit_user) {
        this.submit_user = submit_user;
    }

    public String getDoor_type_desc() {
        return door_type_desc;
    }

    public void setDoor_type_desc(String door_type_desc) {
        this.door_type_desc = door_type_desc;
    }

    public String getDoor_type() {
        return door_type;
    }

    public void setDoor_type(String door_type) {
        this.door_type = door_type;
    }

    public String getDoor_color() {
        return door_color;
    }

    public void setDoor_color(String door_color) {
        this.door_color = door_color;
    }

    public String getDoor_desc() {
        return door_desc;
    }

    public void setDoor_desc(String door_desc) {
        this.door_desc = door_desc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDoor_id() {
        return door_id;
    }

    public void setDoor_id(String door_id) {
        this.door_id = door_id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getException_name() {
        return exception_name;
    }

    public void setException_name(String exception_name) {
        this.exception_name = exception_name;
    }

    public int getException_id() {
        return exception_id;
    }

    public void setException_id(int exception_id) {
        this.exception_id = exception_id;
    }

    public long getException_prd() {
        return exception_prd;
    }

    public void setException_prd(long exception_prd) {
        this.exception_prd = exception_prd;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isPrevious_state() {
        return previous_state;
    }

    public void setPrevious_state(boolean previous_state) {
        this.previous_state = previous_state;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPiecework_price_person() {
        return piecework_price_person;
    }

    public void setPiecework_price_person(String piecework_price_person) {
        this.piecework_price_person = piecework_price_person;
    }
}
