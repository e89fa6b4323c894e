package com.cisco.dcbu.lib.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * This class implements an IntHashMap optimized for integer keys and stores objects.
 */

public class IntHashMap implements Cloneable, Serializable 
{	
	/**
	 * Changing the field layout or the writeObject format below requires a new value, or older
	 * streams will be read wrongly.
	 */
	static final long serialVersionUID = 2L;

	/**
	 * The hash table data.
	 */
	private transient Entry _table[];

	/**
	 * The total number of mappings in the hash table.
	 */
	private transient int _count;

	/**
	 * The table is rehashed when its size exceeds this threshold.  (The
	 * value of this field is (int)(capacity * loadFactor).)
	 *
	 * @serial
	 */
	private int _threshold;

	/**
	 * The load factor for the hash table.
	 *
	 * @serial
	 */
	private float _loadFactor;

	/**
	 * The number of times this IntHashMap has been modified.
	 * Used by iterators.
	 */
	private transient int _modCount = 0;

	/**
	 * Creates a new, empty IntHashMap with the specified initial
	 * capacity and the specified _loadFactor.
	 *
	 * @param init_capacity the initial capacity of the IntHashMap.
	 * @param	loadFactor	the _loadFactor of the IntHashMap
	 * @exception IllegalArgumentException if the init_capacity is less
	 * 		than zero, or if the _loadFactor is non-positive.
	 */
	public IntHashMap(int init_capacity, float loadFactor) 
	{
		super();
		if (init_capacity < 0) {
			throw new IllegalArgumentException("Illegal Initial Capacity: "+
					init_capacity);
		}
		if (loadFactor <= 0) {
			throw new IllegalArgumentException("Illegal Load factor: "+
					loadFactor);
		}
		// A zero capacity is raised to 1 so that the modulo in every index computation never
		// divides by zero.
		if (init_capacity == 0) 
		{
			init_capacity = 1;
		}
		this._loadFactor = loadFactor;
		this._table = new Entry[init_capacity];
		// Truncated toward zero; for example, 21 buckets at 0.75 gives 15.75, so the threshold is
		// 15.
		this._threshold = (int)(init_capacity * loadFactor);
	}

	/**
	 * Creates a new, empty IntHashMap with the specified initial capacity 
	 * and default load factor.
	 * @param init_capacity	the initial capacity of the IntHashMap.
	 */
	public IntHashMap(int init_capacity) 
	{
		this(init_capacity, 0.75f);
	}

	/**
	 * Creates a new, empty IntHashMap with a default capacity and _loadFactor.
	 */
	public IntHashMap() 
	{
		// 21 buckets at 0.75 give a threshold of 15, so the 16th new key triggers the first
		// rehash.
		this(21 , 0.75f);
	}

	/**
	 * Creates a new IntHashMap with the same mappings as the
	 * specified Map.  The IntHashMap is created with a capacity of
	 * twice the number of mappings in the specified Map or
	 * 11 (whichever is greater), and a default load factor.
	 * @param  t the IntHashMap whose mappings are to be placed in this Map.
	 */
	public IntHashMap(IntHashMap t) 
	{
		// With 30 mappings in t this gives 60 buckets and a threshold of 45, so putAll never
		// rehashes.
		this(Math.max(2*t.size(), 11), 0.75f);
		putAll(t);
	}

	/**
	 * Returns the number of mappings in this IntHashMap
	 * @return  the number of key-value mappings in this IntHashMap.
	 */
	public int size() 
	{
		return this._count;
	}

	/**
	 * Returns true if this IntHashMap maps no keys to values.
	 * @return  True  if this IntHashMap has no mappings; false otherwise.
	 */
	public boolean isEmpty() 
	{
		return this._count == 0;
	}

