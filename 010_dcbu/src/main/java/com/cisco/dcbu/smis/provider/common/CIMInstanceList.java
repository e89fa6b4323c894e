/*
 * Converts each FMType item added to it into a CIMInstance through the FMToSmis helper passed to
 * the constructor. It stores only the converted instances, which callers read back through
 * getList.
 */
package com.cisco.dcbu.smis.provider.common;

import com.cisco.dcbu.smis.exception.SMISException;

import java.util.ArrayList;

import javax.cim.CIMInstance;

/**
 * Implementation class for maintaining a list of CIMInstances.
 */
public class CIMInstanceList<FMType> extends CIMItemList<FMType>
{
    private ArrayList<CIMInstance> _list;

    @Override
    public int size() {
        return _list.size();
    }

    public CIMInstanceList(FMToSmis <FMType> h) {
        super(h);
        _list = new ArrayList<CIMInstance>();
    }

    public CIMInstanceList (FMToSmis <FMType> h, ArrayList<CIMInstance> l) {
        super(h);
        _list = l;
    }

    public ArrayList<CIMInstance> getList() { return _list; }
    
    public void add(FMType t) throws SMISException {
        _list.add(_helper.getInstance(t));    
    }

    /**
     * Items are converted in array order. If one conversion throws, the items before it stay in
     * the list and the rest are skipped.
     */
    public void addAll(FMType[] ts) throws SMISException {
        for (FMType t : ts) {
            add(t);
        }
    }
}
