/*
 * Wraps one CIM instance of a physical credential authentication condition and exposes each of its
 * properties through a typed getter and a setter that rejects null. Reads go straight to the
 * inherited mCimInstance, and writes go through setPropertyValue with the CIM data type each
 * property is declared with here. The constructor picks the setup path by inspecting the client.
 * For a WS-Management client it first rebuilds the instance, turning string-encoded numbers into
 * UnsignedInteger16 and rebuilding the key properties of the object path. Getters cast stored
 * values directly, so they depend on that conversion having produced the expected types.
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

/**
 * Key names, property names and the WS-Management type fix-up all live here; the generic instance
 * handling comes from CIMBase.
 */
public class PhysicalCredentialAuthentication extends CIMBase implements CIM_PhysicalCredentialAuthentication
{
    /**
     * Returned as is by getClassVersion; nothing in this class compares against it.
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * The same six names, in the same order, are rebuilt as object-path keys in typeConversion, so
     * a change here needs a matching change there. getKeyPropertyNames returns this very array, so
     * a caller that writes into it changes it for every instance.
     */
    private static final String [] mKeys = { "SystemCreationClassName", "SystemName", "PolicyRuleCreationClassName", "PolicyRuleName", "CreationClassName", "PolicyConditionName" };

    /**
     * The CPN_ constants are used both by the accessors and by typeConversion, so a misspelling
     * makes both silently address a property that is not there.
     */
    private static final String CPN_TYPEOFCREDENTIAL = "TypeOfCredential";
    private static final String CPN_OTHERCREDENTIAL = "OtherCredential";
    private static final String CPN_PHYSICALIDENTIFIER = "PhysicalIdentifier";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
    private static final String CPN_POLICYRULENAME = "PolicyRuleName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_POLICYCONDITIONNAME = "PolicyConditionName";
    private static final String CPN_COMMONNAME = "CommonName";
    private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public PhysicalCredentialAuthentication( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The super call runs before the branch below, so CIMBase state is set up before either
        // path stores the instance.
        super( pWBEMClient, pCIMInstance);
        // The client type is chosen by a substring of toString(), not by class; any client whose
        // text contains "WSManClient" takes the conversion path.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // typeConversion ends in setCIMInstance, so both branches leave exactly one stored
            // instance.
            typeConversion( pCIMInstance);
        }
        else
        {
            // Non-WS-Management clients are assumed to deliver properly typed values, so the
            // instance is stored unchanged.
            setCIMInstance( pCIMInstance);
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

    public void setTypeOfCredential( UnsignedInteger16 pTypeOfCredential)
    throws
        IllegalArgumentException
    {
        if (null == pTypeOfCredential)
        {
            throw new IllegalArgumentException();
        }
        // Every setter follows this shape: null raises IllegalArgumentException before anything is
        // written, and otherwise the value goes through CIMBase with an explicit CIM type.
        setPropertyValue( CPN_TYPEOFCREDENTIAL, CIMDataType.UINT16_T, pTypeOfCredential);
    }

    public UnsignedInteger16 getTypeOfCredential()
    {
        // The cast works only if the stored value really is an UnsignedInteger16; on the
        // WS-Management path typeConversion provides that, or null when the value could not be
        // parsed.
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_TYPEOFCREDENTIAL);
    }
    public void setOtherCredential( String pOtherCredential)
    throws
        IllegalArgumentException
    {
        if (null == pOtherCredential)
        {
            throw new IllegalArgumentException();
        }
        // OtherCredential and PhysicalIdentifier are plain strings and are never touched by
        // typeConversion.
        setPropertyValue( CPN_OTHERCREDENTIAL, CIMDataType.STRING_T, pOtherCredential);
    }

