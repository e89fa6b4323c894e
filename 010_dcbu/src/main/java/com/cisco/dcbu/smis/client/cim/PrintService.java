package com.cisco.dcbu.smis.client.cim;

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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The PrintService class is a shell implementation of the CIM_PrintService interface.  
 * This class allows the user to either access a remote Print Service, or for a provider, to 
 * create a quasi Print Service object for management purposes.
 */

public class PrintService extends CIMBase implements CIM_PrintService {

	// Class version
	private final static String mClassVersion = "2.14.0";

	// Key properties
	private final static String mKeys[] = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name", };

	/**
	 * These names are used for lookups in the CIM instance by exact string, so a spelling change
	 * makes the getters return null and the setters write a different property.
	 */
	private final static String CPN_PAPERTYPESAVAILABLE = "PaperTypesAvailable";
	private final static String CPN_LANGUAGESSUPPORTED = "LanguagesSupported";
	private final static String CPN_MIMETYPESSUPPORTED = "MimeTypesSupported";
	private final static String CPN_CAPABILITIES = "Capabilities";
	private final static String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	private final static String CPN_AVAILABLEFILTERS = "AvailableFilters";
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME = "SystemName";
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_NAME = "Name";
	private final static String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private final static String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private final static String CPN_STARTMODE = "StartMode";
	private final static String CPN_STARTED = "Started";
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor
	 * 
	 * @param pWBEMClient
	 *            The WBEM client to use to invoke this object's methods
	 * @param pCIMInstance
	 *            The CIM instance to construct the class with
	 */
	public PrintService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Which client type is in use is judged only by whether its toString() text contains
		// "WSManClient". A client whose text lacks it skips conversion, so string-valued
		// properties then stay strings and the typed getters below fail their casts on them.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Conversion must come after super() and must be what installs the instance here, so
			// the typed getters see converted values instead of the raw ones.
			typeConversion(pCIMInstance);
		}
		else
		{
			// When no conversion is done, the caller's instance is installed unchanged.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Gets the version of this class
	 * 
	 * @return The version of this class
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Gets the key property name(s) of this class
	 * 
	 * @return The key property name(s) of this class
	 */
	public String[] getKeyPropertyNames() {
		// The same array is handed to every caller, so writing into it changes the key names seen
		// by all instances. It must keep the same names and order as the keyProps built in
		// typeConversion.
		return mKeys;
	}

	/**
	 * Sets the PaperTypesAvailable property
	 * 
	 * @param pPaperTypesAvailable
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setPaperTypesAvailable(String[] pPaperTypesAvailable) throws IllegalArgumentException {
		// Only null is rejected here. An empty array is accepted and stored as is.
		if (pPaperTypesAvailable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PAPERTYPESAVAILABLE, CIMDataType.STRING_ARRAY_T, pPaperTypesAvailable);
	}

	/**
	 * Gets the PaperTypesAvailable property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String[] getPaperTypesAvailable() {
		// The cast assumes the stored value really is a String[].
		return (String[])mCimInstance.getPropertyValue(CPN_PAPERTYPESAVAILABLE);
	}

	/**
	 * Sets the LanguagesSupported property
	 * 
	 * @param pLanguagesSupported
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setLanguagesSupported(UnsignedInteger16[] pLanguagesSupported) throws IllegalArgumentException {
		if (pLanguagesSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LANGUAGESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pLanguagesSupported);
	}

	/**
	 * Gets the LanguagesSupported property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public UnsignedInteger16[] getLanguagesSupported() {
		// After typeConversion this value is UnsignedInteger16[] or null. For other clients, a
		// value held in any other form fails this cast with ClassCastException.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_LANGUAGESSUPPORTED);
	}

	/**
	 * Sets the MimeTypesSupported property
	 * 
	 * @param pMimeTypesSupported
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setMimeTypesSupported(String[] pMimeTypesSupported) throws IllegalArgumentException {
		if (pMimeTypesSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MIMETYPESSUPPORTED, CIMDataType.STRING_ARRAY_T, pMimeTypesSupported);
	}

	/**
	 * Gets the MimeTypesSupported property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String[] getMimeTypesSupported() {
		return (String[])mCimInstance.getPropertyValue(CPN_MIMETYPESSUPPORTED);
	}

	/**
	 * Sets the Capabilities property
	 * 
	 * @param pCapabilities
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException {
		if (pCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}

	/**
	 * Gets the Capabilities property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public UnsignedInteger16[] getCapabilities() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

	/**
	 * Sets the CapabilityDescriptions property
	 * 
	 * @param pCapabilityDescriptions
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException {
		if (pCapabilityDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	}

	/**
	 * Gets the CapabilityDescriptions property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String[] getCapabilityDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}

	/**
	 * Sets the AvailableFilters property
	 * 
	 * @param pAvailableFilters
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setAvailableFilters(String[] pAvailableFilters) throws IllegalArgumentException {
		if (pAvailableFilters == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABLEFILTERS, CIMDataType.STRING_ARRAY_T, pAvailableFilters);
	}

	/**
	 * Gets the AvailableFilters property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String[] getAvailableFilters() {
		return (String[])mCimInstance.getPropertyValue(CPN_AVAILABLEFILTERS);
	}

	/**
	 * Sets the SystemCreationClassName property
	 * 
	 * @param pSystemCreationClassName
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Gets the SystemCreationClassName property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Sets the SystemName property
	 * 
	 * @param pSystemName
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Gets the SystemName property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Sets the CreationClassName property
	 * 
	 * @param pCreationClassName
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Gets the CreationClassName property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Sets the Name property
	 * 
	 * @param pName
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Gets the Name property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Sets the PrimaryOwnerName property
	 * 
	 * @param pPrimaryOwnerName
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	/**
	 * Gets the PrimaryOwnerName property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getPrimaryOwnerName() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	 * Sets the PrimaryOwnerContact property
	 * 
	 * @param pPrimaryOwnerContact
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	/**
	 * Gets the PrimaryOwnerContact property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getPrimaryOwnerContact() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	 * Sets the StartMode property
	 * 
	 * @param pStartMode
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	/**
	 * Gets the StartMode property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getStartMode() {
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Sets the Started property
	 * 
	 * @param pStarted
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	 * Gets the Started property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public Boolean getStarted() {
		// After typeConversion a missing or non-string input value reads back as null, while a
		// string other than "true" reads back as false.
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * Sets the EnabledState property
	 * 
	 * @param pEnabledState
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Gets the EnabledState property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Sets the OtherEnabledState property
	 * 
	 * @param pOtherEnabledState
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * Gets the OtherEnabledState property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Sets the RequestedState property
	 * 
	 * @param pRequestedState
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Gets the RequestedState property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Sets the EnabledDefault property
	 * 
	 * @param pEnabledDefault
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Gets the EnabledDefault property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Sets the TimeOfLastStateChange property
	 * 
	 * @param pTimeOfLastStateChange
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * Gets the TimeOfLastStateChange property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		// A stored CIMDateTimeAbsolute passes this cast because it is a kind of CIMDateTime.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Sets the InstallDate property
	 * 
	 * @param pInstallDate
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Gets the InstallDate property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Sets the OperationalStatus property
	 * 
	 * @param pOperationalStatus
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Gets the OperationalStatus property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Sets the StatusDescriptions property
	 * 
	 * @param pStatusDescriptions
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * Gets the StatusDescriptions property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Sets the Status property
	 * 
	 * @param pStatus
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Gets the Status property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Sets the HealthState property
	 * 
	 * @param pHealthState
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Gets the HealthState property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Sets the InstanceID property
	 * 
	 * @param pInstanceID
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Gets the InstanceID property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Sets the Caption property
	 * 
	 * @param pCaption
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Gets the Caption property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets the Description property
	 * 
	 * @param pDescription
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Gets the Description property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets the ElementName property
	 * 
	 * @param pElementName
	 *            The new value
	 * @throws IllegalArgumentException
	 *             If the value is null
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Gets the ElementName property
	 * 
	 * @return The current value, or null if it hasn't been set
	 */
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Provider initialization hook; does nothing in this class.
	 * 
	 * @param pHandle
	 *            The provider handle
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// ==========================================================================
	// Utility methods
	// ==========================================================================

	/**
	 * Converts properties that may arrive as strings (as with a WS-Management
	 * client) into their UInt16[], String[], Boolean, UInt16 and CIMDateTimeAbsolute types,
	 * and rebuilds the object path from the key properties.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only these fifteen properties are converted. Each one is always written back, even if it is
		// absent from the input or fails to parse, and then it carries a null value. Every
		// property not listed keeps whatever value and type the input instance had.
		CIMProperty<?>[] propList = new CIMProperty[] {
            new CIMProperty<UnsignedInteger16[]>(CPN_LANGUAGESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_LANGUAGESSUPPORTED)),
            new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
            new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
        	new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
        	new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
        	new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_PAPERTYPESAVAILABLE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PAPERTYPESAVAILABLE)),
            new CIMProperty<String[]>(CPN_MIMETYPESSUPPORTED, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_MIMETYPESSUPPORTED)),
            new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_AVAILABLEFILTERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_AVAILABLEFILTERS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// deriveInstance returns a new instance with these properties replacing or adding to the
		// input's. pInstance itself is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key values are read as plain strings from the input. Their order matches mKeys.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// The path is rebuilt so its keys come from the instance's own key properties. Scheme,
		// host, port, namespace, class name and schema name are carried over from the original
		// path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is attached to tempInst, not pInstance, so the converted properties and the
		// rebuilt keys end up in one instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value cannot be read. A value that is already
	 * UnsignedInteger16[] is used as is.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
			    propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
			    try {
			        // Each string must parse as a whole number from 0 to 65535. For example,
			        // {"2","3"} gives {2,3}.
			        if (property.getValue() instanceof String[]) {
			            String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// A bad element makes the whole result null. For example, {"2","x","3"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
								for (int ndx = 0; ndx < propertyValue.length; ndx++) {
									propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
								}
							}
			        } else {
			            // A single string becomes a one-element array, so "5" gives {5}. A value
			            // that is neither a string nor a string array throws here and leaves the
			            // result null.
			            final String strValue = (String) property.getValue();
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
	 * Used only for the key properties. A value that is not a String fails the cast, and null is
	 * returned.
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

	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
            if (property.getValue() instanceof Boolean) {
            	propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    final String strValue = (String) property.getValue();
                    // new Boolean(String) never throws. It gives true only for "true" in any letter
                    // case, so "yes" or "1" give false. A null value gives null, and a non-String
                    // value reaches the catch and gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	    UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
            	propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    final String strValue = (String) property.getValue();
                    // "7" gives 7. A value outside 0..65535, text that is not a number, or a null
                    // value throws and leaves the result null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
		}
		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
	    CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
            // An interval value is a CIMDateTime but not a CIMDateTimeAbsolute. It falls to the
            // string cast, which fails, so it comes back as null.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
            	propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    final String strValue = (String) property.getValue();
                    // The string must be in the CIM datetime form that CIMDateTimeAbsolute parses.
                    // Any other text, or a null value, leaves the result null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
		}
		return propertyValue;
	}

	/**
	 * Invokes the StartService method on the instance.
	 * 
	 * @return The method's return value
	 * @throws WBEMException
	 */
	public UnsignedInteger32 startService()
					throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// No input or output arguments are sent. A null reply is returned as null, but any
			// other type than UnsignedInteger32 fails the cast.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure, whether from the remote call, the transport or the cast, comes out as
			// CIM_ERR_FAILED. The original exception and its error code are not kept.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the StopService method on the instance.
	 * 
	 * @return The method's return value
	 * @throws WBEMException
	 */
	public UnsignedInteger32 stopService()
					throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// This behaves like startService. Only the method name differs.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the RequestStateChange method on the instance with RequestedState and TimeoutPeriod.
	 * 
	 * @return The method's return value
	 * @throws WBEMException
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
					throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call goes against the current instance's object path. When the instance came
			// through typeConversion, that is the rebuilt path.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
