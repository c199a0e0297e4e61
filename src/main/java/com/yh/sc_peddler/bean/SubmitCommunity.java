/*
 * Collects a community location for submission: the administrative levels from province down to
 * town, the community name, a street address, a coordinate string and a type id. Every field is a
 * String, and because the class is Serializable the object can be passed whole through Java
 * serialization.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class SubmitCommunity implements Serializable {

    private String province;
    private String city;
    private String district;
    private String town;
    private String community;
    private String address;
    /**
     * longLat is one String, not two numbers; its layout is whatever the caller of setLongLat
     * passes in.
     */
    private String longLat;
    private String apTypeId;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * longLat and apTypeId have setters but no getters, so their values leave the object only
     * through serialization or reflection.
     */
    public void setLongLat(String longLat) {
        this.longLat = longLat;
    }

    public void setApTypeId(String apTypeId) {
        this.apTypeId = apTypeId;
    }
}
