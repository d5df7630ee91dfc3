/*
 * Holds the order part of a purchase reply: the order and insurance ids plus three amounts, all
 * kept as the server's text. BillBuyEntity.parse supplies the data object and parse reads its
 * "order" child; getters and setters give plain access afterwards.
 */
package com.app.aitu.main.dao;

import org.json.JSONObject;

public class BillBuyOrderEntity {

    /**
     *  保單Id 
     */
    private String orderId;
    /**
     *  保險Id 
     */
    private String insuranceId;
    /**
     *  需要支付的金額 
     */
    private String needPayAmount;
    /**
     *  实际支付的金额 
     */
    private String truePayAmount;
    /**
     *  订单金额
     */
    private String amount;

    /**
     * Requires a non-null json that holds an "order" object, since both json and the result of
     * optJSONObject are dereferenced without a check.
     */
    public static BillBuyOrderEntity parse(JSONObject json) {
        JSONObject orderJsonObject = json.optJSONObject("order");
        BillBuyOrderEntity entity = new BillBuyOrderEntity();
        // A missing key becomes an empty string through optString, and numbers are stored as text,
        // so an amount of 1990 in the reply is kept as "1990".
        entity.orderId = orderJsonObject.optString("orderId") == null ? "" : orderJsonObject.optString("orderId");
        entity.insuranceId = orderJsonObject.optString("insuranceId") == null ? "" : orderJsonObject.optString("insuranceId");
        entity.needPayAmount = orderJsonObject.optString("needPayAmount") == null ? "" : orderJsonObject.optString("needPayAmount");
        entity.truePayAmount = orderJsonObject.optString("truePayAmount") == null ? "" : orderJsonObject.optString("truePayAmount");
        entity.amount = orderJsonObject.optString("amount") == null ? "" : orderJsonObject.optString("amount");
        return entity;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order.
        return "BillBuyOrderEntity [orderId=" + orderId + ", insuranceId="
                + insuranceId + ", needPayAmount=" + needPayAmount
                + ", truePayAmount=" + truePayAmount + ", amount=" + amount
                + "]";
    }
}
