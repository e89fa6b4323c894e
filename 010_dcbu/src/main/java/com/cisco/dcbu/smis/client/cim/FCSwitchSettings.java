/*
 * Wraps a CIM instance that holds Fibre Channel switch settings, with one typed getter and one
 * typed setter per property. For a client whose string form contains "WSManClient", typeConversion
 * derives a new instance in which PreferredDomainID becomes an UnsignedInteger8, DomainIDLocked a
 * Boolean and PrincipalPriority an UnsignedInteger16, and whose object path carries InstanceID as
 * its only key, typed as a String. Instances from any other client are stored as given. Each
 * private helper passes through a value that already has the target type, parses text otherwise,
 * and returns null after printing any failure. Setters reject null and declare the same CIM types
 * that the conversion produces.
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
 * This class wraps the CIMInstance for a SMI-S CIM_FCSwitchSettings object.  This class supplies an initializer,
 * type conversion and accessor methods for all the properties available to the CIM_FCSwitchSettings object.
 * @ver CIM 2.11.0
 */
public class FCSwitchSettings
    extends CIMBase
    implements CIM_FCSwitchSettings
{
    /**
     * Version reported by getClassVersion; it is a constant and does not depend on the wrapped
     * instance.
     */
    private static final String mClassVersion = "2.11.0";

    /**
     * InstanceID is the only key, which matches the single key placed in the object path that
     * typeConversion rebuilds.
     */
    private static final String[] mKeys = {
        CIM_FCSwitchSettings.CPN_INSTANCEID,
    };

    /**
     * Names of the properties as they appear on the CIM instance. The three non-string ones are
     * shared by their accessors and by typeConversion, so changing a name here changes all of them
     * together.
     */
    private static final String CPN_PREFERREDDOMAINID = "PreferredDomainID";
    private static final String CPN_DOMAINIDLOCKED = "DomainIDLocked";
    private static final String CPN_PRINCIPALPRIORITY = "PrincipalPriority";
    /**
     * Hides the interface constant of the same name inside this class. mKeys refers to the
     * interface's constant, while the accessors and typeConversion use this one.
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
    public FCSwitchSettings(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base class receives the raw instance first; the branch below then passes either the
        // converted instance or the raw one to setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // Detection is by text only: any client whose toString contains "WSManClient" takes the
        // conversion path.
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


    public String[] getKeyPropertyNames()
    {
        // Returns the shared static array itself, not a copy, so writing into it changes the key
        // names for every instance of this class.
        return mKeys;
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#setPreferredDomainID(javax.cim.UnsignedInteger8)
     */
    public void setPreferredDomainID (UnsignedInteger8 pPreferredDomainID)
        throws IllegalArgumentException
    {
        // Every setter here throws IllegalArgumentException on null before the instance is
        // touched, so none of them can clear a property.
        if (pPreferredDomainID == null)
        {
            throw new IllegalArgumentException ();
        }

        // UnsignedInteger8 keeps its own value within 0..255, so this setter makes no range check.
        setPropertyValue (CPN_PREFERREDDOMAINID, CIMDataType.UINT8_T, pPreferredDomainID);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#getPreferredDomainID()
     */
    public UnsignedInteger8 getPreferredDomainID ()
    {
        // On the WSMan path, text such as "7" comes back as 7, while "256" fails to parse during
        // conversion and is returned as null.
        return (UnsignedInteger8) mCimInstance.getPropertyValue (CPN_PREFERREDDOMAINID);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#setDomainIDLocked(java.lang.Boolean)
     */
    public void setDomainIDLocked (Boolean pDomainIDLocked)
        throws IllegalArgumentException
    {
        if (pDomainIDLocked == null)
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue (CPN_DOMAINIDLOCKED, CIMDataType.BOOLEAN_T, pDomainIDLocked);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#getDomainIDLocked()
     */
    public Boolean getDomainIDLocked ()
    {
        // On the WSMan path, "TRUE" becomes true and "yes" becomes false, because only "true" in
        // some letter case converts to true.
        return (Boolean) mCimInstance.getPropertyValue (CPN_DOMAINIDLOCKED);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#setPrincipalPriority(javax.cim.UnsignedInteger16)
     */
    public void setPrincipalPriority (UnsignedInteger16 pPrincipalPriority)
        throws IllegalArgumentException
    {
        if (pPrincipalPriority == null)
        {
            throw new IllegalArgumentException ();
        }

        // UnsignedInteger16 keeps its own value within 0..65535, so this setter makes no range
        // check.
        setPropertyValue (CPN_PRINCIPALPRIORITY, CIMDataType.UINT16_T, pPrincipalPriority);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#getPrincipalPriority()
     */
    public UnsignedInteger16 getPrincipalPriority ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue (CPN_PRINCIPALPRIORITY);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#setInstanceID(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#getInstanceID()
     */
    public String getInstanceID ()
    {
        // InstanceID is not in typeConversion's property list, so the property keeps its incoming
        // value; only the object path key receives a String copy.
        return (String) mCimInstance.getPropertyValue (CPN_INSTANCEID);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#setElementName(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#getElementName()
     */
    public String getElementName ()
    {
        // ElementName, Caption and Description are never converted; each is read back with a plain
        // String cast.
        return (String) mCimInstance.getPropertyValue (CPN_ELEMENTNAME);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#setCaption(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#getCaption()
     */
    public String getCaption ()
    {
        return (String) mCimInstance.getPropertyValue (CPN_CAPTION);

    }
    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#setDescription(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_FCSwitchSettings#getDescription()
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
        // An entry is built even when its helper returns null, so a missing or unparsable property
        // reaches deriveInstance as a typed null rather than being left out.
        CIMProperty<?>[] propList =
            {
                new CIMProperty( CPN_PREFERREDDOMAINID, CIMDataType.UINT8_T, 
                        this.getUnsignedInteger8Value(pInstance, CPN_PREFERREDDOMAINID) ),
                new CIMProperty( CPN_DOMAINIDLOCKED, CIMDataType.BOOLEAN_T, 
                        this.getBooleanValue(pInstance, CPN_DOMAINIDLOCKED) ),
                new CIMProperty( CPN_PRINCIPALPRIORITY, CIMDataType.UINT16_T, 
                        this.getUnsignedInteger16Value(pInstance, CPN_PRINCIPALPRIORITY) ),
            };
        
        // deriveInstance returns a new instance and leaves pInstance as it is, so the rest of the
        // method works on tempInst.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key value comes from getStringValue, so an InstanceID that is absent or not a String
        // becomes a null key.
        CIMProperty<?>[] keyProps = 
            { 
                new CIMProperty( CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID) ), 
            };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the original path except its keys is copied over, so the new path differs
        // only in having InstanceID as its single String key.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), 
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );

        // This derivation starts from tempInst, so the converted properties and the rebuilt path
        // end up on one instance.
        tempInst = tempInst.deriveInstance(derivedOP);
        
        // Only the fully converted instance reaches setCIMInstance on this path.
        this.setCIMInstance(tempInst);        
    }
    
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
    {
        // An existing UnsignedInteger8 passes through, a text value is parsed, and an absent
        // property gives null. For example, "7" gives 7, while "256", "-1" or a value of another
        // type throws inside the try and gives null.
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
     * A string gives true only for "true" in any letter case, and anything else gives false. A
     * present null value, or a value that is neither Boolean nor String, yields null.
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
                    // The failed cast is printed to standard error before null is returned.
                    th.printStackTrace();
                    // Something that is not expected.
                }                
            }
        }
        
        return propertyValue;
    }
    
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        // Same steps as the 8-bit helper, but over 0..65535, so "70000" or "abc" gives null after
        // the failure is printed.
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
     * A String value passes through unchanged. An absent property gives null, and so does a
     * non-String value, because its failed cast is caught and printed.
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
