/*
 * Represents one end device port in a fabric by wrapping an EndPortBase record that holds the
 * port's data. Getters read from that record and resolve related objects (switch, VSANs,
 * enclosure, hub, aliases) through the owning Fabric. Setters write to the record and, when a
 * value changes, queue a PropertyChangeEvent on the fabric. The display name comes from a fallback
 * chain: an fc alias in a member VSAN, then a device alias, then the auto alias, then the WWN or
 * iSCSI identity. Enclosure and hub links are cached after their first lookup and kept in step
 * with those objects' member lists. destroy clears the record, the links and the fabric, so any
 * method that needs the fabric or record fails afterwards.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.FcPortRNIDInfo;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Date;

public class EndPort extends AbstractModelObject implements Cloneable
{
    public static final int TARGET = 1;
    public static final int INITIATOR = 2;
    /**
     * Holds all of this port's data; nearly every method reads through it. destroy sets it to
     * null.
     */
    private EndPortBase _endPortBase;
    private static boolean _appendEnclosure = false;
    /**
     * Hub cache. getHub fills it lazily, and setHub replaces it along with the hub's member list.
     */
    private Hub _hub;
    private Fabric _fabric;
    /**
     * Enclosure cache. getEnclosure resolves it lazily from the enclosure key in the record.
     */
    protected Enclosure lnkEnclosure;
    /**
     * Static flag shared by all ports. When set, getName shortens long iSCSI symbolic node names
     * to their last 16 characters.
     */
    public static boolean _ShowShortIscsiName;

    /**
     * A null record is only logged, not rejected, so the object is still built and later
     * delegating calls depend on it being non-null.
     */
    public EndPort(EndPortBase endPortBase, Fabric fabric)
    {
        super(endPortBase);
        _fabric = fabric;

        if (endPortBase == null) {
            _logger.error("creating EndPort endPortBase==null");
        }
        _endPortBase = endPortBase;
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Returns null when no fabric is attached, for example after destroy.
     */
    public FabricPK getFabricPK()
    {
        if (_fabric != null) {
            return (FabricPK) _fabric.getPK();
        }
        return null;
    }

    public Fabric getFabric()
    {
        return _fabric;
    }

    /**
     * Looks up the switch on each call from the switch key stored in the record; the result is not
     * cached.
     */
    public Switch getSwitch()
    {
        return _fabric.findSwitchByPK(_endPortBase.getSwitchPK());
    }
    
    public Switch getSwitchNoAdd()
    {
    	return _fabric.findSwitchByPKNoAdd(_endPortBase.getSwitchPK());
    }

    /**
     * Uses the switch key the record holds for the given VSAN rather than the port's default
     * switch key.
     */
    public Switch getSwitch(int vsanId)
    {
        return _fabric.findSwitchByPK(_endPortBase.getSwitchPK(vsanId));
    }

    /**
     * Updates the record only when the switch key or the interface index differs. It then posts
     * one event per changed part. Example: old switch A index 5, new switch A index 7 gives only
     * an "ifIndex" event from 5 to 7.
     */
    void setFPortPK(SwitchIntKey fportPK)
    {
        // The old key and index are read before the record is overwritten, so the events can carry
        // the previous values.
        WwnKey oldSwKey = _endPortBase.getSwitchPK();
        int oldIfIndex = _endPortBase.getIfIndex();
        boolean differentSwitch = !GenUtil.equals(_endPortBase.getSwitchPK(), fportPK._swPK);
        boolean differentIndex = _endPortBase.getIfIndex() != fportPK._index;
        
        if (differentSwitch || differentIndex) {
            _endPortBase.setFPortPK(fportPK);
            if (differentSwitch) {
                // The old switch comes from the saved key. getSwitch() after the update already
                // returns the new one.
                Switch oldSw = _fabric.findSwitchByPK(oldSwKey);
                _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "switch", oldSw, getSwitch()));
            }
            if (differentIndex) {
                _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "ifIndex", new Integer(
                        oldIfIndex), new Integer(fportPK._index)));
            }
        }
    }
    
    /**
     * End ports never report a minor alarm.
     */
    public boolean isMinorAlarm()
    {
        return false;
    }
    
    public SwitchIntKey getSwitchIntKey()
    {
        return _endPortBase.getFPortPK();
    }

    /**
     * For a port in several VSANs, tries the F port entry for the given VSAN first. MDS or Quail
     * switches turn the index into a name through the switch; other switches show the raw number,
     * and a FICON CUP port gives an empty string. Example: a non-MDS switch with index 4 yields
     * "4".
     */
    public String getIfIndexName(int vsanId)
    {
        String ifName;
        
        // Check VSAN specific info only when a port is in two or more VSANs
        if( _endPortBase.getNumVsans() > 1 ) {
            toString();
            SwitchIntKey SCtrl = _endPortBase.getFport(vsanId);
            
            // When the VSAN has no F port entry, control falls through to the general path below.
            if( SCtrl != null ) {
                if( getSwitch().isMDS() || getSwitch().isQuail() ) {
                    ifName = _endPortBase.isFiconCup() ? "" : getSwitch().ifIndexToName(SCtrl._index);
                }
                else {
                    ifName = _endPortBase.isFiconCup() ? "" : Integer.toString(SCtrl._index);
                }
                return ifName ;
            }
        }

        // If not found above
        ifName = _endPortBase.getIfName();

        toString();
        // A stored, non-empty interface name takes precedence over any translation of the index.
        if (ifName != null && ifName.length() != 0) return ifName;
        if( getSwitch().isMDS() || getSwitch().isQuail() ) {
            ifName = _endPortBase.isFiconCup() ? "" : getSwitch().ifIndexToName(_endPortBase.getIfIndex());
        }
        else {
            ifName = _endPortBase.isFiconCup() ? "" : Integer.toString(_endPortBase.getIfIndex());
        }
        return ifName;
    }

    /**
     * Resolution order: stored name, then "sup-fc0" for a FICON CUP port, then "unknown" for
     * indexes IfIndexUtil flags, then the switch's name for the index. The result is null if the
     * switch cannot be found.
     */
    public String getIfIndexName()
    {
        String ifName = _endPortBase.getIfName();

        if (ifName != null && ifName.length() != 0) {
            return ifName;
        }

        if (_endPortBase.isFiconCup())
            ifName = "sup-fc0";
        else {
            if (IfIndexUtil.isFmWwnPidIdx(_endPortBase.getIfIndex()))
                ifName = "unknown";
            else {
                Switch sw = getSwitch();
                if (sw != null)
                    ifName = sw.ifIndexToName(_endPortBase.getIfIndex());
            }

            // For non-CUP ports, a VFC binding is appended in parentheses. Example: "vfc3" bound
            // to "Eth1/1" gives "vfc3(Eth1/1)".
            if (getVFCBindTo() != null)
                ifName += ("("+ getVFCBindTo() + ")");
        }
        return ifName;
    }

    /**
     * Same resolution order as getIfIndexName(), but starts from the brief stored name and never
     * appends the VFC binding.
     */
    public String getIfIndexNameBrief()
    {
        String ifName = _endPortBase.getIfNameBrief();

        if (ifName != null && ifName.length() != 0) {
            return ifName;
        }

        if (_endPortBase.isFiconCup())
            ifName = "sup-fc0";
        else if (IfIndexUtil.isFmWwnPidIdx(_endPortBase.getIfIndex()))
            ifName = "unknown";
        else {
            Switch sw = getSwitch();
            if (sw != null)
                ifName = sw.ifIndexToName(_endPortBase.getIfIndex());
        }
        return ifName;
    }
    
    public void setIfName(String ifName)
    {
        _endPortBase.setIfName(ifName);
    }

    public int getIfIndex()
    {
        return _endPortBase.getIfIndex();
    }

    /**
     * Nulls sort before non-null values. Otherwise it compares display strings, so both operands
     * must be AbstractModelObject instances.
     */
    public int compare(Object o1, Object o2)
    {
        if (o1 == o2) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        }

        return ((AbstractModelObject) o1).toString().compareTo(((AbstractModelObject) o2).toString());
    }

    /**
     * Looks up the fabric's device alias by this port's WWN and returns null when none exists.
     */
    public String getDeviceAliasAsString()
    {
        DeviceAlias da = _fabric.findDeviceAliasByWwn(getPortWwn());
        return da != null ? da.getAlias() : null;
    }

    public DeviceAlias getDeviceAlias()
    {
        return _fabric.findDeviceAliasByWwn(getPortWwn());
    }

    /**
     * Returns early when the new alias equals the current one, including both null. An empty
     * string is treated as removal. The old alias is removed before the new one is added, and one
     * "alias" event records the change. Example: "db1" to "" removes db1 and posts db1 to null.
     */
    public void setDeviceAlias(String alias)
    {
        String oldAlias = getDeviceAliasAsString();

        if (oldAlias == alias || oldAlias != null && alias != null && oldAlias.equals(alias)) {
            return;
        }

        if (alias != null && alias.length() == 0) {
            alias = null;
        }

        if (oldAlias != null) {
            _fabric.removeDeviceAlias(_endPortBase.getPortWwn());
        }
        if (alias != null) {
            _fabric.addDeviceAlias(new FcPortAlias(alias, _endPortBase.getPortWwn()));
        }

        _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "alias", oldAlias, alias));
    }

    /**
     * The VSAN id is narrowed to short and resolved through this port's switch; the result is null
     * if that VSAN is not found.
     */
    public String getFcAlias(int vid)
    {
    	Vsan v = getVsan((short)vid);
    	
    	return v != null ? v.findFcAliasByWwn(getPortWwn()) : null;
    }
    
    /**
     * Follows the same steps as setDeviceAlias, but applies them to the VSAN's fc alias table. It
     * does nothing if the VSAN is missing, and removes the old entry by alias name.
     */
    public void setFcAlias(String alias, int vid)
    {
    	Vsan v = getVsan((short)vid);
    	if(v == null)
    		return;

    	String oldAlias = v.findFcAliasByWwn(getPortWwn());

    	if (oldAlias == alias || (oldAlias != null && alias != null && oldAlias.equals(alias))) {
    		return;
    	}

    	if (alias != null && alias.length() == 0) {
    		alias = null;
    	}

    	if (oldAlias != null) {
    		v.removeFcAlias(oldAlias);
    	}
    	if (alias != null) {
    		v.addFcAlias(new FcPortAlias(alias, _endPortBase.getPortWwn()));
    	}

    	_fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "alias", oldAlias, alias));
    }
    
    public String getAutoAlias()
    {
        return _endPortBase.getAutoAlias();
    }

    public void setAutoAlias(String alias)
    {
        _endPortBase.setAutoAlias(alias);
    }

    /**
     * Precedence: fc alias first, checked only when the fabric has fc aliases enabled; then device
     * alias; then auto alias. Among fc aliases, the first match in getVsans order wins.
     */
    public String getAlias()
    {
        String alias = null;
        // First see if an fcAlias exists.
        if (_fabric.isFcAlias()) {
        	Vsan[] vsans = getVsans();
        	for(int i=0; i<vsans.length; ++i) {
        		alias = vsans[i].findFcAliasByWwn(_endPortBase.getPortWwn());
        		if (alias != null) {
        			break;
        		}
        	}
        }
        if (alias == null) {
            alias = getDeviceAliasAsString(); // See if a deviceAlias exists
        }
        if (alias == null) {
            alias = _endPortBase.getAutoAlias(); // Use auto alias
        }
        return alias;
    }
    
    /**
     * Finds the HBA in this port's enclosure whose node WWN equals the port's node WWN. Returns
     * null if there is no node WWN, no enclosure, no HBAs, or no match.
     */
    public Hba getHBA()
    {
        Wwn nodeWwn = getNodeWwn(), hbaNodeWwn;
        if (nodeWwn == null) return null;
        Enclosure encl = getEnclosure();
        Hba[] hbas = null;
        if (encl != null && (hbas = encl.getHBAs()) != null && hbas.length > 0) {
            for (int i = 0; i < hbas.length; i++) {
                hbaNodeWwn = hbas[i].getNodeWwn();
                if (nodeWwn.equals(hbaNodeWwn)) {
                    return hbas[i];
                }
            }
        }
        return null;
    }

    /**
     * When an enclosure is linked, its target flag overrides the port's own flag.
     */
    public boolean isTarget()
    {
        Enclosure enclosure = getEnclosure();
        return enclosure != null ? enclosure.isTarget() : _endPortBase.isTarget();
    }

    /**
     * When an enclosure is linked, its host flag decides; otherwise the port's initiator flag
     * does.
     */
    public boolean isInitiator()
    {
        Enclosure enclosure = getEnclosure();
        return enclosure != null ? enclosure.isHost() : _endPortBase.isIntiator();
    }

    public boolean isSVC()
    {
        return _endPortBase.isSVC();
    }
    
    /**
     * The FCoE decision depends on the current switch, which is resolved on every call.
     */
    public boolean isFCoE()
    {
        return _endPortBase.isFCoE(getSwitch());
    }

    public boolean isFicon()
    {
        return _endPortBase.isFicon();
    }

    public boolean isFiconCup()
    {
        return _endPortBase.isFiconCup();
    }

    public boolean isFiconCU()
    {
        return _endPortBase.isFiconCU();
    }

    public boolean isFiconCH()
    {
    	return _endPortBase.isFiconCH();
    }
    
    public boolean isVirtualized()
    {
        return _endPortBase.isVirtualized();
    }

    public boolean isVICPP()
    {
        return _endPortBase.isVICPP();
    }

    public boolean isISCSI()
    {
        return _endPortBase.isISCSI();
    }

    /**
     * Posts a "flags" event only when the bit value actually changes.
     */
    void setFc4Feature(int flags)
    {
        int oldFlags = _endPortBase.getFc4Features();

        if (oldFlags != flags) {
            _endPortBase.setFc4Features(flags);

            _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "flags", new Integer(
                    oldFlags), new Integer(flags)));
        }
    }

    public String getNodeIpAddress()
    {
        return _endPortBase.getNodeIpAddress();
    }

    /**
     * Uses null-aware equality, so setting the same value, or null over null, posts no event.
     */
    void setNodeIpAddress(String nodeIpAddress)
    {
        String oldNodeIpAddress = getNodeIpAddress();

        if (oldNodeIpAddress == nodeIpAddress || oldNodeIpAddress != null && nodeIpAddress != null
                && oldNodeIpAddress.equals(nodeIpAddress)) {
            return;
        }

        _endPortBase.setNodeIpAddress(nodeIpAddress);
        _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "nodeIpAddress",
                oldNodeIpAddress, nodeIpAddress));
    }

    public String getSymNodeName()
    {
        return _endPortBase.getSymNodeName();
    }

    /**
     * Same change-only rule as setNodeIpAddress, using the "symNodeName" event.
     */
    void setSymNodeName(String symNodeName)
    {
        String oldSymNodeName = getSymNodeName();

        if (oldSymNodeName == symNodeName || oldSymNodeName != null && symNodeName != null
                && oldSymNodeName.equals(symNodeName)) {
            return;
        }

        _endPortBase.setSymNodeName(symNodeName);
        _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "symNodeName",
                oldSymNodeName, symNodeName));
    }

    /**
     * Unlike setSymNodeName, this writes straight to the record and posts no event.
     */
    public void setSymPortName(String symPortName)
    {
        _endPortBase.setSymPortName(symPortName);
    }

    public short getOperStatusCause()
    {
        return _endPortBase.getOperStatusCause();
    }

    /**
     * Posts an event only on change, with the short causes boxed as Integer.
     */
    public void setOperStatusCause(short cause)
    {
        short oldCause = getOperStatusCause();

        if (oldCause != cause) {
            _endPortBase.setOperStatusCause(cause);

            _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "operStatusCause",
                    new Integer(oldCause), new Integer(cause)));
        }
    }

    public Wwn getPortWwn()
    {
        return _endPortBase.getPortWwn();
    }

    public Wwn getNodeWwn()
    {
        return _endPortBase.getNodeWwn();
    }

    /**
     * Writes the node WWN with no change event.
     */
    public void setNodeWwn(Wwn nwwn)
    {
        _endPortBase.setNodeWwn(nwwn);
    }

    /**
     * Posts the "fWwn" event on every call without comparing the old and new arrays.
     */
    void setfWwn(byte[] wwn)
    {
        byte[] oldWwn = _endPortBase.getfWwn();
        _endPortBase.setfWwn(wwn);
        _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "fWwn", oldWwn, wwn));
    }

    public void setServiceProfile(String serviceProfile)
    {
        _endPortBase.setServiceProfile(serviceProfile); 
    }
    
    public short getVsanId()
    {
    	return _endPortBase.getVsan();
    }

    public short getFirstVsanId()
    {
    	return _endPortBase.getFirstVsan();
    }

    /**
     * A VSAN id of 0 means no VSAN and yields null; any other id is resolved through the switch.
     */
    public Vsan getVsan()
    {
        return getVsanId() == 0 ? null : getSwitch().getVsan(getVsanId());
    }

    public Vsan getFirstVsan()
    {
        return getFirstVsanId() == 0 ? null : getSwitch().getVsan(getFirstVsanId());
    }

    /**
     * VSANs and user-defined groups use their own membership tests. Any other domain is scanned
     * for an end port equal to this one.
     */
    public boolean isMemberOf(MgmtDomainIf mgmtDomain)
    {
        if(mgmtDomain.isVsan()) {
        	return isMemberOfVsan((Vsan) mgmtDomain);
        }
        else if(mgmtDomain.isCustomDefined()) {
        	return isMemberOfGroup((UserDefinedGroup) mgmtDomain);
        }
        else {
        	EndPort[] eps = mgmtDomain.getEndPorts();
            if(eps != null && eps.length > 0) {
            	for(int i=0; i<eps.length; ++i) {
            		if(eps[i].equals(this)) {
            			return true;
            		}
            	}
            }
        }
        
        return false;
    }
    
    /**
     * Linear scan of the record's VSAN membership list; a null or empty list gives false.
     */
    public boolean isMemberOfVsan(int vsanId)
    {
        short[] vsanIds = _endPortBase.getVsanMembership();
        if(vsanIds != null && vsanIds.length > 0) {
        	for(int i=0; i<vsanIds.length; ++i) {
        		if(vsanIds[i] == vsanId) {
        			return true;
        		}
        	}
        }
        return false;
    }
    
    public boolean isMemberOfVsan(Vsan vsan)
    {
        return isMemberOfVsan(vsan, false);
    }

    /**
     * With ignoreSwitch set and a non-segmented VSAN, only the port's own membership is checked.
     * Otherwise the switch must also belong to the VSAN.
     */
    public boolean isMemberOfVsan(Vsan vsan, boolean ignoreSwitch)
    {
        if (vsan == null || getSwitch() == null) {
            return false;
        }

        if (ignoreSwitch && !vsan.isSegmented()) {
            return _endPortBase.isMemberOfVsan(vsan.getId());
        }

        if (getSwitch().isMemberOfVsan(vsan)) {
        	return  _endPortBase.isMemberOfVsan(vsan.getId());
        }

        if (getSwitch().isMemberOfVsan(vsan)) {
        	return _endPortBase.isMemberOfVsan(vsan.getId());
        }

        return false;
    }

    /**
     * Delegates to the group's exists check; a null group gives false.
     */
    public boolean isMemberOfGroup(UserDefinedGroup group)
    {
        if (group == null) {
            return false;
        }
        return group.exists(this);
    }

    public Vsan getVsan(short vsanId)
    {
        return getSwitch().getVsan(vsanId);
    }

    /**
     * Reads the first getNumVsans() ids from the membership array, so that count must not exceed
     * the array length. It skips VSANs the switch cannot find, VSANs with no fabric, and
     * duplicates; HashedArrayList backs the contains check.
     */
    public Vsan[] getVsans()
    {
        int numVsans = getNumVsans();

        ArrayList<Vsan> vsans = new HashedArrayList<Vsan>(numVsans);

        short[] vsanIds = _endPortBase.getVsanMembership();
        Switch sw = getSwitch();

        for (int i = 0; i < numVsans; i++) {
            Vsan vsan = sw.getVsan(vsanIds[i]);

            if (vsan != null && vsan.getFabric() != null && !vsans.contains(vsan)) {
                vsans.add(vsan);
            }
        }

        return vsans.toArray(new Vsan[vsans.size()]);
    }

    public short[] getVsanIds()
    {
        return _endPortBase.getVsanMembership();
    }
    
    public long getSpeed()
    {
        return _endPortBase.getSpeed();
    }

    public int getNumVsans()
    {
        return _endPortBase.getNumVsans();
    }

    public String getVsansAsString()
    {
        return _endPortBase.getVsansAsString();
    }

    /**
     * Posts a "ficonAddress" event only on change. getDetails treats -1 as no address.
     */
    public void setFiconAddress(short addr)
    {
        short oldAddr = getFiconAddress();

        if (oldAddr != addr) {
            _endPortBase.setFiconAddress(addr);

            _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "ficonAddress",
                    new Integer(oldAddr), new Integer(addr)));
        }
    }

    public short getFiconAddress()
    {
        return _endPortBase.getFiconAddress();
    }

    public FcPortRNIDInfo getFiconRNIDInfo()
    {
        return _endPortBase.getFiconRNIDInfo();
    }

    /**
     * Replaces the RNID info and posts an event on every call, even when the value is the same.
     */
    public void setFiconRNIDInfo(FcPortRNIDInfo info)
    {
        FcPortRNIDInfo oldInfo = _endPortBase.getFiconRNIDInfo();

        _endPortBase.setFiconRNIDInfo(info);

        _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "ficonRNIDInfo", oldInfo,
                info));
    }

    public String getVFCBindTo()
    {
        return _endPortBase.getVFCBindTo();
    }

    /**
     * Posts a "vfcBindTo" event unconditionally.
     */
    public void setVFCBindTo(String bindTo)
    {
        String oldBindTo = _endPortBase.getVFCBindTo();

        _endPortBase.setVFCBindTo(bindTo);
        _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "vfcBindTo", oldBindTo, bindTo));
    }

    /**
     * Posts a "speed" event only when the value changes, with the values boxed as Long.
     */
    public void setSpeed(long speed)
    {
        long oldSpeed = _endPortBase.getSpeed();

        if (oldSpeed != speed) {
            _endPortBase.setSpeed(speed);
            _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "speed", new Long(
                    oldSpeed), new Long(speed)));
        }
    }
    public String getName()
    {
        String fcAlias = getAlias();

        if (fcAlias == null || fcAlias.length() == 0) {
            if (isISCSI() == false) {  // Last resort, only for non-iSCSI ports
                StringBuffer sb = new StringBuffer();
                Enclosure enclosure = getEnclosure();
                sb.append(_endPortBase.getPortWwn().toString())
                   .append(appendEnclosure() && enclosure != null ? "@" + enclosure.toString() : "");
                return sb.toString();
            }
        }
        StringBuffer sb = new StringBuffer();
        if (fcAlias != null) {
            // An alias equal to the hex string of the WWN bytes is replaced by the Wwn's own
            // formatting.
            if (fcAlias.equals(SnmpString.toHexString(getPortWwn().getValue()))) {
                sb.append(getPortWwn()); // a convenience alias for wwn
            }  else {
            	sb.append(fcAlias);
            }
        }
        else if (isISCSI() == true && getNodeIpAddress() != null && getSymNodeName() != null) {
            String symNodeName = getSymNodeName();
            // SnmpPeer's name setting 0 selects the IP address; any other value selects the
            // symbolic node name.
            if (SnmpPeer.getShowNameBy() == 0) {
            	sb.append(getNodeIpAddress());
            } else {
                // Example: a 40-character name gives pos 24, so the output is "..." plus the last
                // 16 characters. Names of 16 characters or fewer (pos <= 0) are kept whole.
                int pos = symNodeName.length() - 16;
                if (_ShowShortIscsiName && (pos > 0)) {
                    sb.append("..." + symNodeName.substring(pos));
                } else {
                    sb.append(symNodeName);
                }
            }
        } else {
        	sb.append(getPortWwn());
        }
        return sb.toString();
    }
    
    /**
     * A found enclosure stays cached until setEnclosure or destroy changes it. A null result is
     * not cached, so the lookup repeats on each call.
     */
    public Enclosure getEnclosure()
    {     
        if (lnkEnclosure != null) {
            return lnkEnclosure;
        }
        if (_endPortBase != null && _endPortBase.getEnclosurePK() != null) {
        	lnkEnclosure = getFabric().getSan().findEnclosureByPK(_endPortBase.getEnclosurePK());
        }
        return lnkEnclosure;
    }

    /**
     * The hub is looked up by the same switch key and index pair as the F port, and cached once
     * found.
     */
    public Hub getHub()
    {
        if (_hub != null) {
            return _hub;
        }
        /*
         * The F port may belong to a Hub rather than a switch.
         */
        if (getSwitchIntKey() != null) {
        	_hub = getFabric().findHubByPK(getSwitchIntKey());
        }
        return _hub;
    }
    
    /**
     * Does nothing when the hub is unchanged. It moves this port from the old hub's member list to
     * the new one's, then posts "hubRemoved" or "hub", but only once the fabric is initialised.
     */
    public void setHub(Hub hub)
    {
        if (_hub == null && hub == null) {
            return;
        }
        if (_hub != null && hub != null && _hub.equals(hub)) {
            return;
        }

        Hub oldHub = _hub;
        if (oldHub != null) {
            oldHub.removeMember(this);
        }

        _hub = hub;
        if (_hub != null) {
            _hub.addMember(this);
        }

        if (_fabric.inited()) {
            if (_hub == null) {
                _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "hubRemoved", oldHub, _hub));
            }
            else {
                _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "hub", oldHub, _hub));
            }
        }
    }
    
    public String getDetails()
    {
        return getDetails(false);
    }

    /**
     * Builds a one-line summary. The switch side comes first unless swap is true, followed by
     * speed, FICON data, VSAN/FCID pairs, status, hub and enclosure.
     */
    public String getDetails(boolean swap)
    {
        StringBuffer sb = new StringBuffer();
        String ifind = getIfIndexName();
        Switch sw = getSwitch();
        
        // A non-empty interface name gets a leading comma, so it reads "switch,fc1/2".
        if (ifind == null) ifind="";
        else if (!ifind.equals("")) ifind = ',' + ifind;
        
        if (swap) {
            sb.append( getName() )
                    .append(" <-> ")
                    .append(sw != null ? sw.getName() : "unknown")
                    .append(ifind);
        }
        else {
            sb.append(sw != null ? sw.getName() : "unknown")
                    .append(ifind)
                    .append(" <-> ")
                    .append( getName() );
        }

        if (getSpeed() != 0) {
            // Speed is divided by 1,000,000 before formatting; for example, 8000000000 becomes
            // 8000.
            sb.append(", " + MibVariableFormat.highSpeed(getSpeed() / 1000000));
        }
        // -1 marks a port with no FICON address. Other values print in hex, such as 0x1a.
        if (_endPortBase.getFiconAddress() != -1) {
            sb.append(", FICON: 0x").append(Integer.toHexString(_endPortBase.getFiconAddress()));
        }
        if (isFicon() && _endPortBase.getFiconRNIDInfo() != null) {
            sb.append(", ")
                .append(_endPortBase.getFiconRNIDInfo().getManufacturer() + " ")
                .append(_endPortBase.getFiconRNIDInfo().getTypeNumber() + " ")
                .append(_endPortBase.getFiconRNIDInfo().getModelNumber() + " ")
                .append("SN:" + _endPortBase.getFiconRNIDInfo().getSerialNumber());
            //Add Port
            String PortId=Integer.toHexString(_endPortBase.getFiconRNIDInfo().getPortId()).toUpperCase();
            // A single hex digit is zero-padded, so port id 5 prints as "0x05".
            if (PortId.length() < 2) {
                sb.append(" Port 0x0"+PortId);
            } else {
                sb.append(" Port 0x"+PortId);
            }
        }
        
        // Adds one VSAN and FCID pair for each VSAN in the record's membership list.
        short vids[] = _endPortBase.getVsanMembership();
        if(vids != null) {
        	for(int i=0; i<vids.length; ++i) {
        		 sb.append(", VSAN: ")
        		 .append(vids[i])
        		 .append(", FCID: ")
        		 .append(EndPortBase.getFcIdAsString(_endPortBase.getFcId(vids[i])));
        	}
        }
        // The status (last-seen time) is appended only for ports that are not present.
        if (!isPresent()) {
            sb.append(", ").append(getStatus());
        }
        // The hub is shown only when its string form is non-empty.
        if (_hub != null && _hub.toString() != null && _hub.toString().length() > 0) {
            sb.append(", Hub: ").append(_hub);
        }
        Enclosure encl = getEnclosure();
        if(encl != null) {
            sb.append(", Enclosure: ").append(encl.getEnclosureName());
        }
        return sb.toString();
    }

    /**
     * Display name, so compare and sorting order ports by the alias fallback chain in getName.
     */
    public String toString()
    {
        return getName();
    }
    
    /**
     * Returns early only when both the old and new enclosure are null; re-setting the same
     * enclosure still removes it and adds it again. The fabric's enclosure map is keyed by this
     * port's WWN key. The event is posted only after the fabric is initialised.
     */
    public synchronized void setEnclosure(Enclosure enclosure)
    {
        Enclosure oldEnclosure = lnkEnclosure;

        if (oldEnclosure == enclosure && oldEnclosure == null) {
            return;
        }
        if( oldEnclosure != null ) {
        	// Detaching from the old enclosure and the fabric map first keeps this port from being
        	// listed under two enclosures.
        	oldEnclosure.removeMember(this);
        	_fabric.removeEnclosure(((WwnKey)getPK())._wwn);
        }

        _endPortBase.setEnclosurePK(enclosure == null? null : (NameKey)enclosure.getPK() );
        lnkEnclosure = enclosure;

        if (enclosure != null) {
        	enclosure.addMember(this);
        	_fabric.addEnclosure(((WwnKey)getPK())._wwn, enclosure);
        }

        if (_fabric.inited()) {
            _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "enclosure", oldEnclosure, enclosure));
        }
    }

    /**
     * Detaches from the enclosure, clears every record field, drops the record, detaches from the
     * hub and drops the fabric, then runs the superclass teardown.
     */
    public void destroy()
    {
    	if( lnkEnclosure != null ) {
        	lnkEnclosure.removeMember(this);
    	}
        if (_endPortBase != null) {
        	_endPortBase.setAutoAlias(null);
	        _endPortBase.setEnclosurePK(null);
	        _endPortBase.setFabricPK(null);        
	        _endPortBase.setfWwn(null);
	        _endPortBase.setNodeIpAddress(null);
	        _endPortBase.setNodeWwn(null);
	        _endPortBase.setFPortPK(null);
	        _endPortBase.setSymNodeName(null);
	        _endPortBase.setSymPortName(null);
	        _endPortBase.setVsanFcIds(null);
	        _endPortBase = null;
        }
        if (_hub != null) {
           _hub.removeMember(this);
           _hub = null;
        }
        _fabric = null;
        super.destroy();
    }

    /**
     * Ports that are not present report "last seen" with the last scan time. An operational cause
     * of 2 reports "ok"; any other cause is shown with the scan time.
     */
    public String getStatus()
    {
    	if (!isPresent()) {
    		return "last seen " + SnmpTimeticks.getDateFormat().format(new Date(_endPortBase.getLastScanTime()));
    	}
        if (getOperStatusCause() != 2) {
            return MibVariableFormat.toCauseString(getOperStatusCause()) + " "
                   + SnmpTimeticks.getDateFormat().format(new Date(_endPortBase.getLastScanTime()));
        } 
    	return "ok";
    }

    public VsanFcIdKey[] getVsanFcIds()
    {
    	return _endPortBase.getVsanFcIds();
    }

    public VsanFportKey[] getVsanFports()
    {
    	return _endPortBase.getVsanFports();
    }

    /**
     * A null array is ignored. The old FCID entries are removed from the fabric index before the
     * new array is stored, and the fabric then re-indexes this port from the record, so this order
     * must be kept.
     */
    void setVsanFcIds(VsanFcIdKey[] vsanFcIds)
    {
        if (vsanFcIds == null) {
            return;
        }

        VsanFcIdKey[] oldVsanFcIds = _endPortBase.getVsanFcIds();
        
        if (oldVsanFcIds != null) {
            for (int i = 0; i < oldVsanFcIds.length; i++) {
            	_fabric.removeEndPortByVsanFcId(oldVsanFcIds[i]);
            }
        }
        
        _endPortBase.setVsanFcIds(vsanFcIds);
        if (vsanFcIds != null) {
        	_fabric.addEndPortByVsanFcId(this);
        }

        _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanFcIds", oldVsanFcIds,
                vsanFcIds));
    }

    /**
     * A null array is ignored. No fabric index is maintained for F ports; the method only records
     * the change and posts the event.
     */
    void setVsanFports(VsanFportKey[] vsanFports)
    {
        if (vsanFports == null) {
            return;
        }
        VsanFportKey[] oldVsanFports = _endPortBase.getVsanFports();

        _endPortBase.setVsanFports(vsanFports);
        _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanFports", oldVsanFports,
                vsanFports));
    }

    /**
     * Uses the FCID of the first VSAN entry. Returns an empty string when the record has no FCID
     * array.
     */
    public String getFcIdAsString()
    {
    	return _endPortBase.getVsanFcIds() == null ? "": EndPortBase.getFcIdAsString(_endPortBase.getVsanFcIds()[0]._fcId);
    }
    
    public int getFcIdNum(int vsanId)
    {
    	return _endPortBase.getFcId(vsanId);
    }

    public String getFcIdAsString(int fcidNum)
    {
    	return EndPortBase.getFcIdAsString(fcidNum);
    }
    
    public boolean isLoop()
    {
        return _endPortBase.isLoop();
    }

    public void setLoop(boolean isLoop)
    {
        _endPortBase.setLoop(isLoop);
    }

    public void setFc4Type(int[] fc4Type)
    {
        _endPortBase.setFc4Type(fc4Type);
    }

	/**
	 * Static accessors for the flag shared by all instances; they affect every getName call.
	 */
	public static boolean appendEnclosure() {
		return _appendEnclosure;
	}

	public static void setAppendEnclosure(boolean appendEnclosure) {
		EndPort._appendEnclosure = appendEnclosure;
	}
}
