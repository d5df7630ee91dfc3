/*
 * A lazily created single instance that passes position, progress and toggle events to at most one
 * listener of each kind. Each setter replaces the previous listener, and passing null unregisters
 * it. A notify call with no listener set does nothing. A sender and a receiver only need to share
 * getInstance, not references to each other.
 */
package com.telnelio.pro.utils;

public class CallbackHub {
	private ToggleListener toggleListener;
	private PositionListener positionListener;
	private ProgressListener progressListener;

	static CallbackHub instance;
	public static CallbackHub getInstance(){
		if(null == instance) instance = new CallbackHub();
		return instance;
	}
	
	public void setPositionListener(PositionListener listener){
		positionListener = listener;
	}
	public void setProgressListener(ProgressListener listener){
		progressListener = listener;
	}
	public void setToggleListener(ToggleListener listener){
		toggleListener = listener;
	}

	public void notifyPosition(int val){
		if(null != positionListener){
			positionListener.onValueChanged(val);
		}
	}
	public void notifyProgress(int progress){
		if(null != progressListener){
			progressListener.onEvent(progress);
		}
	}
	public void notifyToggle(boolean flag){
		if(null != toggleListener){
			toggleListener.onFlagChanged(flag);
		}
	}
	
	public interface PositionListener{
		public void onValueChanged(int val);
	}
	public interface ProgressListener{
		public void onEvent(int progress);
	}
	public interface ToggleListener{
		public void onFlagChanged(boolean flag);
	}
}
