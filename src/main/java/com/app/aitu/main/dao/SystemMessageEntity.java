/*
 * Describes one system message (id, content, uri, insert time and read flag, all as text) and
 * builds a list of them from the "list" array of a reply. parseList produces one entity per array
 * element, in order, and never returns null.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

public class SystemMessageEntity {

    /** 消息主键 */
    private String messageId;
    /** 消息内容 */
    private String content;
    private String uri;
    private String insertTime;
    /** 是否已读 */
    private String isRead;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        // The label reads SystemEntity rather than the class name, which matters when searching
        // logs.
        return "SystemEntity [messageId=" + messageId + ", content="
                + content + ", uri=" + uri + ", insertTime=" + insertTime
                + ", isRead=" + isRead + "]";
    }

    /**
     * Expects a non-null object. A missing or non-array "list" gives null from optJSONArray, and
     * DataUtils.isJsonArrayEmpty then judges that value.
     */
    public static ArrayList<SystemMessageEntity> parseList(JSONObject json) {
        ArrayList<SystemMessageEntity> list = new ArrayList<SystemMessageEntity>();
        JSONArray array = json.optJSONArray("list");
        // When the array counts as empty, the loop is skipped and the empty list is returned.
        if (!DataUtils.isJsonArrayEmpty(array)) {
            for (int i = 0; i < array.length(); i++) {
                SystemMessageEntity entity = new SystemMessageEntity();
                // Missing keys store empty strings through optString.
                entity.messageId = array.optJSONObject(i).optString("messageId") == null ? "" : array.optJSONObject(i).optString("messageId");
                entity.content = array.optJSONObject(i).optString("content") == null ? "" : array.optJSONObject(i).optString("content");
                entity.uri = array.optJSONObject(i).optString("uri") == null ? "" : array.optJSONObject(i).optString("uri");
                entity.insertTime = array.optJSONObject(i).optString("insertTime") == null ? "" : array.optJSONObject(i).optString("insertTime");
                // isRead stays text; no read or unread value is decoded here.
                entity.isRead = array.optJSONObject(i).optString("isRead") == null ? ""
                        : array.optJSONObject(i).optString("isRead");
                list.add(entity);
            }
            return list;
        }
        return list;
    }
}
