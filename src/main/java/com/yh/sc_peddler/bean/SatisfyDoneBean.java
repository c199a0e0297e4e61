/*
 * Holds one completed satisfaction check item: image path, name, linked door id, a short type
 * name, a parent name and who checked it. All fields are Strings with plain getters and setters.
 */
package com.yh.sc_peddler.bean;

public class SatisfyDoneBean extends Entity {
    private String qc_image; // 图片路径
    private String name;       //satisfy_detail
    private String door_id;     //关联三级门
    /**
     * The field and its accessors use the name simple_ame exactly as spelled, so callers must use
     * getSimple_ame and setSimple_ame.
     */
    private String simple_ame;//木门，卷盘门，登高车，钢质门,
    private String parent_name;//登高车三级门没有  芯板
    /**
     * Null until setChecked_by is called; no format is enforced on the value.
     */
    private String checked_by;

    public String getQc_image() {
        return qc_image;
    }

    public void setQc_image(String qc_image) {
        this.qc_image = qc_image;
    }

    public String getChecked_by() {
        return checked_by;
    }

    public void setChecked_by(String checked_by) {
        this.checked_by = checked_by;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getSimple_ame() {
        return simple_ame;
    }

    public void setSimple_ame(String simple_ame) {
        this.simple_ame = simple_ame;
    }

    public String getDoor_id() {
        return door_id;
    }

    public void setDoor_id(String door_id) {
        this.door_id = door_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
