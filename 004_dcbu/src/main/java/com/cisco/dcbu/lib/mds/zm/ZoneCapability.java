package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.SwitchVersion;

/**
 * Derives one feature tier from the switch version, then answers each capability from that tier
 * and the switch-type flags. The N5K flag, where checked, overrides everything else.
 */
public class ZoneCapability
{
    /* Supported Feature ID */
    private int _supportedFeatureId;

    // predefined feature Id constant
    final static int VER_10 = 1;
    /**
     * The VER_ values must stay increasing in release order, because every check below compares
     * them with >= or >.
     */
    final static int VER_12 = 2;
    final static int VER_13 = 3;
    final static int VER_133 = 4;
    final static int VER_20 = 5;
    final static int VER_21 = 6;
    final static int VER_30 = 7;
    final static int VER_302 = 8;
    final static int VER_303 = 9;
    final static int VER_31 = 10;
    final static int VER_51 = 11;
    public static final String SZ_VERSION = "5.2(4)";
    
    /* Indicating if it is IVR */
    private boolean _isIvr;
    
    /* Indicating if it is MDS */
    protected boolean _isMDS;
    
    /* Indicating if it is Quail */
    protected boolean _isQuail;
    
    /* Indicating if it is N5K */
    protected boolean _isN5K;
    
    /* Switch Version */
    protected SwitchVersion _version;
    
    /* Indicates if Smart Zoning is enabled */
    protected boolean _isSmartZoningEnabled;
    /**
     * Cleared by setSmartZoningSupport(false) for a switch that lacks the feature.
     */
    protected boolean _isSmartZoningSupported = true;
    
    public ZoneCapability(boolean isMds, boolean isQuail, boolean isN5K,
                          SwitchVersion version, boolean isIvr)
    {
        // These four fields must be set before the version ladder, because isVersionLessThan reads
        // _isMDS, _isQuail and _version.
        _isN5K = isN5K;
        _version = version;
        _isMDS = isMds;
        _isQuail = isQuail;
        // The first bound the version is below picks the tier. For example, 3.0(2) is not below
        // 3.0(2) but is below 3.0(3), so it gets VER_302. A null version, or a Quail switch that
        // is not MDS, makes every test false and lands on VER_51.
        if (isVersionLessThan("1.2(0)"))
            _supportedFeatureId = VER_10;
        else if (isVersionLessThan("1.3(0)"))
            _supportedFeatureId = VER_12;
        else if (isVersionLessThan("1.3(3)"))
            _supportedFeatureId = VER_13;            
        else if (isVersionLessThan("2.0(0)"))
            _supportedFeatureId = VER_133;
        else if (isVersionLessThan("2.1(0)"))
            _supportedFeatureId = VER_20;    
        else if (isVersionLessThan("3.0(0)"))
            _supportedFeatureId = VER_21;             
        else if (isVersionLessThan("3.0(2)"))
            _supportedFeatureId = VER_30;                      
        else if (isVersionLessThan("3.0(3)"))
            _supportedFeatureId = VER_302;                    
        else if (isVersionLessThan("3.1(0)"))
            _supportedFeatureId = VER_303; 
        else if (isVersionLessThan("5.0(0)"))
            _supportedFeatureId = VER_31;
        else 
            _supportedFeatureId = VER_51;             
        _isIvr = isIvr;
    }
    
    /*
     * Indicating if the switch is capable of setting Read-Only
     */
    public boolean isROSupported()
    {
        if(_isN5K)
            return false;            
        // IVR needs a tier strictly above VER_21, which means 3.0(0) or later. The IVR branch does
        // not test _isMDS.
        return (((!_isIvr) && _isMDS && _supportedFeatureId >= VER_12) ||
                (_isIvr && _supportedFeatureId > VER_21)); 
    }
    
    /*
     * Indicating if the switch is capable of setting QoS
     */
    public boolean isQosSupported()
    {
        if(_isN5K)
            return false;            
        // Non-IVR switches qualify from 2.0(0), IVR from 2.1(0).
        return (_isMDS && ((!_isIvr && _supportedFeatureId >= VER_20) ||
                (_isIvr && _supportedFeatureId >= VER_21))); 
    }    
    
