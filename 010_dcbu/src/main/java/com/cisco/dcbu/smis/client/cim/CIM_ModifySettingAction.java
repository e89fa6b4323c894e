/*
 * Describes an action through String properties for a section key, entry name, entry value and
 * file name, plus UnsignedInteger16 codes for action type, software element state, target
 * operating system and direction, each with a setter and getter. Two operations run it: invoke
 * takes no arguments, while invokeOnSystem takes a CIMObjectPath naming the system to act on. Both
 * return UnsignedInteger32 and declare WBEMException, whereas the setters declare only
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so the shared contract comes along with the properties and operations
 * below.
 */
public interface CIM_ModifySettingAction extends CIMBaseInterface {

    /**
     * The version is a String, so comparisons are textual unless the caller parses it.
     */
    String getClassVersion();
    /**
     * Key property names come back as an array; lookups should take them from here rather than
     * assume which of the String properties identify an instance.
     */
    String[] getKeyPropertyNames();

    //////////////////////////////////////////////////////////////
    /// property: SectionKey

    void setSectionKey(String sectionKey)
         throws IllegalArgumentException;
    String getSectionKey();

    //////////////////////////////////////////////////////////////
    /// property: EntryName

    void setEntryName(String entryName)
         throws IllegalArgumentException;
    String getEntryName();

    //////////////////////////////////////////////////////////////
    /// property: EntryValue

    void setEntryValue(String entryValue)
         throws IllegalArgumentException;
    /**
     * EntryValue is a String, so numeric settings are carried as text.
     */
    String getEntryValue();

    //////////////////////////////////////////////////////////////
    /// property: FileName

    void setFileName(String fileName)
         throws IllegalArgumentException;
    String getFileName();

    //////////////////////////////////////////////////////////////
    /// property: ActionType

    void setActionType(UnsignedInteger16 actionType)
         throws IllegalArgumentException;
    /**
     * ActionType is an UnsignedInteger16 code, limited to 0 through 65535 by the wrapper type.
     */
    UnsignedInteger16 getActionType();

    //////////////////////////////////////////////////////////////
    /// property: Name

    void setName(String name)
         throws IllegalArgumentException;
    String getName();

    //////////////////////////////////////////////////////////////
    /// property: Version

    void setVersion(String version)
         throws IllegalArgumentException;
    String getVersion();

    //////////////////////////////////////////////////////////////
    /// property: SoftwareElementState

    void setSoftwareElementState(UnsignedInteger16 softwareElementState)
         throws IllegalArgumentException;
    /**
     * SoftwareElementState is also an UnsignedInteger16 code rather than a Java enum, so unknown
     * values still pass through the type.
     */
    UnsignedInteger16 getSoftwareElementState();

    //////////////////////////////////////////////////////////////
    /// property: SoftwareElementID

    void setSoftwareElementID(String softwareElementID)
         throws IllegalArgumentException;
    String getSoftwareElementID();

    //////////////////////////////////////////////////////////////
    /// property: TargetOperatingSystem

    void setTargetOperatingSystem(UnsignedInteger16 targetOperatingSystem)
         throws IllegalArgumentException;
    /**
     * TargetOperatingSystem is a numeric code; a value such as 40000 fits UnsignedInteger16 but
     * would overflow a Java short.
     */
    UnsignedInteger16 getTargetOperatingSystem();

    //////////////////////////////////////////////////////////////
    /// property: ActionID

    void setActionID(String actionID)
         throws IllegalArgumentException;
    String getActionID();

    //////////////////////////////////////////////////////////////
    /// property: Direction

    void setDirection(UnsignedInteger16 direction)
         throws IllegalArgumentException;
    /**
     * Direction is another UnsignedInteger16 code with its own setter, independent of ActionType
     * in this contract.
     */
    UnsignedInteger16 getDirection();

    //////////////////////////////////////////////////////////////
    /// property: InstanceID

    void setInstanceID(String instanceID)
         throws IllegalArgumentException;
    String getInstanceID();

    //////////////////////////////////////////////////////////////
    /// property: Caption

    void setCaption(String caption)
         throws IllegalArgumentException;
    String getCaption();

    //////////////////////////////////////////////////////////////
    /// property: Description

    void setDescription(String description)
         throws IllegalArgumentException;
    String getDescription();

    //////////////////////////////////////////////////////////////
    /// property: ElementName

    void setElementName(String elementName)
         throws IllegalArgumentException;
    /**
     * The two operations below differ only in whether a target system is passed: invokeOnSystem
     * takes a CIMObjectPath, invoke takes nothing.
     */
    String getElementName();

    //////////////////////////////////////////////////////////////
    /// method: Invoke

    UnsignedInteger32 invoke()
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: InvokeOnSystem

    UnsignedInteger32 invokeOnSystem(CIMObjectPath system)
         throws WBEMException;

}
