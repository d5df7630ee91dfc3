/*
 * Reports a failed loadGetData request. It logs the Volley error message and dispatches a
 * getJsonStringError event whose data is that constant string, not the error.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class GetErrorListener implements ErrorListener{

			final ShowLoveDetailLoader loader;
			
			GetErrorListener(ShowLoveDetailLoader loader){
			  this.loader = loader;
		    }
       
		    @Override
		    public void onErrorResponse(VolleyError error) {
		        // If getMessage() returns null, the log line just ends in "null".
		        AppLog.error("onErrorResponse",  "--------------------"+ error.getMessage());
		        
		        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.getJsonStringError);
				event.setData(ShowLoveDetailLoader.getJsonStringError);
				loader.dispatch(event);
			 }
			}
