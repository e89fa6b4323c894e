package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Stores assigned (in use currently) license information and expiration of this license usage for a switch.
 * 
 */
public class SwitchAssignedLicenseInfo implements Serializable {

    /**
     * The logger is static, so it is not part of the serialized state.
     */
    static Logger _Logger = LogManager.getLogger("licmgr.license");

    /** Identifies the product as SAN */
    public static final int SAN_LICENSE_TYPE = 1;

    /** Identifies the product as LAN */
    public static final int LAN_LICENSE_TYPE = 2;

    /** Value representing no license support for the switch */
    public static final String NO_LICENSE_SUPPORT = "Not Applicable";

    /**
     * Returned by getLicenseState for a switch without license support whose switch type is -1.
     */
    public static final String NO_LICENSE_SUPPORT_UNKNOWN_DEVICE = "Switch Model Unknown";

    /** List of the no license support possible states for any switch */
    public static final String[] NO_LICENSE_SUPPORT_STRS = new String[] { NO_LICENSE_SUPPORT, NO_LICENSE_SUPPORT_UNKNOWN_DEVICE };

    /**
     * the product type (SAN_LICENSE_TYPE or LAN_LICENSE_TYPE)
     */
    int _productType;

    /** the db ID of the switch */
    long _swDbID;

    /** the fabOrLan pk for the switch */
    FabricPK _fabOrLanPK;

    /** the system_name or ip address (if sys_name is empty) */
    String _sys_name;

    /** the key for the switch */
    String _key;

    /** the ip address of the switch. */
    String _ipAddress;

    /** the management state of the switch */
    boolean _isManaged;

    /** the switch type */
    int _switchType;

    /** the switch model */
    String _switchModel;

    /** the internal license details for the switch */
    SwitchLicenseDetails licDetails = null;

    /** switch's vdc support */
    boolean _isVDC = false;

    /** switch's fex support */
    boolean _isFex = false;

    /** switch model's license support */
    boolean _isLicenseable = false;

    public SwitchAssignedLicenseInfo(int productType, long swDbID, String sys_name, String key, FabricPK fabOrLanPK, String ipAddress, int switchType, String switchModelStr, int licenseId, String sign,
            Calendar expDate, boolean isManaged, boolean isVDC, boolean isFex, boolean isLicenseable) {

        _productType = productType;
        _swDbID = swDbID;
        _fabOrLanPK = fabOrLanPK;
        // A null, empty or whitespace-only system name falls back to the IP address. getSysName is
        // then blank only when the IP address is too.
        if (sys_name != null && sys_name.trim().length() > 0)
            _sys_name = sys_name;
        else
            _sys_name = ipAddress;
        _key = key;
        _switchType = switchType;
        _ipAddress = ipAddress;
        // License id, signature and expiry are held together here. Every license getter delegates
        // to this object, and the constructor always sets it.
        licDetails = new SwitchLicenseDetails(licenseId, sign, expDate);
        _isManaged = isManaged;
        _switchModel = switchModelStr;

        _isVDC = isVDC;
        _isFex = isFex;
        _isLicenseable = isLicenseable;
    }

    /**
     * @return whether switch has a license or not
     */
    public boolean isLicensed() {
        return licDetails.isLicensed();
    }

    public boolean isEval() {
        return licDetails.isEval();
    }

    public long timeLeft() {
        return licDetails.timeLeft();
    }

    public String getLicenseType() {
        return licDetails.getLicenseType();
    }

    /**
     * gets the product type
     * 
     * @return product type (SAN = 1, LAN = 2)
     */
    public int getProductType() {
        return _productType;
    }

    public boolean isLicenseFileType() {
        return licDetails.isLicenseFileType();
    }

    public boolean isExpiredFileEval() {
        return licDetails.isExpiredFileEval();
    }

