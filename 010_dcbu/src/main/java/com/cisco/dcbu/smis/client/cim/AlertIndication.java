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

public class AlertIndication extends CIMBase
    implements CIM_AlertIndication
{
    public AlertIndication(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // No embedded objects
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // WS-Man values need converting to their typed form before use
            typeConversion(pCIMInstance);
        }
        else
        {
            // Any other client's instance is stored as received, with no conversion of numbers or
            // times.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returned by getClassVersion as a fixed string, independent of the instance received.
     */
    private static final String mClassVersion = "2.10.0";

    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /* **************************************************
     * NON-EMBEDDED PROPERTIES
     */

    /* Description *********************************************************/

    /** The name of the Description property */
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * Sets the Description property.
     *
     * @param pDescription
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        // Null is refused here and in every other setter, so no property can be cleared this way.
        // Getters can still return null when the instance lacks the property.
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the Description property.
     *
     *
     * @return The Description property.
     *
     */
    @Override
    public String getDescription()
    {
        // On the WS-Man route this string is passed through unconverted.
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /* AlertingManagedElement *********************************************************/

    /** The name of the AlertingManagedElement property */
    private static final String CPN_ALERTINGMANAGEDELEMENT = "AlertingManagedElement";

    /**
     * Sets the AlertingManagedElement property.
     *
     * @param pAlertingManagedElement
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setAlertingManagedElement(String pAlertingManagedElement)
        throws IllegalArgumentException
    {
        if (pAlertingManagedElement == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ALERTINGMANAGEDELEMENT, CIMDataType.STRING_T, pAlertingManagedElement);
    }

    /**
     * Gets the AlertingManagedElement property.
     *
     *
     * @return The AlertingManagedElement property.
     *
     */
    @Override
    public String getAlertingManagedElement()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ALERTINGMANAGEDELEMENT);
    }

    /* AlertingElementFormat *********************************************************/

    /** The name of the AlertingElementFormat property */
    private static final String CPN_ALERTINGELEMENTFORMAT = "AlertingElementFormat";

    /**
     * Sets the AlertingElementFormat property.
     *
     * @param pAlertingElementFormat
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setAlertingElementFormat(UnsignedInteger16 pAlertingElementFormat)
        throws IllegalArgumentException
    {
        // Null is refused. The UnsignedInteger16 type already confines the value to 0 to 65535, so
        // no range check is needed.
        if (pAlertingElementFormat == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ALERTINGELEMENTFORMAT, CIMDataType.UINT16_T, pAlertingElementFormat);
    }

    /**
     * Gets the AlertingElementFormat property.
     *
     *
     * @return The AlertingElementFormat property.
     *
     */
    @Override
    public UnsignedInteger16 getAlertingElementFormat()
    {
        // On the WS-Man route this was rebuilt as UnsignedInteger16, so the cast holds on both
        // routes. Null if the received text did not parse.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALERTINGELEMENTFORMAT);
    }

    /* OtherAlertingElementFormat *********************************************************/

    /** The name of the OtherAlertingElementFormat property */
    private static final String CPN_OTHERALERTINGELEMENTFORMAT = "OtherAlertingElementFormat";

    /**
     * Sets the OtherAlertingElementFormat property.
     *
     * @param pOtherAlertingElementFormat
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setOtherAlertingElementFormat(String pOtherAlertingElementFormat)
        throws IllegalArgumentException
    {
        if (pOtherAlertingElementFormat == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERALERTINGELEMENTFORMAT, CIMDataType.STRING_T, pOtherAlertingElementFormat);
    }

    /**
     * Gets the OtherAlertingElementFormat property.
     *
     *
     * @return The OtherAlertingElementFormat property.
     *
     */
    @Override
    public String getOtherAlertingElementFormat()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERALERTINGELEMENTFORMAT);
    }

    /* AlertType *********************************************************/

    /** The name of the AlertType property */
    private static final String CPN_ALERTTYPE = "AlertType";

    /**
     * Sets the AlertType property.
     *
     * @param pAlertType
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setAlertType(UnsignedInteger16 pAlertType)
        throws IllegalArgumentException
    {
        if (pAlertType == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ALERTTYPE, CIMDataType.UINT16_T, pAlertType);
    }

    /**
     * Gets the AlertType property.
     *
     *
     * @return The AlertType property.
     *
     */
    @Override
    public UnsignedInteger16 getAlertType()
    {
        // Converted like AlertingElementFormat on the WS-Man route; null if the text did not
        // parse.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALERTTYPE);
    }

    /* OtherAlertType *********************************************************/

    /** The name of the OtherAlertType property */
    private static final String CPN_OTHERALERTTYPE = "OtherAlertType";

    /**
     * Sets the OtherAlertType property.
     *
     * @param pOtherAlertType
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setOtherAlertType(String pOtherAlertType)
        throws IllegalArgumentException
    {
        if (pOtherAlertType == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERALERTTYPE, CIMDataType.STRING_T, pOtherAlertType);
    }

    /**
     * Gets the OtherAlertType property.
     *
     *
     * @return The OtherAlertType property.
     *
     */
    @Override
    public String getOtherAlertType()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERALERTTYPE);
    }

    /* PerceivedSeverity *********************************************************/

    /** The name of the PerceivedSeverity property */
    private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";

    /**
     * Sets the PerceivedSeverity property.
     *
     * @param pPerceivedSeverity
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity)
        throws IllegalArgumentException
    {
        if (pPerceivedSeverity == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
    }

    /**
     * Gets the PerceivedSeverity property.
     *
     *
     * @return The PerceivedSeverity property.
     *
     */
    @Override
    public UnsignedInteger16 getPerceivedSeverity()
    {
        // Converted like AlertingElementFormat on the WS-Man route; null if the text did not
        // parse.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
    }

    /* ProbableCause *********************************************************/

    /** The name of the ProbableCause property */
    private static final String CPN_PROBABLECAUSE = "ProbableCause";

    /**
     * Sets the ProbableCause property.
     *
     * @param pProbableCause
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setProbableCause(UnsignedInteger16 pProbableCause)
        throws IllegalArgumentException
    {
        if (pProbableCause == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROBABLECAUSE, CIMDataType.UINT16_T, pProbableCause);
    }

    /**
     * Gets the ProbableCause property.
     *
     *
     * @return The ProbableCause property.
     *
     */
    @Override
    public UnsignedInteger16 getProbableCause()
    {
        // Converted like AlertingElementFormat on the WS-Man route; null if the text did not
        // parse.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROBABLECAUSE);
    }

    /* ProbableCauseDescription *********************************************************/

    /** The name of the ProbableCauseDescription property */
    private static final String CPN_PROBABLECAUSEDESCRIPTION = "ProbableCauseDescription";

    /**
     * Sets the ProbableCauseDescription property.
     *
     * @param pProbableCauseDescription
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setProbableCauseDescription(String pProbableCauseDescription)
        throws IllegalArgumentException
    {
        if (pProbableCauseDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROBABLECAUSEDESCRIPTION, CIMDataType.STRING_T, pProbableCauseDescription);
    }

    /**
     * Gets the ProbableCauseDescription property.
     *
     *
     * @return The ProbableCauseDescription property.
     *
     */
    @Override
    public String getProbableCauseDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PROBABLECAUSEDESCRIPTION);
    }

    /* Trending *********************************************************/

    /** The name of the Trending property */
    private static final String CPN_TRENDING = "Trending";

    /**
     * Sets the Trending property.
     *
     * @param pTrending
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setTrending(UnsignedInteger16 pTrending)
        throws IllegalArgumentException
    {
        if (pTrending == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TRENDING, CIMDataType.UINT16_T, pTrending);
    }

    /**
     * Gets the Trending property.
     *
     *
     * @return The Trending property.
     *
     */
    @Override
    public UnsignedInteger16 getTrending()
    {
        // Converted like AlertingElementFormat on the WS-Man route; null if the text did not
        // parse.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRENDING);
    }

    /* RecommendedActions *********************************************************/

    /** The name of the RecommendedActions property */
    private static final String CPN_RECOMMENDEDACTIONS = "RecommendedActions";

    /**
     * Sets the RecommendedActions property.
     *
     * @param pRecommendedActions
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setRecommendedActions(String[] pRecommendedActions)
        throws IllegalArgumentException
    {
        if (pRecommendedActions == null)
        {
            throw new IllegalArgumentException();
        }
        // An empty array is accepted; only a null array is refused.
        setPropertyValue(CPN_RECOMMENDEDACTIONS, CIMDataType.STRING_ARRAY_T, pRecommendedActions);
    }

    /**
     * Gets the RecommendedActions property.
     *
     *
     * @return The RecommendedActions property.
     *
     */
    @Override
    public String[] getRecommendedActions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_RECOMMENDEDACTIONS);
    }

    /* EventID *********************************************************/

    /** The name of the EventID property */
    private static final String CPN_EVENTID = "EventID";

    /**
     * Sets the EventID property.
     *
     * @param pEventID
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setEventID(String pEventID)
        throws IllegalArgumentException
    {
        if (pEventID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_EVENTID, CIMDataType.STRING_T, pEventID);
    }

    /**
     * Gets the EventID property.
     *
     *
     * @return The EventID property.
     *
     */
    @Override
    public String getEventID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_EVENTID);
    }

    /* EventTime *********************************************************/

    /** The name of the EventTime property */
    private static final String CPN_EVENTTIME = "EventTime";

    /**
     * Sets the EventTime property.
     *
     * @param pEventTime
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setEventTime(CIMDateTime pEventTime)
        throws IllegalArgumentException
    {
        if (pEventTime == null)
        {
            throw new IllegalArgumentException();
        }
        // Accepts any CIMDateTime, absolute or interval. The WS-Man conversion only ever produces
        // the absolute form.
        setPropertyValue(CPN_EVENTTIME, CIMDataType.DATETIME_T, pEventTime);
    }

    /**
     * Gets the EventTime property.
     *
     *
     * @return The EventTime property.
     *
     */
    @Override
    public CIMDateTime getEventTime()
    {
        // On the WS-Man route the stored value is a CIMDateTimeAbsolute, a subtype of CIMDateTime,
        // so the cast holds. Null if the received text did not parse.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EVENTTIME);
    }

    /* SystemCreationClassName *********************************************************/

    /** The name of the SystemCreationClassName property */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

    /**
     * Sets the SystemCreationClassName property.
     *
     * @param pSystemCreationClassName
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
        throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Gets the SystemCreationClassName property.
     *
     *
     * @return The SystemCreationClassName property.
     *
     */
    @Override
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /* SystemName *********************************************************/

    /** The name of the SystemName property */
    private static final String CPN_SYSTEMNAME = "SystemName";

    /**
     * Sets the SystemName property.
     *
     * @param pSystemName
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setSystemName(String pSystemName)
        throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets the SystemName property.
     *
     *
     * @return The SystemName property.
     *
     */
    @Override
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /* ProviderName *********************************************************/

    /** The name of the ProviderName property */
    private static final String CPN_PROVIDERNAME = "ProviderName";

    /**
     * Sets the ProviderName property.
     *
     * @param pProviderName
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setProviderName(String pProviderName)
        throws IllegalArgumentException
    {
        if (pProviderName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROVIDERNAME, CIMDataType.STRING_T, pProviderName);
    }

    /**
     * Gets the ProviderName property.
     *
     *
     * @return The ProviderName property.
     *
     */
    @Override
    public String getProviderName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PROVIDERNAME);
    }

    /* IndicationIdentifier *********************************************************/

    /** The name of the IndicationIdentifier property */
    private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";

    /**
     * Sets the IndicationIdentifier property.
     *
     * @param pIndicationIdentifier
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setIndicationIdentifier(String pIndicationIdentifier)
        throws IllegalArgumentException
    {
        if (pIndicationIdentifier == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
    }

    /**
     * Gets the IndicationIdentifier property.
     *
     *
     * @return The IndicationIdentifier property.
     *
     */
    @Override
    public String getIndicationIdentifier()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
    }

    /* CorrelatedIndications *********************************************************/

    /** The name of the CorrelatedIndications property */
    private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";

    /**
     * Sets the CorrelatedIndications property.
     *
     * @param pCorrelatedIndications
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setCorrelatedIndications(String[] pCorrelatedIndications)
        throws IllegalArgumentException
    {
        if (pCorrelatedIndications == null)
        {
            throw new IllegalArgumentException();
        }
        // An empty array is accepted; only a null array is refused.
        setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
    }

    /**
     * Gets the CorrelatedIndications property.
     *
     *
     * @return The CorrelatedIndications property.
     *
     */
    @Override
    public String[] getCorrelatedIndications()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
    }

    /* IndicationTime *********************************************************/

    /** The name of the IndicationTime property */
    private static final String CPN_INDICATIONTIME = "IndicationTime";

    /**
     * Sets the IndicationTime property.
     *
     * @param pIndicationTime
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setIndicationTime(CIMDateTime pIndicationTime)
        throws IllegalArgumentException
    {
        if (pIndicationTime == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
    }

    /**
     * Gets the IndicationTime property.
     *
     *
     * @return The IndicationTime property.
     *
     */
    @Override
    public CIMDateTime getIndicationTime()
    {
        // Same conversion as EventTime. Null if the WS-Man text did not parse as an absolute time.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
    }

    /* OtherSeverity *********************************************************/

    /** The name of the OtherSeverity property */
    private static final String CPN_OTHERSEVERITY = "OtherSeverity";

    /**
     * Sets the OtherSeverity property.
     *
     * @param pOtherSeverity
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setOtherSeverity(String pOtherSeverity)
        throws IllegalArgumentException
    {
        if (pOtherSeverity == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
    }

    /**
     * Gets the OtherSeverity property.
     *
     *
     * @return The OtherSeverity property.
     *
     */
    @Override
    public String getOtherSeverity()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
    }

    /**
     * Nothing is set up here; the handle is ignored.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
        return;
    }

    /* Converts values returned by the WS-Man client to the types of the class
     * and rebuilds the object path without key properties.
     */
    private void typeConversion(final CIMInstance pInstance)
    {
        // Only these seven numeric and datetime properties and the two string arrays are converted.
        // Every scalar string property keeps the value as the client delivered it.
        CIMProperty<?>[] propList =
            {
                        new CIMProperty(CPN_ALERTINGELEMENTFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "AlertingElementFormat")),
                        new CIMProperty(CPN_ALERTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "AlertType")),
                        new CIMProperty(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "PerceivedSeverity")),
                        new CIMProperty(CPN_PROBABLECAUSE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ProbableCause")),
                        new CIMProperty(CPN_TRENDING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "Trending")),
                        new CIMProperty(CPN_EVENTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "EventTime")),
                        new CIMProperty(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "IndicationTime")),
                        new CIMProperty(CPN_RECOMMENDEDACTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_RECOMMENDEDACTIONS)),
                        new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)),
                      };
        // Derives a new instance in which the nine converted values replace the ones received. A
        // value that failed to convert is carried as null.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The rebuilt path carries an empty key list. Scheme, host, port, namespace, class name
        // and schema name are kept from the received path.
        CIMProperty<?>[] keyProps = new CIMProperty[0];
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The stored instance holds both the typed values and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Parses a string value as a decimal unsigned 16-bit number. For example "5" gives 5, and
     * "70000" gives null because the range is 0 to 65535. A missing property, a value that is
     * neither UnsignedInteger16 nor String, or text that does not parse also give null. The
     * exception is printed and not passed on, so the caller never sees the failure.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        // A property absent from the instance gives null without any parse attempt.
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    // A value of any other type fails this cast, is caught below and leaves the
                    // result null.
                    String strValue = (String) property.getValue();
                    // Text outside 0 to 65535, or text that is not a decimal number, throws here
                    // and is caught below.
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
     * Returns the value as it is when already a CIMDateTimeAbsolute, otherwise parses the string
     * in CIM datetime form. A missing property, a non-string value or text that does not parse as
     * an absolute time give null, and the exception is only printed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try
                {
                    // A value of any other type fails this cast, is caught below and leaves the
                    // result null.
                    String strValue = (String) property.getValue();
                    // Text that does not parse as an absolute CIM datetime throws here and is
                    // caught below.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
