package com.cisco.dcbu.smis.client;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * The base class of all the CIM/XML Schema class implementations.
 **/

public class CIMBase implements CIMBaseInterface, Serializable {
  /**
   * Generated Serial Version UID
   **/
  private static final long serialVersionUID = 1L;
  /**
   * Both fields stay null after the no-argument constructor. Most methods use them without a
   * check, so both must be set first.
   */
  protected CIMInstance mCimInstance = null;
  protected WBEMClient mWBEMClient = null;

  public CIMBase() {
  }

  public CIMBase(WBEMClient pHandle, CIMInstance pInstance) {
    mWBEMClient = pHandle;
    mCimInstance = pInstance;
  }

  /**
   *  Returns the WBEMClient.
   *  @return the CIM Provider Client Handle object.
   **/
  public WBEMClient getWBEMClient() {
    return mWBEMClient;
  }

  /**
   *  Sets the WBEMClient.
   *  @param pHandle The CIM Provider Client Handle object.
   **/
  public void setWBEMClient(WBEMClient pHandle) {
    mWBEMClient = pHandle;
  }

  /**
   *  Returns the CIMInstance.
   *  @return The CIMInstance that defines this CIMBaseInterface.
   **/
  public CIMInstance getCIMInstance() {
    return mCimInstance;
  }

  /**
   *  Sets the CIMInstance. This method is used to copy the state a CIMInstance.
   *  @param pInstance The CIMInstance that defines this CIMBaseInterface.
   *  @exception IllegalArgumentException On invalid parameters.
   **/
  public void setCIMInstance(CIMInstance pInstance) throws
    IllegalArgumentException {
    mCimInstance = pInstance;
  }

  /**
   *  Stores the state of this object back to the repository through
   *  the WBEMClient, modifying all of its properties.
   *  @exception WBEMException If registry is not accessible or this object does not
   *  support instance CRUD.
   **/
  public void update() throws
    WBEMException {

    // The names of every property the local instance holds are sent, so the modify call covers all
    // of them. If getProperties gives null, null is passed as the list.
    CIMProperty<?>[] cp = mCimInstance.getProperties();
    String[] properList = null;
    if (cp != null) {
      properList = new String[cp.length];
      int ndx = 0;
      for(CIMProperty<?> pe: cp) {
        properList[ndx] = pe.getName();
        ndx ++ ;
      }
    }

    mWBEMClient.modifyInstance(mCimInstance, properList);
  }

  /**
   *  Sets a property of the WBEMClient to the string form of the given value.
   *  @param pPropName The property name.
   *  @param pValue The property value.
   *  @exception WBEMException If the client rejects the property.
   **/
  public void update(String pPropName, Object pValue) throws
    WBEMException {
    // This sets a property on the client, not on the instance. pValue must not be null, since its
    // string form is taken.
    mWBEMClient.setProperty(pPropName, pValue.toString());
  }

  /**
   *  Deletes itself from the repository/registry.
   *  @exception WBEMException If registry is not accessible or this object does not
   *  support instance CRUD.
   **/
  public void delete() throws
    WBEMException {
    mWBEMClient.deleteInstance(getObjectPath());
  }

  /**
   *  Get the property of the underlying CIM Instance.
   *  @param pPropName The property name.
   *  @return The property value.
   **/
  public Object getProperty(String pPropName) {
    // A property missing from the instance yields null, the same as a property whose value is
    // null.
    try {
        return mCimInstance.getProperty(pPropName).getValue();
    } catch (NullPointerException npe) {
        return null;
    }
  }

  /**
   *  Gets an array of property of the underlying CIMInstance.
   *  @param pPropName The property name.
   *  @param pValueArr The value array.
   *  @param pValueMapArr The value array map.
   *  @return The array or property.
   **/
  public String[] getArrayProperty(String pPropName,
                                   String[] pValueArr,
                                   Object[] pValueMapArr) {
    // A missing property leaves propList null, and the method returns null instead of an empty
    // array.
    List<?> propList = null;
    try {
        propList = (List<?>) mCimInstance.getProperty(pPropName).
      getValue();
    } catch (NullPointerException npe) {
        ; // Ignored
    }
    if (propList != null) {
      ListIterator<?> listIterator = propList.listIterator(); // Start at the head of the list
      String[] returnArr = new String[propList.size()];
      int counter = 0;
      while (listIterator.hasNext()) {
        // pValueArr and pValueMapArr are parallel arrays. Each stored value is found in the map
        // and replaced by the string at the same index. For example, map {2, 3}, values {"On",
        // "Off"} and stored [3] give ["Off"]. A stored value absent from the map gives index -1,
        // which throws.
        returnArr[counter] = pValueArr[getArrayIndex(pValueMapArr,
          listIterator.next())];
        counter++;
      }
      return returnArr;
    }
    else {
      return null;
    }
  }

