package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

/**
CIM_ConditioningService is a service that can be started, stopped and
asked to change its state.
*/

public interface CIM_ConditioningService extends CIMBaseInterface {

   /**
    * getKeyPropertyNames tells which of the setters below form the instance path. Changing one of
    * those values points at a different instance rather than editing this one. As the type comment
    * says, the service is started, stopped or asked to change state through startService,
    * stopService and requestStateChange. EnabledState, RequestedState and EnabledDefault are all
    * UnsignedInteger16 state codes. OtherEnabledState is a separate free-text value alongside
    * them.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

   /**
   * @throws IllegalArgumentException
   */
   void setEnabled(Boolean enabled) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   Boolean getEnabled();

   /**
   * @throws IllegalArgumentException
   */
   void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getSystemCreationClassName();

   /**
   * @throws IllegalArgumentException
   */
   void setSystemName(String systemName) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getSystemName();

   /**
   * @throws IllegalArgumentException
   */
   void setCreationClassName(String creationClassName) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getCreationClassName();

   /**
   * @throws IllegalArgumentException
   */
   void setName(String name) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getName();

   /**
   * @throws IllegalArgumentException
   */
   void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getPrimaryOwnerName();

   /**
   * @throws IllegalArgumentException
   */
   void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getPrimaryOwnerContact();

   /**
   * @throws IllegalArgumentException
   */
   void setStartMode(String startMode) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getStartMode();

   /**
   * @throws IllegalArgumentException
   */
   void setStarted(Boolean started) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   Boolean getStarted();

   /**
   * @throws IllegalArgumentException
   */
   void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getEnabledState();

   /**
   * @throws IllegalArgumentException
   */
   void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getOtherEnabledState();

   /**
   * @throws IllegalArgumentException
   */
   void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getRequestedState();

   /**
   * @throws IllegalArgumentException
   */
   void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getEnabledDefault();

   /**
   * @throws IllegalArgumentException
   */
   void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getTimeOfLastStateChange();

   /**
   * @throws IllegalArgumentException
   */
   void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getInstallDate();

   /**
   * @throws IllegalArgumentException
   */
   void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16[] getOperationalStatus();

   /**
   * @throws IllegalArgumentException
   */
   void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String[] getStatusDescriptions();

   /**
   * @throws IllegalArgumentException
   */
   void setStatus(String status) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getStatus();

   /**
   * @throws IllegalArgumentException
   */
   void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getHealthState();

   /**
   * @throws IllegalArgumentException
   */
   void setInstanceID(String instanceID) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getInstanceID();

   /**
   * @throws IllegalArgumentException
   */
   void setCaption(String caption) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getCaption();

   /**
   * @throws IllegalArgumentException
   */
   void setDescription(String description) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getDescription();

   /**
   * @throws IllegalArgumentException
   */
   void setElementName(String elementName) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getElementName();

   /**
    * Invokes StartService with no arguments. The UnsignedInteger32 is the method's result code and
    * needs checking even when no WBEMException is thrown.
    */
   UnsignedInteger32 startService()
      throws javax.wbem.WBEMException;

   /**
    * Invokes StopService with no arguments. The returned code is checked the same way as for
    * startService.
    */
   UnsignedInteger32 stopService()
      throws javax.wbem.WBEMException;

   /**
    * Unlike the job's variant, this takes a managedElement reference besides the requested state
    * and the timeout. requestedState is an UnsignedInteger16 code and timeoutPeriod a CIMDateTime.
    */
   UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,  CIMObjectPath managedElement, CIMDateTime timeoutPeriod)
      throws javax.wbem.WBEMException;

}
