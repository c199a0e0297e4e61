/*
 * Holds one door template's data: ids, option strings describing the door, several price figures,
 * sale count, size, extra material options and a nested WHT object with three integer hole
 * dimensions. Each field has a getter and a setter that store and return the value unchanged, with
 * no checks or derived values. Prices are split across types: door_price, add_amount, amount and
 * rebatePrice are doubles, while price, template_unit_price, plus_price, return_price, sf_price
 * and the two VIP prices are Strings that a caller must parse before any arithmetic.
 */
package com.yh.sc_peddler.bean;

public class PeddlerTemplate {
    /**
     * Primitive id fields start at 0 when never set, so a 0 here cannot be told apart from an
     * unset id.
     */
    private long id;
    private long door_id;
    /**
     * Numeric door price, set independently of the String price field further down; nothing in
     * this class keeps the two in step.
     */
    private double door_price;
    /**
     * Double that starts at 0.0 when unset, read and written only through getAdd_amount and
     * setAdd_amount.
     */
    private double add_amount;
    private String peddler_template_code;
    private String img;
    private String desc;
    //左右推拉、旋转门、外开下悬、非标、窗纱、半自动
    private String door_type;
    //固定顶窗、开启顶窗
    private String top_window;
    //椭圆窗花、一字窗  （一字窗时无此选项）开启窗（只有价格加钱）
    private String top_window_flower_type;
    //外开扇花格
    private String out_open_leaf_flower_panels;
    //外开扇正面
    private String out_open_leaf_panel_before;
    private String out_open_leaf_panel_back;//外开扇反面板
    //内开扇正面
    private String in_open_leaf_panel_before;
    //单包套、双包套、横梁
    private String door_head_style;
    /**
     * Third long id beside id and door_id; each of the three is set on its own, and any of them
     * reads 0 until set.
     */
    private long door_template_id;
    //工厂价格
    private String template_unit_price;
    //加钱费用（￥341）
    private String plus_price;
    //退货费
    private String return_price;
    //销量
    private long sale_count;
    //等级：好、中、普
    private String product_leval;

    /**
     * Price as text: a caller must handle null or a non-numeric value when parsing, while amount
     * on the next line is a separate double.
     */
    private String price;
    private double amount;
    private String color;
    /**
     * Width and total height are ints defaulting to 0, unlike QueryOrderBean, where fields with
     * the same names are Strings.
     */
    private int width;
    private int total_height;
    private String my_door_type;//门类型（单门，子母门，单门窗纱，子母门窗纱）
    /**
     * Kept as a String like most price-like values here, so it is null rather than 0 when never
     * set.
     */
    private String tp_point;
    private String sf_price;//VIP水费

    /**
     * Both VIP figures are Strings, independent of door_price and price; setting one does not
     * change the others.
     */
    private String vip_door_price;
    private String vip_point_price;

    // 补充字段
    private String aluminium_material; //铝材材料
    /**
     * The supplementary option fields are plain Strings with matching getters and setters, and
     * each starts as null.
     */
    private String frame_wrap_postion; //大包套铝皮位置
    private String cleading_thickness; //地弹簧厚度
    private String zahuo_type; //扎货方式
    private String garden_door_style; //花园门样式
    private String middle_small_door_leaf_panel; //中小门扇板
    private String frame_edge_wrap_type; //边框包边方式

    /**
     * Double starting at 0.0; only setRebatePrice changes it.
     */
    private double rebatePrice;
    /**
     * The field has the same name as the inner class WHT: where WHT appears as a type it means the
     * class, and in an expression it means this field, which is why the setter writes this.WHT. It
     * is null until setWHT is called, so getWHT().getHost_hole_width() throws NullPointerException
     * on an unset template.
     */
    private WHT WHT;

    public String getOut_open_leaf_panel_back() {
        return out_open_leaf_panel_back;
    }

    public void setOut_open_leaf_panel_back(String out_open_leaf_panel_back) {
        this.out_open_leaf_panel_back = out_open_leaf_panel_back;
    }

