/*
 * Gives the client-side view of a group information instance whose descriptive properties are
 * multi-valued: ObjectClass, BusinessCategory, CommonName, Descriptions, OrganizationName, OU,
 * Owner and SeeAlso are all String arrays. CreationClassName, Name and the closing InstanceID,
 * Caption, Description and ElementName stay single Strings, and each property has its own getter
 * and setter pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_OtherGroupInformation extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  public void setCreationClassName (String CreationClassName) throws IllegalArgumentException;
  public String getCreationClassName ();

  public void setName (String Name) throws IllegalArgumentException;
  public String getName ();

  public void setObjectClass (String[] ObjectClass) throws IllegalArgumentException;
  public String[] getObjectClass ();

  public void setBusinessCategory (String[] BusinessCategory) throws IllegalArgumentException;
  public String[] getBusinessCategory ();

  public void setCommonName (String[] CommonName) throws IllegalArgumentException;
  public String[] getCommonName ();

  /**
   * Descriptions is a String array while Description further down is a single String; they are
   * distinct properties with separate accessors and are easy to confuse by name.
   */
  public void setDescriptions (String[] Descriptions) throws IllegalArgumentException;
  public String[] getDescriptions ();

  public void setOrganizationName (String[] OrganizationName) throws IllegalArgumentException;
  public String[] getOrganizationName ();

  public void setOU (String[] OU) throws IllegalArgumentException;
  public String[] getOU ();

  public void setOwner (String[] Owner) throws IllegalArgumentException;
  public String[] getOwner ();

  public void setSeeAlso (String[] SeeAlso) throws IllegalArgumentException;
  public String[] getSeeAlso ();

  public void setInstanceID (String InstanceID) throws IllegalArgumentException;
  public String getInstanceID ();

  public void setCaption (String Caption) throws IllegalArgumentException;
  public String getCaption ();

  public void setDescription (String Description) throws IllegalArgumentException;
  public String getDescription ();

  public void setElementName (String ElementName) throws IllegalArgumentException;
  public String getElementName ();
}
