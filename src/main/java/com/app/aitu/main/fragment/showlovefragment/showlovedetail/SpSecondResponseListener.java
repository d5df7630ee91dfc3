/*
 * Relays the InfoEntity parsed for a successful loadSpDetail request to the loader, logging it and
 * dispatching it as spJsonString data.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.Listener;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class SpSecondResponseListener implements Listener<InfoEntity>{

final ShowLoveDetailLoader loader;
		
 SpSecondResponseListener(ShowLoveDetailLoader loader){
		     this.loader = loader;
		    }

	 @Override
	 public void onResponse(InfoEntity t) {
			deliverResponse((InfoEntity) t);;
		}
	 public void deliverResponse(InfoEntity response) {
	        AppLog.error("onResponse", response.toString() + "--------------------");
	        // SpResponseListener uses this same type, so successes of loadSpData and loadSpDetail
	        // are dispatched under one name.
	        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.spJsonString);
			event.setData(response);
			loader.dispatch(event);
		 }
	}
