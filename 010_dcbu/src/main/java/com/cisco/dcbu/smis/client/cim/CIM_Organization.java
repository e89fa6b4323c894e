/*
 * Gives the client-side view of an organization instance as getter and setter pairs, nearly all
 * String-valued, plus the class version and key property names. It carries the same postal and
 * telephone properties as the organizational unit interface, with Mail and OrganizationName in
 * place of OU. PostalAddress is the only array, a String[] passed element by element.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_Organization extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  public void setCreationClassName (String CreationClassName) throws IllegalArgumentException;
  public String getCreationClassName ();

  public void setName (String Name) throws IllegalArgumentException;
  public String getName ();

  public void setBusinessCategory (String BusinessCategory) throws IllegalArgumentException;
  public String getBusinessCategory ();

  public void setFacsimileTelephoneNumber (String FacsimileTelephoneNumber) throws IllegalArgumentException;
  public String getFacsimileTelephoneNumber ();

  public void setLocalityName (String LocalityName) throws IllegalArgumentException;
  public String getLocalityName ();

  /**
   * Mail is a plain String, so the signature imposes no address format; any check belongs to the
   * implementing setter, which declares IllegalArgumentException.
   */
  public void setMail (String Mail) throws IllegalArgumentException;
  public String getMail ();

  public void setOrganizationName (String OrganizationName) throws IllegalArgumentException;
  public String getOrganizationName ();

  public void setPostalAddress (String[] PostalAddress) throws IllegalArgumentException;
  public String[] getPostalAddress ();

  public void setPostalCode (String PostalCode) throws IllegalArgumentException;
  public String getPostalCode ();

  public void setStateOrProvince (String StateOrProvince) throws IllegalArgumentException;
  public String getStateOrProvince ();

  public void setTelephoneNumber (String TelephoneNumber) throws IllegalArgumentException;
  public String getTelephoneNumber ();

  public void setInstanceID (String InstanceID) throws IllegalArgumentException;
  public String getInstanceID ();

  public void setCaption (String Caption) throws IllegalArgumentException;
  public String getCaption ();

  public void setDescription (String Description) throws IllegalArgumentException;
  public String getDescription ();

  public void setElementName (String ElementName) throws IllegalArgumentException;
  public String getElementName ();
}
