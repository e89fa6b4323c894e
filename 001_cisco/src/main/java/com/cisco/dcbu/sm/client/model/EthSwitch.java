/*
 * Wraps an EthSwitchBase held by the client and exposes it as a Device inside a Lan.
 * Interface-index and name conversions pass straight through to the base object. Most setters
 * write the new value into the base and then post a PropertyChangeEvent carrying the old and new
 * values to the owning Lan. Display text is built here: getName picks a label according to
 * SnmpPeer.getShowNameBy, getStatus composes the unmanageable and license messages, and getDetails
 * joins them into a tooltip. A synchronized map of Ethernet ports keyed by ifIndex is kept
 * alongside the base, and setBaseModelObject replaces both the superclass reference and
 * _ethSwitchBase so the two stay on the same object.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.EthPortBase;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.FexBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.beans.PropertyChangeEvent;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Client-side model for an EthSwitch.
 * Lives only in the client VM and is a thin wrapper around an EthSwitchBase
 */
public class EthSwitch extends AbstractSwitch implements Device
{
    public static final int TOOLTIP_LINE_LENGTH = 60;
    /**
     * Non-final copy of the tooltip width; getDetails compares against this value, not the
     * constant.
     */
    static int TooltipLineLength = TOOLTIP_LINE_LENGTH;

    /**
     * Wrapped base object that every delegating method reads; reassigned only through
     * setBaseModelObject.
     */
    protected EthSwitchBase _ethSwitchBase;

    /**
     * Owning Lan: getSnmpUserOpt queries it, and most setters post their change events to it.
     */
    protected Lan _lan;

    // eth ports belonging to this switch, keyed by ifIndex
    //
    protected Map<Integer, EthPortBase> _portByIfIndex = Collections.synchronizedMap(new HashMap<Integer, EthPortBase>());
    
    /**
     * The lan is used later by the setters and getSnmpUserOpt without null checks, so it has to be
     * supplied here.
     */
    public EthSwitch(EthSwitchBase ethSwitchBase, Lan lan)
    {
        super(ethSwitchBase);
        _ethSwitchBase = ethSwitchBase;
        _lan = lan;
    }

    public String getName()
    {
        // FEX base objects always show their own name, whatever display mode is selected.
        if(getBaseModelObject() instanceof FexBase){
            return ((FexBase)getBaseModelObject()).getName();
        }else{
            // Mode 0 shows the IP address, 1 the host name, 2 the sysName, and any other value
            // falls back to the superclass name.
            switch (SnmpPeer.getShowNameBy())
            {
            case 0:
                return this.getIpAddress();
            case 1:
                String name = getInetAddress().getHostName();
                if (Character.isLetter(name.charAt(0)))
                {
                    int dot = name.indexOf('.');
                    if (dot != -1)
                        name = name.substring(0, dot);
                }
                return name;
            case 2:
                return getSysName();
            default:
                return super.getName();
            }
        }
    }

    public SnmpPeer getPeer()
    {
        // Never used by EthSwitch
        return null;
    }

    public SnmpUserOpt getSnmpUserOpt()
    {
        CdpSeedBase cdpSeed = null;
        try
        {
            // Looks up the CDP seed registered for this switch's address in its Lan; any lookup
            // failure is logged and handled as if no seed existed, so null is returned.
            cdpSeed = ClientController.getInstance().
                        findCdpSeedBySwitchIP(
                                _lan.getLanPK(), this.getInetAddress());
        }
        catch (Exception ex)
        {
            _logger.warn(ex.getMessage(), ex);
        }
        if (cdpSeed != null)
            return cdpSeed.getSnmpUserOpt();
        // Otherwise, return null. The upper layer will decide what to do.
        //
        return null;
    }

    /**
     * The interface naming and index conversions from here on delegate unchanged to the base
     * object; nothing is cached in this class.
     */
    public int nameToIfIndex(int card, int port, int type, int cardType)
    {
        return _ethSwitchBase.nameToIfIndex(card, port, type, cardType);
    }

    public int nameToIfIndex(int card, int port, int type)
    {
        return _ethSwitchBase.nameToIfIndex(card, port, type);
    }

    public int nameToIfIndex(String ifName) throws IllegalArgumentException
    {
    	return _ethSwitchBase.nameToIfIndex(ifName);
    }
    
    public String ifIndexToName(int ifIndex)
    {
        return _ethSwitchBase.ifIndexToName(ifIndex);
    }

    
    public String ifTypeToifName(int ifType)
    {
    	return _ethSwitchBase.ifTypeToifName(ifType);
    }
    