  /**
   *  Gets the Association Property of the underlying Cim Instance into the Cim Object.
   *  @param pCop A CIMObjectPath that specifies the repository path and unique on this system.
   *  @param pBase The CIMBase object on which this instance to be set
   **/
  public void getAssociationProperty(CIMObjectPath pCop,
                                     CIMBase pBase) throws
    WBEMException {
    // A null property list asks for all properties. pBase then shares this object's client.
    CIMInstance cI = mWBEMClient.getInstance(pCop,false,true,null);
    pBase.setCIMInstance(cI);
    pBase.setWBEMClient(mWBEMClient);
  }

  /**
   *  Sets the property of the underlying CIMInstance.
   *  @param pPropName The property name.
   *  @param pPropValue The new property value.
   *  @exception IllegalArgumentException There is an invalid argument to pass
   **/

  public void setProperty(String pPropName, Object pPropValue) throws
    IllegalArgumentException {
    try {
      // A null or empty name, or a null value, throws before any call to the client.
      if (pPropName == null || pPropName.equals("") || pPropValue == null) {
        throw new IllegalArgumentException();
      }
      // Issue the update command to the system that handles modInsts
      CIMProperty<?> prop = mCimInstance.getProperty(pPropName);
      setPropertyValue(pPropName, prop == null ? null : prop.getDataType(), pPropValue);
      String[] strArr = new String[1];
      strArr[0] = pPropName;
      mWBEMClient.modifyInstance(mCimInstance, strArr);
    }
    catch (WBEMException e) {
      // A WBEMException from the client is printed and not rethrown, so callers see no failure.
      e.printStackTrace();
    }
  }

  /**
   *  Replaces the underlying CIMInstance with one derived with the given property.
   *  @param pPropName The property name.
   *  @param pDType The property data type.
   *  @param pPropValue The new property value.
   *  @exception IllegalArgumentException There is an invalid argument to pass
   **/
  protected void setPropertyValue(String pPropName, CIMDataType pDType, Object pPropValue) throws
      IllegalArgumentException {
    // Only the local instance changes. Nothing reaches the server until update() is called.
    if (pPropName == null || pPropName.equals("") || pPropValue == null) {
        throw new IllegalArgumentException();
    }

    CIMProperty<?>[] updatedProp = {
      new CIMProperty(pPropName, pDType, pPropValue)
    };
    // deriveInstance returns a new instance, which then replaces the stored one.
    CIMInstance derivedInst = mCimInstance.deriveInstance(updatedProp);
    setCIMInstance(derivedInst);
  }
  
  /**
   *  Sets an array of property of the underlying CimInstance.
   *  @param pPropName The property name.
   *  @param pValueArr The value array.
   *  @param pValueMapArr The value array map.
   *  @param pPropValues The values to map and set.
   *  @exception IllegalArgumentException There is an invalid argument to pass
   **/
  public void setArrayProperty(String pPropName,
                               String[] pValueArr,
                               Object[] pValueMapArr,
                               String[] pPropValues) throws
    IllegalArgumentException {
    // This is the reverse of getArrayProperty. Each string is found in pValueArr and replaced by
    // the map entry at that index. For example, values {"On", "Off"}, map {2, 3} and ["On"] give
    // [2]. pPropValues must not be null.
    Vector<Object> vPropValue = new Vector<Object>(pPropValues.length);
    for (int i = 0; i < pPropValues.length; i++) {
      vPropValue.addElement(pValueMapArr[getArrayIndex(pValueArr,
        pPropValues[i])]);
    }
    // Issue the update command to the system that handles modInsts
    setProperty(pPropName, vPropValue);
  }

  /**
   *  Gets a String array property of a CIM instance. A WS-Management client sends a one-element
   *  array as a lone string, which becomes a one-element array again.
   *  @param pInstance The CIM instance.
   *  @param pPropName The property name.
   *  @return The array, or null when the property is absent or holds another type.
   **/
  protected String[] getStringArrValue(CIMInstance pInstance, String pPropName) {
    Object value = pInstance.getPropertyValue(pPropName);
    if (value instanceof String) {
      return new String[] { (String) value };
    }
    return value instanceof String[] ? (String[]) value : null;
  }

  /**
   *  Returns all key property names of this element.
   *  @return all the key properties
   **/
  public String[] getBaseKeys() {
    // In this class no key names are known, so null is returned.
    return null;
  }

  /**
   *  Return an ObjectPath object that specifies the repository path and unique on this system.
   *  @return a CIMObjectPath object
   **/
  public CIMObjectPath getObjectPath() {
        return mCimInstance.getObjectPath();
  }

  /**
   * Returns the index of the passed in element in the array
   *
   * @param pObjArr  A generic object array
   * @param pObj     The object we want to find the index for
   *
   * @return The index of the object, or -1 if it is not in the array
   */
  public int getArrayIndex(Object[] pObjArr, Object pObj) {
      List<?> arrList = Arrays.asList(pObjArr);
      // Matching uses equals, and the first match wins.
      return arrList.indexOf(pObj);
  }

  /**
   *  Returns a String that represents the version of this object.
   *  @return the version string
   **/
  public String getBaseVersion() {
    // "-1" is returned when no version is known at this level.
    return "-1";
  }

  /**
   * Returns the string representation of this object
   *
   * @return the string form of the underlying CIMInstance
   */
  @Override
  public String toString() {
    return mCimInstance.toString();
  }
}
