/*
 * Runs a subclass's load off the main thread in a fixed order: execute calls onPreExecute at once,
 * starts a new thread that runs doInBackground, and posts the result to the main Looper for
 * onPostExecute. Each call to execute starts its own independent thread.
 */
package com.example.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a load in the background: onPreExecute() on the calling thread, doInBackground() on a new
 * thread, then onPostExecute(result) on the main (UI) thread.
 */
public abstract class AsyncLoadTask {

	/** Runs before the load, on the thread that calls execute. */
	protected void onPreExecute() {
	}

	/** The load itself, run on a background thread; its result goes to onPostExecute. */
	protected abstract Object doInBackground();

	/** Receives the result of doInBackground on the main thread. */
	protected void onPostExecute(Object result) {
	}

	/** Starts the task. The params are not used by the load. */
	public final void execute(Integer... params) {
		// Bound to the main Looper, not the caller's, so onPostExecute reaches the UI thread even
		// when execute is called from a worker thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		onPreExecute();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Object result = doInBackground();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		}).start();
	}
}
