/*
 * One page of the welcome pager. newInstance stores a page index under LAYOUT_ID_KEY, and initView
 * loads the matching welcome picture into the image view. When the view is torn down, it clears
 * the image view's background and requests garbage collection.
 */
package com.app.aitu.main.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telnelio.pro.utils.BitmapHelper;
import com.app.aitu.R;
import com.app.aitu.main.fragment.BaseFragment;

public class WelcomeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Argument key shared by newInstance and getArgumentKey, so both read and write the same
	 * bundle entry.
	 */
	static final String LAYOUT_ID_KEY = "layoutid";

	public static WelcomeFragment newInstance(int layoutResId) {
		WelcomeFragment fragment = new WelcomeFragment();
		Bundle b = new Bundle();
		b.putInt(LAYOUT_ID_KEY, layoutResId);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected void initView(View rootView, int layoutResource) {
		imageView = (ImageView) rootView.findViewById(R.id.img);
		// Matched against 0, 1 and 2, the indexes WelcomeMediator passes to newInstance; any other
		// value leaves the image empty.
		switch(layoutResource){
		case 0:
			imageView.setImageBitmap(BitmapHelper.loadBitmap(getActivity(), R.drawable.w1));
			break;
		case 1:
			imageView.setImageBitmap(BitmapHelper.loadBitmap(getActivity(), R.drawable.w2));
			break;
		case 2:
			imageView.setImageBitmap(BitmapHelper.loadBitmap(getActivity(), R.drawable.w3));
			break;
		}
		
	}

	@Override
	protected void onLazyLoad() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onVisibleResume() {
	}

	@Override
	protected void onVisiblePause() {
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_wlcf;
	}

	@Override
	protected String getArgumentKey() {
		// Returns the same key that newInstance stores the index under.
		return LAYOUT_ID_KEY;
	}
	private ImageView imageView;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Skipped when the view was never looked up, such as when initView did not run.
		if(imageView != null)  
		{  
		    imageView.setBackgroundResource(0);  
	
		}
		
        System.gc(); 
	}
}
