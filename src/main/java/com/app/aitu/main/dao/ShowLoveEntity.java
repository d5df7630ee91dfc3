/*
 * Holds one timeline post linking a user to a second, paired user, stored by LiteOrm in the
 * "showLoveList" table and built from server JSON by three static parsers. parseInfo reads a
 * "data.list" array into many entries, parseSigle reads one "data.timeline" object from a raw
 * string, and parseSigleObject fills an entry from an already parsed object. The parsers do not
 * fill the same fields: only parseInfo sets the type, the public flag, the image URL entity and
 * structured content. Each parser gathers the keys img1 to img9 into the image list, in key order,
 * skipping empty values.
 */
package com.app.aitu.main.dao;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;
import com.litesuits.orm.db.annotation.Collection;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table("showLoveList")
public class ShowLoveEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The primary key is the timeline id under the column "_id"; because it is assigned by the
	 * caller rather than generated, an entity must have mTimelineId set before it is saved, and
	 * two entries with the same id share one row.
	 */
	@PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
	@Column("_id")
	private String mTimelineId;//	时间线Id
	private String mIsCheck;//	审核
	private String mInsertTime;//	创建时间
	private String mIsSecret;//	是否为机密
	private String mIsPublic;//	是否公开
	private String mType;//	时间线类型
	private String mUserId;//	用户Id
	private String mNickName;//	用户昵称
	private String mGender;//	用户性别
	private String mAvatar;//	用户头像
	private String mLoveUserId;//	牵绊用户Id
	private String mLoveNickName;//	牵绊用户昵称
	private String mLoveGender;//	牵绊用户性别
	private String mLoveAvatar;//	牵绊用户头像
	private String mContent;//	内容
	private String mCommentTimes;//	评论次数
	private String mLikeTimes;//	喜欢次数
	private String mLiked;//	当前用户是否喜欢
	/**
	 * Stored as a one-to-one relation by LiteOrm; only parseInfo fills it, from the whole list
	 * item.
	 */
	@Mapping(Mapping.Relation.OneToOne)
	private ImageUrlEntity mImageUrlEntity;//	图片链接
	/**
	 * Starts as an empty list so the parsers can append to it through the getter without a null
	 * check.
	 */
	@Collection
	private List<String> mImageLists=new ArrayList<String>();
	/**
	 * No parser in this class sets this field, so it stays null unless a caller sets it.
	 */
	private String mTime;
	/**
	 * Filled only by parseInfo and only for entries of type "4"; for other types the text goes
	 * into mContent instead.
	 */
	@Mapping(Mapping.Relation.OneToOne)
	private ContentEntity mContentEntity;
	
	

	public ContentEntity getmContentEntity() {
		return mContentEntity;
	}

	public void setmContentEntity(ContentEntity mContentEntity) {
		this.mContentEntity = mContentEntity;
	}

	public ImageUrlEntity getmImageUrlEntity() {
		return mImageUrlEntity;
	}

	public void setmImageUrlEntity(ImageUrlEntity mImageUrlEntity) {
		this.mImageUrlEntity = mImageUrlEntity;
	}

	public String getmIsCheck() {
		return mIsCheck;
	}

	public void setmIsCheck(String mIsCheck) {
		this.mIsCheck = mIsCheck;
	}

	public String getmLiked() {
		return mLiked;
	}

	public void setmLiked(String mLiked) {
		this.mLiked = mLiked;
	}

	public String getmIsPublic() {
		return mIsPublic;
	}

	public void setmIsPublic(String mIsPublic) {
		this.mIsPublic = mIsPublic;
	}

	public String getmTime() {
		return mTime;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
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
	 * Returns the list object itself, not a copy, so adding to the result changes this entity; the
	 * parsers rely on that to fill images.
	 */
	public List<String> getmImageLists() {
		return mImageLists;
	}

	/**
	 * Replaces the whole list; passing null leaves later calls to getmImageLists returning null.
	 */
	public void setmImageLists(List<String> mImageLists) {
		this.mImageLists = mImageLists;
	}

	/**
	 * Lists every field, including the two related entities, which are rendered with their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "ShowLoveEntity [mTimelineId=" + mTimelineId + ", mIsCheck="
				+ mIsCheck + ", mInsertTime=" + mInsertTime + ", mIsSecret="
				+ mIsSecret + ", mIsPublic=" + mIsPublic + ", mType=" + mType
				+ ", mUserId=" + mUserId + ", mNickName=" + mNickName
				+ ", mGender=" + mGender + ", mAvatar=" + mAvatar
				+ ", mLoveUserId=" + mLoveUserId + ", mLoveNickName="
				+ mLoveNickName + ", mLoveGender=" + mLoveGender
				+ ", mLoveAvatar=" + mLoveAvatar + ", mContent=" + mContent
				+ ", mCommentTimes=" + mCommentTimes + ", mLikeTimes="
				+ mLikeTimes + ", mImageLists=" + mImageLists + ", mTime="
				+ mTime + ", mLiked=" + mLiked + ", mContentEntity="
				+ mContentEntity + ", mImageUrlEntity=" + mImageUrlEntity
				+ "]";
	}

	

	

	
	/**
	 * Returns an empty list for null or empty input, when "data" or "data.list" is absent, or when
	 * the array is empty. If a JSONException is thrown partway, the entries already added are kept
	 * and returned. Example: a list of three items gives a list of three entities in the same
	 * order.
	 */
	public static ArrayList<ShowLoveEntity> parseInfo(String json){
		ArrayList<ShowLoveEntity> mShowLoveEntities=new ArrayList<ShowLoveEntity>();
		ShowLoveEntity mShowLoveEntity=null;
		// Checked before parsing so that empty input returns at once without building a
		// JSONObject.
		boolean isEmply =DataUtils.isNullOrEmpty(json);
		try {
			if (isEmply) {
				return mShowLoveEntities;
			}
			JSONObject object=new JSONObject(json);
			
			// getJSONObject throws a JSONException when "data" is missing or not an object; the
			// catch below then returns the still empty list.
			object=object.getJSONObject("data");
			JSONArray mArray=null;
			mArray=object.getJSONArray("list");
			// The empty check on the array decides the early return; without it the loop would
			// simply run zero times and give the same empty list.
			if (DataUtils.isJsonArrayEmpty(mArray)) {
				return mShowLoveEntities;
			}
			// Logs only the count of items, at error level.
			AppLog.error("list", ""+mArray.length());
			for (int i = 0; i < mArray.length(); i++) {
				mShowLoveEntity=new ShowLoveEntity();
				// The content field is read only when "type" is non-empty; an item with no type
				// keeps both mContent and mContentEntity null and mType unset.
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("type"))) {
					mShowLoveEntity.setmType(mArray.optJSONObject(i).optString("type"));
					// type "4" carries structured content as a JSON object
					if ("4".equals(mShowLoveEntity.getmType())) {
						mShowLoveEntity.setmContentEntity(ContentEntity.parseContent(mArray.optJSONObject(i).optJSONObject("content")));
					}else {
						// Every non-empty type other than "4", such as "1", reads "content" as a
						// plain string, which is an empty string when the key is absent.
						mShowLoveEntity.setmContent(mArray.optJSONObject(i).optString("content"));
					}
				}
				// optString yields an empty string for a missing key, so these fields end up as ""
				// rather than null when the server leaves them out.
				mShowLoveEntity.setmTimelineId(mArray.optJSONObject(i).optString("timelineId")) ;
				mShowLoveEntity.setmInsertTime(  mArray.optJSONObject(i).optString("insertTime") );
				mShowLoveEntity.setmIsSecret(  mArray.optJSONObject(i).optString("isSecret") );
				mShowLoveEntity.setmUserId(mArray.optJSONObject(i).optString("userId") );
				mShowLoveEntity.setmIsPublic( mArray.optJSONObject(i).optString("isPublic") );
				mShowLoveEntity.setmNickName(mArray.optJSONObject(i).optString("nickName"));
				// The liked flag is set here and in parseSigleObject but not in parseSigle.
				mShowLoveEntity.setmLiked(mArray.optJSONObject(i).optString("liked")==null?"":mArray.optJSONObject(i).optString("liked"));
				mShowLoveEntity.setmGender(mArray.optJSONObject(i).optString("gender")) ;
				mShowLoveEntity.setmAvatar( mArray.optJSONObject(i).optString("avatar") );
				mShowLoveEntity.setmLoveUserId(mArray.optJSONObject(i).optString("loveUserId") );

				mShowLoveEntity.setmLoveNickName(  mArray.optJSONObject(i).optString("loveNickName") );
				mShowLoveEntity.setmLoveGender( mArray.optJSONObject(i).optString("loveGender")  );
				mShowLoveEntity.setmLoveAvatar( mArray.optJSONObject(i).optString("loveAvatar"));
				mShowLoveEntity.setmCommentTimes(mArray.optJSONObject(i).optString("commentTimes"));
				mShowLoveEntity.setmLikeTimes(mArray.optJSONObject(i).optString("likeTimes"));
				// Passes the whole list item, not a nested object, so ImageUrlEntity reads its
				// keys straight from the item.
				mShowLoveEntity.setmImageUrlEntity(ImageUrlEntity.parseImageUrl(mArray.optJSONObject(i)));
				// The nine checks run in order and add only non-empty values, so gaps close up.
				// Example: img1 "a", img2 empty, img3 "c" gives the list [a, c], and the index in
				// the list no longer matches the key number.
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img1"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img1"));
				}
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img2"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img2"));
				}
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img3"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img3"));
				}
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img4"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img4"));
				}
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img5"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img5"));
				}
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img6"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img6"));
				}
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img7"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img7"));
				}
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img8"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img8"));
				}
				if (!DataUtils.isNullOrEmpty(mArray.optJSONObject(i).optString("img9"))) {
					mShowLoveEntity.getmImageLists().add(mArray.optJSONObject(i).optString("img9"));
				}
				// Added only after every field is set, so an exception thrown while reading an
				// item leaves that item out of the result.
				mShowLoveEntities.add(mShowLoveEntity);
			}
			
			
		} catch (JSONException e) {
			// Errors are printed and swallowed, so callers cannot tell malformed JSON from an
			// empty list.
			e.printStackTrace();
		}
		return mShowLoveEntities;
	}
	
	/**
	 * Returns null for null or empty input, or when "data" or "data.timeline" is missing, since
	 * getJSONObject then throws and the catch leaves the entity null. Unlike parseInfo, it sets
	 * neither type, public flag, liked flag, image URL entity nor structured content, and it
	 * always reads "content" as a plain string.
	 */
	public static ShowLoveEntity parseSigle(String json){
		ShowLoveEntity mShowLoveEntity=null;
		boolean isEmply =DataUtils.isNullOrEmpty(json);
		try {
			if (isEmply) {
				return mShowLoveEntity;
			}
			JSONObject object=new JSONObject(json);
			// Both steps must succeed in this order; the outer object is replaced by "data", then
			// by its "timeline".
			object=object.getJSONObject("data");
			object=object.getJSONObject("timeline");
			if (null!=object) {
				// The entity is created only once "data.timeline" has been reached, which is why a
				// failed lookup above yields null rather than an empty entity.
				mShowLoveEntity=new ShowLoveEntity();
				// Each missing key becomes an empty string, so every field read here is non-null
				// after a successful parse.
				mShowLoveEntity.setmTimelineId(object.optString("timelineId")==null?"":object.optString("timelineId")) ;
				mShowLoveEntity.setmInsertTime(  object.optString("insertTime")==null?"":object.optString("insertTime") );
				mShowLoveEntity.setmIsSecret(  object.optString("isSecret")==null?"":object.optString("isSecret")  );
				mShowLoveEntity.setmUserId(object.optString("userId")==null?"":object.optString("userId") );
				mShowLoveEntity.setmNickName( object.optString("nickName")==null?"":object.optString("nickName")  );
				mShowLoveEntity.setmGender(object.optString("gender") ==null?"":object.optString("gender") );
				mShowLoveEntity.setmAvatar( object.optString("avatar") ==null?"":object.optString("avatar"));
				mShowLoveEntity.setmLoveUserId(object.optString("loveUserId")==null?"":object.optString("loveUserId") );

				mShowLoveEntity.setmLoveNickName(  object.optString("loveNickName")==null?"":object.optString("loveNickName") );

				mShowLoveEntity.setmLoveGender( object.optString("loveGender") ==null?"":object.optString("loveGender") );
				mShowLoveEntity.setmLoveAvatar( object.optString("loveAvatar")==null?"":object.optString("loveAvatar"));
				mShowLoveEntity.setmContent(object.optString("content")==null?"":object.optString("content"));
				mShowLoveEntity.setmCommentTimes(object.optString("commentTimes")==null?"":object.optString("commentTimes"));
				mShowLoveEntity.setmLikeTimes(object.optString("likeTimes")==null?"":object.optString("likeTimes"));
				// Same img1 to img9 gathering as in parseInfo, keeping key order and skipping
				// empty values.
				if (!DataUtils.isNullOrEmpty(object.optString("img1"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img1"));
				}
				if (!DataUtils.isNullOrEmpty(object.optString("img2"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img2"));
				}
				if (!DataUtils.isNullOrEmpty(object.optString("img3"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img3"));
				}
				if (!DataUtils.isNullOrEmpty(object.optString("img4"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img4"));
				}
				if (!DataUtils.isNullOrEmpty(object.optString("img5"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img5"));
				}
				if (!DataUtils.isNullOrEmpty(object.optString("img6"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img6"));
				}
				if (!DataUtils.isNullOrEmpty(object.optString("img7"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img7"));
				}
				if (!DataUtils.isNullOrEmpty(object.optString("img8"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img8"));
				}
				if (!DataUtils.isNullOrEmpty(object.optString("img9"))) {
					mShowLoveEntity.getmImageLists().add(object.optString("img9"));
				}
			}
			
		} catch (JSONException e) {
			// A JSONException leaves the method returning whatever is in mShowLoveEntity, which is
			// null when the failure happened before the entity was created.
			e.printStackTrace();
		}
		return mShowLoveEntity;
	}
	
	
	/**
	 * Fills an entity from an object the caller has already parsed and unwrapped, with no "data"
	 * wrapper. It has no try block and needs a non-null object; the optString reads used here do
	 * not throw for missing keys, so a missing key becomes "" instead. Type, public flag and the
	 * two related entities are not set.
	 */
	public static ShowLoveEntity parseSigleObject(JSONObject object){
		ShowLoveEntity mShowLoveEntity=new ShowLoveEntity();
			// Every field read here becomes an empty string when its key is missing, so it is
			// never null.
			mShowLoveEntity.setmTimelineId(object.optString("timelineId")==null?"":object.optString("timelineId")) ;
			mShowLoveEntity.setmInsertTime(  object.optString("insertTime")==null?"":object.optString("insertTime") );
			mShowLoveEntity.setmIsSecret(  object.optString("isSecret")==null?"":object.optString("isSecret")  );
			mShowLoveEntity.setmUserId(object.optString("userId")==null?"":object.optString("userId") );
			mShowLoveEntity.setmNickName( object.optString("nickName")==null?"":object.optString("nickName")  );
			mShowLoveEntity.setmGender(object.optString("gender") ==null?"":object.optString("gender") );
			mShowLoveEntity.setmAvatar( object.optString("avatar") ==null?"":object.optString("avatar"));
			mShowLoveEntity.setmLoveUserId(object.optString("loveUserId")==null?"":object.optString("loveUserId") );

			mShowLoveEntity.setmLoveNickName(  object.optString("loveNickName")==null?"":object.optString("loveNickName") );

			mShowLoveEntity.setmLoveGender( object.optString("loveGender") ==null?"":object.optString("loveGender") );
			mShowLoveEntity.setmLoveAvatar( object.optString("loveAvatar")==null?"":object.optString("loveAvatar"));
			mShowLoveEntity.setmContent(object.optString("content")==null?"":object.optString("content"));
			mShowLoveEntity.setmCommentTimes(object.optString("commentTimes")==null?"":object.optString("commentTimes"));
			mShowLoveEntity.setmLikeTimes(object.optString("likeTimes")==null?"":object.optString("likeTimes"));
			// Unlike parseSigle, this reads the liked flag, so objects parsed here carry it.
			mShowLoveEntity.setmLiked(object.optString("liked")==null?"":object.optString("liked"));
			// Images are gathered from img1 to img9 as in the other parsers, keeping key order and
			// closing gaps.
			if (!DataUtils.isNullOrEmpty(object.optString("img1"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img1"));
			}
			if (!DataUtils.isNullOrEmpty(object.optString("img2"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img2"));
			}
			if (!DataUtils.isNullOrEmpty(object.optString("img3"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img3"));
			}
			if (!DataUtils.isNullOrEmpty(object.optString("img4"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img4"));
			}
			if (!DataUtils.isNullOrEmpty(object.optString("img5"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img5"));
			}
			if (!DataUtils.isNullOrEmpty(object.optString("img6"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img6"));
			}
			if (!DataUtils.isNullOrEmpty(object.optString("img7"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img7"));
			}
			if (!DataUtils.isNullOrEmpty(object.optString("img8"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img8"));
			}
			if (!DataUtils.isNullOrEmpty(object.optString("img9"))) {
				mShowLoveEntity.getmImageLists().add(object.optString("img9"));
			}
		
		// Always returns a new entity, even when the object has none of the expected keys; in that
		// case its string fields are empty and its image list is empty.
		return mShowLoveEntity;
	}
}
