/*
 * Declares typed access to a CIM instance that combines three object paths, LogicalDevice,
 * ProtocolEndpoint and StorageHardwareID, with string, code and Boolean properties grouped under
 * the name prefixes AP, LD, PCFU, SHID, SPC and SPEP. Every member is a getter or setter, with no
 * operation calls. Setters declare IllegalArgumentException so an implementation can refuse a
 * value when it is set.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface SNIA_MaskingMappingView extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * APActivities is an array of UnsignedInteger16 codes, so callers must allow for both null and
     * an empty array when reading it.
     */
    public void setAPActivities(UnsignedInteger16[] __data) throws IllegalArgumentException;

    public UnsignedInteger16[] getAPActivities();

    public void setAPElementName(String __data) throws IllegalArgumentException;

    public String getAPElementName();

    public void setAPInstanceID(String __data) throws IllegalArgumentException;

    public String getAPInstanceID();

    /**
     * The boxed Boolean can be null, and the getter's result must be checked before it is unboxed
     * into a primitive boolean.
     */
    public void setAPPrivilegeGranted(Boolean __data) throws IllegalArgumentException;

    public Boolean getAPPrivilegeGranted();

    public void setLDDeviceID(String __data) throws IllegalArgumentException;

    public String getLDDeviceID();

    /**
     * The CIMObjectPath properties store references by namespace, class and keys only. The
     * referenced instance's own properties are not reachable through this value.
     */
    public void setLogicalDevice(CIMObjectPath __data) throws IllegalArgumentException;

    public CIMObjectPath getLogicalDevice();

    public void setPCFUDeviceAccess(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getPCFUDeviceAccess();

    /**
     * PCFUDeviceNumber is typed String while PCFUDeviceAccess is an UnsignedInteger16 code, so the
     * number is kept as text and is not range-checked by its type.
     */
    public void setPCFUDeviceNumber(String __data) throws IllegalArgumentException;

    public String getPCFUDeviceNumber();

    public void setProtocolEndpoint(CIMObjectPath __data) throws IllegalArgumentException;

    public CIMObjectPath getProtocolEndpoint();

    public void setSHIDIDType(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getSHIDIDType();

    public void setSHIDStorageID(String __data) throws IllegalArgumentException;

    public String getSHIDStorageID();

    public void setSPCCreationClassName(String __data) throws IllegalArgumentException;

    public String getSPCCreationClassName();

    public void setSPCDeviceID(String __data) throws IllegalArgumentException;

    public String getSPCDeviceID();

    public void setSPCSystemCreationClassName(String __data) throws IllegalArgumentException;

    public String getSPCSystemCreationClassName();

    public void setSPCSystemName(String __data) throws IllegalArgumentException;

    public String getSPCSystemName();

    /**
     * The SPEP code properties are UnsignedInteger16, 0 to 65535, so an int outside that range
     * cannot be converted to set them.
     */
    public void setSPEPConnectionType(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getSPEPConnectionType();

    public void setSPEPCreationClassName(String __data) throws IllegalArgumentException;

    public String getSPEPCreationClassName();

    public void setSPEPName(String __data) throws IllegalArgumentException;

    public String getSPEPName();

    public void setSPEPOtherTypeDescription(String __data) throws IllegalArgumentException;

    public String getSPEPOtherTypeDescription();

    public void setSPEPProtocolIFType(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getSPEPProtocolIFType();

    public void setSPEPRole(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getSPEPRole();

    public void setSPEPSystemCreationClassName(String __data) throws IllegalArgumentException;

    public String getSPEPSystemCreationClassName();

    public void setSPEPSystemName(String __data) throws IllegalArgumentException;

    public String getSPEPSystemName();

    public void setStorageHardwareID(CIMObjectPath __data) throws IllegalArgumentException;

    public CIMObjectPath getStorageHardwareID();
}
