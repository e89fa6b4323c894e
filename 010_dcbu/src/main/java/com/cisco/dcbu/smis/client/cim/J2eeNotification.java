/*
 * Wraps a CIM notification instance and exposes typed getters and setters for its ten properties.
 * It also normalises instances whose values arrive as strings. The constructor passes the instance
 * to the base class. When the client's toString names a WS-Man client, it runs typeConversion,
 * which parses five properties into their CIM types and stores a copy whose object path has no
 * keys; otherwise it stores the instance as given. Getters read mCimInstance directly and cast the
 * raw value, so for WS-Man data they depend on that conversion having run. Setters reject null and
 * hand the value to the base class's setPropertyValue.
 */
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
 * v2.8.0
 * Implementation of CIM_J2eeNotification backed by a CIM instance.
 */
public class J2eeNotification extends CIMBase implements CIM_J2eeNotification{

    /** Class Version **/
    private static final String mClassVersion = "2.8.0";

    /** A name of property **/
    private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
    /**
     * These names are the lookup keys into the CIM instance, so each must match the property name
     * exactly; a mismatch makes the getter return null, because getPropertyValue finds no such
     * property.
     */
    private static final String CPN_SEQUENCENUMBER = "SequenceNumber";
    private static final String CPN_INDICATIONTYPE = "IndicationType";
    private static final String CPN_OTHERINDICATIONTYPE = "OtherIndicationType";
    private static final String CPN_MESSAGE = "Message";
    private static final String CPN_USERDATA = "UserData";
    private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
    private static final String CPN_INDICATIONTIME = "IndicationTime";
    private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
    private static final String CPN_OTHERSEVERITY = "OtherSeverity";


