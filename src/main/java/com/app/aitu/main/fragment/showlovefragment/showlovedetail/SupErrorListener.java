/*
 * Reports a failed loadSupData request as a supJsonStringError event whose data is that same
 * constant. It neither logs nor reads the VolleyError.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;

class SupErrorListener implements ErrorListener{

			final ShowLoveDetailLoader loader;
			
			SupErrorListener(ShowLoveDetailLoader loader){
			  this.loader = loader;
		    }
       
		    @Override
		    public void onErrorResponse(VolleyError error) {
		        BasicEvent event = new BasicEvent(ShowLoveDetailLoader.supJsonStringError);
				event.setData(ShowLoveDetailLoader.supJsonStringError);
				loader.dispatch(event);
			 }
			}
