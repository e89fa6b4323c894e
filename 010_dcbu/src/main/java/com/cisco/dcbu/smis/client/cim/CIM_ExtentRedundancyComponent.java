/*
 * Pairs a group side with a part side, with each held as a CIMObjectPath reference; there are only
 * accessors here, so no call in this interface declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ExtentRedundancyComponent extends CIMBaseInterface {

  String getClassVersion();

  String[] getKeyPropertyNames();

  void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;

  CIMObjectPath getGroupComponent();

  void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;

  CIMObjectPath getPartComponent();
}
