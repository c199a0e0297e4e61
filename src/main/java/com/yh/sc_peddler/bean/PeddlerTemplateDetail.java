/*
 * Read-only view of a template's details: code, image, texts, prices as Strings, size, cavity
 * dimensions, and two lists, one of open-direction options and one of quality-check entries. Apart
 * from trPrice, the class has getters only, so it offers no way to change the other fields.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class PeddlerTemplateDetail
        extends Entity
{
    private String peddler_template_code;
    private String img;
    private String desc;
    private String price;
    private String title;
    private String info;
    private String door_type;
    private String templateUnitPrice;
    private String plusPrice;
    private String returnPrice;
    /**
     * Boxed Long, so getProductLeval returns null when the value is absent, and unboxing it into a
     * long would throw NullPointerException.
     */
    private Long productLeval;
    /**
     * Width and total height are ints defaulting to 0, while the cavity dimensions on the next
     * lines are Strings.
     */
    private int width, total_height;
    private String trPrice;
    private String carityWidth, carityHeight, carityThickness;
    /**
     * Both lists are null unless filled, so a caller should check for null before iterating them.
     */
    private List<PeddlerTemplateOptionRelationEntity> openDirections;
    private List<QualityEntityBean> qualityEntityBeans;

    public String getTrPrice() {
        return trPrice;
    }

    public void setTrPrice(String trPrice) {
        this.trPrice = trPrice;
    }

    public String getPeddler_template_code() {
        return peddler_template_code;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getDoor_type() {
        return door_type;
    }

    public String getTemplateUnitPrice() {
        return templateUnitPrice;
    }

    public String getPlusPrice() {
        return plusPrice;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public Long getProductLeval() {
        return productLeval;
    }

    public List<PeddlerTemplateOptionRelationEntity> getOpenDirections() {
        return openDirections;
    }

    public List<QualityEntityBean> getQualityEntityBeans() {
        return qualityEntityBeans;
    }

    public String getCarityWidth() {
        return carityWidth;
    }

    public String getCarityHeight() {
        return carityHeight;
    }

    public String getCarityThickness() {
        return carityThickness;
    }

    public int getWidth() {
        return width;
    }

    public int getTotal_height() {
        return total_height;
    }
}
