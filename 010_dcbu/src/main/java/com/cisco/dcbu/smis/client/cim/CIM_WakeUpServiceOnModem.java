/*
 * Declares a getter/setter pair for each of two CIMObjectPath references, antecedent and
 * dependent, plus class-version and key-name queries on top of CIMBaseInterface; setters may
 * reject a path with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_WakeUpServiceOnModem extends CIMBaseInterface {


   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;

   
   public CIMObjectPath getAntecedent();

   public void setDependent(CIMObjectPath value) throws IllegalArgumentException;
   
   public CIMObjectPath getDependent();

}
