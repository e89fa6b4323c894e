/*
 * Declares the typed property and operation contract for an SMI-S CIM_VerificationService
 * instance. Each CIM property is reached through a getter and a setter pair that use javax.cim
 * value types. The three operations are the only members declared to throw the checked
 * WBEMException, so callers wrap those calls, and not the property accessors, in handlers.
 * Whatever this wrapper shares with other wrappers comes through CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * CIM_VerificationService is an interface representing the
 * wrapper for SMI-S class CIM_VerificationService.
 *
 */
public interface CIM_VerificationService extends CIMBaseInterface
{

    /**
     * Every interface in this package pairs getClassVersion with getKeyPropertyNames; the
     * interface fixes no format for the returned strings.
     */
    String getClassVersion( );
    String[] getKeyPropertyNames( );

    /**
     * Each setter declares the unchecked IllegalArgumentException, so rejecting a value needs no
     * change to caller signatures.
     */
    void setSystemCreationClassName(String val) throws IllegalArgumentException;
    String getSystemCreationClassName();
    void setSystemName(String val) throws IllegalArgumentException;
    String getSystemName();
    void setCreationClassName(String val) throws IllegalArgumentException;
    String getCreationClassName();
    void setName(String val) throws IllegalArgumentException;
    String getName();
    void setPrimaryOwnerName(String val) throws IllegalArgumentException;
    String getPrimaryOwnerName();
    void setPrimaryOwnerContact(String val) throws IllegalArgumentException;
    String getPrimaryOwnerContact();
    void setStartMode(String val) throws IllegalArgumentException;
    String getStartMode();
    /**
     * Boolean is the wrapper type, so null is legal here at the type level, and unboxing a null
     * result into boolean throws NullPointerException.
     */
    void setStarted(Boolean val) throws IllegalArgumentException;
    Boolean getStarted();
    /**
     * UnsignedInteger16 carries the CIM uint16 range of 0 to 65535, which Java's signed short
     * cannot reach above 32767; RequestedState and EnabledDefault below use the same type.
     */
    void setEnabledState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();
    void setOtherEnabledState(String val) throws IllegalArgumentException;
    String getOtherEnabledState();
    void setRequestedState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();
    void setEnabledDefault(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();
    /**
     * CIMDateTime is abstract in javax.cim, with absolute and interval subclasses, and this
     * signature accepts either kind.
     */
    void setTimeOfLastStateChange(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();
    void setInstallDate(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getInstallDate();
    /**
     * The array is passed and returned whole, so changing one entry means reading the array,
     * editing it and passing it back.
     */
    void setOperationalStatus(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();
    void setStatusDescriptions(String[] val) throws IllegalArgumentException;
    String[] getStatusDescriptions();
    void setStatus(String val) throws IllegalArgumentException;
    String getStatus();
    void setHealthState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();

    /**
     * startService and stopService take no arguments and give back an UnsignedInteger32, whose 0
     * to 4294967295 range exceeds Java int. Callers read the method's result code from it and must
     * also handle WBEMException.
     */
    UnsignedInteger32 startService()
            throws WBEMException;
    UnsignedInteger32 stopService()
            throws WBEMException;
    /**
     * Parameter names keep their CIM capitalisation. Job is a CIMObjectPath reference to another
     * CIM instance, and TimeoutPeriod, as a CIMDateTime, may be given as an interval value.
     */
    UnsignedInteger32 requestStateChange(
            UnsignedInteger16 RequestedState, CIMObjectPath Job,
            CIMDateTime TimeoutPeriod)
            throws WBEMException;
}
