/*
 * A Thread that runs the given Runnable and keeps a reference to its WorkerHandler.
 */
package db.rocket.service;

/**
 * 在新线程中执行 WorkerHandler 传入的任务
 */
class WorkerThread extends Thread{
	final WorkerHandler handler;
	WorkerThread(WorkerHandler handler, Runnable runnable){
		super(runnable);
		this.handler = handler;
	}
}
