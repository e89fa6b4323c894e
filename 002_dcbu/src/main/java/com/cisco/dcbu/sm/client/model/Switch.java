/*
 * Client-side model of one switch that wraps a SwitchBase record and adds SNMP reachability, FC
 * port tracking and property-change notification on top of it. Most getters and setters delegate
 * to the SwitchBase. The package-private setters read the old value, update the record and then
 * report a PropertyChangeEvent through addPropertyChangeEvent. Address, VSAN and SNMP peer changes
 * are also passed to the owning DataCenter when one is set, and otherwise to the Fabric.
 * authenticate builds or reuses an SnmpPeer, probes the device with a single GET and records any
 * failure in _unmanageableCause, which isLocallyManageable, getStatus and getDetails then read.
 * License and card questions go to the remote InventoryServiceRif obtained from ClientController.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.jnm.SysUpTimeIf;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.FiconCacheIf;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.map.ShortestPathNodeIf;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A switch always carries a Fabric reference and may also carry a DataCenter or a San, fixed by
 * the constructor used; wherever both a DataCenter and a Fabric are present, the DataCenter is the
 * one notified.
 */
public class Switch extends AbstractSwitch implements ShortestPathNodeIf, Device, SwitchAttrIf, SysUpTimeIf,
        Cloneable, FiconCacheIf
{
    /**
     * authenticate sends this OID in a GET with a null value and no retries; any reply proves the
     * peer works, while an SnmpException marks the switch unmanageable.
     */
    static final SnmpOID _SysContact = new SnmpOID(new int[] { 1, 3, 6, 1, 2, 1, 1, 4, 0 });

    public static final int[] MDS_OBJECT_ID = { 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 3 };

    public static final int TOOLTIP_LINE_LENGTH = 60;
    /**
     * This is the width that getDetails measures against; unlike TOOLTIP_LINE_LENGTH it is not
     * final, so code in this package may reassign it.
     */
    static int TooltipLineLength = 60;

    public static final int STANDBY_HOT               = 9;
    /**
     * Compared with getConnUnitStatus: the warning value counts as a minor alarm and adds a
     * warning to getStatus, while the failed value only adds status text, and only for switches
     * that are neither MDS nor Quail.
     */
    public static final int CONN_UNIT_WARNING            = 4;
    public static final int CONN_UNIT_FAILED             = 5;

    /**
     * The record that almost every accessor delegates to; setBaseModelObject replaces it and
     * destroy clears it, so delegating methods must not be called after destroy.
     */
    protected SwitchBase _switchBase;
    /**
     * Assigned only through setSnmpPeer in this class; null means no usable SNMP session, and
     * getName prefers this peer's toString when it is set.
     */
    protected SnmpPeer _snmpPeer;
    protected Fabric _fabric;
    /**
     * Created by getIfCache on first use and dropped by destroy.
     */
    private IfCache _ifCache; // instantiated only when needed
    /**
     * Client-side reason the last authenticate failed; while it is non-null isLocallyManageable is
     * false whatever the peer, and getStatus labels it "(Client)" apart from the server's cause
     * held in SwitchBase.
     */
    String _unmanageableCause;

    /** DataCenter instance. Maybe null. */
    protected DataCenter _dataCenter;

    /** San instance. Maybe null. */
    protected San _san;

    /**
     * Switch owned only by a fabric; with no DataCenter set, address, VSAN and peer changes are
     * reported to the fabric.
     */
    public Switch(SwitchBase switchBase, Fabric fabric)
    {
        super(switchBase);
        _fabric = fabric;
        _switchBase = switchBase;

    }

    /**
     * Switch attached to a DataCenter; the DataCenter takes priority over the fabric in every
     * notification path that checks both.
     */
    public Switch(SwitchBase switchBase, Fabric fabric, DataCenter dataCenter)
    {
        super(switchBase);
        _fabric = fabric;
        _switchBase = switchBase;
        _dataCenter = dataCenter;
    }

    /**
     * Switch attached to a San; no method in this class notifies the San, so notifications still
     * go to the DataCenter or fabric.
     */
    public Switch(SwitchBase switchBase, Fabric fabric, San san)
    {
        super(switchBase);
        _fabric = fabric;
        _switchBase = switchBase;
        _san = san;
    }

    /**
     * This map is used during discovery process and keep track FC Ports that was found during previous discovery.
     */
    protected Map<Integer, FcPortBase> _portByIfIndex    = Collections.synchronizedMap(new HashMap<Integer, FcPortBase>());

    /**
     * Package-private access to the ifIndex-keyed port map used while discovery runs.
     */
    Map<Integer, FcPortBase> getFCPortMap()
    {
        return _portByIfIndex;
    }

    /**
     * Replaces the whole map; findFCPort, addFCPort, removeFCPort and
     * findFCPortsByFiconPortAddress all tolerate a null map, returning null, ignoring the call or
     * returning an empty list.
     */
    void setFCPortMap(Map<Integer, FcPortBase> map)
    {
        _portByIfIndex = map;
    }

    // =============================================================================

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Get DataCenter instance.
     */
    public DataCenter getDataCenter()
    {
        return _dataCenter;
    }

    /**
     * Get San instance.
     */
    public San getSan()
    {
        return _san;
    }

    public Fabric getFabric()
    {
        return _fabric;
    }

    public void setFabric(Fabric fabric)
    {
        _fabric = fabric;
    }

    /**
     * @return the SNMP peer of this switch
     */
    public SnmpPeer getPeer()
    {
        // Alias of getSnmpPeer.
        return getSnmpPeer();
    }

    public SnmpPeer getSnmpPeer()
    {
        return _snmpPeer;
    }

    /**
     * Tears the switch down in an order that matters: events are removed while the switch key can
     * still be read, the record's fields are blanked so other holders of the same SwitchBase see
     * them cleared, the peer is closed, and super.destroy runs last.
     */
    public void destroy()
    {
        // Must run before _switchBase is set to null, because getSwitchPK reads the key from it.
        EventLog.getInstance().removeEventsFor(getSwitchPK());

        if (_switchBase != null)
        {
            _switchBase.setSysContact(null);
            _switchBase.setFabricPK(null);
            _switchBase.setManagementAddresses(null);
            _switchBase.setSysLocation(null);
            _switchBase.setModelName(null);
            _switchBase.setSerialNumber(null);
            _switchBase.setUnmanageableCause(null);
            _switchBase.setVersion(null);
            _switchBase.setWwn(null);
        }

        if (_snmpPeer != null)
        {
            // Closing here releases the session; the reference is then dropped below so later
            // calls see no peer.
            _snmpPeer.close();
        }

        _switchBase = null;
        _snmpPeer = null;
        _fabric = null;
        _ifCache = null;
        _unmanageableCause = null;

        super.destroy();
    }

    // We normally call setSnmpPeer(null) when authentication fails.
    // If this happens, fire an event with oldValue set to last known good peer.
    void setSnmpPeer(SnmpPeer snmpPeer)
    {
        // Captured before the assignment so a listener can be told which peer was lost.
        SnmpPeer oldSnmpPeer = getSnmpPeer();
        _snmpPeer = snmpPeer;

        if (getDataCenter() != null)
        { // DataCenter
            // The old value is the previous peer only when the new one is null, otherwise null; so
            // a failure event carries the last known good peer and a success event carries only
            // the new one.
            _dataCenter.addPropertyChangeEvent(new PropertyChangeEvent(this, "snmpPeer",
                    snmpPeer == null ? oldSnmpPeer : null, snmpPeer));
        } else if (getFabric() != null)
        { // Fabric
            // The extra argument passes whether the fabric had not yet recorded a manageable
            // switch; it is read before the flag may be set below.
            _fabric.addPropertyChangeEvent(new PropertyChangeEvent(this, "snmpPeer",
                                                        snmpPeer == null ? oldSnmpPeer : null, snmpPeer),
                                            !_fabric._hasManageableSwitch);
            // Only a non-null peer on an MDS switch marks the fabric as having a manageable
            // switch; the flag is never cleared here.
            if (snmpPeer != null && isMDS())
            {
                _fabric._hasManageableSwitch = true;
            }
        }
    }

    /**
     * A switch is considered "minor" if the problem is due to no hot standby, a warning status or a license
     * violation
     */
    @Override
    public boolean isMinorAlarm()
    {
        // A minor alarm is raised for any one of three causes: a director without hot standby, a
        // connection-unit status equal to CONN_UNIT_WARNING (4), or a license violation; for
        // example, status 4 alone returns true.
        if (isMdsDirector() && !isHotStandby())
        {
            return true;
        }
        if (getConnUnitStatus() == CONN_UNIT_WARNING || isLicenseViolation())
        {
            return true;
        } else
        {
            return false;
        }
    }

    public String getName()
    {
        // Name precedence: the peer's toString when a peer exists, then "unknown" if the record is
        // gone, then the global display mode from SnmpPeer.getShowNameBy, with any other mode
        // falling back to the superclass name.
        if(null!= _snmpPeer)
        {
            return _snmpPeer.toString();
        }
        if (_switchBase == null)
        {
            return "unknown";
        }

        switch (SnmpPeer.getShowNameBy())
        {
            case 0: // by IP address
                return getIpAddress();

            case 1: // by DNS name
                // Mode 1 takes the reverse-resolved host name of the management address.
                String name = getInetAddress().getHostName();

                // if hostname is letter-based and qualified, use the unqualified
                // name
                if (Character.isLetter(name.charAt(0)))
                {
                    int dot = name.indexOf('.');

                    if (dot != -1)
                    {
                        name = name.substring(0, dot);
                    }
                }

                return name;

            case 2: // by sysName
                return getSysName();
            default:
                return super.getName();
        }
    }

    public IfCache getIfCache()
    {
        // Lazy creation, so switches that never need interface data never build an IfCache.
        if (_ifCache == null)
        {
            _ifCache = new IfCache(this);
        }

        return _ifCache;
    }

    /**
     * Sets the management addresses and notifies the DataCenter or Fabric of the change.
     * 
     * @param mgmtAddrs
     */
    void setManagementAddresses(InetAddress[] mgmtAddrs)
    {
        // The old array is read before the overwrite so the container can re-index the switch
        // under its new addresses and the event can carry both values.
        InetAddress[] oldMgmtAddrs = _switchBase.getManagementAddresses();
        _switchBase.setManagementAddresses(mgmtAddrs);
        
        if (getDataCenter() != null)
        { // DataCenter
            // The DataCenter is preferred when set; the fabric is told only when there is no
            // DataCenter.
            getDataCenter().switchIpAddressesChanged(this, oldMgmtAddrs, mgmtAddrs);
        } else if (_fabric != null)
        { // Fabric
            _fabric.switchIpAddressesChanged(this, oldMgmtAddrs, mgmtAddrs);
        }

        addPropertyChangeEvent(new PropertyChangeEvent(this, "inetAddress", oldMgmtAddrs, mgmtAddrs));
    }


    /**
     * Method setManagementAddressInUse.
     * @param addr
     */
    void setManagementAddressInUse(InetAddress addr)
    {
        // The old value comes from getInetAddress, so listeners of "inetAddress" get the same
        // property name here as from setManagementAddresses.
        InetAddress oldInetAddress = _switchBase.getInetAddress();
        _switchBase.setManagementAddressInUse(addr);
        
        addPropertyChangeEvent(new PropertyChangeEvent(this, "inetAddress", oldInetAddress, addr));
    }

    /**
     * @param vsanId
     * @return the domainId of the switch in the vsan with the given vsanId.
     */
    public short getDomainId(int vsanId)
    {
        // Both the argument and the result are narrowed to short, so ids above 32767 wrap; for
        // example 40000 becomes -25536.
        return (short) _switchBase.getDomainId((short) vsanId);
    }

    /**
     * @return
     * @see com.cisco.dcbu.sm.client.model.AbstractSwitch#getVendor()
     */
    public String getVendor()
    {
        return _switchBase.getVendor();
    }

    public boolean hasSup2()
    {
        // Only models starting with "DS-C95" are checked; the first card reporting isSup2 returns
        // true, and a null or empty card array gives false.
        if (getModel().startsWith("DS-C95"))
        {
            Card[] cards = getCards();
            if (cards != null && cards.length > 0)
            {
                for (int i = 0; i < cards.length; i++)
                {
                    if (cards[i].isSup2())
                        return true;
                }
            }
        }
        return false;
    }

    public boolean hasSup3()
    {
        // Same scan as hasSup2, but for models starting with "DS-C97" and cards reporting isSup3.
        if (getModel().startsWith("DS-C97"))
        {
            Card[] cards = getCards();
            if (cards != null && cards.length > 0)
            {
                for (int i = 0; i < cards.length; i++)
                {
                    if (cards[i].isSup3())
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Return the symbol name of the switch image file, Ex. "DS-C9509".
     *
     * @return the image symbolic name of switch model
     */
    public String getSwImgModel()
    {
        // Image name is picked by a fixed precedence: supervisor suffix, then the SwitchBase
        // family tests, then the model-type and N6K/N5K checks, and finally the first six
        // characters with "00" appended.
        String model = getModel();

        if (model == null)
            return "";

        // -- If the chassis model is too short, cannot be a valid one. Return
        // as is.

        if (model.length() < 6)
            return model;

        // -- catch out SF2 / SF3
        if (hasSup2())
        {
            return getModel().substring(0, 6) + "00" + "-SF2";
        }

        if (hasSup3())
        {
            return getModel().substring(0, 6) + "00" + "-SF3";
        }

        if (_switchBase.isParadise())
        {
            // Within this family the blade server case ignores the model text and returns one of
            // two fixed names chosen by isCassino.
            if (_switchBase.isBladeServer())
            {
                return _switchBase.isCassino() ? "DS-C9100-S3" : "DS-C9100-S2";
            } else if (_switchBase.isSabre())
            {
                if (_switchBase.isMinishan())
                {
                    return getModel().substring(0, 6) + "00" + "-S5";
                } else
                {
                    return getModel().substring(0, 6) + "00" + "-S3";
                }
            } else
            {
                return getModel().substring(0, 6) + "00" + "-S2";
            }

        } else if (_switchBase.is9222I())
        {
            return getModel().substring(0, 6) + "00" + "-S2";
        } else if (_switchBase.isAlishan())
        {
            // This family keeps six characters but appends "50" rather than "00", so "DS-C9250"
            // style models map to "DS-C9250-S5".
            return getModel().substring(0, 6) + "50" + "-S5";
        }

        // Tested on the numeric model type rather than the model string, and before the N6K and
        // N5K checks, so it wins over them.
        if (FRUConstants.isN56(getModelType()))
        {
            return "N5K-C56";
        } else if (_switchBase.isN6K())
        {
            return "N6K";
        } else if (_switchBase.isN5K())
        {
            return "N5K";
        }

        // Every shorter model has already returned, so this always takes six characters;
        // "DS-C9124" with no earlier match gives "DS-C9100".
        return model.length() >= 6 ? model.substring(0, 6) + "00" : model;
    }

    /**
     * Unlike getSwImgModel, the full model string is kept and only the supervisor suffix is
     * appended; any exception from the card checks is logged and the plain model is returned.
     */
    public String getSupModel()
    {
        try
        {
            if (hasSup2())
            {
                return _switchBase.getModel() + "-SF2";
            } else if (hasSup3())
            {
                return _switchBase.getModel() + "-SF3";
            }
        } catch (Exception ex)
        {
            _logger.error("Error in getSupModel" + ex);
        }
        return _switchBase.getModel();
    }

    /**
     * Returns the switch model.
     *
     * @return the model
     */
    public String getModel()
    {
        return _switchBase.getModel();
    }

    /**
     * @param modelName
     */
    void setModelName(String modelName)
    {
        // Fires on every call even if unchanged; note the property name is "ModelName" with a
        // capital M, which listeners must match exactly.
        String oldModelName = getModelName();
        _switchBase.setModelName(modelName);
        
        addPropertyChangeEvent(new PropertyChangeEvent(this, "ModelName", oldModelName, modelName));
    }

    public Switch getPrincipalSwitch(int vsanId)
    {
        // Returns null when this switch has no VSAN with that id.
        Vsan vsan = getVsan((short) vsanId);
        if(vsan!=null)
        {
            return vsan.getPrincipalSwitch();
        }
        return null;
    }

    /**
     * @param modelType
     */
    void setModelType(int modelType)
    {
        // Unlike setModelName and setVersion, an event fires only when the type actually changes.
        int oldModelType = getModelType();
        if (oldModelType != modelType)
        {
            _switchBase.setModelType(modelType);
            addPropertyChangeEvent(new PropertyChangeEvent(this, "modelType", new Integer(oldModelType), new Integer(modelType)));
        }
    }

    public boolean is91x4Model()
    {
        return _switchBase.is91x4Model();
    }

    public boolean is9100()
    {
        return _switchBase.is9100();
    }

    public boolean isAlishan()
    {
        return _switchBase.isAlishan();
    }

    /**
     * @param numberOfPorts
     */
    public void setNumFcPorts(int numberOfPorts)
    {
        // Stored without any property-change event, as is setNumEthPorts below.
        _switchBase.setNumFcPorts(numberOfPorts);
    }

    public void setNumEthPorts(int numberOfPorts)
    {
        _switchBase.setNumEthPorts(numberOfPorts);
    }

    /**
     * @param version
     */
    void setVersion(String version)
    {
        // Fires on every call, including when the version is unchanged.
        String oldVersion = getVersion();
        _switchBase.setVersion(version);
        
        addPropertyChangeEvent(new PropertyChangeEvent(this, "version", oldVersion, version));
    }

    /**
     * returns main FC module id of the switch
     * @return
     */
    public int getFcFeModuleId()
    {
        return _switchBase.getFcFeModuleId();
    }

    /**
     * sets main FC module ID for the switch
     * @param id
     */
    public void setFcFeModuleId(int id)
    {
        _switchBase.setFcFeModuleId(id);
    }
    
    public int getModuleIndexOffset()
    {
        // This offset is what physicalIndexToRelPos subtracts.
        return _switchBase.getModuleIndexOffset();
    }
    
    public void setModuleIndexOffset(int offset)
    {
        _switchBase.setModuleIndexOffset(offset);
    }

    /**
     * @param flags
     */
    public void setFeatureFlags(boolean[] flags)
    {
        // Arrays.equals compares contents and treats two nulls as equal, so the record is written
        // and "features" fired only on a real change.
        boolean[] oldFlags = _switchBase.getFeatureFlags();
        if (!Arrays.equals(oldFlags, flags))
        {
            _switchBase.setFeatureFlags(flags);
            addPropertyChangeEvent(new PropertyChangeEvent(this, "features", oldFlags, flags));
        }
    }

    /**
     * @param feature
     * @param enabled
     */
    public void setFeatureEnabled(int feature, boolean enabled)
    {
        // Snapshots the flags, sets one, and fires "features" only if the contents differ
        // afterwards, so re-setting a flag to its current value is silent.
        boolean[] oldFlags = _switchBase.getFeatureFlags();
        _switchBase.setFeatureFlag(feature, enabled);
        boolean[] flags = _switchBase.getFeatureFlags();
        if (!Arrays.equals(oldFlags, flags))
        {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "features", oldFlags, flags));
        }
    }

    public boolean isIvrCapable()
    {
        return _switchBase.isIvrCapable();
    }

    public boolean isIvrEnabled()
    {
        return _switchBase.isIvrEnabled();
    }

    public boolean isNpvEnabled()
    {
        return _switchBase.isNpvEnabled();
    }

    public boolean isNpivEnabled()
    {
        return _switchBase.isNpivEnabled();
    }

    public boolean isFcoeEnabled()
    {
        return _switchBase.isFCoEEnabled();
    }

    /**
     * @param sysLocation
     */
    public void setSysLocation(String sysLocation)
    {
        String oldSysLocation = getSysLocation();
        
        // The identity test covers both the same instance and both values null, so the equals
        // below can only see non-null strings.
        if (sysLocation == oldSysLocation)
        {
            return;
        }
        
        // Only update and fire an event when the value really changed.
        if((oldSysLocation==null) ||
           (sysLocation==null) ||
           (!oldSysLocation.equals(sysLocation)))
        {
            _switchBase.setSysLocation(sysLocation);
            addPropertyChangeEvent(new PropertyChangeEvent(this, "sysLocation", oldSysLocation, sysLocation));
        }
    }

    /**
     * @param sysContact
     */
    public void setSysContact(String sysContact)
    {
        // Fires on every call, unlike setSysLocation and setSysName.
        String oldSysContact = getSysContact();
        _switchBase.setSysContact(sysContact);
        
        addPropertyChangeEvent(new PropertyChangeEvent(this, "sysContact", oldSysContact, sysContact));
    }

    public long getSysLastBootTime()
    {
        return _switchBase.getSysLastBootTime();
    }

    /**
     *
     * @param time in milliseconds
     */
    void setSysLastBootTime(long time)
    {
        // Values are boxed into Long so the event can carry primitives.
        long oldLastBootTime = getSysLastBootTime();
        _switchBase.setSysLastBootTime(time);
        addPropertyChangeEvent(new PropertyChangeEvent(this, "lastBootTime", new Long(oldLastBootTime), new Long(time)));
    }

    public void setSysName(String sysName)
    {
        String oldSysName = getSysName();
        // The peer is updated first and even when the name is unchanged, so the peer's copy always
        // matches the last value given.
        if (_snmpPeer != null)
        {
            _snmpPeer.setSysName(sysName);
        }
        if (sysName == oldSysName)
        {
            return;
        }
        
        // Only update and fire an event when the value really changed.
        if ((oldSysName == null) || (sysName == null) || (!oldSysName.equals(sysName)))
        {
            _switchBase.setSysName(sysName);
            addPropertyChangeEvent(new PropertyChangeEvent(this, "sysName", oldSysName, sysName));
        }
    }

    /**
     * @param time
     */
    public void setSwitchLastBootTime(long time)
    {
        // Stored without an event, unlike setSysLastBootTime.
        _switchBase.setSwitchLastBootTime(time);
    }

    public long getSwitchLastBootTime()
    {
        return _switchBase.getSwitchLastBootTime();
    }

    public boolean isCfsFeatureEnabled()
    {
        return _switchBase.isCfsFeatureEnabled();
    }

    public int getCfsFeatureOpStatus()
    {
        return _switchBase.getCfsFeatureOpStatus();
    }

    /**
     * @param opStat
     */
    public void setCfsFeatureOpStatus(int opStat)
    {
        _switchBase.setCfsFeatureOpStatus(opStat);
    }

    /**
     * @return
     */
    public int getIvrCfsRegionId()
    {
        return _switchBase.getIvrCfsRegionId();
    }

    /**
     * @param feature
     * @return
     */
    public int getCfsRegionId(String feature)
    {
        return _switchBase.getCfsRegionId(feature);
    }

    /**
     * @param newMap
     */
    public void setVlanByVsanMap(Map<Short, Short> newMap)
    {
        _switchBase.setVlanByVsanMap(newMap);
    }

    /**
     * @param b
     */
    public void setDelayLinkEnabled(boolean b)
    {
        _switchBase.setDelayLinkEnabled(b);
    }

    /**
     * @param zoneAttrs
     */
    public void setVsanZoneAttrs(Map<Short, DefaultZoneAttributes> zoneAttrs)
    {
        _switchBase.setVsanZoneAttrs(zoneAttrs);
    }

    /**
     * @return
     */
    public int getNumCards()
    {
        // getCards is invoked with its result ignored, then _cards is read again; if it is still
        // null the count is 0.
        if (_cards == null)
        {
            getCards();
        }

        return _cards != null ? _cards.length : 0;
    }

    /**
     * @param vsanId
     * @return
     */
    public Wwn getVsanWwn(short vsanId)
    {
        return _switchBase.getVsanWwn(vsanId);
    }
    
    public Wwn getWwn()
    {
        return _switchBase.getWwn();
    }

    void updateLicenses()
    {
        // Without an inventory service nothing changes; with one, the result replaces the cached
        // licenses.
        InventoryServiceRif is = ClientController.getInstance().getInventoryService();

        if (is != null)
        {
            try
            {
                List<LicenseInfo> list = is.findLicenses(_switchBase.getSwitchPK());

                // An empty or null result is stored as null, so getLicense will query the server
                // again on its next call.
                if (list != null && list.size() > 0)
                {
                    // The array is sized from the list so toArray fills it in place.
                    _licenses = new LicenseInfo[list.size()];
                    _licenses = list.toArray(_licenses);
                } else
                {
                    _licenses = null;
                }
            } catch (RemoteException ex)
            {
                // On a remote failure the previous _licenses value is kept.
                _logger.error("getLicenses", ex);
            }
        }
    }

    /**
     * Add FCPort to Switch map of FCPort List. The map key is ifIndex
     * 
     * @param fcPort
     */
    public void addFCPort(FcPortBase fcPort)
    {
        // A null port or a null map is ignored.
        if (fcPort == null || _portByIfIndex == null)
            return;

        FcPortBase oldFcPort = findFCPort(fcPort.getIfIndex());
        // When a different object already holds that ifIndex, its contents are synced from the new
        // one and the old object stays in the map, so references to it held elsewhere stay valid;
        // the same object or a new ifIndex is simply put.
        if (oldFcPort != null && oldFcPort != fcPort)
        { // Sync and reuse the same DTO.
            oldFcPort.sync(fcPort);
        }
        else
        { // New instance
            _portByIfIndex.put(fcPort.getIfIndex(), fcPort);
        }
    }

    /**
     * Find the FcPortBase mapped to the given ifIndex.
     * 
     * @param ifIndex
     * @return
     */
    public FcPortBase findFCPort(int ifIndex)
    {
        // The int key is boxed for the lookup; null comes back when the map is null or has no
        // entry.
        return _portByIfIndex != null ? _portByIfIndex.get(ifIndex) : null;
    }

    /**
     * @param ifIndex
     */
    public void removeFCPort(int ifIndex)
    {
        if(_portByIfIndex != null)
            _portByIfIndex.remove(ifIndex);
    }

    /**
     * Iterate the FC ports and find a list of FcPortBase matched to the config ficonAddress
     * 
     * @param ficonPortAddress
     * @return
     */
    public List<FcPortBase> findFCPortsByFiconPortAddress(int ficonPortAddress)
    {
        // Always returns a list, possibly empty; several ports may share one FICON address, so all
        // matches are collected.
        List<FcPortBase> list = new HashedArrayList<FcPortBase>();
        if (_portByIfIndex != null)
        {
            Collection<FcPortBase> fcPorts = _portByIfIndex.values();
            for (FcPortBase fcPort : fcPorts)
            {
                if (fcPort != null && fcPort.getFiconAddress() == ficonPortAddress)
                {
                    list.add(fcPort);
                }
            }
        }
        return list;
    }

    /**
     * The type test uses the SwitchBase mapping for each port's ifIndex rather than a field of the
     * port, and the result lists ifIndex values, not ports.
     */
    public List<Integer> findPorts(int type)
    {
        List<Integer> retList = new HashedArrayList<Integer>();
        Collection<FcPortBase> ports = _portByIfIndex.values();
        for (FcPortBase port : ports)
        {
            int ifIndex = port.getIfIndex();
            if (type == getType(ifIndex))
            {
                retList.add(ifIndex);
            }
        }
        return retList;
    }

    public boolean hasFiconVsan()
    {
        // True as soon as any non-null VSAN of this switch reports isFicon.
        Vsan[] vsans = getVsans();
        if (vsans != null)
        {
            for (int i = 0; i < vsans.length; i++)
            {
                if (vsans[i] != null && vsans[i].isFicon())
                {
                    return true;
                }
            }
        }

        return false;
    }

    public Card getCard(int slotNum)
    {
        // Alias of findCard by slot number.
        return findCard(slotNum);
    }

    public WwnKey getSwitchPK()
    {
        return _switchBase.getSwitchPK();
    }

    /**
     * @return int
     */
    public int getActiveSupSlot()
    {
        return _switchBase.getActiveSupSlot();
    }

    public int getSupProcessorId()
    {
        return _switchBase.getSupProcessorId();
    }

    public int getModuleProcessorId(int slot)
    {
        return _switchBase.getModuleProcessorId(slot);
    }

    public int getStandBySupSlot()
    {
        return _switchBase.getStandbySupSlot();
    }

    void setActiveSupPhysicalIndex(int activeSupPhyIndex)
    {
        _switchBase.setActiveSupPhysicalIndex(activeSupPhyIndex);
    }
    /**
     * @return int
     */
    public int getStandbySupState()
    {
        return _switchBase.getStandbySupState();
    }

    /**
     * @param standbySupSlot
     */
    void setStandbySupSlot(int standbySupSlot)
    {
        _switchBase.setStandbySupSlot(standbySupSlot);
    }

    /**
     * @param newState
     */
    void setStandbySupState(int newState)
    {
        int oldState = _switchBase.getStandbySupState();
        _switchBase.setStandbySupState(newState);
        addPropertyChangeEvent(new PropertyChangeEvent(this, "standbySupState", new Integer(oldState), new Integer(newState)));
    }

    /**
     * @return physical indices of the cards belonging to this switch
     */
    public int[] getCardPhysicalIndices()
    {
        // Returns null, not an empty array, when the switch has no cards; the same holds for power
        // supplies and fans below.
        return getPhysicalIndices(getCards());
    }

    /**
     * @return physical indices of the power supplies belonging to this switch
     */
    public int[] getPSPhysicalIndices()
    {
        return getPhysicalIndices(getPowerSupplies());
    }

    /**
     * @return physical indices of the fans belonging to this switch
     */
    public int[] getFanPhysicalIndices()
    {
        return getPhysicalIndices(getFans());
    }

    /**
     * @return physical index of the chassis of this switch, or 0 if unknown
     */
    public int getChassisPhysicalIndex()
    {
        // 0 signals that no chassis component is known.
        HwInventoryComponent chassis = getChassis();

        return (chassis == null ? 0 : chassis.getPhysicalIndex());
    }

    /**
     * Null or empty input gives null; otherwise index i of the result is the physical index of
     * comps[i].
     */
    int[] getPhysicalIndices(HwInventoryComponent[] comps)
    {
        if ((comps == null) || (comps.length == 0)) { return null; }

        int[] indices = new int[comps.length];

        for (int i = 0; i < comps.length; i++)
        {
            indices[i] = comps[i].getPhysicalIndex();
        }

        return indices;
    }

    /**
     * Sometimes a 2-bay chassis physical index starts with value > 1, for example, 16 and 25. With this
     * method we get a relative position for index such as 1 and 2.
     *
     * @param phyIndex
     * @return physical position
     */
    public int physicalIndexToRelPos(int phyIndex)
    {
        // The stored module index offset is subtracted; for example, with an offset of 15,
        // physical index 16 gives position 1.
        return phyIndex - _switchBase.getModuleIndexOffset();
    }

    /**
     * Asked of the server on every call with no caching here; a missing service or any exception
     * yields false, and the error is logged.
     */
    public boolean hasIPSCard()
    {
        InventoryServiceRif is = ClientController.getInstance().getInventoryService();

        if (is != null)
        {
            try
            {
                return is.hasIPSCard(_switchBase.getSwitchPK());
            } catch (Exception ex)
            {
                _logger.error("hasIPSCard", ex);
                return false;
            }
        } else
        { return false; }
    }

    /**
     * Same pattern as hasIPSCard: one remote call each time, false on a missing service or any
     * error.
     */
    public boolean hasILC()
    {
        InventoryServiceRif is = ClientController.getInstance().getInventoryService();

        if (is != null)
        {
            try
            {
                return is.hasILC(_switchBase.getSwitchPK());
            } catch (Exception ex)
            {
                _logger.error("hasILC", ex);
                return false;
            }
        } else
        { return false; }
    }

    /**
     * Same pattern again, asking the server whether the switch has two supervisors.
     */
    public boolean hasDualSupervisors()
    {
        InventoryServiceRif is = ClientController.getInstance().getInventoryService();

        if (is != null)
        {
            try
            {
                return is.hasDualSup(_switchBase.getSwitchPK());
            } catch (Exception ex)
            {
                _logger.error("hasDualSupervisors", ex);

                return false;
            }
        } else
        { return false; }
    }

    public boolean isSN5428()
    {
        return _switchBase.isSN5428();
    }

    public boolean isUCS()
    {
        return _switchBase.isUCS();
    }

    public boolean isVdc()
    {
        return _switchBase.isVdc();
    }

    public int getVdcId()
    {
        return _switchBase.getVdcId();
    }

    public boolean isN7K()
    {
        return _switchBase.isN7K();
    }

    /**
     * @param violation
     */
    void setIsLicenseViolation(boolean violation)
    {
        _switchBase.setLicenseViolation(violation);
        // The old value sent is always the negation of the new one, so every call fires, even if
        // the flag did not change.
        addPropertyChangeEvent(new PropertyChangeEvent(this, "licenseViolation", !violation, violation));
    }

    /**
     *
     * @param list
     * @return list of EndPort connected directly to this switch
     */
    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> list)
    {
        // A caller may pass a list to gather end ports across several switches; a null list is
        // replaced by a new one, and contains keeps each end port once.
        if (list == null)
        {
            list = new HashedArrayList<EndPort>();
        }

        // Requires a fabric; end ports are matched by comparing their switch's primary key with
        // this switch's key.
        EndPort[] eps = _fabric.getEndPorts();
        if (eps != null && eps.length > 0)
        {
            for (int i = 0; i < eps.length; i++)
            {
                if (eps[i].getSwitch().getPK().equals(this.getPK()))
                {
                    if (!list.contains(eps[i]))
                    {
                        list.add(eps[i]);
                    }
                }
            }
        }

        return list;
    }

    /**
     * VSAN domains are checked by primary key, user-defined groups by group.exists, and any other
     * domain by a linear scan of its switches using equals.
     */
    public boolean isMemberOf(MgmtDomainIf mgmtDomain)
    {
        if (mgmtDomain.isVsan())
        {
            return isMemberOfVsan((Vsan) mgmtDomain);
        } else if (mgmtDomain.isCustomDefined())
        {
            return isMemberOfGroup((UserDefinedGroup) mgmtDomain);
        } else
        {
            Switch[] sws = mgmtDomain.getSwitches();
            if (sws != null && sws.length > 0)
            {
                for (int i = 0; i < sws.length; i++)
                {
                    if (sws[i].equals(this))
                        return true;
                }
            }
        }

        return false;
    }

    public boolean isMemberOfVsan(Vsan vsan)
    {
        // The VSAN key this switch holds for that id must equal the VSAN's own key, so a VSAN with
        // the same number but a different key does not count.
        VsanPK vsanPK = _switchBase.getVsanPK(vsan.getId());

        if (vsanPK != null && vsanPK.equals(vsan.getPK()))
        {
            return true;
        }

        return false;
    }

    public boolean isMemberofVsan(HashMap map)
    {
        return false;
    }

    public boolean isMemberOfGroup(UserDefinedGroup group)
    {
        // A null group is never a match.
        if (group == null)
            return false;

        return group.exists(this);
    }

    public boolean isMDSOrQuail()
    {
        return _switchBase.isMDSOrQuail();
    }

    public boolean isMcData()
    {
        return _switchBase.isMcData();
    }

    public boolean isLocallyManageable()
    {
        // Local manageability needs no client-side failure cause and a peer that is either not
        // SNMPv3 or is v3 with a known engine ID.
        if (_unmanageableCause != null)
            return false;
        return (getPeer() != null) && (!getPeer().isV3() || getPeer().getEngineId() != null);
    }

    public boolean isManageable()
    {
        // Local state only; isManageableByBoth also needs the server's flag.
        return isLocallyManageable();
    }

    public boolean isManageableByBoth()
    {
        return (isLocallyManageable() && _switchBase.isManageable());
    }

    public boolean isManageableByServer()
    {
        // Reflects only the server-side flag kept in SwitchBase.
        return _switchBase.isManageable();
    }

    void setManageable(boolean isManageable)
    {
        // Nothing happens unless the server-side flag changes; on a change the event is fired
        // first, then authenticate refreshes the client-side state.
        boolean wasManageable = _switchBase.isManageable();

        if (wasManageable != isManageable)
        {
            _switchBase.setManageable(isManageable);

            addPropertyChangeEvent(new PropertyChangeEvent(this, "isManageable", wasManageable, isManageable));

            authenticate();
        }
    }

    public String getUnmanageableCause()
    {
        return _unmanageableCause;
    }

    public String authenticate()
    {
        // Reuses the cached or registered peer when there is one.
        return authenticate(false);
    }

    /**
     * Tests new or existing Switch, to check if the the IP address is valid and set an SnmpPeer.
     *
     * @return message - The error message if fails. Returns null if succeeded
     */
    public String authenticate(boolean ignoreCachedPeer)
    {
        // keep the status of switch if have not talked to server yet
        if (_fabric == null && getDataCenter() == null)
        {
            // A switch with neither a fabric nor a DataCenter keeps its current state and reports
            // success.
            return null;
        }

        InetAddress addr = getInetAddress();

        if (addr == null)
        {
            // With no address there can be no peer, so it is cleared and the cause is both stored
            // and returned with the switch name.
            setSnmpPeer(null);
            _unmanageableCause = "No IP Address";

            return toString() + " " + _unmanageableCause;
        }

        SnmpSession session = ClientController.getSnmpSession();

        // Manageability and the cause are read before the cause is cleared, so the change can be
        // detected and reported at the end.
        boolean wasManageable = isLocallyManageable();
        String unmanageableCause = _unmanageableCause; // Keep the old value
        _unmanageableCause = null;
        SnmpPeer peer = null;

        // Cached peer first, then the shared registry by address; ignoreCachedPeer skips both and
        // forces a new peer.
        if (!ignoreCachedPeer)
        {
            peer = getSnmpPeer();

            if (peer == null)
            {
                peer = SnmpPeer.findPeer(addr);
            }
        }

        // A new peer is built only for switches with a fabric, because the credentials come from
        // the fabric's SnmpUserOpt.
        if (peer == null && _fabric != null)
        {
            try
            {
                // Authenticates this switch with
                // the IP and community

                SnmpUserOpt opt = _fabric.getSnmpUserOpt();

                // MDS switches use the fabric's v3 user settings or its community; other switches
                // use a Quail community or strings fetched from the server.
                if (isMDS())
                {
                    if (opt.isV3())
                    {
                        peer = new SnmpPeer(addr, session, opt.getUsername(), opt.getPassword(), opt.getAuthProtocol(),
                                opt.getPrivPassword(), opt.getPrivProtocol());

                        // Fall back to community credentials unless only SNMPv3 is allowed
                        Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));
                        // The v2 fallback applies only when the v3 credentials are invalid and the
                        // "snmp.v3only" system property is not "true".
                        if(!v3Only && (!peer.isValidCredential())) {
                            String community = System.getProperty("snmp.defaultCommunity");
                            // A blank or absent "snmp.defaultCommunity" property falls back to
                            // "public", used for both read and write.
                            if (community == null || community.trim().equals("")) {
                                community = "public";
                            }
                            peer.setCredentials(SnmpSession.getInstance("udp"), community, community, false);
                        }
                    } else
                    {
                        peer = new SnmpPeer(getInetAddress(), opt.getCommunity(), opt.getCommunity(), session);
                    }
                } else
                {
                    // Quail switches use the fabric's community as read-only when it is non-empty;
                    // otherwise they fall through to the server lookup.
                    if (isQuail() && opt.getCommunity() != null && opt.getCommunity().length() > 0)
                    {
                        peer = new SnmpPeer(getInetAddress(), opt.getCommunity(), null, session);
                    } else
                    {
                        String read = null;
                        String write = null;

                        SessionRif sessionRif = ClientController.getInstance().getServerSession();

                        if (sessionRif != null)
                        {
                            try
                            {
                                read = sessionRif.getRead(addr);
                                // This marker makes authenticate return "timeout" at once, with no
                                // peer built and _unmanageableCause left null.
                                if ("$IGNORE_COMMUNITY$".equals(read))
                                {
                                    return "timeout";
                                }
                                write = sessionRif.getWrite(addr);
                            } catch (Exception ex)
                            {
                                // A failed lookup is logged and the peer is still built, with read
                                // and/or write left null.
                                _logger.error("Error getting community from server", ex);
                            }
                        }
                        peer = new SnmpPeer(getInetAddress(), read, write, session);
                    }

                    // Every peer built for a non-MDS switch gets version 0, whatever branch built
                    // it.
                    peer.setVersion(0);
                }
            } catch (SnmpException ex)
            {
                // The message becomes the client-side cause; an "isManageable" true-to-false event
                // is reported only if the switch was manageable and the fabric is initialised.
                _unmanageableCause = ex.getMessage();
                // Fires Switch.isManageable to propagate
                // manageability status change event
                if ((wasManageable) && _fabric.inited())
                {
                    addPropertyChangeEvent(new PropertyChangeEvent(this, "isManageable", Boolean.TRUE, Boolean.FALSE));

                    // Fire all property change events for client side
                    // application
                    firePropertyChangeEvents();
                }

                return ex.getMessage();
            } catch (Exception ex)
            {
                // Any other failure is logged and its message returned, with the cause left null.
                _logger.error(ex.getMessage(), ex);
                return ex.getMessage();
            }
        }

        // Reached only when no cached or registered peer exists and there is no fabric, since
        // every fabric branch above either assigns a peer or returns.
        if (peer == null)
        {
            return "Couldn't create Snmp Peer";
        }

        // The known sysName is copied to the peer before it is stored and registered.
        String sysName = getSysName();
        if ((sysName != null) && (sysName.length() > 0))
            peer.setSysName(sysName);
        // The peer is stored and registered before the probe, so it stays in place even if the
        // probe below fails.
        setSnmpPeer(peer);

        // Registering lets SnmpPeer.findPeer return this peer for the same address later.
        SnmpPeer.addPeer(peer);

        try
        {
            if (peer.isV3())
            {
                // A v3 peer sends its discovery exchange before the GET.
                peer.sendDiscover();
            }

            // SNMP GET request
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

            // Zero retries means a single attempt, so an unreachable switch fails after one
            // timeout.
            pdu.setRetries(0);
            pdu.addNull(_SysContact);
            peer.send(pdu);
            _unmanageableCause = null;
        } catch (SnmpException ex)
        {
            // Same reporting as the earlier catch, but it also checks for a null fabric because
            // DataCenter-only switches reach this point; such switches fire nothing here.
            _unmanageableCause = ex.getMessage();

            // Fires Switch.isManageable to propagate
            // manageability status change event
            if ((wasManageable) && _fabric != null && _fabric.inited())
            {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "isManageable", Boolean.TRUE, Boolean.FALSE));

                // Fire all property change events for client side application
                firePropertyChangeEvents();
            }

            return ex.getMessage();
        }

        // Events are reported only once the fabric or the DataCenter is initialised; before that
        // only the state changes.
        if ((_fabric != null && _fabric.inited()) || ((getDataCenter() != null) && (getDataCenter().inited())))
        {
            // Fires Switch.isManageable to propagate manageability
            // status change event
            if (!wasManageable)
            {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "isManageable", Boolean.FALSE, Boolean.TRUE));

                // Fire all property change events for client side application
                firePropertyChangeEvents();
            }
            // _unmanageableCause may be changed even wasManageable=true
            else if (_unmanageableCause != unmanageableCause)
            {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "unmanageableCause", unmanageableCause,
                        _unmanageableCause));

                // Fire all property change events for client side application
                firePropertyChangeEvents();
            }
        }

        // null signals success to callers.
        return null;
    }

    public boolean isHotStandby()
    {
        return _switchBase.isHotStandby();
    }

    public String getStatus()
    {
        // A switch that is not present shows only its last scan time, formatted with the
        // SnmpTimeticks date format.
        if (!isPresent())
        {
            return "last seen " + SnmpTimeticks.getDateFormat().format(new Date(_switchBase.getLastScanTime()));
        }

        StringBuffer msg = new StringBuffer();

        // Server and client causes are merged with tags; when the server cannot manage the switch,
        // that text is returned with none of the warnings below.
        if (!isManageableByBoth())
        {
            if (getIpAddress() == null)
            {
                return "No IP Address";
            }

            boolean manageableByServer = _switchBase.isManageable();
            String serverError = null;

            if (!manageableByServer)
            {
                serverError = _switchBase.getUnmanageableCause();
            }

            // For example, if the server manages the switch and the client cause is "request timed
            // out", msg becomes "request timed out (Client)" and a comma is added before the
            // checks below.
            if (_unmanageableCause != null)
            { // Error from client
                if (serverError == null)
                {
                    msg.append(_unmanageableCause).append(" (Client)");
                } else if (serverError.equals(_unmanageableCause))
                {
                    msg.append(_unmanageableCause).append("(Server,Client)");
                } else
                {
                    msg.append(serverError).append("(Server)").append(_unmanageableCause).append("(Client)");
                }
            } else if (serverError != null)
            {
                msg.append(serverError).append("(Server)");
            }

            if (!manageableByServer)
            {
                return msg.toString();
            }

            if (_unmanageableCause != null || serverError != null)
            {
                msg.append(",");
            }
        }

        // Each warning ends with a comma; the last comma is trimmed below, so MDS switches with no
        // traps and a license violation read "No Traps,License Violation".
        if (isMDS() && !isTrapRegistered())
        {
            msg.append("No Traps,");
        }

        if (isMdsDirector() && !isHotStandby())
        {
            msg.append("No Hot Standby,");
        }

        if (getConnUnitStatus() == CONN_UNIT_WARNING)
        {
            msg.append(isMDS() ?
                    "Module Warning,"
                    : "Warning(one bad power/fan; port down; offline/diag mode),");
        }

        // The failure text is added only for switches that are neither MDS nor Quail.
        if (getConnUnitStatus() == CONN_UNIT_FAILED &&
                !isMDS() &&
                !isQuail())
        {
            msg.append("Failed(all powers/fans failed; POST failed),");
        }

        if (isLicenseViolation())
        {
            msg.append("License Violation,");
        }

        if (msg.length() > 0)
        {
            msg.setLength(msg.length() - 1);

            return msg.toString();
        }

        // "ok" is returned only when nothing was appended; getDetails relies on this exact string.
        return "ok";
    }

    public String getDetails()
    {
        // Tooltip text: the name, the IP address when it differs from the name, then the model,
        // vendor or "unknown", then the version, and the status unless it is "ok".
        StringBuffer sb = new StringBuffer(getName() + ", ");

        if (!GenUtil.equals(getName(), getIpAddress()))
        {
            sb.append(getIpAddress()).append(", ");
        }

        sb.append((getModel() == null) ? ((getVendor() == null) ? "unknown" : getVendor()) : getModel());

        String v = getVersion();

        if (v != null)
        {
            sb.append(", " + v);
        }

        String status = getStatus();

        if (!status.equals("ok"))
        {
            sb.append(", " + status);
        }

        // Display vsan details
        String vsans = getVsansAsString();
        // The width is measured before the separator is added; for example, 50 characters so far
        // plus a 7-character VSAN string makes 57, which is under 60, so ", " is used.
        boolean lineBreak = ((sb.length() + vsans.length()) > TooltipLineLength);

        if (lineBreak)
        {
            sb.append("\n");
        } else
        {
            sb.append(", ");
        }

        int vsanCount = getNumVsans();

        // Zero VSANs reads "VSAN none", one reads "VSAN x", and more use the plural prefix.
        if (vsanCount == 0)
        {
            sb.append("VSAN ").append("none");
        }
        else if (vsanCount == 1)
        {
            sb.append("VSAN ").append(vsans);
        }
        else
        {
            sb.append("VSANs:").append(vsans);
        }

        // The NPV tag reuses the same line-break decision as the VSAN list.
        if (_switchBase.isNpvEnabled())
        {
            if (lineBreak)
            {
                sb.append("\n");
            }
            else
            {
                sb.append(", ");
            }
            sb.append("[NPV]");
        }

        return sb.toString();
    }

    public int getConnUnitStatus()
    {
        return _switchBase.getConnUnitStatus();
    }

    /**
     * @param status
     */
    void setConnUnitStatus(int status)
    {
        _switchBase.setConnUnitStatus(status);
    }

    /**
     *
     * @param vsanId
     * @returns the vsan associated with the given vsanId or null.
     */
    public Vsan getVsan(short vsanId)
    {
        // null is returned when this switch has no VSAN with that id; otherwise the lookup goes
        // through getFabric, so a fabric is required.
        VsanPK vsanPK = _switchBase.getVsanPK(vsanId);

        if (vsanPK == null)
        {
            return null;
        }

        return getFabric().getVsansByPK(vsanPK);

    }



    public Vsan[] getVsans()
    {
        // Capacity is sized by the VSAN count; each domain is resolved through the fabric, and
        // VSANs with no fabric or seen already are skipped.
        ArrayList<Vsan> vsans = new HashedArrayList<Vsan>(getNumVsans());
        VsanDomain[] vdks = _switchBase.getVsanDomains();

        if (vdks != null && vdks.length > 0)
        {
            for (int i = 0; i < vdks.length; i++)
            {
                Vsan v = _fabric.findVsanByPK(vdks[i]._vsanPK);

                if (v != null && v.getFabric() != null && !vsans.contains(v)) // Make sure this is not a dead Vsan
                {
                    vsans.add(v);
                }
            }
        }

        return vsans.toArray(new Vsan[vsans.size()]);
    }

    public short[] getVsanIds()
    {
        // Sorted ascending before it is returned.
        short[] vsans = _switchBase.getVsanIds();
        Arrays.sort(vsans);
        return vsans;
    }

    public int getNumVsans()
    {
        return _switchBase.getNumVsans();
    }

    public String getVsansAsString()
    {
        return _switchBase.getVsansAsString();
    }

    /**
     * Removes the given Vsan from this switch.
     *
     * @param vid
     */
    public void removeVsan(int vid)
    {
        // The container is told only when a domain was actually removed, but the "vsans" event
        // fires either way, with a null old value and the current domains as the new value.
        VsanDomain oldDomain = _switchBase.removeVsan((short) vid);

        if (oldDomain != null && getDataCenter() != null)
        { // DataCenter
            getDataCenter().removeSwitchByVsanDomainPK(oldDomain);
        } else if (oldDomain != null && _fabric != null)
        { // Fabric
            _fabric.removeSwitchByVsanDomainPK(oldDomain);
        }

        addPropertyChangeEvent(new PropertyChangeEvent(this, "vsans", null, _switchBase.getVsanDomains()));
    }

    /**
     * Adds a new Vsan to this switch.
     *
     * @param vdomain
     */
    public void addVsan(VsanDomain vdomain)
    {
        // SwitchBase returns the domain it replaced; a different replaced domain is first dropped
        // from the container's index, and then the new one is indexed.
        VsanDomain oldDomain = _switchBase.addVsan(vdomain);

        if (oldDomain != null && oldDomain != vdomain)
        { // Replace
            if (getDataCenter() != null)
            { // DataCenter
                getDataCenter().removeSwitchByVsanDomainPK(oldDomain);
            } else if (_fabric != null)
            { // Fabric
                _fabric.removeSwitchByVsanDomainPK(oldDomain);
            }
        }

        if (vdomain != null)
        { // Add
            if (getDataCenter() != null)
            { // DataCenter
                getDataCenter().addSwitchByVsanDomainPK(this, vdomain);
            } else if (_fabric != null)
            { // Fabric
                _fabric.addSwitchByVsanDomainPK(this, vdomain);
            }
        }

        addPropertyChangeEvent(new PropertyChangeEvent(this, "vsans", null, _switchBase.getVsanDomains()));
    }



    public int getVsanDomainId(int vsanId)
    {
        return _switchBase.getDomainId((short) vsanId);
    }

    public VsanDomain[] getVsanDomainIds()
    {
        return _switchBase.getVsanDomains();
    }


    /**
     * @param mode
     */
    public void setDeviceAliasMode(int mode)
    {
        _switchBase.setDeviceAliasMode(mode);
    }

    /**
     *     @param licenses
     */
    void setLicenses(LicenseInfo[] licenses)
    {
        // Replaces the cache without an event; passing null makes the next getLicense query the
        // server.
        _licenses = licenses;
    }

    public LicenseInfo getLicense(String licenseName)
    {
        // Loads licenses lazily; the name match is exact and case-sensitive, and null is returned
        // when nothing matches.
        if (_licenses == null)
        {
            updateLicenses();
        }

        if (_licenses != null)
        {
            for (LicenseInfo next : _licenses)
            {
                if (licenseName.equals(next.getName()))
                {
                    return next;
                }
            }
        }

        return null;
    }

    /**
     * @param card
     * @param port
     * @param type
     * @param cardType
     * @return
     */
    public int nameToIfIndex(int card, int port, int type, int cardType)
    {
        return _switchBase.nameToIfIndex(card, port, type, cardType);
    }

    /**
     *
     * @param type
     *          0 - port_channel
     *          1 - port_channel1 (scsi)
     *          2 - iscsi
     *          3 - fcip
     *          4 - port_channel full
     */
    public int nameToIfIndex(int card_or_satSwId, int port, int type)
    {
        return _switchBase.nameToIfIndex(card_or_satSwId, port, type);
    }

    /**
     * @param ifName
     * @return
     * @throws IllegalArgumentException
     */
    public int nameToIfIndex(String ifName) throws IllegalArgumentException
    {
        // Parsing is done by SwitchBase, which may throw IllegalArgumentException as declared.
        return _switchBase.nameToIfIndex(ifName);
    }

    /**
     * Returns the display name of the port. e.g. "2/12"
     *
     * @param ifIndex
     * @return shortName
     */
    public String ifIndexToName(int ifIndex)
    {
        return _switchBase.ifIndexToName(ifIndex);
    }

    /**
     * Returns the "Name" of the ifType e.g. "fc".
     *
     * @param ifType
     * @return shortName
     */
    public String ifTypeToifName(int ifType)
    {
        return _switchBase.ifTypeToifName(ifType);
    }

    /**
     * Returns the slot number e.g. "port 2,2" returns 2.
     *
     * @param ifIndex
     * @return int
     */
    public int ifIndex2Card(int ifIndex)
    {
        return _switchBase.ifIndex2Card(ifIndex);
    }

    /**
     * Returns the port number e.g. "port 2,2" returns 2.
     * @param ifIndex
     * @return port
     */
    public int ifIndex2Port(int ifIndex)
    {
        return _switchBase.ifIndex2Port(ifIndex);
    }

    /**
     * Returns the type of the given interface id.
     * @param ifIndex
     */
    public int getType(int ifIndex)
    {
        return _switchBase.getType(ifIndex);
    }

    /**
     * Returns the name to be displayed to the user.
     * names for some ports are different,
     *
     * For non-mds switches, it does not understand Cisco specific MIBs,
     * just return the ifName here.
     * @return
     */
    public String ifIndexToDisplayName(int ifIndex)
    {
        // -- Need to return the custom port name if configured
        FcPortBase port = findFCPort(ifIndex);
        // A custom port name set on the FC port wins over every computed name.
        if (port != null && port.getDisplayName() != null)
        {
            return port.getDisplayName();
        }

        // Indexes recognised by IfIndexUtil.isFmWwnPidIdx have no readable port name.
        if (IfIndexUtil.isFmWwnPidIdx(ifIndex))
        {
            return "unknown";
        }

        if (isMDS() || isQuail())
        {
            return ifIndexToName(ifIndex);
        }

        // For model type 529, ifIndex 0 and 15 are named "fcip0" and "fcip15", and any other index
        // n becomes "fc" + n, for example "fc7".
        if (getModelType() == 529)
        {
            if (ifIndex == 0 || ifIndex == 15)
                return ("fcip" + ifIndex);
            else
                return ("fc" + ifIndex);
        }

        // Remaining switches get a generic name from IfIndexUtil, which takes the McData flag into
        // account.
        return IfIndexUtil.getIfNameOfInteger(ifIndex, isMcData());
    }

    /**
     * @param type
     * @return actual_type
     */
    public int getActualType(int type)
    {
        return _switchBase.getActualType(type);
    }

    /**
     * @param fWwn
     * @param info
     * @return
     */
    public int ifWwn2IfIndex(byte[] fWwn, IfIndexIf.FwwnInfo info)
    {
        return _switchBase.ifWwn2IfIndex(fWwn, info);
    }

    public String ifWwn2IfName(byte[] fWwn, IfIndexIf.FwwnInfo info)
    {
        return _switchBase.ifWwn2IfName(fWwn, info);
    }

    /**
     * @param ifIndex
     * @param swWwn
     * @return
     */
    public byte[] ifIndex2wwn(int ifIndex, byte[] swWwn)
    {
        return _switchBase.ifIndex2wwn(ifIndex, swWwn);
    }

    /**
     * Get if port number range is supported
     * @return
     */
    public boolean isPortRangeSupport()
    {
        return _switchBase.isPortRangeSupport();
    }

    public SwitchBase getSwitchBase()
    {
        return _switchBase;
    }

    public int getCardType4IfIndex(int portIfIndex)
    {
        return _switchBase.getCardType4IfIndex(portIfIndex);
    }

    public int getCardType4Slot(int satSwitchId, int slot)
    {
        return _switchBase.getCardType4Slot(satSwitchId,slot);
    }

    public int[] getCardTypeInSlots()
    {
        return _switchBase.getCardTypeInSlots();
    }

    /**
     * @param cardTypes
     */
    public void setCardTypeInSlots(int[] cardTypes)
    {
        _switchBase.setCardTypeInSlots(cardTypes);
    }

    /**
     * @param baseModelObject The baseModelObject to set.
     */
    public void setBaseModelObject(BaseModelObject baseModelObject)
    {
        // Keeps _switchBase pointing at the same record as the superclass; a non-SwitchBase
        // argument throws ClassCastException at the cast.
        super.setBaseModelObject(baseModelObject);

        _switchBase = (SwitchBase) baseModelObject;
    }

    /**
     * Returns true if any card of this switch has one of the given module types.
     */
    public boolean isContainModules(int[] moduleTypes)
    {
        // Returns true at the first card whose type is in moduleTypes; no cards or an empty
        // moduleTypes array gives false.
        for (int i=0; i<getCards().length; i++)
        {
            for (int j=0;j<moduleTypes.length;j++)
            {
                if (_cards[i].getType() == moduleTypes[j])
                    return true;
            }
        }

        return false;
    }

    public int getFiconAddress(int ifIndex)
    {
        // -1 means no FC port is known for that ifIndex.
        FcPortBase port = findFCPort(ifIndex);
        return port == null ? -1 : port.getFiconAddress();
    }
}
