package com.telnelio.pro.utils;

import android.os.AsyncTask;

/**
 * 在后台线程执行Callback.doInBackground，结果在UI线程交给deliverResult；执行出错时改为调用onError。
 */
public class TaskRunner<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private final int key;
	private final Callback<Params, Progress, Result> callback;
	private Exception error;

	public TaskRunner(int key, Callback<Params, Progress, Result> callback) {
		this.key = key;
		this.callback = callback;
	}

	@Override
	protected Result doInBackground(Params... params) {
		try {
			return callback.doInBackground(key, params);
		} catch (Exception e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		if (error != null) {
			callback.onError(error.getMessage());
		} else {
			callback.deliverResult(result);
		}
	}

	public interface Callback<Params, Progress, Result> {
		Result doInBackground(int key, Params... params) throws Exception;

		void onError(String msg);

		void deliverResult(Result result);
	}
}
