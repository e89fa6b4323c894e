package com.cisco.dcbu.smis.client;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Base interface that all CIM classes/interfaces must implement
 * Others are added if they cover a pattern in multiple classes
 **/
public interface CIMBaseInterface {

  /**
   *  Returns the WBEMClient.
   *  @return the CIM Provider Client Handle object.
   **/
  WBEMClient getWBEMClient();

  /**
   *  Sets the WBEMClient.
   *  @param pHandle The CIM Provider Client Handle object.
   **/
  void setWBEMClient(WBEMClient pHandle);

  /**
   *  Returns the CIMInstance.
   *  @return The CIMInstance that defines this CIMBaseInterface.
   **/
  CIMInstance getCIMInstance();

  /**
   *  Sets the CIMInstance. This method is used to copy the state a CIMInstance
   *
   *  @param pInstance The CIMInstance that defines this CIMBaseInterface.
   *  @exception IllegalArgumentException Invalid parameters.
   **/
  void setCIMInstance(CIMInstance pInstance) throws
    IllegalArgumentException;

  /**
   *  Store the state of this object back to the CMWG Provider using
   *  the wbem client.
   *  @exception WBEMException If CMWG Provider is not accessible or this object does not
   *  support instance CRUD.
   **/
  void update() throws
    WBEMException;

  /**
   *  Set a property of the wbem client.
   *  @param pPropName The property name.
   *  @param pValue The property value.
   *  @exception WBEMException If the client rejects the property.
   **/
  void update(String pPropName, Object pValue) throws
    WBEMException;

  /**
   *  Delete itself from the CMWG Provider through the wbem client.
   *  @exception WBEMException If CMWG Provider is not accessible or this object does not
   *  support instance CRUD.
   **/
  void delete() throws
    WBEMException;

  /**
   *  Get the property of the underlying CIM instance.
   *  @param pPropName The property name.
   *  @return The property value.
   **/
  Object getProperty(String pPropName);

  /**
   *  Get an array of property of the underlying Cim instance.
   *  @param pPropName The property name.
   *  @param pValueArr The value array.
   *  @param pValueMapArr The value array map.
   *  @return The array or property.
   **/
  String[] getArrayProperty(String pPropName,
                            String[] pValueArr,
                            Object[] pValueMapArr);

  /**
   *  Get the Association Property of the underlying CIM Instance into the Cim Object.
   *  @param pCop A CIMObjectPath that specifies the repository path and unique on this system.
   *  @param pBase The CIMBase object on which this instance to be set
   *  @exception WBEMException If the instance cannot be retrieved.
   **/
  void getAssociationProperty(CIMObjectPath pCop, CIMBase pBase) throws
    WBEMException;

  /**
   *  Set the property of the underlying CIM Instance and store the information back to the repository.
   *  @param pPropName The property name.
   *  @param pPropValue The new property value.
   *  @exception IllegalArgumentException Invalid parameters.
   **/
  void setProperty(String pPropName, Object pPropValue) throws
    IllegalArgumentException;

  /**
   *  Set an array of property of the underlying CIM instance.
   *  @param pPropName The property name.
   *  @param pValueArr The value array.
   *  @param pValueMapArr The value array map.
   *  @param pPropValues The Array of values for update.
   *  @exception IllegalArgumentException Invalid parameters.
   **/
  void setArrayProperty(String pPropName,
                        String[] pValueArr,
                        Object[] pValueMapArr,
                        String[] pPropValues) throws
    IllegalArgumentException;

  /**
   *  Get all key property names of this CIM element.
   *  @return All the key properties.
   **/
  String[] getBaseKeys();

  /**
   *  Return an ObjectPath object that specifies the repository path and unique on this system.
   *  @return a CIMObjectPath object
   **/
  CIMObjectPath getObjectPath();

  /**
   *  Find the index of the passed in element in the array
   *  @param pObjArr  A generic object array
   *  @param pObj     The object we want to find the index for
   *  @return The array index of the object in this array.
   **/
  int getArrayIndex(Object[] pObjArr, Object pObj);

  /**
   *  Return a String that represents the version of this object.
   *  @return The object version
   **/
  String getBaseVersion();

  /**
   * Every class already inherits toString from Object, so this adds no new duty. CIMBase returns
   * the string form of its instance.
   */
  String toString();
}
