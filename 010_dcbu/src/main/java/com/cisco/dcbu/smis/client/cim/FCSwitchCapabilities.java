/*
 * Wraps a CIM instance that describes Fibre Channel switch capabilities, and gives one typed
 * getter and one typed setter per property over the instance held by CIMBase. The constructor
 * chooses one of two paths. When the client's string form contains "WSManClient", typeConversion
 * builds a new instance in which text values become Boolean, UnsignedInteger8, UnsignedInteger16
 * or UnsignedInteger16 arrays, and the object path key becomes a String InstanceID; any other
 * client's instance is stored unchanged. Each private converter reads one property, passes through
 * a value that already has the target type, parses text otherwise, and falls back to null after
 * printing any failure. Setters refuse null and pass the same CIM type the converters produce, so
 * values set here match the types the getters cast to.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class wraps the CIMInstance for a SMI-S CIM_FCSwitchCapabilities object.  This class supplies an initializer,
 * type conversion and accessor methods for all the properties available to the CIM_FCSwitchCapabilities object.
 * </p>
 * @ver CIM 2.11.0
 */
public class FCSwitchCapabilities
    extends CIMBase
    implements CIM_FCSwitchCapabilities
{
    /**
     * Version reported by getClassVersion; it is a constant and does not depend on the wrapped
     * instance.
     */
    private static final String mClassVersion = "2.11.0";

    /**
     * InstanceID is the only key, which matches the single key that typeConversion puts into the
     * rebuilt object path.
     */
    private static final String[] mKeys = {
        CIM_FCSwitchCapabilities.CPN_INSTANCEID,
    };

    /**
     * Names of the properties as they appear on the CIM instance. Each name is used by its getter
     * and setter and, for non-string properties, by typeConversion, so changing one name here
     * changes which property all three read and write.
     */
    private static final String CPN_DOMAINIDCONFIGUREABLE = "DomainIDConfigureable";
    private static final String CPN_MINDOMAINID = "MinDomainID";
    private static final String CPN_MAXDOMAINID = "MaxDomainID";
    private static final String CPN_DOMAINIDLOCKEDSUPPORTED = "DomainIDLockedSupported";
    private static final String CPN_PRINCIPALPRIORITIESSUPPORTED = "PrincipalPrioritiesSupported";
    private static final String CPN_ELEMENTNAMEEDITSUPPORTED = "ElementNameEditSupported";
    private static final String CPN_MAXELEMENTNAMELEN = "MaxElementNameLen";
    private static final String CPN_REQUESTEDSTATESSUPPORTED = "RequestedStatesSupported";
    /**
     * This private constant hides the interface constant of the same name inside this class. mKeys
     * uses the interface's constant, while the accessors and typeConversion use this one.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";


    /**
     * CTOR
     * @param pWBEMClient - The WBEMClient that calls the construction of this instance.
     * @param pCIMInstance - The CIMInstance used for this class' initialization.
     * </p>
     */
    public FCSwitchCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base class receives the raw instance first; the branch below then passes either a
        // converted instance or the raw one to setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        
        // The client type is detected only by text: any client whose toString contains
        // "WSManClient" takes the conversion path.
        if( pWBEMClient.toString().contains("WSManClient")) 
        {
            //Values coming through WSManClient need to be converted to the expected types.
            this.typeConversion(pCIMInstance);
        }
        else
        {
            //For other clients, use the CIMInstance as it is.
            setCIMInstance(pCIMInstance);
        }
    }

    
    public String getClassVersion()
    {
        return mClassVersion;
    }


    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the key names seen by every instance of this class.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setDomainIDConfigureable(java.lang.Boolean)
     */
    public void setDomainIDConfigureable (Boolean pDomainIDConfigureable)
        throws IllegalArgumentException
    {
        // Every setter here rejects null with IllegalArgumentException before the instance is
        // touched, so a property cannot be cleared through these methods.
        if (pDomainIDConfigureable == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_DOMAINIDCONFIGUREABLE, CIMDataType.BOOLEAN_T, pDomainIDConfigureable);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getDomainIDConfigureable()
     */
    public Boolean getDomainIDConfigureable ()
    {
        // In the instance built by typeConversion this property holds either a Boolean or null, so
        // the cast succeeds on that path, and a failed conversion comes back here as null.
        return (Boolean) mCimInstance.getPropertyValue (CPN_DOMAINIDCONFIGUREABLE);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setMinDomainID(javax.cim.UnsignedInteger8)
     */
    public void setMinDomainID (UnsignedInteger8 pMinDomainID)
        throws IllegalArgumentException
    {
        if (pMinDomainID == null)
        {
            throw new IllegalArgumentException ();
        }

        // UnsignedInteger8 limits its own value to 0..255 when it is constructed, so this setter
        // does no range check of its own.
        setPropertyValue (CPN_MINDOMAINID, CIMDataType.UINT8_T, pMinDomainID);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getMinDomainID()
     */
    public UnsignedInteger8 getMinDomainID ()
    {
        // On the WSMan path a text value such as "12" arrives here as 12, while "300" fails to
        // parse during conversion and is returned as null.
        return (UnsignedInteger8) mCimInstance.getPropertyValue (CPN_MINDOMAINID);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setMaxDomainID(javax.cim.UnsignedInteger8)
     */
    public void setMaxDomainID (UnsignedInteger8 pMaxDomainID)
        throws IllegalArgumentException
    {
        if (pMaxDomainID == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_MAXDOMAINID, CIMDataType.UINT8_T, pMaxDomainID);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getMaxDomainID()
     */
    public UnsignedInteger8 getMaxDomainID ()
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue (CPN_MAXDOMAINID);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setDomainIDLockedSupported(java.lang.Boolean)
     */
    public void setDomainIDLockedSupported (Boolean pDomainIDLockedSupported)
        throws IllegalArgumentException
    {
        if (pDomainIDLockedSupported == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_DOMAINIDLOCKEDSUPPORTED, CIMDataType.BOOLEAN_T, pDomainIDLockedSupported);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getDomainIDLockedSupported()
     */
    public Boolean getDomainIDLockedSupported ()
    {
        return (Boolean) mCimInstance.getPropertyValue (CPN_DOMAINIDLOCKEDSUPPORTED);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setPrincipalPrioritiesSupported(javax.cim.UnsignedInteger16[])
     */
    public void setPrincipalPrioritiesSupported (UnsignedInteger16[] pPrincipalPrioritiesSupported)
        throws IllegalArgumentException
    {
        if (pPrincipalPrioritiesSupported == null)
        {
            throw new IllegalArgumentException ();
        }

        // The array is stored under the UINT16 array type, the same type typeConversion uses for
        // this property.
        setPropertyValue (CPN_PRINCIPALPRIORITIESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pPrincipalPrioritiesSupported);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getPrincipalPrioritiesSupported()
     */
    public UnsignedInteger16[] getPrincipalPrioritiesSupported ()
    {
        // On the WSMan path a single text value such as "2" comes back as a one-element array, and
        // a single unparsable element makes the whole result null.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue (CPN_PRINCIPALPRIORITIESSUPPORTED);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setElementNameEditSupported(java.lang.Boolean)
     */
    public void setElementNameEditSupported (Boolean pElementNameEditSupported)
        throws IllegalArgumentException
    {
        if (pElementNameEditSupported == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, pElementNameEditSupported);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getElementNameEditSupported()
     */
    public Boolean getElementNameEditSupported ()
    {
        return (Boolean) mCimInstance.getPropertyValue (CPN_ELEMENTNAMEEDITSUPPORTED);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setMaxElementNameLen(javax.cim.UnsignedInteger16)
     */
    public void setMaxElementNameLen (UnsignedInteger16 pMaxElementNameLen)
        throws IllegalArgumentException
    {
        if (pMaxElementNameLen == null)
        {
            throw new IllegalArgumentException ();
        }

        // UnsignedInteger16 limits its own value to 0..65535, so no further range check is made
        // here.
        setPropertyValue (CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, pMaxElementNameLen);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getMaxElementNameLen()
     */
    public UnsignedInteger16 getMaxElementNameLen ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue (CPN_MAXELEMENTNAMELEN);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setRequestedStatesSupported(javax.cim.UnsignedInteger16[])
     */
    public void setRequestedStatesSupported (UnsignedInteger16[] pRequestedStatesSupported)
        throws IllegalArgumentException
    {
        if (pRequestedStatesSupported == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pRequestedStatesSupported);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getRequestedStatesSupported()
     */
    public UnsignedInteger16[] getRequestedStatesSupported ()
    {
        // Conversion here follows the same rules as PrincipalPrioritiesSupported: a String array
        // is parsed element by element and a lone string becomes a one-element array.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue (CPN_REQUESTEDSTATESSUPPORTED);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setInstanceID(java.lang.String)
     */
    public void setInstanceID (String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getInstanceID()
     */
    public String getInstanceID ()
    {
        // typeConversion leaves InstanceID out of its property list, so the property stays as it
        // arrived; only the object path key receives a String copy of it.
        return (String) mCimInstance.getPropertyValue (CPN_INSTANCEID);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setElementName(java.lang.String)
     */
    public void setElementName (String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getElementName()
     */
    public String getElementName ()
    {
        // ElementName, Caption and Description are not converted on either path; each is read back
        // with a plain String cast.
        return (String) mCimInstance.getPropertyValue (CPN_ELEMENTNAME);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setCaption(java.lang.String)
     */
    public void setCaption (String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getCaption()
     */
    public String getCaption ()
    {
        return (String) mCimInstance.getPropertyValue (CPN_CAPTION);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#setDescription(java.lang.String)
     */
    public void setDescription (String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchCapabilities#getDescription()
     */
    public String getDescription ()
    {
        return (String) mCimInstance.getPropertyValue (CPN_DESCRIPTION);

    }

    /**
     * No initialization is needed.
     */
    public void initialize(ProviderHandle pProviderHandle)
        throws WBEMException
    {

    }
    
    /**
     * Performs type conversion for attributes which WSManAgent returns as String but this wrapper class needs them to
     * be of some other type. 
     * 
     * @param pInstance - Instance to be converted.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Entries are created even when a converter returns null, so a missing or unparsable
        // property is passed to deriveInstance as a typed null rather than being skipped.
        CIMProperty<?>[] propList =
            {
                new CIMProperty( CPN_DOMAINIDCONFIGUREABLE, CIMDataType.BOOLEAN_T, 
                        this.getBooleanValue(pInstance, CPN_DOMAINIDCONFIGUREABLE) ),
                new CIMProperty( CPN_MINDOMAINID, CIMDataType.UINT8_T, 
                        this.getUnsignedInteger8Value(pInstance, CPN_MINDOMAINID) ),
                new CIMProperty( CPN_MAXDOMAINID, CIMDataType.UINT8_T, 
                        this.getUnsignedInteger8Value(pInstance, CPN_MAXDOMAINID) ),
                new CIMProperty( CPN_DOMAINIDLOCKEDSUPPORTED, CIMDataType.BOOLEAN_T, 
                        this.getBooleanValue(pInstance, CPN_DOMAINIDLOCKEDSUPPORTED) ),
                new CIMProperty( CPN_PRINCIPALPRIORITIESSUPPORTED, CIMDataType.UINT16_ARRAY_T, 
                        this.getUnsignedInteger16ArrValue(pInstance, CPN_PRINCIPALPRIORITIESSUPPORTED) ),
                new CIMProperty( CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, 
                        this.getBooleanValue(pInstance, CPN_ELEMENTNAMEEDITSUPPORTED) ),
                new CIMProperty( CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, 
                        this.getUnsignedInteger16Value(pInstance, CPN_MAXELEMENTNAMELEN) ),
                new CIMProperty( CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, 
                        this.getUnsignedInteger16ArrValue(pInstance, CPN_REQUESTEDSTATESSUPPORTED) ),
            };            
        // deriveInstance returns a new instance instead of editing pInstance in place, which is
        // why the result is kept in tempInst for the next step.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key value comes from getStringValue, so an InstanceID that is absent or not a String
        // becomes a null key value here.
        CIMProperty<?>[] keyProps = 
            { 
                new CIMProperty( CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID) ), 
            };
        
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, so the rebuilt path differs only in carrying exactly one key, InstanceID,
        // typed as a String.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), 
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );

        // This second derivation starts from tempInst rather than pInstance, so the converted
        // properties and the new path both end up on one instance.
        tempInst = tempInst.deriveInstance(derivedOP);
        
        // Only the fully converted instance is handed to setCIMInstance; on this path pInstance
        // itself is never passed on.
        this.setCIMInstance(tempInst);        
    }
    
    /**
     * A Boolean passes through unchanged. A string gives true only for "true" in any letter case,
     * so "yes" or "1" give false. A present property whose value is null gives null. Any other type
     * fails the String cast and yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // Need to do some type conversion.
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
                    // The failure is printed to standard error and propertyValue keeps its initial
                    // null.
                    th.printStackTrace();
                    // Something that is not expected.
                }                
            }
        }
        
        return propertyValue;
    }
    
    /**
     * An existing UnsignedInteger8 passes through, a text value is parsed, and an absent property
     * yields null. For example, "12" gives 12, while "300", "-1", "abc" or a value of another type
     * throws inside the try, is printed, and yields null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // Need to do some type conversion.
            if(property.getValue() instanceof UnsignedInteger8)
            {
                propertyValue = (UnsignedInteger8)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    // Something that is not expected.
                }                
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Produces an UnsignedInteger16 array in one of three ways. An array already of that type
     * passes through. A String array is parsed element by element, so {"1","4"} gives [1,4]. Any
     * other value is treated as one string and wrapped, so "3" gives [3]. An absent property
     * yields null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // Need to do some type conversion.
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {    
                try
                {
                    // The array of this type, we might receive from WSMan Agent, can receive as an array of string also.
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null)
                        {
                            // The result has the same length as the input, so an empty String
                            // array gives an empty result, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx< propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                    	// A single value comes as a plain string.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    // Resetting to null drops a partly filled array: {"1","x"} fails at index 1
                    // and yields null, not [1, null].
                    propertyValue = null;
                    // Something that is not expected.
                }                
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Works like the 8-bit converter but with a range of 0..65535, so "70000" or "abc" yields null
     * after the failure is printed.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // Need to do some type conversion.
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
                    // Something that is not expected.
                }                
            }
        }
        
        return propertyValue;
    }
    
    /**
     * A String value passes through unchanged. An absent property yields null, and so does a value
     * of any other type, because the failed cast is caught and printed; no value is converted to
     * text.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
                // Something that is not expected.
            }                
        }
        
        return propertyValue;
    }

}
