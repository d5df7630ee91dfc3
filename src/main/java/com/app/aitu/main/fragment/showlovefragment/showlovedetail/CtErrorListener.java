/*
 * Reports a failed loadCtDetail request to the loader. It logs the Volley error message, then
 * dispatches one event whose type and data are both ctJsonStringError, so subscribers never
 * receive the VolleyError itself.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class CtErrorListener implements ErrorListener{

			final ShowLoveDetailLoader loader;
			
			CtErrorListener(ShowLoveDetailLoader loader){
			  this.loader = loader;
		    }
       
		    @Override
		    public void onErrorResponse(VolleyError error) {
		        // A null message is concatenated as "null" rather than causing a throw.
		        AppLog.error("onErrorResponse",  "--------------------"+ error.getMessage());
		        
		        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.ctJsonStringError);
				event.setData(ShowLoveDetailLoader.ctJsonStringError);
				loader.dispatch(event);
			 }
			}
