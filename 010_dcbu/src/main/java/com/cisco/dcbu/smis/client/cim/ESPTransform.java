/*
 * Wraps one CIM instance describing an ESP transform: integrity and cipher transform codes with
 * their free-text alternatives, cipher key length and rounds, replay prevention settings, lifetime
 * limits and descriptive strings, keyed by InstanceID. The constructor stores either the given
 * instance or, when the client's toString contains "WSManClient", a copy rebuilt by
 * typeConversion. That copy gets typed numeric and boolean values from the per-type helpers and an
 * object path whose only key is InstanceID. Every setter rejects null, then passes the name, its
 * CIM type and the value to the inherited setPropertyValue. Every getter casts the held instance's
 * value for that name to the matching Java type.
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
 * The Class ESPTransform.
 */
public class ESPTransform extends CIMBase implements CIM_ESPTransform
{
    /** Class version */
    private static final String mClassVersion = "2.8.0";

    /**
     * The single key property. typeConversion builds the object path from this one name.
     */
    private static final String[] mKeys = {"InstanceID"};
    
    /**
     * Property names used by the setters and getters. typeConversion lists only the numeric,
     * boolean and key ones among them.
     */
    private static final String CPN_INTEGRITYTRANSFORMID = "IntegrityTransformId";
    private static final String CPN_OTHERINTEGRITYTRANSFORMID = "OtherIntegrityTransformId";
    private static final String CPN_CIPHERTRANSFORMID = "CipherTransformId";
    private static final String CPN_OTHERCIPHERTRANSFORMID = "OtherCipherTransformId";
    private static final String CPN_CIPHERKEYLENGTH = "CipherKeyLength";
    private static final String CPN_CIPHERKEYROUNDS = "CipherKeyRounds";
    private static final String CPN_USEREPLAYPREVENTION = "UseReplayPrevention";
    private static final String CPN_REPLAYPREVENTIONWINDOWSIZE = "ReplayPreventionWindowSize";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_MAXLIFETIMESECONDS = "MaxLifetimeSeconds";
    private static final String CPN_MAXLIFETIMEKILOBYTES = "MaxLifetimeKilobytes";
    private static final String CPN_VENDORID = "VendorID";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#CIMBase(javax.wbem.client.WBEMClient, javax.cim.CIMInstance)
     */
    public ESPTransform(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base constructor sees the raw instance first. The branch below then decides which
        // instance is actually stored.
        super(pWBEMClient, pCIMInstance);
        // Detection relies only on the client's string form; a null client throws
        // NullPointerException here.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     **/
    @Override
    public String getClassVersion()
    {
        // Returns the same fixed version string for every instance.
        return mClassVersion;
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // Returns the same static one-element array on every call, not a copy.
        return mKeys;
    }
    
    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setIntegrityTransformId(javax.cim.UnsignedInteger16)
     **/
    @Override
    public void setIntegrityTransformId(UnsignedInteger16 pIntegrityTransformId) throws IllegalArgumentException
    {
        if (pIntegrityTransformId == null)
        {
            // Like every setter here, null raises IllegalArgumentException without a message and
            // nothing is written.
            throw new IllegalArgumentException();
        }
    
        // Stored as uint16; the argument type already limits the value to 0 through 65535.
        setPropertyValue(CPN_INTEGRITYTRANSFORMID, CIMDataType.UINT16_T, pIntegrityTransformId);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getIntegrityTransformId()
     **/
    @Override
    public UnsignedInteger16 getIntegrityTransformId()
    {
        // The cast expects an UnsignedInteger16. A stored value of another Java type would throw
        // ClassCastException.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_INTEGRITYTRANSFORMID);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setOtherIntegrityTransformId(java.lang.String)
     **/
    @Override
    public void setOtherIntegrityTransformId(String pOtherIntegrityTransformId) throws IllegalArgumentException
    {
        if (pOtherIntegrityTransformId == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Stored as a CIM string. Only null is rejected: an empty string is passed on, and its
        // length is not checked.
        setPropertyValue(CPN_OTHERINTEGRITYTRANSFORMID, CIMDataType.STRING_T, pOtherIntegrityTransformId);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getOtherIntegrityTransformId()
     **/
    @Override
    public String getOtherIntegrityTransformId()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERINTEGRITYTRANSFORMID);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setCipherTransformId(javax.cim.UnsignedInteger16)
     **/
    @Override
    public void setCipherTransformId(UnsignedInteger16 pCipherTransformId) throws IllegalArgumentException
    {
        if (pCipherTransformId == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Same uint16 handling as the integrity transform code; which code is passed is not
        // checked.
        setPropertyValue(CPN_CIPHERTRANSFORMID, CIMDataType.UINT16_T, pCipherTransformId);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getCipherTransformId()
     **/
    @Override
    public UnsignedInteger16 getCipherTransformId()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CIPHERTRANSFORMID);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setOtherCipherTransformId(java.lang.String)
     **/
    @Override
    public void setOtherCipherTransformId(String pOtherCipherTransformId) throws IllegalArgumentException
    {
        if (pOtherCipherTransformId == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Free-text companion to the cipher code. It is set independently; this method does not
        // check whether the cipher code calls for it.
        setPropertyValue(CPN_OTHERCIPHERTRANSFORMID, CIMDataType.STRING_T, pOtherCipherTransformId);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getOtherCipherTransformId()
     **/
    @Override
    public String getOtherCipherTransformId()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERCIPHERTRANSFORMID);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setCipherKeyLength(javax.cim.UnsignedInteger16)
     **/
    @Override
    public void setCipherKeyLength(UnsignedInteger16 pCipherKeyLength) throws IllegalArgumentException
    {
        if (pCipherKeyLength == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Key length as uint16, so any value from 0 to 65535 is accepted here.
        setPropertyValue(CPN_CIPHERKEYLENGTH, CIMDataType.UINT16_T, pCipherKeyLength);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getCipherKeyLength()
     **/
    @Override
    public UnsignedInteger16 getCipherKeyLength()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CIPHERKEYLENGTH);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setCipherKeyRounds(javax.cim.UnsignedInteger16)
     **/
    @Override
    public void setCipherKeyRounds(UnsignedInteger16 pCipherKeyRounds) throws IllegalArgumentException
    {
        if (pCipherKeyRounds == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Rounds as uint16, with the same 0 to 65535 limit and no further check.
        setPropertyValue(CPN_CIPHERKEYROUNDS, CIMDataType.UINT16_T, pCipherKeyRounds);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getCipherKeyRounds()
     **/
    @Override
    public UnsignedInteger16 getCipherKeyRounds()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CIPHERKEYROUNDS);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setUseReplayPrevention(java.lang.Boolean)
     **/
    @Override
    public void setUseReplayPrevention(Boolean pUseReplayPrevention) throws IllegalArgumentException
    {
        if (pUseReplayPrevention == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Boxed Boolean, so null is the only value refused.
        setPropertyValue(CPN_USEREPLAYPREVENTION, CIMDataType.BOOLEAN_T, pUseReplayPrevention);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getUseReplayPrevention()
     **/
    @Override
    public Boolean getUseReplayPrevention()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_USEREPLAYPREVENTION);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setReplayPreventionWindowSize(javax.cim.UnsignedInteger32)
     **/
    @Override
    public void setReplayPreventionWindowSize(UnsignedInteger32 pReplayPreventionWindowSize) throws IllegalArgumentException
    {
        if (pReplayPreventionWindowSize == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Stored as uint32, so the window size may run from 0 to 4294967295.
        setPropertyValue(CPN_REPLAYPREVENTIONWINDOWSIZE, CIMDataType.UINT32_T, pReplayPreventionWindowSize);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getReplayPreventionWindowSize()
     **/
    @Override
    public UnsignedInteger32 getReplayPreventionWindowSize()
    {
        // The cast expects an UnsignedInteger32. After WS-Man conversion, text that failed to
        // parse appears as null.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_REPLAYPREVENTIONWINDOWSIZE);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setElementName(java.lang.String)
     **/
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Plain string with no check other than null.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getElementName()
     **/
    @Override
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setMaxLifetimeSeconds(javax.cim.UnsignedInteger64)
     **/
    @Override
    public void setMaxLifetimeSeconds(UnsignedInteger64 pMaxLifetimeSeconds) throws IllegalArgumentException
    {
        if (pMaxLifetimeSeconds == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Stored as uint64, allowing 0 to 18446744073709551615 seconds.
        setPropertyValue(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, pMaxLifetimeSeconds);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getMaxLifetimeSeconds()
     **/
    @Override
    public UnsignedInteger64 getMaxLifetimeSeconds()
    {
        // The cast expects an UnsignedInteger64, the type typeConversion gives this property.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXLIFETIMESECONDS);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setMaxLifetimeKilobytes(javax.cim.UnsignedInteger64)
     **/
    @Override
    public void setMaxLifetimeKilobytes(UnsignedInteger64 pMaxLifetimeKilobytes) throws IllegalArgumentException
    {
        if (pMaxLifetimeKilobytes == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Same uint64 type and range as the seconds limit, counted in kilobytes.
        setPropertyValue(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMaxLifetimeKilobytes);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getMaxLifetimeKilobytes()
     **/
    @Override
    public UnsignedInteger64 getMaxLifetimeKilobytes()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXLIFETIMEKILOBYTES);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setVendorID(java.lang.String)
     **/
    @Override
    public void setVendorID(String pVendorID) throws IllegalArgumentException
    {
        if (pVendorID == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Plain string; only null is refused.
        setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getVendorID()
     **/
    @Override
    public String getVendorID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setInstanceID(java.lang.String)
     **/
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
    
        // InstanceID is the only name in mKeys, so this value is the key property of the instance.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getInstanceID()
     **/
    @Override
    public String getInstanceID()
    {
        // Returns whatever string the held instance carries for the key.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setCaption(java.lang.String)
     **/
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Plain string; only null is refused.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getCaption()
     **/
    @Override
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#setDescription(java.lang.String)
     **/
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Plain string; only null is refused.
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_ESPTransform#getDescription()
     **/
    @Override
    public String getDescription()
    {
        // Cast to String; a value of another Java type would throw ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    /**
     * Provider initialization; nothing to do.
     * @param pHandle Provider handle
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {}
    
    /**
     * Perform type conversions to support WS-Man clients
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        //Recreate the CIMInstance entirely since we can't modify the properties
        CIMProperty<?>[] propList =
            {
                new CIMProperty<UnsignedInteger16>(CPN_INTEGRITYTRANSFORMID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INTEGRITYTRANSFORMID)), 
                new CIMProperty<UnsignedInteger16>(CPN_CIPHERTRANSFORMID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CIPHERTRANSFORMID)), 
                new CIMProperty<UnsignedInteger16>(CPN_CIPHERKEYLENGTH, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CIPHERKEYLENGTH)), 
                new CIMProperty<UnsignedInteger16>(CPN_CIPHERKEYROUNDS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CIPHERKEYROUNDS)), 
                new CIMProperty<Boolean>(CPN_USEREPLAYPREVENTION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_USEREPLAYPREVENTION)), 
                new CIMProperty<UnsignedInteger32>(CPN_REPLAYPREVENTIONWINDOWSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_REPLAYPREVENTIONWINDOWSIZE)), 
                new CIMProperty<UnsignedInteger64>(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMESECONDS)), 
                new CIMProperty<UnsignedInteger64>(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMEKILOBYTES))
            };

        // Derives a new instance from pInstance with the eight typed properties listed above; the
        // original path is still attached here.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key is read from pInstance through getStringValue. A non-String InstanceID therefore
        // yields a null key value rather than an exception.
        CIMProperty<?>[] keyProps =
            {
                new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
            };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the original
        // path and swaps in the one-key list.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // A second derivation attaches the rebuilt path, and only this final instance is stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Return UnsignedInteger16 for specified property.
     * @param pInstance CIM Instance
     * @param pPropName Property name
     * @return Value
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        // A missing property skips both branches and gives null.
        if (null!= property)
        {
            // Already-typed values pass straight through; anything else goes through the string
            // parse below.
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
        
            }
            else
            {
                try {
                    // A value of another non-String type makes this cast throw ClassCastException.
                    // The catch prints it and returns null.
                    String strValue = (String)property.getValue();
                    // For example "300" parses to 300, while "70000" or "-1" throw
                    // NumberFormatException. That is caught, so the property ends up null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return Boolean for specified property.
     * @param pInstance CIM Instance
     * @param pPropName Property name
     * @return Value
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        // A missing property gives null, not FALSE.
        if (null!= property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                // The cast is the only step here that can throw: a non-String, non-Boolean value
                // raises ClassCastException and the result stays null.
                try {
                    String strValue = (String)property.getValue();
                    // Boolean parsing never throws. Only "true" in any letter case gives TRUE, so
                    // "yes" or "1" give FALSE rather than null; a null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return UnsignedInteger32 for specified property.
     * @param pInstance CIM Instance
     * @param pPropName Property name
     * @return Value
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        // A missing property skips both branches and gives null.
        if (null!= property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue();
        
            }
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // For example "4294967295" is the largest value that parses. "4294967296"
                    // throws NumberFormatException, which the catch below turns into null.
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return UnsignedInteger64 for specified property.
     * @param pInstance CIM Instance
     * @param pPropName Property name
     * @return Value
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null!= property)
        {
            // Already-typed values pass through unchanged; anything else is parsed as text.
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
        
            }
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // For example "18446744073709551615" is the largest value that parses.
                    // Anything above it, a negative number or non-digits throws
                    // NumberFormatException, and the catch turns that into null.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return String for specified property.
     * @param pInstance CIM Instance
     * @param pPropName Property name
     * @return Value
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null!= property)
        {
            // No parsing is done here. The value is only cast, so a non-String value throws
            // ClassCastException, is printed, and the result stays null.
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        // Null comes back both for a missing property and for a value that failed the cast.
        return propertyValue;
    }
}
