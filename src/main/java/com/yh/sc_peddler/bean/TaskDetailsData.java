/*
 * Wraps a response with a flag, a message and a list of Data rows. Each row inherits from Entity
 * and adds four tier amounts, order and production status, door and installation details, a policy
 * number and the lower-level distributor with its price. Data is a non-static inner class, so
 * every row belongs to an enclosing TaskDetailsData instance. All members are plain fields with
 * setters and getters, and nothing is computed.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class TaskDetailsData {

    /**
     * A primitive boolean, read through getFlag rather than isFlag, that reads false when never
     * set.
     */
    private boolean flag;
    private String msg;
    /**
     * Stored and returned by reference and null until setData is called, so callers iterating
     * getData() must check for null first.
     */
    private List<Data> data;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data extends Entity {

        /**
         * The four tier amounts are independent doubles; none is derived from another, and unset
         * ones read 0.0.
         */
        private double amountBronze;
        private double amountSilver;
        private double amountGold;
        private double amountDiamond;
        private String orderStatus;
        private String produceStatus;
        private String doorNumber;
        private String installationAddress;
        private String species;
        /**
         * trPrice is a String while the tier amounts are doubles, so combining them means parsing
         * the string first.
         */
        private String trPrice;
        /**
         * A primitive long that reads 0 when unset, so 0 cannot be told apart from no policy
         * number.
         */
        private long insurancePolicyNo;//保单号
        private String lowerDistributor;//下级经销商
        private String doorLevel;
        /**
         * The underscore carries into getLowerDistributor_price and setLowerDistributor_price, so
         * renaming the field changes the bean property name too.
         */
        private double lowerDistributor_price;//下级经销商价格

        public double getLowerDistributor_price() {
            return lowerDistributor_price;
        }

        public void setLowerDistributor_price(double lowerDistributor_price) {
            this.lowerDistributor_price = lowerDistributor_price;
        }

        public String getDoorLevel() {
            return doorLevel;
        }

        public void setDoorLevel(String doorLevel) {
            this.doorLevel = doorLevel;
        }

        public String getSpecies() {
            return species;
        }

        public void setSpecies(String species) {
            this.species = species;
        }

        public String getInstallationAddress() {
            return installationAddress;
        }

        public void setInstallationAddress(String installationAddress) {
            this.installationAddress = installationAddress;
        }

        public String getTrPrice() {
            return trPrice;
        }

        public void setTrPrice(String trPrice) {
            this.trPrice = trPrice;
        }

        public long getInsurancePolicyNo() {
            return insurancePolicyNo;
        }

        public void setInsurancePolicyNo(long insurancePolicyNo) {
            this.insurancePolicyNo = insurancePolicyNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getLowerDistributor() {
            return lowerDistributor;
        }

        public void setLowerDistributor(String lowerDistributor) {
            this.lowerDistributor = lowerDistributor;
        }

        public String getProduceStatus() {
            return produceStatus;
        }

        public void setProduceStatus(String produceStatus) {
            this.produceStatus = produceStatus;
        }

        public String getDoorNumber() {
            return doorNumber;
        }

        public void setDoorNumber(String doorNumber) {
            this.doorNumber = doorNumber;
        }

        public double getAmountBronze() {
            return amountBronze;
        }

        public void setAmountBronze(double amountBronze) {
            this.amountBronze = amountBronze;
        }

        public double getAmountSilver() {
            return amountSilver;
        }

        public void setAmountSilver(double amountSilver) {
            this.amountSilver = amountSilver;
        }

        public double getAmountGold() {
            return amountGold;
        }

        public void setAmountGold(double amountGold) {
            this.amountGold = amountGold;
        }

        public double getAmountDiamond() {
            return amountDiamond;
        }

        public void setAmountDiamond(double amountDiamond) {
            this.amountDiamond = amountDiamond;
        }

    }
}
