/*
 * Declares what a file system configuration service reports it can do: supported file system
 * types, the synchronous and asynchronous method codes, and several single-code support values. It
 * also has one remote call that builds goal settings. Setters declare IllegalArgumentException,
 * and createGoalSettings declares WBEMException and returns a 16-bit unsigned code.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_FileSystemConfigurationCapabilities extends CIMBaseInterface {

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

    public void setSupportedActualFileSystemTypes(UnsignedInteger16[] fsTypes) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedActualFileSystemTypes();

    /**
     * Synchronous and asynchronous method codes are held in two separate arrays, each set by its
     * own call.
     */
    public void setSupportedSynchronousMethods(UnsignedInteger16[] methods) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedSynchronousMethods();

    public void setSupportedAsynchronousMethods(UnsignedInteger16[] methods) throws IllegalArgumentException;
    public UnsignedInteger16[] getSupportedAsynchronousMethods();

    /**
     * Block storage creation, local accessibility, initial availability and directory server
     * parameter support each hold a single 16-bit code rather than an array.
     */
    public void setBlockStorageCreationSupport(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getBlockStorageCreationSupport();

    public void setLocalAccessibilitySupport(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getLocalAccessibilitySupport();

    public void setInitialAvailability(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getInitialAvailability();

    public void setDirectoryServerParameterSupported(UnsignedInteger16 supported) throws IllegalArgumentException;
    public UnsignedInteger16 getDirectoryServerParameterSupported();

    /**
     * Supported features are strings, unlike the other supported lists here, which are 16-bit
     * codes.
     */
    public void setSupportedFeatures(String[] lockingSemantics) throws IllegalArgumentException;
    public String[] getSupportedFeatures();
    /**
     * Same shape as the call on the file system capabilities: two string arrays in, a 16-bit
     * unsigned code out.
     */
    public UnsignedInteger16 createGoalSettings(String[] templateGoalSettingsArray, String[] supportedStoragePoolClasses)
    throws WBEMException;
}
