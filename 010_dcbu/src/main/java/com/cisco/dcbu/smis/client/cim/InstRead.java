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
 * <b>Description:</b><br>
 * Base class for InstRead/InstWrite and InstCreation indications containing a string encoded Instance.
 */
public class InstRead extends CIMBase implements CIM_InstRead {

    private static final String mClassVersion = "2.6.0";
    
    ////////////////////////////////////////////////////////////////
    //                       CIM Class Properties                 //
    ////////////////////////////////////////////////////////////////

    private static final String CPN_SOURCEINSTANCE = "SourceInstance";
    private static final String CPN_SOURCEINSTANCEMODELPATH = "SourceInstanceModelPath";
    private static final String CPN_SOURCEINSTANCEHOST = "SourceInstanceHost";
    private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
    private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
    private static final String CPN_INDICATIONTIME = "IndicationTime";
    private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
    private static final String CPN_OTHERSEVERITY = "OtherSeverity";

    ////////////////////////////////////////////////////////////////
    //                       Method Declarations                  //
    ////////////////////////////////////////////////////////////////

    /**
     * Constructs a new InstRead instance.
     * @param pWBEMClient    Underlying WBEMClient to use for the CIMObject connection.
     * @param pCIMInstance   CIMInstance to use for the initial contents of this CIMObject.
     */
    public InstRead(
        WBEMClient pWBEMClient, 
        CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The conversion is chosen by the client's toString text. A client whose text contains
        // "WSManClient" has IndicationTime and PerceivedSeverity rebuilt as typed values. Any
        // other client's instance is stored as received. If the text lacks that marker, conversion
        // is skipped, and the typed getters below may then meet a String and throw
        // ClassCastException.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }
    
    /**
     *  Revision version of the Class.
     * 
     * @return  Version of this Class as a String
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * <b>Description:</b><br>
     * The string encoded Instance representation. The string format 
     *    uses the Managed Object Format, as defined by the "MOF2.0 
     *    Indications Encoding for CIM-XML" document. 
     * 
     *    Conformant agents should be able to handle this structure. 
     *    Agents may choose to reduce the data sent in an indication as 
     *    follows: 
     *     1. Remove data elements not listed in the indication subscription
     *    (from the Filter.DestinationPropeties attribute)
     *     2. Remove data elements (properties and associations) of that 
     * the receiver may already know ( from the 
     * Subscription.DeltaFamilyProperties attribute ) 
     *     3. Encode to CIM-XML, as described by the "CIM-XML Format for 
     * CIM Operation Response Messages (CIM-XML)" TR. This is the 
     * reference encoding. 
     * 
     * @param  pSourceInstance  The new value of the <b>SourceInstance</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setSourceInstance(String pSourceInstance) throws IllegalArgumentException
    {
        // Null is rejected before anything is written, so no setter in this class can clear a
        // property. An empty string passes.
        if((pSourceInstance == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SOURCEINSTANCE, CIMDataType.STRING_T, pSourceInstance);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The string encoded Instance representation. The string format 
     *    uses the Managed Object Format, as defined by the "MOF2.0 
     *    Indications Encoding for CIM-XML" document. 
     * 
     *    Conformant agents should be able to handle this structure. 
     *    Agents may choose to reduce the data sent in an indication as 
     *    follows: 
     *     1. Remove data elements not listed in the indication subscription
     *    (from the Filter.DestinationPropeties attribute)
     *     2. Remove data elements (properties and associations) of that 
     * the receiver may already know ( from the 
     * Subscription.DeltaFamilyProperties attribute ) 
     *     3. Encode to CIM-XML, as described by the "CIM-XML Format for 
     * CIM Operation Response Messages (CIM-XML)" TR. This is the 
     * reference encoding. 
     * 
     * @return  The current value of the <b>SourceInstance</b> property.
     */
    @Override
    public String getSourceInstance()
    {
        // Returns null when the property is absent. This property is not converted for
        // WS-Management clients, so the cast holds only if the client delivered a String.
        return(String)mCimInstance.getPropertyValue(CPN_SOURCEINSTANCE);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The fully qualified CIM path (in WBEM URI format) of the instance 
     *    represented in SourceInstance. 
     * 
     * @param  pSourceInstanceModelPath  The new value of the <b>SourceInstanceModelPath</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setSourceInstanceModelPath(String pSourceInstanceModelPath) throws IllegalArgumentException
    {
        if((pSourceInstanceModelPath == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SOURCEINSTANCEMODELPATH, CIMDataType.STRING_T, pSourceInstanceModelPath);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The fully qualified CIM path (in WBEM URI format) of the instance 
     *    represented in SourceInstance. 
     * 
     * @return  The current value of the <b>SourceInstanceModelPath</b> property.
     */
    @Override
    public String getSourceInstanceModelPath()
    {
        return(String)mCimInstance.getPropertyValue(CPN_SOURCEINSTANCEMODELPATH);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The host name which populated the SourceInstance property. 
     * 
     * @param  pSourceInstanceHost  The new value of the <b>SourceInstanceHost</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setSourceInstanceHost(String pSourceInstanceHost) throws IllegalArgumentException
    {
        if((pSourceInstanceHost == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SOURCEINSTANCEHOST, CIMDataType.STRING_T, pSourceInstanceHost);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The host name which populated the SourceInstance property. 
     * 
     * @return  The current value of the <b>SourceInstanceHost</b> property.
     */
    @Override
    public String getSourceInstanceHost()
    {
        return(String)mCimInstance.getPropertyValue(CPN_SOURCEINSTANCEHOST);
    }
    
    
    /**
     * <b>Description:</b><br>
     * This id may be assigned by the provider to help correlate indications.
     * 
     * @param  pIndicationIdentifier  The new value of the <b>IndicationIdentifier</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException
    {
        if((pIndicationIdentifier == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
    }
    
    
    /**
     * <b>Description:</b><br>
     * This id may be assigned by the provider to help correlate indications.
     * 
     * @return  The current value of the <b>IndicationIdentifier</b> property.
     */
    @Override
    public String getIndicationIdentifier()
    {
        return(String)mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
    }
    
    
    /**
     * <b>Description:</b><br>
     * An array of IndicationIdentifiers that this indication may be 
     *    correlated with.
     * 
     * @param  pCorrelatedIndications  The new value of the <b>CorrelatedIndications</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException
    {
        if((pCorrelatedIndications == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
    }
    
    
    /**
     * <b>Description:</b><br>
     * An array of IndicationIdentifiers that this indication may be 
     *    correlated with.
     * 
     * @return  The current value of the <b>CorrelatedIndications</b> property.
     */
    @Override
    public String[] getCorrelatedIndications()
    {
        return(String[])mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Time (in GMT) that the Indication was sent.
     * 
     * @param  pIndicationTime  The new value of the <b>IndicationTime</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException
    {
        if((pIndicationTime == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Time (in GMT) that the Indication was sent.
     * 
     * @return  The current value of the <b>IndicationTime</b> property.
     */
    @Override
    public CIMDateTime getIndicationTime()
    {
    	// For a WS-Management client this value was converted in the constructor. It is null if
    	// the received string could not be parsed.
    	return(CIMDateTime)mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The perceived severity of the indication.
     * 
     * @param  pPerceivedSeverity  The new value of the <b>PerceivedSeverity</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException
    {
        if((pPerceivedSeverity == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The perceived severity of the indication.
     * 
     * @return  The current value of the <b>PerceivedSeverity</b> property.
     */
    @Override
    public UnsignedInteger16 getPerceivedSeverity()
    {
        // For a WS-Management client this was parsed from a string in the constructor. A value
        // outside 0..65535 ended there as null.
        return(UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The Perceived Severity Description.
     * 
     * @param  pOtherSeverity  The new value of the <b>OtherSeverity</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException
    {
        if((pOtherSeverity == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The Perceived Severity Description.
     * 
     * @return  The current value of the <b>OtherSeverity</b> property.
     */
    @Override
    public String getOtherSeverity()
    {
        return(String)mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
    }
    
    /**
     * Initializes this instance of CIMObject to the local provider handle.
     * Does nothing for this class.
     * @param   handle     ProviderHandle used to initialize this instance.
     * @throws  WBEMException
     */
    public void initialize(ProviderHandle handle) throws WBEMException {
    }
    
    /**
     * Replaces IndicationTime and PerceivedSeverity with typed values so that getIndicationTime
     * and getPerceivedSeverity can cast them, and CorrelatedIndications with an array. It also
     * rebuilds the object path with no key properties. All other properties, including
     * SourceInstance, keep whatever type the client delivered.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty[]	propList;					// list of CIMProperties
        CIMInstance		tempInst;
        CIMObjectPath       op;
        CIMObjectPath       derivedOP;
        
        propList = new CIMProperty[3];

        // A missing or unparsable value comes back as null. The derived instance then holds a null
        // IndicationTime rather than the original string. The same holds for PerceivedSeverity on
        // the next line.
        propList[0] = new CIMProperty(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME));
        propList[1] = new CIMProperty(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY));
        propList[2] = new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS));
                	
        // derive new CIMInstance with changed attributes
        tempInst = pInstance.deriveInstance(propList);

        // set the instance key properties if any on the copied/derived CIMInstance
        CIMProperty[] keyProps = new CIMProperty[0];

        // Scheme, host, port, namespace, class name and XML schema name all come from the incoming
        // path; only the keys differ.
        op = pInstance.getObjectPath();
        // derive a CIMObjectPath from the original CIMObjectPath only replace the key properties
        derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        //Copy the new instance into the instance for this class
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value unchanged when it is already a CIMDateTimeAbsolute, parses it when it is a
     * String, and returns null when the property is absent. Any failure is printed and swallowed,
     * so the caller only ever sees a value or null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            { // Must be other type like String??
                try
                {
                    // A value of any other type, such as a CIMDateTimeInterval, fails this cast.
                    // The ClassCastException lands in the catch below and the result stays null.
                    String strValue = (String) property.getValue();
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
    
    /**
     * Follows the same pattern for UnsignedInteger16. The string must be a decimal in 0..65535:
     * "3" yields 3, while "70000" or "-1" makes the constructor throw and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;

        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            { // Must be other type like String??
                try
                {
                    String strValue = (String) property.getValue();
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
    
}
