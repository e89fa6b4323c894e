package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The SnapshotOfExtent association relates a CIM_StorageExtent (Antecedent)
 * to a CIM_Snapshot (Dependent).
 */
public class SnapshotOfExtent extends CIMBase implements CIM_SnapshotOfExtent
{
  // the CIM version of this class
  private static final String mClassVersion = "2.7.0";

  // property names
  private static final String CPN_ANTECEDENT = "Antecedent";
  private static final String CPN_DEPENDENT = "Dependent";
  private static final String CPN_SNAPSHOTTYPE = "SnapshotType";

  // key list for this class
  private static final String[] mKeys = new String[] {CPN_ANTECEDENT, CPN_DEPENDENT};

  /*
   * Constructor
   */
  public SnapshotOfExtent(WBEMClient aWBEMClient, CIMInstance aCimInstance) {
    super(aWBEMClient, aCimInstance);
    // WSMan clients may deliver typed properties as strings, so convert
    // them to their CIM types before storing the instance
    if(aWBEMClient.toString().contains("WSManClient")){
      typeConversion(aCimInstance);
    } else {
      setCIMInstance(aCimInstance);
    }
  }

  /*
   * This operation is used to retrieve the CIM version of a CIMBase type.
   * @return String in format <major>.<minor>.<revision> representing the CIM version.
   */
  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  /*
   * Return the list of key properties for this class.
   */
  @Override
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

  /**    
   * Antecedent [key] (ref CIM_StorageExtent)
   */
  @Override
  public void setAntecedent(CIMObjectPath aAntecedent) throws IllegalArgumentException {
    // Null is refused, so a key reference is never cleared through this setter.
    if(aAntecedent == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), aAntecedent);
  }

  @Override
  public CIMObjectPath getAntecedent() {
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
  }


  /**    
   * Dependent [key] (ref CIM_Snapshot)
   */
  @Override
  public void setDependent(CIMObjectPath aDependent) throws IllegalArgumentException {
    if(aDependent == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Snapshot"), aDependent);
  }

  @Override
  public CIMObjectPath getDependent() {
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
  }

  /**    
   * SnapshotType (uint16)
   */
  @Override
  public void setSnapshotType(UnsignedInteger16 aSnapshotType) throws IllegalArgumentException {
    // Null is refused, so SnapshotType is never cleared through this setter.
    if(aSnapshotType == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SNAPSHOTTYPE, CIMDataType.UINT16_T, aSnapshotType);
  }

  @Override
  public UnsignedInteger16 getSnapshotType() {
    // The cast assumes the stored value is an UnsignedInteger16 or null. That holds after WSMan
    // conversion, or whenever the provider sent a uint16.
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SNAPSHOTTYPE);
  }

  /*
   * Provider initialization hook; nothing to initialize for this class.
   * 
   * @param aProviderHandle Representation of the provider
   */
  public void initialize(ProviderHandle aProviderHandle) throws WBEMException {
  }

  /*
   * Convert string-valued properties to their CIM types and rebuild the
   * instance and its object path with the converted key properties.
   */
  private void typeConversion(CIMInstance aCimInstance){
    // SnapshotType is converted into the instance only. It is not a key, so it is left out of the
    // rebuilt object path.
    CIMProperty<?>[] inst_props = new CIMProperty<?>[] {
        new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(aCimInstance, CPN_ANTECEDENT)),
        new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Snapshot"), getCIMObjectPathValue(aCimInstance, CPN_DEPENDENT)),
        new CIMProperty(CPN_SNAPSHOTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(aCimInstance, CPN_SNAPSHOTTYPE)),
    };

    CIMInstance tempInst = aCimInstance.deriveInstance(inst_props);

    // reset the object path with new properties (as key properties)
    CIMProperty<?>[] key_props = new CIMProperty<?>[] {
        new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(aCimInstance, CPN_ANTECEDENT)),
        new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Snapshot"), getCIMObjectPathValue(aCimInstance, CPN_DEPENDENT))
    };
    
    // Keep every part of the received path except its keys, which are replaced by the converted
    // Antecedent and Dependent references.
    CIMObjectPath op = aCimInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
        op.getPort(), op.getNamespace(), op.getObjectName(), key_props,
        op.getXmlSchemaName());
    // This must follow the property derivation, so the stored instance has both the converted
    // values and the new path.
    tempInst = tempInst.deriveInstance(derivedOP);

    setCIMInstance(tempInst);
  }

  /*
   * Read the property as a CIMObjectPath, parsing it if it was delivered as a String.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance aCimInstance, String aConstPropName){
    // Null is returned when the property is absent, so the derived instance then holds a null
    // reference.
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = aCimInstance.getProperty(aConstPropName);
    if(null != property){
      if(property.getValue() instanceof CIMObjectPath){
        propertyValue = (CIMObjectPath) property.getValue();
      } else {
        try{
          // A value that is neither an object path nor a String fails this cast. That failure or a
          // parse failure is only printed, leaving null.
          String strValue = (String) property.getValue();
          propertyValue = new CIMObjectPath(strValue);
        } catch (Throwable th){
          th.printStackTrace();
        }
      }
    } 

    return propertyValue;
  }
  
  /*
   * Read the property as an UnsignedInteger16, parsing it if it was delivered as a String.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance aCimInstance,
      String aConstPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = aCimInstance.getProperty(aConstPropName);
    if (null != property){
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          // A string that is not a number, or lies outside 0..65535, does not parse. For example,
          // "70000" fails. The Throwable is caught, its trace printed, and null returned.
          propertyValue = new UnsignedInteger16(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
}
