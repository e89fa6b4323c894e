package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

/**
 *
 * This class represents the default common part of the link model objects(FC link and ETH link)
 */
public abstract class AbstractLinkBase<L extends PKIf> extends BaseModelObject {

    static final long serialVersionUID = 1L;
    
    /**
     * Fixed at construction. sync never copies it, so a synced link keeps its own identity.
     */
    protected final L _pkey;

    public AbstractLinkBase(L pkey) {
        
        // hashCode, equals, compare and toString all go through getPK, so a null key is rejected
        // up front.
        if( pkey == null ) {
            throw new IllegalArgumentException("Invalid Isl key:"+pkey);
        }
        
        _pkey = pkey;
    }
    
    public AbstractLinkBase(AbstractLinkBase<L> link) {
        // Takes the other link's key, then copies its remaining state through sync.
        this(link.getLinkPK());
        
        sync(link);
    }
    
    public void sync(AbstractLinkBase<L> link) {
        super.sync(link);
        
        //Note: cannot copy pkey from other link objects
    }
    
    @Override
    public PKIf getPK(){
        return _pkey;
    }
    
    public L getLinkPK(){
        return _pkey;
    }
    
    public abstract boolean isIsl();
    public abstract boolean isNpvLink();
    public abstract boolean isEdgeLink();    
    public abstract boolean isTrunk();
	public abstract boolean isPortChannel();
	
    
}
