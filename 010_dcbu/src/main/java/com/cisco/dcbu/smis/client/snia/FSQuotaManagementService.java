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
 * Connected FSQuotaManagementService of CIM Model.
 */
public class FSQuotaManagementService extends CIMBase implements SNIA_FSQuotaManagementService {
    /*
     * The mCimInstance is inherited from the parent class CIMBase
     */

    private static final String mClassVersion = "2.14.0";
    /**
     * These strings are the CIM property names used as lookup keys on the instance. They must
     * match the provider's names exactly, or the getters return null and the WS-Man conversion
     * reads nothing.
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
     * The key property names, in the order used to rebuild the object path under WS-Man. This same
     * array is returned by getKeyPropertyNames, so callers must not modify it.
     */
    private static final String[] mKeys =
        { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME, CPN_NAME };

    /**
     * Constructs a FSQuotaManagementService and stores the WBEMClient associated with current
     * namespace and CIMInstance for later use to construct CIMObjectPaths for invoking methods.
     * 
     * @param pWBEMClient - WBEMClient reference from active session
     * @param pCIMInstance - FSQuotaManagementService instance to be connected to
     */
    public FSQuotaManagementService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // A null pWBEMClient throws NullPointerException at the toString check below, after the
        // super constructor has run.
        super(pWBEMClient, pCIMInstance);
        // The WS-Man branch is chosen by the text of the client's toString. A client whose string
        // form lacks "WSManClient" skips the conversion, and the instance keeps its values exactly
        // as delivered. The typed getters then cast those values directly, so a string where a
        // number is expected throws ClassCastException on read.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the CIM class version
     * 
     * @return - The version of the class.
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns an array of all the key property names associated with this class definition.
     * Specifically, the result is the minimum number of keys required to uniquely identify an instance.
     * 
     * @return - the FSQuotaManagementService key properties
     */
    @Override
    public String[] getKeyPropertyNames() {
        // Only the four keys listed in mKeys are needed to identify an instance; InstanceID is not
        // among them.
        return mKeys;
    }

    /**
     * Sets the value of the InstanceID property
     * 
     * @param pInstanceID - The value to set.
     * @throws IllegalArgumentException - pInstanceID is null
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Every setter rejects null with IllegalArgumentException, so no property can be cleared
        // to null through this class. The CIMDataType passed alongside must match the Java type of
        // the value.
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Returns the value of the InstanceID property
     * 
     * @return - The value of the InstanceID property
     */
    @Override
    public String getInstanceID() {
        // Every getter casts the stored value to its declared type. It returns null when the value
        // is null, and it throws ClassCastException when the stored value has another Java type.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the value of the Caption property
     * 
     * @param pCaption - The value to set.
     * @throws IllegalArgumentException - pCaption is null
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Returns the value of the Caption property
     * 
     * @return - The value of the Caption property
     */
    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the value of the Description property
     * 
     * @param pDescription - The value to set.
     * @throws IllegalArgumentException - pDescription is null
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Returns the value of the Description property
     * 
     * @return - The value of the Description property
     */
    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the value of the ElementName property
     * 
     * @param pElementName - The value to set.
     * @throws IllegalArgumentException - pElementName is null
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Returns the value of the ElementName property
     * 
     * @return - The value of the ElementName property
     */
    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Sets the value of the Generation property
     * 
     * @param pGeneration - The value to set.
     * @throws IllegalArgumentException - pGeneration is null
     */
    @Override
    public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
        if (pGeneration == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }

    /**
     * Returns the value of the Generation property
     * 
     * @return - The value of the Generation property
     */
    @Override
    public UnsignedInteger64 getGeneration() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
    }

