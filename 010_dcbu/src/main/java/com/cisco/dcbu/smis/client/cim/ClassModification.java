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

/* **************************************************************************
 * Description: SMIS specification for ClassModification
 ************************************************************************** */
public class ClassModification
    extends CIMBase
    implements CIM_ClassModification
{
    /* **********************************************
     * Class level declarations
     * ******************************************* */

    // Class version
    private static final String mClassVersion = "2.6.0";

    // Property name list
    private static final String CPN_PREVIOUSCLASSDEFINITION        = "PreviousClassDefinition";
    private static final String CPN_CLASSDEFINITION                = "ClassDefinition";
    private static final String CPN_INDICATIONIDENTIFIER           = "IndicationIdentifier";
    private static final String CPN_CORRELATEDINDICATIONS          = "CorrelatedIndications";
    private static final String CPN_INDICATIONTIME                 = "IndicationTime";
    private static final String CPN_PERCEIVEDSEVERITY              = "PerceivedSeverity";
    private static final String CPN_OTHERSEVERITY                  = "OtherSeverity";

    /* **********************************************
     * Constructor(s)
     * ******************************************* */
    public ClassModification(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base class first receives the untouched instance. Either branch below then replaces
        // it through setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // WS-Man clients deliver typed values as strings, so convert them first
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            // Non-WS-Man instances are stored as given, with no type checks. The getters' casts
            // rely on the server sending the declared types.
            setCIMInstance(pCIMInstance);
        }
    }

    /* **********************************************
     * Operations
     * ******************************************* */
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    
    /**
     * @param pPreviousClassDefinition <br><blockquote>
     *                              Definition of the class prior to the indicated modification.
     *                              The string contains the MOF or XMI representation of the class. <br></blockquote>
     * @return void
     * @throws IllegalArgumentException
     */
    public void setPreviousClassDefinition(String pPreviousClassDefinition)
        throws IllegalArgumentException
    {
        // Null is rejected for every property, but an empty string is accepted and stored as is.
        if (pPreviousClassDefinition == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_PREVIOUSCLASSDEFINITION, CIMDataType.STRING_T, pPreviousClassDefinition);
    }
    
    /**
     * @return String <br><blockquote>
     *             Definition of the class prior to the indicated modification.
     *             The string contains the MOF or XMI representation of the class. <br></blockquote>
     */
    public String getPreviousClassDefinition()
    {
        // Returns null when the property is not present on the instance.
        return (String) mCimInstance.getPropertyValue(CPN_PREVIOUSCLASSDEFINITION);
    }
    
    
    /**
     * @param pClassDefinition <br><blockquote>
     *                              Definition of the class after the indicated modification.
     *                              The string contains the MOF or XMI representation of the class.<br></blockquote>
     * @return void
     * @throws IllegalArgumentException
     */
    public void setClassDefinition(String pClassDefinition)
        throws IllegalArgumentException
    {
        if (pClassDefinition == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_CLASSDEFINITION, CIMDataType.STRING_T, pClassDefinition);
    }
    
    /**
     * @return String <br><blockquote>
     *             Definition of the class after the indicated modification.
     *             The string contains the MOF or XMI representation of the class.<br></blockquote>
     */
    public String getClassDefinition()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CLASSDEFINITION);
    }
    
    
    /**
     * @param pIndicationIdentifier <br><blockquote>
     *                              An identifier for the indication. If this indication is
     *                              correlated with prior indications, this identifier shall
     *                              be the same as that contained in the IndicationIidentifier
     *                              property of those prior indications. Otherwise, this
     *                              identifier shall be independent of the identifier property
     *                              value in other indications. <br></blockquote>
     * @return void
     * @throws IllegalArgumentException
     */
    public void setIndicationIdentifier(String pIndicationIdentifier)
        throws IllegalArgumentException
    {
        if (pIndicationIdentifier == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
    }
    
    /**
     * @return String <br><blockquote>
     *             Identifier for the indication.<br></blockquote>
     */
    public String getIndicationIdentifier()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
    }
    
    
    /**
     * @param pCorrelatedIndications <br><blockquote>
     *                              Values of IndicationIdentifier of other indications that are considered to have overlapping time windows and that are therefore related to this indication. <br></blockquote>
     * @return void
     * @throws IllegalArgumentException
     */
    public void setCorrelatedIndications(String[] pCorrelatedIndications)
        throws IllegalArgumentException
    {
        // An empty array passes this check. Only a null array is refused.
        if (pCorrelatedIndications == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
    }
    
    /**
     * @return String[] <br><blockquote>
     *             Values of IndicationIdentifier of other indications that are considered to have overlapping time windows and that are therefore related to this indication.<br></blockquote>
     */
    public String[] getCorrelatedIndications()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
    }
    
    
    /**
     * @param pIndicationTime <br><blockquote>
     *                              The time or interval over which the indication occurred. <br></blockquote>
     * @return void
     * @throws IllegalArgumentException
     */
    public void setIndicationTime(CIMDateTime pIndicationTime)
        throws IllegalArgumentException
    {
        if (pIndicationTime == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
    }
    
    /**
     * @return CIMDateTime <br><blockquote>
     *             The time or interval over which the indication occurred.<br></blockquote>
     */
    public CIMDateTime getIndicationTime()
    {
        // On the WS-Man path this holds the CIMDateTimeAbsolute built during conversion, which may
        // be null if parsing failed.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
    }
    
    
    /**
     * @param pPerceivedSeverity <br><blockquote>
     *                              An integer indicating the urgency of the indication. <br></blockquote>
     * @return void
     * @throws IllegalArgumentException
     */
    public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity)
        throws IllegalArgumentException
    {
        if (pPerceivedSeverity == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
    }
    
    /**
     * @return UnsignedInteger16 <br><blockquote>
     *             An integer indicating the urgency of the indication.<br></blockquote>
     */
    public UnsignedInteger16 getPerceivedSeverity()
    {
        // On the WS-Man path this may be null if the delivered text did not parse as an unsigned
        // 16-bit value.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
    }
    
    
    /**
     * @param pOtherSeverity <br><blockquote>
     *                              Information describing the nature of the urgency of the indication, when it is "Other" in the integer enumeration. <br></blockquote>
     * @return void
     * @throws IllegalArgumentException
     */
    public void setOtherSeverity(String pOtherSeverity)
        throws IllegalArgumentException
    {
        if (pOtherSeverity == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
    }
    
    /**
     * @return String <br><blockquote>
     *             Information describing the nature of the urgency of the indication, when it is "Other" in the integer enumeration.<br></blockquote>
     */
    public String getOtherSeverity()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
    }
    
    

    /**
     * This method does nothing, so no provider-side setup happens here.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }
    
    // Start of user code (user defined operations)
    private void typeConversion(CIMInstance pInstance) {
        // create typed CIMDateTimeAbsolute, UnsignedInteger16 and String[] properties from the existing String properties
        CIMProperty<?>[] propList = new CIMProperty[] {
            new CIMProperty(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME)),
            new CIMProperty(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY)),
            new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)) };

            // deriveInstance puts these three typed properties in place of the same-named
            // originals. Every other property keeps the value and type the client delivered.
            CIMInstance tempInst = pInstance.deriveInstance(propList);

            CIMProperty[] keyProps = new CIMProperty[0];

            CIMObjectPath op = pInstance.getObjectPath();

            // The rebuilt path keeps scheme, host, port, namespace, class name and schema from the
            // incoming path but always carries an empty key list, so any keys the incoming path
            // held are dropped from the stored instance.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

            // This is the only place the WS-Man branch stores an instance, so the converted copy
            // replaces the one passed to super.
            setCIMInstance(tempInst.deriveInstance(derivedOP));
      }

    /**
     * Returns null when the property is absent or its value cannot be turned into an absolute
     * datetime. That null becomes the IndicationTime value instead of raising an error.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // Values that are already typed, as non-WS-Man clients deliver them, pass through
            // unchanged.
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                try {
                    // A value that is neither a CIMDateTimeAbsolute nor a String fails this cast.
                    // The Throwable catch absorbs that as well as parse errors.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th) {
                    // Failures are only printed, so construction always goes on, with a null
                    // value.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same contract as the datetime helper. Absent or unconvertible values yield null rather than
     * an exception.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // Text such as "7" gives 7. Text that is not numeric or lies outside 0 to
                    // 65535 throws, and the helper returns null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    // End of user code
}
