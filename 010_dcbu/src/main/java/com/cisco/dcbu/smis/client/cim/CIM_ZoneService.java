/*
 * Declares typed access to a zone service object on a WBEM server, plus operations for zoning. The
 * operations create zone sets, zones, aliases and membership setting data, add them to one
 * another, activate a zone set, and start, stop or change the state of the service. Properties
 * come as get/set pairs over javax.cim value types, so unsigned widths and CIM date-times are held
 * by the types rather than by plain Java numbers. Each operation takes CIMObjectPath references
 * and returns an UnsignedInteger32 result. A failure of the call itself surfaces as WBEMException.
 * The interface itself fixes no order of calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ZoneService extends CIMBaseInterface
{
    /**
     * getClassVersion and getKeyPropertyNames have no matching setters, so both are read-only
     * through this interface.
     */
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * IllegalArgumentException is unchecked, so the throws clause on this and every other setter
     * here only documents that an implementation may reject a value; callers are not forced to
     * catch it.
     */
    public void setSessionState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    /**
     * Session state, requested session state and the value passed to sessionControl all use
     * UnsignedInteger16, which holds only 0 to 65535.
     */
    public UnsignedInteger16 getSessionState();

    public void setRequestedSessionState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedSessionState();

    public void setSystemCreationClassName(String value)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String value) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String value)
            throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String value) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String value)
            throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String value)
            throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String value) throws IllegalArgumentException;

    public String getStartMode();

    /**
     * Started is a boxed Boolean, so if getStarted returns null, unboxing it into a boolean throws
     * NullPointerException.
     */
    public void setStarted(Boolean value) throws IllegalArgumentException;

    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value)
            throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime in javax.cim covers both absolute time stamps and intervals, so code reading
     * this value should check which kind it received.
     */
    public void setTimeOfLastStateChange(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * Operational status is multi-valued and carried as an array, each element an unsigned 16-bit
     * code; StatusDescriptions is a separate String array and nothing in this interface ties their
     * lengths together.
     */
    public void setOperationalStatus(UnsignedInteger16[] value)
            throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] value)
            throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String value) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    // Methods

    public UnsignedInteger32 createZoneSet(String zoneSetName,
            CIMObjectPath IPZONSET) throws WBEMException;

    /**
     * zoneType and objectName are passed as unsigned 16-bit codes rather than strings, so a caller
     * must supply the numeric value the server expects.
     */
    public UnsignedInteger32 createZone(String zoneName,
            UnsignedInteger16 zoneType, UnsignedInteger16 objectName,
            CIMObjectPath createdZone) throws WBEMException;

    public UnsignedInteger32 createZoneAlias(String ZoneAliasName,
            CIMObjectPath createdZoneAlias) throws WBEMException;

    /**
     * Membership type is a 16-bit code and the member is named by the iSCSIName string, while both
     * memberSettingData and propertyList travel as object paths.
     */
    public UnsignedInteger32 createZoneMembershipSettingData(
            UnsignedInteger16 zoneMembershipType, String iSCSIName,
            CIMObjectPath memberSettingData, CIMObjectPath propertyList)
            throws WBEMException;

    /**
     * Every argument of the add methods is a CIMObjectPath, so the compiler cannot catch swapped
     * arguments; keep the order shown, for example IPZONESET before Zone.
     */
    public UnsignedInteger32 addZone(CIMObjectPath IPZONESET, CIMObjectPath Zone)
            throws WBEMException;

    public UnsignedInteger32 addZoneMembershipSettingData(
            CIMObjectPath iSCSIZoneMember, CIMObjectPath memberSettingData)
            throws WBEMException;

    public UnsignedInteger32 addZoneAlias(CIMObjectPath Zone,
            CIMObjectPath ZoneAlias) throws WBEMException;

    /**
     * isActive is a boxed Boolean, so the signature lets a caller pass null.
     */
    public UnsignedInteger32 activateZoneSet(CIMObjectPath IPZoneSet,
            Boolean isActive) throws WBEMException;

    public UnsignedInteger32 sessionControl(UnsignedInteger16 SessionControl)
            throws WBEMException;

    /**
     * startService and stopService take no arguments; their UnsignedInteger32 result and
     * WBEMException are the only outcome signals the signatures give.
     */
    public UnsignedInteger32 startService() throws WBEMException;

    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * timeoutPeriod is typed CIMDateTime, which admits both absolute and interval values, so the
     * type alone does not force an interval.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState, CIMObjectPath job,
            CIMDateTime timeoutPeriod) throws WBEMException;

}
