/*
 * Declares get/set access to a protection-capabilities object's time granularity, supported action
 * and feature lists, and naming properties, plus one goal-creation operation, on top of
 * CIMBaseInterface. The interface holds no state and needs no order of calls.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
* 	Wrapper for the Storage Protection Capabilities class.
*/
public interface SNIA_StorageProtectionCapabilities extends CIMBaseInterface
{
    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    /**
     * A single 16-bit unsigned code, 0 to 65535.
     */
    public abstract void setProtectionTimeGranularity(
			UnsignedInteger16 protectionTimeGranularity)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getProtectionTimeGranularity();

    /**
     * The asynchronous, synchronous and feature lists are separate arrays; setting one does not
     * change the others.
     */
    public abstract void setSupportedAsynchronousActions(
			UnsignedInteger16[] supportedAsynchronousActions)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16[] getSupportedAsynchronousActions();

    public abstract void setSupportedStorageElementFeatures(
			UnsignedInteger16[] supportedStorageElementFeatures)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16[] getSupportedStorageElementFeatures();

    public abstract void setSupportedSynchronousActions(
			UnsignedInteger16[] supportedSynchronousActions)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16[] getSupportedSynchronousActions();

    public abstract void setElementName(String elementName)
    		throws IllegalArgumentException ;

    public abstract String getElementName();

    public abstract void setInstanceID(String instanceID)
    		throws IllegalArgumentException ;

    public abstract String getInstanceID();

    public abstract void setCaption(String caption)
    		throws IllegalArgumentException ;

    public abstract String getCaption();

    public abstract void setDescription(String description)
    		throws IllegalArgumentException ;

    public abstract String getDescription();

    public abstract void setGeneration( UnsignedInteger64 generation)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger64 getGeneration();

    /**
     * Returns UnsignedInteger16 rather than UnsignedInteger32; templates and goals are String
     * arrays whose lengths and contents the signature does not constrain.
     */
    public abstract UnsignedInteger16 createGoalSettings(
    		String[] templates, String[] goals)
    				throws WBEMException ;

}
