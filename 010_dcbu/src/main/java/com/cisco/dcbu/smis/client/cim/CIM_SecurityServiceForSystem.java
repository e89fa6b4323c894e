package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * An association whose only properties are two object paths, Antecedent and Dependent. It links
 * objects by reference and carries no data of its own.
 */
public interface CIM_SecurityServiceForSystem
extends CIMBaseInterface
{
      // Method to get the class version of the class associated with the object in the CIMOMS.
      public String getClassVersion();

      // Method to get the key property names for the object
      public String[] getKeyPropertyNames();

      // Setters and getters for Properties
      public void setAntecedent(CIMObjectPath antecedent)
      throws IllegalArgumentException;
      public CIMObjectPath getAntecedent();

      public void setDependent(CIMObjectPath dependent)
      throws IllegalArgumentException;
      public CIMObjectPath getDependent();

                        
} // CIM_SecurityServiceForSystem