    public int ifIndex2Card(int ifIndex)
    {
        return _ethSwitchBase.ifIndex2Card(ifIndex);
    }

    public int ifIndex2Port(int ifIndex)
    {
        return _ethSwitchBase.ifIndex2Port(ifIndex);
    }

    public int getType(int ifIndex)
    {
        return _ethSwitchBase.getType(ifIndex);
    }

    public int getActualType(int type)
    {
        return _ethSwitchBase.getActualType(type);
    }

    public int ifWwn2IfIndex(byte[] fWwn, IfIndexIf.FwwnInfo info)
    {
    	return _ethSwitchBase.ifWwn2IfIndex(fWwn, info);
    }

    public String ifWwn2IfName(byte[] fWwn, IfIndexIf.FwwnInfo info)
    {
        return _ethSwitchBase.ifWwn2IfName(fWwn, info);
    }

    public byte[] ifIndex2wwn(int ifIndex, byte[] swWwn)
    {
        return _ethSwitchBase.ifIndex2wwn(ifIndex, swWwn);
    }

    public boolean isPortRangeSupport()
    {
        return _ethSwitchBase.isPortRangeSupport();
    }
    
    public Lan getLan()
    {
        return _lan;
    }

    /**
     * Tooltip text in this order: name, the IP only when it differs from the name, the model (else
     * the vendor, else "unknown"), a non-empty version, any status other than "ok", and finally
     * the VLANs.
     */
    public String getDetails()
    {
        StringBuffer sb = new StringBuffer(this.getName() + ", ");
        if (this.getName() != null
            && this.getIpAddress() != null
            && !this.getName().equals(this.getIpAddress()))
            sb.append(this.getIpAddress() + ", ");

        sb.append(getModel() == null ? ((getVendor() == null) ? "unknown"
            : getVendor()) : getModel());

        String version = getVersion();
        if (version != null && version.length() != 0)
        {
            sb.append(", " + version);
        }

        String status = getStatus();
        if (!status.equals("ok"))
            sb.append(", " + status);

        String vlans = getVlanIdsAsString();
        // The break test counts only the VLAN list, not its label: a 45-character prefix with a
        // 20-character list gives 65 > 60, so the VLANs go on a new line.
        boolean lineBreak = sb.length() + vlans.length() > TooltipLineLength;
        if (lineBreak)
            sb.append("\n");
        else
            sb.append(", ");

        // The VLAN count, not the string, picks the label; zero prints "none" even if the string
        // is non-empty.
        int vsanCount = getNumVlans();
        if (vsanCount == 0)
        {
            sb.append("VLAN ").append("none");
        }
        else if (vsanCount == 1)
        {
            sb.append("VLAN ").append(vlans);
        }
        else
        {
            sb.append("VLANs:").append(vlans);
        }
        return sb.toString();
    }

    public int getNumVlans()
    {
        return _ethSwitchBase.getNumVlans();
    }

    public String getVlanIdsAsString()
    {
        return _ethSwitchBase.getVlanIdsAsString();
    }

    public String getModel()
    {
        return _ethSwitchBase.getModel();
    }

    /**
     * An absent switch reports only its last scan time; otherwise a missing IP ends the check
     * early, and then any unmanageable cause and a license violation are gathered into a
     * comma-joined list.
     */
    public String getStatus()
    {
        if (!this.isPresent()){
        	return "last seen "
        		+ SnmpTimeticks.getDateFormat().format(
        				new Date(
        						_ethSwitchBase.getLastScanTime()));
        }

        StringBuffer msg = new StringBuffer();
        if (this.getIpAddress() == null)
            return "No IP Address";

        // if there is any reason not manageable
        //
        boolean manageableByServer = _ethSwitchBase.isManageable();
        String serverError = null;
        if (!manageableByServer)
        {
            serverError = getUnmanageableCause();
            if (serverError != null)
                msg.append(serverError).append(",");
        }

        // check the license violation
        if (this.isLicenseViolation())
            msg.append("License Violation,");

        // For example, the cause "timeout" plus a violation builds "timeout,License Violation,"
        // and trimming the last character gives "timeout,License Violation"; an empty buffer means
        // "ok".
        if (msg.length() > 0)
        {
            // remove last ","
            msg.setLength(msg.length() - 1);
            return msg.toString();
        }

        return "ok";
    }

