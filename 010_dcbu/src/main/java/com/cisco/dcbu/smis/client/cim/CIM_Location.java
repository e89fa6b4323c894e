/*
 * Holds descriptive data about where something sits: the name, physical position and address are
 * plain strings, alongside the common InstanceID, Caption, Description and ElementName properties,
 * each read and written through a getter and setter pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_Location extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public void setName(String Name)
      throws IllegalArgumentException;
    
    public String getName();
    
    /**
     * PhysicalPosition and Address are free-form Strings, so the interface imposes no format on
     * them; a setter that rejects a value signals it through IllegalArgumentException.
     */
    public void setPhysicalPosition(String PhysicalPosition)
      throws IllegalArgumentException;
    
    public String getPhysicalPosition();
    
    public void setAddress(String Address)
      throws IllegalArgumentException;
    
    public String getAddress();
    
    public void setInstanceID(String InstanceID)
      throws IllegalArgumentException;
    
    public String getInstanceID();
    
    public void setCaption(String Caption)
      throws IllegalArgumentException;
    
    public String getCaption();
    
    public void setDescription(String Description)
      throws IllegalArgumentException;
    
    public String getDescription();
    
    public void setElementName(String ElementName)
      throws IllegalArgumentException;
    
    public String getElementName();
}
