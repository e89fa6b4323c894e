/*
 * Declares a CIM association that ties an antecedent instance to a dependent instance through two
 * object paths, with no further properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_BGPRoutingPolicy extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

              public CIMObjectPath getAntecedent();

              public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

              public CIMObjectPath getDependent();

}
