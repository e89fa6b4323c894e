package com.cisco.dcbu.lib.snmp;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * An SNMP variable bind list. This is an array of SnmpVarBind values.
 * 
 * 
 */

public final class VarBindList extends AbstractList<SnmpVarBind>
{
    /**
     * Orders entries by the string form of the value, not by OID. A null value throws
     * NullPointerException.
     */
    static final Comparator<SnmpVarBind> _NameComparer = new Comparator<SnmpVarBind>() {
        public int compare(SnmpVarBind var1, SnmpVarBind var2) {
            if (var1 == var2) return 0;
            String s1 = var1.getVar().toString();
            String s2 = var2.getVar().toString();
            return s1.compareTo(s2);
        }
    };
    
	/**
	 * The array buffer into which the components of the VarBindList are
	 * stored. The capacity of the VarBindList is the length of this array
	 * buffer.
	 */
	private transient SnmpVarBind _elementData[];

	/**
	 * The size of the VarBindList (the number of elements it contains).
	 * 
	 */
	private int _size;

	public VarBindList()
	{
		this(10);
	}
	
	/**
	 * Constructs an empty list with the specified initial capacity.
	 * 
	 * @param initialCapacity
	 *            the initial capacity of the list.
	 */
	public VarBindList(int initialCapacity)
	{
		_elementData = new SnmpVarBind[initialCapacity];
	}
	
	/**
	 * Constructs a list from an existing array of variable bind values.
	 * 
	 * @param vbs an array of variable bind values
	 */
	public VarBindList(SnmpVarBind[] vbs)
	{
	    // The array is used directly, not copied, and its full length becomes the size, null slots
	    // included.
	    _elementData = vbs;
	    _size = vbs.length;
	}

	/**
	 * Return the OID for the variable binding at a particular index.
	 * 
	 * @param index the index number of the variable binding.
	 * @return the SNMP OID of the specified variable binding.
	 */
    public SnmpOID getOid(int index) {
        return getVb(index).getOid();
    }
    
    @Override
    public SnmpVarBind get(int index) {
        // Only the array capacity bounds the index, so an index between size and capacity returns
        // null instead of throwing.
        return this._elementData[index];
    }
    
    
    @SuppressWarnings({"SuspiciousSystemArraycopy"})
    public void copy(final VarBindList src, final int start, final int length){
        // Overwrites from position 0 and sets size to length. Capacity is checked against
        // src.size()+1, not against length.
        ensureCapacity(src.size()+1);
        System.arraycopy(src._elementData, start, this._elementData, 0, length);
        this._size = length;
    }

    /**
	 * Return a specific variable binding for a particular index.
	 * 
	 * @param index the index number of the variable binding.
	 * @return the specified variable binding.
	 */
    public SnmpVarBind getVb(int index) {
        return this._elementData[index];
    }

	/**
	 * @return a long for this var bind. If the value
     *         component is not an integer type or the mib var is undefined,
     *         this method returns 0.
	 */
	public long longValue(int index) {
		return _elementData[index].longValue();
	}

	/**
	 * @return an int for this variable binding. If the value
	 *         component is not an integer type or the mib var is undefined,
	 *         this method returns 0.
	 */
	public int intValue(int index)
	{
		return _elementData[index].intValue();
	}
	
	/**
	 * @return the string value of this variable binding.
	 */
	public String stringValue(int index)
	{
		return _elementData[index].stringValue();
	}
	
	/**
	 * @return the byte array value of this variable binding. If the value
	 *         component is not an octet string or the mib var is undefined,
	 *         this method returns an empty byte array.
	 */
	public byte[] byteValue(int index)
	{
		return _elementData[index].byteValue();
	}
	
	public String enumValue(int index)
	{
		return _elementData[index].enumValue();
	}
	
	public boolean isNull(int index)
	{
		return _elementData[index].isNull();
	}
	
	@Override
    public SnmpVarBind set(int index, SnmpVarBind element) {
        // Filling an empty slot counts as growth: the size goes up by one wherever that slot lies.
        SnmpVarBind oldValue = _elementData[index];
        _elementData[index] = element;
        if (oldValue==null) _size++;
        return oldValue;
    }

