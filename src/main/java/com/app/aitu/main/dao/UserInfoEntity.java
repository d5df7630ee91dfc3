/*
 * Represents a user record in two roles: it is filled from a server response by parseInfo, and it
 * is stored as a row of the lvuser table through LiteOrm annotations, with the int mUserId as an
 * auto-increment key in column _id. parseInfo reads code and msg, then the user's own profile and
 * the love-prefixed profile fields from data, then the optional insurance object. The setters let
 * the rest of the app change values or add ones the response does not carry, such as phone and
 * password. The key is exchanged as text through getmUserId and setmUserId(String). Because the
 * class is Serializable, whole instances can go through Java serialization.
 */
package com.app.aitu.main.dao;

import com.telnelio.pro.utils.AppLog;
import com.litesuits.orm.db.annotation.PrimaryKey;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: UserInfoEntity
 * @Description: UserInfo的实体
 */
@com.litesuits.orm.db.annotation.Table("lvuser")
public class UserInfoEntity implements Serializable {
    /**
     * Declared explicitly so Java serialization checks this value instead of a computed one;
     * changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * userId : 用户ID，本地表的自增主键
     * token : token
     * nickName : 用户昵称
     * avatar : 用户头像
     * gender : 性别
     * birthday : 出生日期
     * loveUserId : 我的对象id
     * loveNickName : 我的对象名称
     * loveAvatar : 我的对象头像
     * loveGender : 我的对象性别
     * loveBirthday : 我的对象birth
     * loveCode : 我的邀请码
     * loveTime : 情侣时间
     * background : 情侣空间的头图
     * status : 情侣的状态
     * registrationId : 推送的key
     * insurance : 保险{"status","startTime","endTime"}
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    @com.litesuits.orm.db.annotation.Column("_id")
    private int mUserId;
    /**
     * Marked Ignore, so LiteOrm does not keep this field as a column of lvuser. parseInfo never
     * fills it either, so only setmUserPhone sets it.
     */
    @com.litesuits.orm.db.annotation.Ignore
    private String mUserPhone;
    /**
     * Also excluded from the table. Like the phone, it is set only through its setter and is never
     * read from the response.
     */
    @com.litesuits.orm.db.annotation.Ignore
    private String mUserPass;
    /**
     * Holds the response code read by parseInfo; a response without code leaves it as an empty
     * string.
     */
    private String mCode;
    /**
     * parseInfo never writes here, because the response msg goes into mError, so only setmMsg
     * fills this field.
     */
    private String mMsg;
    private String mToken;
    private String mNickName;
    private String mAvatar;
    private String mGender;
    private String mBirthday;
    private String mLoveUserId;
    private String mLoveNickName;
    private String mLoveAvatar;
    private String mLoveGender;
    private String mLoveBirthday;
    private String mLoveCode;
    private String mLoveTime;
    private String mStatus;
    private String mBackground;
    private String mRegistrationId;

    /**
     * Receives the msg text of each parsed response, whether or not the response carries data.
     */
    private String mError;
    /**
     * The three insurance fields copy the status, startTime and endTime strings of the insurance
     * object as sent; no date parsing happens here.
     */
    private String mInStatus;
    private String mInStartTime;
    private String mInEndTime;

    public String getmUserPhone() {
        return this.mUserPhone;
    }

    public String getmInStatus() {
        return this.mInStatus;
    }

    public void setmInStatus(String mInStatus) {
        this.mInStatus = mInStatus;
    }

    public String getmInStartTime() {
        return this.mInStartTime;
    }

    public void setmInStartTime(String mInStartTime) {
        this.mInStartTime = mInStartTime;
    }

    public String getmInEndTime() {
        return this.mInEndTime;
    }

    public void setmInEndTime(String mInEndTime) {
        this.mInEndTime = mInEndTime;
    }


    public void setmUserPhone(String mUserPhone) {
        this.mUserPhone = mUserPhone;
    }


    public String getmUserPass() {
        return this.mUserPass;
    }


    public void setmUserPass(String mUserPass) {
        this.mUserPass = mUserPass;
    }


    /**
     * Overload that takes the key as an int. The String overload below parses text into the same
     * field.
     */
    public void setmUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public String getmRegistrationId() {
        return this.mRegistrationId;
    }

    public void setmRegistrationId(String mRegistrationId) {
        this.mRegistrationId = mRegistrationId;
    }


    public String getmError() {
        return this.mError;
    }

    public void setmError(String mError) {
        this.mError = mError;
    }

