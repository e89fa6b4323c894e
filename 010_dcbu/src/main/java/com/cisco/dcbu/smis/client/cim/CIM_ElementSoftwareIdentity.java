/*
 * Declares typed access to an association whose Antecedent and Dependent ends are CIMObjectPath
 * references, with an UnsignedInteger16 UpgradeCondition code and a free-text
 * OtherUpgradeCondition.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ElementSoftwareIdentity extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setAntecedent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getAntecedent();

  public void setDependent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getDependent();

  public void setUpgradeCondition(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getUpgradeCondition();

  /**
   * OtherUpgradeCondition is a plain String that sits beside the numeric UpgradeCondition code,
   * and the two are set and read separately.
   */
  public void setOtherUpgradeCondition(String arg) throws IllegalArgumentException;
  public String getOtherUpgradeCondition();

}
