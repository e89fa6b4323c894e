/*
 * Wraps one CIM instance of a text redirection service so that its properties can be read and
 * written as typed Java values and its three service methods invoked through a WBEM client. Each
 * getter casts the value stored under a property name constant in the held instance. Each setter
 * rejects null and then writes through setPropertyValue with the matching CIM data type. When the
 * client's string form contains "WSManClient", the constructor first rebuilds the instance so that
 * numeric, boolean, datetime and array values are typed and the object path carries the four
 * string keys. The service methods call invokeMethod on that path, so they act on whatever remote
 * instance the held path names.
 */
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
 * <DD>The base SAP representing the act of text redirection. A Realized instance represents the general function of Text Redirection provided to the system. "
 */

public class TextRedirectionService extends CIMBase implements CIM_TextRedirectionService {
	/**
	 * Returned unchanged by getClassVersion; it is a fixed string and is never read from the held
	 * instance.
	 */
	private static final String mClassVersion = "2.17.0";

	/**
	 * Key property names, in the same order that typeConversion uses to build the keys of the
	 * rebuilt object path. getKeyPropertyNames hands out this shared array itself, so writing into
	 * the returned array changes it for every instance of the class.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

	/**
	 * Property name constants shared by the getters, setters and typeConversion. Each must match
	 * the CIM property name exactly, because getPropertyValue returns null for a name the instance
	 * does not have.
	 */
	private static final String CPN_REDIRECTIONSERVICETYPE = "RedirectionServiceType";
	private static final String CPN_OTHERREDIRECTIONSERVICETYPE = "OtherRedirectionServiceType";
	private static final String CPN_MAXCURRENTENABLEDSAPS = "MaxCurrentEnabledSAPs";
	private static final String CPN_SHARINGMODE = "SharingMode";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private static final String CPN_STARTMODE = "StartMode";
	private static final String CPN_STARTED = "Started";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The TextRedirectionService Constructor
	 * 
	 * @param pWBEMClient
	 *            WBEMClient
	 * @param pCIMInstance
	 *            CIMInstance of the Text Redirection service
	 */
	public TextRedirectionService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance first. The branch below then hands
		// setCIMInstance either the converted instance or the incoming one.
		super(pWBEMClient, pCIMInstance);
		// Conversion is chosen by the text of the client's toString, not by its Java type. On that
		// path typeConversion turns string-valued properties into the types the getters cast to;
		// for any other client the instance is kept as given.
		if (pWBEMClient.toString().contains("WSManClient")) 
			typeConversion(pCIMInstance);
		else
               		setCIMInstance(pCIMInstance);
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setRedirectionServiceType(UnsignedInteger16[] pRedirectionServiceType) throws IllegalArgumentException {
		// Every setter has this shape: a null argument throws IllegalArgumentException before
		// anything is written, so no property can be cleared to null through these methods.
		// Otherwise setPropertyValue receives the name constant, the CIM type that fixes how the
		// value is typed, and the value.
		if (pRedirectionServiceType == null)
			throw new IllegalArgumentException();
		// Array properties use the array form of the CIM type, and the Java array is passed on as
		// given.
		setPropertyValue(CPN_REDIRECTIONSERVICETYPE, CIMDataType.UINT16_ARRAY_T, pRedirectionServiceType);
	}

	@Override
	public UnsignedInteger16[] getRedirectionServiceType() {
		// Every getter casts whatever the held instance stores under the name. An absent property
		// returns null, and a value of another Java type, such as a string that was never
		// converted, makes the cast throw ClassCastException.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_REDIRECTIONSERVICETYPE);
	}

	@Override
	public void setOtherRedirectionServiceType(String pOtherRedirectionServiceType) throws IllegalArgumentException {
		if (pOtherRedirectionServiceType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERREDIRECTIONSERVICETYPE, CIMDataType.STRING_T, pOtherRedirectionServiceType);
	}

