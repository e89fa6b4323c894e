package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class representing the implementation for the 'CIM_InstIndication'
 */

public class InstIndication extends CIMBase implements CIM_InstIndication
{
	/**
	 * getClassVersion returns this fixed string; it is not read from the wrapped instance.
	 */
	private static final String mClassVersion = "2.9.0";

    /**
     * Every lookup and write uses these names exactly as written, so each must match the CIM
     * property name, case included. A misspelt name does not fail; the getter just returns null
     * because no such property exists.
     */
    private static final String CPN_SOURCEINSTANCE = "SourceInstance";
    private static final String CPN_SOURCEINSTANCEMODELPATH = "SourceInstanceModelPath";
    private static final String CPN_SOURCEINSTANCEHOST = "SourceInstanceHost";
    private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
    private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
    private static final String CPN_INDICATIONTIME = "IndicationTime";
    private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
    private static final String CPN_OTHERSEVERITY = "OtherSeverity";

    public InstIndication(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base constructor gets the unconverted instance. The branch below then passes
		// setCIMInstance either a converted copy or this same instance.
		super(pWBEMClient, pCIMInstance);

        // Check whether the client is Wsm, then the return type is getting as String instead of CIM retun object.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // Reached only when the client's toString text contains "WSManClient". A WS-Management
            // client that reports itself otherwise keeps string-typed values, and
            // getIndicationTime and getPerceivedSeverity would then throw ClassCastException.
            typeConversion(pCIMInstance);
        }
        else
        {
            // On this path the instance is stored as given, with its object path and keys
            // unchanged.
            setCIMInstance(pCIMInstance);
        }
	}

    @Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

    /**
     * Sets the 'SourceInstance' property value for this CIMInstance.
     * 
     * @param pSourceInstance The String parameter.
     * @throws IllegalArgumentException if pSourceInstance is null
     */
    @Override
    public void setSourceInstance(String pSourceInstance) throws IllegalArgumentException
    {
        // Null gets an IllegalArgumentException with no message, but an empty string is accepted.
        // Every setter below follows the same rule.
        if (pSourceInstance == null)
        {
            throw new IllegalArgumentException();           
        }
        else
        {
            setPropertyValue(CPN_SOURCEINSTANCE, CIMDataType.STRING_T, pSourceInstance);
        }
    }

    /**
     * Gets the 'SourceInstance' property value for this CIMInstance.
     * 
     * @return The String property value.
     */
    @Override
    public String getSourceInstance()
    {
        // The cast throws ClassCastException if the stored value is not a String.
        return (String) mCimInstance.getPropertyValue(CPN_SOURCEINSTANCE);
    }

    /**
     * Sets the 'SourceInstanceModelPath' property value for this CIMInstance.
     * 
     * @param pSourceInstanceModelPath The String parameter.
     * @throws IllegalArgumentException if pSourceInstanceModelPath is null
     */
    @Override
    public void setSourceInstanceModelPath(String pSourceInstanceModelPath) throws IllegalArgumentException
    {
        if (pSourceInstanceModelPath == null)
        {
            throw new IllegalArgumentException();           
        }
        else
        {
            setPropertyValue(CPN_SOURCEINSTANCEMODELPATH, CIMDataType.STRING_T, pSourceInstanceModelPath);
        }
    }

    /**
     * Gets the 'SourceInstanceModelPath' property value for this CIMInstance.
     * 
     * @return The String property value.
     */
    @Override
    public String getSourceInstanceModelPath()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SOURCEINSTANCEMODELPATH);
    }

    /**
     * Sets the 'SourceInstanceHost' property value for this CIMInstance.
     * 
     * @param pSourceInstanceHost The String parameter.
     * @throws IllegalArgumentException if pSourceInstanceHost is null
     */
    @Override
    public void setSourceInstanceHost(String pSourceInstanceHost) throws IllegalArgumentException
    {
        if (pSourceInstanceHost == null)
        {
            throw new IllegalArgumentException();           
        }
        else
        {
            setPropertyValue(CPN_SOURCEINSTANCEHOST, CIMDataType.STRING_T, pSourceInstanceHost);
        }
    }

    /**
     * Gets the 'SourceInstanceHost' property value for this CIMInstance.
     * 
     * @return The String property value.
     */
    @Override
    public String getSourceInstanceHost()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SOURCEINSTANCEHOST);
    }

    /**
     * Sets the 'IndicationIdentifier' property value for this CIMInstance.
     * 
     * @param pIndicationIdentifier The String parameter.
     * @throws IllegalArgumentException if pIndicationIdentifier is null
     */
    @Override
    public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException
    {
        if (pIndicationIdentifier == null)
        {
            throw new IllegalArgumentException();           
        }
        else
        {
           setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
        }
    }

    /**
     * Gets the 'IndicationIdentifier' property value for this CIMInstance.
     * 
     * @return The String property value.
     */
    @Override
    public String getIndicationIdentifier()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
    }

    /**
     * Sets the 'CorrelatedIndications' property value for this CIMInstance.
     * 
     * @param pCorrelatedIndications The String[] parameter.
     * @throws IllegalArgumentException if pCorrelatedIndications is null
     */
    @Override
    public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException
    {
        if (pCorrelatedIndications == null)
        {
            throw new IllegalArgumentException();           
        }
        else
        {
            setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
        }
    }

    /**
     * Gets the 'CorrelatedIndications' property value for this CIMInstance.
     * 
     * @return The String[] property value.
     */
    @Override
    public String[] getCorrelatedIndications()
    {
        // The value must be a String[]; an Object[] or a single String makes this cast throw
        // ClassCastException.
        return (String[]) mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
    }

    /**
     * Sets the 'IndicationTime' property value for this CIMInstance.
     * 
     * @param pIndicationTime The CIMDateTime parameter.
     * @throws IllegalArgumentException if pIndicationTime is null
     */
    @Override
    public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException
    {
        if (pIndicationTime == null)
        {
            throw new IllegalArgumentException();           
        }
        else
        {
            setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
        }
    }

    /**
     * Gets the 'IndicationTime' property value for this CIMInstance.
     * 
     * @return The CIMDateTime property value.
     */
    @Override
    public CIMDateTime getIndicationTime()
    {
        // The CIMDateTimeAbsolute built by typeConversion is a CIMDateTime, so this cast holds for
        // converted instances. If the conversion failed, this returns null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
    }

    /**
     * Sets the 'PerceivedSeverity' property value for this CIMInstance.
     * 
     * @param pPerceivedSeverity The UnsignedInteger16 parameter.
     * @throws IllegalArgumentException if pPerceivedSeverity is null
     */
    @Override
    public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException
    {
        if (pPerceivedSeverity == null)
        {
            throw new IllegalArgumentException();           
        }
        else
        {
            setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
        }
    }

    /**
     * Gets the 'PerceivedSeverity' property value for this CIMInstance.
     * 
     * @return The UnsignedInteger16 property value.
     */
    @Override
    public UnsignedInteger16 getPerceivedSeverity()
    {
        // For a WSMan client this is null when the original string could not be parsed.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
    }

    /**
     * Sets the 'OtherSeverity' property value for this CIMInstance.
     * 
     * @param pOtherSeverity The String parameter.
     * @throws IllegalArgumentException if pOtherSeverity is null
     */
    @Override
    public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException
    {
        if (pOtherSeverity == null)
        {
            throw new IllegalArgumentException();           
        }
        else
        {
            setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
        }
    }

    /**
     * Gets the 'OtherSeverity' property value for this CIMInstance.
     * 
     * @return The String property value.
     */
    @Override
    public String getOtherSeverity()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
    }

	/**
	 * This does nothing; the handle is neither kept nor checked.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

    /**
     * Parse the input parameter and extract datetime, serverity values from String and update the same to CIMInstance.
     */
    private void typeConversion(CIMInstance pInstance)
    {

        // Only these three properties are converted; all others keep whatever type the client
        // delivered. Each helper returns null for a missing or unparsable value, and the property
        // is still built, just with a null value.
        CIMProperty<?>[] propList = { new CIMProperty<CIMDateTimeAbsolute>(CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
                getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME)),
                new CIMProperty<UnsignedInteger16>(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY)),
                new CIMProperty<String[]>(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)) };

        // deriveInstance returns a new instance and leaves pInstance as it was. Properties whose
        // names match are replaced by those in propList.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // An empty array, not null, gives the rebuilt path no key properties.
        CIMProperty<?>[] keyProps = new CIMProperty[0];

        // The path comes from the original instance, so the properties derived above do not affect
        // it.
        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and XML schema name are all kept; only the
        // keys are dropped.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is applied to the instance that already holds the converted values, so the
        // stored instance carries both changes.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Convert the String to CIMDateTimeAbsolute object.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        // This stays null when the property is absent or the conversion fails. The caller stores
        // that null and does not stop.
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value that is already typed is returned as it is, so converting twice does no
            // harm.
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    // A value that is neither CIMDateTimeAbsolute nor String makes this cast throw
                    // ClassCastException, and the catch below turns that into a null result.
                    String strValue = (String)property.getValue();

                    // Avoid the String, convert to create CIMDateTimeAbsolute
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)
                {
                    // Catching Throwable means any cast or parse failure is only printed to
                    // standard error. Construction then goes on with a null IndicationTime.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Convert the String to UnsignedInteger16 object.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        // The same rules apply as for the datetime helper: an absent property or a failed
        // conversion gives null.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A typed value passes through unchanged.
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    // The string must hold a decimal from 0 to 65535. For example, "5" gives 5,
                    // while "-1" or "70000" throws NumberFormatException and leaves the result
                    // null.
                    String strValue = (String)property.getValue();

                    // Avoid the String, convert to create UnsignedInteger16
                    propertyValue = new UnsignedInteger16(strValue);

                }
                catch (Throwable th)
                {
                    // The failure is only printed, so construction goes on with a null
                    // PerceivedSeverity.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
