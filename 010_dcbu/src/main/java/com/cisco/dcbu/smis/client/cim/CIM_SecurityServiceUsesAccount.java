package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Same shape as CIM_SecurityServiceForSystem. The two CIMObjectPath ends, Antecedent and
 * Dependent, are its only properties, so all of its meaning lies in which objects they name.
 */
public interface CIM_SecurityServiceUsesAccount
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

                        
} // CIM_SecurityServiceUsesAccount
