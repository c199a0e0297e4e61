/*
 * Extends Entity, so each distributor carries Entity's long id alongside its name, city and town.
 */
package com.yh.sc_peddler.bean;

public class DistributorBean extends Entity {

    private String name;
    /**
     * City and town are separate strings; nothing here joins them or checks that either is set.
     */
    private String city;
    private String town;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
