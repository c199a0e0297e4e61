/*
 * Carries a short set of door template values as strings: top window, sealing plate thickness,
 * bottom seam width, color, cover board and line, leaf sheet thickness, outward leaf head shape,
 * opening direction and sheet_propertiy. Each accessor pair reads or overwrites one private field,
 * with no validation and no link to any other field.
 */
package com.yh.sc_peddler.bean;

/**
 * Only the implicit no-arg constructor exists, so a fresh instance has every field null, and
 * callers must set each value they need.
 */
public class TemplateInfo_SN {

    private String top_window;
    private String cleading_thickness;
    private String door_down_seam_wide;
    private String color;
    private String door_covers_board;
    private String door_covers_line;
    /**
     * Leaf sheet thickness is stored as free text; no unit or range is checked.
     */
    private String leaf_sheet_thickness;
    private String out_open_leaf_panel_before;
    private String open_direction;
    private String sheet_propertiy;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDoor_covers_board() {
        return door_covers_board;
    }

    public void setDoor_covers_board(String door_covers_board) {
        this.door_covers_board = door_covers_board;
    }

    public String getDoor_covers_line() {
        return door_covers_line;
    }

    public void setDoor_covers_line(String door_covers_line) {
        this.door_covers_line = door_covers_line;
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

    public String getOpen_direction() {
        return open_direction;
    }

    public void setOpen_direction(String open_direction) {
        this.open_direction = open_direction;
    }

    /**
     * The accessor keeps the field's spelling, so accessor-based and field-based mapping both use
     * the key sheet_propertiy.
     */
    public String getSheet_propertiy() {
        return sheet_propertiy;
    }

    public void setSheet_propertiy(String sheet_propertiy) {
        this.sheet_propertiy = sheet_propertiy;
    }
}
