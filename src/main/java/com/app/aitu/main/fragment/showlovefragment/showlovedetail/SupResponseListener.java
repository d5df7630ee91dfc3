/*
 * Relays the InfoEntity parsed for a successful loadSupData request to the loader as a
 * supJsonString event carrying the entity, after logging its toString.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.Listener;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class SupResponseListener implements Listener<InfoEntity>{

final ShowLoveDetailLoader loader;
		
SupResponseListener(ShowLoveDetailLoader loader){
		     this.loader = loader;
		    }

	 @Override
	 public void onResponse(InfoEntity t) {
			deliverResponse((InfoEntity) t);;
		}
	 /**
	  * Public, so code holding this listener can dispatch a supJsonString event directly without a
	  * network round trip.
	  */
	 public void deliverResponse(InfoEntity response) {
	        AppLog.error("onResponse", response.toString() + "--------------------");
	        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.supJsonString);
			event.setData(response);
			loader.dispatch(event);
		 }
	}