    /**
     * Thickness stored as text; no unit or format is enforced by this class.
     */
    private String leaf_sheet_thickness;//门扇板(string)  //门扇板厚度

    public String getLeaf_sheet_thickness() {
        return leaf_sheet_thickness;
    }

    public void setLeaf_sheet_thickness(String leaf_sheet_thickness) {
        this.leaf_sheet_thickness = leaf_sheet_thickness;
    }

    public void setAdd_amount(double add_amount) {
        this.add_amount = add_amount;
    }

    /**
     * The setter sits above its field; Java does not care about member order, so amount_rule_id
     * declared a few lines below is the field written here.
     */
    public void setAmount_rule_id(long amount_rule_id) {
        this.amount_rule_id = amount_rule_id;
    }

    private long amount_rule_id;

    public void setMy_door_type(String my_door_type) {
        this.my_door_type = my_door_type;
    }

    public String getSf_price() {
        return sf_price;
    }

    public void setSf_price(String sf_price) {
        this.sf_price = sf_price;
    }

    public void setTp_point(String tp_point) {
        this.tp_point = tp_point;
    }

    /**
     * Reads marble_pillar, which is declared further down beside standard_door_level; member order
     * has no effect in Java.
     */
    public String getMarble_pillar() {
        return marble_pillar;
    }

    public void setMarble_pillar(String marble_pillar) {
        this.marble_pillar = marble_pillar;
    }

    /**
     * getSfPrice and setSfPrice use the same sf_price field as getSf_price and setSf_price, so a
     * value set through either name is returned by both getters.
     */
    public String getSfPrice() {
        return sf_price;
    }

    public void setSfPrice(String sfPrice) {
        this.sf_price = sfPrice;
    }

    //标准门级别
    private String standard_door_level;
    //石材瓦楞柱
    private String marble_pillar;

    public String getStandard_door_level() {
        return standard_door_level;
    }

    public void setStandard_door_level(String standard_door_level) {
        this.standard_door_level = standard_door_level;
    }

    public String getVip_door_price() {
        return vip_door_price;
    }

    public void setVip_door_price(String vip_door_price) {
        this.vip_door_price = vip_door_price;
    }

    public String getVip_point_price() {
        return vip_point_price;
    }

    public void setVip_point_price(String vip_point_price) {
        this.vip_point_price = vip_point_price;
    }

    public String getAluminium_material() {
        return aluminium_material;
    }

    public void setAluminium_material(String aluminium_material) {
        this.aluminium_material = aluminium_material;
    }

    public String getFrame_wrap_postion() {
        return frame_wrap_postion;
    }

    public void setFrame_wrap_postion(String frame_wrap_postion) {
        this.frame_wrap_postion = frame_wrap_postion;
    }

    public String getCleading_thickness() {
        return cleading_thickness;
    }

    public void setCleading_thickness(String cleading_thickness) {
        this.cleading_thickness = cleading_thickness;
    }

    public String getZahuo_type() {
        return zahuo_type;
    }

