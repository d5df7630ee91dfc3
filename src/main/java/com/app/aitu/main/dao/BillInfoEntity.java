/*
 * Parses the bill reply into code, msg and four sections: insurance details, share data, a list of
 * contributions and check-in figures. Each section is built by its own entity class from the
 * matching child of data. code and msg are set before data is examined, so they stay available
 * even when the reply has no data object. Malformed JSON is caught and leaves the entity partly or
 * wholly unset.
 */
package com.app.aitu.main.dao;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillInfoEntity {

    private String code;
    private String msg;
    private BillInsuranceEntity insurance;
    private BillShareEntity share;
    private List<BillCrowdfundEntity> crowdfunds;
    private BillCheckinEntity checkin;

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

    public BillInsuranceEntity getInsurance() {
        return insurance;
    }

    public void setInsurance(BillInsuranceEntity insurance) {
        this.insurance = insurance;
    }

    public BillShareEntity getShare() {
        return share;
    }

    public void setShare(BillShareEntity share) {
        this.share = share;
    }

    public List<BillCrowdfundEntity> getCrowdfunds() {
        return crowdfunds;
    }

    public void setCrowdfunds(List<BillCrowdfundEntity> crowdfunds) {
        this.crowdfunds = crowdfunds;
    }

    public BillCheckinEntity getCheckin() {
        return checkin;
    }

    public void setCheckin(BillCheckinEntity checkin) {
        this.checkin = checkin;
    }

    @Override
    public String toString() {
        return "BillInfoEntity [mCode=" + code + ", mMsg=" + msg
                + ", mBillInsuranceEntity=" + insurance
                + ", mBillShareEntity=" + share + ", mBillCrowdfundEntities="
                + crowdfunds + ", mBillCheckinEntity=" + checkin + "]";
    }

    /**
     * BillInfoParser calls this only with a non-empty body, and the returned entity is never null.
     */
    public static BillInfoEntity parse(String json) {
        BillInfoEntity entity = new BillInfoEntity();
        try {
            // Throws JSONException for text that is not a JSON object, which the catch below
            // absorbs.
            JSONObject jsonObject = new JSONObject(json);
            entity.code = jsonObject.optString("code") == null ? "" : jsonObject.optString("code");
            entity.msg = jsonObject.optString("msg") == null ? "" : jsonObject.optString("msg");
            // Enter this branch only when the reply carries a data object.
            if (jsonObject.optJSONObject("data") != null) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // optJSONObject and optJSONArray return null for an absent key or a value of
                // another type, and these values are passed to the section parsers as they are.
                JSONObject insurance = dataObject.optJSONObject("insurance");
                JSONObject share = dataObject.optJSONObject("share");
                JSONArray crowdfunding = dataObject.optJSONArray("crowdfunding");
                JSONObject checkin = dataObject.optJSONObject("checkin");

                //保险基本信息
                entity.insurance = BillInsuranceEntity.parse(insurance);
                //分享
                entity.share = BillShareEntity.parseShare(share);
                //爱心基金
                entity.crowdfunds = BillCrowdfundEntity.parseList(crowdfunding);
                //签到
                entity.checkin = BillCheckinEntity.parse(checkin);
            }
        } catch (JSONException e) {
            // Prints the trace only; the caller gets the entity with whatever fields were set
            // before the failure.
            e.printStackTrace();
        }
        return entity;
    }
}