    /**
     * Get a string that represents the assigned license state for the switch, or one of the "no license support" strings when the switch does not
     * support a license (the unknown-device one when the switch type is -1).
     */
    public String getLicenseState() {
        // For a switch that is not licenseable, the license details are never consulted. Only the
        // switch type picks which no-support string is returned.
        if (_isLicenseable) {
            return licDetails.getLicenseState();
        } else {
            if (_switchType == -1)
                return NO_LICENSE_SUPPORT_UNKNOWN_DEVICE;
            else
                return NO_LICENSE_SUPPORT;
        }
    }

    /**
     * Returns the db ID of this switch
     * 
     * @return Returns the _swDbID.
     */
    public long getDbID() {
        return _swDbID;
    }

    /**
     * Get the expiration date of this license
     * 
     * @return expiration date in Date format, null if there is no expiration date.
     */
    public Date getExpireDate() {
        // A missing expiry gives null rather than a NullPointerException from getTime.
        return (licDetails.getExpireDate() == null) ? null : licDetails.getExpireDate().getTime();
    }

    /**
     * Get the expiration date of this license
     * 
     * @return expiration date in String format, null if there is no expiration date.
     */
    public String getExpireDateStr() {
        return (licDetails.getExpireDate() == null) ? null : licDetails.getExpireDate().getTime().toString();
    }

    /**
     * Returns the ipaddress of the switch
     * 
     * @return Returns the _ipAddress.
     */
    public String getIpAddress() {
        return _ipAddress;
    }

    /**
     * Returns the fabPk for this switch
     * 
     * @return Returns the _fabOrLanPK.
     */
    public FabricPK getFabOrLanPK() {
        return _fabOrLanPK;
    }

    /**
     * Returns the fabric Name (for the FabricPk)
     * 
     * @return Returns the fabric or LAN name.
     */
    public String getFabricOrLanName() {
        // Throws NullPointerException when the instance was built without a fabric or LAN key.
        return _fabOrLanPK.getName();
    }

    /**
     * Returns the database id of the lanpk or fabricPk this switch belongs to
     * 
     * @return Returns the database id of the lanpk or fabricPk this switch belongs to
     */
    public long getFabOrLanDbId() {
        // A LAN key reports its database id from _dbid, and any other fabric key reports it from
        // id.
        if (_fabOrLanPK instanceof LanPK)
            return ((LanPK) _fabOrLanPK)._dbid;
        else
            return _fabOrLanPK.id;
    }

    /**
     * Returns the FabricId (for the FabricPk)
     * 
     * @return Returns the fabric or LAN id.
     */
    public int getFabOrLanId() {
        return _fabOrLanPK.get_fid();
    }

    /**
     * Returns the management state of the switch
     * 
     * @return Returns the management state
     */
    public Boolean isManaged() {
        // The primitive is boxed, so the result is never null.
        return _isManaged;
    }

    /**
     * @return the switch's license ID
     */
    public int getLicenseId() {
        return licDetails.getLicenseId();
    }

    public String getSign() {
        return licDetails.getSign();
    }

    public String getSysName() {
        return _sys_name;
    }

    public String getSwitchKey() {
        return _key;
    }

    public int getSwitchType() {
        return _switchType;
    }

    public String getSwitchModel() {
        return _switchModel;
    }

    /**
     * get vdc value.
     * 
     * @return _isVDC
     */
    public boolean isVDC() {
        return _isVDC;
    }

    /**
     * Get Fex value.
     * 
     * @return _isFex
     */
    public boolean isFex() {
        return _isFex;
    }

    /**
     * Get license support information of the switch.
     * 
     * @return _isLicenseable
     */
    public boolean isLicenseable() {
        return _isLicenseable;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof SwitchAssignedLicenseInfo) {
            SwitchAssignedLicenseInfo swlObj = (SwitchAssignedLicenseInfo) obj;
            // The fabric or LAN key is compared by reference, not with equals. Two infos holding
            // equal but separate key objects are therefore unequal. This instance's _key must be
            // non-null.
            if (this._key.equals(swlObj._key) && this._fabOrLanPK == swlObj._fabOrLanPK && this._swDbID == swlObj._swDbID)
                return true;
        }
        return false;
    }

}