	/**
	 * Returns true if this IntHashMap maps one or more keys to the
	 * specified value.
	 *
	 * @param value value whose presence in this IntHashMap is to be tested.
	 * @return	True if this IntHashMap maps one or more keys to the
	 * 		specified value.
	 */
	public boolean containsValue(Object value) 
	{
		Entry tab[] = this._table;
		if (value==null) 
		{
			// A null value is matched by a null check, and any other value by equals, so a null
			// value never has equals called on it.
			for (int i= tab.length ; i-- >0 ;) {
				for (Entry e=tab[i] ; e!=null ; e=e._next) {
					if (e._value == null)
						return true;
				}
			}
		} 
		else 
		{
			for (int i= tab.length ; i-- >0 ;) {
				for (Entry e=tab[i] ; e!=null ; e=e._next) {
					if (value.equals(e._value))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true if this IntHashMap maps the specified key to a value.
	 *
	 * @param	key	 possible key.
	 * @return	True if and only if the specified object is a key 
	 * 		in this IntHashMap.
	 */
	public boolean containsKey(int key) 
	{
		Entry tab[] = this._table;
		// The mask clears the sign bit so negative keys still give a valid index; -1 becomes
		// 2147483647, which is bucket 1 of 21.
		int index = (key & 0x7FFFFFFF) % tab.length;
		for (Entry e = tab[index] ; e != null ; e = e._next) {
			if (e._key == key)
				return true;
		}
		return false;
	}


	/**
	 * Returns the _value to which the specified key is mapped in this IntHashMap.
	 *
	 * @param	key	a key in the IntHashMap.
	 * @return	the _value to which the key is mapped in this IntHashMap;
	 *     	null if the key is not mapped to any _value in this IntHashMap.
	 * @see	   #put(int, Object)
	 */
	public Object get(int key) 
	{
		Entry tab[] = this._table;
		// The key is its own hash; no mixing is applied.
		int hash = key;
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (Entry e = tab[index] ; e != null ; e = e._next) {
			if (e._key == hash)
				return e._value;
		}
		// A null result means either that the key is absent or that it maps to null; containsKey
		// tells the two apart.
		return null;
	}

	/**
	 * Rehashes the contents of the IntHashMap into a IntHashMap with a 
	 * larger capacity.  This method is called automatically when the 
	 * number of keys in the IntHashMap exceeds its capacity and _loadFactor.
	 */
	private void rehash() 
	{
		int oldCapacity = this._table.length;
		Entry oldMap[] = this._table;

		// The capacity grows as 2n+1 and stays odd: 21, then 43, then 87.
		int newCapacity = oldCapacity * 2 + 1;
		Entry newMap[] = new Entry[newCapacity];

		// This invalidates open iterators, which hold a reference to the old array.
		this._modCount++;
		this._threshold = (int)(newCapacity * this._loadFactor);
		this._table = newMap;

		// Existing Entry objects are relinked, not copied, and each one goes to the head of its
		// new bucket, so the order within a chain can change.
		for (int i = oldCapacity ; i-- > 0 ;) {
			for (Entry old = oldMap[i] ; old != null ; ) {
				Entry e = old;
				old = old._next;

				int index = (e._key & 0x7FFFFFFF) % newCapacity;
				e._next = newMap[index];
				newMap[index] = e;
			}
		}
	}

	/**
	 * Associates the specified value with the specified key in this IntHashMap.
	 * If the IntHashMap previously contained a mapping for this key, the old
	 * value is replaced.
	 *
	 * @param key key with which the specified value is to be associated.
	 * @param value _value to be associated with the specified key.
	 * @return previous value associated with specified key, or null if there   
	 *      was no mapping for key.  A null return can also indicate that  
	 *          the IntHashMap previously associated null with the specified key.
	 */
	public Object put(int key, Object value) 
	{
		Entry tab[] = this._table;
		int hash = key;
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (Entry e = tab[index] ; e != null ; e = e._next) 
		{
			// Replacing the value of an existing key is not structural: count and modCount are
			// unchanged, and no rehash happens.
			if (e._key == hash) 
			{
				Object old = e._value;
				e._value = value;
				return old;
			}
		}

		this._modCount++;
		// The check uses the count before insertion; with 21 buckets, adding a key when 15 are
		// present rehashes to 43 buckets first.
		if (this._count >= this._threshold) 
		{
			// Rehash the table if the threshold is exceeded
			rehash();

			// rehash replaced the array, so the bucket index must be recomputed against the new
			// length.
			tab = this._table;
			index = (hash & 0x7FFFFFFF) % tab.length;
		}

		// Creates the new entry.
		Entry e = new Entry(key, value, tab[index]);
		tab[index] = e;
		this._count++;
		return null;
	}

	/**
	 * Removes the key (and its corresponding _value) from this 
	 * IntHashMap.  This method does nothing if the key is not in the IntHashMap.
	 *
	 * @param	key	 the key that needs to be removed.
	 * @return	the _value to which the key had been mapped in this IntHashMap,
	 * 		or null if the key did not have a mapping.
	 */
	public Object remove(int key) 
	{
		Entry tab[] = this._table;
		int hash = key;
		int index = (hash & 0x7FFFFFFF) % tab.length;
		Entry e = tab[index];
		for (Entry prev = null ; e != null ; prev = e, e = e._next) 
		{
			if (e._key == hash) 
			{
				this._modCount++;
				if (prev != null) 
				{
					prev._next = e._next;
				} 
				else 
				{
					tab[index] = e._next;
				}
				this._count--;
				Object oldValue = e._value;
				// The value reference is dropped from the entry that has just been unlinked.
				e._value = null;
				return oldValue;
			}
		}
		return null;
	}

	/**
	 * Copies all of the mappings from the specified Map to this IntHashMap.
	 * These mappings will replace the mappings that this IntHashMap had for any
	 * of the keys currently in the specified Map.

	 * @param	t		 Mappings to be stored in this Map.
	 */
	public void putAll(IntHashMap t) 
	{
		// When t is this map, every put only replaces a value, so modCount stays the same and the
		// iterator does not throw.
		Iterator it = t.entrySet().iterator();
		while (it.hasNext())
		{
			IntHashMap.Entry e = (IntHashMap.Entry)it.next();
			put(e._key, e.getValue());
		} 
	}

	/**
	 * Removes all mappings from this IntHashMap.
	 */
	public void clear() 
	{
		Entry tab[] = this._table;
		this._modCount++;
		// Buckets are emptied, but the array keeps its length; capacity never shrinks.
		for (int index = tab.length; --index >= 0; )
			tab[index] = null;
		this._count = 0;
	}

	/**
	 * Returns a shallow copy of this IntHashMap. The IntHashMap itself 
	 * is cloned, but its contents (the keys and values) are not.
	 *
	 * @return a clone of the hashtable.
	 */
	public Object clone() 
	{
		try 
		{ 
			// super.clone copies count, threshold and loadFactor. Each chain is then copied, so
			// structural changes are not shared, but the value objects are.
			IntHashMap t = (IntHashMap)super.clone();
			t._table = new Entry[this._table.length];
			for (int i = this._table.length ; i-- > 0 ; ) 
			{
				t._table[i] = (this._table[i] != null)
						? (Entry) this._table[i].clone() : null;
			}
			// The cached views are inner instances bound to the source map, so the clone must
			// create its own.
			t._entrySet = null;
			t._values = null;
			t._modCount = 0;
			return t;
		} 
		catch (CloneNotSupportedException e) 
		{ 
			// this shouldn't happen, since we are Cloneable
			throw new InternalError();
		}
	}

	// Views

	/**
	 * Each of these fields are initialized to contain an instance of 
	 * the appropriate view the first time this view is requested.
	 */
	private transient SerializableSet _entrySet = null;
	private transient SerializableCollection _values = null;

	// Types of Enumerations/Iterations
	private static final int VALUES = 1;
	private static final int ENTRIES = 2;

	/**
	 * Returns keys as primitive ints, with no Integer boxing.
	 */
	public IntIterator keyIterator()
	{
		return new IntHashKeyIterator();
	}
    
    public int[] keys()
    {
        // Sized to the current count and filled in bucket order, from the last bucket to the
        // first; the keys are not sorted.
        int[] keys = new int[this._count];
        Iterator it = entrySet().iterator();
        for(int i=0; i<keys.length && it.hasNext(); i++)
        {
            IntHashMap.Entry entry = (IntHashMap.Entry)it.next();
            keys[i] = entry._key;
        }
        return keys;
    }

	/**
	 * Returns a collection view of this IntHashMap. Each element in the 
	 * collection is the _value from some mapping contained in this IntHashMap.
	 * The collections's iterator throws a ConcurrentModificationException 
	 * if the IntHashMap is structurally modified while an iteration over the
	 * collection is in progress (except through the iterator's own _remove
	 * method).
	 * 
	 * @return  a collection view of this IntHashMap.
	 */
	public Collection values() 
	{
		// Created on first use, with the same live view returned afterwards; it reads straight
		// from this map.
		if (this._values == null) {
			this._values = new SerializableCollection();
		}
		return this._values;
	}

	/**
	 * A values view backed by the enclosing map; clearing it clears the map.
	 */
	private class SerializableCollection extends AbstractCollection implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public Iterator iterator() 
		{
			return new IntHashIterator(VALUES);
		}

		public int size() 
		{
			return IntHashMap.this._count;
		}

		public boolean contains(Object v) 
		{
			return IntHashMap.this.containsValue(v);
		}

		public void clear() 
		{
			IntHashMap.this.clear();
		}
	}

	/**
	 * Returns a collection view of the mappings contained in this IntHashMap.  
	 * Each element in the returned collection is a Map.Entry.  The
	 * collection's iterator throws a ConcurrentModificationException
	 * if the IntHashMap is structurally modified while an iteration over the
	 * collection is in progress (except through the iterator's own _remove
	 * method, or through the setValue operation on a map entry returned by the 
	 * iterator).
	 *
	 * @return a collection view of the mappings contained in this IntHashMap.
	 */
	public Set entrySet() 
	{
		if (this._entrySet == null) {
			this._entrySet = new SerializableSet();
		}
		return this._entrySet;
	}

	private class SerializableSet extends AbstractSet implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public Iterator iterator() 
		{
			return new IntHashIterator(ENTRIES);
		}

		/**
		 * The key hash is Integer.hashCode, which equals the int key, and a null key uses 0.
		 * Entry.equals matches only this class's Entry, so Map.Entry objects of any other type are
		 * never found.
		 */
		public boolean contains(Object o) 
		{
			if (!(o instanceof Map.Entry))
				return false;
			Map.Entry entry = (Map.Entry)o;
			Object key = entry.getKey();
			Entry tab[] = IntHashMap.this._table;
			int hash = (key==null ? 0 : key.hashCode());
			int index = (hash & 0x7FFFFFFF) % tab.length;
			
			for (Entry e = tab[index]; e != null; e = e._next)
				if (e._key==hash && e.equals(entry))
					return true;
			return false;
		}

		/**
		 * The same lookup as contains; on a match, the entry is unlinked and both count and
		 * modCount are updated.
		 */
		public boolean remove(Object o) 
		{
			if (!(o instanceof Map.Entry))
				return false;
			Map.Entry entry = (Map.Entry)o;
			Object key = entry.getKey();
			Entry tab[] = IntHashMap.this._table;
			int hash = (key==null ? 0 : key.hashCode());
			int index = (hash & 0x7FFFFFFF) % tab.length;
			
			Entry e = tab[index];
			for (Entry prev = null; e != null; prev = e, e = e._next) 
			{
					if (e._key==hash && e.equals(entry)) 
				{
					IntHashMap.this._modCount++;
					if (prev != null)
						prev._next = e._next;
					else
						tab[index] = e._next;

					IntHashMap.this._count--;
					e._value = null;
					return true;
				}
			}
			return false;
		}

		public int size() 
		{
			return IntHashMap.this._count;
		}

		public void clear() 
		{
			IntHashMap.this.clear();
		}
	}

	/**
	 * Compares the specified Object with this IntHashMap for equality,
	 * as per the definition in the Map interface.
	 *
	 * @param	o Entry corresponding to an object to be compared to 
	 * 		this IntHashMap.
	 * @see	java.util.Map#equals(Object)
	 * @return	True if the specified Object is equal to this 
	 * 		IntHashMap; false otherwise.
	 * @see	java.util.Map.Entry#equals(Object)
	 */
	public boolean equals(Object o) 
	{
		if (o == this) 
		{
			return true;
		}
		if (!(o instanceof IntHashMap)) 
		{
			return false;
		}
		IntHashMap t = (IntHashMap) o;

		// Sizes are compared first, so checking only this map's entries against t is enough.
		if (t.size() != size()) 
		{
			return false;
		}

		try 
		{
			for (Iterator i = entrySet().iterator(); i.hasNext();) 
			{
				Entry e = (Entry) i.next();
				int key = e._key;
				Object value = e.getValue();
				if (value == null) 
				{
					// get returns null for an absent key too, so containsKey confirms the key
					// exists.
					if (!(t.get(key) == null && t.containsKey(key)))
						return false;
				}
				else 
				{
					if (!value.equals(t.get(key)))
						return false;
				}
			}
		} 
		catch (ClassCastException unused) 
		{
			return false;
		} 
		catch (NullPointerException unused) 
		{
			return false;
		}

		return true;
	}


	/**
	 * Returns a string representation of this IntHashMap object in the form of
	 * a set of entries, enclosed in braces and separated by the ASCII
	 * characters comma and space (<tt>", "</tt>). Each entry is rendered as 
	 * the key, an equal sign <tt>=</tt>, and the associated value. 
	 * Maintains the general contract of the <tt>Object.toString()</tt>
	 * method.
	 *
	 * @return  a string representation of this IntHashMap.
	 */
	public String toString() 
	{
		// The output looks like {3=a, 1=b}, in bucket order from the last bucket to the first.
		StringBuffer sbuf = new StringBuffer("{");
		Iterator entries = entrySet().iterator();
		boolean hasNext = entries.hasNext();
		while (hasNext) 
		{
			Entry e = (Entry)entries.next();
			sbuf.append(e._key).append("=").append(e.getValue());
			hasNext = entries.hasNext();
			if (hasNext)
				sbuf.append(", ");
		}
		sbuf.append("}");
		return sbuf.toString();
	}

	/**
	 * IntHashMap collision list entry.
	 */
	private static class Entry implements Map.Entry, IntIterator.IntMapEntry
	{
		/**
		 * Chained through _next; within a bucket, each entry is linked in front of those already
		 * there.
		 */
		int _key;
		Object _value;
		Entry _next;

		Entry(int key, Object value, Entry next) 
		{
			this._key = key;
			this._value = value;
			this._next = next;
		}

		/**
		 * Recursively copies the rest of the chain, so recursion depth equals chain length; values
		 * are shared, not copied.
		 */
		protected Object clone() 
		{
			return new Entry(this._key, this._value,
					(_next==null ? null : (Entry) this._next.clone()));
		}

		// Map.Entry Ops 

		public Object getKey() 
		{
			// Boxes a new Integer on every call.
			return (Object)(new Integer(this._key));
		}

		public int getIntKey() 
		{
			return this._key;
		}

		public Object getValue() 
		{
			return this._value;
		}

		public Object setValue(Object value) 
		{
			Object oldValue = this._value;
			this._value = value;
			return oldValue;
		}

		/**
		 * Equal only to another Entry with the same int key and an equal value, where null matches
		 * null.
		 */
		public boolean equals(Object o) 
		{
			if (!(o instanceof Entry))
				return false;
			Entry e = (Entry)o;
			 
			return this._key == e._key &&
				(this._value==null ? e.getValue() == null : this._value.equals(e.getValue()));
		}

		public int hashCode() 
		{
			// Follows the Map.Entry rule of key hash XOR value hash, since an Integer's hash is
			// its int value.
			return this._key ^ (this._value==null ? 0 : this._value.hashCode());
		}

		public String toString() 
		{
			return String.valueOf(this._key) + "=" + this._value;
		}
	}

	/**
	 * Captures the table at construction and walks the buckets from the last to the first; any
	 * structural change made outside this iterator makes the next call to next or remove throw.
	 */
	private class IntHashIterator implements Iterator 
	{
		Entry tab[] = IntHashMap.this._table;
		int index = tab.length;
		Entry entry = null;
		Entry lastReturned = null;
		int type;
		private int expectedModCount = IntHashMap.this._modCount;

		IntHashIterator(int type) 
		{
			this.type = type;
		}

		public boolean hasNext() 
		{
			// hasNext only moves forward to the next non-empty bucket and does not check modCount.
			while (this.entry == null && this.index > 0)
				this.entry = this.tab[--this.index];
			return this.entry != null;
		}

		public Object next() 
		{
			if (IntHashMap.this._modCount != this.expectedModCount)
				throw new ConcurrentModificationException();

			while (this.entry == null && this.index > 0)
				this.entry = this.tab[--this.index];

			if (this.entry != null) 
			{
				Entry e = this.lastReturned = this.entry;
				this.entry = e._next;
				// ENTRIES returns the live Entry, so calling setValue on it writes through to the
				// map.
				return this.type == VALUES ? e._value : (Object)e;
			}
			throw new NoSuchElementException();
		}

		public void remove() 
		{
			// remove is allowed once per call to next.
			if (this.lastReturned == null)
				throw new IllegalStateException();
			if (IntHashMap.this._modCount != this.expectedModCount)
				throw new ConcurrentModificationException();

			Entry tab[] = IntHashMap.this._table;
			// A matching modCount means no rehash has happened since construction, so this is the
			// same array being iterated.
			int index = (this.lastReturned._key & 0x7FFFFFFF) % tab.length;

			Entry e = tab[index];
			for (Entry prev = null; e != null; prev = e, e = e._next) 
			{
				if (e == this.lastReturned) 
				{
					IntHashMap.this._modCount++;
					// Kept in step with the map's count so that iteration can go on after this
					// removal.
					this.expectedModCount++;
					if (prev == null)
						tab[index] = e._next;
					else
						prev._next = e._next;
					IntHashMap.this._count--;
					this.lastReturned = null;
					return;
				}
			}
			throw new ConcurrentModificationException();
		}
	}

	/**
	 * Walks the buckets exactly as IntHashIterator does, but returns primitive keys.
	 */
	private class IntHashKeyIterator implements IntIterator 
	{
		Entry tab[] = IntHashMap.this._table;
		int index = tab.length;
		Entry entry = null;
		Entry lastReturned = null;
		private int expectedModCount = IntHashMap.this._modCount;

		public boolean hasNext() 
		{
			while (this.entry == null && this.index > 0)
				this.entry = this.tab[--this.index];
			return this.entry != null;
		}

		public int next() 
		{
			if (IntHashMap.this._modCount != this.expectedModCount)
				throw new ConcurrentModificationException();

			while (this.entry == null && this.index > 0)
				this.entry = this.tab[--this.index];

			if (this.entry != null) 
			{
				Entry e = this.lastReturned = this.entry;
				this.entry = e._next;
				return e._key;
			}
			throw new NoSuchElementException();
		}

		public void remove() 
		{
			if (this.lastReturned == null)
				throw new IllegalStateException();
			if (IntHashMap.this._modCount != this.expectedModCount)
				throw new ConcurrentModificationException();

			Entry tab[] = IntHashMap.this._table;
			int index = (this.lastReturned._key & 0x7FFFFFFF) % tab.length;

			Entry e = tab[index];
			for (Entry prev = null; e != null; prev = e, e = e._next) 
			{
				if (e == this.lastReturned) 
				{
					IntHashMap.this._modCount++;
					this.expectedModCount++;
					if (prev == null)
						tab[index] = e._next;
					else
						prev._next = e._next;
					IntHashMap.this._count--;
					this.lastReturned = null;
					return;
				}
			}
			throw new ConcurrentModificationException();
		}
	}

	/**
	 * Saves the state of the IntHashMap to a stream (i.e., serializes it).
	 *
	 * @serialData The <i>capacity</i> of the IntHashMap (the length of the
	 *		bucket array) is emitted (int), followed by the
	 *		<i>size</i> of the IntHashMap (the number of key-value
	 *		mappings), followed by the key (int) and _value (Object)
	 *		for each key-value mapping represented by the IntHashMap
	 * The key-value mappings are emitted in no particular order.
	 */
	private void writeObject(java.io.ObjectOutputStream s)
			throws IOException 
	{
		// Write out the _threshold and _loadFactor
		s.defaultWriteObject();

		// serialize number of buckets, and size 
		s.writeInt(this._table.length);
		// Stream layout: the default fields (threshold and loadFactor), then the bucket count, the
		// size, and size key/value pairs.
		s.writeInt(this._count);

		// Write out keys and values 
		for (int index = this._table.length-1; index >= 0; index--) 
		{
			for (Entry entry = this._table[index]; entry != null; entry = entry._next) 
			{
				s.writeInt(entry._key);
				s.writeObject(entry._value);
			}
		}
	}

	/**
	 * Reconstitute the IntHashMap from a stream (i.e., deserialize it).
	 */
	private void readObject(java.io.ObjectInputStream s)
			throws IOException, ClassNotFoundException 
	{
		// Read in the _threshold and _loadfactor
		s.defaultReadObject();

		// Read the original length
		int numBuckets = s.readInt();
		// The bucket count is restored; the transient count starts at 0 and is rebuilt by the puts
		// below.
		this._table = new Entry[numBuckets];

		// Read the number of elements
		int size = s.readInt();

		// Read the elements 
		for(int i = 0; i < size; i++)
		{
			int key = s.readInt();
			Object value = s.readObject();		
			// The restored threshold still applies, so put rehashes if the pairs reach it.
			put(key,value);
		}
	}
}
