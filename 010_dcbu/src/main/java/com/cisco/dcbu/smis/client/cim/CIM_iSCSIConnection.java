/*
 * Declares typed get/set access to one iSCSI connection on a WBEM server, plus a
 * requestStateChange operation. The properties cover its identifier, data segment lengths, digest
 * methods, marker and authentication flags, and the usual enabled-state and status properties.
 * Numeric properties use javax.cim unsigned types so their ranges are held by the type, times use
 * CIMDateTime, and flags use boxed Boolean. requestStateChange takes a requested state code, a job
 * path and a timeout. It returns an UnsignedInteger32 result and throws WBEMException when the
 * call fails.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_iSCSIConnection extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * ConnectionID is an UnsignedInteger32 covering 0 to 4294967295, a range a Java int cannot
     * hold.
     */
    public void setConnectionID(UnsignedInteger32 value)
            throws IllegalArgumentException;

    public UnsignedInteger32 getConnectionID();

    /**
     * Receive and transmit segment lengths are separate properties, each an UnsignedInteger32;
     * setting one leaves the other untouched as far as this interface shows.
     */
    public void setMaxReceiveDataSegmentLength(UnsignedInteger32 value)
            throws IllegalArgumentException;

    public UnsignedInteger32 getMaxReceiveDataSegmentLength();

    public void setMaxTransmitDataSegmentLength(UnsignedInteger32 value)
            throws IllegalArgumentException;

    public UnsignedInteger32 getMaxTransmitDataSegmentLength();

    /**
     * Each digest method is a 16-bit code with a separate Other… String, and the interface keeps
     * them independent, so setting both the code and the text takes two calls.
     */
    public void setHeaderDigestMethod(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getHeaderDigestMethod();

    public void setOtherHeaderDigestMethod(String value)
            throws IllegalArgumentException;

    public String getOtherHeaderDigestMethod();

    public void setDataDigestMethod(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getDataDigestMethod();

    public void setOtherDataDigestMethod(String value)
            throws IllegalArgumentException;

    public String getOtherDataDigestMethod();

    /**
     * The marker flags, ActiveiSCSIVersion and MutualAuthentication are boxed Boolean, so a null
     * result must be checked before unboxing.
     */
    public void setReceivingMarkers(Boolean value)
            throws IllegalArgumentException;

    public Boolean getReceivingMarkers();

    public void setSendingMarkers(Boolean value) throws IllegalArgumentException;

    public Boolean getSendingMarkers();

    public void setActiveiSCSIVersion(Boolean value)
            throws IllegalArgumentException;

    public Boolean getActiveiSCSIVersion();

    /**
     * The authentication method in use is a single 16-bit code.
     */
    public void setAuthenticationMethodUsed(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getAuthenticationMethodUsed();

    public void setMutualAuthentication(Boolean value)
            throws IllegalArgumentException;

    public Boolean getMutualAuthentication();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setDirectionality(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getDirectionality();

    public void setAggregationBehavior(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getAggregationBehavior();

    /**
     * EnabledState, RequestedState, OtherEnabledState and EnabledDefault are four independent
     * properties, three numeric and one String.
     */
    public void setEnabledState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setRequestedState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setOtherEnabledState(String value)
            throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setEnabledDefault(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * TimeOfLastStateChange and InstallDate are CIMDateTime values, which may be absolute or
     * interval, so readers should check the kind.
     */
    public void setTimeOfLastStateChange(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setName(String value) throws IllegalArgumentException;

    public String getName();

    /**
     * OperationalStatus is an array of 16-bit codes, and StatusDescriptions a separate String
     * array.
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

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    // Methods
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState, CIMObjectPath job,
            CIMDateTime timeOutPeriod) throws WBEMException;
}
