package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The SlotInSlot association relates a CIM_Slot (Antecedent)
 * to another CIM_Slot (Dependent).
 */
public class SlotInSlot extends CIMBase implements CIM_SlotInSlot
{
  // the CIM version of this class
  private static final String mClassVersion = "2.6.0";

  // property names
  private static final String CPN_ANTECEDENT = "Antecedent";
  private static final String CPN_DEPENDENT = "Dependent";

  // key list for this class
  private static final String[] mKeys = new String[] {CPN_ANTECEDENT, CPN_DEPENDENT};

  /*
   * Constructor
   */
  public SlotInSlot(WBEMClient aWBEMClient, CIMInstance aCimInstance) {
    super(aWBEMClient, aCimInstance);
    // WSMan clients may deliver reference properties as strings, so convert
    // them to CIMObjectPaths before storing the instance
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
   * Antecedent [key] (ref CIM_Slot)
   */
  @Override
  public void setAntecedent(CIMObjectPath aAntecedent) throws IllegalArgumentException {
    // Null is refused, so a key reference is never cleared through this setter.
    if(aAntecedent == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Slot"), aAntecedent);
  }

  @Override
  public CIMObjectPath getAntecedent() {
    // The cast assumes the stored value is a CIMObjectPath or null. Conversion guarantees that
    // only for WSMan clients.
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
  }


  /**    
   * Dependent [key] (ref CIM_Slot)
   */
  @Override
  public void setDependent(CIMObjectPath aDependent) throws IllegalArgumentException {
    if(aDependent == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Slot"), aDependent);
  }

  @Override
  public CIMObjectPath getDependent() {
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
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
    // Both references are parsed again for the key list, so the instance and its path hold
    // separately parsed objects.
    CIMProperty<?>[] inst_props = new CIMProperty<?>[] {
        new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Slot"), getCIMObjectPathValue(aCimInstance, CPN_ANTECEDENT)),
        new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Slot"), getCIMObjectPathValue(aCimInstance, CPN_DEPENDENT))
    };

    CIMInstance tempInst = aCimInstance.deriveInstance(inst_props);

    // reset the object path with new properties (as key properties)
    CIMProperty<?>[] key_props = new CIMProperty<?>[] {
        new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Slot"), getCIMObjectPathValue(aCimInstance, CPN_ANTECEDENT)),
        new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Slot"), getCIMObjectPathValue(aCimInstance, CPN_DEPENDENT))
    };
    
    // Keep the scheme, host, port, namespace, class name and XML schema name of the received path,
    // and replace only its keys with the converted references.
    CIMObjectPath op = aCimInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
        op.getPort(), op.getNamespace(), op.getObjectName(), key_props,
        op.getXmlSchemaName());
    // This runs after the property derivation, so the stored instance carries both the converted
    // properties and the rebuilt path.
    tempInst = tempInst.deriveInstance(derivedOP);

    setCIMInstance(tempInst);
  }

  /*
   * Read the property as a CIMObjectPath, parsing it if it was delivered as a String.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance aCimInstance, String aConstPropName){
    // Returns null when the property is absent or cannot be read as an object path. The caller
    // then stores a null reference.
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = aCimInstance.getProperty(aConstPropName);
    if(null != property){
      if(property.getValue() instanceof CIMObjectPath){
        propertyValue = (CIMObjectPath) property.getValue();
      } else {
        // Any value that is not a CIMObjectPath is treated as a String. Another type fails the
        // cast. That failure or a parse failure is only printed, and the result stays null.
        try{
          String strValue = (String) property.getValue();
          propertyValue = new CIMObjectPath(strValue);
        } catch (Throwable th){
          th.printStackTrace();
        }
      }
    } 

    return propertyValue;
  }

}
