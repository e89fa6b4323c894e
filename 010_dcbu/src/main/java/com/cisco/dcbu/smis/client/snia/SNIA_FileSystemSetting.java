/*
 * Declares accessors for a file system setting. These cover naming and configuration values,
 * persistence and file system type codes, per-object-type count and size values, filename rules,
 * and the supported locking, authorization and authentication protocol codes. It declares no
 * remote operations, so nothing here throws WBEMException; every setter declares
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface SNIA_FileSystemSetting extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setCaption(String caption) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String desc) throws IllegalArgumentException;
    public String getDescription();

    public void setGeneration(UnsignedInteger64 generation) throws IllegalArgumentException;
    public UnsignedInteger64 getGeneration();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();

    public void setConfigurationName(String name) throws IllegalArgumentException;
    public String getConfigurationName();

    /**
     * A single 16-bit unsigned code, 0 to 65535.
     */
    public void setChangeableType(UnsignedInteger16 type) throws IllegalArgumentException;
    public UnsignedInteger16 getChangeableType();

    public void setPersistenceTypes(UnsignedInteger16[] persistenceTypes) throws IllegalArgumentException;
    public UnsignedInteger16[] getPersistenceTypes();

    /**
     * Free-text persistence names are kept apart from the numeric persistence codes and set by
     * their own call.
     */
    public void setOtherPersistenceTypes(String[] types) throws IllegalArgumentException;
    public String[] getOtherPersistenceTypes();

    public void setActualFileSystemType(UnsignedInteger16 type) throws IllegalArgumentException;
    public UnsignedInteger16 getActualFileSystemType();

    public void setDataExtentsSharing(UnsignedInteger16 sharing) throws IllegalArgumentException;
    public UnsignedInteger16 getDataExtentsSharing();

    public void setCopyTarget(UnsignedInteger16 target) throws IllegalArgumentException;
    public UnsignedInteger16 getCopyTarget();

    public void setFilenameCaseAttributes(UnsignedInteger16 attributes) throws IllegalArgumentException;
    public UnsignedInteger16 getFilenameCaseAttributes();

    /**
     * ObjectTypes and the six count and size arrays below are each set by a separate call, so
     * changing the set of object types means resetting each related array in turn.
     */
    public void setObjectTypes(UnsignedInteger16[] types) throws IllegalArgumentException;
    public UnsignedInteger16[] getObjectTypes();

    /**
     * Counts and sizes use UnsignedInteger64, up to 18446744073709551615, which is beyond what a
     * Java long holds.
     */
    public void setNumberOfObjectsMin(UnsignedInteger64[] min) throws IllegalArgumentException;
    public UnsignedInteger64[] getNumberOfObjectsMin();

    public void setNumberOfObjectsMax(UnsignedInteger64[] max) throws IllegalArgumentException;
    public UnsignedInteger64[] getNumberOfObjectsMax();

    public void setNumberOfObjects(UnsignedInteger64[] objects) throws IllegalArgumentException;
    public UnsignedInteger64[] getNumberOfObjects();

    public void setObjectSize(UnsignedInteger64[] size) throws IllegalArgumentException;
    public UnsignedInteger64[] getObjectSize();

    public void setObjectSizeMin(UnsignedInteger64[] min) throws IllegalArgumentException;
    public UnsignedInteger64[] getObjectSizeMin();

    public void setObjectSizeMax(UnsignedInteger64[] max) throws IllegalArgumentException;
    public UnsignedInteger64[] getObjectSizeMax();

    public void setFilenameStreamFormats(UnsignedInteger16[] formats) throws IllegalArgumentException;
    public UnsignedInteger16[] getFilenameStreamFormats();

    public void setFilenameFormats(UnsignedInteger16[] formats) throws IllegalArgumentException;
    public UnsignedInteger16[] getFilenameFormats();

    /**
     * Each maximum is a 16-bit unsigned value, so a length such as 255 fits directly; the
     * configuration service instead takes this value as a String.
     */
    public void setFilenameLengthMax(UnsignedInteger16[] lengths) throws IllegalArgumentException;
    public UnsignedInteger16[] getFilenameLengthMax();

    /**
     * Reserved characters are given as a string array, so several sets can be listed.
     */
    public void setFilenameReservedCharacterSet(String[] filenameReservedCharacterSet) throws IllegalArgumentException;
    public String[] getFilenameReservedCharacterSet();

    /**
     * Locking semantics and the authorization and authentication protocols below are each arrays
     * of 16-bit codes, each set independently.
     */
    public void setSupportedLockingSemantics(UnsignedInteger16[] lockingSemantics) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedLockingSemantics();

    public void setSupportedAuthorizationProtocols(UnsignedInteger16[] protocols) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedAuthorizationProtocols();

    public void setSupportedAuthenticationProtocols(UnsignedInteger16[] protocols) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedAuthenticationProtocols();
}
