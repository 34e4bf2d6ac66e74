/*
 * Runs a Work's execute step on a shared, bounded thread pool, then delivers onSuccess or onError
 * on the Android main thread. execute() submits this Worker to the pool. run() calls Work.execute
 * and, if the work has not been cleared, posts a result runnable through the main-looper handler.
 * cancel() clears the work and sets the canceled flag under the lock. As a result, a later run()
 * posts nothing, and a callback that was already posted drops itself.
 */
package com.iot.cloud.sdk.async;

import android.os.Handler;
import android.os.Looper;

import com.iot.cloud.sdk.callback.base.Cancelable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Worker implements Cancelable, Runnable {

	public interface Work {
		void execute();
		void onSuccess();
		void onError(Exception error);
	}

	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * Core size is the CPU count minus one, held between 2 and 4. With 8 CPUs, min(7,4)=4; with 2
	 * CPUs, min(1,4)=1 is raised to 2.
	 */
	private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
	/**
	 * With 8 CPUs the pool may grow to 17 threads. Threads beyond the core count start only after
	 * the 128-slot queue is full, and past that ThreadPoolExecutor's default policy throws
	 * RejectedExecutionException from execute().
	 */
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	private static final int KEEP_ALIVE_SECONDS = 30;
	private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);
	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable pRunnable) {
			return new Thread(pRunnable, "Worker #" + mCount.getAndIncrement());
		}
	};
	private static final Executor sExecutor;
	static {
		final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
		// Lets even core threads exit after 30 idle seconds, so an unused pool holds no threads.
		executor.allowCoreThreadTimeOut(true);
		sExecutor = executor;
	}

	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	private final Object mLock = new Object();
	private Work mWork;
	private boolean mCanceled;

	public Worker(Work work) {
		mWork = work;
	}

	@Override
	public void run() {
		try {
			// Read once so a cancel() between the check and the call cannot null it out mid-use.
			// If the Worker was canceled before running, execute is skipped.
			Work work = mWork;
			if (work != null) {
				work.execute();
			}

			// Checked under the same lock cancel() uses, so a cancel that finished before this
			// point keeps any result from being posted.
			synchronized (mLock) {
				if (mWork != null) {
					postSuccess(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only Exceptions from execute or the posting step land here. Other Throwables
			// propagate to the pool thread.
			synchronized (mLock) {
				if (mWork != null) {
					postError(this, e);
				}
			}
		}
	}

	@Override
	public void cancel() {
		synchronized (mLock) {
			mWork = null;
			mCanceled = true;
		}
	}

	private void postSuccess(final Worker worker) {
		postResult(new Runnable() {

			@Override
			public void run() {
				// Runs on the main thread. The check rereads the fields, so a cancel() made after
				// posting but before this runs drops the callback.
				Work work = worker.mWork;
				if (!worker.mCanceled && worker.mWork != null) {
					work.onSuccess();
				}
			}
		});
	}

	private void postError(final Worker worker, final Exception error) {
		postResult(new Runnable() {

			@Override
			public void run() {
				Work work = worker.mWork;
				if (!worker.mCanceled && worker.mWork != null) {
					work.onError(error);
				}
			}
		});
	}

	private void postResult(Runnable work) {
		sMainHandler.post(work);
	}

	@Override
	public boolean isCanceled() {
		synchronized (mLock) {
			return mCanceled;
		}
	}

	/**
	 * Returns at once; run() happens later on a pool thread.
	 */
	public void execute() {
		sExecutor.execute(this);
	}

}
