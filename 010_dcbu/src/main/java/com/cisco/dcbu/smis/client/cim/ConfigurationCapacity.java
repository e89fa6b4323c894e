/*
 * Wraps a CIM_ConfigurationCapacity instance fetched through a WBEMClient and exposes its
 * properties as typed getters and setters. The constructor picks one of two paths. When the
 * client's toString() contains "WSManClient", typeConversion rebuilds the instance so that the
 * numeric, array and key values carry CIM types. Otherwise the instance is stored as it arrived.
 * Setters reject null and pass a name, a CIM data type and a value to the inherited
 * setPropertyValue. Getters read mCimInstance, the instance the constructor installs, and cast the
 * value to the declared Java type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
  Description : CIM_ConfigurationCapacity 
  Version     : 2.18.0
*/
public class ConfigurationCapacity extends CIMBase implements CIM_ConfigurationCapacity 
{
    /**
     * Fixed class version string that getClassVersion hands back unchanged.
     */
    private static final String mClassVersion = "2.18.0";

    /**
     * Key property names, in the same order as the two key properties that typeConversion writes
     * into the rebuilt object path.
     */
    private static final String mKeys[] = { 
        "Name",
        "ObjectType",
    };

    /**
     * Property-name constants used by the accessors; typeConversion spells the same names as
     * literals, so changing a constant here does not change what conversion reads or writes.
     */
    private static final String CPN_NAME = "Name";
    private static final String CPN_OBJECTTYPE = "ObjectType";
    private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
    private static final String CPN_MINIMUMCAPACITY = "MinimumCapacity";
    private static final String CPN_MAXIMUMCAPACITY = "MaximumCapacity";
    private static final String CPN_INCREMENT = "Increment";
    private static final String CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

 
    //CTOR
    public  ConfigurationCapacity(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    {
        super(pWBEMClient, pCIMInstance);
        // The client is chosen by its text form alone, so a null client throws
        // NullPointerException here, after the super call has already run.
        if (pWBEMClient.toString().contains("WSManClient")) 
        {
          // The WS-Management path installs a derived instance rather than pInstance itself.
          typeConversion(pCIMInstance);
        } 
       else 
       {
          // Any other client keeps the instance as received, with whatever value types the client
          // produced.
          setCIMInstance(pCIMInstance);
       }        
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
     
    /**
     * Name property.
     */
    public void setName(String pName) throws IllegalArgumentException
    {
        // Every setter in this class follows the same rule: a null argument throws
        // IllegalArgumentException before anything is written, so these setters cannot clear a
        // property.
        if (pName == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
        // Getters cast the stored value; a value of another Java type, for example a string left
        // unconverted on the non-WSMan path, throws ClassCastException here.
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * ObjectType property.
     */
    public void setObjectType(UnsignedInteger16 pObjectType) throws IllegalArgumentException
    {
        if (pObjectType == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_OBJECTTYPE, CIMDataType.UINT16_T, pObjectType);
    }

    public UnsignedInteger16 getObjectType()
    {
        // On the WSMan path this value has already been converted to UnsignedInteger16 or set to
        // null, so the cast succeeds there.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OBJECTTYPE);
    }

    /**
     * OtherTypeDescription property.
     */
    public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException
    {
        if (pOtherTypeDescription == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }

    public String getOtherTypeDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
    }

    /**
     * MinimumCapacity property.
     */
    public void setMinimumCapacity(UnsignedInteger64 pMinimumCapacity) throws IllegalArgumentException
    {
        if (pMinimumCapacity == null)
             throw new IllegalArgumentException();

        // Minimum and maximum are separate 64-bit unsigned values, and no setter checks that the
        // minimum is at or below the maximum.
        setPropertyValue(CPN_MINIMUMCAPACITY, CIMDataType.UINT64_T, pMinimumCapacity);
    }

    public UnsignedInteger64 getMinimumCapacity()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINIMUMCAPACITY);
    }

    /**
     * MaximumCapacity property.
     */
    public void setMaximumCapacity(UnsignedInteger64 pMaximumCapacity) throws IllegalArgumentException
    {
        if (pMaximumCapacity == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_MAXIMUMCAPACITY, CIMDataType.UINT64_T, pMaximumCapacity);
    }

    public UnsignedInteger64 getMaximumCapacity()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXIMUMCAPACITY);
    }

    /**
     * Increment property.
     */
    public void setIncrement(UnsignedInteger32 pIncrement) throws IllegalArgumentException
    {
        if (pIncrement == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_INCREMENT, CIMDataType.UINT32_T, pIncrement);
    }

