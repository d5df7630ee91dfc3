/*
 * Holds one like on a timeline post and builds the like list from a server response. parseList is
 * the only builder: it parses the text, walks the like array inside data and copies seven string
 * fields from each element. It returns a new list that the caller owns.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

/**
 * @ClassName:ShowLovePraiseEntity
 * @Description: 喜欢列表
 */
public class ShowLovePraiseEntity {

    private String commentId;
    private String content;// 赞时光轴
    private String userId;// 点赞的人的ID
    private String nickName;// 点赞人的昵称
    private String gender;// 性别
    private String avatar;// 头像
    private String insertTime;// 点赞时间

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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
        return "ShowLovePraiseEntity [mCommentId=" + commentId + ", mContent="
                + content + ", mUserId=" + userId + ", mNickName=" + nickName
                + ", mGender=" + gender + ", mAvatar=" + avatar
                + ", mInsertTime=" + insertTime + "]";
    }

    /**
     * Malformed text, a missing data object, and a missing or empty like array all return an empty
     * list rather than null.
     */
    public static List<ShowLovePraiseEntity> parseList(String json) {
        List<ShowLovePraiseEntity> entities = new ArrayList<ShowLovePraiseEntity>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                // Reads the like array of data; the local variable named comment holds it.
                JSONArray comment = data.optJSONArray("like");
                if (!DataUtils.isJsonArrayEmpty(comment)) {
                    for (int i = 0; i < comment.length(); i++) {
                        // getJSONObject throws JSONException for an element that is not an object.
                        // The catch then ends parsing, and the likes added before that element
                        // stay in the returned list.
                        JSONObject json2 = comment.getJSONObject(i);
                        ShowLovePraiseEntity entity = new ShowLovePraiseEntity();
                        // optString gives an empty string for a missing key and the text form of a
                        // non-string value, so {"userId":12} yields userId "12" and every field
                        // set here is non-null.
                        entity.commentId = json2.optString("commentId") == null ? ""
                                : json2.optString("commentId");
                        entity.content = json2.optString("content") == null ? ""
                                : json2.optString("content");
                        entity.userId = json2.optString("userId") == null ? ""
                                : json2.optString("userId");
                        entity.nickName = json2.optString("nickName") == null ? ""
                                : json2.optString("nickName");
                        entity.gender = json2.optString("gender") == null ? ""
                                : json2.optString("gender");
                        entity.avatar = json2.optString("avatar") == null ? ""
                                : json2.optString("avatar");
                        entity.insertTime = json2.optString("insertTime") == null ? ""
                                : json2.optString("insertTime");
                        // Likes are added in array index order, so the list keeps the server's
                        // order.
                        entities.add(entity);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return entities;

    }
}
