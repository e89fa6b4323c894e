package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
CIM_ConditioningServiceOnEndpoint is used to relate a CIM_ConditioningService
to an Endpoint on which it is provided or available.
*/

public interface CIM_ConditioningServiceOnEndpoint extends CIMBaseInterface {

   /**
    * Antecedent and Dependent are references linking the service and the endpoint. ServiceType is
    * an UnsignedInteger16 code held on the association itself, not on either referenced instance.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

   /**
   * @throws IllegalArgumentException
   */
   void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getAntecedent();

   /**
   * @throws IllegalArgumentException
   */
   void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getDependent();

   /**
   * @throws IllegalArgumentException
   */
   void setServiceType(UnsignedInteger16 serviceType) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getServiceType();

}
