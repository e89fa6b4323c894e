package com.cisco.dcbu.lib.util;

/**
 * A <code>SyncedBoolean</code> represents an <code>boolean</code> value that 
 * may be updated atomically.
 */
public class SyncedBoolean extends SyncedVariable {
	/** The value contained. */
	protected boolean _value;

	/**
	 * Creates a <code>SyncedBoolean</code> with an initial value.
	 * 
	 * @param initialValue
	 *            the initial value
	 */
	public SyncedBoolean(boolean initialValue) {
		// Uses the no-argument superclass constructor, so this object is its own lock.
		_value = initialValue;
	}

	/**
	 * Creates a <code>SyncedBoolean</code> with an initial value and supplied
	 * lock object.
	 * 
	 * @param initialValue
	 *            the initial value
	 * @param lock
	 *            the lock object
	 */
	public SyncedBoolean(boolean initialValue, Object lock) {
		// Variables built on the same lock object update under one mutual exclusion.
		super(lock);
		_value = initialValue;
	}

	/**
	 * Returns the current value.
	 * 
	 * @return the current value
	 */
	public final boolean get() {
		synchronized (_lock) {
			return _value;
		}
	}

	/**
	 * Sets to the given value.
	 * 
	 * @param newValue
	 *            the new value
	 * @return the old value 
	 */
	public boolean set(boolean newValue) {
		synchronized(_lock) {
			boolean old = _value;
			_value = newValue;
			return old;
		}
	}

	/**
	 * Atomically sets the value to the given updated value only if the current
	 * value is as expected.
	 * 
	 * @param assumedValue
	 *            the expected value
	 * @param newValue
	 *            the new value
	 * @return true if successful. False return indicates that the actual value
	 *         was not as expected.
	 */
	public boolean commit(boolean assumedValue, boolean newValue) {
		synchronized (_lock) {
			// Compare and set under the lock. The value changes only if it still equals
			// assumedValue, so among racing callers of commit(false, true) exactly one succeeds.
			boolean success = (assumedValue == _value);
			if (success)
				_value = newValue;
			return success;
		}
	}

	/**
	 * Sets the value to its complement.
	 * 
	 * @return the complement value 
	 */
	public boolean complement() {
		synchronized (_lock) {
			// Returns the value after flipping, unlike set, which returns the old value.
			_value = !_value;
			return _value;
		}
	}

	/**
	 * Preforms logical AND of supplied value to current value of this object.
	 * The new value is stored in this object and also returned.
	 * 
	 * @param b
	 *            The value to be 'anded' with this object's current value.
	 * @return The new value of this object.
	 */
	public boolean and(boolean b) {
		synchronized (_lock) {
			_value &= b;
			return _value;
		}
	}

	/**
	 * Preforms logical OR of supplied value to current value of this object.
	 * The new value is stored in this object and also returned.
	 * 
	 * @param b
	 *            The value to be 'ored' with this object's current value.
	 * @return The new value of this object.
	 */
	public boolean or(boolean b) {
		synchronized (_lock) {
			_value |= b;
			return _value;
		}
	}

	/**
	 * Preforms logical XOR of supplied value to current value of this object.
	 * The new value is stored in this object and also returned.
	 * 
	 * @param b
	 *            The value to be 'xored' with this object's current value.
	 * @return The new value of this object.
	 */
	public boolean xor(boolean b) {
		synchronized (_lock) {
			_value ^= b;
			return _value;
		}
	}

	/** 
	 * Returns a string representation of the current value. 
	 */
	@Override
	public String toString() {
		// Goes through get so the value is read under the lock.
		return String.valueOf(get());
	}
}