    /*
     * Indicating if the switch is capable of setting Broadcast
     */
    public boolean isBroadcastSupported()
    {
        if(_isN5K)
            return false;            
        return (_isMDS && ((!_isIvr) && _supportedFeatureId >= VER_20)); 
    }    
        
    /*
     * Indicating if the switch is capable of renaming a zone
     */
    public boolean isZoneRenameupported()
    {
        // A Quail switch qualifies at any version.
        return (_isMDS && _supportedFeatureId >= VER_12) || _isQuail; 
    }

    /* 
     * Indicating is the switch is capable of iSCSI Client 
     *    1) Is MDS
     *    2) Not IVR
     *    3) version is 1.2 or above
     */
    public boolean isIscsiSupported()
    {
        // Above VER_10 is the same as VER_12 or later, that is 1.2(0) and up.
        return (((!_isIvr) && _isMDS && _supportedFeatureId > VER_10));
    }
    
    /*
     * Indicating if the switch is capable of LUN ZOning
     */
    public boolean isLunZoningSupported()
    {
        if(_isN5K)
            return false;            
        return (_isMDS && ((!_isIvr && _supportedFeatureId >= VER_12) ||
                          (_isIvr && _supportedFeatureId >= VER_21)));
    }

    /*
     * Indicating if the switch is capable of OS based LUN Discovery
     */
    public boolean isOsBasedLunDiscoverySupported()
    {
        if(_isN5K)
            return false;            
        return (_isMDS && _supportedFeatureId >= VER_13);        
    }


     /*
     * Indicating if the switch capable of supporting Brcd DeviceAlias.
     */
    public boolean isBrcdDIDSupported()
    {
        // Quail switches qualify only from 3.0(3).
        return (!_isIvr) && ((_isMDS && _supportedFeatureId >= VER_12) ||
               (_isQuail && _supportedFeatureId >= VER_303));
    }

    /*
     * Indicating if the Physical switch is capable of supporting 
     * MDS_DeviceAlias_ or IscsiSubnet_ (For SRP).
     */
    public boolean isMdsDIDOrIscsiSubnetSupported()
    {
        return _isMDS && !_isIvr && _supportedFeatureId >= VER_13;        
    }

    /*
     * Indicating if the switch is capable of distributing a zoneset
     */
    public boolean isDistributeSupported()
    {
        // VER_133 corresponds to 1.3(3) or later.
        return _isMDS && !_isIvr && _supportedFeatureId >= VER_133;        
    }
    
    public boolean isAliasRenameSupported()
    {
        return (!_isIvr && ((_isMDS && _supportedFeatureId >= VER_20) ||
                _isQuail));        
    }

    public boolean isZoneSetRenameSupported()
    {
        return (_isMDS && _supportedFeatureId >= VER_20) || _isQuail;    
    }   

    public boolean isEnhancedSupported()
    {
        return (!_isIvr && _isMDS && _supportedFeatureId >= VER_20);        
    }      

    public boolean isCFSSupported()
    {      
        return (_isMDS && _supportedFeatureId >= VER_20);        
    }    

    public boolean isNatAutoTopoAfidSupported()
    {
        // This is true only for IVR.
        return _isIvr && _isMDS && _supportedFeatureId >= VER_21;
    }
    
    public boolean isIvrCapable()
    {
        if(_isN5K)
            return false;        
        return _isMDS && _supportedFeatureId >= VER_13;
    }

    /*
     * 1) zoning mib cannot return switch port WWN;
     * 2) it is not applicable for IVR
     */
    public boolean isSwitchPortWWNSupported()
    {
        return !_isIvr && _isMDS;
    }

