package com.cisco.dcbu.lib.util;

/**
 * A <code>SyncedInt</code> represents an <code>int</code> value that may be
 * updated atomically.
 */
public class SyncedInt extends SyncedVariable {
	/** The value contained. */
	protected int _value;
	/** Whether value should be prevented from going negative. */
	protected boolean _unsinged = false;

	/**
	 * Creates a <code>SyncedInt</code> with an initial value.
	 * 
	 * @param initialValue
	 *            the initial value
	 */
	public SyncedInt(int initialValue) {
		this(initialValue, false);
	}

    /**
     * Creates a <code>SyncedInt</code> with an initial value and support for negatives.
     *
     * @param initialValue
     *            the initial value
     * @param unsigned
     *            whether the value should be prevented from going negative
     */
    public SyncedInt(int initialValue, boolean unsigned) {
        _value = initialValue;
        // Only set and decrement honour this flag; increment, add and subtract never clamp.
        _unsinged = unsigned;
    }

    /**
	 * Creates a <code>SyncedInt</code> with an initial value and supplied lock
	 * object.
	 * 
	 * @param initialValue
	 *            the initial value
	 * @param lock
	 *            the lock object
	 */
	public SyncedInt(int initialValue, Object lock) {
		// This constructor leaves the value signed.
		super(lock);
		_value = initialValue;
	}

	/**
	 * Returns the current value.
	 * 
	 * @return the current value
	 */
	public final int get() {
		synchronized (_lock) {
			return _value;
		}
	}
	
	/**
	 * Returns the object used to synchronized changes to the int variable.
	 * @return the lock object
	 */
	public Object getLock() {
		return _lock;
	}

	/**
	 * Sets to the given value.
	 * 
	 * @param newValue
	 *            the new value
	 * @return the old value 
	 */
	public int set(int newValue) {
		synchronized(_lock) {
			int old = _value;
			_value = newValue;
			// The clamp comes after old is saved, so set(-3) on an unsigned value stores 0 but
			// returns the previous value.
			if (_unsinged && _value < 0) {
				_value = 0;
			}
			return old;
		}
	}

	/**
	 * Atomically increments the current value.
	 * 
	 * @return the updated value
	 */
	public int increment() {
		synchronized (_lock) {
			return ++_value;
		}
	}

	/**
	 * Atomically decrements the current value.
	 * 
	 * @return the updated value
	 */
	public int decrement() {
		synchronized (_lock) {
			// Raising the value to one before the decrement makes the result 0, so an unsigned
			// value at 0 stays at 0 instead of becoming -1.
			if (_unsinged && _value < 1) {
				_value = 1; // prevent underflow and decrement below zero
			}
			return --_value;
		}
	}

	/**
	 * Atomically adds the given value to the current value.
	 * 
	 * @param amount
	 *            the value to add
	 * 
	 * @return the updated value
	 */
	public int add(int amount) {
		synchronized (_lock) {
			return _value += amount;
		}
	}

	/**
	 * Atomically subtracts the given value from the current value.
	 * 
	 * @param amount
	 *            the value to subtract
	 * 
	 * @return the updated value
	 */
	public int subtract(int amount) {
		synchronized (_lock) {
			return _value -= amount;
		}
	}
}
