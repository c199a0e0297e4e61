/*
 * Describes an order header and its lines in the same shape as ToBeConfirmedBean. Each line here
 * adds a planned delivery time and a separate sent amount next to the ordered quantity.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class ToSendTheGoodsBean implements Serializable {

    private long id;
    private String orderNo;
    private long createDate;
    /**
     * The header fields other than id have only getters, so they are filled only through
     * serialization or reflection.
     */
    private List<PoorderentryList> poorderentryList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored list itself, not a copy; edits to a line's price or selected flag through
     * it change this order.
     */
    public List<PoorderentryList> getPoorderentryList() {
        return poorderentryList;
    }

    public static class PoorderentryList implements Serializable {

        private long id;
        private String materialName;
        private String fnumber;
        private String fmodel;
        private double fqty;
        private String unitName;
        /**
         * A long, like the header's createDate, with only a getter and no conversion here.
         */
        private long supplier_plan_delivery_date;
        /**
         * sendAmout is a double separate from fqty; no code here relates the two or limits one by
         * the other.
         */
        private double sendAmout;
        /**
         * setPrice changes only price, and totalPrice is never recomputed here, so after a change
         * the two can disagree.
         */
        private double price;
        private double totalPrice;
        private String fnote;
        /**
         * selected is false unless the data or setSelected sets it.
         */
        private boolean selected;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getFnumber() {
            return fnumber;
        }

        public String getFmodel() {
            return fmodel;
        }

        public double getFqty() {
            return fqty;
        }

        public String getUnitName() {
            return unitName;
        }

        public long getSupplier_plan_delivery_date() {
            return supplier_plan_delivery_date;
        }

        public double getSendAmout() {
            return sendAmout;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getFnote() {
            return fnote;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
