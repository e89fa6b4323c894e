/*
 * Declares a setting record, named by its owning system, its own creation class name and a setting
 * id, plus eight operations that verify or apply it. The operations come in verify and apply pairs
 * across four targets: a single element, a collection, and incremental variants of each. Each
 * operation returns an unsigned 32-bit value and declares WBEMException. The property accessors
 * hold values only and declare the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SystemSetting extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName)
            throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    public String getCreationClassName();

    /**
     * SettingID is a separate string from InstanceID below, and the two are set through
     * independent calls.
     */
    public void setSettingID(String settingID)
            throws IllegalArgumentException;

    public String getSettingID();

    public void setInstanceID(String instanceID)
            throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description)
            throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName)
            throws IllegalArgumentException;

    public String getElementName();

    /**
     * The target is a single element given by object path; startTime and timeToComplete are
     * CIMDateTime values, which in javax.cim can be absolute times or intervals.
     */
    public UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath target,
                                                  CIMDateTime startTime,
                                                  CIMDateTime timeToComplete)
            throws WBEMException;

    /**
     * Takes the same three parameters in the same order as verifyOKToApplyToMSE, so one argument
     * set can be reused for the verify call and then the apply call.
     */
    public UnsignedInteger32 applyToMSE(CIMObjectPath target,
                                        CIMDateTime startTime,
                                        CIMDateTime timeToComplete)
            throws WBEMException;

    /**
     * The collection variant adds targetProperties, an array of property names; passing null and
     * passing an empty array are different values to an implementation.
     */
    public UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath collection,
                                                         CIMDateTime startTime,
                                                         CIMDateTime timeToComplete,
                                                         String[] targetProperties)
            throws WBEMException;

    /**
     * Unlike its verify counterpart, this takes stopOnFirstError, placed between startTime and
     * timeToComplete. A caller reusing the verify arguments must insert it at that position, or
     * the two CIMDateTime values shift.
     */
    public UnsignedInteger32 applyToCollection(CIMObjectPath collection,
                                               CIMDateTime startTime,
                                               Boolean stopOnFirstError,
                                               CIMDateTime timeToComplete,
                                               String[] targetProperties)
            throws WBEMException;

    /**
     * The incremental variants add settingData as a String array after timeToComplete; otherwise
     * the parameters match the non-incremental single-element pair.
     */
    public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath target,
                                                                   CIMDateTime startTime,
                                                                   CIMDateTime timeToComplete,
                                                                   String[] settingData)
            throws WBEMException;

    public UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath target,
                                                         CIMDateTime startTime,
                                                         CIMDateTime timeToComplete,
                                                         String[] settingData)
            throws WBEMException;

    /**
     * Parameters run collection, startTime, timeToComplete, settingData, targetProperties;
     * settingData always precedes targetProperties in the incremental collection pair.
     */
    public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath collection,
                                                                          CIMDateTime startTime,
                                                                          CIMDateTime timeToComplete,
                                                                          String[] settingData,
                                                                          String[] targetProperties)
            throws WBEMException;

    /**
     * Has the same order as the verify call, with stopOnFirstError inserted after startTime. That
     * gives six parameters: one object path, two CIMDateTime, one Boolean and two String arrays.
     */
    public UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath collection,
                                                                CIMDateTime startTime,
                                                                Boolean stopOnFirstError,
                                                                CIMDateTime timeToComplete,
                                                                String[] settingData,
                                                                String[] targetProperties)
            throws WBEMException;
}
