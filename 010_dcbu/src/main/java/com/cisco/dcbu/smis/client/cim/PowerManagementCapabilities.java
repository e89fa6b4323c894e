/*
 * Wraps one CIM instance of the power management capabilities class and exposes each of its
 * properties through a typed getter and setter pair. The constructor decides how the instance is
 * stored. For a client whose text form contains WSManClient, typeConversion rebuilds the instance
 * so that its array properties hold typed arrays and its path keeps InstanceID as the only key.
 * Any other client's instance is stored as given. Every setter rejects null and writes through
 * setPropertyValue with a CIM data type, and every getter casts the value read from mCimInstance
 * to the Java type that its setter writes.
 */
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

public class PowerManagementCapabilities extends CIMBase implements CIM_PowerManagementCapabilities 
{
  //-------------------------------------------------------------
  // Constants and Constructor & initializer
  //-------------------------------------------------------------

  private static final String mClassVersion = "2.7.0";

  /**
   * This is an ordered list of keys that is specified by the schema
   */
  private static final String[] mKeys = { "InstanceID" };

  /**
   * @precondition  Argument 1 is the WBEM client the instance was obtained from
   * @precondition  Argument 2 is the JCIM instance
   * @postcondition A PowerManagementCapabilities instance has been created and is available for use
   */
  public PowerManagementCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  { 
    // The base constructor runs first with the raw instance, and the branch below then stores
    // either the converted copy or the original.
    super(pWBEMClient, pCIMInstance);
    
    // The client kind is told apart only by its toString text. For a matching client the instance
    // is rebuilt, turning String or String[] values into the UnsignedInteger16[] values that the
    // getters cast to.
    if(pWBEMClient.toString().contains("WSManClient")){
        typeConversion(pCIMInstance);
    }else{
        // Other clients keep the instance exactly as received, with its original object path and
        // keys.
        setCIMInstance(pCIMInstance);
    }
  }

  /** {@inheritDoc} */
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /** {@inheritDoc} */
  public String[] getKeyPropertyNames()
  {
    // The shared static array itself is returned, so every instance hands out the same array
    // object holding InstanceID.
    return mKeys;
  }

  /** {@inheritDoc} */
  public void initialize(ProviderHandle pProviderHandle) throws WBEMException
  {

  }

  //----------------------------------------------------------------
  // Properties
  //----------------------------------------------------------------

  private static final String CPN_POWERCAPABILITIES = "PowerCapabilities";
  /**
   * Each name is used verbatim as the property key by both the getter and the setter of that
   * property, so a pair always addresses the same CIM property. CPN_POWERCAPABILITIES above is
   * used the same way.
   */
  private static final String CPN_OTHERPOWERCAPABILITIESDESCRIPTIONS = "OtherPowerCapabilitiesDescriptions";
  private static final String CPN_POWERSTATESSUPPORTED = "PowerStatesSupported";
  private static final String CPN_POWERCHANGECAPABILITIES = "PowerChangeCapabilities";
  private static final String CPN_OTHERPOWERCHANGECAPABILITIES = "OtherPowerChangeCapabilities";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";

  /** {@inheritDoc} */
  public void setPowerCapabilities(UnsignedInteger16[] pPowerCapabilities) throws IllegalArgumentException
  {
    // The null check runs before any write, so a rejected call leaves the stored value as it was.
    // Every setter below follows this pattern.
    if (pPowerCapabilities == null)
    {
      throw new IllegalArgumentException();
    }

    // UINT16_ARRAY_T matches the UnsignedInteger16[] type that getPowerCapabilities casts the
    // value back to.
    setPropertyValue(CPN_POWERCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerCapabilities);
  }

