/*
 * Keeps FMType objects exactly as added, with no conversion. This is why both constructors pass a
 * null helper to CIMItemList.
 */
package com.cisco.dcbu.smis.provider.common;

import com.cisco.dcbu.smis.exception.SMISException;

import java.util.ArrayList;

/**
 * Implementation class for maintaining a list of objects.
 */
public class FMObjectList<FMType> extends CIMItemList<FMType> {
    private ArrayList<FMType> _list;

    @Override
    public int size() {
        return _list.size();
    }

    public FMObjectList( ) {
        super (null );
        _list = new ArrayList<FMType> ();
    }

    public FMObjectList (ArrayList<FMType> l) {
        super (null);
        _list = l;
    }

    public void add(FMType t) throws SMISException {
         _list.add(t);
    }

    /**
     * A null array makes the loop throw NullPointerException before any item is added.
     */
    public void addAll(FMType [] ts) throws SMISException {
        for (FMType t : ts) add (t);
    }

    public ArrayList<FMType> getList() {
        return _list;
    }
}
