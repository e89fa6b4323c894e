package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Java Interface: CIM_NetworkAdapterRedundancyComponent
 */
@SuppressWarnings("unused")
public interface CIM_NetworkAdapterRedundancyComponent extends CIMBaseInterface
{
  String getClassVersion();

  /**
   * Gets the keys (the key properties) for the class
   *
   * @return an array holding the names of the key properties
   */
  String[] getKeyPropertyNames();

  /* Property GroupComponent */
  void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

  /**
   * GroupComponent and PartComponent are object paths to the two ends, and fetching either end
   * takes a separate client call.
   */
  CIMObjectPath getGroupComponent();

  /* Property PartComponent */
  void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

  CIMObjectPath getPartComponent();

  /* Property ScopeOfBalancing */
  void setScopeOfBalancing(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getScopeOfBalancing();

  /* Property PrimaryAdapter */
  void setPrimaryAdapter(UnsignedInteger16 value) throws IllegalArgumentException;

  /**
   * PrimaryAdapter can exceed 32767, so read it into an int and not a short.
   */
  UnsignedInteger16 getPrimaryAdapter();

}