	@Override
	public String getOtherRedirectionServiceType() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERREDIRECTIONSERVICETYPE);
	}

	@Override
	public void setMaxCurrentEnabledSAPs(UnsignedInteger16 pMaxCurrentEnabledSAPs) throws IllegalArgumentException {
		if (pMaxCurrentEnabledSAPs == null)
			throw new IllegalArgumentException();
		// Single unsigned 16-bit properties use UINT16_T. UnsignedInteger16 already limits the
		// value to 0 through 65535, so no further range check is done here.
		setPropertyValue(CPN_MAXCURRENTENABLEDSAPS, CIMDataType.UINT16_T, pMaxCurrentEnabledSAPs);
	}

	@Override
	public UnsignedInteger16 getMaxCurrentEnabledSAPs() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXCURRENTENABLEDSAPS);
	}

	@Override
	public void setSharingMode(UnsignedInteger16 pSharingMode) throws IllegalArgumentException {
		if (pSharingMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SHARINGMODE, CIMDataType.UINT16_T, pSharingMode);
	}

	@Override
	public UnsignedInteger16 getSharingMode() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SHARINGMODE);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	@Override
	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	@Override
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	@Override
	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	@Override
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	@Override
	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	@Override
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null)
			throw new IllegalArgumentException();
		// Stored as BOOLEAN_T; the Boolean object is written as given.
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	@Override
	public Boolean getStarted() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		// Any CIMDateTime is accepted here, whether absolute or interval, since DATETIME_T covers
		// both.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// The CIMDateTimeAbsolute values produced by typeConversion pass this cast because that
		// class extends CIMDateTime.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	
    /**
     * Rebuilds the instance so that numeric, boolean, datetime and string-array properties hold
     * typed values, whatever form the incoming instance gave them in. Only the twelve properties
     * listed are converted; every other property keeps its incoming value. A value that cannot
     * be converted becomes null rather than failing the constructor.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each entry pairs a property name with its CIM type and a converted value. A converter
        // returns null both when the property is missing and when its value cannot be converted,
        // so the entry then carries null under the declared type.
        CIMProperty<?> propList[] = {
            	new CIMProperty<UnsignedInteger16[]>(CPN_REDIRECTIONSERVICETYPE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_REDIRECTIONSERVICETYPE)),
            	new CIMProperty<UnsignedInteger16>(CPN_MAXCURRENTENABLEDSAPS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MAXCURRENTENABLEDSAPS)),
            	new CIMProperty<UnsignedInteger16>(CPN_SHARINGMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SHARINGMODE)),
            	new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
            	new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            	new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            	new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            	new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            	new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            	new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            	new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            	new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
		
		// deriveInstance with a property array returns a new instance in which these entries
		// replace the same-named properties, or are added if absent. pInstance itself is not
		// modified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read as plain strings and placed in a new object path. The four names and
		// their order match mKeys.
		CIMProperty<?>[] keyProps = {
			    new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),	
			    new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),	
			    new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),	
			    new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
			};
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path, so only the key properties differ in the new path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The stored instance combines the converted properties with the rebuilt path. tempInst is
		// only an intermediate step and is not kept.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns an UnsignedInteger16 array for pPropName. An array value is returned as is, a String
	 * array is parsed element by element, and any other value is cast to String and parsed as one
	 * element. For example, {"2","5"} gives [2, 5] and "3" gives [3]. If any element fails to
	 * parse, such as "70000", which is outside 0 to 65535, or if the value is of another type, the
	 * exception is printed and the result is null. A missing property also gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A null value matches neither instanceof test and reaches the single-string branch
			// inside the try.
			if (property.getValue() instanceof UnsignedInteger16[]) 
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx<propertyValue.length; ndx++) 
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						// A lone string, for example "4", becomes the one-element array [4], so a
						// scalar reply still fits an array property.
						String strValue = (String) property.getValue();
						UnsignedInteger16 value = new UnsignedInteger16(strValue);
						propertyValue = new UnsignedInteger16[] { value };
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Drops any partly filled array, so callers get null rather than a mix of
					// parsed values and empty slots.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same pattern for a single value. A typed value passes through, and anything else is cast to
	 * String and parsed, so "5" gives 5. A value of another type fails the cast, and a non-numeric
	 * or out-of-range string fails the parse; both are caught and printed and give null, as does a
	 * missing property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {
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
	 * Used only for the four key properties. A value that is not a String fails the cast and
	 * yields null, and so does a missing property, so a key can reach the rebuilt path as null.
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
	 * A Boolean value passes through and a string goes through the parse below. A value of any
	 * other type fails the String cast, is printed and yields null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// new Boolean(String) is true only for "true" in any case. Any other string
					// gives false, and a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A CIMDateTimeAbsolute passes through. A string is parsed by the CIMDateTimeAbsolute
	 * constructor, which expects the CIM datetime text form. A parse failure yields null, and so
	 * does any non-string value that is not absolute, including an interval datetime, because it
	 * fails the String cast.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();	
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}
	
    @Override
    public UnsignedInteger32 startService() throws WBEMException {
        // Calls the service method StartService on the held instance's object path with no input
        // arguments and returns its return value cast to UnsignedInteger32. Any failure, whether
        // from the client call or from the cast, reaches the caller only as a WBEMException with
        // CIM_ERR_FAILED.
        try {
            CIMArgument<?> inParams[] = null;
            CIMArgument<?> outParams[] = null;
            Object obj = null;
            // The call goes to the remote instance named by this path, so it depends on the path
            // carrying every key. The WS-Management branch of the constructor rebuilds it with all
            // four.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            return (UnsignedInteger32) obj;
        } 
        catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 stopService() throws WBEMException {
        // Works like startService but invokes StopService. The numeric return value is passed back
        // without interpretation.
        try {
            CIMArgument<?> inParams[] = null;
            CIMArgument<?> outParams[] = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32) obj;
        } 
        catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) 
                    throws WBEMException {
        try {
            // Sends RequestedState and TimeoutPeriod as named input arguments with their CIM
            // types. Unlike the setters, nothing here rejects null; each argument is built with
            // whatever value is given.
            CIMArgument<?> inParams[] = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?> outParams[] = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // The return code is expected as UnsignedInteger32. A result of another type fails
            // this cast and is reported as CIM_ERR_FAILED by the catch below.
            return (UnsignedInteger32) obj;
        } 
        catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
