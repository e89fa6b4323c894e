/*
 * Wraps one CIM instance of the iSCSI session settings class and exposes typed get and set methods
 * for its fifteen properties, each keyed by a name constant. The constructor decides how the
 * instance is stored. For a WS-Man client, typeConversion first rebuilds the numeric and boolean
 * properties, because values may arrive as strings, and then rebuilds the object path. Setters go
 * through the inherited setPropertyValue. Getters read mCimInstance directly and cast its raw
 * value, so they depend on the stored types matching the declared ones.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Relies on the CIMBase superclass for the shared mCimInstance field and for setCIMInstance and
 * setPropertyValue; this class only adds the property names, their CIM types and the WS-Man
 * conversion.
 */
public class iSCSISessionSettings extends CIMBase implements
		CIM_iSCSISessionSettings {

	/**
	 * Reported through getClassVersion; nothing in this class reads it otherwise.
	 */
	private static final String mClassVersion = "2.11.0";
	/**
	 * The single key property name, InstanceID, returned by getKeyPropertyNames; typeConversion
	 * builds the derived object path with exactly this one key, so the two must stay in step.
	 */
	private static final String[] mKeys = {"InstanceID"};
	
    /**
     * The superclass receives the instance first, and then one of the two branches below stores
     * the instance that the getters will read.
     */
    public iSCSISessionSettings(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected only by the text of its toString, so a WS-Man client whose
        // string lacks "WSManClient" is handled like any other client and keeps its raw values.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // The instance is stored unchanged, so getters cast whatever types the client
            // returned.
            setCIMInstance(pCIMInstance);
        }
    }

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

    // **************************************************************************************************************************
    //
    // --- Properties for class iSCSISessionSettings
    //
    // **************************************************************************************************************************

    //***** Start Property 1 *****[MaxConnectionsPerSession]
    private static final String CPN_MAXCONNECTIONSPERSESSION  = "MaxConnectionsPerSession";

    /**
     * Every setter follows the same pattern: a null argument throws IllegalArgumentException
     * before anything is stored, and a non-null value is passed with its fixed CIM type. UINT32_T
     * here must match the UnsignedInteger32 cast in the getter.
     */
    public void setMaxConnectionsPerSession(UnsignedInteger32 pMaxConnectionsPerSession) throws IllegalArgumentException {
        if (pMaxConnectionsPerSession == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXCONNECTIONSPERSESSION, javax.cim.CIMDataType.UINT32_T, pMaxConnectionsPerSession);
    }
	 
    /**
     * Every getter casts the raw property value. It returns null when the value is null, and it
     * throws ClassCastException if the stored value has another type, for example a String left in
     * place because the WS-Man conversion did not run.
     */
    public UnsignedInteger32 getMaxConnectionsPerSession() {

        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXCONNECTIONSPERSESSION);

    }
    //***** End Property 1 ******
 
    //***** Start Property 2 *****[InitialR2TPreference]
    private static final String CPN_INITIALR2TPREFERENCE  = "InitialR2TPreference";

    public void setInitialR2TPreference(Boolean pInitialR2TPreference) throws IllegalArgumentException {
        if (pInitialR2TPreference == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INITIALR2TPREFERENCE, javax.cim.CIMDataType.BOOLEAN_T, pInitialR2TPreference);
    }
	 
    public Boolean getInitialR2TPreference() {

        return (Boolean)mCimInstance.getPropertyValue(CPN_INITIALR2TPREFERENCE);

    }
    //***** End Property 2 ******
 
    //***** Start Property 3 *****[ImmediateDataPreference]
    private static final String CPN_IMMEDIATEDATAPREFERENCE  = "ImmediateDataPreference";

    public void setImmediateDataPreference(Boolean pImmediateDataPreference) throws IllegalArgumentException {
        if (pImmediateDataPreference == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IMMEDIATEDATAPREFERENCE, javax.cim.CIMDataType.BOOLEAN_T, pImmediateDataPreference);
    }
	 
    public Boolean getImmediateDataPreference() {

        return (Boolean)mCimInstance.getPropertyValue(CPN_IMMEDIATEDATAPREFERENCE);

    }
    //***** End Property 3 ******
 
    //***** Start Property 4 *****[MaxOutstandingR2T]
    private static final String CPN_MAXOUTSTANDINGR2T  = "MaxOutstandingR2T";

    public void setMaxOutstandingR2T(UnsignedInteger32 pMaxOutstandingR2T) throws IllegalArgumentException {
        if (pMaxOutstandingR2T == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXOUTSTANDINGR2T, javax.cim.CIMDataType.UINT32_T, pMaxOutstandingR2T);
    }
	 
    public UnsignedInteger32 getMaxOutstandingR2T() {

        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXOUTSTANDINGR2T);

    }
    //***** End Property 4 ******
 
    //***** Start Property 5 *****[MaxUnsolicitedFirstDataBurstLength]
    private static final String CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH  = "MaxUnsolicitedFirstDataBurstLength";

    public void setMaxUnsolicitedFirstDataBurstLength(UnsignedInteger32 pMaxUnsolicitedFirstDataBurstLength) throws IllegalArgumentException {
        if (pMaxUnsolicitedFirstDataBurstLength == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH, javax.cim.CIMDataType.UINT32_T, pMaxUnsolicitedFirstDataBurstLength);
    }
	 
    public UnsignedInteger32 getMaxUnsolicitedFirstDataBurstLength() {

        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH);

    }
    //***** End Property 5 ******
 
    //***** Start Property 6 *****[MaxDataBurstLength]
    private static final String CPN_MAXDATABURSTLENGTH  = "MaxDataBurstLength";

    public void setMaxDataBurstLength(UnsignedInteger32 pMaxDataBurstLength) throws IllegalArgumentException {
        if (pMaxDataBurstLength == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXDATABURSTLENGTH, javax.cim.CIMDataType.UINT32_T, pMaxDataBurstLength);
    }
	 
    public UnsignedInteger32 getMaxDataBurstLength() {

        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXDATABURSTLENGTH);

    }
    //***** End Property 6 ******
 
    //***** Start Property 7 *****[DataSequenceInOrderPreference]
    private static final String CPN_DATASEQUENCEINORDERPREFERENCE  = "DataSequenceInOrderPreference";

    public void setDataSequenceInOrderPreference(Boolean pDataSequenceInOrderPreference) throws IllegalArgumentException {
        if (pDataSequenceInOrderPreference == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DATASEQUENCEINORDERPREFERENCE, javax.cim.CIMDataType.BOOLEAN_T, pDataSequenceInOrderPreference);
    }
	 
    public Boolean getDataSequenceInOrderPreference() {

        return (Boolean)mCimInstance.getPropertyValue(CPN_DATASEQUENCEINORDERPREFERENCE);

    }
    //***** End Property 7 ******
 
    //***** Start Property 8 *****[DataPDUInOrderPreference]
    private static final String CPN_DATAPDUINORDERPREFERENCE  = "DataPDUInOrderPreference";

    public void setDataPDUInOrderPreference(Boolean pDataPDUInOrderPreference) throws IllegalArgumentException {
        if (pDataPDUInOrderPreference == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DATAPDUINORDERPREFERENCE, javax.cim.CIMDataType.BOOLEAN_T, pDataPDUInOrderPreference);
    }
	 
    public Boolean getDataPDUInOrderPreference() {

        return (Boolean)mCimInstance.getPropertyValue(CPN_DATAPDUINORDERPREFERENCE);

    }
    //***** End Property 8 ******
 
    //***** Start Property 9 *****[DefaultTimeToWaitPreference]
    private static final String CPN_DEFAULTTIMETOWAITPREFERENCE  = "DefaultTimeToWaitPreference";

    public void setDefaultTimeToWaitPreference(UnsignedInteger32 pDefaultTimeToWaitPreference) throws IllegalArgumentException {
        if (pDefaultTimeToWaitPreference == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEFAULTTIMETOWAITPREFERENCE, javax.cim.CIMDataType.UINT32_T, pDefaultTimeToWaitPreference);
    }
	 
    public UnsignedInteger32 getDefaultTimeToWaitPreference() {

        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_DEFAULTTIMETOWAITPREFERENCE);

    }
    //***** End Property 9 ******
 
    //***** Start Property 10 *****[DefaultTimeToRetainPreference]
    private static final String CPN_DEFAULTTIMETORETAINPREFERENCE  = "DefaultTimeToRetainPreference";

    public void setDefaultTimeToRetainPreference(UnsignedInteger32 pDefaultTimeToRetainPreference) throws IllegalArgumentException {
        if (pDefaultTimeToRetainPreference == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEFAULTTIMETORETAINPREFERENCE, javax.cim.CIMDataType.UINT32_T, pDefaultTimeToRetainPreference);
    }
	 
    public UnsignedInteger32 getDefaultTimeToRetainPreference() {

        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_DEFAULTTIMETORETAINPREFERENCE);

    }
    //***** End Property 10 ******
 
    //***** Start Property 11 *****[ErrorRecoveryLevelPreference]
    private static final String CPN_ERRORRECOVERYLEVELPREFERENCE  = "ErrorRecoveryLevelPreference";

    public void setErrorRecoveryLevelPreference(UnsignedInteger32 pErrorRecoveryLevelPreference) throws IllegalArgumentException {
        if (pErrorRecoveryLevelPreference == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORRECOVERYLEVELPREFERENCE, javax.cim.CIMDataType.UINT32_T, pErrorRecoveryLevelPreference);
    }
	 
    public UnsignedInteger32 getErrorRecoveryLevelPreference() {

        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ERRORRECOVERYLEVELPREFERENCE);

    }
    //***** End Property 11 ******
 
    //***** Start Property 12 *****[InstanceID]
    private static final String CPN_INSTANCEID = "InstanceID";

    /**
     * InstanceID is the key property. Setting it changes the property value only; the object path
     * that typeConversion built keeps the key value it was derived with.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T, pInstanceID);
    }
	 
    public String getInstanceID() {

        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);

    }
    //***** End Property 12 ******
 
    //***** Start Property 13 *****[ElementName]
    private static final String CPN_ELEMENTNAME  = "ElementName";

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, javax.cim.CIMDataType.STRING_T, pElementName);
    }
	 
    public String getElementName() {

        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);

    }
    //***** End Property 13 ******
 
    //***** Start Property 14 *****[Caption]
    private static final String CPN_CAPTION  = "Caption";

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, javax.cim.CIMDataType.STRING_T, pCaption);
    }
	 
    public String getCaption() {

        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);

    }
    //***** End Property 14 ******
 
    //***** Start Property 15 *****[Description]
    private static final String CPN_DESCRIPTION  = "Description";

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null){ 
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T, pDescription);
    }
	 
    public String getDescription() {

        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);

    }
    //***** End Property 15 ******

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Runs only for WS-Man clients. It needs the name constants declared above, and it ends by
     * storing the rebuilt instance through setCIMInstance in place of the one passed in.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Lists the eleven numeric and boolean properties, each read through a converter that
        // yields null when the property is absent or unparsable. InstanceID, ElementName, Caption
        // and Description are not in this list.
        CIMProperty<?>[] propList = new CIMProperty<?>[]{
                new CIMProperty<UnsignedInteger32>(CPN_MAXCONNECTIONSPERSESSION, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_MAXCONNECTIONSPERSESSION)),
                new CIMProperty<Boolean>(CPN_INITIALR2TPREFERENCE, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_INITIALR2TPREFERENCE)),
                new CIMProperty<Boolean>(CPN_IMMEDIATEDATAPREFERENCE, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_IMMEDIATEDATAPREFERENCE)),
                new CIMProperty<UnsignedInteger32>(CPN_MAXOUTSTANDINGR2T, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_MAXOUTSTANDINGR2T)),
                new CIMProperty<UnsignedInteger32>(CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH)),
                new CIMProperty<UnsignedInteger32>(CPN_MAXDATABURSTLENGTH, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_MAXDATABURSTLENGTH)),
                new CIMProperty<Boolean>(CPN_DATASEQUENCEINORDERPREFERENCE, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_DATASEQUENCEINORDERPREFERENCE)),
                new CIMProperty<Boolean>(CPN_DATAPDUINORDERPREFERENCE, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_DATAPDUINORDERPREFERENCE)),
                new CIMProperty<UnsignedInteger32>(CPN_DEFAULTTIMETOWAITPREFERENCE, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_DEFAULTTIMETOWAITPREFERENCE)),
                new CIMProperty<UnsignedInteger32>(CPN_DEFAULTTIMETORETAINPREFERENCE, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_DEFAULTTIMETORETAINPREFERENCE)),
                new CIMProperty<UnsignedInteger32>(CPN_ERRORRECOVERYLEVELPREFERENCE, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_ERRORRECOVERYLEVELPREFERENCE)),
        };

        // deriveInstance is called on the incoming instance with the typed property list, so each
        // listed property carries its converted value in tempInst.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key list holds only InstanceID, read as a String; a missing or non-String InstanceID
        // gives a key with a null value rather than an exception.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { new CIMProperty<String>(CPN_INSTANCEID,
                CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path; only the key properties are replaced by the single InstanceID key.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is applied to the instance that already carries the typed properties, so the
        // stored result has both the converted values and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or its value cannot be converted. Only an
     * UnsignedInteger32 or a String value is accepted.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // A value that is already typed, as a non-WS-Man client returns it, is used without
            // parsing.
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    // A value of any other non-String type fails this cast. Text such as "5"
                    // becomes UnsignedInteger32 5, while non-numeric text or "-1", which lies
                    // outside 0 to 4294967295, makes the constructor throw.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns null when the property is absent or its value is null. Any other String value is
     * parsed with new Boolean, which is true only for "true" in any letter case. So "yes", "1" or
     * "" all become false, not null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    // A value that is neither Boolean nor String, such as a number, fails this
                    // cast. The failure is caught below and the result stays null.
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns null for an absent property, a null value, or a value that is not a String.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                // This cast is the only check made; the String is returned without trimming or
                // parsing.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

}
