/*
 * Carries five text fields of a nested content object, stored by LiteOrm in the "content" table
 * and linked one-to-one from LoveEntity. parseContent builds it from a JSONObject, and
 * LoveEntity.parseInfo calls it for entries whose type is "2", "3" or "4".
 */
package com.app.aitu.main.dao;

import java.io.Serializable;

import org.json.JSONObject;

@com.litesuits.orm.db.annotation.Table("content")
public class ContentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * All five are kept as the strings optString returns, so callers must convert times and styles
     * themselves.
     */
    private String anniversaryId, description, time, uri, style;


    public String getAnniversaryId() {
        return anniversaryId;
    }

    public void setAnniversaryId(String anniversaryId) {
        this.anniversaryId = anniversaryId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "ContentEntity [anniversaryId=" + anniversaryId + ", description=" + description + ", time=" + time
                + ", uri=" + uri + ", style=" + style + "]";
    }

    /**
     * Needs a non-null object. Each key is read with optString, which gives an empty string for an
     * absent key, so a missing field becomes empty rather than null.
     */
    public static ContentEntity parseContent(JSONObject jObject) {
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setAnniversaryId(jObject.optString("anniversaryId") == null ? ""
                : jObject.optString("anniversaryId"));
        contentEntity.setDescription(jObject.optString("description") == null ? "" : jObject
                .optString("description"));
        contentEntity.setTime(jObject.optString("time") == null ? "" : jObject.optString("time"));
        contentEntity.setUri(jObject.optString("uri") == null ? "" : jObject.optString("uri"));
        contentEntity.setStyle(jObject.optString("style") == null ? "" : jObject.optString("style"));
        return contentEntity;
    }
}
