/*
 * Forwards a tab selection to the mediator's view pager at the same index. The pager's page-change
 * callback, when it fires, selects the tab again.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.telnelio.customeview.TabsView;

class ShowLoveMessageTabSelectedListener implements TabsView.OnTabSelectedListener{
	final ShowLoveMessageMediator mediator;

	ShowLoveMessageTabSelectedListener(ShowLoveMessageMediator mediator){
		this.mediator=mediator;
	}

	@Override
	public void onTabSelected(int position) {
		mediator.viewPager.setCurrentItem(position);
	}

}
