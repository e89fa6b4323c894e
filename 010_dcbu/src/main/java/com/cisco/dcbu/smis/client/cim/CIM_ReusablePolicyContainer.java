/*
 * Declares typed accessors for each property of a CIM policy container instance as set/get pairs.
 * The value types come from javax.cim: strings and string arrays, UnsignedInteger16 codes and code
 * arrays, and CIMDateTime timestamps. Every setter declares IllegalArgumentException, so a caller
 * assigning a value should be ready for it to be refused. requestStateChange is the one extrinsic
 * operation and the only member that declares WBEMException, since it invokes a method on the
 * instance rather than reading or writing a property.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ReusablePolicyContainer extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setNameFormat(String inst) throws IllegalArgumentException;

    public String getNameFormat();

    public void setCreationClassName(String inst) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String inst) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String inst) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String inst) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setRoles(String[] inst) throws IllegalArgumentException;

    public String[] getRoles();

    public void setOtherIdentifyingInfo(String[] inst) throws IllegalArgumentException;

    public String[] getOtherIdentifyingInfo();

    public void setIdentifyingDescriptions(String[] inst) throws IllegalArgumentException;

    public String[] getIdentifyingDescriptions();

    /**
     * EnabledState, RequestedState and EnabledDefault are unsigned 16-bit codes held as
     * UnsignedInteger16, so values from 0 to 65535 fit, which Java's signed short could not hold.
     */
    public void setEnabledState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String inst) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * Both timestamps are CIMDateTime values, which javax.cim models as either an absolute time or
     * an interval.
     */
    public void setTimeOfLastStateChange(CIMDateTime inst) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime inst) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * OperationalStatus holds codes and StatusDescriptions holds strings; in CIM the two are read
     * as parallel arrays.
     */
    public void setOperationalStatus(UnsignedInteger16[] inst) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] inst) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String inst) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String inst) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String inst) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String inst) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String inst) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Takes the wanted state as an unsigned 16-bit code, then an object path in the parameter
     * named timeoutPeriod and a CIMDateTime named time, and returns an unsigned 32-bit result
     * code; a failed invocation surfaces as WBEMException.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath timeoutPeriod, CIMDateTime time) throws WBEMException;

}