    public UnsignedInteger32 getIncrement()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_INCREMENT);
    }

    /**
     * VendorCompatibilityStrings property.
     */
    public void setVendorCompatibilityStrings(String[] pVendorCompatibilityStrings) throws IllegalArgumentException
    {
        if (pVendorCompatibilityStrings == null)
             throw new IllegalArgumentException();

        // The array is passed with the STRING_ARRAY_T type; the null check covers only the array
        // reference, not its elements.
        setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, pVendorCompatibilityStrings);
    }

    public String[] getVendorCompatibilityStrings()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS);
    }

    /**
     * InstanceID property.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Caption property.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Description property.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * ElementName property.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {

    }  

    /**
     * Replaces ObjectType, MinimumCapacity, MaximumCapacity, Increment and
     * VendorCompatibilityStrings with typed values; every other property keeps the value and type
     * it arrived with. A value that cannot be converted becomes null rather than stopping
     * construction.
     */
    private void typeConversion(CIMInstance pInstance) 
    {
      // Five slots, one per converted property; a slot's value is null when the source property is
      // missing or fails to convert.
      CIMProperty propList[]  = new CIMProperty[5];
      propList[0] = new CIMProperty("ObjectType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ObjectType"));
      propList[1] = new CIMProperty("MinimumCapacity", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "MinimumCapacity"));
      propList[2] = new CIMProperty("MaximumCapacity", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "MaximumCapacity"));
      propList[3] = new CIMProperty("Increment", CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "Increment"));
      propList[4] = new CIMProperty("VendorCompatibilityStrings", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "VendorCompatibilityStrings"));

      // The first derivation puts the typed property values into a new instance; the object path
      // is still the original one at this point.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // Key values are read again from the original pInstance, not from tempInst, so ObjectType is
      // converted twice and a bad value prints its stack trace twice.
      CIMProperty keyProps[] = new CIMProperty[2];
      keyProps[0] = new CIMProperty("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name"));
      keyProps[1] = new CIMProperty("ObjectType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ObjectType"));

      // Scheme, host, port, namespace, class name and XML schema name are copied from the original
      // path; only the key list is replaced with the typed keys.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                                                  op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // The second derivation attaches the rebuilt path, and the result becomes the wrapped
      // instance that all getters read.
      tempInst = tempInst.deriveInstance(derivedOP);
      setCIMInstance(tempInst);
    }

    /**
     * Returns null when the property is absent, or when its value is not a String, because the
     * failed cast is caught and its stack trace printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
      String propertyValue = null; 
      CIMProperty property = pInstance.getProperty(pPropName);
      if (null != property) {
        try{
           propertyValue= (String) property.getValue();
           
        }catch(Throwable th) {
           th.printStackTrace();
        }
      }
      return propertyValue;
    }
     
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
      UnsignedInteger16 propertyValue = null; 
      CIMProperty property = pInstance.getProperty(pPropName);
      if (null != property) {
          // A value that already has the target type is passed through untouched, so a non-WSMan
          // instance converts without parsing.
          if (property.getValue() instanceof UnsignedInteger16) 
              propertyValue = (UnsignedInteger16) property.getValue();
          else {
              try{
                 // A non-String value makes this cast throw, which the catch turns into null.
                 String strValue = (String) property.getValue();
                 // Parses the decimal text; "65535" gives 65535, while "70000" or "-1" falls
                 // outside 0..65535, throws, and leaves the result null.
                 propertyValue = new UnsignedInteger16(strValue);
              }catch(Throwable th) {
                 th.printStackTrace(); 
              }
          }
      }
      return propertyValue;
    }

    /**
     * Same pass-through-or-parse pattern with a range of 0 to 18446744073709551615;
     * "18446744073709551616" is one past the top and yields null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
      UnsignedInteger64 propertyValue = null; 
      CIMProperty property = pInstance.getProperty(pPropName);
      if (null != property) {
          if (property.getValue() instanceof UnsignedInteger64) 
              propertyValue = (UnsignedInteger64) property.getValue();
          else {
              try{
                 String strValue = (String) property.getValue();
                 propertyValue = new UnsignedInteger64(strValue);
              }catch(Throwable th) {
                 th.printStackTrace(); 
              }
          }
      }
      return propertyValue;
    }

    /**
     * Same pattern again for 0 to 4294967295; "4294967295" parses, and "4294967296" yields null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
      UnsignedInteger32 propertyValue = null; 
      CIMProperty property = pInstance.getProperty(pPropName);
      if (null != property) {
          if (property.getValue() instanceof UnsignedInteger32) 
              propertyValue = (UnsignedInteger32) property.getValue();
          else {
              try{
                 String strValue = (String) property.getValue();
                 propertyValue = new UnsignedInteger32(strValue);
              }catch(Throwable th) {
                 th.printStackTrace(); 
              }
          }
      }
      return propertyValue;
    }

  

}
