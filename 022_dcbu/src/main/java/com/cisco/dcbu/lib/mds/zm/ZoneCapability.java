/*
 * Works out which zoning features a switch supports, from its platform flags (MDS, Quail, Oregon),
 * an IVR flag and its software version. The constructor maps the version once onto an ordered
 * feature level by testing it against rising release thresholds. Each capability query then
 * combines that level with the flags, and the Oregon flag turns several of them off outright. The
 * version comparison helpers are public and also feed the constructor's mapping.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.SwitchVersion;

public class ZoneCapability {
    protected SwitchVersion _version;

    protected boolean _isMDS;

    protected boolean _isQuail;

    protected boolean _isOregon;

    // pkg protected
    static final int VER_10 = 1;

    /**
     * The levels rise strictly from VER_10 (1) to VER_31 (10), so the >= and > tests below follow
     * release order. A new level must keep that order.
     */
    static final int VER_12 = 2;

    static final int VER_13 = 3;

    static final int VER_133 = 4;

    static final int VER_20 = 5;

    static final int VER_21 = 6;

    static final int VER_30 = 7;

    static final int VER_302 = 8;

    static final int VER_303 = 9;

    static final int VER_31 = 10;

    /**
     * Assigned last in the constructor. It changes many thresholds below: some features need a
     * higher level under IVR, and others are refused there.
     */
    private boolean _isIvr;

    /**
     * Feature level picked in the constructor. Because checks use >=, a switch at one level also
     * passes every check for a lower level.
     */
    private int _supportedFeatureId;

    public ZoneCapability(boolean isMds, boolean isQuail, boolean isOregon,
            SwitchVersion version, boolean isIvr) {
        _isOregon = isOregon;
        _version = version;
        _isMDS = isMds;
        _isQuail = isQuail;
        // The assignments above must come first because isVersionLessThan reads _version, _isMDS
        // and _isQuail. The first threshold that the version falls below picks the level. Example:
        // a version between 2.0(0) and 2.1(0) fails the first four tests and passes the fifth,
        // giving VER_20. When every test returns false (null version, or a Quail switch that is
        // not MDS), the chain ends at VER_31.
        if (isVersionLessThan("1.2(0)")) {
            _supportedFeatureId = ZoneCapability.VER_10;
        } else if (isVersionLessThan("1.3(0)")) {
            _supportedFeatureId = ZoneCapability.VER_12;
        } else if (isVersionLessThan("1.3(3)")) {
            _supportedFeatureId = ZoneCapability.VER_13;
        } else if (isVersionLessThan("2.0(0)")) {
            _supportedFeatureId = ZoneCapability.VER_133;
        } else if (isVersionLessThan("2.1(0)")) {
            _supportedFeatureId = ZoneCapability.VER_20;
        } else if (isVersionLessThan("3.0(0)")) {
            _supportedFeatureId = ZoneCapability.VER_21;
        } else if (isVersionLessThan("3.0(2)")) {
            _supportedFeatureId = ZoneCapability.VER_30;
        } else if (isVersionLessThan("3.0(3)")) {
            _supportedFeatureId = ZoneCapability.VER_302;
        } else if (isVersionLessThan("3.1(0)")) {
            _supportedFeatureId = ZoneCapability.VER_303;
        } else {
            _supportedFeatureId = ZoneCapability.VER_31;
        }

        _isIvr = isIvr;
    }

    /**
     * Returns true if read-only zones are supported.
     */
    public boolean isROSupported() {
        // Oregon refuses the feature before any other flag is consulted.
        if (_isOregon) {
            return false;
        }
        // && binds tighter than ||, so this has two alternatives. Without IVR, it needs MDS at
        // VER_12 or later. With IVR, the level must be above VER_21, meaning VER_30 or later.
        return !_isIvr && _isMDS && _supportedFeatureId >= VER_12
                || (_isIvr && _supportedFeatureId > VER_21);
    }

    /**
     * Returns if QOS is supported
     */
    public boolean isQosSupported() {
        if (_isOregon) {
            return false;
        }
        // MDS is always required. The threshold is VER_20 without IVR and VER_21 with IVR.
        return _isMDS
                && (!_isIvr && _supportedFeatureId >= VER_20 || (_isIvr && _supportedFeatureId >= VER_21));
    }

    /**
     * Return true if broadcast zones are supported.
     */
    public boolean isBroadcastSupported() {
        if (_isOregon) {
            return false;
        }
        return _isMDS && !_isIvr && _supportedFeatureId >= VER_20;
    }

    /**
     * Returns true zones are added under single namespace.
     */
    public boolean isZoneRenameupported() {
        // A Quail switch passes whatever its level.
        return (_isMDS && _supportedFeatureId >= VER_12) || _isQuail;
    }

    /**
     * Return true if iSCSI is supported.
     */
    public boolean isIscsiSupported() {
        return !_isIvr && _isMDS && _supportedFeatureId > VER_10;
    }

    public boolean isLunZoningSupported() {
        if (_isOregon) {
            return false;
        }
        return _isMDS
                && (!_isIvr && _supportedFeatureId >= VER_12 || (_isIvr && _supportedFeatureId >= VER_21));
    }

    /**
     * Check OS based LUN discovery
     * 
     * @return true if Supported
     */
    public boolean isOsBasedLunDiscoverySupported() {
        if (_isOregon) {
            return false;
        }
        return _isMDS && _supportedFeatureId >= VER_13;
    }

    /**
     * Retrieve support of DIDs for brocade functionality
     * 
     * @return true if Supported
     */
    public boolean isBrcdDIDSupported() {
        // A Quail switch needs VER_303 or later. IVR refuses the feature on any platform.
        return (!_isIvr && (_isMDS && _supportedFeatureId >= VER_12 || (_isQuail && _supportedFeatureId >= VER_303)));
    }

    /**
     * Retrieve support of DIDs for DID or ISCSIsubnet zoning
     * 
     * @return true if Supported
     */
    public boolean isMdsDIDOrIscsiSubnetSupported() {
        return _isMDS && !_isIvr && _supportedFeatureId >= VER_13;
    }

    /**
     * Returns true if distribute is supported.
     */
    public boolean isDistributeSupported() {
        return _isMDS && !_isIvr && _supportedFeatureId >= VER_133;
    }

    /**
     * Return true if aliases are added in their own name space.
     */
    public boolean isAliasRenameSupported() {
        // IVR refuses this. Otherwise, Quail passes at any level and MDS needs VER_20.
        return (!_isIvr && (_isMDS && _supportedFeatureId >= VER_20 || _isQuail));
    }

    /**
     * Return true if zoneset is added in their own name space.
     */
    public boolean isZoneSetRenameSupported() {
        return (_isMDS && _supportedFeatureId >= VER_20) || _isQuail;
    }

    /**
     * Returns true if enhanced zoning is supported.
     */
    public boolean isEnhancedSupported() {
        return !_isIvr && _isMDS && _supportedFeatureId >= VER_20;
    }

    /**
     * Returns true if CFS is supported.
     */
    public boolean isCFSSupported() {
        return _isMDS && _supportedFeatureId >= VER_20;
    }

    public boolean isNatAutoTopoAfidSupported() {
        // Unlike most checks here, this one requires IVR rather than excluding it.
        return _isIvr && _isMDS && _supportedFeatureId >= VER_21;
    }

    /**
     * Returns true if IVR zoning is supported.
     */
    public boolean isIvrCapable() {
        if (_isOregon) {
            return false;
        }
        return _isMDS && _supportedFeatureId >= VER_13;
    }

    /**
     * @return Returns true if a zonemember can be entered as switch WWN and
     *         port.
     */
    public boolean isSwitchPortWWNSupported() {
        return !_isIvr && _isMDS;
    }

    /**
     * @return Returns true if a zonemember can be entered as switch
     *         interface.
     */
    public boolean isSwitchPortInterfaceSupported() {
        // Same rule as isBrcdDIDSupported: MDS from VER_12, or Quail from VER_303, never under
        // IVR.
        return !_isIvr
                && (_isMDS && _supportedFeatureId >= VER_12 || (_isQuail && _supportedFeatureId >= VER_303));
    }

    public boolean isMergeAnalysisSupported() {
        return _isMDS;
    }

    public boolean isFcidSupported() {
        return _isMDS && !_isIvr;
    }

    public boolean areMoreThan2KZonesSupported() {
        // IVR raises the MDS threshold from VER_30 to VER_303.
        if (_isIvr) {
            return _isMDS && _supportedFeatureId >= VER_303;
        } else {
            return _isMDS && _supportedFeatureId >= VER_30;
        }
    }

    public boolean isIPv6ZoneMemberSupported() {
        return _isMDS && !_isIvr && _supportedFeatureId >= VER_30;
    }

    public boolean isDeviceAliasZoneSupported() {
        return _isMDS && _supportedFeatureId >= VER_31;
    }

    public boolean isVersionGreaterThan(String version) {
        // Returns false when the switch is neither MDS nor Quail, and also when the version is
        // null.
        if (!_isMDS && !_isQuail) {
            return false;
        }
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_version != null && (_version.compareTo(targetVersion) > 0));
    }

    public boolean isVersionGreaterThanEqual(String version) {
        if (!_isMDS && !_isQuail) {
            return false;
        }
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_version != null && (_version.compareTo(targetVersion) >= 0));
    }

    public boolean isVersionLessThan(String version) {
        // This guard skips only a Quail switch that is not MDS. A switch with neither flag still
        // gets compared, and a null version gives false.
        if (!_isMDS && _isQuail)
            return false;
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_version != null && _version.lessThan(targetVersion));
    }

    public boolean isVersionLessThanEqual(String version) {
        if (!_isMDS && _isQuail)
            return false;
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_version != null && _version.lessThanEqual(targetVersion));
    }

    public boolean isVersion1_0() {
        if (_isMDS) {
            // Matches on the text of the version, so any version whose string form begins with
            // "1.0" counts. Non-MDS switches always give false.
            return (_version != null && _version.toString()
                    .startsWith("1.0"));
        }
        return false;
    }

    public boolean isIvr() {
        return _isIvr;
    }

    public boolean isMDS() {
        return _isMDS;
    }

    public boolean isQuail() {
        return _isQuail;
    }
}
