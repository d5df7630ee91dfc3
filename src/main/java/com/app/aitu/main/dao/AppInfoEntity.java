package com.app.aitu.main.dao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the app-info request: code and msg, version and update fields from data.appVersion, and
 * unread counts from data.unread.
 */
public class AppInfoEntity {

    private String code;
    /** 消息 */
    private String msg;

    // appVersion
    /** app版本 */
    private String version;
    /** app地址 */
    private String filePath;
    /** app文件更新描述 */
    private String description;
    /** 是否强制升级 */
    private boolean mustUpdate;
    /** 是否显示升级 */
    private boolean canUpdate;
    private String registrationId;

    //unread
    /** 评论数量 */
    private String comment;
    /** 私信数量 */
    private String privateValue;
    /** 系统数量 */
    private String systemValue;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPrivateValue() {
        return privateValue;
    }

    public void setPrivateValue(String privateValue) {
        this.privateValue = privateValue;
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

    /**
     * Reads and writes the same field as getPrivateValue and setPrivateValue.
     */
    public String getPrivateValueAlt() {
        return privateValue;
    }

    public void setPrivateValueAlt(String privateValue) {
        this.privateValue = privateValue;
    }

    public String getSystemValue() {
        return systemValue;
    }

    public void setSystemValue(String systemValue) {
        this.systemValue = systemValue;
    }

    /**
     * Never returns null and needs non-null text; AppInfoParser screens out null and empty bodies.
     * A JSONException is printed and swallowed. code and msg are set first, so they survive a
     * failure in the data part.
     */
    public static AppInfoEntity parse(String result) {
        AppInfoEntity entity = new AppInfoEntity();
        try {
            JSONObject json = new JSONObject(result);
            entity.code = json.optString("code");
            entity.msg = json.optString("msg");

            // Plain substring test on the raw text, so "data" anywhere, even inside msg, enters
            // this branch. A missing data object then throws and lands in the catch.
            if (result.contains("data")) {
                JSONObject data = json.getJSONObject("data");
                // Both nested objects are fetched before any field is set. If either is missing,
                // none of the version or unread fields are filled.
                JSONObject appVersion = data.getJSONObject("appVersion");
                JSONObject unread = data.getJSONObject("unread");
                entity.version = appVersion.optString("version") == null ? "" : appVersion.optString("version");
                entity.filePath = appVersion.optString("filePath") == null ? "" : appVersion.optString("filePath");
                entity.description = appVersion.optString("description") == null ? "" : appVersion.optString("description");
                // An absent or unparsable flag reads as false.
                entity.mustUpdate = appVersion.optBoolean("mustUpdate");
                entity.canUpdate = appVersion.optBoolean("canUpdate");
                entity.registrationId = appVersion.optString("registrationId") == null ? "" : appVersion.optString("registrationId");
                if (unread != null) {
                    entity.comment = unread.optString("comment") == null ? "" : unread.optString("comment");
                    entity.privateValue = unread.optString("private") == null ? "" : unread.optString("private");
                    entity.systemValue = unread.optString("system") == null ? "" : unread.optString("system");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    public String toString() {
        return "AppInfoEntity [code=" + code + ", msg=" + msg + ", mVersion="
                + version + ", mFilePath=" + filePath + ", mDescription="
                + description + ", mMustUpdate=" + mustUpdate
                + ", mCanUpdate=" + canUpdate + ", mComment=" + comment
                + ", mPrivate=" + privateValue + ", mSystem=" + systemValue + ", mRegistrationId=" + registrationId + "]";
    }
}
