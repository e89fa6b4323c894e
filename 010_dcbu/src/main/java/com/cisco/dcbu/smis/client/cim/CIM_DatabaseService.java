/*
 * Declares a typed accessor view over one database-service record. Its getter and setter pairs
 * cover timing, connection limit, ownership, start mode, enabled and requested state, and status
 * properties. It adds three operations: startService, stopService and requestStateChange. Each
 * setter declares IllegalArgumentException, and each operation returns an UnsignedInteger32 result
 * and declares WBEMException. The interface itself requires no call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_DatabaseService extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * StartupTime, LastStatusChangeTime, TimeOfLastStateChange and InstallDate are all
     * CIMDateTime, which in javax.cim may hold an absolute time or an interval. A caller comparing
     * two of them should first check that both are the same kind.
     */
    public void setStartupTime(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getStartupTime();

    public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setLastStatusChangeTime(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getLastStatusChangeTime();

    public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    /**
     * ConnectionLimit is UnsignedInteger32, range 0 to 4294967295. Values above 2147483647, for
     * example 3000000000, wrap negative through intValue(), so read it with longValue().
     */
    public void setConnectionLimit(UnsignedInteger32 value) throws IllegalArgumentException;

    public UnsignedInteger32 getConnectionLimit();

    public void setSystemCreationClassName(String value) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String value) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String value) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String value) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String value) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String value) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    /**
     * StartMode is a free-form String, while Started is a boxed Boolean and EnabledState,
     * RequestedState and EnabledDefault are UnsignedInteger16 codes. The interface keeps all of
     * these as separate properties and does not link them.
     */
    public void setStartMode(String value) throws IllegalArgumentException;

    public String getStartMode();

    /**
     * Started is a boxed Boolean, so a null return throws NullPointerException if auto-unboxed.
     */
    public void setStarted(Boolean value) throws IllegalArgumentException;

    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setStatusDescriptions(String[] value) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String value) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    /**
     * startService and stopService take no arguments, so their UnsignedInteger32 return and a
     * thrown WBEMException are their only results.
     */
    public UnsignedInteger32 startService() throws WBEMException;

    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * Takes the requested state code, a CIMObjectPath named job and a CIMDateTime timeout. Java
     * passes the job reference by value, so the method cannot replace the caller's variable.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
            CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
