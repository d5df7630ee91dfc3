/*
 * Holds one comment on a timeline post and builds lists of comments from server JSON. Three static
 * builders read the same per-comment keys, but each covers a different set of them. parseList
 * starts from the whole response text and walks data.comment, parseComment reads a single
 * JSONObject, and parseComments walks a JSONArray the caller has already extracted. Every field is
 * a String taken from optString, except isEnable, which only setEnable changes. Each list returned
 * is a new ArrayList that the caller owns.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

/**
 * 评论
 * <p/>
 * 解析的字段：commentId、content、insertTime、userId、nickName、gender、
 * avatar、isReply、timelineId、isRead、replyCommentId、replyUserId、replyNickName
 */
public class ShowLoveCommentEntity {
    private String commentId;
    private String content;// 评论的文本
    private String userId;// 评论人
    private String nickName;//昵称
    private String gender;// 性别
    private String avatar;// 头像
    private String insertTime;// 评论时间
    /**
     * Kept as the raw string the server sends; nothing here converts it to a boolean, and isRead
     * below is handled the same way.
     */
    private String isReply;// 是否为回复
    /**
     * Filled by parseList and parseComments but not by parseComment, so comments built through
     * parseComment keep it null.
     */
    private String timelineId;// 时光轴id。
    /**
     * This field and the two below are filled only by parseList and parseComment; parseComments
     * leaves all three null.
     */
    private String replyUserId;// 被回复人ID
    private String replyNickName;// 被回复人昵称
    private String replyCommentId;// 被回复的评论ID
    private String isRead;// 是否已读
    /**
     * Defaults to false, and none of the parsers set it, so it only changes through setEnable.
     */
    private boolean isEnable;

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getTimelineId() {
        return timelineId;
    }

