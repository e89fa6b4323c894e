/*
 * Wraps one CIM instance as a typed client object whose getters read and whose setters write named
 * properties on the instance held by the CIMBase parent. The constructor decides how that instance
 * is stored. When the client's toString contains "WSManClient", typeConversion rebuilds it so the
 * numeric and boolean properties, and the InstanceID key in the object path, carry their declared
 * CIM types, using one private converter per type. Otherwise the instance is stored as given. Each
 * setter refuses null, and each getter casts the stored value to the property's declared Java
 * type.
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

public class AHTransform extends CIMBase implements CIM_AHTransform
{
    /**
     * Returned by getClassVersion as a fixed string; it is not read from the instance.
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * InstanceID is the only key property, and typeConversion rebuilds the object path from it
     * alone.
     */
    private static final String[] mKeys = new String[] {
      "InstanceID"
    };
    
    /**
     * These property names are shared by the setters, the getters and typeConversion, so one
     * constant keeps the read, write and conversion paths on the same name.
     */
    private static final String CPN_AHTRANSFORMID = "AHTransformId";
    private static final String CPN_OTHERAHTRANSFORMID = "OtherAHTransformId";
    private static final String CPN_USEREPLAYPREVENTION = "UseReplayPrevention";
    private static final String CPN_REPLAYPREVENTIONWINDOWSIZE = "ReplayPreventionWindowSize";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_MAXLIFETIMESECONDS = "MaxLifetimeSeconds";
    private static final String CPN_MAXLIFETIMEKILOBYTES = "MaxLifetimeKilobytes";
    private static final String CPN_VENDORID = "VendorID";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    
    public AHTransform(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The parent receives the raw instance first; the branch below then replaces it, either
        // with the converted copy or with the same instance again.
        super(pWBEMClient, pCIMInstance);
        // The choice rests only on the client's toString text, so a client whose string lacks
        // "WSManClient" gets no conversion and its properties must already carry CIM types.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            super.setCIMInstance(pCIMInstance);
    }

    public String getClassVersion()
    {
        return (mClassVersion);
    }

    public String[] getKeyPropertyNames()
    {
        // Returns the static array itself, so every instance shares one array.
        return (mKeys);
    }

    /**
     * Each setter throws IllegalArgumentException on null before anything is written, so a
     * property cannot be cleared through these methods; the CIMDataType passed matches the
     * getter's cast, e.g. UINT16_T for UnsignedInteger16.
     */
    public void setAHTransformId(UnsignedInteger16 pAHTransformId) throws IllegalArgumentException {if (pAHTransformId == null) throw new IllegalArgumentException(); setPropertyValue(CPN_AHTRANSFORMID, CIMDataType.UINT16_T, pAHTransformId);}
    /**
     * Each getter casts the stored value directly, so a value held under a different Java type
     * makes the cast throw ClassCastException.
     */
    public UnsignedInteger16 getAHTransformId() {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AHTRANSFORMID));}

    public void setOtherAHTransformId(String pOtherAHTransformId) throws IllegalArgumentException {if (pOtherAHTransformId == null) throw new IllegalArgumentException(); setPropertyValue(CPN_OTHERAHTRANSFORMID, CIMDataType.STRING_T, pOtherAHTransformId);}
    public String getOtherAHTransformId() {return((String)mCimInstance.getPropertyValue(CPN_OTHERAHTRANSFORMID));}

    public void setUseReplayPrevention(Boolean pUseReplayPrevention) throws IllegalArgumentException {if (pUseReplayPrevention == null) throw new IllegalArgumentException(); setPropertyValue(CPN_USEREPLAYPREVENTION, CIMDataType.BOOLEAN_T, pUseReplayPrevention);}
    public Boolean getUseReplayPrevention() {return((Boolean)mCimInstance.getPropertyValue(CPN_USEREPLAYPREVENTION));}

    public void setReplayPreventionWindowSize(UnsignedInteger32 pReplayPreventionWindowSize) throws IllegalArgumentException {if (pReplayPreventionWindowSize == null) throw new IllegalArgumentException(); setPropertyValue(CPN_REPLAYPREVENTIONWINDOWSIZE, CIMDataType.UINT32_T, pReplayPreventionWindowSize);}
    public UnsignedInteger32 getReplayPreventionWindowSize() {return((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_REPLAYPREVENTIONWINDOWSIZE));}

    public void setElementName(String pElementName) throws IllegalArgumentException {if (pElementName == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);}
    public String getElementName() {return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));}

    public void setMaxLifetimeSeconds(UnsignedInteger64 pMaxLifetimeSeconds) throws IllegalArgumentException {if (pMaxLifetimeSeconds == null) throw new IllegalArgumentException(); setPropertyValue(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, pMaxLifetimeSeconds);}
    public UnsignedInteger64 getMaxLifetimeSeconds() {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXLIFETIMESECONDS));}

    public void setMaxLifetimeKilobytes(UnsignedInteger64 pMaxLifetimeKilobytes) throws IllegalArgumentException {if (pMaxLifetimeKilobytes == null) throw new IllegalArgumentException(); setPropertyValue(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMaxLifetimeKilobytes);}
    public UnsignedInteger64 getMaxLifetimeKilobytes() {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXLIFETIMEKILOBYTES));}

    public void setVendorID(String pVendorID) throws IllegalArgumentException {if (pVendorID == null) throw new IllegalArgumentException(); setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);}
    public String getVendorID() {return((String)mCimInstance.getPropertyValue(CPN_VENDORID));}

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {if (pInstanceID == null) throw new IllegalArgumentException(); setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);}
    public String getInstanceID() {return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));}

    public void setCaption(String pCaption) throws IllegalArgumentException {if (pCaption == null) throw new IllegalArgumentException(); setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);}
    public String getCaption() {return((String)mCimInstance.getPropertyValue(CPN_CAPTION));}

    public void setDescription(String pDescription) throws IllegalArgumentException {if (pDescription == null) throw new IllegalArgumentException(); setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);}
    public String getDescription() {return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));}
    
    /**
     * Does nothing; the handle is not read anywhere in this class.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the five non-string properties are converted; the string properties, such as
        // OtherAHTransformId and ElementName, are not listed here.
        CIMProperty[] propList = new CIMProperty[] {
            new CIMProperty(CPN_AHTRANSFORMID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AHTRANSFORMID)),
            new CIMProperty(CPN_USEREPLAYPREVENTION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_USEREPLAYPREVENTION)),
            new CIMProperty(CPN_REPLAYPREVENTIONWINDOWSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_REPLAYPREVENTIONWINDOWSIZE)),
            new CIMProperty(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMESECONDS)),
            new CIMProperty(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMEKILOBYTES))
        };
        
        // deriveInstance returns a new instance built from pInstance and these typed properties,
        // which is why the result is kept in tempInst.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key is rebuilt separately because the object path carries its own key list;
        // InstanceID stays a string and goes through getStringValue, so a non-string value becomes
        // null instead of failing.
        CIMProperty[] keyProps = new CIMProperty[] {
            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the old path is kept except the keys, which are replaced by keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The stored instance carries both the typed properties and the rebuilt path, and it
        // replaces the raw instance the parent received in the constructor.
        super.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the value unchanged when it is already an UnsignedInteger16; otherwise it treats the
     * value as a string and parses it, so "80" becomes 80, while "70000" exceeds 65535 and the
     * parse throws. Any throw, including the cast of a non-string value, is printed and yields
     * null, as does an absent property.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Follows the same pattern as the integer converters, but a string goes through new Boolean,
     * which gives true only for "true" in any letter case. "TRUE" becomes true, while "yes" or "1"
     * becomes false, and a null value stays null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Parses strings into the range 0 to 4294967295, so "4294967296" throws inside the try and the
     * result is null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Works like the other numeric converters but with the 64-bit unsigned range, and serves both
     * lifetime properties; "-1" throws on parsing, is printed, and gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Does no parsing: a String value is returned as it is, and any other type makes the cast
     * throw, which is printed and turned into null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
}
