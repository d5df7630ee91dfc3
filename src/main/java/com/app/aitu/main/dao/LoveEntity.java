/*
 * Turns timeline entries from server JSON into entities that LiteOrm stores in the "loveList"
 * table, keyed by timelineId. Each entity has one-to-one links to a ContentEntity and an
 * ImageUrlEntity and holds a collection of image strings. Three static parsers build them:
 * parseInfo walks the array at data.list of a whole response, parseSigle reads the single object
 * at data.timeline, and parseSigleObject reads an object the caller has already extracted. The
 * parsers share no state and each fills a different set of fields, so which fields are null
 * depends on the parser that built the entity.
 */
package com.app.aitu.main.dao;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@com.litesuits.orm.db.annotation.Table("loveList")
public class LoveEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * None of the parsers here sets this flag. It changes only through setmIsCheck, so freshly
     * parsed entities hold null.
     */
    private String mIsCheck;
    /**
     * Declared as a self-assigned primary key; every parser in this class fills it from the
     * server's "timelineId" string.
     */
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    @com.litesuits.orm.db.annotation.Column("_id")
    private String mTimelineId;
    /**
     * These fields keep the server's values as text, flags and counts included, as optString
     * returns them. When a parser reads a key that is absent, the field becomes an empty string.
     */
    private String mInsertTime;
    private String mIsSecret;
    /**
     * Only parseInfo reads isPublic. Entities from parseSigle or parseSigleObject leave it null.
     */
    private String mIsPublic;
    /**
     * Set only by parseInfo, and only when the entry's type is non-empty. It decides whether
     * content went to mContent or to mContentEntity.
     */
    private String mType;
    private String mUserId;
    private String mNickName;
    private String mGender;
    private String mAvatar;
    private String mLoveUserId;
    private String mLoveNickName;
    private String mLoveGender;
    private String mLoveAvatar;
    /**
     * Holds content when it is plain text. For parseInfo entries of type "2", "3" or "4" it stays
     * null and mContentEntity is filled instead.
     */
    private String mContent;
    private String mCommentTimes;
    private String mLikeTimes;
    /**
     * Set only by parseInfo and only for a non-empty status; otherwise it is null.
     */
    private String mStatus;
    /**
     * Filled by parseInfo and parseSigleObject but not by parseSigle.
     */
    private String mLiked;
    /**
     * Image strings from keys img1 to img9, in key order with empty ones skipped, stored by
     * LiteOrm as a collection. The list is created with the entity so the parsers can append
     * without a null check.
     */
    @com.litesuits.orm.db.annotation.Collection
    private ArrayList<String> mImageLists = new ArrayList<String>();
    /**
     * Filled only by parseInfo for types "2", "3" and "4"; LiteOrm saves it as a one-to-one
     * related row.
     */
    @Mapping(Mapping.Relation.OneToOne)
    private ContentEntity mContentEntity;
    /**
     * Filled only by parseInfo. This class has no getter or setter for it, and toString leaves it
     * out.
     */
    @Mapping(Mapping.Relation.OneToOne)
    private ImageUrlEntity mImageUrlEntity;

    public String getmIsCheck() {
        return mIsCheck;
    }

    public void setmIsCheck(String mIsCheck) {
        this.mIsCheck = mIsCheck;
    }

    public String getmTimelineId() {
        return mTimelineId;
    }

    public void setmTimelineId(String mTimelineId) {
        this.mTimelineId = mTimelineId;
    }

    public String getmInsertTime() {
        return mInsertTime;
    }

    public void setmInsertTime(String mInsertTime) {
        this.mInsertTime = mInsertTime;
    }

    public String getmIsSecret() {
        return mIsSecret;
    }

    public void setmIsSecret(String mIsSecret) {
        this.mIsSecret = mIsSecret;
    }

    public String getmIsPublic() {
        return mIsPublic;
    }

    public void setmIsPublic(String mIsPublic) {
        this.mIsPublic = mIsPublic;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getmGender() {
        return mGender;
    }

    public void setmGender(String mGender) {
        this.mGender = mGender;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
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

    public String getmLoveGender() {
        return mLoveGender;
    }

    public void setmLoveGender(String mLoveGender) {
        this.mLoveGender = mLoveGender;
    }

    public String getmLoveAvatar() {
        return mLoveAvatar;
    }

    public void setmLoveAvatar(String mLoveAvatar) {
        this.mLoveAvatar = mLoveAvatar;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public String getmCommentTimes() {
        return mCommentTimes;
    }

    public void setmCommentTimes(String mCommentTimes) {
        this.mCommentTimes = mCommentTimes;
    }

    public String getmLikeTimes() {
        return mLikeTimes;
    }

    public void setmLikeTimes(String mLikeTimes) {
        this.mLikeTimes = mLikeTimes;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this entity. The setter replaces
     * the list object itself.
     */
    public List<String> getmImageLists() {
        return mImageLists;
    }

    public void setmImageLists(ArrayList<String> mImageLists) {
        this.mImageLists = mImageLists;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmLiked() {
        return mLiked;
    }

    public void setmLiked(String mLiked) {
        this.mLiked = mLiked;
    }

    public ContentEntity getmContentEntity() {
        return mContentEntity;
    }

    public void setmContentEntity(ContentEntity mContentEntity) {
        this.mContentEntity = mContentEntity;
    }


    /**
     * Lists every field except mImageUrlEntity; mContentEntity prints through its own toString.
     */
    @Override
    public String toString() {
        return "LoveEntity [mIsCheck=" + mIsCheck + ", mTimelineId=" + mTimelineId + ", mInsertTime=" + mInsertTime
                + ", mIsSecret=" + mIsSecret + ", mIsPublic=" + mIsPublic + ", mType=" + mType + ", mUserId="
                + mUserId + ", mNickName=" + mNickName + ", mGender=" + mGender + ", mAvatar=" + mAvatar
                + ", mLoveUserId=" + mLoveUserId + ", mLoveNickName=" + mLoveNickName + ", mLoveGender=" + mLoveGender
                + ", mLoveAvatar=" + mLoveAvatar + ", mContent=" + mContent + ", mCommentTimes=" + mCommentTimes
                + ", mLikeTimes=" + mLikeTimes + ", mImageLists=" + mImageLists + ", mStatus=" + mStatus + ", mLiked="
                + mLiked + ", mContentEntity=" + mContentEntity + "]";
    }

    /**
     * Reads the response as an object, descends into data and then its list array, and builds one
     * entity per array element. Null or empty input, a response without data or list, or a
     * JSONException before the loop all yield an empty list rather than null.
     */
    @SuppressWarnings("static-access")
    public static ArrayList<LoveEntity> parseInfo(String jsonString) {
        ArrayList<LoveEntity> infos = new ArrayList<LoveEntity>();
        boolean bIsEmpty = com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jsonString);
        JSONObject jObject;
        try {
            if (!bIsEmpty) {
                jObject = new JSONObject(jsonString);
                // This is a substring test on the raw text, so "data" anywhere, even inside a
                // value, passes. If the key data does not then hold an object, getJSONObject
                // throws and the catch returns the empty list.
                if (jsonString.contains("data")) {
                    jObject = jObject.getJSONObject("data");
                    // The same substring test is applied to the data object's text. A list key
                    // holding something other than an array makes getJSONArray throw into the
                    // catch.
                    if (jObject.toString().contains("list")) {
                        JSONArray jArray = jObject.getJSONArray("list");
                        // The loop runs only when this check reports the array as non-empty.
                        if (!com.telnelio.pro.utils.DataUtils.isJsonArrayEmpty(jArray)) {
                            for (int i = 0; i < jArray.length(); i++) {
                                LoveEntity entity = new LoveEntity();
                                // With an empty or absent type neither mContent nor mContentEntity
                                // is set, yet the entity is still added to the result.
                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("type"))) {
                                    entity.mType = jArray.optJSONObject(i).optString("type");
                                    // Types "2" and "3" read content as a nested object through
                                    // ContentEntity.parseContent, as does "4" below; "1" and any
                                    // other type keep it as text. For example, type "5" with
                                    // content "hello" gives mContent "hello" and a null
                                    // mContentEntity.
                                    if ("2".equals(entity.mType) || "3".equals(entity.mType)) {
                                        // These types expect content to be a JSON object, since
                                        // parseContent reads keys from the object it is handed.
                                        entity.mContentEntity = ContentEntity.parseContent(jArray.optJSONObject(i)
                                                .optJSONObject("content"));
                                    } else if ("1".equals(entity.mType)) {
                                        entity.mContent = jArray.optJSONObject(i).optString("content");
                                    } else if ("4".equals(entity.mType)) {
                                        entity.mContentEntity = ContentEntity.parseContent(jArray.optJSONObject(i)
                                                .optJSONObject("content"));
                                    } else if ("3".equals(entity.mType)) {
                                        entity.mContentEntity = ContentEntity.parseContent(jArray.optJSONObject(i)
                                                .optJSONObject("content"));
                                    } else {
                                        entity.mContent = jArray.optJSONObject(i).optString("content");
                                    }
                                }

                                // Status stays null when absent or empty, unlike the fields below,
                                // which become empty strings.
                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("status"))) {
                                    entity.mStatus = jArray.optJSONObject(i).optString("status");
                                }

                                // This is the LiteOrm primary key; an entry without timelineId
                                // gets an empty key.
                                entity.mTimelineId = jArray.optJSONObject(i).optString("timelineId");
                                entity.mInsertTime = jArray.optJSONObject(i).optString("insertTime");
                                entity.mIsSecret = jArray.optJSONObject(i).optString("isSecret");
                                entity.mUserId = jArray.optJSONObject(i).optString("userId");
                                entity.mIsPublic = jArray.optJSONObject(i).optString("isPublic");

                                entity.mNickName = jArray.optJSONObject(i).optString("nickName");
                                // optString already yields an empty string for a missing key, so
                                // liked is never null here.
                                entity.mLiked = jArray.optJSONObject(i).optString("liked") == null ? "" : jArray
                                        .optJSONObject(i).optString("liked");
                                entity.mGender = jArray.optJSONObject(i).optString("gender");
                                entity.mAvatar = jArray.optJSONObject(i).optString("avatar");

                                entity.mLoveUserId = jArray.optJSONObject(i).optString("loveUserId");
                                entity.mLoveNickName = jArray.optJSONObject(i).optString("loveNickName");
                                entity.mLoveGender = jArray.optJSONObject(i).optString("loveGender");
                                entity.mLoveAvatar = jArray.optJSONObject(i).optString("loveAvatar");

                                // Counts are stored as the text the server sent; convert them
                                // before doing arithmetic.
                                entity.mCommentTimes = jArray.optJSONObject(i).optString("commentTimes");
                                entity.mLikeTimes = jArray.optJSONObject(i).optString("likeTimes");

                                // The whole entry object is passed, not a nested one. No other
                                // parser sets mImageUrlEntity.
                                entity.mImageUrlEntity = ImageUrlEntity.parseImageUrl(jArray.optJSONObject(i));

                                // Image keys are tried in order from img1 to img9 and empty ones
                                // are skipped, so list positions do not match key numbers. With
                                // only img2 and img5 set, img2 lands at index 0 and img5 at index
                                // 1.
                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img1"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img1"));
                                }

                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img2"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img2"));
                                }

                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img3"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img3"));
                                }

                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img4"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img4"));
                                }

                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img5"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img5"));
                                }
                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img6"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img6"));
                                }
                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img7"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img7"));
                                }
                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img8"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img8"));
                                }
                                if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jArray.optJSONObject(i).optString("img9"))) {
                                    entity.mImageLists.add(jArray.optJSONObject(i).optString("img9"));
                                }

                                // One entity is added per array element, whatever its type or
                                // status.
                                infos.add(entity);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // The exception is only printed. Whatever infos holds is returned, so the caller sees
            // an empty list rather than an error.
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Reads the single object at data.timeline. Returns null for null or empty input, for a
     * missing data or timeline object, or for any other JSONException. Unlike parseInfo, it leaves
     * mType, mStatus, mIsPublic, mLiked, mContentEntity and mImageUrlEntity null and always stores
     * content as text.
     */
    public static LoveEntity parseSigle(String jsonString) {
        LoveEntity loveEntity = null;
        boolean isEmpty = com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jsonString);
        JSONObject jObject;
        try {
            if (!isEmpty) {
                jObject = new JSONObject(jsonString);
                // getJSONObject throws instead of returning null when the key is missing or not an
                // object, so both lookups end in the catch with loveEntity still null.
                jObject = jObject.getJSONObject("data");
                JSONObject jObject2 = jObject.getJSONObject("timeline");
                if (jObject2 != null) {
                    loveEntity = new LoveEntity();
                    // Each field uses the same optString form, so absent keys give empty strings
                    // rather than null.
                    loveEntity.mTimelineId = jObject2.optString("timelineId") == null ? "" : jObject2
                            .optString("timelineId");
                    loveEntity.mInsertTime = jObject2.optString("insertTime") == null ? "" : jObject2
                            .optString("insertTime");
                    loveEntity.mIsSecret = jObject2.optString("isSecret") == null ? "" : jObject2
                            .optString("isSecret");
                    loveEntity.mUserId = jObject2.optString("userId") == null ? "" : jObject2.optString("userId");

                    loveEntity.mNickName = jObject2.optString("nickName") == null ? "" : jObject2
                            .optString("nickName");
                    loveEntity.mGender = jObject2.optString("gender") == null ? "" : jObject2.optString("gender");
                    loveEntity.mAvatar = jObject2.optString("avatar") == null ? "" : jObject2.optString("avatar");

                    loveEntity.mLoveUserId = jObject2.optString("loveUserId") == null ? "" : jObject2
                            .optString("loveUserId");
                    loveEntity.mLoveNickName = jObject2.optString("loveNickName") == null ? "" : jObject2
                            .optString("loveNickName");
                    loveEntity.mLoveGender = jObject2.optString("loveGender") == null ? "" : jObject2
                            .optString("loveGender");
                    loveEntity.mLoveAvatar = jObject2.optString("loveAvatar") == null ? "" : jObject2
                            .optString("loveAvatar");

                    loveEntity.mContent = jObject2.optString("content") == null ? "" : jObject2.optString("content");
                    loveEntity.mCommentTimes = jObject2.optString("commentTimes") == null ? "" : jObject2
                            .optString("commentTimes");
                    loveEntity.mLikeTimes = jObject2.optString("likeTimes") == null ? "" : jObject2
                            .optString("likeTimes");
                    // Images are appended as in parseInfo: keys img1 to img9 in order, with empty
                    // values skipped.
                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img1"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img1"));
                    }

                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img2"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img2"));
                    }

                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img3"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img3"));
                    }

                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img4"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img4"));
                    }

                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img5"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img5"));
                    }
                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img6"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img6"));
                    }
                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img7"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img7"));
                    }
                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img8"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img8"));
                    }
                    if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img9"))) {
                        loveEntity.mImageLists.add(jObject2.optString("img9"));
                    }
                }
            }
        } catch (JSONException e) {
            // The exception is only printed; the null result tells the caller that nothing was
            // parsed.
            e.printStackTrace();
        }
        return loveEntity;
    }

    /**
     * Builds an entity from an object the caller has already extracted, and the argument must be
     * non-null. It reads the same keys as parseSigle plus liked and throws no JSONException,
     * because only opt getters are used. It always returns a new entity, with empty strings for
     * absent keys.
     */
    public static LoveEntity parseSigleObject(JSONObject jObject2) {
        LoveEntity loveEntity = new LoveEntity();
        loveEntity.mTimelineId = jObject2.optString("timelineId") == null ? "" : jObject2
                .optString("timelineId");
        loveEntity.mInsertTime = jObject2.optString("insertTime") == null ? "" : jObject2
                .optString("insertTime");
        loveEntity.mIsSecret = jObject2.optString("isSecret") == null ? "" : jObject2
                .optString("isSecret");
        loveEntity.mUserId = jObject2.optString("userId") == null ? "" : jObject2.optString("userId");

        loveEntity.mNickName = jObject2.optString("nickName") == null ? "" : jObject2.optString("nickName");
        loveEntity.mGender = jObject2.optString("gender") == null ? "" : jObject2.optString("gender");
        loveEntity.mAvatar = jObject2.optString("avatar") == null ? "" : jObject2.optString("avatar");

        loveEntity.mLoveUserId = jObject2.optString("loveUserId") == null ? "" : jObject2
                .optString("loveUserId");
        loveEntity.mLoveNickName = jObject2.optString("loveNickName") == null ? "" : jObject2
                .optString("loveNickName");
        loveEntity.mLoveGender = jObject2.optString("loveGender") == null ? "" : jObject2
                .optString("loveGender");
        loveEntity.mLoveAvatar = jObject2.optString("loveAvatar") == null ? "" : jObject2
                .optString("loveAvatar");

        // Content is always kept as text here; a nested object arrives as its JSON text and
        // mContentEntity stays null.
        loveEntity.mContent = jObject2.optString("content") == null ? "" : jObject2.optString("content");
        loveEntity.mCommentTimes = jObject2.optString("commentTimes") == null ? "" : jObject2
                .optString("commentTimes");
        loveEntity.mLikeTimes = jObject2.optString("likeTimes") == null ? "" : jObject2
                .optString("likeTimes");
        // Unlike parseSigle, this parser reads liked.
        loveEntity.mLiked = jObject2.optString("liked") == null ? "" : jObject2.optString("liked");
        // This is the same ordered pass from img1 to img9. If only img3 is set, the result is a
        // one-element list holding it.
        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img1"))) {
            loveEntity.mImageLists.add(jObject2.optString("img1"));
        }

        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img2"))) {
            loveEntity.mImageLists.add(jObject2.optString("img2"));
        }

        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img3"))) {
            loveEntity.mImageLists.add(jObject2.optString("img3"));
        }

        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img4"))) {
            loveEntity.mImageLists.add(jObject2.optString("img4"));
        }

        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img5"))) {
            loveEntity.mImageLists.add(jObject2.optString("img5"));
        }
        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img6"))) {
            loveEntity.mImageLists.add(jObject2.optString("img6"));
        }
        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img7"))) {
            loveEntity.mImageLists.add(jObject2.optString("img7"));
        }
        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img8"))) {
            loveEntity.mImageLists.add(jObject2.optString("img8"));
        }
        if (!com.telnelio.pro.utils.DataUtils.isNullOrEmpty(jObject2.optString("img9"))) {
            loveEntity.mImageLists.add(jObject2.optString("img9"));
        }
        // mType, mStatus, mIsPublic, mContentEntity and mImageUrlEntity are left null on the
        // returned entity.
        return loveEntity;
    }
}