    /**
     * Reads the flag array before and after the update and fires a "features" event only when they
     * differ.
     */
    public void setFeatureEnabled(int feature, boolean enabled)
    {
        boolean[] oldFlags = _ethSwitchBase.getFeatureFlags();
        _ethSwitchBase.setFeatureFlag(feature, enabled);
        boolean[] flags = _ethSwitchBase.getFeatureFlags();
        if (!Arrays.equals(oldFlags, flags))
            _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                                                                "features",
                                                                oldFlags,
                                                                flags));
    }

    /**
     * Compares first, so the base is written and the event fired only on an actual change.
     */
    public void setFeatureFlags(boolean[] flags)
    {
        boolean[] oldFlags = _ethSwitchBase.getFeatureFlags();
        if (!Arrays.equals(oldFlags, flags))
        {
            _ethSwitchBase.setFeatureFlags(flags);
            _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                                                                "features",
                                                                oldFlags,
                                                                flags));
        }
    }

    /**
     * The old value reported is the negation of the new one, and the event is posted even if the
     * flag was already set.
     */
    void setIsLicenseViolation(boolean violation)
    {
        _ethSwitchBase.setLicenseViolation(violation);
        _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                                                            "licenseViolation",
                                                            !violation,
                                                            violation));
    }

    void setManagementAddressInUse(InetAddress addr)
    {
        // The old value is the address in use before the update; the event is posted whether or
        // not it changed.
        final InetAddress oldInetAddress = _ethSwitchBase.getInetAddress();
    	_ethSwitchBase.setManagementAddressInUse(addr);
    	
    	_lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
				 "inetAddress",
				 oldInetAddress,
				 addr));
    }

    void setManagementAddresses(InetAddress[] mgmtAddrs)
    {
        // The Lan is first given the old and new arrays through switchIpAddressesChanged. The
        // "inetAddress" event is then posted carrying arrays, whereas setManagementAddressInUse
        // uses the same property name for single addresses.
        InetAddress oldMgmtAddrs[] = _ethSwitchBase.getManagementAddresses();
        _ethSwitchBase.setManagementAddresses(mgmtAddrs);
        // Report the changed IP addresses to the LAN.
        // 
        _lan.switchIpAddressesChanged(this, oldMgmtAddrs, mgmtAddrs);

        _lan.addPropertyChangeEvent( new PropertyChangeEvent(
                (Object)this,
                "inetAddress",
                (Object)oldMgmtAddrs,
                (Object)mgmtAddrs ));
    }
    
    void setModelName(String model)
    {
        // Posts a "ModelName" event on every call, even when the name is unchanged.
        String oldModelName = this.getModelName();
        _ethSwitchBase.setModelName(model);
        _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                                                            "ModelName",
                                                            oldModelName,
                                                            model));
    }

    void setModelType(int modelType)
    {
        int oldModelType = this.getModelType();
        // Only a real change updates the base and fires; the ints are boxed for the event.
        if (oldModelType != modelType)
        {
            _ethSwitchBase.setModelType(modelType);
            _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                                                                "modelType",
                                                                new Integer(
                                                                            oldModelType),
                                                                new Integer(
                                                                            modelType)));
        }
    }

    public void setSysContact(String sysContact)
    {
        // Unlike sysLocation and sysName, the contact event fires on every call.
        String oldSysContact = this.getSysContact();
        _ethSwitchBase.setSysContact(sysContact);
        _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                                                            "sysContact",
                                                            oldSysContact,
                                                            sysContact));
    }

    public void setSysLocation(String sysLocation)
    {
        String oldSysLocation = this.getSysLocation();
        // The test covers identical references (including both null), one side null, and equal
        // strings, so an event fires only on a real change.
        if (sysLocation != oldSysLocation
            && (oldSysLocation == null || sysLocation == null || !oldSysLocation
                .equals(sysLocation)))
        {
            _ethSwitchBase.setSysLocation(sysLocation);
            _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                                                                "sysLocation",
                                                                oldSysLocation,
                                                                sysLocation));
        }
    }
    
    public void setSysName(String sysName)
    {
        String oldSysName = this.getSysName();
        // Same change test as setSysLocation: no event when both are null or the strings are
        // equal.
        if (sysName != oldSysName
            && (oldSysName == null || sysName == null || !oldSysName
                .equals(sysName)))
        {
            _ethSwitchBase.setSysName(sysName);
            _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                                                                "sysName",
                                                                oldSysName,
                                                                sysName));
        }
    }
    
    void setVersion(String version)
    {
    	// The version event fires on every call.
    	String oldVersion = this.getVersion();
        _ethSwitchBase.setVersion(version);
        _lan.addPropertyChangeEvent(new PropertyChangeEvent(this,
                "version",
                oldVersion,
                version));    	
    }

    public EthSwitchBase getEthSwitchBase()
    {
        return _ethSwitchBase;
    }

    public void setBaseModelObject(BaseModelObject baseModelObject)
    {
        super.setBaseModelObject(baseModelObject);
        // Keeps the cached field on the same object as the superclass; a non-EthSwitchBase
        // argument throws ClassCastException at this cast.
        _ethSwitchBase = (EthSwitchBase)baseModelObject;
    }

    /**
     * Type flags mark this as an Ethernet object only; it is never FC or FCoE.
     */
    public boolean isFcObject()
    {
        return false;
    }

    public boolean isEthObject()
    {
        return true;
    }

	public boolean isFcoeObject() {
		return false;
	}

    public void setGlobalDeviceId(String deviceId)
    {
        // This and the next few setters write to the base without posting any event.
        _ethSwitchBase.setGlobalDeviceId(deviceId);
    }

    public void setVtpMgmtDomain(byte[] mgmtDomain)
    {
        _ethSwitchBase.setVtpMgmtDomain(mgmtDomain);
    }

    public boolean updateIfMappingTable(HashMap<String, String> ifMappingTable)
    {
        return _ethSwitchBase.updateIfMappingTable(ifMappingTable);
    }

	public void setNumEthPorts(int ethPorts) {
		_ethSwitchBase.setNumEthPorts(ethPorts);
	}

    public String getDeviceId()
    {
        return _ethSwitchBase.getDeviceId();
    }
    
    public void setDeviceId(String id)
    {
    	// The old id is read before writing; the event fires on every call.
    	final String oldId = getDeviceId();
    	_ethSwitchBase.setDeviceId(id);
    	_lan.addPropertyChangeEvent(new PropertyChangeEvent(
    			this,
    			"deviceId",
    			oldId,
    			id));    	
    }

	void updateLicenses() {
		//Not supported for EthSwitch
	}
	
    public boolean isMemberOfVlan(Vlan vlan)
    {
        // Membership is tested by VLAN id against the base's VLAN set.
        return _ethSwitchBase.containVlan(vlan.getId());
    }

	public void setVlans(List<Short> vlanIds) {
		_ethSwitchBase.setVlans(vlanIds);
		// Posts through this object's own addPropertyChangeEvent rather than the Lan, with a null
		// old value, so listeners always treat it as a change.
		addPropertyChangeEvent(
				new PropertyChangeEvent(this, "vlans", null, _ethSwitchBase.getVlans()));		
	}

    public void addEthPort(EthPortBase ethPortBase)
    {
    	// A null port is ignored.
    	if(ethPortBase == null || _portByIfIndex == null)
    		return;
    	EthPortBase oldFcPort = findEthPort(ethPortBase.getIfIndex());
        // When a different object is already stored under this ifIndex, it is synced from the new
        // one in place and keeps its identity; a new index or the same object is put into the map
        // directly.
        if(oldFcPort != null && oldFcPort != ethPortBase) {
    		oldFcPort.sync(ethPortBase);
    	} else
    		_portByIfIndex.put(ethPortBase.getIfIndex(), ethPortBase);
    }

    public EthPortBase findEthPort(int ifIndex)
    {
        // Unknown indexes give null.
        if(_portByIfIndex != null)
        	return _portByIfIndex.get(ifIndex);
        else
        	return null;
    }

    public void removeEthPort(int ifIndex)
    {
    	if(_portByIfIndex != null)
    		_portByIfIndex.remove(ifIndex);
    }

    
    /**
     * Return a list of ifIndex for the matched type
     */
    public List<Integer> findPorts(int type) {
    	// The type is matched against the base's getType for each port's ifIndex, not against a
    	// field of the port.
    	List<Integer> retList = new HashedArrayList<Integer>();
    	Collection<EthPortBase> ports = _portByIfIndex.values();
    	for(EthPortBase port : ports){
    		int ifIndex = port.getIfIndex();
    		if (type == getType(ifIndex))
    			retList.add(ifIndex);
    	}
    	return retList;
    }

    /**
     * Return the collection of EthPortBase objects
     */
    public Collection<EthPortBase> getAllPorts() {
   		// The returned collection is a live view of the map, so later add and remove calls show
   		// through it.
   		return _portByIfIndex.values();
    }

	public int[] getCardTypeInSlots() {
		// Card-type slot data is stored only in the base.
		return _ethSwitchBase.getCardTypeInSlots();
	}
	
	public void setCardTypeInSlots(int[] cardTypes) {
		_ethSwitchBase.setCardTypeInSlots( cardTypes );
	}

}
