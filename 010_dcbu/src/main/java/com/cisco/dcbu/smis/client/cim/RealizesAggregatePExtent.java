/*
 * Wraps one CIM association instance that links a CIM_PhysicalMedia reference (Antecedent) to a
 * CIM_AggregatePExtent reference (Dependent) and carries an unsigned 64-bit StartingAddress. The
 * constructor picks which instance is stored. If the client's string form contains WSManClient,
 * typeConversion rebuilds the instance and its object path with typed references and a uint64
 * value. Otherwise the given instance is stored as received. Getters read from mCimInstance in
 * CIMBase, and setters reject null before handing the name, CIM type and value to
 * setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * 
 * This class implements the "RealizesAggregatePExtent" CIM class.
 */
public class RealizesAggregatePExtent extends CIMBase implements CIM_RealizesAggregatePExtent {

  // Static
  private static final String mClassVersion = "2.7.0";
  /**
   * Key names, listed in the same order as the key properties that typeConversion puts into the
   * rebuilt object path.
   */
  private static final String[] mKeys = { "Antecedent", "Dependent" };

  /**
   * Property names shared by the setters, getters and typeConversion, so each name is written only
   * once.
   */
  private static final String CPN_ANTECEDENT = "Antecedent";
  private static final String CPN_DEPENDENT = "Dependent";
  private static final String CPN_STARTINGADDRESS = "StartingAddress";
  

  /**
   * Constructor.
   * 
   * @param pWBEMClient <code>WBEMClient</code>.
   * @param pCIMInstance <code>CIMInstance</code> representing a RealizesAggregatePExtent.
   */
  public RealizesAggregatePExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);

    // The branch depends only on the client's toString text. A client whose text lacks WSManClient
    // keeps the instance exactly as received, and no string values are parsed.
    if(pWBEMClient.toString().contains("WSManClient")) {
        typeConversion(pCIMInstance);
    }
    else {
        setCIMInstance(pCIMInstance);
    }
  }
  
  
  public String getClassVersion() {
    return mClassVersion;
  }
  
  
  public String[] getKeyPropertyNames() {
    return mKeys;
  }
  
  /**
   * Null is refused before anything is stored. The value is tagged as a reference to
   * CIM_PhysicalMedia, the same type typeConversion assigns.
   */
  public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
    if (null == pAntecedent) {
      throw new IllegalArgumentException();
    } else {
      setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalMedia"), pAntecedent);
    }
  }

  
  public CIMObjectPath getAntecedent() {
    // If the property is absent, getPropertyValue gives null, so this returns null.
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
  }

  
  public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
    if (null == pDependent) {
      throw new IllegalArgumentException();
    } else {
      setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_AggregatePExtent"), pDependent);
    }
  }

  
  public CIMObjectPath getDependent() {
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
  }

  /**
   * Null is refused. The value is stored with the uint64 CIM type, which matches the type
   * typeConversion gives StartingAddress.
   */
  public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException {
    if (null == pStartingAddress) {
      throw new IllegalArgumentException();
    } else {
      setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
    }
  }

  
  public UnsignedInteger64 getStartingAddress() {
  	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
  }

  
  /**
   * The body is empty, so the handle is ignored and nothing is thrown.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }
  /**
   * Builds the typed copy in steps. First it derives an instance whose three properties carry
   * declared types. Then it builds a new object path with typed keys. Finally it stores the
   * instance derived with that path. Each reference is parsed twice, once for the property list
   * and once for the key list.
   */
  private void typeConversion(CIMInstance pInstance) {

    //recreate the CIMInstance with the correct types.
    CIMProperty<?>[] propList = {
        new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalMedia"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_AggregatePExtent"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS))
    };
    // deriveInstance returns a new instance, so pInstance itself is not changed.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    //recreate the object path with the correct types.
    CIMProperty<?>[] keyProps = {
        new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalMedia"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_AggregatePExtent"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
    };
    CIMObjectPath op = pInstance.getObjectPath();
    // Only the key properties are replaced. Scheme, host, port, namespace, class name and schema
    // name are copied from the original path.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
            op.getXmlSchemaName());

    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * If the value is already a CIMObjectPath, it is returned directly. Any other value is cast to
   * String and parsed. A missing property, a non-String value or a string the parser rejects all
   * lead to null, with the failure printed rather than thrown.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      Object obj = property.getValue();
      if(obj instanceof CIMObjectPath) {
          propertyValue = (CIMObjectPath)property.getValue();
      }
      else {
          try {
              String strValue = (String) property.getValue();
              propertyValue = new CIMObjectPath(strValue);
          }
          catch(Throwable th) {
              th.printStackTrace();
          }

      }

    }

    return propertyValue;
  }
  
  /**
   * Works like getCIMObjectPathValue for uint64 values. For example, the string "4096" becomes
   * UnsignedInteger64 4096. A string such as "-1" or "abc" is rejected by the constructor, and the
   * result is null.
   */
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
          Object obj = property.getValue();
          if(obj instanceof UnsignedInteger64) {
              propertyValue = (UnsignedInteger64)property.getValue();
          }
          else {
              try {
                  String strValue = (String) property.getValue();
                  propertyValue = new UnsignedInteger64(strValue);
              }
              catch(Throwable th) {
                  th.printStackTrace();
              }
          }
      }

      return propertyValue;
    }
  
}
