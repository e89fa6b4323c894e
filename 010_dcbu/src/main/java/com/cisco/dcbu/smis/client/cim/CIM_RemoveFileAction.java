/*
 * Declares accessors for an action instance that names a single File. Its name, version, software
 * element, target operating system, action ID, direction and descriptive accessors, and its invoke
 * and invokeOnSystem operations, match CIM_RemoveDirectoryAction, which carries MustBeEmpty and
 * DirectoryName instead of File.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RemoveFileAction extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setFile(String v)
        throws IllegalArgumentException;

    String getFile();

    void setName(String v)
        throws IllegalArgumentException;

    String getName();

    void setVersion(String v)
        throws IllegalArgumentException;

    String getVersion();

    /**
     * SoftwareElementState, TargetOperatingSystem and Direction are UnsignedInteger16 codes from 0
     * to 65535; the identifying properties around them are plain Strings.
     */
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

    /**
     * Returns an UnsignedInteger32 result and declares WBEMException, so, unlike the accessors, a
     * call can fail with a checked exception.
     */
    UnsignedInteger32 invoke()
        throws WBEMException;

    UnsignedInteger32 invokeOnSystem(CIMObjectPath system)
        throws WBEMException;

}
