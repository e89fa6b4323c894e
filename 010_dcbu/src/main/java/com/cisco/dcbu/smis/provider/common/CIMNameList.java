/*
 * Builds a list of CIMObjectPath names by passing each added FMType item through the helper's
 * getPath. It is the path-only counterpart of CIMInstanceList.
 */
package com.cisco.dcbu.smis.provider.common;

import com.cisco.dcbu.smis.exception.SMISException;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * Implementation class for maintaining a list of names.
 */
public class CIMNameList<FMType> extends CIMItemList <FMType> {
    private ArrayList<CIMObjectPath> _list;

    @Override
    public int size() {
        return _list.size();
    }

    public CIMNameList( FMToSmis <FMType> h) {
        super (h);
        _list = new ArrayList<CIMObjectPath>();
    }

    public CIMNameList (FMToSmis <FMType> h, ArrayList<CIMObjectPath> l) {
        super (h);
        // Stores the given list by reference, so entries added here also appear in the caller's
        // list.
        _list = l;
    }

    public void add(FMType t) throws SMISException {
         _list.add(_helper.getPath(t));
    }

    public void addAll(FMType [] ts) throws SMISException {
        for (FMType t : ts) add (t);
    }

    public ArrayList<CIMObjectPath> getList() {
        return _list;
    }
}
