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
  * Helper class for CIM_ClassifierElement instances.
  */
public class ClassifierElement	extends CIMBase
	implements CIM_ClassifierElement
{
	/**
	 * The class version is reported unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * These key names match the properties used to rebuild the object path in typeConversion.
	 * Changing one here without changing it there makes the two disagree.
	 */
	private static final String[] mKeys = { 
			"SystemCreationClassName"
			, "SystemName"
			, "CreationClassName"
			, "Name"
			 };

	// define constants for each property
	private static final String	CPN_ENABLED	= "Enabled";
	private static final String	CPN_SYSTEMCREATIONCLASSNAME	= "SystemCreationClassName";
	private static final String	CPN_SYSTEMNAME	= "SystemName";
	private static final String	CPN_CREATIONCLASSNAME	= "CreationClassName";
	private static final String	CPN_NAME	= "Name";
	private static final String	CPN_PRIMARYOWNERNAME	= "PrimaryOwnerName";
	private static final String	CPN_PRIMARYOWNERCONTACT	= "PrimaryOwnerContact";
	private static final String	CPN_STARTMODE	= "StartMode";
	private static final String	CPN_STARTED	= "Started";
	private static final String	CPN_ENABLEDSTATE	= "EnabledState";
	private static final String	CPN_OTHERENABLEDSTATE	= "OtherEnabledState";
	private static final String	CPN_REQUESTEDSTATE	= "RequestedState";
	private static final String	CPN_ENABLEDDEFAULT	= "EnabledDefault";
	private static final String	CPN_TIMEOFLASTSTATECHANGE	= "TimeOfLastStateChange";
	private static final String	CPN_INSTALLDATE	= "InstallDate";
	private static final String	CPN_OPERATIONALSTATUS	= "OperationalStatus";
	private static final String	CPN_STATUSDESCRIPTIONS	= "StatusDescriptions";
	private static final String	CPN_STATUS	= "Status";
	private static final String	CPN_HEALTHSTATE	= "HealthState";
	private static final String	CPN_INSTANCEID	= "InstanceID";
	private static final String	CPN_CAPTION	= "Caption";
	private static final String	CPN_DESCRIPTION	= "Description";
	private static final String	CPN_ELEMENTNAME	= "ElementName";

	/*
	* Constructor that takes a WBEM Client Handle and a reference
	* to the CIM Instance.
	* @param WBEM Client Handle
	* @param CIM Instance
	*/
	public ClassifierElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client is recognised only by its toString text; a client whose string lacks
		// "WSManClient" keeps the instance exactly as received, so the typed getters below would
		// see whatever value types that client supplies.
		if (pWBEMClient.toString().contains("WSManClient")){
			// This path stores the instance itself (typeConversion ends with setCIMInstance),
			// which is why it returns early instead of falling through to the plain store.
			typeConversion(pCIMInstance);
			return;
		} 
		// save off the CIM Instance
		setCIMInstance(pCIMInstance);
		return;
	}

	/*
	* Get the version number of the class
	* @return version
	*/
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/*
	* Get the names of the key properties
	* @return key property names
	*/
	public String[] getKeyPropertyNames()
	{
		// This returns the shared static array itself. A caller that writes into it changes the
		// key names for every instance.
		return mKeys;
	}

	/*
	* Set property for Enabled.
	* @param Boolean
	*/
	public void setEnabled(final Boolean pEnabled) throws IllegalArgumentException
	{
		// Null is always rejected, so no setter in this class can clear a property; this check
		// runs before the value reaches the instance.
		if (pEnabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
		return;
	}

	/*
	* Get property value for Enabled.
	* @return Boolean
	*/
	public Boolean getEnabled()
	{
		// This returns null when the property is absent. It throws ClassCastException if the
		// stored value is not a Boolean, which can happen when the instance was not
		// type-converted.
		return ((Boolean) mCimInstance.getPropertyValue(CPN_ENABLED));
	}
	/*
	* Set property for SystemCreationClassName.
	* @param String
	*/
	public void setSystemCreationClassName(final String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		return;
	}

	/*
	* Get property value for SystemCreationClassName.
	* @return String
	*/
	public String getSystemCreationClassName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}
	/*
	* Set property for SystemName.
	* @param String
	*/
	public void setSystemName(final String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		return;
	}

	/*
	* Get property value for SystemName.
	* @return String
	*/
	public String getSystemName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}
	/*
	* Set property for CreationClassName.
	* @param String
	*/
	public void setCreationClassName(final String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		return;
	}

	/*
	* Get property value for CreationClassName.
	* @return String
	*/
	public String getCreationClassName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}
	/*
	* Set property for Name.
	* @param String
	*/
	public void setName(final String pName) throws IllegalArgumentException
	{
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		return;
	}

	/*
	* Get property value for Name.
	* @return String
	*/
	public String getName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_NAME));
	}
	/*
	* Set property for PrimaryOwnerName.
	* @param String
	*/
	public void setPrimaryOwnerName(final String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
		return;
	}

	/*
	* Get property value for PrimaryOwnerName.
	* @return String
	*/
	public String getPrimaryOwnerName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
	}
	/*
	* Set property for PrimaryOwnerContact.
	* @param String
	*/
	public void setPrimaryOwnerContact(final String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
		return;
	}

	/*
	* Get property value for PrimaryOwnerContact.
	* @return String
	*/
	public String getPrimaryOwnerContact()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
	}
	/*
	* Set property for StartMode.
	* @param String
	*/
	public void setStartMode(final String pStartMode) throws IllegalArgumentException
	{
		if (pStartMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
		return;
	}

	/*
	* Get property value for StartMode.
	* @return String
	*/
	public String getStartMode()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_STARTMODE));
	}
	/*
	* Set property for Started.
	* @param Boolean
	*/
	public void setStarted(final Boolean pStarted) throws IllegalArgumentException
	{
		if (pStarted == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
		return;
	}

	/*
	* Get property value for Started.
	* @return Boolean
	*/
	public Boolean getStarted()
	{
		return ((Boolean) mCimInstance.getPropertyValue(CPN_STARTED));
	}
	/*
	* Set property for EnabledState.
	* @param UnsignedInteger16
	*/
	public void setEnabledState(final UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
		return;
	}

	/*
	* Get property value for EnabledState.
	* @return UnsignedInteger16
	*/
	public UnsignedInteger16 getEnabledState()
	{
		// This cast holds for WS-Man instances only because typeConversion retyped EnabledState. A
		// property left out of that list stays in whatever form the client sent it.
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}
	/*
	* Set property for OtherEnabledState.
	* @param String
	*/
	public void setOtherEnabledState(final String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
		return;
	}

	/*
	* Get property value for OtherEnabledState.
	* @return String
	*/
	public String getOtherEnabledState()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}
	/*
	* Set property for RequestedState.
	* @param UnsignedInteger16
	*/
	public void setRequestedState(final UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
		return;
	}

	/*
	* Get property value for RequestedState.
	* @return UnsignedInteger16
	*/
	public UnsignedInteger16 getRequestedState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}
	/*
	* Set property for EnabledDefault.
	* @param UnsignedInteger16
	*/
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
		return;
	}

	/*
	* Get property value for EnabledDefault.
	* @return UnsignedInteger16
	*/
	public UnsignedInteger16 getEnabledDefault()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}
	/*
	* Set property for TimeOfLastStateChange.
	* @param CIMDateTime
	*/
	public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
		return;
	}

	/*
	* Get property value for TimeOfLastStateChange.
	* @return CIMDateTime
	*/
	public CIMDateTime getTimeOfLastStateChange()
	{
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}
	/*
	* Set property for InstallDate.
	* @param CIMDateTime
	*/
	public void setInstallDate(final CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		return;
	}

	/*
	* Get property value for InstallDate.
	* @return CIMDateTime
	*/
	public CIMDateTime getInstallDate()
	{
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}
	/*
	* Set property for OperationalStatus.
	* @param UnsignedInteger16[]
	*/
	public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		return;
	}

	/*
	* Get property value for OperationalStatus.
	* @return UnsignedInteger16[]
	*/
	public UnsignedInteger16[] getOperationalStatus()
	{
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}
	/*
	* Set property for StatusDescriptions.
	* @param String[]
	*/
	public void setStatusDescriptions(final String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		return;
	}

	/*
	* Get property value for StatusDescriptions.
	* @return String[]
	*/
	public String[] getStatusDescriptions()
	{
		return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}
	/*
	* Set property for Status.
	* @param String
	*/
	public void setStatus(final String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		return;
	}

	/*
	* Get property value for Status.
	* @return String
	*/
	public String getStatus()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_STATUS));
	}
	/*
	* Set property for HealthState.
	* @param UnsignedInteger16
	*/
	public void setHealthState(final UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		return;
	}

	/*
	* Get property value for HealthState.
	* @return UnsignedInteger16
	*/
	public UnsignedInteger16 getHealthState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}
	/*
	* Set property for InstanceID.
	* @param String
	*/
	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		return;
	}

	/*
	* Get property value for InstanceID.
	* @return String
	*/
	public String getInstanceID()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}
	/*
	* Set property for Caption.
	* @param String
	*/
	public void setCaption(final String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		return;
	}

	/*
	* Get property value for Caption.
	* @return String
	*/
	public String getCaption()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}
	/*
	* Set property for Description.
	* @param String
	*/
	public void setDescription(final String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		return;
	}

	/*
	* Get property value for Description.
	* @return String
	*/
	public String getDescription()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}
	/*
	* Set property for ElementName.
	* @param String
	*/
	public void setElementName(final String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		return;
	}

	/*
	* Get property value for ElementName.
	* @return String
	*/
	public String getElementName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}


	/*
	* Does nothing.
	* @param provider handle
	* @exception WBEM Exception
	*/
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	// Converts string-valued properties from a WS-Man client into typed CIM values
	private void  typeConversion( CIMInstance pInstance){
		
		CIMProperty<?>[] propList={
	            new CIMProperty ( "Enabled", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,"Enabled")),
	            new CIMProperty ( "Started", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,"Started")),
	            new CIMProperty ( "EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"EnabledState")),
	            new CIMProperty ( "RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"RequestedState")),
	            new CIMProperty ( "EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"EnabledDefault")),
	            new CIMProperty ( "TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,"TimeOfLastStateChange")),
	            new CIMProperty ( "InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,"InstallDate")),
	            new CIMProperty ( "OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,"OperationalStatus")),
	            new CIMProperty ( "HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"HealthState")),
	            new CIMProperty ( "StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance,"StatusDescriptions"))
	    };
		// Properties are retyped first, and the object path is rebuilt afterwards on that result;
		// deriving the path from pInstance instead would drop the typed properties. Properties not
		// listed here, such as Caption or Status, are carried over unchanged.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		
        // Key properties are rebuilt as strings for the object path. A key whose value is not a
        // String gives a ClassCastException inside getStringValue and becomes a null key value. A
        // missing key also becomes null.
        propList =new CIMProperty []{
                new CIMProperty ( "SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,"SystemCreationClassName") ),
                new CIMProperty ( "SystemName", CIMDataType.STRING_T, getStringValue(pInstance,"SystemName") ),
                new CIMProperty ( "CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,"CreationClassName") ),
                new CIMProperty ( "Name", CIMDataType.STRING_T, getStringValue(pInstance,"Name") )
        };
        
        CIMObjectPath op =pInstance.getObjectPath();
        // Every part of the original path except its keys is copied, so the derived path points at
        // the same host, namespace and class as the WS-Man instance.
        CIMObjectPath derivedOP =new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(),
                op.getObjectName(), propList,
                op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
    private Boolean getBooleanValue(
            CIMInstance pInstance,
            String pPropName
            ){
        Boolean propertyValue = null;
        // A property absent from the instance yields null. The derived instance then gets this
        // name with a null value of the given type.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
            		propertyValue=((Boolean) property.getValue());
             } else {
               // A value that is neither Boolean nor String fails the cast. The Throwable is
               // printed and the property is left null, so the conversion never stops the
               // constructor.
               try {
            	   String strValue = ((String) property.getValue());
            	   // new Boolean(String) gives true only for "true" in any letter case; "1",
            	   // "yes" and an empty string become false; a null value gives null.
            	   propertyValue = (null == strValue) ? null : new Boolean(strValue);
               } catch (Throwable th){
                   th.printStackTrace();
                }
             }
        } 
        return propertyValue;
    }
    

    private String getStringValue(
            CIMInstance pInstance,
            String pPropName
            ){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
               try {
            	   // Key values are expected to already be strings; no conversion is attempted.
            	   propertyValue = ((String) property.getValue());
               } catch (Throwable th){
                   th.printStackTrace();
                }
        } 
        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value(
            CIMInstance pInstance,
            String pPropName
            ){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
            		propertyValue=((UnsignedInteger16) property.getValue());
             } else {
               try {
            	   String strValue = ((String) property.getValue());
            	   // Parsing fails for non-numeric text, for null, and for anything outside
            	   // 0..65535. The result is then null, and only the printed stack trace shows
            	   // why.
            	   propertyValue = new UnsignedInteger16(strValue);
               } catch (Throwable th){
                   th.printStackTrace();
                }
             }
        } 
        return propertyValue;
    }
    
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
            CIMInstance pInstance,
            String pPropName
            ){
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
            		propertyValue=((CIMDateTimeAbsolute) property.getValue());
             } else {
               try {
            	   String strValue = ((String) property.getValue());
            	   // Only the absolute datetime form is accepted. An interval string or malformed
            	   // text fails to parse and yields null, even though the property is typed
            	   // DATETIME_T.
            	   propertyValue = new CIMDateTimeAbsolute(strValue);
               } catch (Throwable th){
                   th.printStackTrace();
                }
             }
        } 
        return propertyValue;
    }
    
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(
            CIMInstance pInstance,
            String pPropName
            ){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
            		propertyValue=((UnsignedInteger16[]) property.getValue());
             } else {
               try {
            	   // Multi-valued properties may arrive either as a String[] or as one String, and
            	   // both forms are accepted.
            	   if (property.getValue() instanceof String[]){
                	   String[] strValueArr = ((String[]) property.getValue());
                	   if (strValueArr != null){
                		   // If one element fails (for example "70000", above the 0..65535
                		   // range), the result is null.
                		   propertyValue = new UnsignedInteger16[strValueArr.length];
                		   for (int ndx = 0; ndx < propertyValue.length; ndx++){
                			   propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                		   }
                	   }
            	   } else {
                	   // A single string is wrapped into a one-element array, so "2" becomes [2].
                	   // A null value also ends up here: the cast of null succeeds but parsing
                	   // fails, which leaves null.
                	   String strValue = ((String) property.getValue());
                	   propertyValue = new UnsignedInteger16[1];
                	   propertyValue[0] = new UnsignedInteger16(strValue);
            	   }
               } catch (Throwable th){
                   th.printStackTrace();
                   propertyValue = null;
                }
             }
        } 
        return propertyValue;
    }

 	
    public UnsignedInteger32 startService() throws WBEMException
    { 
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Both argument arrays are passed as null, so the method is invoked with no input
            // parameters and no output parameters are collected.
            obj  = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            // The return value must be an UnsignedInteger32. Any other type raises a
            // ClassCastException here, and the catch turns it into the same CIM_ERR_FAILED as a
            // transport error.
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
        	// Every failure, including the original exception and its message, collapses to
        	// CIM_ERR_FAILED, so callers cannot tell the causes apart.
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 stopService() throws WBEMException
    { 
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj  = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    { 
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The method name must match the CIM method exactly, since the server resolves it by
            // this string.
            obj  = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
