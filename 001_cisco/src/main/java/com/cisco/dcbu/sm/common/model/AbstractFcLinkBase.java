/*
 * Holds the Fibre Channel side of a link: fabric key, oper mode, status cause, speed, connector
 * type and a list of VSAN ids. addVsan, removeVsan, setVsanMembership and sync sort the list after
 * changing it. addVsan and the contains checks keep it free of duplicate ids. The list is not
 * created in this class, so it must be assigned before sync or any VSAN method runs; otherwise
 * they throw NullPointerException. ifIndexToName and isMinorAlarm derive a port name and an alarm
 * flag from the switch type and the status cause.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractFcLinkBase<L extends PKIf> extends AbstractLinkBase<L> {

    static final long serialVersionUID = 1L;
    
    protected FabricPK _fabricPK;
    protected short _operMode;
    /**
     * Starts at 2 until set or copied by sync.
     */
    protected short _operStatusCause = 2;    // operation Status cause 
    protected long _speed;
    protected short _fcConnType;
    protected List<Short> _vsanIds;
    
    public AbstractFcLinkBase(L pkey) {
        super(pkey);
    }
    
    public AbstractFcLinkBase(AbstractFcLinkBase<L> link) {
        super(link);
    }

    public void sync(AbstractFcLinkBase<L> link) {
        super.sync(link);
        _fabricPK = link._fabricPK;
        _operMode = link._operMode;
        _operStatusCause = link._operStatusCause;
        _speed = link._speed;
        _fcConnType = link._fcConnType;
        
        // Clear then addAll makes the list an exact copy of the source list.
        _vsanIds.clear();
        _vsanIds.addAll(link._vsanIds);
        
        if( _vsanIds.size() > 1 )
            Collections.sort(_vsanIds);
    }

    public boolean addVsan(short vsanId) {
        synchronized( _vsanIds ) {
            
            // The contains check prevents duplicates; returns false if the VSAN is already a
            // member.
            if( !_vsanIds.contains(vsanId) ) {
                _vsanIds.add(vsanId);
                
                if( _vsanIds.size() > 1 )
                    Collections.sort(_vsanIds);
                
                return true;
            }
        }
        
        return false;
    }
    
    public boolean removeVsan(short vsanId) {
        synchronized( _vsanIds ) {
            // The index is found by value first, because remove(vsanId) with a short would widen
            // to remove(int index) and delete by position.
            int pos = _vsanIds.indexOf(vsanId);
            if( pos != -1 ) {
                _vsanIds.remove(pos);
                
                if( _vsanIds.size() > 1 )
                    Collections.sort(_vsanIds);
                
                return true;
            }
        }
        
        return false;
    }
    
    public int getNumVsans() {
        return _vsanIds.size();
    }

    public FabricPK getFabricPK() { return _fabricPK; }
    public void setFabricPK(FabricPK fabricPK) { _fabricPK = fabricPK; }
    
    // returns new copy.
    public List<Short> getVsanMembership() {
        // Callers get a copy, so changing it does not alter membership.
        return new ArrayList<Short>(_vsanIds);
    }
    
    public boolean setVsanMembership(List<Short> vsanIds) {
        synchronized( _vsanIds ) {
        	// Checking both directions compares the lists as sets, so [1, 2] against current [2,
        	// 1] returns false and leaves the list alone.
        	if( _vsanIds.containsAll(vsanIds) && vsanIds.containsAll(_vsanIds) )
        		return false;
        	
            _vsanIds.clear();
            _vsanIds.addAll(vsanIds);
            
            if( _vsanIds.size() > 1 )
                Collections.sort(_vsanIds);
            
            return true;
        }
    }
    
    // snapshot of the vsan ids taken under the lock
    public short[] getVsanIds() {
        
        synchronized( _vsanIds ) {
            // Size and contents are read under one lock so the array matches a single state of the
            // list.
            short[] vids = new short[_vsanIds.size()];
            
            for( int i = 0; i < _vsanIds.size(); i++ )
                vids[i] = _vsanIds.get(i);
            
            return vids;
        }

    }
    
    public String getVsansAsString() {
        // The list is kept sorted, so the range string comes out in ascending order.
        return StringUtil.getRangeString(_vsanIds);
    }

    public boolean isMemberOfVsan(short vsanId) {
        return _vsanIds.contains(vsanId);
    }
    
    public void clearVsanMembership() {
        _vsanIds.clear();
    }

    public short getOperStatusCause() { return _operStatusCause; }
    /**
     * The int is narrowed to short, so values above 32767 wrap.
     */
    public void setOperStatusCause(int operStatusCause) { _operStatusCause = (short)operStatusCause; }

    public short getFcConnectorType() { return _fcConnType; }
    public void setFcConnectorType(short connType) { _fcConnType = connType; }
    
    public long getSpeed() { return _speed; }
    public void setSpeed(long speed) { _speed = speed; }

    String ifIndexToName(SwitchBase sw, int ifIndex) {
        // For switch type 529, indexes 0 and 15 give "fcip0" and "fcip15" and any other gives e.g.
        // "fc3"; other types return the plain number.
        if ( sw._type == 529 ) {
            if ( (ifIndex == 0) ||  (ifIndex == 15) ) 
                return "fcip" + ifIndex;
            else 
                return "fc" + ifIndex;
        } else {
          return Integer.toString(ifIndex);
        }
    }
    
    public boolean isMinorAlarm() {
        
        // True only when the link is present and its status cause is 108.
        if( _isPresent && _operStatusCause == 108 ) {
            return true;
        }
        
        return false;
    }

    public short getOperMode() { return _operMode; }
    public void setOperMode(short operMode) { _operMode = operMode; }
    
    @Override
    public boolean isEthObject(){
    	return false;
    }
    
    @Override 
    public boolean isFcObject() {
    	return true;
    }
}
