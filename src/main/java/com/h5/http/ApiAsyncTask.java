/*
 * Thread base class for one-shot requests; each subclass must implement both cancel and run.
 */
package com.h5.http;

public abstract class ApiAsyncTask extends Thread{
	
	/**取消任务 
	 * @param mayInterruptIfRunning For the future
	 */
	public abstract void cancel(boolean mayInterruptIfRunning);
	/**
	 * 执行线程
	 */
	@Override
	public abstract void run();
}
