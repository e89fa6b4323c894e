package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

/**
CIM_ConfigurationReportingService reports the class types, unit types
and capacities that apply to a managed element.
*/

public interface CIM_ConfigurationReportingService extends CIMBaseInterface {

   /**
    * Carries the same service properties and the same start, stop and state-change operations as
    * CIM_ConditioningService. The reporting itself is done through getClassTypes, getUnitTypes and
    * reportCapacity below.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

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
    * Asks which class types of objectType apply to elementPath, with localOnly narrowing the
    * query. classNames is passed as a Java array. The callee can write into its elements but
    * cannot resize it, so the caller's array length limits what can come back through it.
    */
   UnsignedInteger32 getClassTypes(UnsignedInteger16 objectType, Boolean localOnly, CIMObjectPath elementPath, String[] classNames)
      throws javax.wbem.WBEMException;

   /**
    * queriedClassName names the class whose unit types are requested. unitTypes is an
    * UnsignedInteger16 array and has the same fixed-length limit as classNames.
    */
   UnsignedInteger32 getUnitTypes(UnsignedInteger16 objectType, Boolean localOnly, CIMObjectPath elementPath, String queriedClassName, UnsignedInteger16[] unitTypes)
      throws javax.wbem.WBEMException;

   /**
    * Reports the capacity of providedClassName for one unitType relative to elementPath. value is
    * an UnsignedInteger64, covering 0 to 18446744073709551615.
    */
   UnsignedInteger32 reportCapacity(UnsignedInteger16 objectType, Boolean localOnly, CIMObjectPath elementPath, String providedClassName, UnsignedInteger16 unitType, UnsignedInteger64 value)
      throws javax.wbem.WBEMException;

   /**
    * Invokes StartService. Check the returned UnsignedInteger32 code separately from
    * WBEMException.
    */
   UnsignedInteger32 startService()
      throws javax.wbem.WBEMException;

   /**
    * Invokes StopService. The returned code is checked the same way as for startService.
    */
   UnsignedInteger32 stopService()
      throws javax.wbem.WBEMException;

   /**
    * Same shape as CIM_ConditioningService.requestStateChange, except that the last parameter is
    * named timeout rather than timeoutPeriod.
    */
   UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,  CIMObjectPath managedElement, CIMDateTime timeout)
      throws javax.wbem.WBEMException;

}
