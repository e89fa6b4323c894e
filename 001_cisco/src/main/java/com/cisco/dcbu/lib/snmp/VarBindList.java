package com.cisco.dcbu.lib.snmp;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class VarBindList extends AbstractList<SnmpVarBind> {
        
    /**
     * Comparator used for sorting VarBinds.
     */
    static final Comparator<SnmpVarBind> _NameComparer = new Comparator<SnmpVarBind>() {
        public int compare(SnmpVarBind o1, SnmpVarBind o2) {
            if (o1 == o2)
                return 0;
            else
                return o1.getVar().toString().compareTo(o2.getVar().toString());
        }
    };
    /**
     * Storage for elements.
     */
    private transient SnmpVarBind[] _elementData;

    /**
     * Number of elements in this list.
     */
    private int _size;

    /**
     * Create an empty list.
     */
    public VarBindList() {
        this(10);
    }

    /**
     * Create an empty list of pre-determined size
     */
    public VarBindList(int initialCapacity) {
        _elementData = new SnmpVarBind[initialCapacity];
    }

    /**
     * Create list from varbind array.
     */
    public VarBindList(SnmpVarBind[] vbs) {
        _elementData = vbs;
        _size = vbs.length;
    }
    
    /**
     * Get the object id given the position in the list
     * @param index Position in the list of the object id to be retrieved
     * @return ObjectId at specified position in the list. 
     */
    public SnmpOID getOid(int index) {
        return getVb(index).getOid();
    }
    
    public SnmpVarBind get(int index) {
        return _elementData[index];
    }

    /**
     * Replaces the contents of this list with len elements of the given
     * list, starting at index. Capacity is only ensured for the size of
     * the source list plus one.
     */
    public void copy(VarBindList from, int index, int len) {
        ensureCapacity(from.size() + 1);
        System.arraycopy(from._elementData, index, _elementData, 0, len);
        _size = len;
    }

    /**
     * Retrieves the VarBind object at the specified position in the list
     * @param index Position of VarBind to be retrieved in the list
     * @return VarBind object at the specified position in the list
     */
    public SnmpVarBind getVb(int index) {
        return _elementData[index];
    }
    
    /**
     * Retrieves the value of the VarBind object at a specified position in the list as a long.  
     * @param index Position of VarBind in the list
     * @return value of the VarBind object at the specified position in the list as a long
     */
    public long longValue(int index) {
        return _elementData[index].longValue();
    }
    
    /**
     * Retrieves the value of the VarBind object at a specified position in the list as an int.  
     * @param index Position of VarBind in the list
     * @return value of the VarBind object at the specified position in the list as an int
     */
    public int intValue(int index) {
        return _elementData[index].intValue();
    }
    
    /**
     * Retrieves the value of the VarBind object at a specified position in the list as a String.  
     * @param index Position of VarBind in the list
     * @return value of the VarBind object at the specified position in the list as a String
     */
    public String stringValue(int index) {
        return _elementData[index].stringValue();
    }
    
    /**
     * Retrieves the value of the VarBind object at a specified position in the list as a byte array.  
     * @param index Position of VarBind in the list
     * @return value of the VarBind object at the specified position in the list as a byte array
     */
    public byte[] byteValue(int index) {
        return _elementData[index].byteValue();
    }
    
    /**
     * Retrieves the value of the VarBind object at a specified position in the list as an enum name.  
     * @param index Position of VarBind in the list
     * @return value of the VarBind object at the specified position in the list as an enum name
     */
    public String enumValue(int index) { 
        return _elementData[index].enumValue();
    }
    
    /**
     * Checks to see if the VarBind at the specified position in the list is a NULL. 
     * @param index Position of VarBind in the list
     * @return true if the VarBind object at the specified position in the list is a NULL, otherwise false
     */
    public boolean isNull(int index) {
        return _elementData[index].isNull();
    }

    public SnmpVarBind set(int index, SnmpVarBind element) {
        SnmpVarBind oldValue = _elementData[index];
        _elementData[index] = element;
        if (oldValue == null)
            _size++;
        return oldValue;
    }

    public void add(int index, SnmpVarBind element) {
        ensureCapacity(_size + 1);
        System.arraycopy(_elementData, index, _elementData, index + 1, _size
                - index);
        _elementData[index] = element;
        _size++;
    }
    
    public void add(int [] oid) {
        add(new SnmpVarBind(new SnmpOID(oid)));
    }
    
    public void add(int [] oid, int index) {
        add(new SnmpVarBind(new SnmpOID(oid, index)));
    }
    
    public void add(int [] oid, int [] index) {
        add(new SnmpVarBind(new SnmpOID(oid, index)));
    }
    
    public void add(int [] oid, int [] index, SnmpVar value) {
        add(new SnmpVarBind(new SnmpOID(oid, index), value));
    }
    
    public void add(int [] oid, int index, SnmpVar value) {
        add(new SnmpVarBind(new SnmpOID(oid, new int[] { index }), value));
    }

    public boolean add(SnmpVarBind element) {
        ensureCapacity(_size + 1);
        _elementData[_size++] = element;
        return true;
    }

    public SnmpVarBind remove(int index) {
        modCount++;
        SnmpVarBind oldValue = _elementData[index];

        int numMoved = _size - index - 1;
        if (numMoved > 0)
            System.arraycopy(_elementData, index + 1, _elementData, index,
                    numMoved);
        _elementData[--_size] = null; // Let gc do its work

        return oldValue;
    }

    public void ensureCapacity(int minCapacity) {
        modCount++;
        int oldCapacity = _elementData.length;
        if (minCapacity > oldCapacity) {
            SnmpVarBind[] oldData = _elementData;
            int newCapacity = (oldCapacity * 3) / 2 + 1;
            if (newCapacity < minCapacity)
                newCapacity = minCapacity;
            _elementData = new SnmpVarBind[newCapacity];
            System.arraycopy(oldData, 0, _elementData, 0, _size);
        }
    }

    public int size() {
        return _size;
    }

    public void clear() {
        modCount++;

        // Let gc do its work
        for (int i = 0; i < _size; i++)
            _elementData[i] = null;

        _size = 0;
    }

    public void removeRange(int fromIndex, int toIndex) {
        modCount++;
        int numMoved = _size - toIndex;
        System.arraycopy(_elementData, toIndex, _elementData, fromIndex,
                numMoved);

        // Let gc do its work
        int newSize = _size - (toIndex - fromIndex);
        while (_size != newSize)
            _elementData[--_size] = null;
    }

    public boolean addAll(int index, VarBindList c) {
        int numNew = c.size();
        ensureCapacity(_size + numNew);

        int numMoved = _size - index;
        if (numMoved > 0)
            System.arraycopy(_elementData, index, _elementData,
                    index + numNew, numMoved);

        Iterator e = c.iterator();
        for (int i = 0; i < numNew; i++)
            _elementData[index++] = (SnmpVarBind)e.next();
        _size += numNew;
        return numNew != 0;
    }
    
    public void sort() {
        if (size() > 1) 
            Collections.sort(this, _NameComparer);
    }
    
    public static int oidLookup(VarBindList vbl, int [] targetOid) {
        for (int i = 0; i < vbl.size(); i++) {
            if (SnmpOID.startsWith(vbl.get(i).getOid().getValue(), targetOid))
                return i;
        }
        return -1;
    }       
}
