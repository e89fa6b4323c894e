/*
 * Queues each connected, disconnected or notify event as a callback on one background thread, so
 * callbacks run one at a time in the order submitted. cleanup stops that thread, and the next
 * event starts a new one.
 */
package com.cisco.dcbu.lib.snmp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
Runs session callbacks on a single background thread.
*/
public abstract class SessionCallback implements SessionListener
	{
	private ExecutorService _executor= null;

	/**
	Lazily creates the executor, also after cleanup().
	*/
	public synchronized ExecutorService getExecutor()
		{
		// Synchronized so that two racing events cannot create two executors.
		if (_executor == null)
			_executor= Executors.newSingleThreadExecutor();
		return _executor;
		}

	public void connected()
		{
		getExecutor().execute(new Runnable() {
				public void run() {
					callback(SNMP_CONNECTED);
					}
				});
		}

	public void disconnected()
		{
		getExecutor().execute(new Runnable() {
				public void run() {
					callback(SNMP_DISCONNECTED);
					}
				});
		}

	public void notify(final int status)
		{
		getExecutor().execute(new Runnable() {
				public void run() {
					callback(status);
					}
				});
		}

	protected abstract void callback(final int status);

	public synchronized void cleanup()
		{
		if (_executor != null)
			{
			// shutdownNow interrupts a running callback and drops queued ones.
			_executor.shutdownNow();
			_executor= null;
			}
		}

	protected void finalize() throws Throwable
		{
		cleanup();
		super.finalize();
		}
	}
