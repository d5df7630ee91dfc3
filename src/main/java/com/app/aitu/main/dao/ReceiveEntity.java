/*
 * Turns a pushed message's JSON text into a holder for its message, its raw uri, a type code kept
 * as a string and an optional id, so a caller can choose where to go. parseReceiveEntity cuts the
 * uri at '=' and compares the part before the first '=' with a fixed set of prefixes. A match sets
 * type and, for the prefixes ending in "?id", takes the text after that '=' as id.
 */
package com.app.aitu.main.dao;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;

public class ReceiveEntity implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	private String message;
	private String uri;
	
	/**
	 * Stays null unless the matched prefix ends in "?id".
	 */
	private String id;
	/**
	 * Also stays "0" when the uri is empty, matches no prefix, or the JSON cannot be parsed.
	 */
	private String type = "0";//type为0表示没有uri，为1代表public，为2代表reply，为3代表private，为4代表anniv,为5代表系统消息,为6代表insurance, 为7代表路径, 为8代表绑定情侣

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
	
	
	@Override
	public String toString() {
		return "ReceiveEntity [message=" + message + ", uri=" + uri + ", id="
				+ id + ", type=" + type + "]";
	}

	public static ReceiveEntity parseReceiveEntity(String mJson){
		ReceiveEntity mReceiveEntity=new ReceiveEntity();
		try {
			JSONObject mObject = new JSONObject(mJson);
			// optString gives "" for a missing key, so after a successful parse message and uri
			// are empty text rather than null.
			mReceiveEntity.message=mObject.optString("message");
			mReceiveEntity.uri=mObject.optString("uri");
			
			String urlStr=mObject.optString("uri");
			
			if (!DataUtils.isNullOrEmpty(urlStr)) {
				String[] split = urlStr.split("=");
				String splitStr=split[0];
				
				//切分的目的，加页面的跳转做切分
				AppLog.error("打印切分之后的字符串", splitStr);
				
				// These checks are separate ifs, not else-if chains, but the prefixes are all
				// different, so at most one matches. The four public prefixes share type "1".
				if ("aitu://public_add?id".equals(splitStr)) {//公有圈点赞
					mReceiveEntity.type="1";
					mReceiveEntity.id=split[1];
				}
				if ("aitu://public_at?id".equals(splitStr)) {//公有圈@
					mReceiveEntity.type="1";
					mReceiveEntity.id=split[1];
				}
				if ("aitu://public_comment?id".equals(splitStr)) {//公有圈评论
					mReceiveEntity.type="1";
					mReceiveEntity.id=split[1];
				}
				if ("aitu://public_like?id".equals(splitStr)) {//公有圈喜欢
					mReceiveEntity.type="1";
					mReceiveEntity.id=split[1];
				}
				if ("aitu://public_reply?id".equals(splitStr)) {//公有圈回复
					mReceiveEntity.type="2";
					mReceiveEntity.id=split[1];
				}
				if ("aitu://private_add?id".equals(splitStr)) {//私有圈评论
					mReceiveEntity.type="3";
					mReceiveEntity.id=split[1];
				}
				if ("aitu://private_detail?id".equals(splitStr)) {//私有圈点赞
					mReceiveEntity.type="3";
					mReceiveEntity.id=split[1];
				}
				if ("aitu://anniversary?id".equals(splitStr)) {//记念日
					mReceiveEntity.type="4";
					mReceiveEntity.id=split[1];
				}
				
				// This match sets no id, so id stays null.
				if ("aitu://private".equals(splitStr)) {//私有圈没有id
					mReceiveEntity.type="3";
				}
				if ("aitu://system?id".equals(splitStr)) {//系统消息
					mReceiveEntity.type="5";
					mReceiveEntity.id=split[1];
				}
				if ("aitu://insurance".equals(splitStr)) {//保险跳转
					mReceiveEntity.type="6";
					
				}
				// This compares against the whole fixed link, so it matches only when that link
				// contains no '='.
				if ("http://dwz.cn/1O2tbn".equals(splitStr)) {//链接跳转
					mReceiveEntity.type="7";
					
				}
				if ("aitu://bind_lover".equals(splitStr)) {//绑定
					mReceiveEntity.type="8";
					
				}
				
			}
			
			
			
		} catch (JSONException e) {
			// On malformed JSON the entity is returned with type "0" and every other field null.
			e.printStackTrace();
		}
		return mReceiveEntity;
	}
	
}
