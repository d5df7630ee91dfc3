/*
 * Reports a failed loadSpDetail request by logging the Volley message and dispatching an
 * spJsonStringError event whose data is that constant. Its body matches SpErrorListener, so both
 * failures look alike to subscribers.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class SpFallbackErrorListener implements ErrorListener{

			final ShowLoveDetailLoader loader;
			
			SpFallbackErrorListener(ShowLoveDetailLoader loader){
			  this.loader = loader;
		    }
       
		    @Override
		    public void onErrorResponse(VolleyError error) {
		        AppLog.error("onErrorResponse", "--------------------"+ error.getMessage());
		        
		        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.spJsonStringError);
				event.setData(ShowLoveDetailLoader.spJsonStringError);
				loader.dispatch(event);
			 }
			}
