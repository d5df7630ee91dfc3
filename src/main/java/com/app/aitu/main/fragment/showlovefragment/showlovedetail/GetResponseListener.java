/*
 * Relays the ShowLoveDetailEntity parsed for a successful loadGetData request to the loader as a
 * getJsonString event carrying the entity. It is the only response listener here typed on that
 * entity and the only one that logs nothing.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.Listener;
import com.app.aitu.main.dao.ShowLoveDetailEntity;
import com.telnelio.event.BasicEvent;

class GetResponseListener implements Listener<ShowLoveDetailEntity>{

final ShowLoveDetailLoader loader;
		
		GetResponseListener(ShowLoveDetailLoader loader){
		     this.loader = loader;
		    }

	 @Override
	 public void onResponse(ShowLoveDetailEntity t) {
			deliverResponse((ShowLoveDetailEntity) t);;
		}
	 public void deliverResponse(ShowLoveDetailEntity response) {
	        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.getJsonString);
			event.setData(response);
			loader.dispatch(event);
		 }
	}
