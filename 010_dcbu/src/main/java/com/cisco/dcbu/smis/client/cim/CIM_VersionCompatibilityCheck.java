/*
 * Declares the accessor contract for an SMI-S CIM_VersionCompatibilityCheck instance, with a
 * getter and a setter for each property, plus two operations. Both operations return
 * UnsignedInteger32 and throw WBEMException. The setters declare only the unchecked
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * CIM_VersionCompatibilityCheck is an interface representing the
 * wrapper for SMI-S class CIM_VersionCompatibilityCheck.
 *
 */
public interface CIM_VersionCompatibilityCheck extends CIMBaseInterface
{

    String getClassVersion( );
    String[] getKeyPropertyNames( );

    /**
     * The Boolean flags are wrapper types, so null is a legal argument and return value at the
     * type level; a caller should test for null before unboxing.
     */
    void setAllowDownVersion(Boolean val) throws IllegalArgumentException;
    Boolean getAllowDownVersion();
    void setAllowMultipleVersions(Boolean val) throws IllegalArgumentException;
    Boolean getAllowMultipleVersions();
    void setReinstall(Boolean val) throws IllegalArgumentException;
    Boolean getReinstall();
    void setName(String val) throws IllegalArgumentException;
    String getName();
    void setVersion(String val) throws IllegalArgumentException;
    String getVersion();
    /**
     * UnsignedInteger16 holds 0 to 65535, the CIM uint16 range that Java has no primitive for.
     */
    void setSoftwareElementState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getSoftwareElementState();
    void setSoftwareElementID(String val) throws IllegalArgumentException;
    String getSoftwareElementID();
    void setTargetOperatingSystem(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getTargetOperatingSystem();
    void setCheckID(String val) throws IllegalArgumentException;
    String getCheckID();
    void setCheckMode(Boolean val) throws IllegalArgumentException;
    Boolean getCheckMode();
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();

    /**
     * invoke and invokeOnSystem differ only in the System argument, a CIMObjectPath that names a
     * CIM instance. Both report their outcome as an UnsignedInteger32 and throw WBEMException.
     */
    UnsignedInteger32 invoke()
            throws WBEMException;
    UnsignedInteger32 invokeOnSystem(
            CIMObjectPath System)
            throws WBEMException;
}
