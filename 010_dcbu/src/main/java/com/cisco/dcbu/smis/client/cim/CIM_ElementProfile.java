/*
 * Declares typed access to an association linking a managed element to a profile; both ends are
 * CIMObjectPath references read and written through paired getters and setters.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementProfile extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setManagedElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getManagedElement();

  public void setProfile(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getProfile();

}
