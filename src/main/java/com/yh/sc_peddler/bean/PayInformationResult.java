/*
 * Models a payment-information response made of status, code, message and a Data block. Data
 * groups two payment payloads: CmbcPayInfo holds signed data and a notify address, and WxAppInfo
 * holds the values of a WeChat app payment request. Every nested value is read-only, so the
 * payloads come only from deserialization.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class PayInformationResult implements Serializable {

    private boolean status;
    /**
     * code is text with no setter and is kept separate from the boolean status.
     */
    private String code;
    private String message;
    /**
     * Either nested info may be null, so check each one before reading its fields.
     */
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * Nothing here makes the two payloads exclusive; both, one or neither may be present.
         */
        private CmbcPayInfo cmbcPayInfo;
        private WxAppInfo wxAppInfo;

        public CmbcPayInfo getCmbcPayInfo() {
            return cmbcPayInfo;
        }

        public WxAppInfo getWxAppInfo() {
            return wxAppInfo;
        }

        public static class CmbcPayInfo implements Serializable {

            private String singData;
            private String cmbcNotifyUrl;

            public String getSingData() {
                return singData;
            }

            public String getCmbcNotifyUrl() {
                return cmbcNotifyUrl;
            }
        }

        public static class WxAppInfo implements Serializable {

            private String appid;
            private String partnerId;
            private String prepayid;
            private String noncestr;
            /**
             * The timestamp is kept as text, not as a number, so it is passed on unchanged.
             */
            private String timestamp;
            private String packageValue;
            /**
             * The signature is read as a string next to the other six values; nothing here
             * computes or checks it.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
