/*
 * Declares accessors for a program path, a command line and software identity fields, plus two
 * operations that return an UnsignedInteger32 and declare the checked WBEMException. invoke takes
 * no target, while invokeOnSystem names its target as a CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ExecuteProgram extends CIMBaseInterface {

  String getClassVersion();

  String[] getKeyPropertyNames();

  void setProgramPath(String programPath) throws IllegalArgumentException;

  String getProgramPath();

  void setCommandLine(String commandLine) throws IllegalArgumentException;

  String getCommandLine();

  void setName(String name) throws IllegalArgumentException;

  String getName();

  void setVersion(String version) throws IllegalArgumentException;

  String getVersion();

  /**
   * SoftwareElementState, TargetOperatingSystem and Direction are UnsignedInteger16, so they are
   * limited to 0 to 65535.
   */
  void setSoftwareElementState(UnsignedInteger16 softwareElementState)
      throws IllegalArgumentException;

  UnsignedInteger16 getSoftwareElementState();

  void setSoftwareElementID(String softwareElementID) throws IllegalArgumentException;

  String getSoftwareElementID();

  void setTargetOperatingSystem(UnsignedInteger16 targetOperatingSystem)
      throws IllegalArgumentException;

  UnsignedInteger16 getTargetOperatingSystem();

  void setActionID(String actionID) throws IllegalArgumentException;

  String getActionID();

  void setDirection(UnsignedInteger16 direction) throws IllegalArgumentException;

  UnsignedInteger16 getDirection();

  void setInstanceID(String instanceID) throws IllegalArgumentException;

  String getInstanceID();

  void setCaption(String caption) throws IllegalArgumentException;

  String getCaption();

  void setDescription(String description) throws IllegalArgumentException;

  String getDescription();

  void setElementName(String elementName) throws IllegalArgumentException;

  String getElementName();

  UnsignedInteger32 invoke() throws WBEMException;

  /**
   * The target is passed as a CIMObjectPath, which identifies an instance by namespace, class and
   * key values, not as a host name string.
   */
  UnsignedInteger32 invokeOnSystem(CIMObjectPath System)
      throws WBEMException;
}
