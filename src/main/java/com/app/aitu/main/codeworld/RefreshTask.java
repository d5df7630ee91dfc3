/*
 * Runs when the Handler fires it after the refresh delay and passes a StopRefreshTask to the
 * controller's activity through runOnUiThread.
 */
package com.app.aitu.main.codeworld;

class RefreshTask implements Runnable {
	final CodeWorldController controller;

	RefreshTask(CodeWorldController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.activity.runOnUiThread(new StopRefreshTask(this));
	}
}
