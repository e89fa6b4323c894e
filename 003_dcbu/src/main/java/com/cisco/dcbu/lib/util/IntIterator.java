package com.cisco.dcbu.lib.util;

/**
 * This iterator provides the same functionality as java.util.Iterator, except that it
 * handles primitive integers for next() and remove() calls.
 */

public interface IntIterator {

	/**
	 * An interface which allows you (the programmer) to store primitive integers as keys in a
	 *  hashtable
	 */

	public interface IntMapEntry {
		/**
		 * The key is returned as a primitive int, with no Integer boxing.
		 */
		public int getIntKey();

		public Object getValue();

		public Object setValue(Object object);

		public boolean equals(Object object);

		public int hashCode();
	}

	public boolean hasNext();

	/**
	 * Returns the next key as a primitive int rather than an Object.
	 */
	public int next();

	public void remove();
}
