/*
 * Carries one insurance product and the buyer's policy record from the bill reply: identity data,
 * a second person's name and id number, data and payment status, amounts, validity times, sales
 * figures, pricing and a page address. Every value is kept as the text the server sent, so
 * statuses, amounts and times are neither typed nor checked here. parse is the only place that
 * fills price, discount, showTitle and url, because those four have getters but no setters; the
 * other fields can also be changed through setters after parsing.
 */
package com.app.aitu.main.dao;

import org.json.JSONObject;

public class BillInsuranceEntity {

    /**
     * Id read from the "insuranceId" key; it is an empty string when the key is missing.
     */
    private String insuranceId;
    /** 真实姓名 */
    private String trueName;
    /** 身份证号 */
    private String idNumber;
    /** 毕业时间 */
    private String graduationTime;
    /** 想见真实姓名 */
    private String loveTrueName;
    /** 想见身份证号 */
    private String loveIdNumber;
    /** 资料状态 */
    private String infoStatus;
    /** 资料说明 */
    private String infoExplain;
    /** 支付状态 */
    private String payStatus;
    /** 保险名称 */
    private String name;
    /** 保险额度 */
    private String insuranceAmount;
    /** 需要支付 */
    private String needPayAmount;
    /** 已支付金额 */
    private String truePayAmount;
    /** 购买时间 */
    private String insertTime;
    /** 保险有效状态 */
    private String status;
    /** 开始时间 */
    private String startTime;
    /** 结束时间 */
    private String endTime;
    /** 产品介绍 */
    private String introduction;
    /** 是否能够签到购买 */
    private String buyByCheckin;
    /** 销量 */
    private String salesNumber;
    /** 价格（分） */
    private String price;
    /** 优惠（分） */
    private String discount;
    /** 是否显示签到文字，"0" 不显示 */
    private String showTitle;
    /** 介绍页地址 */
    private String url;

    /**
     * Read-only accessors for values that parse sets from the reply. Per the field comments, price
     * and discount are text holding whole fen, for example "1990" for 19.90, and no conversion
     * happens here.
     */
    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Returns showTitle as raw text; no boolean is derived from it here, so any test against "0"
     * is up to the caller.
     */
    public String getShowTitle() {
        return showTitle;
    }

    /**
     * Address of the introduction page as sent; it is empty when the key is missing.
     */
    public String getUrl() {
        return url;
    }

    /**
     * introduction is filled by parse from the "introduction" key but is not printed by toString.
     */
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * salesNumber stays text, so a count of 120 is kept as "120" and must be converted before any
     * arithmetic.
     */
    public String getSalesNumber() {
        return salesNumber;
    }