  /** {@inheritDoc} */
  public UnsignedInteger16[] getPowerCapabilities()
  {
    // The cast throws ClassCastException if the stored value has another type. A null value passes
    // through the cast as null.
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERCAPABILITIES);
  }

  /** {@inheritDoc} */
  public void setOtherPowerCapabilitiesDescriptions(String[] pOtherPowerCapabilitiesDescriptions) throws IllegalArgumentException
  {
    if (pOtherPowerCapabilitiesDescriptions == null)
    {
      throw new IllegalArgumentException();
    }

    // The value is written as a string array, matching the String[] cast in the getter below.
    setPropertyValue(CPN_OTHERPOWERCAPABILITIESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherPowerCapabilitiesDescriptions);
  }

  /** {@inheritDoc} */
  public String[] getOtherPowerCapabilitiesDescriptions()
  {
    return (String[]) mCimInstance.getPropertyValue(CPN_OTHERPOWERCAPABILITIESDESCRIPTIONS);
  }

  /** {@inheritDoc} */
  public void setPowerStatesSupported(UnsignedInteger16[] pPowerStatesSupported) throws IllegalArgumentException
  {
    if (pPowerStatesSupported == null)
    {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_POWERSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pPowerStatesSupported);
  }

  /** {@inheritDoc} */
  public UnsignedInteger16[] getPowerStatesSupported()
  {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERSTATESSUPPORTED);
  }

  /** {@inheritDoc} */
  public void setPowerChangeCapabilities(UnsignedInteger16[] pPowerChangeCapabilities) throws IllegalArgumentException
  {
    if (pPowerChangeCapabilities == null)
    {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_POWERCHANGECAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerChangeCapabilities);
  }

  /** {@inheritDoc} */
  public UnsignedInteger16[] getPowerChangeCapabilities()
  {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERCHANGECAPABILITIES);
  }

  /** {@inheritDoc} */
  public void setOtherPowerChangeCapabilities(String pOtherPowerChangeCapabilities) throws IllegalArgumentException
  {
    if (pOtherPowerChangeCapabilities == null)
    {
      throw new IllegalArgumentException();
    }

    // This property is a single string, so it is written with STRING_T rather than STRING_ARRAY_T.
    setPropertyValue(CPN_OTHERPOWERCHANGECAPABILITIES, CIMDataType.STRING_T, pOtherPowerChangeCapabilities);
  }

  /** {@inheritDoc} */
  public String getOtherPowerChangeCapabilities()
  {
    return (String) mCimInstance.getPropertyValue(CPN_OTHERPOWERCHANGECAPABILITIES);
  }

  /** {@inheritDoc} */
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null)
    {
      throw new IllegalArgumentException();
    }

    // InstanceID is the only entry in mKeys, and the converted object path uses it as its sole
    // key.
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /** {@inheritDoc} */
  public String getInstanceID()
  {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  /** {@inheritDoc} */
  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null)
    {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  /** {@inheritDoc} */
  public String getElementName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /** {@inheritDoc} */
  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null)
    {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  /** {@inheritDoc} */
  public String getCaption()
  {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  /** {@inheritDoc} */
  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null)
    {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  /** {@inheritDoc} */
  public String getDescription()
  {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

    /**
     * Rebuilds the instance so the three uint16 array properties hold UnsignedInteger16[] values
     * and OtherPowerCapabilitiesDescriptions a String[], and so its object path carries InstanceID
     * as the only key. That key list matches mKeys.
     */
    private void typeConversion(CIMInstance pInstance) {
        //copy  pInstance to mCIMInstance and then do the type conversion on that instance.
        CIMProperty<?>[] propList = new CIMProperty[4];
        // Each value is read from the original pInstance, so the conversion works on the values
        // exactly as the client returned them.
        propList[0] = new CIMProperty(CPN_POWERCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERCAPABILITIES));
        propList[1] = new CIMProperty(CPN_POWERSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERSTATESSUPPORTED));
        propList[2] = new CIMProperty(CPN_POWERCHANGECAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERCHANGECAPABILITIES));
        propList[3] = new CIMProperty(CPN_OTHERPOWERCAPABILITIESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERPOWERCAPABILITIESDESCRIPTIONS));
        // The derived copy carries the four converted properties. A property that could not be
        // read or parsed is given a null value here.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The new key list holds only InstanceID, read as a plain string. If that property is
        // missing or is not a String, the key value is null.
        CIMProperty<?>[] keyProps = new CIMProperty[1];
        keyProps[0] = new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
            
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the original path except its keys is carried over, so the rebuilt path
        // keeps the same scheme, host, port, namespace, class name and schema name.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

        
        // The path is applied to tempInst rather than pInstance, so the result keeps both the
        // converted properties and the new key list. It becomes the instance that every getter and
        // setter then uses.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            // A value that already has the target type is passed through as it is.
            if(property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[])property.getValue();
            }else{
                try {
                    // For example, {"1","3"} becomes [1, 3]. If an element fails to parse (say
                    // "70000", above the uint16 limit of 65535), null is returned.
                    if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null){
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }                        
                    }else{
                        // Any other value type is cast to String. A non-String value makes this
                        // cast throw, and the catch below turns that into null. A single string
                        // such as "5" becomes the one-element array [5].
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                        
                    }
                } catch (Throwable th) {
                    // Cast and parse failures are only printed, never rethrown, so construction
                    // carries on with a null value for this property.
                    th.printStackTrace();
                    propertyValue = null;
                }                    
            }
        }
        // A property that is missing from pInstance also yields null.
        return propertyValue;
    }
    private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            try {
                    // A non-String value makes this cast throw. The catch prints the trace and
                    // leaves the result null, which then becomes the InstanceID key value.
                    propertyValue = (String)property.getValue();
                
            }catch (Throwable th) {
                th.printStackTrace();
        
            }            
        }
        return propertyValue;
    }
}
