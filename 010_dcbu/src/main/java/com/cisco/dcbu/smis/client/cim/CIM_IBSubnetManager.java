/*
 * Declares property accessors and three operations for a subnet-manager element. Each property
 * pairs a setter declared with IllegalArgumentException and a getter of the same javax.cim type,
 * so unsigned widths stay distinct from Java's signed integers. The operations at the end return
 * an UnsignedInteger32 code and are declared with WBEMException instead, which keeps property
 * edits apart from invoked methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_IBSubnetManager extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * UnsignedInteger8 gives Priority the range 0 through 255, whereas a Java byte would stop at
     * 127.
     */
    public void setPriority(UnsignedInteger8 Priority)
        throws IllegalArgumentException;

    public UnsignedInteger8 getPriority();

    /**
     * State and EnabledState are separate properties, both UnsignedInteger16 with the range 0 to
     * 65535.
     */
    public void setState(UnsignedInteger16 State)
        throws IllegalArgumentException;

    public UnsignedInteger16 getState();

    public void setSystemCreationClassName(String SystemCreationClassName)
        throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String SystemName)
        throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String CreationClassName)
        throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String Name)
        throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String PrimaryOwnerName)
        throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String PrimaryOwnerContact)
        throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String StartMode)
        throws IllegalArgumentException;

    public String getStartMode();

    /**
     * Boolean is boxed, so the getter can return null where a primitive boolean could only be
     * false.
     */
    public void setStarted(Boolean Started)
        throws IllegalArgumentException;

    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 EnabledState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String OtherEnabledState)
        throws IllegalArgumentException;

    public String getOtherEnabledState();

    /**
     * RequestedState here is a plain property, while requestStateChange below takes a value of the
     * same type as an operation argument and declares WBEMException rather than
     * IllegalArgumentException.
     */
    public void setRequestedState(UnsignedInteger16 RequestedState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 EnabledDefault)
        throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * In javax.cim, a CIMDateTime may be either an absolute timestamp or an interval subtype, so
     * readers must check which one they receive.
     */
    public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
        throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime InstallDate)
        throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * Array properties are set and returned whole, so changing one status entry means passing a
     * complete new array.
     */
    public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
        throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] StatusDescriptions)
        throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String Status)
        throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 HealthState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String InstanceID)
        throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String Caption)
        throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String Description)
        throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String ElementName)
        throws IllegalArgumentException;

    public String getElementName();

    public UnsignedInteger32 startService(   )
        throws WBEMException;

    public UnsignedInteger32 stopService(   )
        throws WBEMException;

    /**
     * Job is passed as a CIMObjectPath and TimeoutPeriod as a CIMDateTime, the type also used for
     * the timestamps above. The result is an unsigned 32-bit code of at most 4294967295.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
        throws WBEMException;

}
