/*
 * Maps the "charge" object of a purchase reply onto flat string and boolean fields, and hands
 * refunds and the payment credential to Refunds and PayCredential. BillBuyEntity.parse calls parse
 * with the reply's data object, so this class looks only one level down, at data.charge. Text
 * fields keep the server's raw form, including amounts and times, and nothing is converted or
 * validated here. The result is never null: when data has no charge object, the strings stay null
 * and the flags stay false.
 */
package com.app.aitu.main.dao;

import org.json.JSONObject;

public class BillBuyChargeEntity {

    /**
     *  物件 ID
     */
    private String id;
    /**
     *  物件形態 
     */
    private String objectType;
    /**
     *  物件建立時間 
     */
    private String created;
    /**
     *  是否為正式環境 
     */
    private String livemode;
    /**
     *  是否成功付款 
     */
    private boolean paid;
    /**
     *  是否有發生退款 
     */
    private boolean refunded;
    /**
     *  App 物件 
     */
    private String app;
    /**
     *  付款渠道 
     */
    private String channel;
    /**
     *  商家自定義訂單號 
     */
    private String orderNo;
    /**
     *  發起支付請求客戶端的 IP 地址 
     */
    private String clientIp;
    /**
     *  訂單總金額 
     */
    private String amount;
    /**
     *  商戶家實際入帳金額 
     */
    private String amountSettle;
    /**
     *  貨幣代碼 
     */
    private String currency;
    /**
     *  商品的標題/交易標題/訂單標題/訂單關鍵字等。 
     */
    private String subject;
    /**
     *  商品的描述信息。 
     */
    private String body;
    /**
     *  用戶識別 ID。 
     */
    private String openId;
    /**
     *  訂單支付的時間。 
     */
    private String timePaid;
    /**
     *  訂單支付的失效時間。 
     */
    private String timeExpire;
    /**
     *  商家清算時間。 
     */
    private String timeSettle;
    /**
     *  支付渠道返回的交易流水號。 
     */
    private String transactionNo;
    /**
     *  退款列表。 
     */
    private Refunds refunds;
    /**
     *  訂單總退款金額。 
     */
    private String amountRefunded;
    /**
     *  錯誤代碼。 
     */
    private String failureCode;
    /**
     *  對交易或查詢的簡短描述。 
     */
    private String failureMsg;
    /**
     * Payment credential built by PayCredential.parsePayCredential from the same charge object.
     */
    private PayCredential credential;

    /**
     * Takes the parent data object, not the charge object itself. optJSONObject returns null when
     * "charge" is absent or is not an object, and the null check then leaves every field at its
     * default.
     */
    public static BillBuyChargeEntity parse(JSONObject json) {
        JSONObject chargeJson = json.optJSONObject("charge");
        BillBuyChargeEntity chargeEntity = new BillBuyChargeEntity();
        if (chargeJson != null) {
            // optString gives an empty string for a missing key, so each text field ends up as a
            // string. Numeric JSON values such as amount come back in their text form.
            chargeEntity.id = chargeJson.optString("id") == null ? "" : chargeJson.optString("id");
            chargeEntity.objectType = chargeJson.optString("object") == null ? "" : chargeJson.optString("object");
            chargeEntity.created = chargeJson.optString("created") == null ? "" : chargeJson.optString("created");
            chargeEntity.livemode = chargeJson.optString("livemode") == null ? "" : chargeJson.optString("livemode");
            // optBoolean returns false when "paid" is missing or is not a boolean, so an absent
            // flag reads as unpaid; refunded below follows the same rule.
            chargeEntity.paid = chargeJson.optBoolean("paid");
            chargeEntity.refunded = chargeJson.optBoolean("refunded");
            chargeEntity.channel = chargeJson.optString("channel") == null ? "" : chargeJson.optString("channel");
            chargeEntity.orderNo = chargeJson.optString("order_no") == null ? "" : chargeJson.optString("order_no");
            chargeEntity.clientIp = chargeJson.optString("client_ip") == null ? "" : chargeJson.optString("client_ip");
            chargeEntity.amount = chargeJson.optString("amount") == null ? "" : chargeJson.optString("amount");
            chargeEntity.currency = chargeJson.optString("currency") == null ? "" : chargeJson.optString("currency");
            chargeEntity.subject = chargeJson.optString("subject") == null ? "" : chargeJson.optString("subject");
            chargeEntity.body = chargeJson.optString("body") == null ? "" : chargeJson.optString("body");
            chargeEntity.openId = chargeJson.optString("open_id") == null ? "" : chargeJson.optString("open_id");
            chargeEntity.timePaid = chargeJson.optString("time_paid") == null ? "" : chargeJson.optString("time_paid");
            chargeEntity.timeExpire = chargeJson.optString("time_expire") == null ? "" : chargeJson.optString("time_expire");
            chargeEntity.timeSettle = chargeJson.optString("time_settle") == null ? "" : chargeJson.optString("time_settle");
            chargeEntity.transactionNo = chargeJson.optString("transaction_no") == null ? "" : chargeJson.optString("transaction_no");
            chargeEntity.timeSettle = chargeJson.optString("time_settle") == null ? "" : chargeJson.optString("time_settle");
            chargeEntity.timeSettle = chargeJson.optString("time_settle") == null ? "" : chargeJson.optString("time_settle");

            // Refunds.parse receives the whole charge object rather than a sub-object, so any key
            // lookup is left to Refunds.
            chargeEntity.refunds = Refunds.parse(chargeJson);
            chargeEntity.amountRefunded = chargeJson.optString("amount_refunded") == null ? "" : chargeJson.optString("amount_refunded");
            chargeEntity.failureCode = chargeJson.optString("failure_code") == null ? "" : chargeJson.optString("failure_code");
            chargeEntity.failureMsg = chargeJson.optString("failure_msg") == null ? "" : chargeJson.optString("failure_msg");
            chargeEntity.timeSettle = chargeJson.optString("time_settle") == null ? "" : chargeJson.optString("time_settle");

            // Like refunds, the credential is parsed from the charge object itself, after all flat
            // fields are set.
            chargeEntity.credential = PayCredential.parsePayCredential(chargeJson);
        }

        return chargeEntity;
    }

    @Override
    public String toString() {
        // Labels use the JSON key spellings, such as order_no and time_paid, rather than the Java
        // field names, and the credential appears as mCredential.
        return "BillBuyChargeEntity [id=" + id + ", object=" + objectType
                + ", created=" + created + ", livemode=" + livemode
                + ", paid=" + paid + ", refunded=" + refunded + ", app="
                + app + ", channel=" + channel + ", order_no=" + orderNo
                + ", client_ip=" + clientIp + ", amount=" + amount
                + ", amount_settle=" + amountSettle + ", currency="
                + currency + ", subject=" + subject + ", body=" + body
                + ", open_id=" + openId + ", time_paid=" + timePaid
                + ", time_expire=" + timeExpire + ", time_settle="
                + timeSettle + ", transaction_no=" + transactionNo
                + ", refunds=" + refunds + ", amount_refunded="
                + amountRefunded + ", failure_code=" + failureCode
                + ", failure_msg=" + failureMsg + ", mCredential="
                + credential + "]";
    }
}
