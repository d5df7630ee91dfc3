/*
 * Collects the detail response for one timeline post: the status code and msg, the post itself as
 * a ShowLoveEntity, optional share data as a BillShareEntity, and the post's comments. parseDetail
 * fills these from the raw response text in that order. ShowLoveDetailParser calls it for
 * non-empty responses.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

/**
 * @ClassName:ShowLoveDetailEntity
 * @Description: 对象详情，包含code、msg、一个ShowLoveEntity对象、分享信息
 *               以及一个ShowLoveCommentEntity的list集合
 */
public class ShowLoveDetailEntity {

    private String code;
    private String msg;


    private ShowLoveEntity showLoveEntity;


    /**
     * Starts as an empty list, so parseDetail can append to it directly and a response without
     * comments still reads as empty. The getter returns this same list object, and the setter
     * replaces it.
     */
    private List<ShowLoveCommentEntity> showLoveCommentEntities = new ArrayList<ShowLoveCommentEntity>();
    private BillShareEntity shareEntity;


    public ShowLoveEntity getShowLoveEntity() {
        return showLoveEntity;
    }

    public void setShowLoveEntity(ShowLoveEntity showLoveEntity) {
        this.showLoveEntity = showLoveEntity;
    }

    public BillShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(BillShareEntity shareEntity) {
        this.shareEntity = shareEntity;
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

    @Override
    public String toString() {
        return "ShowLoveDetailEntity [code=" + code + ", msg=" + msg
                + ", mShowLoveEntity=" + showLoveEntity
                + ", mShowLoveCommentEntities=" + showLoveCommentEntities
                + ", mShareEntity=" + shareEntity + "]";
    }



    public List<ShowLoveCommentEntity> getShowLoveCommentEntities() {
        return showLoveCommentEntities;
    }

    public void setShowLoveCommentEntities(
            List<ShowLoveCommentEntity> showLoveCommentEntities) {
        this.showLoveCommentEntities = showLoveCommentEntities;
    }

    /**
     * @ClassName:parseDetail
     * @Description: 解析整个Entity
     */
    public static ShowLoveDetailEntity parseDetail(String jsons) {
        // Created first so the JSONException path still returns an entity, carrying whatever code
        // and msg were read before the failure.
        ShowLoveDetailEntity detailEntity = new ShowLoveDetailEntity();
        try {
            JSONObject json = new JSONObject(jsons);
            detailEntity.code = json.optString("code");
            detailEntity.msg = json.optString("msg");
            // This is a plain substring test on the raw text, so "data" appearing anywhere, for
            // example inside msg, passes it. getJSONObject then throws when there is no data
            // object, and the catch returns the entity with only code and msg set.
            if (jsons.contains("data")) {
                JSONObject jsonObject = json.getJSONObject("data");
                // getJSONObject throws when timeline is missing, and that also skips the share and
                // comment parsing below.
                JSONObject timeline = jsonObject.getJSONObject("timeline");
                if (timeline != null) {
                    detailEntity.showLoveEntity = ShowLoveEntity
                            .parseSigleObject(timeline);
                }
                // Share data is optional: optJSONObject returns null when it is absent, and
                // shareEntity stays null.
                JSONObject share = jsonObject.optJSONObject("share");
                if (share != null)
                    detailEntity.shareEntity = BillShareEntity.parseShare(share);
                JSONArray comment = jsonObject.optJSONArray("comment");
                // Each comment goes through ShowLoveCommentEntity.parseComment in array order, so
                // it carries reply fields but no timelineId or isRead. An element that is not an
                // object makes getJSONObject throw, which ends the loop but keeps the comments
                // already added.
                if (!DataUtils.isJsonArrayEmpty(comment)) {
                    for (int i = 0; i < comment.length(); i++) {
                        detailEntity.showLoveCommentEntities.add(ShowLoveCommentEntity
                                .parseComment(comment.getJSONObject(i)));
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailEntity;
    }

}
