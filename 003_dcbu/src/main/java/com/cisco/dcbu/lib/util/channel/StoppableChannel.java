package com.cisco.dcbu.lib.util.channel;

/**
 * Channel which can be stopped.
 */
public class StoppableChannel<E> extends ChannelImpl<E> {

	private boolean _process;
	private boolean _queueing;

	private Object _lock4Process = new Object();
	private Object _lock4Empty = new Object();

	/** emptyness flag. */
	private boolean _isEmpty;

	/**
	 * Default constructor. Sets the processing and queueing flags to false, which means the channel is closed.
	 */
	public StoppableChannel() {
		super("StoppableChannel", null);
		_process = false;
	}


	/**
	 * Starts queueing and enables processing thread.
	 */
	synchronized public void activate() {
		if (_log.isDebugEnabled()) {
			_log.debug(this + " activate()");
		}
		startQueueing();
		startProcessing();
	}

	/**
	 * Stops queueing and disables processing thread.
	 */
	synchronized public void deactivate() {
		if (_log.isDebugEnabled()) {
			_log.debug(this + " deactivate()");
		}
		stopQueueing();
		stopProcessing();
	}

	/**
	 * Starts queueing.
	 */
	synchronized public void startQueueing() {
		if (_log.isDebugEnabled()) {
			_log.debug(this + " startQueueing()");
		}
		_queueing = true;
 	}

	/**
	 * Stops queueing. Items queued afterwards are ignored.
	 */
	synchronized public void stopQueueing() {
		if (_log.isDebugEnabled()) {
			_log.debug(this + " stopQueueing()");
		}
		_queueing = false;
	}

	/**
	 * Starts processing. The dispatching thread will deliver the queued items until processing is stopped.
	 */
	synchronized public void startProcessing() {
		if (_log.isDebugEnabled()) {
			_log.debug(this + " startProcessing()");
		}
		_process = true;
		synchronized (_lock4Process) {
			_lock4Process.notifyAll();
		}
	}

	/**
	 * Stops processing. 
	 */
	synchronized public void stopProcessing() {
		if (_log.isDebugEnabled()) {
			_log.debug(this + " stopProcessing()");
		}
		synchronized (_lock4Process) {
			_process = false;
		}
	}

	/**
	 * Waits until all queued items are delivered.
	 */
	public void waitForQueueToEmpty() {
		if (_log.isDebugEnabled()) {
			_log.debug(this + " waitForQueueToEmpty()");
		}

		synchronized (_lock4Empty) {
			if (_log.isDebugEnabled()) {
				_log.debug(this + " getSize() = " + getSize());
			}
			if (getSize() > 0) {
				_isEmpty = false;
			} else {
				_isEmpty = true;
			}
			while (!_isEmpty) {
				try {
					_lock4Empty.wait();
				} catch (Throwable t) {}
			}
		}
	}

	/**
	 * @see com.cisco.dcbu.lib.util.channel.ChannelImpl#queueEmpty()
	 */
	@Override
	protected void queueEmpty() {
		if (_lock4Empty == null) {
			synchronized (this) {
				if (_lock4Empty == null) {
					_lock4Empty = new Object();
				}
			}
		}
		synchronized (_lock4Empty) {
			_isEmpty = true;
			_lock4Empty.notifyAll();
		}
	}

	/**
	 * @see com.cisco.dcbu.lib.util.channel.ChannelImpl#beforeDispatching()
	 */
	@Override
	protected void beforeDispatching() {
		while (!_process) {
			synchronized (_lock4Process) {
				try {
					if (!_process) {
						_lock4Process.wait();
					}
				} catch (InterruptedException ie) {
					;
				}
			}
			if (_log.isDebugEnabled()) {
				_log.debug(this + " waiting done");
			}
		}
	}

	/*
	 * Overriden to add queueing check.
	 */
	@Override
	public void queue(E what) {
		if (_log.isDebugEnabled()) {
			_log.debug(this + " queue: " + what);
		}
		if (!_queueing) {
			return;
		}

		try {
			super.queue(what);
		} catch (Throwable t) {
		}
	}

	/**
	 * Processing flag.
	 * @return true if processing has not been stopped.
	 */
	public boolean isProcess() {
		return _process;
	}

	/**
	 * Queueing flag.
	 * @return true if the queueing has not been stopped.
	 */
	public boolean isQueueing() {
		return _queueing;
	}
	
	/** 
	 * Is empty
	 */
	public boolean isEmpty(){
		return _isEmpty;
	}
}
