/*
 * Declares a CIM association whose two ends, antecedent and dependent, are CIMObjectPath
 * references to other instances, each with a getter and a setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_Dependency extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

   CIMObjectPath getAntecedent();

   void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

   CIMObjectPath getDependent();
}
// end-of CIM_Dependency.java
