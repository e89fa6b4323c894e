/*
 * Wraps a CIM instance that links a CIM_HelpService reference to a CIM_LogicalFile reference, with
 * typed get and set access to those two key references, a uint16 DocumentFormat and a string
 * OtherDocumentFormatDescription. The constructor picks what gets stored. For a client whose
 * toString contains "WSManClient" it runs typeConversion, which uses the two private helpers to
 * turn string values into CIMObjectPath and UnsignedInteger16 and rebuilds the object path keys
 * from them. Any other client's instance is stored unchanged. Getters cast values read from the
 * inherited mCimInstance, and setters refuse null before passing name, declared type and value to
 * setPropertyValue.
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
 * Service is available to file.
 */
public class HelpServiceAvailableToFile
extends CIMBase
implements CIM_HelpServiceAvailableToFile
{
    /**
     * Class version.
     */
    private static final String mClassVersion = "2.9.0";

    /**
     * List of key property names.
     */
    private static final String [] mKeys =
    {
        "ServiceProvided",
        "UserOfService",
    };

    /**
     * Property names used by every getter, setter and the conversion; the first two must stay
     * equal to the entries of mKeys.
     */
    private static final String
    CPN_SERVICEPROVIDED = "ServiceProvided",
    CPN_USEROFSERVICE = "UserOfService",
    CPN_DOCUMENTFORMAT = "DocumentFormat",
    CPN_OTHERDOCUMENTFORMATDESCRIPTION = "OtherDocumentFormatDescription";

    public HelpServiceAvailableToFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Both branches below then call setCIMInstance, with either a converted copy or the
        // original instance.
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients deliver property values that need converting to CIM types
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // Detection rests only on the client's toString text, so pWBEMClient must be non-null,
            // and a client whose text lacks that substring takes the unconverted branch.
            typeConversion(pCIMInstance);
        }
        else
        {
            // No conversion runs here, so the getters cast whatever types this instance already
            // holds.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.getKeyPropertyNames()
     */
    @Override
    public String [] getKeyPropertyNames()
    {
        // Returns the shared static array itself, not a copy, so callers must not modify it.
        return mKeys;
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.setServiceProvided(CIMObjectPath pServiceProvided)
     * @throws IllegalArgumentException Service Provided is a required property and cannot be null.
     */
    @Override
    public void setServiceProvided(CIMObjectPath pServiceProvided)
    throws IllegalArgumentException
    {
        if (pServiceProvided == null)
        {
            // Null is refused before any property is touched, so this setter cannot clear the
            // property.
            throw new IllegalArgumentException();
        }
        // A CIMDataType built from a class name is a reference type, so the value is recorded as a
        // reference to CIM_HelpService.
        setPropertyValue(CPN_SERVICEPROVIDED, new CIMDataType("CIM_HelpService"), pServiceProvided);
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.getServiceProvided()
     * @return Service Provided as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getServiceProvided()
    {
        // Gives null when the property is absent; any other non-null value that is not a
        // CIMObjectPath raises ClassCastException at this cast.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SERVICEPROVIDED);
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.setUserOfService(CIMObjectPath pUserOfService)
     * @throws IllegalArgumentException User Of Service is a required property and cannot be null.
     */
    @Override
    public void setUserOfService(CIMObjectPath pUserOfService)
    throws IllegalArgumentException
    {
        if (pUserOfService == null)
        {
            throw new IllegalArgumentException();
        }
        // Same null rule; the value is typed as a reference to CIM_LogicalFile.
        setPropertyValue(CPN_USEROFSERVICE, new CIMDataType("CIM_LogicalFile"), pUserOfService);
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.getUserOfService()
     * @return User Of Service as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getUserOfService()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_USEROFSERVICE);
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.setDocumentFormat(UnsignedInteger16 pDocumentFormat)
     * @throws IllegalArgumentException Document Format is a required property and cannot be null.
     */
    @Override
    public void setDocumentFormat(UnsignedInteger16 pDocumentFormat)
    throws IllegalArgumentException
    {
        if (pDocumentFormat == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as uint16, the same type typeConversion gives this property.
        setPropertyValue(CPN_DOCUMENTFORMAT, CIMDataType.UINT16_T, pDocumentFormat);
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.getDocumentFormat()
     * @return Document Format as a UnsignedInteger16.
     */
    @Override
    public UnsignedInteger16 getDocumentFormat()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DOCUMENTFORMAT);
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.setOtherDocumentFormatDescription(String pOtherDocumentFormatDescription)
     * @throws IllegalArgumentException Other Document Format Description is a required property and cannot be null.
     */
    @Override
    public void setOtherDocumentFormatDescription(String pOtherDocumentFormatDescription)
    throws IllegalArgumentException
    {
        if (pOtherDocumentFormatDescription == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as a plain string; typeConversion does not list this property.
        setPropertyValue(CPN_OTHERDOCUMENTFORMATDESCRIPTION, CIMDataType.STRING_T, pOtherDocumentFormatDescription);
    }

    /**
     * @see CIM_HelpServiceAvailableToFile.getOtherDocumentFormatDescription()
     * @return Other Document Format Description as a String.
     */
    @Override
    public String getOtherDocumentFormatDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERDOCUMENTFORMATDESCRIPTION);
    }

    /**
     * Empty: nothing is set up from the provider handle, and the declared WBEMException is never
     * thrown.
     */
    public void initialize(ProviderHandle pHandle)
    throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // Rebuilds three of the four properties with their declared CIM types; a helper returns
        // null for a missing or unconvertible source property, so that property then carries a
        // null value.
        CIMProperty<?>[] propList =
        {
            new CIMProperty<CIMObjectPath>(CPN_SERVICEPROVIDED, new CIMDataType("CIM_HelpService"), getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
            new CIMProperty<CIMObjectPath>(CPN_USEROFSERVICE, new CIMDataType("CIM_LogicalFile"), getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE)),
            new CIMProperty<UnsignedInteger16>(CPN_DOCUMENTFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DOCUMENTFORMAT)),
        };

        // CIMInstance is immutable, so this yields a new instance and pInstance itself stays
        // unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The keys are converted again by separate helper calls, because the object path needs its
        // own key array holding only the two names in mKeys.
        CIMProperty<?>[] keyProps =
        {
            new CIMProperty<CIMObjectPath>(CPN_SERVICEPROVIDED, new CIMDataType("CIM_HelpService"), getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
            new CIMProperty<CIMObjectPath>(CPN_USEROFSERVICE, new CIMDataType("CIM_LogicalFile"), getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Copies every part of the original path except its keys, which are replaced by the typed
        // references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is applied after the properties, so the stored instance carries both the
        // converted values and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // Stays null for a missing property or a failed conversion, and that null is what the
        // caller receives.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value that already has the target type passes through without parsing.
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                try
                {
                    // Any other value is cast to String; an Integer, for example, fails this cast
                    // and lands in the catch.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th)
                {
                    // Every Throwable, Errors included, is only printed to standard error, and the
                    // method returns null instead of failing.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // Already-typed values pass straight through.
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // Parses a decimal string within 0 to 65535: "3" gives 3, while "70000" or
                    // "abc" throw and the catch leaves null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    // Printed only, so the caller builds a DocumentFormat property with no value.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
