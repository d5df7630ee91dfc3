/*
 * Describes one contribution entry in a bill reply: order id, amount, name, avatar and insert
 * time, all as text. parseList turns the crowdfunding array of the data object into a list of
 * these, one entity per array element, in the same order.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BillCrowdfundEntity {
    private String orderId;
    private String amount;
    private String name;
    private String avatar;
    private String insertTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    @Override
    public String toString() {
        return "BillCrowdfundEntity [orderId=" + orderId + ", amount="
                + amount + ", name=" + name + ", avatar=" + avatar
                + ", insertTime=" + insertTime + "]";
    }

    /**
     * Requires a non-null array. The returned list is never null: an empty array gives an empty
     * list, and three elements give three entities built from indexes 0 to 2.
     */
    public static List<BillCrowdfundEntity> parseList(JSONArray array) {
        List<BillCrowdfundEntity> entities = new ArrayList<BillCrowdfundEntity>();
        if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                BillCrowdfundEntity entity = new BillCrowdfundEntity();
                // Each field fetches the element again with optJSONObject(i), and a missing key
                // stores an empty string.
                entity.orderId = array.optJSONObject(i).optString("orderId") == null ? "" : array.optJSONObject(i).optString("orderId");
                entity.amount = array.optJSONObject(i).optString("amount") == null ? "" : array.optJSONObject(i).optString("amount");
                entity.name = array.optJSONObject(i).optString("name") == null ? "" : array.optJSONObject(i).optString("name");
                entity.avatar = array.optJSONObject(i).optString("avatar") == null ? "" : array.optJSONObject(i).optString("avatar");
                entity.insertTime = array.optJSONObject(i).optString("insertTime") == null ? "" : array.optJSONObject(i).optString("insertTime");
                // Duplicate entries in the array are kept as separate entities; nothing is merged
                // or filtered.
                entities.add(entity);
            }
            return entities;
        }
        return entities;
    }
}
