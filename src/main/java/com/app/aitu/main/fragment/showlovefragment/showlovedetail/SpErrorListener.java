/*
 * Reports a failed loadSpData request. It logs the Volley message and dispatches spJsonStringError
 * with that constant as data, the same event SpFallbackErrorListener sends for loadSpDetail
 * failures.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class SpErrorListener implements ErrorListener{

			final ShowLoveDetailLoader loader;
			
			SpErrorListener(ShowLoveDetailLoader loader){
			  this.loader = loader;
		    }
       
		    @Override
		    public void onErrorResponse(VolleyError error) {
		        AppLog.error("onErrorResponse",  "--------------------"+ error.getMessage());
		        
		        // Because both failures share this type, a subscriber cannot tell which request
		        // failed.
		        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.spJsonStringError);
				event.setData(ShowLoveDetailLoader.spJsonStringError);
				loader.dispatch(event);
			 }
			}