    /*
     * ZoneSet Validation
     */
    public boolean isZonesetValidationSupported()
    {
        // VER_51 is assigned to every version from 5.0(0) on.
        return !_isIvr && _isMDS && _supportedFeatureId >= VER_51;   
    }
    /*
     * support for switch port id
     * 1) 1.2 and above
     * 2) IVR not supported
     */
    public boolean isSwitchPortInterfaceSupported()
    {
        return (!_isIvr) && ((_isMDS && _supportedFeatureId >= VER_12) ||
               (_isQuail && _supportedFeatureId >= VER_303));
    }

    public boolean isMergeAnalysisSupported()
    {
        return _isMDS;
    }
    
    public boolean isFcidSupported()
    {
        return _isMDS && !_isIvr;
    }
    /*
     * Indicating if the switch is capable of supporting ZoneCount more than 2K
     */
    public boolean areMoreThan2KZonesSupported()
    {
        // IVR needs 3.0(3) or later, non-IVR 3.0(0) or later.
        if (_isIvr)
            return _isMDS && (_supportedFeatureId >= VER_303);
        else
            return _isMDS && (_supportedFeatureId >= VER_30);
    }
   
    /*
     * Indicating if the Physical switch is capable of supporting 
     * IPv6 ZoneMembers (For SRP).
     */
    public boolean isIPv6ZoneMemberSupported()
    {
        return _isMDS && !_isIvr && _supportedFeatureId >= VER_30;
    }
    
    /*
     * Indicating if the switch is capable of supporting device-alias zone members.
     */
    public boolean isDeviceAliasZoneSupported()
    {
        return _isMDS && _supportedFeatureId >= VER_31;
    }
    
    /**
     * Returns true if this SwitchNode is on a version later than the
     * specified one. Checks the actual version number and not the featureId.
     * */
    public boolean isVersionGreaterThan(String version)
    {
        // This returns false for a switch that is neither MDS nor Quail, and for a null version.
        if (!_isMDS && !_isQuail)
            return false;

        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_version != null) && (_version.compareTo(targetVersion) > 0);
    }
    
    /**
     * Returns true if this SwitchNode is on the specified version
     * or later. Checks the actual version number and not the featureId.
     * */
    public boolean isVersionGreaterThanEqual(String version)
    {
        if (!_isMDS && !_isQuail)
            return false;

        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_version != null) && (_version.compareTo(targetVersion) >= 0);
    }
    
    /**
     * Returns true if this SwitchNode is on a version earlier than the
     * specified one. Checks the actual version number and not the featureId.
     * */
    public boolean isVersionLessThan(String version)
    {
        // The guard here differs from the greater-than checks. Only a Quail switch that is not MDS
        // is refused, so a switch that is neither MDS nor Quail is still compared.
        if (!_isMDS && _isQuail)
            return false;

        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_version != null) && (_version.lessThan(targetVersion));        
    }
    
    /**
     * Returns true if this SwitchNode is on the specified version
     * and earlier. Checks the actual version number and not the featureId.
     * */
    public boolean isVersionLessThanEqual(String version)
    {
        if (!_isMDS && _isQuail)
            return false;
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_version != null) && (_version.lessThanEqual(targetVersion));
    }
    public boolean isVersion1_0()
    {
        // This is a plain string prefix test, so "1.0(3)" matches.
        return _isMDS && _version != null && _version.toString().startsWith("1.0");
    }

    public boolean isIvr()
    {
        return _isIvr;
    }


    public boolean isMDS()
    {
        return _isMDS;
    }

    public boolean isQuail()
    {
        return _isQuail;
    }

    public boolean isSmartZoningSupported()
    {
       // This requires 5.2(4) or later. It is false for a switch that is neither MDS nor Quail.
       return  _isSmartZoningSupported && isVersionGreaterThanEqual(SZ_VERSION);
    }

    public boolean isSmartZoningEnabled()
    {
        // This reflects only the last setSmartZoningStatus call, false by default. It is
        // independent of isSmartZoningSupported.
        return _isSmartZoningEnabled;
    }

    public void setSmartZoningStatus(boolean status)
    {
       _isSmartZoningEnabled = status;
    }

    public void setSmartZoningSupport(boolean supported)
    {
       _isSmartZoningSupported = supported;
    }

}
