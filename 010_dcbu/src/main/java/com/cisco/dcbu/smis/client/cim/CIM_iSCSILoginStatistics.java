/*
 * Declares get/set access to iSCSI login and logout statistics on a WBEM server. They include
 * successful logins, failures split by kind, redirects, normal and other logouts, details of the
 * last failure, and the timing of the statistics window. A resetSelectedStats operation takes an
 * array of statistic names and returns an UnsignedInteger32, throwing WBEMException on failure.
 * Counters are UnsignedInteger64, so they reach 2^64−1, beyond the signed range of a Java long.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_iSCSILoginStatistics extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * LoginFailures and the per-kind failure counters (negotiation, authentication, authorization,
     * other) are separate properties; the interface does not keep the total equal to their sum.
     */
    public void setLoginFailures(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getLoginFailures();

    /**
     * Last-failure details span six properties: time, type code, Other… text, remote node name,
     * remote address type code and remote address.
     */
    public void setLastLoginFailureTime(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getLastLoginFailureTime();

    public void setLastLoginFailureType(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getLastLoginFailureType();

    public void setOtherLastLoginFailureType(String value)
            throws IllegalArgumentException;

    public String getOtherLastLoginFailureType();

    public void setLastLoginFailureRemoteNodeName(String value)
            throws IllegalArgumentException;

    public String getLastLoginFailureRemoteNodeName();

    public void setLastLoginFailureRemoteAddressType(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getLastLoginFailureRemoteAddressType();

    /**
     * The remote address is an UnsignedInteger32, so it can store only a 32-bit value, 0 to
     * 4294967295.
     */
    public void setLastLoginFailureRemoteAddress(UnsignedInteger32 value)
            throws IllegalArgumentException;

    public UnsignedInteger32 getLastLoginFailureRemoteAddress();

    public void setSuccessfulLogins(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getSuccessfulLogins();

    public void setNegotiationLoginFailures(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getNegotiationLoginFailures();

    public void setAuthenticationLoginFailures(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getAuthenticationLoginFailures();

    public void setAuthorizationLoginFailures(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getAuthorizationLoginFailures();

    public void setLoginRedirects(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getLoginRedirects();

    public void setOtherLoginFailures(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getOtherLoginFailures();

    public void setNormalLogouts(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getNormalLogouts();

    public void setOtherLogouts(UnsignedInteger64 value)
            throws IllegalArgumentException;

    public UnsignedInteger64 getOtherLogouts();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    /**
     * StartStatisticTime, StatisticTime and SampleInterval are all CIMDateTime, which covers both
     * absolute times and intervals, so a reader should check which kind each holds.
     */
    public void setStartStatisticTime(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getStartStatisticTime();

    public void setStatisticTime(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getStatisticTime();

    public void setSampleInterval(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getSampleInterval();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

    // Methods
    public UnsignedInteger32 resetSelectedStats(String[] selectStats)
            throws WBEMException;

}
