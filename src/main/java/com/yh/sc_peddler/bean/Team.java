/*
 * Holds one team's record as plain mutable state: creator and supervisor, member list and
 * headcount, enable flag, remark, timestamps, and the gx, gylx, salary-template and
 * computation-method ids with their names. Each accessor reads or writes one field with no checks,
 * conversion or cross-field update, so an id and its name stay consistent only if the caller sets
 * both.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class Team extends Entity {
    /**
     * Protected fields are open to subclasses and to this package, which can bypass the setters;
     * int fields start at 0 and booleans at false, so an id of 0 cannot be told apart from an
     * unset one.
     */
    protected int admin_emp_id;
    protected String create_emp_name;
    protected int create_emp_id;
    protected String create_time;
    /**
     * Stored apart from members: setMembers does not update it, so after setMembers with three
     * users this still returns whatever was last set, 0 by default.
     */
    protected int current_emp_num;
    protected boolean enable;
    protected String remark;
    protected String name;       //班组名称
    protected List<User> members;    //成员列表
    protected String method;            //计算方式
    protected String admin_emp_name; //班组主管
    protected String update_time;
    protected String salary_id;    //工资模板编码
    protected String salary_name; //工资模板类型名称

    protected int gxid;  //工序id
    protected String gxname; //工序名称
    protected String user_head; //用户头像
    protected int comp_method_id; //计算方式ID编码
    protected String comp_method_name; //计算方式中文名
    protected String gylxname;
    protected String gylxid;
    /**
     * getIsSection and setIsSection expose the JavaBeans property isSection for this capitalised
     * field.
     */
    protected int IsSection;
    /**
     * Read by isPercent() and written by setPercent(), so accessor-based mapping sees a property
     * named percent while field-based mapping sees isPercent.
     */
    protected boolean isPercent;


    public boolean isPercent() {
        return isPercent;
    }

    public void setPercent(boolean percent) {
        isPercent = percent;
    }

    public int getIsSection() {
        return IsSection;
    }

    public void setIsSection(int isSection) {
        IsSection = isSection;
    }

    public String getGylxname() {
        return gylxname;
    }

    public void setGylxname(String gylxname) {
        this.gylxname = gylxname;
    }

    public String getGylxid() {
        return gylxid;
    }

    public void setGylxid(String gylxid) {
        this.gylxid = gylxid;
    }

    public int getComp_method_id() {
        return comp_method_id;
    }

    public void setComp_method_id(int comp_method_id) {
        this.comp_method_id = comp_method_id;
    }

    public String getComp_method_name() {
        return comp_method_name;
    }

    public void setComp_method_name(String comp_method_name) {
        this.comp_method_name = comp_method_name;
    }

    public String getSalary_id() {
        return salary_id;
    }

    public void setSalary_id(String salary_id) {
        this.salary_id = salary_id;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public int getGxid() {
        return gxid;
    }

    public void setGxid(int gxid) {
        this.gxid = gxid;
    }

    public String getGxname() {
        return gxname;
    }

    public void setGxname(String gxname) {
        this.gxname = gxname;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getSalary_name() {
        return salary_name;
    }

    public void setSalary_name(String salary_name) {
        this.salary_name = salary_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this team; it is
     * null until setMembers runs.
     */
    public List<User> getMembers() {
        return members;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here.
     */
    public void setMembers(List<User> members) {
        this.members = members;
    }

    /**
     * These camelCase accessors differ from their snake_case fields: getAdminEmpId gives property
     * adminEmpId for field admin_emp_id, whereas getComp_method_id keeps comp_method_id, so
     * accessor-based and field-based mapping give different keys here.
     */
    public int getAdminEmpId() {
        return admin_emp_id;
    }

    public void setAdminEmpId(int admin_emp_id) {
        this.admin_emp_id = admin_emp_id;
    }

    public String getAdminEmpName() {
        return admin_emp_name;
    }

    public void setAdminEmpName(String admin_emp_name) {
        this.admin_emp_name = admin_emp_name;
    }

    public String getCreateEmpName() {
        return create_emp_name;
    }

    public void setCreateEmpName(String create_emp_name) {
        this.create_emp_name = create_emp_name;
    }

    public int getCreateEmpId() {
        return create_emp_id;
    }

    public void setCreateEmpId(int create_emp_id) {
        this.create_emp_id = create_emp_id;
    }

    public String getCreateTime() {
        return create_time;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    public int getCurrentEmpNum() {
        return current_emp_num;
    }

    public void setCurrentEmpNum(int current_emp_num) {
        this.current_emp_num = current_emp_num;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