	@Override
	public void add(int index, SnmpVarBind element) {
		ensureCapacity(_size + 1); // Increments modCount!!
		// Shifts the tail one place to the right to open the slot at index.
		System.arraycopy(_elementData, index, _elementData, index + 1, _size - index);
		_elementData[index] = element;
		_size++;
	}
	public void add(int[] oid){ add(new SnmpVarBind(new SnmpOID(oid))); }
	public void add(int[] oid, int index) { add(new SnmpVarBind(new SnmpOID(oid, index))); }
	public void add(int[] oid, int[] index) { add(new SnmpVarBind(new SnmpOID(oid, index))); }
	public void add(int[] oid, int[] index, SnmpVar v) { add(new SnmpVarBind(new SnmpOID(oid, index), v)); }
    public void add(int[] oid, int index, SnmpVar v) { add(new SnmpVarBind(new SnmpOID(oid, new int[]{index}), v)); }

	@Override
	public boolean add(SnmpVarBind o) {
		ensureCapacity(_size + 1); // Increments modCount!!
		_elementData[_size++] = o;
		return true;
	}

    @Override
    public SnmpVarBind remove(int index) {
        modCount++;
        SnmpVarBind oldValue = _elementData[index];

        int numMoved = _size - index - 1;
        if (numMoved > 0)
            System.arraycopy(_elementData, index + 1, _elementData, index, numMoved);
        _elementData[--_size] = null; // Let gc do its work
        return oldValue;
    }
	
	/**
	 * Increases the capacity of this <tt>VarBindList</tt> instance, if
	 * necessary, to ensure that it can hold at least the number of components
	 * specified by the minimum capacity argument.
	 * 
	 * @param minCapacity the desired minimum capacity.
	 */
	public void ensureCapacity(int minCapacity)
	{
		// Raised even when no growth happens, so every add counts as a structural change for
		// iterators.
		modCount++;
		int oldCapacity = _elementData.length;
		if (minCapacity > oldCapacity)
		{
			SnmpVarBind oldData[] = _elementData;
			// Grows by half plus one, so 10 becomes 16 and 0 becomes 1.
			int newCapacity = (oldCapacity * 3) / 2 + 1;
			if (newCapacity < minCapacity)
				newCapacity = minCapacity;
			
			_elementData = new SnmpVarBind[newCapacity];
			System.arraycopy(oldData, 0, _elementData, 0, _size);
		}
	}
	
	@Override
    public int size() {
		return _size;
	}

    @Override
    public void clear() {
        modCount++;
        for (int i = 0; i < _size; i++)
            _elementData[i] = null; // Let gc do its work
        _size = 0;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        modCount++;
        int numMoved = _size - toIndex;
        // Moves the tail down over the removed range, then nulls the vacated slots at the end.
        System.arraycopy(_elementData, toIndex, _elementData, fromIndex, numMoved);
        // Let gc do its work
        int newSize = _size - (toIndex-fromIndex);
        while(_size != newSize) _elementData[--_size] = null;
    }
	
    public boolean addAll(int index, VarBindList c) {
        int numNew = c.size();
        // Makes room first, then shifts the existing tail to leave space for numNew entries.
        ensureCapacity(_size + numNew); // Increments modCount
        int numMoved = _size - index;
        if (numMoved > 0)
            System.arraycopy(_elementData, index, _elementData, index
                    + numNew, numMoved);

        Iterator iterator = c.iterator();
        for(int i = 0; i < numNew; i++) {
            _elementData[index++] = (SnmpVarBind)iterator.next();
        }
		_size += numNew;
        // Returns true only when at least one entry was inserted.
        return numNew != 0;
    }
	@SuppressWarnings({"unchecked"})
    public void sort() {
        if (size() > 1) {
            Collections.sort(this, _NameComparer);
        }
    }
	
	//////////////////////////
	///  UTILITY FUNCTIONS
	///////////////////////////////////
	public static int oidLookup(VarBindList vbl, int[] targetOid) {
		// Returns the first index whose OID starts with targetOid, or -1 if none does.
		for(int i=0; i<vbl.size(); i++ )
			if (SnmpOID.startsWith( vbl.get(i).getOid().getValue(), targetOid )) return(i);
		return(-1);
	}
}
