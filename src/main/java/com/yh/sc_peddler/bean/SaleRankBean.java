/*
 * Holds one row of a sales ranking: a name and two counts, all Strings with plain getters and
 * setters.
 */
package com.yh.sc_peddler.bean;

public class SaleRankBean extends Entity {
    private String name;// 分销商或供货商名称
    /**
     * The counts are text, so parse them before sorting: compared as Strings, "9" sorts after
     * "10".
     */
    private String ld_count;// 代理商数量。供应商才有业务数据。
    private String sale_count;// 销量。供应商才有业务数据。

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLd_count() {
        return ld_count;
    }

    public void setLd_count(String ld_count) {
        this.ld_count = ld_count;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }
}
