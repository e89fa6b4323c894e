/*
 * Carries two CIMObjectPath properties, antecedent and dependent, each read and written through
 * its own accessor pair, with class-version and key-name queries inherited alongside
 * CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_WakeUpServiceOnNetworkPort extends CIMBaseInterface {


   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;

   
   public CIMObjectPath getAntecedent();

   public void setDependent(CIMObjectPath value) throws IllegalArgumentException;

   
   public CIMObjectPath getDependent();

}
