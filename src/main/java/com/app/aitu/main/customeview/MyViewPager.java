/*
 * A ViewPager subclass whose two constructors pass straight to ViewPager, so it can be inflated
 * from layout XML or created in code.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Adds nothing to ViewPager beyond the setNestedpParent method.
 */
public class MyViewPager extends ViewPager {
	
	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNestedpParent(ViewGroup mViewPager) {
	}


}