    public void setZahuo_type(String zahuo_type) {
        this.zahuo_type = zahuo_type;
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

    public String getFrame_edge_wrap_type() {
        return frame_edge_wrap_type;
    }

    public void setFrame_edge_wrap_type(String frame_edge_wrap_type) {
        this.frame_edge_wrap_type = frame_edge_wrap_type;
    }

    public double getAdd_amount() {
        return add_amount;
    }

    /**
     * Returns 0 when setAmount_rule_id has never been called, since the field is a primitive long.
     */
    public long getAmount_rule_id() {
        return amount_rule_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDoor_id(long door_id) {
        this.door_id = door_id;
    }

    public void setPeddler_template_code(String peddler_template_code) {
        this.peddler_template_code = peddler_template_code;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDoor_type(String door_type) {
        this.door_type = door_type;
    }

    public void setTop_window(String top_window) {
        this.top_window = top_window;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTop_window_flower_type(String top_window_flower_type) {
        this.top_window_flower_type = top_window_flower_type;
    }

    public void setOut_open_leaf_flower_panels(String out_open_leaf_flower_panels) {
        this.out_open_leaf_flower_panels = out_open_leaf_flower_panels;
    }

    public void setOut_open_leaf_panel_before(String out_open_leaf_panel_before) {
        this.out_open_leaf_panel_before = out_open_leaf_panel_before;
    }

    public void setIn_open_leaf_panel_before(String in_open_leaf_panel_before) {
        this.in_open_leaf_panel_before = in_open_leaf_panel_before;
    }

    public void setDoor_head_style(String door_head_style) {
        this.door_head_style = door_head_style;
    }

    public void setDoor_template_id(long door_template_id) {
        this.door_template_id = door_template_id;
    }

    public void setTemplate_unit_price(String template_unit_price) {
        this.template_unit_price = template_unit_price;
    }

    public void setPlus_price(String plus_price) {
        this.plus_price = plus_price;
    }

    public void setReturn_price(String return_price) {
        this.return_price = return_price;
    }

    public void setSale_count(long sale_count) {
        this.sale_count = sale_count;
    }

    public void setProduct_leval(String product_leval) {
        this.product_leval = product_leval;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTotal_height(int total_height) {
        this.total_height = total_height;
    }

    public void setDoor_price(double door_price) {
        this.door_price = door_price;
    }

    /**
     * Returns the stored id as is, or 0 when unset.
     */
    public long getId() {
        return id;
    }

    public long getDoor_id() {
        return door_id;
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

    public String getDoor_type() {
        return door_type;
    }

    public String getTop_window() {
        return top_window;
    }

    public String getColor() {
        return color;
    }

    public String getTop_window_flower_type() {
        return top_window_flower_type;
    }

    public String getOut_open_leaf_flower_panels() {
        return out_open_leaf_flower_panels;
    }

    public String getOut_open_leaf_panel_before() {
        return out_open_leaf_panel_before;
    }

    public String getIn_open_leaf_panel_before() {
        return in_open_leaf_panel_before;
    }

    public String getDoor_head_style() {
        return door_head_style;
    }

    public long getDoor_template_id() {
        return door_template_id;
    }

    public String getTemplate_unit_price() {
        return template_unit_price;
    }

    public String getPlus_price() {
        return plus_price;
    }

    public String getReturn_price() {
        return return_price;
    }

    public long getSale_count() {
        return sale_count;
    }

    public String getProduct_leval() {
        return product_leval;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the double amount, which is separate from the String returned by getPrice.
     */
    public double getAmount() {
        return amount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getWidth() {
        return width;
    }

    public int getTotal_height() {
        return total_height;
    }

    public double getDoor_price() {
        return door_price;
    }

    public String getMy_door_type() {
        return my_door_type;
    }

    public String getTp_point() {
        return tp_point;
    }

    public double getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(double rebatePrice) {
        this.rebatePrice = rebatePrice;
    }

    /**
     * Stores the given reference itself, so later changes to that WHT object are visible through
     * getWHT.
     */
    public void setWHT(WHT WHT) {
        this.WHT = WHT;
    }

    public WHT getWHT() {
        return WHT;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing PeddlerTemplate and must be
     * created from code through such an instance, as in template.new WHT(). Its three hole
     * dimensions are ints that start at 0 and have no range checks.
     */
    public class WHT {
        private int host_hole_height;
        private int host_hole_thickness;
        private int host_hole_width;

        public void setHost_hole_height(int host_hole_height) {
            this.host_hole_height = host_hole_height;
        }

        public int getHost_hole_height() {
            return host_hole_height;
        }

        public void setHost_hole_thickness(int host_hole_thickness) {
            this.host_hole_thickness = host_hole_thickness;
        }

        public int getHost_hole_thickness() {
            return host_hole_thickness;
        }

        public void setHost_hole_width(int host_hole_width) {
            this.host_hole_width = host_hole_width;
        }

        public int getHost_hole_width() {
            return host_hole_width;
        }
    }
}
