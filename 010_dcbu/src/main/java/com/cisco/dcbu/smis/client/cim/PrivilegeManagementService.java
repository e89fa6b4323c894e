/*
 * Wraps one CIM instance of a privilege management service so its properties can be read and
 * written as typed Java values and its server methods can be called through the WBEM client. The
 * constructor picks the path. For a client whose text names a WS-Man client, typeConversion
 * rebuilds typed properties from their delivered text and rebuilds the object path from the four
 * key properties; any other instance is stored as given. Getters read and cast values from the
 * inherited mCimInstance, and setters refuse null and pass name, CIM type and value to the
 * inherited setPropertyValue. The five method wrappers call invokeMethod on mCimInstance's object
 * path and cast the result to UnsignedInteger32.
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
 * Every public setter here throws IllegalArgumentException on null, so no property can be cleared
 * through this class, and every server-method wrapper turns any failure into a WBEMException with
 * CIM_ERR_FAILED.
 */
public class PrivilegeManagementService extends CIMBase implements
		CIM_PrivilegeManagementService {
	
	/**
	 * Only getClassVersion reads this value.
	 */
	private static final String 			mClassVersion = "2.8.0";
	/**
	 * Same four names, in the same order, as the key properties typeConversion puts into the
	 * rebuilt object path, which spells them as literals, so a rename must change both places.
	 */
	private static final String[]			mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
	
	/**
	 * Names passed to getPropertyValue, setPropertyValue and the typeConversion helpers; each must
	 * match the server's property name exactly, since a name not found in the instance reads back
	 * as null.
	 */
	private static final String			CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String			CPN_SYSTEMNAME = "SystemName";
	private static final String			CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String			CPN_NAME = "Name";
	private static final String			CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private static final String			CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private static final String			CPN_STARTMODE = "StartMode";
	private static final String			CPN_STARTED = "Started";
	private static final String			CPN_ENABLEDSTATE = "EnabledState";
	private static final String			CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String			CPN_REQUESTEDSTATE = "RequestedState";
	private static final String			CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String			CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String			CPN_INSTALLDATE = "InstallDate";
	private static final String			CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String			CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String			CPN_STATUS = "Status";
	private static final String			CPN_HEALTHSTATE = "HealthState";
	private static final String			CPN_INSTANCEID = "InstanceID";
	private static final String			CPN_CAPTION = "Caption";
	private static final String			CPN_DESCRIPTION = "Description";
	private static final String			CPN_ELEMENTNAME = "ElementName";

	/**
	 * Both branches end in setCIMInstance: the converted copy on the WS-Man path, the given
	 * instance otherwise.
	 */
	public PrivilegeManagementService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client counts as WS-Man only when its toString text contains WSManClient; for every
		// other client the typed getters cast whatever Java types that client delivered.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Null is refused before setPropertyValue is reached, while an empty string is accepted; the
	 * same check guards every setter below.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		// A missing property gives null, and a value of another Java type makes the cast throw
		// ClassCastException; on WS-Man instances the scalar String properties keep their
		// delivered values.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Taking the Boolean wrapper rather than boolean is what lets null reach the check and be
	 * refused.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted() {
		// On a WS-Man instance this is the value getBooleanValue produced during construction,
		// null when the property was absent.
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * UnsignedInteger16 already limits its value to 0..65535 when built, so only null needs
	 * checking here.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		// For clients other than WS-Man, the cast relies on the server having sent an
		// UnsignedInteger16 already.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Stores the property through setPropertyValue; the server method RequestStateChange is called
	 * only by requestStateChange.
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Any CIMDateTime is accepted under DATETIME_T, interval or absolute, whereas typeConversion
	 * only ever produces CIMDateTimeAbsolute values.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		// After typeConversion the object is a CIMDateTimeAbsolute or null.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * An empty array is accepted; null elements inside the array are not checked.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * The stored value is null when some of the strings it was converted from did not parse.
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		// On a WS-Man instance this holds what getStringArrValue returned for the delivered value.
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * InstanceID is not one of the four names in mKeys.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	// WS-Man clients deliver typed properties as strings; rebuild them with their CIM types
	private void typeConversion(CIMInstance pInstance) {
		// Only the non-string and string-array properties are rebuilt here, because the scalar
		// String getters work on the raw values as delivered. A property that is missing, or whose
		// text does not parse, is rebuilt with a null value, so its getter then returns null.
		CIMProperty<?> propList[] = new CIMProperty[] {
    			new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_STARTED)),
    			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
    			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
    			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
    			new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
    			new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
    			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
    			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
    			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    			};

    	// deriveInstance returns a new CIMInstance and leaves pInstance as it was, which is why
    	// the key values below are still read from pInstance.
    	CIMInstance cimInst = pInstance.deriveInstance(propList);
    	
    	// Key values are read as Strings from the delivered instance; a key that is missing or not
    	// a String goes into the path with a null value.
    	CIMProperty<?> keyProps[] = new CIMProperty[] {
    			new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,"SystemCreationClassName")),
    			new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getStringValue(pInstance,"SystemName")),
    			new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,"CreationClassName")),
    			new CIMProperty<String>("Name", CIMDataType.STRING_T, getStringValue(pInstance,"Name"))
    			};
    	
    	// Scheme, host, port, namespace, class name and XML schema name come from the delivered
    	// path; only the key list is replaced.
    	CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty<Comparable<?>>[])keyProps, op.getXmlSchemaName());
    	
    	// Attaches the rebuilt path to the converted copy; this path is the one every
    	// server-method wrapper later passes to invokeMethod.
    	cimInst = cimInst.deriveInstance(derivedOP);

    	setCIMInstance(cimInst);
	}
    
	/**
	 * Returns null when the property is absent, when its value is null, or when the value is not a
	 * String. In the last case the ClassCastException is caught and printed, so a numeric key
	 * yields null rather than its text.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
    {
    	String propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null!=property)
    	{
    		try
    		{
	    		propertyValue = (String) property.getValue();
    		}
    		catch (Throwable th)
    		{
    			th.printStackTrace();
    		}
    	}
    	
    	return propertyValue;
    }
	
	/**
	 * A value that is already a Boolean is used as is. A string becomes a Boolean through the
	 * Boolean(String) constructor: "TRUE" or "true" gives true, while any other text, such as "yes"
	 * or "1", gives false. Null is returned only when the property is absent, its value is null, or
	 * its value is a non-String type.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	Boolean propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null!=property)
    	{
    		if(property.getValue() instanceof Boolean)
    		{
    			propertyValue =(Boolean) property.getValue();
    		}
    		else
    		{
        		try
        		{
    	    		String strValue = (String) property.getValue();
    	    		// A null string stays null here, whereas new Boolean(null) alone would give
    	    		// false.
    	    		propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
	 * A value that is already an UnsignedInteger16 is kept; other values are parsed as decimal
	 * text, so "5" gives 5. "70000" or "abc" makes the constructor throw, the catch prints it, and
	 * null is returned. A value of any other Java type fails the String cast and also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
		UnsignedInteger16 propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null!=property)
    	{
    		if(property.getValue() instanceof UnsignedInteger16)
    		{
    			propertyValue =(UnsignedInteger16) property.getValue();
    		}
    		else
    		{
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
	
	/**
	 * A CIMDateTimeAbsolute value is kept as it is; other values are parsed as CIM datetime text.
	 * Text in another form, or a CIMDateTimeInterval value, which fails the String cast, is caught
	 * and printed and gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
		CIMDateTimeAbsolute propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null!=property)
    	{
    		if(property.getValue() instanceof CIMDateTimeAbsolute)
    		{
    			propertyValue =(CIMDateTimeAbsolute) property.getValue();
    		}
    		else
    		{
        		try
        		{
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
	 * Handles three shapes: a ready UnsignedInteger16[] is kept, a String[] is parsed element by
	 * element, and any other value is cast to one String. A lone "2" therefore becomes [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
		UnsignedInteger16[] propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null!=property)
    	{
    		if(property.getValue() instanceof UnsignedInteger16[])
    		{
    			propertyValue =(UnsignedInteger16[]) property.getValue();
    		}
    		else
    		{
        		try
        		{
            		if(property.getValue() instanceof String[])
            		{
                		String[] strValueArr = (String[]) property.getValue();
                		if(strValueArr != null)
                		{
                			// A bad element stops the loop and the result is null: ["2","x"] gives
                			// null. A single unparsable String likewise gives null.
                			propertyValue = new UnsignedInteger16[strValueArr.length];
                			// An empty String[] gives an empty array, not null.
                			for(int ndx=0; ndx<propertyValue.length; ndx++)
                			{
                				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                			}
                		}
            		}
            		else
            		{
            			String strValue = (String) property.getValue();
            			// Wrapping the single parsed value keeps the result an array, matching
            			// UINT16_ARRAY_T.
            			propertyValue = new UnsignedInteger16[1];
            			propertyValue[0] = new UnsignedInteger16(strValue);
            		}
        		}
        		catch (Throwable th)
        		{
        			th.printStackTrace();
        			// Needed because propertyValue may already hold a partly filled array when a
        			// later element fails to parse.
        			propertyValue = null;
        		}
    		}
    	}
    	
    	return propertyValue;
    }

	/**
	 * Packs the seven arguments under the names the server method expects, with Subject and Target
	 * typed as references to CIM_ManagedElement and Privilege as a reference to CIM_Privilege. It
	 * then invokes AssignAccess on this instance's object path.
	 */
	public UnsignedInteger32 assignAccess(CIMObjectPath pSubject,
			Boolean pPrivilegeGranted, UnsignedInteger16[] pActivities,
			String[] pActivityQualifiers,
			UnsignedInteger16[] pQualifierFormats, CIMObjectPath pTarget,
			CIMObjectPath pPrivilege) throws WBEMException {
		try {
	        CIMArgument<?>[] inParams = {
	                new CIMArgument<CIMObjectPath>("Subject", new CIMDataType("CIM_ManagedElement"), pSubject),
	                new CIMArgument<Boolean>("PrivilegeGranted", CIMDataType.BOOLEAN_T, pPrivilegeGranted),
	                new CIMArgument<UnsignedInteger16[]>("Activities", CIMDataType.UINT16_ARRAY_T, pActivities),
	                new CIMArgument<String[]>("ActivityQualifiers", CIMDataType.STRING_ARRAY_T, pActivityQualifiers),
	                new CIMArgument<UnsignedInteger16[]>("QualifierFormats", CIMDataType.UINT16_ARRAY_T, pQualifierFormats),
	                new CIMArgument<CIMObjectPath>("Target", new CIMDataType("CIM_ManagedElement"), pTarget),
	                new CIMArgument<CIMObjectPath>("Privilege", new CIMDataType("CIM_Privilege"), pPrivilege)
	        };
	        // outParams is never read after the call, so only the method's return value reaches
	        // the caller; the other wrappers below do the same.
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AssignAccess", inParams, outParams);
	        // A return value of any type other than UnsignedInteger32 fails this cast and ends in
	        // the catch below.
	        return (UnsignedInteger32) obj;
		} catch (Throwable t)
		{
			// The original Throwable is not attached, so callers see only CIM_ERR_FAILED, whether
			// the client threw a WBEMException or the cast failed.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Packs arguments and handles errors the same way as assignAccess, sending only Subject,
	 * Privilege and Target to RemoveAccess.
	 */
	public UnsignedInteger32 removeAccess(CIMObjectPath pSubject,
			CIMObjectPath pPrivilege, CIMObjectPath pTarget)
			throws WBEMException {
		try {
	        CIMArgument<?>[] inParams = {
	                new CIMArgument<CIMObjectPath>("Subject", new CIMDataType("CIM_ManagedElement"), pSubject),
	                new CIMArgument<CIMObjectPath>("Privilege", new CIMDataType("CIM_Privilege"), pPrivilege),
	                new CIMArgument<CIMObjectPath>("Target", new CIMDataType("CIM_ManagedElement"), pTarget)
	        };
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RemoveAccess", inParams, outParams);
	        return (UnsignedInteger32) obj;
		} catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * StartService receives no input arguments, so the object path alone selects the service. On a
	 * WS-Man instance, that is the path rebuilt from the key properties in typeConversion.
	 */
	public UnsignedInteger32 startService() throws WBEMException {
		try {
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
	        return (UnsignedInteger32) obj;
		} catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same call shape as startService but for StopService; the returned code is passed back
	 * without being interpreted here.
	 */
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
	        return (UnsignedInteger32) obj;
		} catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends RequestedState and TimeoutPeriod to RequestStateChange on this instance's path; a null
	 * argument is passed on as a null-valued CIMArgument.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
	        CIMArgument<?>[] inParams = {
	        	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	        	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	        };
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	        // Nothing in this method updates RequestedState or EnabledState in mCimInstance, so
	        // the getters keep returning the values held before the call.
	        return (UnsignedInteger32) obj;
		} catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
