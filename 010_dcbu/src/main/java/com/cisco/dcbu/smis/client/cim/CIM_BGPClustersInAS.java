/*
 * Declares a CIM association that links a group instance to a part instance by two object paths,
 * with no properties beyond those references, the class version and the key names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_BGPClustersInAS extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              public void setGroupAS(CIMObjectPath groupAS) throws IllegalArgumentException;

              public CIMObjectPath getGroupAS();

              public void setPartAS(CIMObjectPath partAS) throws IllegalArgumentException;

              public CIMObjectPath getPartAS();

}
