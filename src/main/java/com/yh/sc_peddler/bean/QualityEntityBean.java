/*
 * Carries one quality-check record: ids for the checked area, category and type with their names,
 * the parameter value, a result code with a remark, a panel flag, an image path and a list of ids.
 * Every field is protected and is a String except the List, so subclasses can read fields
 * directly. Each field has a getter and a setter that store the value as given.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class QualityEntityBean extends Entity {

    protected String body_id;//质检区域body_id
    protected String head_id;//质检区域头
    protected String qc_category;//该质检区域id
    protected String qc_category_name;//质检名称
    protected String qc_category_value;//质检参数
    /**
     * The result code is a String, so compare it by content, as in "2".equals(getQc_result()); ==
     * tests object identity and an int comparison will not compile.
     */
    protected String qc_result;//质检结果：1：合格，2不合格，3特殊接受
    protected String qc_result_remark;//质检无效原因
    protected String qc_type;//质检id
    protected String qc_type_name;//质检部位名称
    /**
     * Kept as text rather than a boolean, so a caller must decide which string values count as
     * present.
     */
    protected String topDoorLeafPanel;//是否有扇板
    protected String qc_image;
    /**
     * Null until set. setUnqc_result_ids keeps the caller's list itself, so later changes to that
     * list show through the getter.
     */
    protected List<String> unqc_result_ids;
    public String getQc_image() {
        return qc_image;
    }

    public void setQc_image(String qc_image) {
        this.qc_image = qc_image;
    }

    public String getTopDoorLeafPanel() {
        return topDoorLeafPanel;
    }

    public void setTopDoorLeafPanel(String topDoorLeafPanel) {
        this.topDoorLeafPanel = topDoorLeafPanel;
    }


    public List<String> getUnqc_result_ids() {
        return unqc_result_ids;
    }

    public void setUnqc_result_ids(List<String> unqc_result_ids) {
        this.unqc_result_ids = unqc_result_ids;
    }

    public String getQc_type_name() {
        return qc_type_name;
    }

    public void setQc_type_name(String qc_type_name) {
        this.qc_type_name = qc_type_name;
    }

    public String getHead_id() {
        return head_id;
    }

    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public String getBody_id() {
        return body_id;
    }

    public void setBody_id(String body_id) {
        this.body_id = body_id;
    }

    public String getQc_type() {
        return qc_type;
    }

    public void setQc_type(String qc_type) {
        this.qc_type = qc_type;
    }

    public String getQc_category() {
        return qc_category;
    }

    public void setQc_category(String qc_category) {
        this.qc_category = qc_category;
    }

    public String getQc_category_name() {
        return qc_category_name;
    }

    public void setQc_category_name(String qc_category_name) {
        this.qc_category_name = qc_category_name;
    }

    public String getQc_category_value() {
        return qc_category_value;
    }

    public void setQc_category_value(String qc_category_value) {
        this.qc_category_value = qc_category_value;
    }

    public String getQc_result() {
        return qc_result;
    }

    public void setQc_result(String qc_result) {
        this.qc_result = qc_result;
    }

    public String getQc_result_remark() {
        return qc_result_remark;
    }

    public void setQc_result_remark(String qc_result_remark) {
        this.qc_result_remark = qc_result_remark;
    }
}
