package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Holds only string properties besides the class version and key names. SecurityLevel is free
 * text, not a numeric code, so any range check has to be done by the caller.
 */
public interface CIM_SecuritySensitivity
extends CIMBaseInterface
{
      // Method to get the class version of the class associated with the object in the CIMOMS.
      public String getClassVersion();

      // Method to get the key property names for the object
      public String[] getKeyPropertyNames();

      // Setters and getters for Properties
      public void setInstanceID(String instanceID)
      throws IllegalArgumentException;
      public String getInstanceID();

      public void setSecurityLevel(String securityLevel)
      throws IllegalArgumentException;
      public String getSecurityLevel();

      public void setCaption(String caption)
      throws IllegalArgumentException;
      public String getCaption();

      public void setDescription(String description)
      throws IllegalArgumentException;
      public String getDescription();

      public void setElementName(String elementName)
      throws IllegalArgumentException;
      public String getElementName();

                        
} // CIM_SecuritySensitivity
