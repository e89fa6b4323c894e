/*
 * Holds two CIMObjectPath references, antecedent and dependent, each with a getter and a setter
 * that may throw IllegalArgumentException, plus class-version and key-name queries layered on
 * CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_WakeUpServiceOnNetworkAdapter extends CIMBaseInterface {

	
    
   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;

   
   public CIMObjectPath getAntecedent();

   public void setDependent(CIMObjectPath value) throws IllegalArgumentException;
   

   public CIMObjectPath getDependent();

}