    public void setSalesNumber(String salesNumber) {
        this.salesNumber = salesNumber;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getGraduationTime() {
        return graduationTime;
    }

    public void setGraduationTime(String graduationTime) {
        this.graduationTime = graduationTime;
    }

    public String getLoveTrueName() {
        return loveTrueName;
    }

    public void setLoveTrueName(String loveTrueName) {
        this.loveTrueName = loveTrueName;
    }

    public String getLoveIdNumber() {
        return loveIdNumber;
    }

    public void setLoveIdNumber(String loveIdNumber) {
        this.loveIdNumber = loveIdNumber;
    }

    /**
     * infoStatus, payStatus and status are opaque codes here; this class defines no constants for
     * them.
     */
    public String getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(String infoStatus) {
        this.infoStatus = infoStatus;
    }

    public String getInfoExplain() {
        return infoExplain;
    }

    public void setInfoExplain(String infoExplain) {
        this.infoExplain = infoExplain;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Amounts such as insuranceAmount, needPayAmount and truePayAmount are returned as text,
     * exactly as parsed.
     */
    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public String getNeedPayAmount() {
        return needPayAmount;
    }

    public void setNeedPayAmount(String needPayAmount) {
        this.needPayAmount = needPayAmount;
    }

    public String getTruePayAmount() {
        return truePayAmount;
    }

    public void setTruePayAmount(String truePayAmount) {
        this.truePayAmount = truePayAmount;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * buyByCheckin is returned as text; this class interprets no flag value.
     */
    public String getBuyByCheckin() {
        return buyByCheckin;
    }

    public void setBuyByCheckin(String buyByCheckin) {
        this.buyByCheckin = buyByCheckin;
    }

    @Override
    public String toString() {
        // Prints the identity, status, amount and time fields plus name, buyByCheckin and
        // salesNumber; introduction, price, discount, showTitle and url do not appear.
        return "BillInsuranceEntity [insuranceId=" + insuranceId
                + ", trueName=" + trueName + ", idNumber=" + idNumber
                + ", graduationTime=" + graduationTime + ", loveTrueName="
                + loveTrueName + ", loveIdNumber=" + loveIdNumber
                + ", infoStatus=" + infoStatus + ", infoExplain="
                + infoExplain + ", payStatus=" + payStatus + ", name="
                + name + ", insuranceAmount=" + insuranceAmount
                + ", needPayAmount=" + needPayAmount + ", truePayAmount="
                + truePayAmount + ", insertTime=" + insertTime + ", status="
                + status + ", startTime=" + startTime + ", endTime="
                + endTime + ", buyByCheckin=" + buyByCheckin + ", salesNumber="
                + salesNumber + "]";
    }

    /**
     * Expects a non-null object; BillInfoEntity.parse passes the insurance section of the data
     * object. Most keys are copied to the field of the same name.
     */
    public static BillInsuranceEntity parse(JSONObject json) {
        BillInsuranceEntity entity = new BillInsuranceEntity();
        // optString turns a missing key into an empty string and a number into its text, so an
        // insuranceAmount of 50000 in the reply becomes "50000".
        entity.insuranceId = json.optString("insuranceId") == null ? "" : json.optString("insuranceId");
        entity.trueName = json.optString("trueName") == null ? "" : json.optString("trueName");
        entity.idNumber = json.optString("idNumber") == null ? "" : json.optString("idNumber");
        entity.graduationTime = json.optString("graduationTime") == null ? "" : json.optString("graduationTime");
        entity.loveIdNumber = json.optString("loveIdNumber") == null ? "" : json.optString("loveIdNumber");
        entity.loveTrueName = json.optString("loveTrueName") == null ? "" : json.optString("loveTrueName");
        entity.infoStatus = json.optString("infoStatus") == null ? "" : json.optString("infoStatus");
        entity.infoExplain = json.optString("infoExplain") == null ? "" : json.optString("infoExplain");
        entity.payStatus = json.optString("payStatus") == null ? "" : json.optString("payStatus");
        entity.insuranceAmount = json.optString("insuranceAmount") == null ? "" : json.optString("insuranceAmount");
        entity.needPayAmount = json.optString("needPayAmount") == null ? "" : json.optString("needPayAmount");
        entity.truePayAmount = json.optString("truePayAmount") == null ? "" : json.optString("truePayAmount");
        entity.insertTime = json.optString("insertTime") == null ? "" : json.optString("insertTime");
        entity.status = json.optString("status") == null ? "" : json.optString("status");
        entity.insertTime = json.optString("insertTime") == null ? "" : json.optString("insertTime");
        entity.startTime = json.optString("startTime") == null ? "" : json.optString("startTime");
        entity.introduction = json.optString("introduction") == null ? "" : json.optString("introduction");
        entity.salesNumber = json.optString("salesNumber") == null ? "" : json.optString("salesNumber");
        entity.endTime = json.optString("endTime") == null ? "" : json.optString("endTime");
        entity.buyByCheckin = json.optString("buyByCheckin") == null ? "" : json.optString("buyByCheckin");
        // These four are assigned straight from optString, without the null-to-empty guard used
        // above; both forms yield an empty string for a missing key.
        entity.price = json.optString("price");
        entity.discount = json.optString("discount");
        entity.showTitle = json.optString("showTitle");
        entity.url = json.optString("url");
        return entity;
    }
}
