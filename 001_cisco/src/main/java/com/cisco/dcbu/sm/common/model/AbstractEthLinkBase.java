/*
 * Holds the Ethernet side of a link: oper mode and status, speed, native and access VLAN, trunk
 * flag and the set of active VLAN ids. sync copies all of these from another link after the base
 * classes copy their own fields. The VLAN setters and the add, remove and contains checks reject
 * ids outside 0 to 4096. addVlan, removeVlan, setVlans and clearVlans lock on the VLAN set itself.
 * getVlans returns a sorted copy, which getVlanIdsAsString turns into a range string.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public abstract class AbstractEthLinkBase<L extends PKIf> extends AbstractLinkBase<L> {

    static final long serialVersionUID = 1L;
    
    protected int _operMode;
    protected String _operStatus;
    protected long _speed;
    /**
     * -1 means no VLAN assigned; the setters never store a negative id, so -1 stays until a valid
     * id is set or copied in by sync.
     */
    protected short _nativeVlanId = -1;
    protected short _accessVlanId = -1;
    protected boolean _isTrunk = false;
    
    /**
     * Final, so the set object used as the lock never changes.
     */
    protected final HashSet<Short> _activeVlanIds = new HashSet<Short>();
    
    public AbstractEthLinkBase(L pkey) {
        super(pkey);
    }
    
    public AbstractEthLinkBase(AbstractEthLinkBase<L> link) {
        super(link);
    }
    
    public void sync(AbstractEthLinkBase<L> link) {
        super.sync(link);
        
        _operMode = link._operMode;
        _operStatus = link._operStatus;
        _speed = link._speed;
        _nativeVlanId = link._nativeVlanId;
        _accessVlanId = link._accessVlanId;
        _isTrunk = link._isTrunk;
        
        // Clearing first makes the set an exact copy, dropping ids this link had that the source
        // lacks.
        _activeVlanIds.clear();
        _activeVlanIds.addAll(link._activeVlanIds);
    }
    
    public long getSpeed() { return _speed; }
    public void setSpeed(long speed) { _speed = speed; }

    public String ifIndexToName(EthSwitchBase sw, int ifIndex) {
        return sw.ifIndexToName(ifIndex);
    }

    public int getOperMode() { return _operMode; }
    public void setOperMode(int operMode) { _operMode = operMode; }
    
    public String getOperStatus() { return _operStatus; }
    public void setOperStatus(String operStatus) { _operStatus = operStatus; }
    
    @Override public boolean isNpvLink() {
        return false;
    }
    
    @Override
    public boolean isEthObject(){
    	return true;
    }
    
    @Override 
    public boolean isFcObject() {
    	return false;
    }
    
    public short getNativeVlan() { return _nativeVlanId; }
    public void setNativeVlan(short vlanId) {
        // An out-of-range id is ignored and the old value kept, e.g. 5000 leaves the current
        // native VLAN unchanged.
        if( vlanId < 0 || vlanId > 4096 )
        	return;
        _nativeVlanId = vlanId;
    }
    
    public short getAccessVlan() { return _accessVlanId; }
    public void setAccessVlan(short vlanId) {
        if( vlanId < 0 || vlanId > 4096 )
        	return;
        _accessVlanId = vlanId;
    }
    
    @Override
    public boolean isTrunk() { return _isTrunk; }
    public void setTrunk(boolean trunk) { _isTrunk = trunk; }
    
    public int getNumVlans() { return _activeVlanIds.size(); }
    
    /**
     * Returns true only when the id was not already in the set.
     */
    public boolean addVlan(short vlanId) {
        if( vlanId < 0 || vlanId > 4096 )
        	return false;
        
        synchronized( _activeVlanIds ) {
            return _activeVlanIds.add(vlanId);
        }
    }
    
    public boolean removeVlan(short vlanId) {
        if( vlanId < 0 || vlanId > 4096 )
        	return false;
        
        synchronized( _activeVlanIds ) {
            return _activeVlanIds.remove(vlanId);
        }
    }
    
    public boolean containVlan(short vlanId) {
        if( vlanId < 0 || vlanId > 4096 )
        	return false;
        
         // Out-of-range ids report false without touching the set.
         return _activeVlanIds.contains(vlanId);
    }
    
    public List<Short> getVlans() {
        List<Short> list = new ArrayList<Short>(_activeVlanIds);
        
        // Short sorts numerically, so a set of {30, 5, 10} comes back as [5, 10, 30].
        Collections.sort(list);
        
        return list;
    }
    
    public boolean setVlans(List<Short> vlanIds) {
        if( vlanIds == null )
        	return false;
        
        // Same size and all ids present counts as no change, e.g. set {10, 20} with list [20, 10]
        // returns false and keeps the set.
        if( vlanIds.size() == _activeVlanIds.size() &&
        	_activeVlanIds.containsAll(vlanIds) )
        {
        	return false;
        }

        synchronized( _activeVlanIds ) {
        	_activeVlanIds.clear();
        	_activeVlanIds.addAll(vlanIds);
        }
        
        // True tells the caller the set was replaced.
        return true;
    }
    
    public boolean clearVlans() {
        // Returns false when there was nothing to clear.
        if( _activeVlanIds.size() == 0 )
            return false;
        
        synchronized( _activeVlanIds ) {
        	_activeVlanIds.clear();
        }
        
        return true;
    }

    public String getVlanIdsAsString() {
        
        //TODO: What if _activeVlanIds size is 4k. Then copy will be expensive
        List<Short> aids = getVlans();
        
        // Builds the range string from the sorted copy.
        return StringUtil.getRangeString(aids);
    }
}
