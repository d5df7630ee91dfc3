/*
 * Reports a failed loadDData request as a dJsonStringError event whose data is that same constant.
 * Unlike most sibling error listeners, it logs nothing and ignores the VolleyError.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;

class DErrorListener implements ErrorListener{

			final ShowLoveDetailLoader loader;
			
			DErrorListener(ShowLoveDetailLoader loader){
			  this.loader = loader;
		    }
       
		    @Override
		    public void onErrorResponse(VolleyError error) {
		        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.dJsonStringError);
				event.setData(ShowLoveDetailLoader.dJsonStringError);
				loader.dispatch(event);
			 }
			}
