/*
 * Left-button handler of the delete confirmation dialog: it dismisses the dialog and removes the
 * image on the current page from the mediator's cache, bitmaps and pages.
 */
package com.app.aitu.main.album.detail;

import com.flyco.dialog.listener.OnBtnLeftClickL;

class DeleteConfirmListener implements OnBtnLeftClickL {
	final ImageDetailMediator mediator;

	DeleteConfirmListener(ImageDetailMediator mediator) {
		this.mediator = mediator;
	}

	@Override
	public void onBtnLeftClick() {
		mediator.confirmDialog.dismiss();
		// Deleting the last remaining image empties the cache and closes the viewer instead of
		// leaving an empty pager.
		if (mediator.pageViews.size() == 1) {
			mediator.app.getBitmapCache().clear();
			mediator.activity.finish();
		} else {
			mediator.app.getBitmapCache().remove(mediator.currentPage);
			mediator.bitmaps.remove(mediator.currentPage);
			mediator.imageViewPager.removeAllViews();
			mediator.pageViews.remove(mediator.currentPage);
			mediator.adapter.setPages(mediator.pageViews);
			mediator.adapter.notifyDataSetChanged();
		}
	}
}
