/*
 * Holds a door template's options as text: overall style and color, opening direction, the middle,
 * side and top leaf panels, leaf and sheet thicknesses, the back seal plate and its thickness,
 * edge wrap, head and marble pillar styles, the top window's layout, wrap model, flower type,
 * glass position and slot, and the locks, handle, hinges and frame. All accessors are plain field
 * reads and writes with no checks or cross-field logic, so the object is only as consistent as
 * whoever fills it.
 */
package com.yh.sc_peddler.bean;

/**
 * With no declared constructor, every field begins null; the class extends only Object, unlike the
 * Entity-based beans alongside it.
 */
public class TemplateInfo_TY {

    public String getLocks() {
        return locks;
    }

    public void setLocks(String locks) {
        this.locks = locks;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getHinge() {
        return hinge;
    }

    public void setHinge(String hinge) {
        this.hinge = hinge;
    }

    /**
     * Hinge count is text; getHinge_Num maps to property hinge_Num under JavaBeans naming,
     * matching the field, and the value must be parsed before arithmetic.
     */
    public String getHinge_Num() {
        return hinge_Num;
    }

    public void setHinge_Num(String hinge_Num) {
        this.hinge_Num = hinge_Num;
    }

    public String getDoor_frame() {
        return door_frame;
    }

    public void setDoor_frame(String door_frame) {
        this.door_frame = door_frame;
    }

    /**
     * top_window does not gate the top_window_* fields or glass_slot, and each of those keeps its
     * own value whatever top_window holds.
     */
    public String getTop_window() {
        return top_window;
    }

    public void setTop_window(String top_window) {
        this.top_window = top_window;
    }

    public String getOpen_direction() {
        return open_direction;
    }

    public void setOpen_direction(String open_direction) {
        this.open_direction = open_direction;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGarden_door_style() {
        return garden_door_style;
    }

    public void setGarden_door_style(String garden_door_style) {
        this.garden_door_style = garden_door_style;
    }

    public String getMiddle_small_door_leaf_panel() {
        return middle_small_door_leaf_panel;
    }

    public void setMiddle_small_door_leaf_panel(String middle_small_door_leaf_panel) {
        this.middle_small_door_leaf_panel = middle_small_door_leaf_panel;
    }

    public String getSide_big_door_leaf_panel() {
        return side_big_door_leaf_panel;
    }

    public void setSide_big_door_leaf_panel(String side_big_door_leaf_panel) {
        this.side_big_door_leaf_panel = side_big_door_leaf_panel;
    }

    public String getTop_door_leaf_panel() {
        return top_door_leaf_panel;
    }

    public void setTop_door_leaf_panel(String top_door_leaf_panel) {
        this.top_door_leaf_panel = top_door_leaf_panel;
    }

    public String getFrame_edge_wrap_type() {
        return frame_edge_wrap_type;
    }

    public void setFrame_edge_wrap_type(String frame_edge_wrap_type) {
        this.frame_edge_wrap_type = frame_edge_wrap_type;
    }

    /**
     * leaf_thickness and leaf_sheet_thickness are separate fields: setting one never changes the
     * other, so code that reads a thickness must pick the field its data source fills.
     */
    public String getLeaf_thickness() {
        return leaf_thickness;
    }

    public void setLeaf_thickness(String leaf_thickness) {
        this.leaf_thickness = leaf_thickness;
    }

    public String getLeaf_sheet_thickness() {
        return leaf_sheet_thickness;
    }

    public void setLeaf_sheet_thickness(String leaf_sheet_thickness) {
        this.leaf_sheet_thickness = leaf_sheet_thickness;
    }

    public String getBack_seal_plate() {
        return back_seal_plate;
    }

    public void setBack_seal_plate(String back_seal_plate) {
        this.back_seal_plate = back_seal_plate;
    }

    /**
     * The back seal plate choice and its thickness are independent, so a thickness stays set after
     * back_seal_plate is changed or set to null.
     */
    public String getBack_seal_plate_thickness() {
        return back_seal_plate_thickness;
    }

    public void setBack_seal_plate_thickness(String back_seal_plate_thickness) {
        this.back_seal_plate_thickness = back_seal_plate_thickness;
    }

    public String getTop_window_layout() {
        return top_window_layout;
    }

    public void setTop_window_layout(String top_window_layout) {
        this.top_window_layout = top_window_layout;
    }

    public String getMarble_pillar_top_style() {
        return marble_pillar_top_style;
    }

    public void setMarble_pillar_top_style(String marble_pillar_top_style) {
        this.marble_pillar_top_style = marble_pillar_top_style;
    }

    public String getMarble_pillar_frame_style() {
        return marble_pillar_frame_style;
    }

    public void setMarble_pillar_frame_style(String marble_pillar_frame_style) {
        this.marble_pillar_frame_style = marble_pillar_frame_style;
    }

    public String getDoor_head_style() {
        return door_head_style;
    }

    public void setDoor_head_style(String door_head_style) {
        this.door_head_style = door_head_style;
    }

    public String getTop_window_wrap_model() {
        return top_window_wrap_model;
    }

    public void setTop_window_wrap_model(String top_window_wrap_model) {
        this.top_window_wrap_model = top_window_wrap_model;
    }

    public String getTop_window_flower_type() {
        return top_window_flower_type;
    }

    public void setTop_window_flower_type(String top_window_flower_type) {
        this.top_window_flower_type = top_window_flower_type;
    }

    public String getTop_window_glass_position() {
        return top_window_glass_position;
    }

    public void setTop_window_glass_position(String top_window_glass_position) {
        this.top_window_glass_position = top_window_glass_position;
    }

    public String getGlass_slot() {
        return glass_slot;
    }

    public void setGlass_slot(String glass_slot) {
        this.glass_slot = glass_slot;
    }

    /**
     * Fields are declared after the accessors; Java resolves them regardless of position, so
     * moving them changes no behaviour.
     */
    private String top_window;
    private String open_direction;// 开门方向
    private String color;       // 颜色

    /**
     * The style options listed are not enforced, and any string, including empty or null, is
     * stored as given.
     */
    private String garden_door_style;  //耳朵/,摇米字/，摇中间字/，贯通型
    private String middle_small_door_leaf_panel;  //中小扇扇板：通体
    private String side_big_door_leaf_panel;  //两边大扇扇板：通体
    private String top_door_leaf_panel;//顶扇扇板：通体
    private String frame_edge_wrap_type;//封口：
    private String leaf_thickness;  //扇厚度
    private String leaf_sheet_thickness;
    private String back_seal_plate; //背后封板
    /**
     * Thickness is text, so "8" and "10" compare as strings with "10" first; parse the values
     * before comparing sizes.
     */
    private String back_seal_plate_thickness; //背封板厚度
    private String top_window_layout; //顶窗排版数量
    private String marble_pillar_top_style; //大理石内柱顶样式
    private String marble_pillar_frame_style; //大理石内柱框样式
    private String door_head_style;  // 门头样式
    /**
     * Like the other top-window comments, the example values here are documentation only and are
     * not checked by the setter.
     */
    private String top_window_wrap_model;  //顶窗：          封口型
    private String top_window_flower_type;//顶窗：   花板种类：          铝花板
    private String top_window_glass_position;  //花玻璃;顶窗：   玻璃位置：          顺玻璃  或者  单支玻璃
    private String glass_slot;  //玻璃槽；顶窗：   玻璃槽：          中槽  边槽
    private String locks; //锁
    private String handle; //拉手
    private String hinge; //合页
    private String hinge_Num;
    private String door_frame;

}
