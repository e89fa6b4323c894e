/*
 * Wraps one CIM service instance, fetched through a WBEM client, behind typed getters and setters
 * and three calls that run server methods. The constructor hands the instance and client to the
 * inherited base. It then either stores the instance as given or, for a WS-Man client, first
 * rebuilds it through typeConversion, whose private helpers turn string values into the unsigned,
 * boolean, date-time and array types that the getters cast to. The getters and setters share the
 * instance held in mCimInstance. startService, stopService and requestStateChange call methods on
 * that instance's object path through mWBEMClient.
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

public class DropThresholdCalculationService extends CIMBase implements CIM_DropThresholdCalculationService
{

	// Class Version
	private static final String mClassVersion = "2.7.0";

	// Property Names
	private static final String CPN_SMOOTHINGWEIGHT = "SmoothingWeight";
	private static final String CPN_TIMEINTERVAL = "TimeInterval";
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

	// Key Properties
	private static final String[] mKeys = {
		CPN_SYSTEMCREATIONCLASSNAME,
		CPN_SYSTEMNAME,
		CPN_CREATIONCLASSNAME,
		CPN_NAME
	};

	/**
	 * The base constructor runs first with the raw instance, and the branch below then sets the
	 * stored instance again. By the end of construction mCimInstance holds either the caller's
	 * instance unchanged or the rebuilt copy from typeConversion.
	 */
	public DropThresholdCalculationService(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the client's toString text. Any client whose text contains
		// "WSManClient" takes the conversion path, and every other client keeps the instance
		// exactly as delivered.
		if(pWBEMClient.toString().contains("WSManClient") )
		 {   
			// Without this step a WS-Man instance would keep its string values, and getters such
			// as getSmoothingWeight or getEnabledState would fail their casts with a
			// ClassCastException.
			typeConversion(pCIMInstance);
		 }
	     else
	      { 
			setCIMInstance(pCIMInstance);
		 }
		
	}


	public String getClassVersion(){
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames(){
		// Returns the shared static array itself, not a copy. Its four names are the same
		// properties, in the same order, that typeConversion places into the rebuilt object path.
		return mKeys;
	}

	/**
	 * Every setter follows this pattern. A null argument is refused with IllegalArgumentException
	 * before anything is written. Otherwise the value goes to the inherited setPropertyValue with
	 * the CIM data type that the matching getter casts back to, here UINT32 for UnsignedInteger32.
	 */
	@Override
	public void setSmoothingWeight(UnsignedInteger32 pSmoothingWeight) throws IllegalArgumentException {
		if( null == pSmoothingWeight){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_SMOOTHINGWEIGHT, CIMDataType.UINT32_T, (Object)pSmoothingWeight);
	}

	@Override
	public UnsignedInteger32 getSmoothingWeight() {
		// Every getter reads mCimInstance directly and casts. The cast holds because the setter
		// writes that same type and the WS-Man path converts strings first. String-typed
		// properties such as Caption or Status are not converted and are read as delivered.
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SMOOTHINGWEIGHT);
	}

	@Override
	public void setTimeInterval(UnsignedInteger32 pTimeInterval) throws IllegalArgumentException {
		if( null == pTimeInterval){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_TIMEINTERVAL, CIMDataType.UINT32_T, (Object)pTimeInterval);
	}

	@Override
	public UnsignedInteger32 getTimeInterval() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TIMEINTERVAL);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if( null == pSystemCreationClassName){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, (Object)pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if( null == pSystemName){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, (Object)pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if( null == pCreationClassName){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, (Object)pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if( null == pName){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, (Object)pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if( null == pPrimaryOwnerName){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, (Object)pPrimaryOwnerName);
	}

	@Override
	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	@Override
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if( null == pPrimaryOwnerContact){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, (Object)pPrimaryOwnerContact);
	}

	@Override
	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	@Override
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if( null == pStartMode){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, (Object)pStartMode);
	}

	@Override
	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	@Override
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if( null == pStarted){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, (Object)pStarted);
	}

	@Override
	public Boolean getStarted() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if( null == pEnabledState){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, (Object)pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if( null == pOtherEnabledState){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, (Object)pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if( null == pRequestedState){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, (Object)pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if( null == pEnabledDefault){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, (Object)pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * The setter accepts any CIMDateTime, while typeConversion only ever produces
	 * CIMDateTimeAbsolute values for this property and InstallDate.
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if( null == pTimeOfLastStateChange){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, (Object)pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if( null == pInstallDate){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, (Object)pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * The array is written as given with UINT16_ARRAY_T. An empty array passes the null check and
	 * is stored as an empty value.
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if( null == pOperationalStatus){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, (Object)pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if( null == pStatusDescriptions){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, (Object)pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if( null == pStatus){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, (Object)pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if( null == pHealthState){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, (Object)pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if( null == pInstanceID){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, (Object)pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if( null == pCaption){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, (Object)pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if( null == pDescription){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, (Object)pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if( null == pElementName){
		throw new IllegalArgumentException();
	}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, (Object)pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException{
		
	  }
	
	// Rebuilds the instance with typed values, since WS-Man delivers property values as strings
private void typeConversion(CIMInstance pInstance)
	{
		
	 

		  // Non key properties
	  CIMProperty<?> propArr[] = { 	new CIMProperty<UnsignedInteger32>(CPN_SMOOTHINGWEIGHT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_SMOOTHINGWEIGHT)),
		  new CIMProperty<UnsignedInteger32>(CPN_TIMEINTERVAL,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_TIMEINTERVAL)),
			  new CIMProperty<Boolean>(CPN_STARTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_STARTED)),
				  new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
					  new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
						  new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
							  new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
								  new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
									  new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
										  new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
										  new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		  };

	  // deriveInstance returns a new instance carrying the converted properties, and pInstance
	  // stays as the server sent it. The helpers below keep reading from pInstance, not tempInst.
	  // A property that could not be read or parsed is carried with a null value rather than left
	  // out.
	  CIMInstance tempInst = pInstance.deriveInstance(propArr);

	  // Key values are taken as plain strings with no parsing. A key whose value is not a String
	  // comes back null from getStringValue and enters the path with a null value.
	  CIMProperty<?> keyProps[] = { 
			  new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
				  new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
					  new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
						  new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_NAME))
			  };
	  // A fresh object path is built so that its keys come from the instance's own key property
	  // values. Scheme, host, port, namespace, class name and XML schema name are copied over, so
	  // later method calls still go to the same server and class.
	  CIMObjectPath op = pInstance.getObjectPath();

	  CIMObjectPath derivedOP = new CIMObjectPath (   op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(), keyProps,op.getXmlSchemaName());	  
	  // Both derivations must finish before setCIMInstance. The stored instance is the one
	  // carrying both the typed properties and the rebuilt path, and startService and the other
	  // method calls use that path.
	  setCIMInstance(tempInst.deriveInstance(derivedOP));		

    } 
	
 /**
  * Returns null when the property is absent. A value already typed as UnsignedInteger32 is passed
  * through; otherwise it is cast to String and parsed, so "42" gives 42. "-1" and "4294967296"
  * fall outside the unsigned 32-bit range and give null after a printed stack trace, as does a
  * non-numeric string or a value that is not a String.
  */
 private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName){
			UnsignedInteger32 propertyValue = null;

			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property){
				if(property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32) property.getValue();
				else
				{
					try
					{
					   String strValue = (String) property.getValue();	
					   propertyValue = new UnsignedInteger32(strValue);
					}
					catch(Throwable th)
					{
					  th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

/**
 * Key properties and other string properties go through here. A missing property gives null, and a
 * value that is not a String fails the cast, prints a stack trace and also gives null.
 */
private String getStringValue(CIMInstance pInstance,String pPropName){
	String propertyValue = null;

	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property){
		try
		{  
			propertyValue = (String) property.getValue();
		}
		 catch(Throwable th)
		 {
	   		th.printStackTrace();
		 }
	}
	return propertyValue;
}

/**
 * Same shape as the unsigned helpers, except that turning a string into a Boolean cannot fail.
 * Only a value that is neither Boolean nor String reaches the catch.
 */
private Boolean getBooleanValue(CIMInstance pInstance,String pPropName){
	Boolean propertyValue = null;

	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property){
		if(property.getValue() instanceof Boolean)
		propertyValue = (Boolean) property.getValue();
		else
		{
			try
			{
			   String strValue = (String) property.getValue();	
			   // new Boolean(String) gives true only for "true" in any letter case; anything else
			   // gives false, but a null value, as for a property present with no value, gives
			   // null.
			   propertyValue = (null == strValue) ? null : new Boolean(strValue);
			}
			catch(Throwable th)
			{
			  th.printStackTrace();
			}
		}
	}
	return propertyValue;
}

/**
 * Same path as getUnsignedInteger32Value with the 16-bit range. "3" gives 3, while "65536" is out
 * of range and gives null with a printed stack trace.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName){
	UnsignedInteger16 propertyValue = null;

	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property){
		if(property.getValue() instanceof UnsignedInteger16)
		propertyValue = (UnsignedInteger16) property.getValue();
		else
		{
			try
			{
			   String strValue = (String) property.getValue();	
			   propertyValue = new UnsignedInteger16(strValue);
			}
			catch(Throwable th)
			{
			  th.printStackTrace();
			}
		}
	}
	return propertyValue;
}

/**
 * A string is parsed as CIM absolute date-time text. Text that the CIMDateTimeAbsolute constructor
 * rejects prints a stack trace and yields null, so TimeOfLastStateChange and InstallDate can be
 * null after conversion even when the server sent them.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName){
	CIMDateTimeAbsolute propertyValue = null;

	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property){
		if(property.getValue() instanceof CIMDateTimeAbsolute)
		propertyValue = (CIMDateTimeAbsolute) property.getValue();
		else
		{
			try
			{
			   String strValue = (String) property.getValue();	
			   propertyValue = new CIMDateTimeAbsolute(strValue);
			}
			catch(Throwable th)
			{
			  th.printStackTrace();
			}
		}
	}
	return propertyValue;
}	


/**
 * Accepts three shapes of value. An UnsignedInteger16 array is returned as is, and a String array
 * is parsed element by element into an array of the same length. A single String becomes a
 * one-element array, so "2" gives {2}. An empty String array gives an empty result, not null.
 */
private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName){
	UnsignedInteger16[] propertyValue = null;

	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property){
		if(property.getValue() instanceof UnsignedInteger16[])
		propertyValue = (UnsignedInteger16[]) property.getValue();
		else
		{
			try
			{
			      if((property.getValue()) instanceof String[])
			      {
				      String[] strValueArr = (String[]) property.getValue();
				      
				      if(strValueArr != null)
				      {
					      // If one element fails to parse, the result is null. For example, {"2",
					      // "x", "5"} gives null.
					      propertyValue = new UnsignedInteger16[strValueArr.length]; 
					      for(int ndx = 0;ndx < propertyValue.length;ndx++)
					      propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
				      }  
			      }
				  else
			      {
			      	String strValue = (String) property.getValue();
			      	propertyValue = new UnsignedInteger16[1]; 
			      	propertyValue[0] = new UnsignedInteger16(strValue);	
   			      }
			}
			catch(Throwable th)
			{
			  th.printStackTrace();
			  // The reset is needed because the array is already allocated, and partly filled,
			  // when an element fails to parse. Without it the caller would receive an array with
			  // trailing null entries.
			  propertyValue = null;
			}
		}
	}
	return propertyValue;
}	


	
    /**
     * Calls the server's StartService method on the stored instance's object path with no input
     * arguments. Any throwable is turned into a WBEMException carrying CIM_ERR_FAILED, including a
     * ClassCastException when the returned value is not an UnsignedInteger32, so callers see only
     * that code.
     */
    public UnsignedInteger32 startService() throws WBEMException{
    	
	    try
	    {
		  CIMArgument<?>[]     inParams =  null;
		  CIMArgument<?>[]    outParams =  null;
		  Object obj = null;

							  
		 
		  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartService",inParams,outParams); 
		  return (UnsignedInteger32) obj;
		  
	   }catch(Throwable t){
		        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	   }
	}

          
   /**
    * Mirrors startService for the server's StopService method, with the same null arguments and
    * the same conversion of every failure into CIM_ERR_FAILED.
    */
   public UnsignedInteger32 stopService() throws WBEMException{
		try
	    {
		  CIMArgument<?>[]     inParams =  null;
		  CIMArgument<?>[]    outParams =  null;
		  Object obj = null;

							  
		  obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopService",inParams,outParams); 
		  return (UnsignedInteger32) obj;
		  
	   }catch(Throwable t){
		        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	  }

	}

	  /**
	   * A null pRequestedState or pTimeoutPeriod is still wrapped into its argument. Unlike the
	   * setters, nothing here checks for null before the call, and any failure again becomes
	   * CIM_ERR_FAILED.
	   */
	  public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
	  	try
	    {
		  CIMArgument<?>[]     inParams =  {
		  	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
		  	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		  };
		  CIMArgument<?>[]    outParams =  null;
		  Object obj = null;

							  
		 
		  // The call passes RequestedState and TimeoutPeriod and returns the method's result cast
		  // to UnsignedInteger32.
		  obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams); 
		  return (UnsignedInteger32) obj;
		  
	   }catch(Throwable t){
		        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	  }
	
	}
	
	
}
