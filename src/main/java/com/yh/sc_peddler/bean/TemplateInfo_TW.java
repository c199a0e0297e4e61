/*
 * Describes one door template's configuration as string values: the top window's layout, flower
 * panel and glass position, opening direction and color, locks, handle and hinges, the frame's
 * bottom bar, edge wrap and thickness, head and marble pillar styles, and separate head shape and
 * flower panel choices for outward and inward opening leaves. Every getter returns its field and
 * every setter replaces it. Nothing validates a value, derives one field from another, or ties
 * top_window to the other top-window fields.
 */
package com.yh.sc_peddler.bean;

/**
 * No constructor is declared, so all fields start null; a null value means its setter was never
 * called.
 */
public class TemplateInfo_TW {
    /**
     * Setting top_window does not clear or fill top_window_layout, top_window_flower_type,
     * top_window_glass_position or glass_slot; those keep their own values independently of it.
     */
    private String top_window;
    private String open_direction;
    private String color;
    private String locks; //锁
    private String handle_style; //拉手样式
    private String handle; // 拉手
    /**
     * The count is kept as text, for example "4", so it is never checked to be a number and must
     * be parsed before any arithmetic.
     */
    private String hinge_Num; //合页数量
    private String frame_bottom_bar; //框底条
    private String frame_edge_wrap_type; // 框封口类型
    /**
     * Frame thickness is text, so comparing "9" and "12" as strings orders "12" first; a numeric
     * comparison needs a parse.
     */
    private String frame_thickness; //框厚度
    private String door_head_style; //门头样式
    private String marble_pillar_top_style; //大理石内柱顶样式
    private String marble_pillar_frame_style; //大理石内柱框样式
    private String leaf_sheet_thickness; //扇厚度
    /**
     * The out_ and in_ fields form independent pairs: setting the outward leaf's head shape or
     * flower panel leaves the inward leaf's values untouched, and the reverse.
     */
    private String out_open_leaf_panel_before; //外开扇扇头部扇形
    private String out_open_leaf_flower_panels; // 外开扇花板类型
    /**
     * The accessor names repeat this field's spelling exactly, so
     * getOut_open_leaf_core_flower_glass_positon maps to the same key under accessor-based and
     * field-based mapping.
     */
    private String out_open_leaf_core_flower_glass_positon; //外开扇中心花玻璃位置
    private String in_open_leaf_panel_before; //内开扇扇头部扇形
    private String in_open_leaf_flower_panels; //内开扇花板类型
    private String top_window_flower_type; //顶窗花板类型
    /**
     * The layout count is text, like hinge_Num, with no range or numeric check.
     */
    private String top_window_layout; //顶窗排版数量
    private String top_window_glass_position; //顶窗玻璃位置
    private String glass_slot;   //玻璃槽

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

    public String getLocks() {
        return locks;
    }

    public void setLocks(String locks) {
        this.locks = locks;
    }

    public String getHandle_style() {
        return handle_style;
    }

    public void setHandle_style(String handle_style) {
        this.handle_style = handle_style;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    /**
     * JavaBeans decapitalisation keeps the rest of the name, so getHinge_Num gives property
     * hinge_Num, matching the field.
     */
    public String getHinge_Num() {
        return hinge_Num;
    }

    public void setHinge_Num(String hinge_Num) {
        this.hinge_Num = hinge_Num;
    }

    public String getFrame_bottom_bar() {
        return frame_bottom_bar;
    }

    public void setFrame_bottom_bar(String frame_bottom_bar) {
        this.frame_bottom_bar = frame_bottom_bar;
    }

    public String getFrame_edge_wrap_type() {
        return frame_edge_wrap_type;
    }

    public void setFrame_edge_wrap_type(String frame_edge_wrap_type) {
        this.frame_edge_wrap_type = frame_edge_wrap_type;
    }

    public String getFrame_thickness() {
        return frame_thickness;
    }

    public void setFrame_thickness(String frame_thickness) {
        this.frame_thickness = frame_thickness;
    }

    public String getDoor_head_style() {
        return door_head_style;
    }

    public void setDoor_head_style(String door_head_style) {
        this.door_head_style = door_head_style;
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

    public String getLeaf_sheet_thickness() {
        return leaf_sheet_thickness;
    }

    public void setLeaf_sheet_thickness(String leaf_sheet_thickness) {
        this.leaf_sheet_thickness = leaf_sheet_thickness;
    }

    public String getOut_open_leaf_panel_before() {
        return out_open_leaf_panel_before;
    }

    public void setOut_open_leaf_panel_before(String out_open_leaf_panel_before) {
        this.out_open_leaf_panel_before = out_open_leaf_panel_before;
    }

    public String getOut_open_leaf_flower_panels() {
        return out_open_leaf_flower_panels;
    }

    public void setOut_open_leaf_flower_panels(String out_open_leaf_flower_panels) {
        this.out_open_leaf_flower_panels = out_open_leaf_flower_panels;
    }

    public String getOut_open_leaf_core_flower_glass_positon() {
        return out_open_leaf_core_flower_glass_positon;
    }

    public void setOut_open_leaf_core_flower_glass_positon(String out_open_leaf_core_flower_glass_positon) {
        this.out_open_leaf_core_flower_glass_positon = out_open_leaf_core_flower_glass_positon;
    }

    public String getIn_open_leaf_panel_before() {
        return in_open_leaf_panel_before;
    }

    public void setIn_open_leaf_panel_before(String in_open_leaf_panel_before) {
        this.in_open_leaf_panel_before = in_open_leaf_panel_before;
    }

    public String getIn_open_leaf_flower_panels() {
        return in_open_leaf_flower_panels;
    }

    public void setIn_open_leaf_flower_panels(String in_open_leaf_flower_panels) {
        this.in_open_leaf_flower_panels = in_open_leaf_flower_panels;
    }

    public String getTop_window_flower_type() {
        return top_window_flower_type;
    }

    public void setTop_window_flower_type(String top_window_flower_type) {
        this.top_window_flower_type = top_window_flower_type;
    }

    public String getTop_window_layout() {
        return top_window_layout;
    }

    public void setTop_window_layout(String top_window_layout) {
        this.top_window_layout = top_window_layout;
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
}
