/*
 * Parses a purchase reply: first the top-level code and msg strings, then the data object, which
 * is handed to the order parser and the charge parser. A malformed body is caught and yields an
 * entity with null fields.
 */
package com.app.aitu.main.dao;

import org.json.JSONException;
import org.json.JSONObject;

public class BillBuyEntity {

    private String code;
    /** 返回消息 */
    private String msg;

    private BillBuyOrderEntity order;

    private BillBuyChargeEntity charge;

    public static BillBuyEntity parse(String json) {
        BillBuyEntity entity = new BillBuyEntity();
        try {
            // The JSONObject constructor throws JSONException on text that is not a JSON object;
            // the catch below prints the trace, and the partly filled entity is still returned.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null) {
                entity.code = jsonObject.optString("code") == null ? "" : jsonObject.optString("code");
                entity.msg = jsonObject.optString("msg") == null ? "" : jsonObject.optString("msg");
                // Both sub-parsers get this same data object, and each reads its own key, "order"
                // or "charge".
                JSONObject data = jsonObject.optJSONObject("data");
                entity.order = BillBuyOrderEntity.parse(data);
                entity.charge = BillBuyChargeEntity.parse(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BillBuyOrderEntity getOrder() {
        return order;
    }

    public void setOrder(BillBuyOrderEntity order) {
        this.order = order;
    }

    public BillBuyChargeEntity getCharge() {
        return charge;
    }

    public void setCharge(BillBuyChargeEntity charge) {
        this.charge = charge;
    }

    @Override
    public String toString() {
        return "BillBuyEntity [mCode=" + code + ", mMsg=" + msg
                + ", mBillBuyOrderEntity=" + order + ", mBillBuyChargeEntity="
                + charge + "]";
    }
}
