package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * A check that can be run against a SoftwareElement.
 **/
public interface CIM_Check extends CIMBaseInterface {

    /**
     * The schema version comes back as a String, so comparing two versions compares text unless
     * the caller parses them first.
     */
    String getClassVersion();

    /**
     * Names of the properties that together identify an instance. The setName comment above marks
     * Name as one of them.
     */
    String[] getKeyPropertyNames();

    /**
     * The Name property for the SoftwareElement. In addition to its use as part of the SoftwareElement
     * key, its purpose is to provide a user-friendly name for the object.
     **/
    void setName(String val) throws IllegalArgumentException;
    String getName();

    /**
     * Software version. The assignment of version schemes is manufacturer defined. The numbering
     * scheme for the version field is left to the vendor. Vendors can also assign other vendor
     * specific properties for version designation. This field must be defined.
     **/
    void setVersion(String val) throws IllegalArgumentException;
    String getVersion();

    /**
     * Indicates the state of this SoftwareElement.
     **/
    void setSoftwareElementState(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * This is a raw unsigned 16-bit code in the range 0 to 65535. It means nothing without the
     * enumeration defined for SoftwareElementState.
     */
    UnsignedInteger16 getSoftwareElementState();

    /**
     * A vendor specific tag for identifying a software element.
     **/
    void setSoftwareElementID(String val) throws IllegalArgumentException;
    String getSoftwareElementID();

    /**
     * The TargetOperatingSystem property specifies the operating system for which the software has
     * been developed.
     **/
    void setTargetOperatingSystem(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getTargetOperatingSystem();

    /**
     * An identifier of this check.
     **/
    void setCheckID(String val) throws IllegalArgumentException;
    String getCheckID();

    /**
     * The mode of this check.
     **/
    void setCheckMode(Boolean val) throws IllegalArgumentException;
    /**
     * The return type is a boxed Boolean, so it can be null. Unboxing a null into a boolean throws
     * NullPointerException.
     */
    Boolean getCheckMode();

    /**
     * The inherited InstanceID serves as the unique key for a ManagedElement instance in an
     * enterprise.
     **/
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();

    /**
     * The Caption property is a short textual description (one- line string) of the object.
     **/
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();

    /**
     * The Description property provides a textual description of the object.
     **/
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();

    /**
     * ElementName property is a user-friendly name for the object.
     **/
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();

    /**
     * Runs the check and returns the method's unsigned 32-bit result code. WBEMException reports a
     * failure of the call itself, separate from that code.
     */
    UnsignedInteger32 invoke() throws WBEMException;

    /**
     * Same as invoke, but aimed at the system named by the given object path.
     */
    UnsignedInteger32 invokeOnSystem(CIMObjectPath system) throws WBEMException;

}
