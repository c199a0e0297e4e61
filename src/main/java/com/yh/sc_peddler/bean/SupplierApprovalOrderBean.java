/*
 * Bundles several order ids with one expected ship date and one remark, so a single approval
 * applies the same date and remark to every listed order.
 */
package com.yh.sc_peddler.bean;

import java.util.Date;
import java.util.List;

/**
 * 门厂预约审批bean
 */
public class SupplierApprovalOrderBean {

    /**
     * The getters return the same List and Date objects the setters received, so later changes a
     * caller makes to them show up here.
     */
    private List<Long> ids; // 多个订单IDList
    private Date supplierPlanDate; //预计发货时间
    private String remark; // 备注

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Date getSupplierPlanDate() {
        return supplierPlanDate;
    }

    public void setSupplierPlanDate(Date supplierPlanDate) {
        this.supplierPlanDate = supplierPlanDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
