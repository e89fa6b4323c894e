package com.cisco.dcbu.lib.util;

/**
 * Provide a lock to the synchronization block, or use this object as the
 * lock. This represents control of a single <Boolean, Integer, Long, Float, ...>
 * value, not a critical section.
 * 
 */
public class SyncedVariable {
	/** The object to lock for synchronization. **/
	protected final Object _lock;
	
	/**
	 * Create a new SyncedVariable with the provided lock.
	 * 
	 * @param lock the lock object
	 */
	public SyncedVariable(Object lock) {
		// Giving one lock to several variables makes all of their updates mutually exclusive.
		_lock = lock;
	}

	/**
	 * Create a new SyncedVariable with this object.
	 */
	public SyncedVariable() {
		// Code that synchronizes on this object also excludes updates to the value.
		_lock = this;
	}
	
	/**
	 * Return the lock object of this synced variable.
	 * @return the lock object
	 */
	public Object getLock() {
		return _lock;
	}
}
