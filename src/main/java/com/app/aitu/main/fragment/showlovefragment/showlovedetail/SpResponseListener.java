/*
 * Relays the InfoEntity parsed for a successful loadSpData request to the loader as an
 * spJsonString event carrying the entity, after logging it.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.Listener;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class SpResponseListener implements Listener<InfoEntity>{

final ShowLoveDetailLoader loader;
		
SpResponseListener(ShowLoveDetailLoader loader){
		     this.loader = loader;
		    }

	 @Override
	 public void onResponse(InfoEntity t) {
			deliverResponse((InfoEntity) t);;
		}
	 public void deliverResponse(InfoEntity response) {
	        AppLog.error("onResponse", response.toString() + "--------------------");
	        // SpSecondResponseListener dispatches this same type for loadSpDetail, so subscribers
	        // receive both successes under one name.
	        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.spJsonString);
			event.setData(response);
			loader.dispatch(event);
		 }
	}