    public J2eeNotification(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected only by substring match on toString, so a client whose
        // toString lacks "WSManClient" skips conversion even if its values are strings.
        if(pWBEMClient.toString().contains("WSManClient")){
            typeConversion(pCIMInstance);
        }else{
            // On this path no parsing happens, so the instance must already carry properly typed
            // values for the casting getters to work.
            this.setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Set value of IndicationIdentifier property.
     **/
    @Override
    public void setIndicationIdentifier(String pIndicationIdentifier)
            throws IllegalArgumentException {
        // Every setter rejects null the same way, so clearing a property is not possible through
        // these methods.
        if (pIndicationIdentifier == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
    }

    /**
     * Get value of IndicationIdentifier property.
     **/
    @Override
    public String getIndicationIdentifier() {
        // getPropertyValue yields null when the property is absent, so every getter returns null
        // rather than throwing for a missing property.
        return (String) mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
    }

    /**
     * Set value of SequenceNumber property.
     **/
    @Override
    public void setSequenceNumber(Long pSequenceNumber)
            throws IllegalArgumentException {
        if (pSequenceNumber == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SEQUENCENUMBER, CIMDataType.SINT64_T, pSequenceNumber);
    }

    /**
     * Get value of SequenceNumber property.
     **/
    @Override
    public Long getSequenceNumber() {
        // If an unconverted instance holds this value as a String, the cast throws
        // ClassCastException; typeConversion exists to prevent that for WS-Man clients.
        return (Long) mCimInstance.getPropertyValue(CPN_SEQUENCENUMBER);
    }


    /**
     * Set value of IndicationType property.
     **/
    @Override
    public void setIndicationType(UnsignedInteger16 pIndicationType)
            throws IllegalArgumentException {
        if (pIndicationType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONTYPE, CIMDataType.UINT16_T, pIndicationType);
    }

    /**
     * Get value of IndicationType property.
     **/
    @Override
    public UnsignedInteger16 getIndicationType() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INDICATIONTYPE);
    }


    /**
     * Set value of OtherIndicationType property.
     **/
    @Override
    public void setOtherIndicationType(String pOtherIndicationType)
            throws IllegalArgumentException {
        if (pOtherIndicationType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERINDICATIONTYPE, CIMDataType.STRING_T, pOtherIndicationType);
    }

    /**
     * Get value of OtherIndicationType property.
     **/
    @Override
    public String getOtherIndicationType() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERINDICATIONTYPE);
    }


    /**
     * Set value of Message property.
     **/
    @Override
    public void setMessage(String pMessage)
            throws IllegalArgumentException {
        if (pMessage == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MESSAGE, CIMDataType.STRING_T, pMessage);
    }

    /**
     * Get value of Message property.
     **/
    @Override
    public String getMessage() {
        return (String) mCimInstance.getPropertyValue(CPN_MESSAGE);
    }


    /**
     * Set value of UserData property.
     **/
    @Override
    public void setUserData(String pUserData)
            throws IllegalArgumentException {
        if (pUserData == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_USERDATA, CIMDataType.STRING_T, pUserData);
    }

    /**
     * Get value of UserData property.
     **/
    @Override
    public String getUserData() {
        return (String) mCimInstance.getPropertyValue(CPN_USERDATA);
    }


    /**
     * Set value of CorrelatedIndications property.
     **/
    @Override
    public void setCorrelatedIndications(String[] pCorrelatedIndications)
            throws IllegalArgumentException {
        if (pCorrelatedIndications == null) {
            throw new IllegalArgumentException();
        }
        // The whole array is passed in one call, so the property holds the array as given.
        setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
    }

    /**
     * Get value of CorrelatedIndications property.
     **/
    @Override
    public String[] getCorrelatedIndications() {
        return (String[])mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
    }


    /**
     * Set value of IndicationTime property.
     **/
    @Override
    public void setIndicationTime(CIMDateTime pIndicationTime)
            throws IllegalArgumentException {
        if (pIndicationTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
    }

    /**
     * Get value of IndicationTime property.
     **/
    @Override
    public CIMDateTime getIndicationTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
    }


    /**
     * Set value of PerceivedSeverity property.
     **/
    @Override
    public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity)
            throws IllegalArgumentException {
        if (pPerceivedSeverity == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
    }

    /**
     * Get value of PerceivedSeverity property.
     **/
    @Override
    public UnsignedInteger16 getPerceivedSeverity() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
    }


    /**
     * Set value of OtherSeverity property.
     **/
    @Override
    public void setOtherSeverity(String pOtherSeverity)
            throws IllegalArgumentException {
        if (pOtherSeverity == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
    }

    /**
     * Get value of OtherSeverity property.
     **/
    @Override
    public String getOtherSeverity() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
    }


    /**
     * Empty: no setup is needed for this class when a provider handle is supplied.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Converts string-typed property values (as delivered by WS-Man) to their
     * CIM types and strips the key properties from the object path.
     */
    private void typeConversion(CIMInstance pInstance){
        // The array size must equal the number of slots filled below; an unfilled slot would hand
        // a null entry to deriveInstance.
        CIMProperty<?>[] tPropList = new CIMProperty[5];

        // Each helper returns null when the property is missing or unparsable, so a property built
        // here can carry a null value.
        tPropList[0] = new CIMProperty<Long>(CPN_SEQUENCENUMBER, CIMDataType.SINT64_T,
                getLongValue(pInstance, CPN_SEQUENCENUMBER));
        tPropList[1] = new CIMProperty<UnsignedInteger16>(CPN_INDICATIONTYPE, CIMDataType.UINT16_T,
                getUInt16Value(pInstance, CPN_INDICATIONTYPE));
        // Parsed from the standard CIM datetime string form, for example
        // "20240101120000.000000+000".
        tPropList[2] = new CIMProperty<CIMDateTimeAbsolute>(CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
                getCIMDateTimeValue(pInstance, CPN_INDICATIONTIME));
        tPropList[3] = new CIMProperty<UnsignedInteger16>(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
                getUInt16Value(pInstance, CPN_PERCEIVEDSEVERITY));
        tPropList[4] = new CIMProperty<String[]>(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T,
                getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS));


        // Only these five properties are replaced; the string properties keep whatever the
        // instance already held.
        CIMInstance tempInst = pInstance.deriveInstance(tPropList);
        // An empty key array means the derived path keeps scheme, host, port, namespace, class
        // name and XML schema name but drops every key binding.
        CIMProperty<?>[] keyProps = new CIMProperty[0];
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op
                .getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op
                .getObjectName(), keyProps, op.getXmlSchemaName());
        // Derived in two steps: the property values are replaced first, then this second copy
        // swaps in the key-less path.
        CIMInstance classAssociationInst = tempInst.deriveInstance(derivedOP);

        // This replaces the instance stored by the super call, so later getters see the converted
        // values.
        this.setCIMInstance(classAssociationInst);
    }

    /**
     * Returns the value unchanged if it is already a Long, otherwise parses it as a string; for
     * example "42" becomes 42L.
     */
    private Long getLongValue(CIMInstance pInstance, String pPropName){
        Long propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null!=property){
            if(property.getValue() instanceof Long){
                propertyValue = (Long)property.getValue();
            }else{
                try{
                    // A value that is neither a Long nor a String fails this cast, and the failure
                    // is caught below.
                    String strValue = (String) property.getValue();
                    // A null value or text such as "abc" throws NumberFormatException here; the
                    // catch leaves propertyValue null.
                    propertyValue = new Long(strValue);
                } catch(Throwable th){
                    // Any failure is only printed, not rethrown, so a bad value silently becomes
                    // null in the converted instance.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern as getLongValue, but for unsigned 16-bit values.
     */
    private UnsignedInteger16 getUInt16Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null!=property){
            if(property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16)property.getValue();
            }else{
                try{
                    String strValue = (String) property.getValue();
                    // The string must parse to a number in 0 to 65535; for example "5" gives 5,
                    // while "70000" throws and yields null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern again, producing an absolute CIM datetime.
     */
    private CIMDateTimeAbsolute getCIMDateTimeValue(CIMInstance pInstance, String pPropName){
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null!=property){
            if(property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }else{
                try{
                    String strValue = (String) property.getValue();
                    // A string that is not in CIM datetime format throws here and leaves the
                    // result null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
