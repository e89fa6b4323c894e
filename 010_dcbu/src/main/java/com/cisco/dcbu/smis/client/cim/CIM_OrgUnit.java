/*
 * Gives the client-side view of an organizational unit instance as getter and setter pairs, almost
 * all String-valued, plus the class version and key property names. PostalAddress alone is a
 * String array, so a multi-line address is passed as separate elements rather than one joined
 * string. Every setter declares the unchecked IllegalArgumentException, so callers are not
 * required to catch it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/*****************************************************************************
 * Interface for class CIM_OrgUnit
 *****************************************************************************/
public interface CIM_OrgUnit extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  /**
   * No key property names are fixed in these signatures; getKeyPropertyNames above is how a caller
   * learns which of these properties identify an instance.
   */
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

  public void setOU (String OU) throws IllegalArgumentException;
  public String getOU ();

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
