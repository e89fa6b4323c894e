/*
 * Declares a typed client view of a check tied to a software element, with properties for
 * architecture type, name, version, element state and ID, target operating system, check ID and
 * check mode. The properties have getters and void setters declaring IllegalArgumentException.
 * invoke and invokeOnSystem run the check and return an UnsignedInteger32 status or throw
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public abstract interface CIM_ArchitectureCheck
  extends CIMBaseInterface
{
  public abstract String getClassVersion();
  
  public abstract String[] getKeyPropertyNames();
  
  /**
   * ArchitectureType and TargetOperatingSystem are UnsignedInteger16 codes, so each is limited to
   * 0 through 65535.
   */
  public abstract void setArchitectureType(UnsignedInteger16 architectureType)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getArchitectureType();
  
  public abstract void setName(String name)
    throws IllegalArgumentException;
  
  public abstract String getName();
  
  public abstract void setVersion(String version)
    throws IllegalArgumentException;
  
  public abstract String getVersion();
  
  public abstract void setSoftwareElementState(UnsignedInteger16 softwareElementState)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getSoftwareElementState();
  
  public abstract void setSoftwareElementID(String softwareElementID)
    throws IllegalArgumentException;
  
  public abstract String getSoftwareElementID();
  
  public abstract void setTargetOperatingSystem(UnsignedInteger16 targetOperatingSystem)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getTargetOperatingSystem();
  
  public abstract void setCheckID(String checkID)
    throws IllegalArgumentException;
  
  public abstract String getCheckID();
  
  /**
   * CheckMode is a Boolean wrapper, so a getter can return null as well as true or false.
   */
  public abstract void setCheckMode(Boolean checkMode)
    throws IllegalArgumentException;
  
  public abstract Boolean getCheckMode();
  
  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;
  
  public abstract String getInstanceID();
  
  public abstract void setCaption(String caption)
    throws IllegalArgumentException;
  
  public abstract String getCaption();
  
  public abstract void setDescription(String description)
    throws IllegalArgumentException;
  
  public abstract String getDescription();
  
  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;
  
  public abstract String getElementName();
  
  /**
   * Takes no target, so this interface does not say which system the check runs against;
   * invokeOnSystem names one explicitly.
   */
  public abstract UnsignedInteger32 invoke()
    throws WBEMException;
  
  /**
   * Takes the target system as a CIMObjectPath, and like invoke it reports only an
   * UnsignedInteger32 status or a WBEMException.
   */
  public abstract UnsignedInteger32 invokeOnSystem(CIMObjectPath targetSystem)
    throws WBEMException;
}