    public String getOtherCredential()
    {
        return (String) mCimInstance.getPropertyValue( CPN_OTHERCREDENTIAL);
    }
    public void setPhysicalIdentifier( String pPhysicalIdentifier)
    throws
        IllegalArgumentException
    {
        if (null == pPhysicalIdentifier)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PHYSICALIDENTIFIER, CIMDataType.STRING_T, pPhysicalIdentifier);
    }

    public String getPhysicalIdentifier()
    {
        return (String) mCimInstance.getPropertyValue( CPN_PHYSICALIDENTIFIER);
    }
    public void setSystemCreationClassName( String pSystemCreationClassName)
    throws
        IllegalArgumentException
    {
        if (null == pSystemCreationClassName)
        {
            throw new IllegalArgumentException();
        }
        // The six key properties can still be changed through their setters; the object path built
        // in typeConversion holds the key values read at construction.
        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME);
    }
    public void setSystemName( String pSystemName)
    throws
        IllegalArgumentException
    {
        if (null == pSystemName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME);
    }
    public void setPolicyRuleCreationClassName( String pPolicyRuleCreationClassName)
    throws
        IllegalArgumentException
    {
        if (null == pPolicyRuleCreationClassName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }

    public String getPolicyRuleCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_POLICYRULECREATIONCLASSNAME);
    }
    public void setPolicyRuleName( String pPolicyRuleName)
    throws
        IllegalArgumentException
    {
        if (null == pPolicyRuleName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }

    public String getPolicyRuleName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_POLICYRULENAME);
    }
    public void setCreationClassName( String pCreationClassName)
    throws
        IllegalArgumentException
    {
        if (null == pCreationClassName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME);
    }
    public void setPolicyConditionName( String pPolicyConditionName)
    throws
        IllegalArgumentException
    {
        if (null == pPolicyConditionName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
    }

    public String getPolicyConditionName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_POLICYCONDITIONNAME);
    }
    public void setCommonName( String pCommonName)
    throws
        IllegalArgumentException
    {
        if (null == pCommonName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    public String getCommonName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_COMMONNAME);
    }
    public void setPolicyKeywords( String[] pPolicyKeywords)
    throws
        IllegalArgumentException
    {
        if (null == pPolicyKeywords)
        {
            throw new IllegalArgumentException();
        }
        // The array is handed over by reference; later changes to the caller's array after this
        // call are not guarded against here.
        setPropertyValue( CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }

    public String[] getPolicyKeywords()
    {
        // Getters return null when the property holds no value, so callers must check before they
        // dereference.
        return (String[]) mCimInstance.getPropertyValue( CPN_POLICYKEYWORDS);
    }
    public void setInstanceID( String pInstanceID)
    throws
        IllegalArgumentException
    {
        if (null == pInstanceID)
        {
            throw new IllegalArgumentException();
        }
        // InstanceID is not among mKeys and so plays no part in the object path.
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID);
    }
    public void setCaption( String pCaption)
    throws
        IllegalArgumentException
    {
        if (null == pCaption)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CAPTION);
    }
    public void setDescription( String pDescription)
    throws
        IllegalArgumentException
    {
        if (null == pDescription)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION);
    }
    public void setElementName( String pElementName)
    throws
        IllegalArgumentException
    {
        if (null == pElementName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME);
    }

    /**
     * Currently this method does nothing. This class does not have any child instances to initialize.
     */
    public void initialize( ProviderHandle pPH)
    throws
        WBEMException
    {
        // Nothing to do.
    }
    
    /**
     * WSMAN class has to do numbers conversion.
     * 
     * @param pInstance
     */
    private void typeConversion( CIMInstance pInstance)
    {
        // Convert number types
        CIMProperty<?>[] propList = new CIMProperty[]
        {
            new CIMProperty<>( CPN_TYPEOFCREDENTIAL,           CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_TYPEOFCREDENTIAL)),
            new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
        };
        // Only TypeOfCredential and PolicyKeywords are replaced here, and every other property of
        // pInstance carries over unchanged. When either is absent or cannot be converted, it is
        // still set, with a null value.
        CIMInstance tempInst = pInstance.deriveInstance( propList);

        // fix up key Property for this instance.
        CIMProperty<?>[] keyProps = new CIMProperty[]
        {
            new CIMProperty<>( CPN_SYSTEMCREATIONCLASSNAME,          CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<>( CPN_SYSTEMNAME,                       CIMDataType.STRING_T,  getStringValue( pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<>( CPN_POLICYRULECREATIONCLASSNAME,      CIMDataType.STRING_T, getStringValue( pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
            new CIMProperty<>( CPN_POLICYRULENAME,                   CIMDataType.STRING_T, getStringValue( pInstance, CPN_POLICYRULENAME)),
            new CIMProperty<>( CPN_CREATIONCLASSNAME,                CIMDataType.STRING_T,   getStringValue( pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<>( CPN_POLICYCONDITIONNAME,              CIMDataType.STRING_T, getStringValue( pInstance, CPN_POLICYCONDITIONNAME)),
        };
        // The original path supplies scheme, host, port, namespace, class name and schema name;
        // only its keys are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // The keys are rebuilt from pInstance as typed STRING_T properties; a key that is missing
        // or is not a String gets a null value instead of failing construction.
        CIMObjectPath derivedOP = new CIMObjectPath(
                                          op.getScheme(),
                                          op.getHost(),
                                          op.getPort(),
                                          op.getNamespace(),
                                          op.getObjectName(),
                                          (CIMProperty[]) keyProps,
                                          op.getXmlSchemaName());

        // The converted property set and the rebuilt path are merged into one derived instance,
        // which becomes the stored instance.
        setCIMInstance( tempInst.deriveInstance( derivedOP));
    }
    
    /**
     * Get a UnsignedInteger16 value for passed in property from instance. WSMAN provider returns String for a number's value. Need converting
     * to actual number value.
     * 
     * @param pInstance
     * @param pPropName
     * @return UnsignedInteger16 default is as null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( final CIMInstance pInstance, final String pPropName)
    {
        // Null is both the starting value and the result for every failure path below.
        UnsignedInteger16 propertyValue = null;
        // A property that is absent from the instance gives null here and skips conversion.
        CIMProperty<?> property = pInstance.getProperty( pPropName);
        if (null != property)
        {
            // A value that already has the right type is kept without parsing, so the method also
            // handles clients that return real numbers.
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    // A value that is neither an UnsignedInteger16 nor a String fails this cast
                    // with ClassCastException, which the catch below absorbs.
                    String strValue = (String) property.getValue();
                    // The text is parsed as an unsigned 16-bit number: "5" becomes 5, while
                    // "70000" is outside 0 to 65535 and throws, leaving null.
                    propertyValue = new UnsignedInteger16( strValue);
                }
                catch (final Throwable th)
                {
                    // Any failure is only printed; construction carries on and the property ends
                    // up null instead of aborting.
                    th.printStackTrace();
                    // default to null value, which is equal to PropertyValue initial value.
                }
            }
        }
        // The result goes straight into the derived property, so a failed parse shows up as a null
        // TypeOfCredential.
        return propertyValue;
    }

    /**
     * Get a String value for passed in property from instance.
     * 
     * @param pInstance
     * @param pPropName
     * @return String default is as null.
     */
    private String getStringValue( final CIMInstance pInstance, final String pPropName)
    {
        // Null stays the result when the property is missing or its value cannot be cast.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName);
        if (null != property)
        {
            try
            {
                // A non-String value, such as an UnsignedInteger16, throws ClassCastException here
                // and yields null instead of a text form of the number.
                propertyValue = (String) property.getValue();
            }
            catch (final Throwable th)
            {
                // As in the numeric helper, the error is printed and swallowed, so a bad key value
                // becomes a null key in the rebuilt object path.
                th.printStackTrace();
                // default to null value, which is equal to PropertyValue initial value.
            }
        }
        // A null from here feeds a key property directly, and setCIMInstance still stores the
        // instance whatever keys it ends up with.
        return propertyValue;
    }
}
