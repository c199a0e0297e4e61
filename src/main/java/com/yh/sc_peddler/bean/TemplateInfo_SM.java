/*
 * Holds one set of door template options as text values: hardware such as locks and hinges, the
 * top window, sealing plate and leaf thicknesses, head and line styles, and the opening leaf's
 * panel, veneer, lock hole and glass choices. Each getter returns its field and each setter
 * overwrites it with no validation, so measurements and counts stay strings and are never parsed
 * here.
 */
package com.yh.sc_peddler.bean;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until its setter
 * runs.
 */
public class TemplateInfo_SM {

    public String getLocks() {
        return locks;
    }

    public void setLocks(String locks) {
        this.locks = locks;
    }

    public String getHinge() {
        return hinge;
    }

    public void setHinge(String hinge) {
        this.hinge = hinge;
    }

    /**
     * The hinge count is kept as a string, so a value like "3" is never checked to be numeric, and
     * any arithmetic needs a parse where the value is used.
     */
    public String getHinge_Num() {
        return hinge_Num;
    }

    public void setHinge_Num(String hinge_Num) {
        this.hinge_Num = hinge_Num;
    }

    public String getTop_window() {
        return top_window;
    }

    public void setTop_window(String top_window) {
        this.top_window = top_window;
    }

    public String getCleading_thickness() {
        return cleading_thickness;
    }

    public void setCleading_thickness(String cleading_thickness) {
        this.cleading_thickness = cleading_thickness;
    }

    public String getDoor_down_seam_wide() {
        return door_down_seam_wide;
    }

    public void setDoor_down_seam_wide(String door_down_seam_wide) {
        this.door_down_seam_wide = door_down_seam_wide;
    }

    public String getDoor_head_style() {
        return door_head_style;
    }

    public void setDoor_head_style(String door_head_style) {
        this.door_head_style = door_head_style;
    }

    public String getDoor_line_style() {
        return door_line_style;
    }

    public void setDoor_line_style(String door_line_style) {
        this.door_line_style = door_line_style;
    }

    public String getLeaf_thickness() {
        return leaf_thickness;
    }

    public void setLeaf_thickness(String leaf_thickness) {
        this.leaf_thickness = leaf_thickness;
    }

    public String getOpen_leaf_plate_flower_types() {
        return open_leaf_plate_flower_types;
    }

    public void setOpen_leaf_plate_flower_types(String open_leaf_plate_flower_types) {
        this.open_leaf_plate_flower_types = open_leaf_plate_flower_types;
    }

    public String getOut_open_leaf_panel_before() {
        return out_open_leaf_panel_before;
    }

    public void setOut_open_leaf_panel_before(String out_open_leaf_panel_before) {
        this.out_open_leaf_panel_before = out_open_leaf_panel_before;
    }

    public String getOpen_leaf_wood_skin_color() {
        return open_leaf_wood_skin_color;
    }

    public void setOpen_leaf_wood_skin_color(String open_leaf_wood_skin_color) {
        this.open_leaf_wood_skin_color = open_leaf_wood_skin_color;
    }

    public String getDoor_leaf_lockhole() {
        return door_leaf_lockhole;
    }

    public void setDoor_leaf_lockhole(String door_leaf_lockhole) {
        this.door_leaf_lockhole = door_leaf_lockhole;
    }

    public String getOpen_leaf_glass_type() {
        return open_leaf_glass_type;
    }

    public void setOpen_leaf_glass_type(String open_leaf_glass_type) {
        this.open_leaf_glass_type = open_leaf_glass_type;
    }

    public String getTop_window_flower_type() {
        return top_window_flower_type;
    }

    public void setTop_window_flower_type(String top_window_flower_type) {
        this.top_window_flower_type = top_window_flower_type;
    }

    /**
     * Accessor names keep the field's underscores, so JavaBeans decapitalisation turns
     * getHinge_Num into property hinge_Num and getTop_window into top_window, matching the field
     * names.
     */
    private String hinge;    //合页
    /**
     * The options listed here are documentation only; the setter stores any string, including null
     * or empty.
     */
    private String top_window; //是否有顶窗：无   ;左> 中 >右
    private String locks;       //锁
    private String cleading_thickness;//封口板厚度
    private String door_down_seam_wide;//底边绑定宽度;底边封口板;25mm
    private String hinge_Num; //合页数量
    /**
     * As with top_window, the style codes named in this comment are not enforced, and any string
     * is accepted.
     */
    private String door_head_style; //门头样式;不开方：        三板   不坡口为：          ;封口--上板:line-up;底板:line-down;左板:line-left;右板:line-right;绿钢--左右：line-rl       上下：line-ud
    private String door_line_style; //门线条造型;无线条
    /**
     * If values are stored like the comment's examples, for instance "54mm", comparison is
     * textual: "60mm" compares greater than "54mm", but "100mm" sorts before "54mm" because '1'
     * precedes '5'.
     */
    private String leaf_thickness; //门扇厚度;54mm 60mm;
    private String open_leaf_plate_flower_types; //开门板花造型
    private String out_open_leaf_panel_before; //外开门开门板头部扇形
    private String open_leaf_wood_skin_color; //开门板面夹木皮颜色
    private String door_leaf_lockhole;//门扇锁孔
    private String open_leaf_glass_type;//开门板玻璃种类
    private String top_window_flower_type; //顶窗花型


}
