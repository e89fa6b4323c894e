/*
 * Declares typed access to an association whose GroupComponent and PartComponent ends are
 * CIMObjectPath references and which carries an UnsignedInteger16 EntrySequence.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_EntriesInFilterList extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setGroupComponent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getGroupComponent();

  public void setPartComponent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getPartComponent();

  /**
   * EntrySequence is an UnsignedInteger16, which limits it to values from 0 through 65535.
   */
  public void setEntrySequence(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getEntrySequence();

}
