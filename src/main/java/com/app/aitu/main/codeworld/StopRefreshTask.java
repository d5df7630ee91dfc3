/*
 * Runs on the UI thread and turns off the controller's refresh spinner, reaching it through the
 * RefreshTask.
 */
package com.app.aitu.main.codeworld;

class StopRefreshTask implements Runnable {
	final RefreshTask task;

	StopRefreshTask(RefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.controller.refreshLayout.setRefreshing(false);
	}
}
