/*
 * Declares accessors for an action instance that names a directory and carries a MustBeEmpty flag,
 * alongside software element identity, target operating system, action ID, direction and
 * descriptive text. It also declares two operations, invoke and invokeOnSystem. Only those two
 * declare WBEMException and return an UnsignedInteger32 result; every property setter declares
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RemoveDirectoryAction extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    /**
     * Uses the Boolean wrapper, so null can be held as well as true and false; check for null
     * before unboxing.
     */
    void setMustBeEmpty(Boolean v)
        throws IllegalArgumentException;

    Boolean getMustBeEmpty();

    void setDirectoryName(String v)
        throws IllegalArgumentException;

    String getDirectoryName();

    void setName(String v)
        throws IllegalArgumentException;

    String getName();

    void setVersion(String v)
        throws IllegalArgumentException;

    String getVersion();

    void setSoftwareElementState(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getSoftwareElementState();

    void setSoftwareElementID(String v)
        throws IllegalArgumentException;

    String getSoftwareElementID();

    void setTargetOperatingSystem(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getTargetOperatingSystem();

    void setActionID(String v)
        throws IllegalArgumentException;

    String getActionID();

    void setDirection(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getDirection();

    void setInstanceID(String v)
        throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String v)
        throws IllegalArgumentException;

    String getCaption();

    void setDescription(String v)
        throws IllegalArgumentException;

    String getDescription();

    void setElementName(String v)
        throws IllegalArgumentException;

    String getElementName();

    UnsignedInteger32 invoke()
        throws WBEMException;

    /**
     * Like invoke, but takes a CIMObjectPath naming the system to act on; both return an
     * UnsignedInteger32 code and declare WBEMException.
     */
    UnsignedInteger32 invokeOnSystem(CIMObjectPath system)
        throws WBEMException;

}