    /**
     * Sets the value of the InstallDate property
     * 
     * @param pInstallDate - The value to set.
     * @throws IllegalArgumentException - pInstallDate is null
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Returns the value of the InstallDate property
     * 
     * @return - The value of the InstallDate property
     */
    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the value of the OperationalStatus property
     * 
     * @param pOperationalStatus - The value to set.
     * @throws IllegalArgumentException - pOperationalStatus is null
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        // Array properties are passed as the array object itself, with UINT16_ARRAY_T as the type.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Returns the value of the OperationalStatus property
     * 
     * @return - The value of the OperationalStatus property
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the value of the StatusDescriptions property
     * 
     * @param pStatusDescriptions - The value to set.
     * @throws IllegalArgumentException - pStatusDescriptions is null
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Returns the value of the StatusDescriptions property
     * 
     * @return - The value of the StatusDescriptions property
     */
    @Override
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the value of the Status property
     * 
     * @param pStatus - The value to set.
     * @throws IllegalArgumentException - pStatus is null
     */
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Returns the value of the Status property
     * 
     * @return - The value of the Status property
     */
    @Override
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the value of the HealthState property
     * 
     * @param pHealthState - The value to set.
     * @throws IllegalArgumentException - pHealthState is null
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Returns the value of the HealthState property
     * 
     * @return - The value of the HealthState property
     */
    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the value of the CommunicationStatus property
     * 
     * @param pCommunicationStatus - The value to set.
     * @throws IllegalArgumentException - pCommunicationStatus is null
     */
    @Override
    public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus)
            throws IllegalArgumentException {
        if (pCommunicationStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
    }

    /**
     * Returns the value of the CommunicationStatus property
     * 
     * @return - The value of the CommunicationStatus property
     */
    @Override
    public UnsignedInteger16 getCommunicationStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
    }

    /**
     * Sets the value of the DetailedStatus property
     * 
     * @param pDetailedStatus - The value to set.
     * @throws IllegalArgumentException - pDetailedStatus is null
     */
    @Override
    public void setDetailedStatus(UnsignedInteger16 pDetailedStatus)
            throws IllegalArgumentException {
        if (pDetailedStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
    }

    /**
     * Returns the value of the DetailedStatus property
     * 
     * @return - The value of the DetailedStatus property
     */
    @Override
    public UnsignedInteger16 getDetailedStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
    }

    /**
     * Sets the value of the OperatingStatus property
     * 
     * @param pOperatingStatus - The value to set.
     * @throws IllegalArgumentException - pOperatingStatus is null
     */
    @Override
    public void setOperatingStatus(UnsignedInteger16 pOperatingStatus)
            throws IllegalArgumentException {
        if (pOperatingStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
    }

    /**
     * Returns the value of the OperatingStatus property
     * 
     * @return - The value of the OperatingStatus property
     */
    @Override
    public UnsignedInteger16 getOperatingStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
    }

    /**
     * Sets the value of the PrimaryStatus property
     * 
     * @param pPrimaryStatus - The value to set.
     * @throws IllegalArgumentException - pPrimaryStatus is null
     */
    @Override
    public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus) throws IllegalArgumentException {
        if (pPrimaryStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
    }

    /**
     * Returns the value of the PrimaryStatus property
     * 
     * @return - The value of the PrimaryStatus property
     */
    @Override
    public UnsignedInteger16 getPrimaryStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
    }

    /**
     * Sets the value of the EnabledState property
     * 
     * @param pEnabledState - The value to set.
     * @throws IllegalArgumentException - pEnabledState is null
     */
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Returns the value of the EnabledState property
     * 
     * @return - The value of the EnabledState property
     */
    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets the value of the OtherEnabledState property
     * 
     * @param pOtherEnabledState - The value to set.
     * @throws IllegalArgumentException - pOtherEnabledState is null
     */
    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Returns the value of the OtherEnabledState property
     * 
     * @return - The value of the OtherEnabledState property
     */
    @Override
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets the value of the RequestedState property
     * 
     * @param pRequestedState - The value to set.
     * @throws IllegalArgumentException - pRequestedState is null
     */
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Returns the value of the RequestedState property
     * 
     * @return - The value of the RequestedState property
     */
    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets the value of the EnabledDefault property
     * 
     * @param pEnabledDefault - The value to set.
     * @throws IllegalArgumentException - pEnabledDefault is null
     */
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Returns the value of the EnabledDefault property
     * 
     * @return - The value of the EnabledDefault property
     */
    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets the value of the TimeOfLastStateChange property
     * 
     * @param pTimeOfLastStateChange - The value to set.
     * @throws IllegalArgumentException - pTimeOfLastStateChange is null
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Returns the value of the TimeOfLastStateChange property
     * 
     * @return - The value of the TimeOfLastStateChange property
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets the value of the AvailableRequestedStates property
     * 
     * @param pAvailableRequestedStates - The value to set.
     * @throws IllegalArgumentException - pAvailableRequestedStates is null
     */
    @Override
    public void setAvailableRequestedStates(UnsignedInteger16[] pAvailableRequestedStates)
            throws IllegalArgumentException {
        if (pAvailableRequestedStates == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T,
                pAvailableRequestedStates);
    }

    /**
     * Returns the value of the AvailableRequestedStates property
     * 
     * @return - The value of the AvailableRequestedStates property
     */
    @Override
    public UnsignedInteger16[] getAvailableRequestedStates() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES);
    }

    /**
     * Sets the value of the TransitioningToState property
     * 
     * @param pTransitioningToState - The value to set.
     * @throws IllegalArgumentException - pTransitioningToState is null
     */
    @Override
    public void setTransitioningToState(UnsignedInteger16 pTransitioningToState)
            throws IllegalArgumentException {
        if (pTransitioningToState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, pTransitioningToState);
    }

    /**
     * Returns the value of the TransitioningToState property
     * 
     * @return - The value of the TransitioningToState property
     */
    @Override
    public UnsignedInteger16 getTransitioningToState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE);
    }

    /**
     * Sets the value of the SystemCreationClassName property
     * 
     * @param pSystemCreationClassName - The value to set.
     * @throws IllegalArgumentException - pSystemCreationClassName is null
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
            throws IllegalArgumentException {
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                pSystemCreationClassName);
    }

    /**
     * Returns the value of the SystemCreationClassName property
     * 
     * @return - The value of the SystemCreationClassName property
     */
    @Override
    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the value of the SystemName property
     * 
     * @param pSystemName - The value to set.
     * @throws IllegalArgumentException - pSystemName is null
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Returns the value of the SystemName property
     * 
     * @return - The value of the SystemName property
     */
    @Override
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the value of the CreationClassName property
     * 
     * @param pCreationClassName - The value to set.
     * @throws IllegalArgumentException - pCreationClassName is null
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Returns the value of the CreationClassName property
     * 
     * @return - The value of the CreationClassName property
     */
    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the value of the Name property
     * 
     * @param pName - The value to set.
     * @throws IllegalArgumentException - pName is null
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Returns the value of the Name property
     * 
     * @return - The value of the Name property
     */
    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the value of the PrimaryOwnerName property
     * 
     * @param pPrimaryOwnerName - The value to set.
     * @throws IllegalArgumentException - pPrimaryOwnerName is null
     */
    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * Returns the value of the PrimaryOwnerName property
     * 
     * @return - The value of the PrimaryOwnerName property
     */
    @Override
    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * Sets the value of the PrimaryOwnerContact property
     * 
     * @param pPrimaryOwnerContact - The value to set.
     * @throws IllegalArgumentException - pPrimaryOwnerContact is null
     */
    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * Returns the value of the PrimaryOwnerContact property
     * 
     * @return - The value of the PrimaryOwnerContact property
     */
    @Override
    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Sets the value of the StartMode property
     * 
     * @param pStartMode - The value to set.
     * @throws IllegalArgumentException - pStartMode is null
     */
    @Override
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /**
     * Returns the value of the StartMode property
     * 
     * @return - The value of the StartMode property
     */
    @Override
    public String getStartMode() {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Sets the value of the Started property
     * 
     * @param pStarted - The value to set.
     * @throws IllegalArgumentException - pStarted is null
     */
    @Override
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null)
            throw new IllegalArgumentException();
        // Started is stored as a Boolean object, so getStarted can return null when the instance
        // lacks the property; unboxing that to a primitive would throw.
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /**
     * Returns the value of the Started property
     * 
     * @return - The value of the Started property
     */
    @Override
    public Boolean getStarted() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * Provides FSQuotaManagementService specific initialization. Currently does nothing.
     * 
     * @param pHandle - ProviderHandle which provides the context for getting & setting the connected object.
     * @throws WBEMException - declared for implementations that need it.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {}

    /**
     * Performs any special type conversion necessary when running under the WSMAN protocol.
     * @param pInstance - the instance whose property values are converted to their CIM types
     */

    private void typeConversion(final CIMInstance pInstance) {
        // Rebuilds every non-string property with its CIM type, because the helpers below accept
        // values that arrive as strings. A property missing from the input, or one whose value
        // cannot be converted, gets a null value here rather than being left out. Scalar string
        // properties such as InstanceID, Caption and Name are not in this list and keep their
        // delivered values.
        final CIMProperty<?>[] propList = new CIMProperty<?>[] {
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
            new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // The properties are replaced first. The object path is swapped afterwards on this derived
        // instance, so the final instance carries both the typed values and the rebuilt keys.
        // Deriving the path from pInstance instead would drop the converted values.
        final CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read from the instance's properties, not from the incoming path. The path
        // used by every invokeMethod call below therefore carries the four keys named in mKeys, in
        // that order. A key whose value is not a String becomes null.
        final CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };
        final CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path; only the keys are replaced.
        final CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                        keyProps, op.getXmlSchemaName());
        // This replaces whatever instance the super constructor was given, so mCimInstance
        // afterwards holds the converted copy, not pInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value unchanged when it is already an UnsignedInteger64; otherwise it parses the
     * value as a decimal string. The result is null when the property is absent, when the value is
     * not a String, or when parsing fails, as with "-1" or "abc". Failures are printed to standard
     * error and are not rethrown.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(final CIMInstance pInstance, final String pPropName) {
        UnsignedInteger64 propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    final String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (final Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the value unchanged when it is already a CIMDateTimeAbsolute; otherwise it parses
     * the value as a CIM datetime string. An interval value is neither a CIMDateTimeAbsolute nor a
     * String, so it gives null, as does text that does not parse.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(final CIMInstance pInstance, final String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    final String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (final Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: a typed array, which is returned as is; a string array, converted
     * element by element; or a single string, which becomes a one-element array. An absent
     * property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(final CIMInstance pInstance, final String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        final String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // When one element fails to parse, the caught exception makes the
                            // result null. For example, {"2", "x", "5"} comes back as null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A single string is wrapped as a one-element array, so "2" becomes {2}. A
                        // value that is not an UnsignedInteger16[], a String[] or a String fails
                        // this cast, and the method returns null.
                        final String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (final Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the value unchanged when it is already an UnsignedInteger16; otherwise it parses the
     * value as a decimal string in the range 0 to 65535. "70000" or "-1" give null, and so does a
     * value of any other type.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) {
        UnsignedInteger16 propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    final String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (final Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Only casts, with no conversion. A key or string property holding a non-String value gives
     * null, and the failure is printed to standard error.
     */
    private String getStringValue(final CIMInstance pInstance, final String pPropName) {
        String propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (final Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Returns the value unchanged when it is already a Boolean; otherwise it reads it as a String,
     * following the rule noted at the constructor call below.
     */
    private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) {
        Boolean propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    final String strValue = (String) property.getValue();
                    // The Boolean(String) constructor gives true only for "true" in any letter
                    // case. "yes", "1" and "" all give false. A value that is neither a Boolean
                    // nor a String fails the cast above and gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (final Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
            throws WBEMException {
        // Any Throwable raised here reaches the caller as a WBEMException with code 1. That
        // includes a ClassCastException when the result is not an UnsignedInteger32.
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The target is mCimInstance's object path, so under WS-Man it is the path rebuilt in
            // typeConversion, carrying the four string keys.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // A null result passes this cast and is returned to the caller as null.
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes StartService on this instance's object path. Failures map to WBEMException code 1,
     * and a null result is returned as null, as in requestStateChange.
     */
    @Override
    public UnsignedInteger32 startService() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes StopService on this instance's object path, with the same failure mapping and null
     * handling as requestStateChange.
     */
    @Override
    public UnsignedInteger32 stopService() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes ChangeAffectedElementsAssignedSequence on this instance's object path. Any Throwable
     * becomes WBEMException code 1.
     */
    @Override
    public UnsignedInteger32 changeAffectedElementsAssignedSequence(CIMObjectPath[] pManagedElements, UnsignedInteger16[] pAssignedSequence,
            CIMObjectPath pJob) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ChangeAffectedElementsAssignedSequence", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes FindQuotaEntries on this instance's object path. Any Throwable becomes WBEMException
     * code 1, and a null result is returned as null.
     */
    @Override
    public UnsignedInteger32 findQuotaEntries(String pIdentityId, CIMObjectPath pElementId, String pTree, UnsignedInteger16 pQuotaType,
            String[] pQuotaEntries) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "FindQuotaEntries", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes DeleteQuotaEntry on this instance's object path. Any Throwable becomes WBEMException
     * code 1.
     */
    @Override
    public UnsignedInteger32 deleteQuotaEntry(String pEntryID) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "DeleteQuotaEntry", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes ModifyQuotaEntry on this instance's object path. Any Throwable becomes WBEMException
     * code 1.
     */
    @Override
    public UnsignedInteger32 modifyQuotaEntry(String pEntryId, String pQuotaEntry, CIMObjectPath pJob) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ModifyQuotaEntry", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes AddQuotaEntry on this instance's object path. Any Throwable becomes WBEMException
     * code 1.
     */
    @Override
    public UnsignedInteger32 addQuotaEntry(String pQuotaEntry, CIMObjectPath pJob) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AddQuotaEntry", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes GetQuotaReport on this instance's object path. Any Throwable becomes WBEMException
     * code 1, and a null result is returned as null.
     */
    @Override
    public UnsignedInteger32 getQuotaReport(CIMObjectPath pElement, String pTree, String pUser, String pGroup, String pCursor,
            UnsignedInteger64 pNRecords, CIMObjectPath pJob, String[] pReportRecs) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetQuotaReport", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes EnableQuotas on this instance's object path. Any Throwable becomes WBEMException
     * code 1.
     */
    @Override
    public UnsignedInteger32 enableQuotas(Boolean pOnOff, CIMObjectPath pElement, CIMObjectPath pJob) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableQuotas", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes InitializeQuotas on this instance's object path. Any Throwable becomes WBEMException
     * code 1.
     */
    @Override
    public UnsignedInteger32 initializeQuotas(CIMObjectPath pJob) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InitializeQuotas", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (final Throwable t) {
            throw new javax.wbem.WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
