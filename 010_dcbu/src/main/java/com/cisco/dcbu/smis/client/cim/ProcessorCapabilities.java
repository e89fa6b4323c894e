/*
 * Wraps one CIM processor-capabilities instance and exposes typed getters and setters over the
 * mCimInstance field inherited from CIMBase. The constructor chooses how the instance is stored.
 * For a WS-Man client, typeConversion rebuilds it with typed values and a rebuilt object path,
 * using the private helpers to parse text into UnsignedInteger16, Boolean and arrays. For any
 * other client, the instance is stored as given. Each setter rejects null before writing. Each
 * getter reads straight from the stored instance and casts to the declared Java type.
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

public class ProcessorCapabilities extends CIMBase implements CIM_ProcessorCapabilities
{
    /**
     * Returned as is by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.19.0";

    /**
     * The single key matches CPN_INSTANCEID, the only key that typeConversion puts into the
     * rebuilt object path. getKeyPropertyNames hands out this same static array, not a copy.
     */
    private static final String[] mKeys = new String[]
    {
        "InstanceID"
    };

    /**
     * These names are shared by the accessors and typeConversion. Both therefore read and write
     * the same property, and each must match the CIM property name exactly.
     */
    private static final String CPN_NUMBEROFPROCESSORCORES = "NumberOfProcessorCores";
    private static final String CPN_NUMBEROFHARDWARETHREADS = "NumberOfHardwareThreads";
    private static final String CPN_ELEMENTNAMEEDITSUPPORTED = "ElementNameEditSupported";
    private static final String CPN_MAXELEMENTNAMELEN = "MaxElementNameLen";
    private static final String CPN_REQUESTEDSTATESSUPPORTED = "RequestedStatesSupported";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    
    /**
     * ProcessorCapabilities constructor
     * 
     * @param pWBEMClient WBEMClient to use
     * @param pCIMInstance Pre-built instance
     */
    public ProcessorCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The superclass gets the raw instance first, and the branch below decides what ends up
        // stored. WS-Man is detected only by the text of the client's toString, so a client whose
        // text lacks "WSManClient" keeps the instance unconverted. A null client throws
        // NullPointerException at the toString call.
        super(pWBEMClient, pCIMInstance);
        if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Get key properties.  Key properties are fields which should
     * never be null and must uniquely identify an instance.
     *
     * @return Key property names
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Set NumberOfProcessorCores
     * 
     * @param pNumberOfProcessorCores number of processor cores
     */
    @Override
    public void setNumberOfProcessorCores(UnsignedInteger16 pNumberOfProcessorCores) throws IllegalArgumentException
    {
        // The null check runs before anything is written, so a rejected call leaves the stored
        // instance unchanged; the exception carries no message.
        if (pNumberOfProcessorCores == null)
        {
            throw new IllegalArgumentException();
        }
        
        // The CIM type passed here must agree with the Java class of the value: UINT16_T goes with
        // UnsignedInteger16, as BOOLEAN_T goes with Boolean and STRING_T with String in the other
        // setters.
        setPropertyValue(CPN_NUMBEROFPROCESSORCORES, CIMDataType.UINT16_T, pNumberOfProcessorCores);
    }

    /**
     * Get NumberOfProcessorCores
     * 
     * @return NumberOfProcessorCores
     */
    @Override
    public UnsignedInteger16 getNumberOfProcessorCores()
    {
        // The cast relies on the stored value being an UnsignedInteger16, which typeConversion
        // arranges for WS-Man instances by parsing text values.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NUMBEROFPROCESSORCORES);
    }

    /**
     * Set NumberOfHardwareThreads
     * 
     * @param pNumberOfHardwareThreads number of hardware threads
     */
    @Override
    public void setNumberOfHardwareThreads(UnsignedInteger16 pNumberOfHardwareThreads) throws IllegalArgumentException
    {
        if (pNumberOfHardwareThreads == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_NUMBEROFHARDWARETHREADS, CIMDataType.UINT16_T, pNumberOfHardwareThreads);
    }

    /**
     * Get NumberOfHardwareThreads
     * 
     * @return NumberOfHardwareThreads
     */
    @Override
    public UnsignedInteger16 getNumberOfHardwareThreads()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NUMBEROFHARDWARETHREADS);
    }

    /**
     * Set whether the ElementName property can be written.
     * 
     * @param pElementNameEditSupported true if ElementName is writable
     */
    @Override
    public void setElementNameEditSupported(Boolean pElementNameEditSupported) throws IllegalArgumentException
    {
        if (pElementNameEditSupported == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, pElementNameEditSupported);
    }

    /**
     * Get ElementNameEditSupported
     * 
     * @return ElementNameEditSupported
     */
    @Override
    public Boolean getElementNameEditSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED);
    }

    /**
     * Set the maximum length allowed for a user-supplied element name.
     * 
     * @param pMaxElementNameLen maximum element name length
     */
    @Override
    public void setMaxElementNameLen(UnsignedInteger16 pMaxElementNameLen) throws IllegalArgumentException
    {
        if (pMaxElementNameLen == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, pMaxElementNameLen);
    }

    /**
     * Get MaxElementNameLen
     * 
     * @return MaxElementNameLen
     */
    @Override
    public UnsignedInteger16 getMaxElementNameLen()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXELEMENTNAMELEN);
    }

    /**
     * Set the states that can be requested for the managed element.
     * 
     * @param pRequestedStatesSupported supported requested states
     */
    @Override
    public void setRequestedStatesSupported(UnsignedInteger16[] pRequestedStatesSupported) throws IllegalArgumentException
    {
        if (pRequestedStatesSupported == null)
        {
            throw new IllegalArgumentException();
        }
        
        // Only null is rejected, so an empty array passes and is stored as the array type
        // UINT16_ARRAY_T.
        setPropertyValue(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pRequestedStatesSupported);
    }

    /**
     * Get RequestedStatesSupported
     * 
     * @return RequestedStatesSupported
     */
    @Override
    public UnsignedInteger16[] getRequestedStatesSupported()
    {
        // The cast is to an array type, matching what the setter and getUnsignedInteger16ArrValue
        // store.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATESSUPPORTED);
    }

    /**
     * Set InstanceID, the key property of this instance.
     * 
     * @param pInstanceID instance identifier
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        
        // InstanceID is the one key property listed in mKeys.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get InstanceID
     * 
     * @return InstanceID
     */
    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the user-friendly name for this instance.
     * 
     * @param pElementName element name
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get ElementName
     * 
     * @return ElementName
     */
    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Set the short textual description of the object.
     * 
     * @param pCaption caption
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get Caption
     * 
     * @return Caption
     */
    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the textual description of the object.
     * 
     * @param pDescription description
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get Description
     * 
     * @return Description
     */
    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void initialize(ProviderHandle handle) throws WBEMException
    {
        
    }

    // Rebuilds the instance with typed values, since WS-Man clients may deliver them as strings
    private void typeConversion(CIMInstance pInstance)
    {
        // Only these five non-key properties are converted. InstanceID is handled separately as
        // the path key, and ElementName, Caption and Description are not converted here. A helper
        // that finds the property missing or unparsable yields null, so that property is rebuilt
        // with its declared type and a null value.
        CIMProperty<?> [] propList = {
        new CIMProperty<UnsignedInteger16>(CPN_NUMBEROFPROCESSORCORES, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NUMBEROFPROCESSORCORES)),
        new CIMProperty<UnsignedInteger16>(CPN_NUMBEROFHARDWARETHREADS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NUMBEROFHARDWARETHREADS)),
        new CIMProperty<Boolean>(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ELEMENTNAMEEDITSUPPORTED)),
        new CIMProperty<UnsignedInteger16>(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MAXELEMENTNAMELEN)),
        new CIMProperty<UnsignedInteger16[]>(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_REQUESTEDSTATESSUPPORTED))
        };
        
        // deriveInstance returns a new instance carrying these typed properties; pInstance itself
        // is not the object stored.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // InstanceID is read as a String and becomes the only key of the rebuilt path, in place of
        // whatever keys the original path held.
        CIMProperty<?> [] keyProps = { new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
        // A null object path here throws NullPointerException on the next call.
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
        // the original path; only the key list differs.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                (CIMProperty<Object>[])keyProps,
                op.getXmlSchemaName());

        // Deriving with the new path attaches it to the already-typed instance, and only this
        // final result becomes mCimInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent; a value that is already typed is passed through
     * without parsing.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    // A value of any other type fails this cast with ClassCastException, which the
                    // catch turns into a null result.
                    String strValue = (String) property.getValue();
                    // Parses decimal text, e.g. "8" gives 8. Text that is not a number, or a
                    // number outside 0 to 65535 such as "70000", throws; the catch prints it and
                    // null is returned.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Follows the same pattern as getUnsignedInteger16Value: an absent property gives null, and a
     * Boolean value passes through.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue= (Boolean) property.getValue();
            }
            else
            {
                try
                {
                    // A value that is neither Boolean nor String fails this cast, and the result
                    // stays null.
                    String strValue = (String) property.getValue();
                    // Any text other than "true" (ignoring case) becomes FALSE, not null, and a
                    // present property whose value is null gives null. For example, "yes" and "1"
                    // both give FALSE.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes. An UnsignedInteger16 array passes through. A String array is parsed
     * element by element, e.g. {"2","3"} gives [2, 3]. A single String becomes a one-element
     * array, e.g. "3" gives [3].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    // This test decides between element-wise parsing and treating the value as one
                    // scalar string.
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if(strValueArr != null)
                        {
                            // A parse failure partway makes the whole result null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // Any value that is neither array type lands here, and a non-String one
                        // fails the cast and falls to the catch.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Used only for InstanceID. A non-String value, such as a number, fails the cast and gives
     * null, and typeConversion then builds the path key with a null value.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try
            {
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
}
