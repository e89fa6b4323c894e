package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * Base object type of common vi object types.
 */
 public abstract class ManagedEntity extends BaseModelObject
{
    protected long id;
    protected NameKey _pkey;
    protected String _moRef; 

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public PKIf getPK(){
        // Returns the same object as getNameKey, so the key is null until a subclass or caller
        // sets it.
        return _pkey;
    }

    public void setNameKey(NameKey pkey) {
        _pkey = pkey;
    }

    public NameKey getNameKey() {
        return _pkey;
    }

    /**
     * @return the _moRef
     */
    public String getMoRef() {
        return _moRef;
    }

    /**
     * @param moRef the moRef to set
     */
    public void setMoRef(String moRef) {
        this._moRef = moRef;
    }
}
