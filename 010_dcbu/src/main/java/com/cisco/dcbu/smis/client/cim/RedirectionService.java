/*
 * Wraps one CIM instance of a redirection service, giving callers typed getters and setters for
 * its properties and a way to run its StartService, StopService and RequestStateChange methods
 * through the WBEM client held by CIMBase. The constructor decides how the instance is stored. For
 * a client whose toString contains "WSManClient", typeConversion first rebuilds the instance with
 * typed values parsed from strings and an object path keyed on the four key properties. Otherwise
 * the instance is stored as given. Getters cast values read from mCimInstance, setters reject null
 * and pass the value to setPropertyValue, and method calls address the object path of the stored
 * instance.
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

public class RedirectionService extends CIMBase implements CIM_RedirectionService {
	
	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.17.0";
	/**
	 * The four key property names, in the same order as the key properties typeConversion puts
	 * into the rebuilt object path. The trailing comma is legal in a Java array initializer and
	 * adds no fifth element.
	 */
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name",};
	
	/**
	 * Each accessor and typeConversion look properties up by these exact strings, so each must
	 * match the property name the server sends, letter for letter.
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
	 * super receives the raw instance first. Both branches then end in setCIMInstance, so after
	 * construction mCimInstance is either the converted instance or the original one.
	 */
	public RedirectionService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The transport is detected only by a substring of the client's toString text, and a null
		// client throws here before any property is read.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		} else {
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
	
	@Override
	public void setRedirectionServiceType(UnsignedInteger16[] pRedirectionServiceType)
			throws IllegalArgumentException {
		// Null is rejected with a message-less IllegalArgumentException, so no setter can clear a
		// property to null. Every other setter below follows the same rule.
		if (pRedirectionServiceType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REDIRECTIONSERVICETYPE, CIMDataType.UINT16_ARRAY_T, pRedirectionServiceType);
	}
	
	@Override
	public UnsignedInteger16[] getRedirectionServiceType() {
		// The cast requires the stored value to be a UnsignedInteger16 array. On the WS-Man path,
		// typeConversion guarantees this, or leaves null if parsing failed.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_REDIRECTIONSERVICETYPE);
	}
	
	@Override
	public void setOtherRedirectionServiceType(String pOtherRedirectionServiceType)
			throws IllegalArgumentException {
		if (pOtherRedirectionServiceType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERREDIRECTIONSERVICETYPE, CIMDataType.STRING_T, 
					     pOtherRedirectionServiceType);
	}
	
	@Override
	public String getOtherRedirectionServiceType() {
		// This property is not touched by typeConversion, so on either path it holds whatever
		// string value the instance arrived with.
		return (String) mCimInstance.getPropertyValue(CPN_OTHERREDIRECTIONSERVICETYPE);
	}
	
	@Override
	public void setMaxCurrentEnabledSAPs(UnsignedInteger16 pMaxCurrentEnabledSAPs)
			throws IllegalArgumentException {
		if (pMaxCurrentEnabledSAPs == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXCURRENTENABLEDSAPS, CIMDataType.UINT16_T, pMaxCurrentEnabledSAPs);
	}
	
	@Override
	public UnsignedInteger16 getMaxCurrentEnabledSAPs() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXCURRENTENABLEDSAPS);
	}
	
	@Override
	public void setSharingMode(UnsignedInteger16 pSharingMode)
			throws IllegalArgumentException {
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
    	// One of the four key properties named in mKeys.
    	setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
    	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if(pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if(pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName(){
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Name is also a key property and one of the keys typeConversion copies into the object path.
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if(pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	@Override
	public String getName(){
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setPrimaryOwnerName(String pPrimaryOwnerName)
			throws IllegalArgumentException {
		if(pPrimaryOwnerName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	
	@Override
	public String getPrimaryOwnerName(){
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	
	@Override
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
			throws IllegalArgumentException {
		if(pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	@Override
	public String getPrimaryOwnerContact(){
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	
	@Override
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if(pStartMode==null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	
	@Override
	public String getStartMode(){
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	
	/**
	 * The Boolean is stored as a CIM boolean. On the WS-Man path the value read back by getStarted
	 * comes from getBooleanValue.
	 */
	@Override
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	@Override
	public Boolean getStarted(){
		// After WS-Man conversion, a Started string that is not "true" in some letter case reads
		// back as false rather than null.
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if(pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState(){
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if(pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);		
	}
	
	@Override
	public String getOtherEnabledState(){
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if(pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState(){
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if(pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault(){
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if(pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange(){
		// Works for both absolute and interval values, because the cast targets the common
		// CIMDateTime type.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if(pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);		
	}

	@Override
	public CIMDateTime getInstallDate(){
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if(pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);		
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus(){
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if(pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);		
	}

	@Override
	public String[] getStatusDescriptions(){
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if(pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);		
	}

	@Override
	public String getStatus(){
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if(pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);		
	}

	@Override
	public UnsignedInteger16 getHealthState(){
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);		
	}

	@Override
	public String getInstanceID(){
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);		
	}

	@Override
	public String getCaption(){
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);		
	}

	@Override
	public String getDescription(){
		return	(String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);		
	}

	@Override
	public String getElementName(){
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Does nothing and ignores pHandle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Nothing to do
	}
	
	/**
	 * Rebuilds a WS-Man instance whose values may arrive as strings. Twelve non-key properties get
	 * explicitly typed CIMProperty objects, and each value is read by a helper that either keeps
	 * an already typed value or parses a string. A missing or unparsable value yields a property
	 * with a null value rather than an exception. The key properties are then read as strings to
	 * build a new object path, and the result replaces mCimInstance.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?> tempProps[] = 
		{
			new CIMProperty(CPN_REDIRECTIONSERVICETYPE,
							CIMDataType.UINT16_ARRAY_T,
							getUnsignedInteger16ArrValue(pInstance, CPN_REDIRECTIONSERVICETYPE)),
			new CIMProperty(CPN_MAXCURRENTENABLEDSAPS,
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_MAXCURRENTENABLEDSAPS)),
			new CIMProperty(CPN_SHARINGMODE,
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_SHARINGMODE)),
			new CIMProperty(CPN_STARTED,
							CIMDataType.BOOLEAN_T,
							getBooleanValue(pInstance, CPN_STARTED)),
			new CIMProperty(CPN_ENABLEDSTATE,
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty(CPN_REQUESTEDSTATE,
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty(CPN_ENABLEDDEFAULT,
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,
							CIMDataType.DATETIME_T,
							getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty(CPN_INSTALLDATE,
							CIMDataType.DATETIME_T,
							getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS,
							CIMDataType.UINT16_ARRAY_T,
							getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE,
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// deriveInstance with properties returns a new instance in which these typed properties
		// replace same-named ones, so the raw string values are dropped. A failed conversion
		// therefore leaves the property null, not the original string.
		CIMInstance tempInst = pInstance.deriveInstance(tempProps);
		
		// Keys are read straight as strings. A key that is absent, or is not a String, becomes a
		// key property with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty[] { 
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_NAME)) };
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path, and only the key list is replaced with the four properties built above.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is derived from tempInst, not pInstance, so the typed properties from the first
		// deriveInstance are kept alongside the new path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Accepts an UnsignedInteger16 array as is, parses each element of a String array, or wraps a
	 * single String as a one-element array. For example, {"2","3"} becomes [2, 3] and "5" becomes
	 * [5]. An absent property returns null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
                    // A value of any other type fails the String cast below, which is caught and
                    // yields null.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if(strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Each element is parsed on its own. One bad element, such as "abc" or
                            // a number above 65535, throws out of the loop.
                            for(int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
				} catch (Throwable th) {
					th.printStackTrace();
					// Resets the array that may already have been allocated and partly filled, so
					// a partial conversion is never returned. For example, {"1","x"} gives null,
					// not [1, null].
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Returns the typed value as is, or parses a String. Any failure, including a value of another
	 * type hitting the String cast, prints the stack trace and returns null, as does an absent
	 * property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// UnsignedInteger16 only holds 0 to 65535, so "65536" or "-1" fails here and
					// the result stays null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Used only for the key properties. A non-String value fails the cast and gives null, so the
	 * key in the rebuilt path is null.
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
	 * Strings are parsed with Boolean(String), which gives true only for "true" in any letter case.
	 * "yes" or "1" give false, while a null value or a missing property gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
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
	 * Same pattern as the other helpers: keep a CIMDateTimeAbsolute as is, otherwise parse a
	 * string in CIM datetime form. A string the constructor rejects, or a value that is not a
	 * String, gives null after the stack trace is printed.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {

		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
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
	    try {
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        // The target is the current object path of mCimInstance. After WS-Man conversion, that
	        // is the path rebuilt from the key properties.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
	        return (UnsignedInteger32) obj;
	    } catch (Throwable t) {
	        // Every Throwable is replaced with a new WBEMException carrying CIM_ERR_FAILED. This
	        // covers a server-side WBEMException and a ClassCastException from an unexpected
	        // return type, and the original message and cause are not attached.
	        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
	
	@Override
	public UnsignedInteger32 stopService() throws WBEMException{
	    try {
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;

	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
	        return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}
	
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
	    try {
	        CIMArgument<?>[] inParams = {
	        	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	        	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	        };
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	        // The return value must be an UnsignedInteger32. Any other type throws inside the try
	        // and surfaces as CIM_ERR_FAILED, just like a failed call.
	        return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

}
