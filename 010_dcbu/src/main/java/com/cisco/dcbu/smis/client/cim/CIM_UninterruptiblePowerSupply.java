/*
 * Declares a typed view of a CIM object as getter and setter pairs, one pair per property. The
 * javax.cim unsigned wrappers fix each numeric width, CIMDateTime carries times, boxed Boolean
 * carries flags and arrays carry multi-valued properties. The eight operations at the end return
 * an UnsignedInteger32 and declare the checked WBEMException, while setters declare only the
 * unchecked IllegalArgumentException. All behaviour and any shared state belong to the
 * implementing class.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so implementations must also meet that contract, and a reference of
 * this type can be used wherever CIMBaseInterface is expected.
 */
public interface CIM_UninterruptiblePowerSupply extends CIMBaseInterface {

    /**
     * Both this method and getKeyPropertyNames lack setters, so these values are read-only through
     * this interface.
     */
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    /**
     * Voltage and frequency bounds use UnsignedInteger32, spanning 0 to 4294967295. Read them with
     * longValue(), because values above 2147483647 do not fit an int.
     */
    public void setRange1InputVoltageLow(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getRange1InputVoltageLow();
    public void setRange1InputVoltageHigh(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getRange1InputVoltageHigh();
    public void setRange2InputVoltageLow(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getRange2InputVoltageLow();
    public void setRange2InputVoltageHigh(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getRange2InputVoltageHigh();
    /**
     * UnsignedInteger16 spans 0 to 65535. Use intValue(), because narrowing 40000 to a short would
     * make it negative.
     */
    public void setRemainingCapacityStatus(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getRemainingCapacityStatus();
    public void setTimeOnBackup(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getTimeOnBackup();
    public void setEstimatedRunTime(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getEstimatedRunTime();
    /**
     * Typed as UnsignedInteger16, so negative values cannot be expressed. The type itself permits
     * anything up to 65535, with no narrower bound in the signature.
     */
    public void setEstimatedChargeRemaining(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEstimatedChargeRemaining();
    /**
     * Boxed Boolean, so null is possible; unboxing a null result throws NullPointerException.
     */
    public void setIsSwitchingSupply(Boolean v) throws IllegalArgumentException;
    public Boolean getIsSwitchingSupply();
    public void setRange1InputFrequencyLow(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getRange1InputFrequencyLow();
    public void setRange1InputFrequencyHigh(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getRange1InputFrequencyHigh();
    public void setRange2InputFrequencyLow(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getRange2InputFrequencyLow();
    public void setRange2InputFrequencyHigh(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getRange2InputFrequencyHigh();
    /**
     * Uses UnsignedInteger16, while the voltage bounds above use UnsignedInteger32, so mixed
     * comparisons need both values widened to long first.
     */
    public void setActiveInputVoltage(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getActiveInputVoltage();
    public void setTypeOfRangeSwitching(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getTypeOfRangeSwitching();
    public void setTotalOutputPower(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getTotalOutputPower();
    /**
     * From here to the end, the declarations match those in CIM_Unimodem in name, order and type.
     * Each interface declares them itself, so changes are not shared between the two.
     */
    public void setSystemCreationClassName(String v) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String v) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String v) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setDeviceID(String v) throws IllegalArgumentException;
    public String getDeviceID();
    public void setPowerManagementSupported(Boolean v) throws IllegalArgumentException;
    public Boolean getPowerManagementSupported();
    public void setPowerManagementCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getPowerManagementCapabilities();
    public void setAvailability(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getAvailability();
    public void setStatusInfo(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getStatusInfo();
    public void setLastErrorCode(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getLastErrorCode();
    public void setErrorDescription(String v) throws IllegalArgumentException;
    public String getErrorDescription();
    public void setErrorCleared(Boolean v) throws IllegalArgumentException;
    public Boolean getErrorCleared();
    public void setOtherIdentifyingInfo(String[] v) throws IllegalArgumentException;
    public String[] getOtherIdentifyingInfo();
    /**
     * UnsignedInteger64 reaches 18446744073709551615, past long's maximum, so full-range
     * arithmetic needs BigInteger rather than longValue().
     */
    public void setPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getPowerOnHours();
    public void setTotalPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getTotalPowerOnHours();
    public void setIdentifyingDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getIdentifyingDescriptions();
    public void setAdditionalAvailability(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getAdditionalAvailability();
    public void setMaxQuiesceTime(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxQuiesceTime();
    public void setEnabledState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    public void setOtherEnabledState(String v) throws IllegalArgumentException;
    public String getOtherEnabledState();
    /**
     * RequestedState can also be changed through requestStateChange. Only that operation declares
     * WBEMException, so this setter gives no checked signal of a remote failure.
     */
    public void setRequestedState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    public void setEnabledDefault(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    /**
     * CIMDateTime is abstract in javax.cim, with absolute and interval subclasses. Check with
     * instanceof before treating a value as a point in time.
     */
    public void setTimeOfLastStateChange(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    public void setInstallDate(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
    public void setName(String v) throws IllegalArgumentException;
    public String getName();
    public void setOperationalStatus(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();
    public void setStatusDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getStatusDescriptions();
    public void setStatus(String v) throws IllegalArgumentException;
    public String getStatus();
    public void setHealthState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();
    public void setInstanceID(String v) throws IllegalArgumentException;
    public String getInstanceID();
    public void setCaption(String v) throws IllegalArgumentException;
    public String getCaption();
    public void setDescription(String v) throws IllegalArgumentException;
    public String getDescription();
    public void setElementName(String v) throws IllegalArgumentException;
    public String getElementName();
    /**
     * Not a property setter: it takes two arguments, returns an UnsignedInteger32 and declares the
     * checked WBEMException, so callers must catch or rethrow it.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
    public UnsignedInteger32 reset() throws WBEMException;
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    public UnsignedInteger32 saveProperties() throws WBEMException;
    public UnsignedInteger32 restoreProperties() throws WBEMException;
    /**
     * The timeoutPeriod accepts either CIMDateTime subclass, and the result, like the other seven
     * operations', should be read with longValue() because it can exceed int range.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
