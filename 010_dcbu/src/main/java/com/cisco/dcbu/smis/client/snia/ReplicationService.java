package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Client-side wrapper around a ReplicationService CIM instance.
 */
public class ReplicationService extends CIMBase implements SNIA_ReplicationService {

    /**
     * Returned by getClassVersion(). It is a fixed constant and is not read from the instance or
     * from the server.
     */
    private static final String mClassVersion  = "2.23.0";

    /**
     * Order and spelling must match the keyProps list in typeConversion. getKeyPropertyNames()
     * returns this array itself, so callers must not modify it, because a change would affect
     * every instance.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName", 
        "SystemName", 
        "CreationClassName", 
        "Name"
    };

    /**
     * Property lookups go by exact name, so each constant must match the CIM property name
     * character for character. A misspelled name makes the getter return null instead of failing.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_GENERATION = "Generation";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_COMMUNICATIONSTATUS = "CommunicationStatus";
    private static final String CPN_DETAILEDSTATUS = "DetailedStatus";
    private static final String CPN_OPERATINGSTATUS = "OperatingStatus";
    private static final String CPN_PRIMARYSTATUS = "PrimaryStatus";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates";
    private static final String CPN_TRANSITIONINGTOSTATE = "TransitioningToState";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE = "StartMode";
    private static final String CPN_STARTED = "Started";


    /**
     * Wraps the given instance for the given client. For WS-Man clients a converted copy is
     * stored. For any other client the received instance is stored as it is.
     */
    public ReplicationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // WS-Man clients deliver property values as strings, so convert them first
        if (pWBEMClient.toString().contains("WSManClient")) {
            // Detection depends on the client's toString() containing "WSManClient". A WS-Man
            // client whose toString() lacks that text skips conversion, and its values keep
            // whatever type they arrived with.
            typeConversion(pCIMInstance);
        } else
            setCIMInstance(pCIMInstance);
    }

    /**
     * Gets the version of the class for this instance.
     *
     * @return The class version.
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Gets the key property names for this class.
     *
     * @return A list of key property names.
     */
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Sets value of pInstanceID.
     *
     * @param pInstanceID Value for pInstanceID.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Null is rejected before the instance is touched, so a setter can never clear a property.
        // Every setter below follows the same rule.
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        // The CIMDataType passed with each value must match the setter's Java type, for example
        // STRING_T with String and UINT16_ARRAY_T with UnsignedInteger16[]. typeConversion uses
        // the same pairs.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets value of InstanceID.
     *
     * @return Value of pInstanceID.
     */
    @Override
    public String getInstanceID() {
        // Every getter casts the raw value. It returns null when the property is absent and throws
        // ClassCastException when the value has another Java type.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets value of pCaption.
     *
     * @param pCaption Value for pCaption.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets value of Caption.
     *
     * @return Value of pCaption.
     */
    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets value of pDescription.
     *
     * @param pDescription Value for pDescription.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets value of Description.
     *
     * @return Value of pDescription.
     */
    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets value of pElementName.
     *
     * @param pElementName Value for pElementName.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets value of ElementName.
     *
     * @return Value of pElementName.
     */
    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Sets value of pGeneration.
     *
     * @param pGeneration Value for pGeneration.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
        if (pGeneration == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }

    /**
     * Gets value of Generation.
     *
     * @return Value of pGeneration.
     */
    @Override
    public UnsignedInteger64 getGeneration() {
        // On a WS-Man instance this holds the parsed number, or null when the received text did
        // not parse.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
    }

    /**
     * Sets value of pInstallDate.
     *
     * @param pInstallDate Value for pInstallDate.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Gets value of InstallDate.
     *
     * @return Value of pInstallDate.
     */
    @Override
    public CIMDateTime getInstallDate() {
        // On a WS-Man instance this is always a CIMDateTimeAbsolute or null, never an interval.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets value of pOperationalStatus.
     *
     * @param pOperationalStatus Value for pOperationalStatus.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Gets value of OperationalStatus.
     *
     * @return Value of pOperationalStatus.
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // On a WS-Man instance a single text value has already been turned into a one-element
        // array.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets value of pStatusDescriptions.
     *
     * @param pStatusDescriptions Value for pStatusDescriptions.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Gets value of StatusDescriptions.
     *
     * @return Value of pStatusDescriptions.
     */
    @Override
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets value of pStatus.
     *
     * @param pStatus Value for pStatus.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Gets value of Status.
     *
     * @return Value of pStatus.
     */
    @Override
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets value of pHealthState.
     *
     * @param pHealthState Value for pHealthState.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Gets value of HealthState.
     *
     * @return Value of pHealthState.
     */
    @Override
    public UnsignedInteger16 getHealthState() {
        // On a WS-Man instance, text outside 0 to 65535 has already become null, and the same
        // holds for every UnsignedInteger16 getter below.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets value of pCommunicationStatus.
     *
     * @param pCommunicationStatus Value for pCommunicationStatus.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus) throws IllegalArgumentException {
        if (pCommunicationStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
    }

    /**
     * Gets value of CommunicationStatus.
     *
     * @return Value of pCommunicationStatus.
     */
    @Override
    public UnsignedInteger16 getCommunicationStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
    }

    /**
     * Sets value of pDetailedStatus.
     *
     * @param pDetailedStatus Value for pDetailedStatus.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setDetailedStatus(UnsignedInteger16 pDetailedStatus) throws IllegalArgumentException {
        if (pDetailedStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
    }

    /**
     * Gets value of DetailedStatus.
     *
     * @return Value of pDetailedStatus.
     */
    @Override
    public UnsignedInteger16 getDetailedStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
    }

    /**
     * Sets value of pOperatingStatus.
     *
     * @param pOperatingStatus Value for pOperatingStatus.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setOperatingStatus(UnsignedInteger16 pOperatingStatus) throws IllegalArgumentException {
        if (pOperatingStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
    }

    /**
     * Gets value of OperatingStatus.
     *
     * @return Value of pOperatingStatus.
     */
    @Override
    public UnsignedInteger16 getOperatingStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
    }

    /**
     * Sets value of pPrimaryStatus.
     *
     * @param pPrimaryStatus Value for pPrimaryStatus.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus) throws IllegalArgumentException {
        if (pPrimaryStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
    }

    /**
     * Gets value of PrimaryStatus.
     *
     * @return Value of pPrimaryStatus.
     */
    @Override
    public UnsignedInteger16 getPrimaryStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
    }

    /**
     * Sets value of pEnabledState.
     *
     * @param pEnabledState Value for pEnabledState.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Gets value of EnabledState.
     *
     * @return Value of pEnabledState.
     */
    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets value of pOtherEnabledState.
     *
     * @param pOtherEnabledState Value for pOtherEnabledState.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Gets value of OtherEnabledState.
     *
     * @return Value of pOtherEnabledState.
     */
    @Override
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets value of pRequestedState.
     *
     * @param pRequestedState Value for pRequestedState.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Gets value of RequestedState.
     *
     * @return Value of pRequestedState.
     */
    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets value of pEnabledDefault.
     *
     * @param pEnabledDefault Value for pEnabledDefault.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Gets value of EnabledDefault.
     *
     * @return Value of pEnabledDefault.
     */
    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets value of pTimeOfLastStateChange.
     *
     * @param pTimeOfLastStateChange Value for pTimeOfLastStateChange.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Gets value of TimeOfLastStateChange.
     *
     * @return Value of pTimeOfLastStateChange.
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        // Like InstallDate, on a WS-Man instance this is a CIMDateTimeAbsolute or null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets value of pAvailableRequestedStates.
     *
     * @param pAvailableRequestedStates Value for pAvailableRequestedStates.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setAvailableRequestedStates(UnsignedInteger16[] pAvailableRequestedStates) throws IllegalArgumentException {
        if (pAvailableRequestedStates == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, pAvailableRequestedStates);
    }

    /**
     * Gets value of AvailableRequestedStates.
     *
     * @return Value of pAvailableRequestedStates.
     */
    @Override
    public UnsignedInteger16[] getAvailableRequestedStates() {
        // On a WS-Man instance this went through the same array conversion as OperationalStatus.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES);
    }

    /**
     * Sets value of pTransitioningToState.
     *
     * @param pTransitioningToState Value for pTransitioningToState.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setTransitioningToState(UnsignedInteger16 pTransitioningToState) throws IllegalArgumentException {
        if (pTransitioningToState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, pTransitioningToState);
    }

    /**
     * Gets value of TransitioningToState.
     *
     * @return Value of pTransitioningToState.
     */
    @Override
    public UnsignedInteger16 getTransitioningToState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE);
    }

    /**
     * Sets value of pSystemCreationClassName.
     *
     * @param pSystemCreationClassName Value for pSystemCreationClassName.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Gets value of SystemCreationClassName.
     *
     * @return Value of pSystemCreationClassName.
     */
    @Override
    public String getSystemCreationClassName() {
        // SystemCreationClassName is one of the four keys listed in mKeys.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets value of pSystemName.
     *
     * @param pSystemName Value for pSystemName.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets value of SystemName.
     *
     * @return Value of pSystemName.
     */
    @Override
    public String getSystemName() {
        // SystemName is one of the four keys listed in mKeys.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets value of pCreationClassName.
     *
     * @param pCreationClassName Value for pCreationClassName.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Gets value of CreationClassName.
     *
     * @return Value of pCreationClassName.
     */
    @Override
    public String getCreationClassName() {
        // CreationClassName is one of the four keys listed in mKeys.
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets value of pName.
     *
     * @param pName Value for pName.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets value of Name.
     *
     * @return Value of pName.
     */
    @Override
    public String getName() {
        // Name is one of the four keys listed in mKeys.
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets value of pPrimaryOwnerName.
     *
     * @param pPrimaryOwnerName Value for pPrimaryOwnerName.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * Gets value of PrimaryOwnerName.
     *
     * @return Value of pPrimaryOwnerName.
     */
    @Override
    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * Sets value of pPrimaryOwnerContact.
     *
     * @param pPrimaryOwnerContact Value for pPrimaryOwnerContact.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * Gets value of PrimaryOwnerContact.
     *
     * @return Value of pPrimaryOwnerContact.
     */
    @Override
    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Sets value of pStartMode.
     *
     * @param pStartMode Value for pStartMode.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /**
     * Gets value of StartMode.
     *
     * @return Value of pStartMode.
     */
    @Override
    public String getStartMode() {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Sets value of pStarted.
     *
     * @param pStarted Value for pStarted.
     * @throws IllegalArgumentException Occurs with null value.
     */
    @Override
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /**
     * Gets value of Started.
     *
     * @return Value of pStarted.
     */
    @Override
    public Boolean getStarted() {
        // On a WS-Man instance any text other than "true" in any letter case has already been
        // turned into false.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * Initializes the instance; does nothing here.
     *
     * @param pHandle Provider Handle.
     * @exception WBEMException WBEM Fault.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Rebuilds the instance for WS-Man clients so that every non-string property carries its CIM
     * type instead of text. Scalar string properties are left as received. The wrapped instance
     * is replaced only at the last step, through setCIMInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each entry must use the same CIMDataType as the matching setter, so that a converted
        // instance and one filled through the setters agree on type. A property that is missing or
        // does not parse enters this list with a null value.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                // Unsigned integer and date-time properties
                new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)), 
                new CIMProperty<UnsignedInteger16>(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DETAILEDSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_OPERATINGSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)), 
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_AVAILABLEREQUESTEDSTATES)),
                new CIMProperty<UnsignedInteger16>(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TRANSITIONINGTOSTATE)),
                // Boolean
                new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)), 
                // String array
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // Revise properties in CIMInstance
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The path keys are rebuilt from the instance's own properties, not from the keys already
        // in the received path, so that the path and the properties agree. These four names must
        // stay in step with mKeys. A key property that is absent or not a String yields a key with
        // a null value.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        };

        // Only the keys are replaced. Scheme, host, port, namespace, class name and XML schema
        // name are carried over from the received path unchanged.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName()); 
        // The instance handed to setCIMInstance carries both the typed properties and the rebuilt
        // path. Until this line runs, nothing in the wrapper has been changed.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the value as UnsignedInteger64 and parses it from text when it arrived as a String.
     * Returns null when the property is absent, when its value is neither typed nor a String, or
     * when the text does not parse. A failure is only printed. Example: "42" gives 42, while "-1"
     * or "abc" give null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that already has the target type, as other clients deliver it, is passed
            // through unchanged.
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    // if type String
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Uses the same pattern for date-time values. Only text in the absolute date-time format
     * converts. Interval text or any other text gives null, so after conversion this property is
     * always a CIMDateTimeAbsolute or null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    // if type String
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Accepts three shapes: a typed UnsignedInteger16[], a String[] parsed element by element, or
     * a single String wrapped as a one-element array. Example: {"2","5"} becomes [2, 5], "2"
     * becomes [2], and an empty String[] gives an empty array. An absent property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    // The String[] test must come before the single-String cast. In the other
                    // order every array value would fail the cast and end in the catch.
                    if (property.getValue() instanceof java.lang.String[]) {
                        // if type String[]
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                // Each element must be a whole number from 0 to 65535. Text such
                                // as "70000" or "x" throws here and is caught below.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // if type String
                        String strValue = (String) property.getValue();
                        // A bare string becomes a one-element array so that the array getter still
                        // returns an array.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * This is the UnsignedInteger16 version of the same pattern: typed values pass through, text
     * is parsed, and an absent property or bad text gives null. Example: "5" gives 5, while
     * "65536" is out of range and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    // if type String
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Key values are expected to be strings already, so no parsing is done. A value of any other
     * type fails the cast and gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * Text is read with new Boolean(String), which gives true only for "true" in any letter case
     * and false for everything else. Example: "TRUE" gives true, while "yes" and "1" give false.
     * That constructor does not fail on text, so only a non-String value reaches the catch.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    // if type String
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }	

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#requestStateChange(javax.cim.UnsignedInteger16 pRequestedState, javax.cim.CIMObjectPath pJob, javax.cim.CIMDateTime pTimeoutPeriod)
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        // Calls the extrinsic method RequestStateChange on the object path of the stored instance.
        // The value returned by invokeMethod is taken as the method's UnsignedInteger32 result.
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The method name must match the CIM method name exactly, because the server resolves
            // it by this string.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // If invokeMethod returns null, the result is null. Any other type fails this cast and
            // ends in the catch below.
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every Throwable, including a ClassCastException from the cast above, becomes a
            // WBEMException with CIM_ERR_FAILED and no message. The original error is not
            // attached, so callers cannot tell a server fault from a local one. Every wrapper
            // below follows the same rule.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#startService()
     */
    @Override
    public UnsignedInteger32 startService() throws WBEMException{
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern as requestStateChange: "StartService" must match the CIM
            // method name, and any failure surfaces only as CIM_ERR_FAILED.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#stopService()
     */
    @Override
    public UnsignedInteger32 stopService() throws WBEMException{
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern: "StopService" must match exactly, and a null return gives a
            // null result.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#changeAffectedElementsAssignedSequence(javax.cim.CIMObjectPath[] pManagedElements, javax.cim.UnsignedInteger16[] pAssignedSequence, javax.cim.CIMObjectPath pJob)
     */
    @Override
    public UnsignedInteger32 changeAffectedElementsAssignedSequence(CIMObjectPath[] pManagedElements,
            UnsignedInteger16[] pAssignedSequence, CIMObjectPath pJob) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern, with the method name "ChangeAffectedElementsAssignedSequence"
            // spelled exactly as in the CIM class.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ChangeAffectedElementsAssignedSequence", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#createGroup(java.lang.String pGroupName, javax.cim.CIMObjectPath[] pMembers, java.lang.Boolean pPersistent, java.lang.Boolean pDeleteOnEmptyElement, java.lang.Boolean pDeleteOnUnassociated, javax.cim.CIMObjectPath pServiceAccessPoint, javax.cim.CIMObjectPath pReplicationGroup)
     */
    @Override
    public UnsignedInteger32 createGroup(String pGroupName, CIMObjectPath[] pMembers, Boolean pPersistent,
            Boolean pDeleteOnEmptyElement, Boolean pDeleteOnUnassociated, CIMObjectPath pServiceAccessPoint,
            CIMObjectPath pReplicationGroup) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "CreateGroup". Any failure, remote or local, becomes
            // CIM_ERR_FAILED.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateGroup", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#deleteGroup(javax.cim.CIMObjectPath pReplicationGroup, javax.cim.CIMObjectPath pServiceAccessPoint, java.lang.Boolean pRemoveElements)
     */
    @Override
    public UnsignedInteger32 deleteGroup(CIMObjectPath pReplicationGroup, CIMObjectPath pServiceAccessPoint,
            Boolean pRemoveElements) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "DeleteGroup".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "DeleteGroup", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#addMembers(javax.cim.CIMObjectPath[] pMembers, javax.cim.CIMObjectPath pReplicationGroup, javax.cim.CIMObjectPath pServiceAccessPoint)
     */
    @Override
    public UnsignedInteger32 addMembers(CIMObjectPath[] pMembers, CIMObjectPath pReplicationGroup,
            CIMObjectPath pServiceAccessPoint) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "AddMembers".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AddMembers", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#removeMembers(javax.cim.CIMObjectPath[] pMembers, java.lang.Boolean pDeleteOnEmptyElement, javax.cim.CIMObjectPath pReplicationGroup, javax.cim.CIMObjectPath pServiceAccessPoint)
     */
    @Override
    public UnsignedInteger32 removeMembers(CIMObjectPath[] pMembers, Boolean pDeleteOnEmptyElement,
            CIMObjectPath pReplicationGroup, CIMObjectPath pServiceAccessPoint) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "RemoveMembers".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RemoveMembers", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#createElementReplica(java.lang.String pElementName, javax.cim.UnsignedInteger16 pSyncType, javax.cim.UnsignedInteger16 pMode, javax.cim.CIMObjectPath pSourceElement, javax.cim.CIMObjectPath pSourceAccessPoint, javax.cim.CIMObjectPath pTargetElement, javax.cim.CIMObjectPath pTargetAccessPoint, java.lang.String pReplicationSettingData, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath pSynchronization, javax.cim.CIMObjectPath pTargetSettingGoal, javax.cim.CIMObjectPath pTargetPool, javax.cim.UnsignedInteger16 pWaitForCopyState)
     */
    @Override
    public UnsignedInteger32 createElementReplica(String pElementName, UnsignedInteger16 pSyncType,
            UnsignedInteger16 pMode, CIMObjectPath pSourceElement, CIMObjectPath pSourceAccessPoint,
            CIMObjectPath pTargetElement, CIMObjectPath pTargetAccessPoint, String pReplicationSettingData,
            CIMObjectPath pJob, CIMObjectPath pSynchronization, CIMObjectPath pTargetSettingGoal,
            CIMObjectPath pTargetPool, UnsignedInteger16 pWaitForCopyState) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "CreateElementReplica". The result is whatever
            // invokeMethod returns, cast to UnsignedInteger32.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateElementReplica", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#createGroupReplica(java.lang.String pRelationshipName, javax.cim.UnsignedInteger16 pSyncType, javax.cim.UnsignedInteger16 pMode, javax.cim.CIMObjectPath pSourceGroup, javax.cim.CIMObjectPath pSourceElement, javax.cim.CIMObjectPath pSourceAccessPoint, javax.cim.CIMObjectPath pTargetGroup, javax.cim.UnsignedInteger64 pTargetElementCount, javax.cim.CIMObjectPath pTargetAccessPoint, javax.cim.UnsignedInteger16 pConsistency, java.lang.String pReplicationSettingData, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath pSynchronization, javax.cim.CIMObjectPath pTargetSettingGoal, javax.cim.CIMObjectPath pTargetPool, javax.cim.UnsignedInteger16 pWaitForCopyState)
     */
    @Override
    public UnsignedInteger32 createGroupReplica(String pRelationshipName, UnsignedInteger16 pSyncType,
            UnsignedInteger16 pMode, CIMObjectPath pSourceGroup, CIMObjectPath pSourceElement,
            CIMObjectPath pSourceAccessPoint, CIMObjectPath pTargetGroup, UnsignedInteger64 pTargetElementCount,
            CIMObjectPath pTargetAccessPoint, UnsignedInteger16 pConsistency, String pReplicationSettingData,
            CIMObjectPath pJob, CIMObjectPath pSynchronization, CIMObjectPath pTargetSettingGoal,
            CIMObjectPath pTargetPool, UnsignedInteger16 pWaitForCopyState) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "CreateGroupReplica".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateGroupReplica", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#createSynchronizationAspect(java.lang.String pName, javax.cim.UnsignedInteger16 pSyncType, javax.cim.UnsignedInteger16 pMode, javax.cim.CIMObjectPath pSourceGroup, javax.cim.CIMObjectPath pSourceElement, javax.cim.CIMObjectPath pSourceAccessPoint, javax.cim.UnsignedInteger16 pConsistency, java.lang.String pReplicationSettingData, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath pSettingsState)
     */
    @Override
    public UnsignedInteger32 createSynchronizationAspect(String pName, UnsignedInteger16 pSyncType, UnsignedInteger16 pMode,
            CIMObjectPath pSourceGroup, CIMObjectPath pSourceElement, CIMObjectPath pSourceAccessPoint,
            UnsignedInteger16 pConsistency, String pReplicationSettingData, CIMObjectPath pJob,
            CIMObjectPath pSettingsState) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "CreateSynchronizationAspect".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateSynchronizationAspect", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#modifyReplicaSynchronization(javax.cim.UnsignedInteger16 pOperation, javax.cim.CIMObjectPath pSynchronization, java.lang.String pReplicationSettingData, javax.cim.CIMObjectPath[] pSyncPair, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath pSettingsState, java.lang.Boolean pForce, javax.cim.UnsignedInteger16 pWaitForCopyState)
     */
    @Override
    public UnsignedInteger32 modifyReplicaSynchronization(UnsignedInteger16 pOperation,
            CIMObjectPath pSynchronization, String pReplicationSettingData, CIMObjectPath[] pSyncPair,
            CIMObjectPath pJob, CIMObjectPath pSettingsState, Boolean pForce, UnsignedInteger16 pWaitForCopyState)
            throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "ModifyReplicaSynchronization".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ModifyReplicaSynchronization", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#modifyListSynchronization(javax.cim.UnsignedInteger16 pOperation, javax.cim.CIMObjectPath[] pSynchronization, java.lang.String pReplicationSettingData, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath[] pSettingsState, java.lang.Boolean pForce, javax.cim.UnsignedInteger16 pWaitForCopyState)
     */
    @Override
    public UnsignedInteger32 modifyListSynchronization(UnsignedInteger16 pOperation,
            CIMObjectPath[] pSynchronization, String pReplicationSettingData, CIMObjectPath pJob,
            CIMObjectPath[] pSettingsState, Boolean pForce, UnsignedInteger16 pWaitForCopyState) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "ModifyListSynchronization".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ModifyListSynchronization", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
  
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#modifySettingsDefineState(javax.cim.UnsignedInteger16 pOperation, javax.cim.CIMObjectPath pSettingsState, javax.cim.CIMObjectPath pTargetElement, javax.cim.CIMObjectPath pTargetGroup, javax.cim.UnsignedInteger64 pTargetElementCount, javax.cim.CIMObjectPath pTargetAccessPoint, javax.cim.CIMObjectPath pSynchronization, java.lang.String pReplicationSettingData, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath pTargetSettingGoal, javax.cim.CIMObjectPath pTargetPool, javax.cim.UnsignedInteger16 pWaitForCopyState)
     */
    @Override
    public UnsignedInteger32 modifySettingsDefineState(UnsignedInteger16 pOperation, CIMObjectPath pSettingsState,
            CIMObjectPath pTargetElement, CIMObjectPath pTargetGroup, UnsignedInteger64 pTargetElementCount,
            CIMObjectPath pTargetAccessPoint, CIMObjectPath pSynchronization, String pReplicationSettingData,
            CIMObjectPath pJob, CIMObjectPath pTargetSettingGoal, CIMObjectPath pTargetPool,
            UnsignedInteger16 pWaitForCopyState) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "ModifySettingsDefineState".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ModifySettingsDefineState", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#getAvailableTargetElements(javax.cim.CIMObjectPath pSourceElement, javax.cim.UnsignedInteger16 pSyncType, javax.cim.UnsignedInteger16 pMode, java.lang.String pReplicationSettingData, javax.cim.CIMObjectPath pTargetAccessPoint, javax.cim.CIMObjectPath pTargetSettingGoal, javax.cim.CIMObjectPath[] pTargetPools, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath[] pCandidates)
     */
    @Override
    public UnsignedInteger32 getAvailableTargetElements(CIMObjectPath pSourceElement, UnsignedInteger16 pSyncType,
            UnsignedInteger16 pMode, String pReplicationSettingData, CIMObjectPath pTargetAccessPoint,
            CIMObjectPath pTargetSettingGoal, CIMObjectPath[] pTargetPools, CIMObjectPath pJob,
            CIMObjectPath[] pCandidates) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "GetAvailableTargetElements".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetAvailableTargetElements", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#getPeerSystems(javax.cim.UnsignedInteger16 pOptions, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath[] pSystems)
     */
    @Override
    public UnsignedInteger32 getPeerSystems(UnsignedInteger16 pOptions, CIMObjectPath pJob,
            CIMObjectPath[] pSystems) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "GetPeerSystems".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetPeerSystems", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#getReplicationRelationships(javax.cim.UnsignedInteger16 pType, javax.cim.UnsignedInteger16 pSyncType, javax.cim.UnsignedInteger16 pMode, javax.cim.UnsignedInteger16 pLocality, javax.cim.UnsignedInteger16 pCopyState, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath[] pSynchronizations)
     */
    @Override
    public UnsignedInteger32 getReplicationRelationships(UnsignedInteger16 pType,
            UnsignedInteger16 pSyncType, UnsignedInteger16 pMode, UnsignedInteger16 pLocality,
            UnsignedInteger16 pCopyState, CIMObjectPath pJob, CIMObjectPath[] pSynchronizations)
            throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "GetReplicationRelationships".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetReplicationRelationships", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#getServiceAccessPoints(javax.cim.CIMObjectPath pSystem, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath[] pServiceAccessPoints)
     */
    @Override
    public UnsignedInteger32 getServiceAccessPoints(CIMObjectPath pSystem, CIMObjectPath pJob,
            CIMObjectPath[] pServiceAccessPoints) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "GetServiceAccessPoints".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetServiceAccessPoints", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_ReplicationService#createListReplica(java.lang.String[] pElementNames, javax.cim.UnsignedInteger16 pSyncType, javax.cim.UnsignedInteger16 pMode, javax.cim.CIMObjectPath[] pSourceElements, javax.cim.CIMObjectPath pSourceAccessPoint, javax.cim.CIMObjectPath[] pTargetElements, javax.cim.CIMObjectPath pTargetAccessPoint, java.lang.String pReplicationSettingData, javax.cim.CIMObjectPath pJob, javax.cim.CIMObjectPath[] pSynchronizations, javax.cim.CIMObjectPath pTargetSettingGoal, javax.cim.CIMObjectPath pTargetPool, javax.cim.UnsignedInteger16 pWaitForCopyState)
     */
    @Override
    public UnsignedInteger32 createListReplica(String[] pElementNames, UnsignedInteger16 pSyncType,
            UnsignedInteger16 pMode, CIMObjectPath[] pSourceElements, CIMObjectPath pSourceAccessPoint,
            CIMObjectPath[] pTargetElements, CIMObjectPath pTargetAccessPoint, String pReplicationSettingData,
            CIMObjectPath pJob, CIMObjectPath[] pSynchronizations, CIMObjectPath pTargetSettingGoal,
            CIMObjectPath pTargetPool, UnsignedInteger16 pWaitForCopyState) throws WBEMException {
        UnsignedInteger32 result = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same pattern for "CreateListReplica".
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateListReplica", inParams, outParams);
            result = (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return result;
    }
}
