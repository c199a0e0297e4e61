/*
 * Carries one sign record, made of fourteen String fields and one int user id on top of Entity,
 * each with a plain getter and setter that do no parsing or checking.
 */
package com.yh.sc_peddler.bean;

public class Sign extends Entity {

    /**
     * Fields are protected, so subclasses can read and write them directly without the setters;
     * each name starts with a capital letter, so the setters assign without this., because the
     * lowercase parameter is a separate identifier.
     */
    protected String DepartmentId;   //Sring	被查看用户部门ID
    protected String DepartmentName; //	String	部门
    /**
     * Distance, SignDate and the positions are kept as text, so any comparison or arithmetic on
     * them has to parse the string first, and an empty or malformed value fails at that parse, not
     * here.
     */
    protected String Distance; //	String 	当前位置与目标位置距离
    protected String Position; //	String	签到/签退位置
    protected String RelPosition; // String	真实地址(计算后)
    protected String Result; // String	签到结果
    protected String Remark; // String	备注
    protected String RuleId; // String 	规则编号
    protected String SignDate; // String	签到时间
    protected String SignPicUrl; // String	签到/签退照片
    protected String SignType; // String	签到类型
    protected String TargetAddress; // String	目标地点
    protected String TargetPosition; // String	目标位置
    protected String UserName; // String	姓名
    /**
     * The only numeric field; as a primitive int it reads 0 when never set, so 0 cannot be told
     * apart from an absent user id.
     */
    protected int UserId; //Int	用户ID

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getRelPosition() {
        return RelPosition;
    }

    public void setRelPosition(String relPosition) {
        RelPosition = relPosition;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getRuleId() {
        return RuleId;
    }

    public void setRuleId(String ruleId) {
        RuleId = ruleId;
    }

    public String getSignDate() {
        return SignDate;
    }

    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    public String getSignPicUrl() {
        return SignPicUrl;
    }

    public void setSignPicUrl(String signPicUrl) {
        SignPicUrl = signPicUrl;
    }

    public String getSignType() {
        return SignType;
    }

    public void setSignType(String signType) {
        SignType = signType;
    }

    public String getTargetAddress() {
        return TargetAddress;
    }

    public void setTargetAddress(String targetAddress) {
        TargetAddress = targetAddress;
    }

    public String getTargetPosition() {
        return TargetPosition;
    }

    public void setTargetPosition(String targetPosition) {
        TargetPosition = targetPosition;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
