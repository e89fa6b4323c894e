/*
 * Declares typed get and set access to the properties of a shared-secret instance: system and
 * service naming strings, a remote identifier, the secret with its algorithm and protocol, issue
 * and expiry times, and descriptive text fields. Each property is a getter paired with a setter
 * that declares IllegalArgumentException for values it refuses. getClassVersion and
 * getKeyPropertyNames describe the class itself rather than a single property value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;

public interface CIM_SharedSecret extends CIMBaseInterface
{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  public void setSystemCreationClassName(String newSystemCreationClassName)
    throws IllegalArgumentException;

  public String getSystemCreationClassName();

  public void setSystemName(String newSystemName)
    throws IllegalArgumentException;

  public String getSystemName();

  public void setServiceCreationClassName(String newServiceCreationClassName)
    throws IllegalArgumentException;

  public String getServiceCreationClassName();

  public void setServiceName(String newServiceName)
    throws IllegalArgumentException;

  public String getServiceName();

  public void setRemoteID(String newRemoteID)
    throws IllegalArgumentException;

  public String getRemoteID();

  public void setSecret(String newSecret)
    throws IllegalArgumentException;

  public String getSecret();

  public void setAlgorithm(String newAlgorithm)
    throws IllegalArgumentException;

  public String getAlgorithm();

  public void setProtocol(String newProtocol)
    throws IllegalArgumentException;

  public String getProtocol();

  /**
   * Issued and Expires take CIMDateTime, which the javax.cim API models as either an absolute
   * timestamp or an interval, so a caller must pick the matching kind.
   */
  public void setIssued(CIMDateTime newIssued)
    throws IllegalArgumentException;

  public CIMDateTime getIssued();

  public void setExpires(CIMDateTime newExpires)
    throws IllegalArgumentException;

  public CIMDateTime getExpires();

  public void setInstanceID(String newInstanceID)
    throws IllegalArgumentException;

  public String getInstanceID();

  public void setCaption(String newCaption)
    throws IllegalArgumentException;

  public String getCaption();

  public void setDescription(String newDescription)
    throws IllegalArgumentException;

  public String getDescription();

  public void setElementName(String newElementName)
    throws IllegalArgumentException;

  public String getElementName();
}
