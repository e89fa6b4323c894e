/*
 * Declares the accessor contract for an SMI-S CIM_VideoBIOSFeature instance, with one getter and
 * setter pair per property and no operations. Array properties are exchanged whole through
 * UnsignedInteger16[] and String[] parameters. The setters all declare IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * CIM_VideoBIOSFeature is an interface representing the
 * wrapper for SMI-S class CIM_VideoBIOSFeature.
 *
 */
public interface CIM_VideoBIOSFeature extends CIMBaseInterface
{

    String getClassVersion( );
    String[] getKeyPropertyNames( );

    /**
     * Characteristics and CharacteristicDescriptions are two arrays set by separate calls. A
     * caller that relates them by index must set both, since no single call updates them together.
     */
    void setCharacteristics(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getCharacteristics();
    void setCharacteristicDescriptions(String[] val) throws IllegalArgumentException;
    String[] getCharacteristicDescriptions();
    /**
     * IdentifyingNumber, ProductName, Vendor and Version are plain strings, and the interface sets
     * no length or format for them.
     */
    void setIdentifyingNumber(String val) throws IllegalArgumentException;
    String getIdentifyingNumber();
    void setProductName(String val) throws IllegalArgumentException;
    String getProductName();
    void setVendor(String val) throws IllegalArgumentException;
    String getVendor();
    void setVersion(String val) throws IllegalArgumentException;
    String getVersion();
    void setName(String val) throws IllegalArgumentException;
    String getName();
    /**
     * InstallDate takes a CIMDateTime, which may be either an absolute or an interval value at the
     * type level.
     */
    void setInstallDate(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getInstallDate();
    void setOperationalStatus(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();
    void setStatusDescriptions(String[] val) throws IllegalArgumentException;
    String[] getStatusDescriptions();
    void setStatus(String val) throws IllegalArgumentException;
    String getStatus();
    /**
     * HealthState is a single UnsignedInteger16 (0 to 65535), unlike OperationalStatus, which is
     * an array of that type.
     */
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

}
