/*
 * Holds one unpaid-order summary row: payment status, invoice type, area and several amounts. Only
 * total_amount is a double; the other amounts are strings, and nothing here sums or converts them
 * into the total.
 */
package com.yh.sc_peddler.bean;

public class UnPaidOrderBean extends Entity {
            private  String paid_status;
            private   String out_time_amount;
            private   String store_amount;
            /**
             * As a primitive double it defaults to 0.0 when never set, so an absent total reads as
             * zero, while the string amounts read as null.
             */
            private   double total_amount;
            private   String door_amount;
            private   String area;

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public String getStore_amount() {
        return store_amount;
    }

    public void setStore_amount(String store_amount) {
        this.store_amount = store_amount;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPaid_status() {
        return paid_status;
    }

    public void setPaid_status(String paid_status) {
        this.paid_status = paid_status;
    }

    public String getDoor_amount() {
        return door_amount;
    }

    public void setDoor_amount(String door_amount) {
        this.door_amount = door_amount;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getOut_time_amount() {
        return out_time_amount;
    }

    public void setOut_time_amount(String out_time_amount) {
        this.out_time_amount = out_time_amount;
    }

    /**
     * Declared last but used by getInvoice_type above; field position does not affect access.
     */
    private  String invoice_type;
}
