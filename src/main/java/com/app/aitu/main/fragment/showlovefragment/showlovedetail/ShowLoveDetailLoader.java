/*
 * Sends network requests and turns each outcome into an event dispatched on this loader. Each load
 * method builds a URL with ApiUrlBuilder, logs it, and sends a GET through NetworkUtils with an
 * empty map, a parser and that operation's listener pair. On success the listener dispatches the
 * operation's plain type name with the parsed entity; on failure it dispatches the Error name with
 * that name as data.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.ShowLoveDetailEntity;
import com.app.aitu.main.dao.ShowLoveDetailParser;

import java.util.HashMap;
import java.util.Map;

public class ShowLoveDetailLoader extends EventDispatcher{

	/**
	 * Single process-wide instance, created lazily on the first getInstance call.
	 */
	private static ShowLoveDetailLoader instance;
	private ShowLoveDetailLoader(Context context) {
		// Only the application context is kept, so the long-lived singleton does not hold on to
		// the Activity or other context it was created from.
		this.context = context.getApplicationContext();
	}
	public static ShowLoveDetailLoader getInstance(Context context) {
		// The context argument matters only on the first call; later calls return the existing
		// instance whatever context they pass.
		if (instance == null) {
			instance = new ShowLoveDetailLoader(context);
		}
		return instance;
	}
	
	private Context context;
	public final static String getJsonString = "Get_JsonString";
	public final static String getJsonStringError = "Get_JsonString_Error";
	
	public final static String ctJsonString = "ct_JsonString";
	public final static String ctJsonStringError = "ct_JsonString_Error";
	
	/**
	 * This pair is shared by loadSpData and loadSpDetail, so a subscriber cannot tell from the
	 * event type alone which of the two requests it belongs to.
	 */
	public final static String spJsonString = "sp_JsonString";
	public final static String spJsonStringError = "sp_JsonString_Error";
	
	public final static String dJsonString = "d_JsonString";
	public final static String dJsonStringError = "d_JsonString_Error";
	
	public final static String supJsonString = "sup_JsonString";
	public final static String supJsonStringError = "sup_JsonString_Error";
	
	private  Listener<ShowLoveDetailEntity> createGetListener(){
		return new GetResponseListener(this);
    }
    
    /**
     * Error listeners are created once per loader as field initializers, which run before the
     * constructor body, so they capture this before context is assigned. They only store the
     * reference and never read context, so that order does not matter to them.
     */
    private  ErrorListener getErrorListener = new GetErrorListener(this);
    public void loadGetData(String url,long detailId ) {
		 Map<String, Object> map = new HashMap<String, Object>();
		 
		 // detailId becomes decimal text by concatenation, e.g. 42 becomes "42".
		 String finallurl = ApiUrlBuilder.buildPublicDetailUrl(context,url, detailId + "");
		 AppLog.error("打印最後的Url", finallurl + "--------------------");
		 // The map stays empty; every load method here sends a GET with the same false flag and
		 // the same trailing "getInitData" string, differing only in URL, parser and listeners.
		 NetworkUtils.sendMapRequest(finallurl, Method.GET, map, createGetListener(), getErrorListener, false,new ShowLoveDetailParser(), "getInitData");
	}
    
    private  ErrorListener spErrorListener = new SpErrorListener(this);
    
    public void loadSpData(String url,long detailId ) {
		 Map<String, Object> map = new HashMap<String, Object>();
		 // Uses the same URL builder and fixed "2" argument as loadSupData, but the id arrives as
		 // a long and goes through AppUtils.longToString, and results come back as sp events
		 // instead of sup events.
		 String finalurl = ApiUrlBuilder.buildTimelineCommentDeleteUrl(context, url, AppUtils.longToString(detailId),"2");
		 AppLog.error("打印最後的Url", finalurl + "--------------------");
		 NetworkUtils.sendMapRequest(finalurl, Method.GET, map, createSpListener(), spErrorListener, false,new InfoParser(), "getInitData");
	}
   private  Listener<InfoEntity> createSpListener(){
	return new SpResponseListener(this);
    }
   
   
   private  ErrorListener spFallbackErrorListener = new SpFallbackErrorListener(this);
   
   public void loadSpDetail(String mUrl, long id, String category, String type,
			String semantic, String timestamp) {
	   Map<String, Object> map = new HashMap<String, Object>();
	   // Builds the URL exactly as loadCtDetail does; only the listeners differ, so success
	   // arrives as spJsonString and failure as spJsonStringError rather than as the ct pair.
	   String finalurl = ApiUrlBuilder.buildCommentAddUrl(context, mUrl, id + "", category, type, semantic, timestamp);
	   AppLog.error("打印最後的Url", finalurl + "--------------------");
	   NetworkUtils.sendMapRequest(finalurl, Method.GET, map, createSpDetailListener(), spFallbackErrorListener, false,new InfoParser(), "getInitData");
   }
   
   private  Listener<InfoEntity> createSpDetailListener(){
	       return new SpSecondResponseListener(this);
	    }
   
   private  ErrorListener ctErrorListener = new CtErrorListener(this);
   
   public void loadCtDetail(String mUrl, long id, String category, String type,
			String semantic, String timestamp) {
	   Map<String, Object> map = new HashMap<String, Object>();
	   String finalurl = ApiUrlBuilder.buildCommentAddUrl(context, mUrl, id + "", category, type, semantic, timestamp);
	   AppLog.error("打印最後的Url", finalurl + "--------------------");
	   NetworkUtils.sendMapRequest(finalurl, Method.GET, map, createCtListener(), ctErrorListener, false,new InfoParser(), "getInitData");
   }
   
   private  Listener<InfoEntity> createCtListener(){
	       return new CtResponseListener(this);
	    }
   
   
   private  ErrorListener dErrorListener = new DErrorListener(this);
   
   public void loadDData(final String url,String refid) {
		 Map<String, Object> map = new HashMap<String, Object>();
		 String finalurl = ApiUrlBuilder.buildCommentDeleteUrl(context,url, refid);
		 AppLog.error("打印最後的Url", finalurl + "--------------------");
		 NetworkUtils.sendMapRequest(finalurl, Method.GET, map, createDListener(), dErrorListener, false,new InfoParser(), "getInitData");
	 }

   private  Listener<InfoEntity> createDListener(){
	       return new DResponseListener(this);
	    }
   
   
   
   
   private  ErrorListener supErrorListener = new SupErrorListener(this);
   
   public void loadSupData(String url,String refid) {
		 Map<String, Object> map = new HashMap<String, Object>();
		 // Takes refid as a String, so no number conversion happens here, unlike loadSpData.
		 String finalurl = ApiUrlBuilder.buildTimelineCommentDeleteUrl(context, url, refid,"2");
		 AppLog.error("打印最後的Url", finalurl + "--------------------");
		 NetworkUtils.sendMapRequest(finalurl, Method.GET, map, createSupListener(), supErrorListener, false,new InfoParser(), "getInitData");
	}
  private  Listener<InfoEntity> createSupListener(){
	       return new SupResponseListener(this);
	    }
   
    
}