    /**
     * Returns the int key as text, so an entity that has not been parsed or assigned a key reports
     * "0".
     */
    public String getmUserId() {
        return String.valueOf(this.mUserId);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text: "42" sets
     * 42, but "u42" throws and leaves the key unchanged.
     */
    public void setmUserId(String mUserId) {
        this.mUserId = Integer.parseInt(mUserId);
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public String getmGender() {
        return mGender;
    }

    public void setmGender(String mGender) {
        this.mGender = mGender;
    }

    public String getmBirthday() {
        return mBirthday;
    }

    public void setmBirthday(String mBirthday) {
        this.mBirthday = mBirthday;
    }

    public String getmLoveUserId() {
        return mLoveUserId;
    }

    public void setmLoveUserId(String mLoveUserId) {
        this.mLoveUserId = mLoveUserId;
    }

    public String getmLoveNickName() {
        return mLoveNickName;
    }

    public void setmLoveNickName(String mLoveNickName) {
        this.mLoveNickName = mLoveNickName;
    }

    public String getmLoveAvatar() {
        return mLoveAvatar;
    }

    public void setmLoveAvatar(String mLoveAvatar) {
        this.mLoveAvatar = mLoveAvatar;
    }

    public String getmLoveGender() {
        return mLoveGender;
    }

    public void setmLoveGender(String mLoveGender) {
        this.mLoveGender = mLoveGender;
    }

    public String getmLoveBirthday() {
        return mLoveBirthday;
    }

    public void setmLoveBirthday(String mLoveBirthday) {
        this.mLoveBirthday = mLoveBirthday;
    }

    public String getmLoveCode() {
        return mLoveCode;
    }

    public void setmLoveCode(String mLoveCode) {
        this.mLoveCode = mLoveCode;
    }

    public String getmLoveTime() {
        return mLoveTime;
    }

    public void setmLoveTime(String mLoveTime) {
        this.mLoveTime = mLoveTime;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmBackground() {
        return mBackground;
    }

    public void setmBackground(String mBackground) {
        this.mBackground = mBackground;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    @Override
    public String toString() {
        return "UserInfoEntity [mUserId=" + mUserId + ", mUserPhone="
                + mUserPhone + ", mUserPass=" + mUserPass + ", mCode=" + mCode
                + ", mMsg=" + mMsg + ", mToken=" + mToken + ", mNickName="
                + mNickName + ", mAvatar=" + mAvatar + ", mGender=" + mGender
                + ", mBirthday=" + mBirthday + ", mLoveUserId=" + mLoveUserId
                + ", mLoveNickName=" + mLoveNickName + ", mLoveAvatar="
                + mLoveAvatar + ", mLoveGender=" + mLoveGender
                + ", mLoveBirthday=" + mLoveBirthday + ", mLoveCode="
                + mLoveCode + ", mLoveTime=" + mLoveTime + ", mStatus="
                + mStatus + ", mBackground=" + mBackground
                + ", mRegistrationId=" + mRegistrationId + ", mError=" + mError
                + ", mInStatus=" + mInStatus + ", mInStartTime="
                + mInStartTime + ", mInEndTime=" + mInEndTime + "]";
    }

    /**
     * @ClassName:parseInfo
     * @Description:拿到服务端返回的JSON，解析成UserInfoEntity
     */
    public static UserInfoEntity parseInfo(String response) {
        // Created first so a JSONException still returns an entity, keeping whatever fields were
        // set before the failure.
        UserInfoEntity userEntity = new UserInfoEntity();
        try {
            // Text that is not a JSON object throws here and is caught below, so the result keeps
            // every field at its default, with the key at 0.
            JSONObject LoginJson = new JSONObject(response);
            // optString yields an empty string for a missing key, so a response without code sets
            // mCode to "" rather than leaving it null.
            if (LoginJson.optString("code") != null) {
                userEntity.mCode = LoginJson.optString("code");
            }
            // The msg value is stored in mError, not mMsg, and is logged as an error message.
            if (LoginJson.optString("msg") != null) {
                userEntity.mError = LoginJson.optString("msg");
                AppLog.error("打印错误", userEntity.mError);
            }

            // Both checks must pass. The substring test passes whenever "data" appears anywhere in
            // the text, but optJSONObject returns null unless data is actually an object. If
            // either fails, only code and msg are set.
            if (response.contains("data") && LoginJson.optJSONObject("data") != null) {
                JSONObject data = LoginJson.optJSONObject("data");
                // optInt gives 0 when userId is missing or not numeric, and it converts numeric
                // strings, so "userId":"15" gives 15.
                userEntity.mUserId = data.optInt("userId");
                // Each string field becomes an empty string when its key is missing, so after this
                // block none of these profile fields is null.
                userEntity.mNickName = data.optString("nickName") == null ? ""
                        : data.optString("nickName");
                userEntity.mToken = data.optString("token") == null ? ""
                        : data.optString("token");

                userEntity.mAvatar = data.optString("avatar") == null ? ""
                        : data.optString("avatar");
                userEntity.mGender = data.optString("gender") == null ? ""
                        : data.optString("gender");
                userEntity.mBirthday = data.optString("birthday") == null ? ""
                        : data.optString("birthday");
                userEntity.mLoveUserId = data.optString("loveUserId") == null ? ""
                        : data.optString("loveUserId");
                userEntity.mLoveNickName = data.optString("loveNickName") == null ? ""
                        : data.optString("loveNickName");
                userEntity.mLoveAvatar = data.optString("loveAvatar") == null ? ""
                        : data.optString("loveAvatar");
                userEntity.mLoveGender = data.optString("loveGender") == null ? ""
                        : data.optString("loveGender");
                userEntity.mLoveBirthday = data.optString("loveBirthday") == null ? ""
                        : data.optString("loveBirthday");
                userEntity.mLoveCode = data.optString("loveCode") == null ? ""
                        : data.optString("loveCode");
                userEntity.mLoveTime = data.optString("loveTime") == null ? ""
                        : data.optString("loveTime");
                userEntity.mStatus = data.optString("status") == null ? ""
                        : data.optString("status");
                userEntity.mBackground = data.optString("background") == null ? ""
                        : data.optString("background");

                userEntity.mRegistrationId = data.optString("registrationId") == null ? ""
                        : data.optString("registrationId");
                // When insurance is absent or not an object, the three insurance fields stay null,
                // unlike the data fields above, which become empty strings.
                JSONObject in = data.optJSONObject("insurance");
                if (in != null) {
                    userEntity.mInStatus = in.optString("status") == null ? ""
                            : in.optString("status");
                    userEntity.mInStartTime = in.optString("startTime") == null ? ""
                            : in.optString("startTime");
                    userEntity.mInEndTime = in.optString("endTime") == null ? ""
                            : in.optString("endTime");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userEntity;

    }

}
