/*
 * Declares the capabilities view for a file system. It has accessors for the supported
 * persistence, property and object type codes, and three remote calls that build goal settings,
 * create a goal on a system and compute a required storage size. Setters declare
 * IllegalArgumentException and the remote calls declare WBEMException.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_FileSystemCapabilities extends CIMBaseInterface {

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

    public void setSupportedPersistenceTypes(UnsignedInteger16[] persistenceTypes) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedPersistenceTypes();

    /**
     * Free-text persistence type names are kept in a string array separate from the numeric codes,
     * each set by its own call.
     */
    public void setSupportedOtherPersistenceTypes(String[] types) throws IllegalArgumentException;
    public String[] getSupportedOtherPersistenceTypes();

    public void setActualFileSystemType(UnsignedInteger16 fsType) throws IllegalArgumentException;
    public UnsignedInteger16 getActualFileSystemType();

    public void setSupportedProperties(UnsignedInteger16[] properties) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedProperties();

    public void setSupportedObjectTypes(UnsignedInteger16[] objectTypes) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedObjectTypes();

    /**
     * Returns a 16-bit unsigned code rather than the 32-bit result of the service calls, and
     * settings travel as string arrays, not object paths.
     */
    public UnsignedInteger16 createGoalSettings(String[] templateGoalSettings, String[] supportedGoalSettings)
    throws WBEMException;

    /**
     * Also returns a 16-bit unsigned code; the goal is named and described by plain strings and
     * placed on the given system path.
     */
    public UnsignedInteger16 createGoal(CIMObjectPath system, String goalName, String goalDescription)
    throws WBEMException;

    /**
     * Returns a size, not a result code. Object and volume types are Strings, while the count,
     * size and orderNumer are 64-bit unsigned, each up to 18446744073709551615.
     */
    public UnsignedInteger64 getRequiredStorageSize(
        String objectType, String volumeType,
        UnsignedInteger64 numObjects, UnsignedInteger64 objectSize,
        UnsignedInteger64 orderNumer)
    throws WBEMException;
}
