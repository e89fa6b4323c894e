/*
 * Declares the accessor contract for an SMI-S CIM_VideoBIOSElement instance as getter and setter
 * pairs over javax.cim value types. No operations are declared, so no member here throws
 * WBEMException. The only checked failure a setter declares is the unchecked
 * IllegalArgumentException, which callers need not catch.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * CIM_VideoBIOSElement is an interface representing the
 * wrapper for SMI-S class CIM_VideoBIOSElement.
 *
 */
public interface CIM_VideoBIOSElement extends CIMBaseInterface
{

    String getClassVersion( );
    String[] getKeyPropertyNames( );

    void setVersion(String val) throws IllegalArgumentException;
    String getVersion();
    void setManufacturer(String val) throws IllegalArgumentException;
    String getManufacturer();
    /**
     * Boolean is the wrapper type, so a null result is possible at the type level, and it throws
     * NullPointerException if unboxed to boolean.
     */
    void setIsShadowed(Boolean val) throws IllegalArgumentException;
    Boolean getIsShadowed();
    /**
     * ReleaseDate and InstallDate are typed as CIMDateTime, an abstract javax.cim type whose
     * absolute and interval subclasses are both accepted by this signature.
     */
    void setReleaseDate(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getReleaseDate();
    void setName(String val) throws IllegalArgumentException;
    String getName();
    /**
     * SoftwareElementState and TargetOperatingSystem are unsigned 16-bit values in the range 0 to
     * 65535. Building one with new UnsignedInteger16(70000) fails in the constructor, before this
     * setter is reached.
     */
    void setSoftwareElementState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getSoftwareElementState();
    void setSoftwareElementID(String val) throws IllegalArgumentException;
    String getSoftwareElementID();
    void setTargetOperatingSystem(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getTargetOperatingSystem();
    void setOtherTargetOS(String val) throws IllegalArgumentException;
    String getOtherTargetOS();
    void setBuildNumber(String val) throws IllegalArgumentException;
    String getBuildNumber();
    void setSerialNumber(String val) throws IllegalArgumentException;
    String getSerialNumber();
    void setCodeSet(String val) throws IllegalArgumentException;
    String getCodeSet();
    void setIdentificationCode(String val) throws IllegalArgumentException;
    String getIdentificationCode();
    void setLanguageEdition(String val) throws IllegalArgumentException;
    String getLanguageEdition();
    void setInstallDate(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getInstallDate();
    /**
     * OperationalStatus and StatusDescriptions are separate arrays with separate setters, so
     * nothing in this interface keeps their lengths or order in step.
     */
    void setOperationalStatus(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();
    void setStatusDescriptions(String[] val) throws IllegalArgumentException;
    String[] getStatusDescriptions();
    void setStatus(String val) throws IllegalArgumentException;
    String getStatus();
    void setHealthState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();
    /**
     * InstanceID, Caption, Description and ElementName close every property list in this
     * document's wrappers except CIM_VideoController's, which places Description near its top.
     */
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();

}
