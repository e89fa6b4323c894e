/*
 * Four descriptive String properties as getter and setter pairs with the class version; unlike
 * every other interface in this package here, it declares no getKeyPropertyNames method.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_OrganizationalEntity extends CIMBaseInterface
{
  public String getClassVersion ();
  // no key properties

  public void setInstanceID (String InstanceID) throws IllegalArgumentException;
  public String getInstanceID ();

  public void setCaption (String Caption) throws IllegalArgumentException;
  public String getCaption ();

  public void setDescription (String Description) throws IllegalArgumentException;
  public String getDescription ();

  public void setElementName (String ElementName) throws IllegalArgumentException;
  public String getElementName ();
}