    public void setTimelineId(String timelineId) {
        this.timelineId = timelineId;
    }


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

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }


    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    /**
     * Prints every field, including isEnable, under labels with an m prefix that the field names
     * lack.
     */
    @Override
    public String toString() {
        return "ShowLoveCommentEntity [isEnable=" + isEnable + ", mCommentId="
                + commentId + ", mContent=" + content + ", mUserId=" + userId
                + ", mNickName=" + nickName + ", mGender=" + gender
                + ", mTimeLineId=" + timelineId + ", mAvatar=" + avatar
                + ", mInsertTime=" + insertTime + ", mIsReply=" + isReply
                + ", mReplyCommentId=" + replyCommentId + ", mReplyUserId="
                + replyUserId + ", mReplyNickName=" + replyNickName
                + ", mIsRead=" + isRead + "]";
    }


    /**
     * @Description: 解析评论人和评论内容等信息
     */
    public static List<ShowLoveCommentEntity> parseList(String jsons) {
        // Created before parsing, so text that is not a JSON object still gives an empty list
        // rather than null.
        List<ShowLoveCommentEntity> entities = new ArrayList<ShowLoveCommentEntity>();
        try {
            // Text that is not a JSON object throws JSONException here, and the catch below turns
            // that into the empty result.
            JSONObject object = new JSONObject(jsons);
            // optJSONObject returns null when data is missing or is not an object, and the method
            // then returns the empty list without looking further.
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                // For example, {"data":{"comment":[{"commentId":"7"}]}} produces one entity with
                // commentId "7" and empty strings for every other key read below.
                JSONArray comment = data.optJSONArray("comment");
                if (!DataUtils.isJsonArrayEmpty(comment)) {
                    for (int i = 0; i < comment.length(); i++) {
                        JSONObject json = comment.optJSONObject(i);
                        ShowLoveCommentEntity entity = new ShowLoveCommentEntity();
                        // optString gives an empty string for a missing key and the text form of a
                        // non-string value, so a numeric commentId 7 becomes "7" and every field
                        // set in this block ends up non-null.
                        entity.commentId = json.optString("commentId") == null ? "" : json.optString("commentId");
                        entity.content = json.optString("content") == null ? "" : json.optString("content");
                        entity.timelineId = json.optString("timelineId") == null ? "" : json.optString("timelineId");
                        entity.userId = json.optString("userId") == null ? "" : json.optString("userId");
                        entity.nickName = json.optString("nickName") == null ? "" : json.optString("nickName");
                        entity.gender = json.optString("gender") == null ? "" : json.optString("gender");
                        entity.avatar = json.optString("avatar") == null ? "" : json.optString("avatar");
                        entity.insertTime = json.optString("insertTime") == null ? "" : json.optString("insertTime");
                        entity.isReply = json.optString("isReply") == null ? "" : json.optString("isReply");
                        entity.isRead = json.optString("isRead") == null ? "" : json.optString("isRead");
                        entity.replyCommentId = json.optString("replyCommentId") == null ? "" : json.optString("replyCommentId");
                        entity.replyUserId = json.optString("replyUserId") == null ? "" : json.optString("replyUserId");
                        entity.replyNickName = json.optString("replyNickName") == null ? "" : json.optString("replyNickName");
                        // Entries are added in array index order, so the list keeps the server's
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

    /**
     * Reads one comment object. Unlike parseList, it sets the reply fields but leaves timelineId
     * and isRead null. ShowLoveDetailEntity.parseDetail calls it once for each element. A null
     * argument throws NullPointerException at the first lookup.
     */
    public static ShowLoveCommentEntity parseComment(JSONObject json) {
        ShowLoveCommentEntity entity = new ShowLoveCommentEntity();
        entity.commentId = json.optString("commentId") == null ? "" : json.optString("commentId");
        entity.content = json.optString("content") == null ? "" : json.optString("content");
        entity.userId = json.optString("userId") == null ? "" : json.optString("userId");
        entity.nickName = json.optString("nickName") == null ? "" : json.optString("nickName");
        entity.gender = json.optString("gender") == null ? "" : json.optString("gender");
        entity.avatar = json.optString("avatar") == null ? "" : json.optString("avatar");
        entity.insertTime = json.optString("insertTime") == null ? "" : json.optString("insertTime");
        entity.isReply = json.optString("isReply") == null ? "" : json.optString("isReply");
        entity.replyCommentId = json.optString("replyCommentId") == null ? "" : json.optString("replyCommentId");
        entity.replyUserId = json.optString("replyUserId") == null ? "" : json.optString("replyUserId");
        entity.replyNickName = json.optString("replyNickName") == null ? "" : json.optString("replyNickName");
        return entity;
    }

    /**
     * Walks an array the caller has already extracted, in index order. It fills the author, text,
     * time, timelineId and isRead fields, but leaves isReply and the three reply fields null. An
     * empty array gives an empty list. No call in this method throws JSONException, so it has no
     * catch.
     */
    public static ArrayList<ShowLoveCommentEntity> parseComments(JSONArray comments) {

        ArrayList<ShowLoveCommentEntity> entities = new ArrayList<ShowLoveCommentEntity>();
        for (int i = 0; i < comments.length(); i++) {
            JSONObject json = comments.optJSONObject(i);
            ShowLoveCommentEntity entity = new ShowLoveCommentEntity();
            entity.commentId = json.optString("commentId") == null ? "" : json.optString("commentId");
            entity.userId = json.optString("userId") == null ? "" : json.optString("userId");
            entity.nickName = json.optString("nickName") == null ? "" : json.optString("nickName");
            entity.gender = json.optString("gender") == null ? "" : json.optString("gender");
            entity.avatar = json.optString("avatar") == null ? "" : json.optString("avatar");
            entity.insertTime = json.optString("insertTime") == null ? "" : json.optString("insertTime");
            entity.content = json.optString("content") == null ? "" : json.optString("content");
            entity.timelineId = json.optString("timelineId") == null ? "" : json.optString("timelineId");
            entity.isRead = json.optString("isRead") == null ? "" : json.optString("isRead");
            entities.add(entity);
        }
        return entities;
    }
}
