/*
 * Wraps a CIM authentication service instance so its properties can be read and written as typed
 * Java values, and so its StartService, StopService and RequestStateChange methods can be called
 * through the WBEM client. The constructor takes one of two paths. If the client's toString
 * contains "WSManClient", the instance goes through typeConversion, which turns string values into
 * booleans, unsigned integers, datetimes and arrays and rebuilds the object path from the four key
 * strings. Otherwise the instance is stored as given. Getters cast what the stored instance holds,
 * setters refuse null and write with a fixed CIM type, and the three method calls address the
 * stored instance's object path.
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

public class AuthenticationService
	extends 	CIMBase 
	implements	CIM_AuthenticationService {
	
	/**
	 * Returned by getClassVersion as a constant; it is not read from the instance.
	 */
	private static final String	mClassVersion	= "2.8.0";
	private static final String	CPN_SYSTEMCREATIONCLASSNAME	= "SystemCreationClassName";
	private static final String	CPN_SYSTEMNAME	= "SystemName";
	private static final String	CPN_CREATIONCLASSNAME	= "CreationClassName";
	private static final String	CPN_NAME	= "Name";
	/**
	 * Key names in the order typeConversion puts them into the rebuilt object path. The leading
	 * ""+ only joins an empty string to the first name, so the array holds exactly these four
	 * names.
	 */
	private static final String[]	mKeys	= {""+
								CPN_SYSTEMCREATIONCLASSNAME ,
								CPN_SYSTEMNAME ,
								CPN_CREATIONCLASSNAME ,
								CPN_NAME ,
								};
	/**
	 * The names from here on are the non-key properties, each read and written through one getter
	 * and setter pair below.
	 */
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

	/**
	 * The base constructor runs first with the raw instance, and the branch then decides which
	 * instance is stored. The test is a plain substring match on the client's toString text, so
	 * any client whose text lacks "WSManClient" has its instance kept exactly as delivered.
	 */
	public AuthenticationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);		
		
		// WS-Man clients deliver property values as strings, so they need converting
		String temp = pWBEMClient.toString();
		if( temp.contains( "WSManClient" ) )			
			typeConversion( pCIMInstance );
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
	 * Null is refused with IllegalArgumentException before anything is written. As with every
	 * setter here, the value then goes to setPropertyValue with the CIM type that matches the cast
	 * in the paired getter.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
		if ( pSystemCreationClassName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	/**
	 * Each getter casts the raw property value, so a property that is absent from the instance
	 * reads back as null. On the WS-Man path the scalar string properties, keys included, are
	 * carried over unconverted.
	 */
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	public void setSystemName(String pSystemName)throws IllegalArgumentException{
		if ( pSystemName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
		if ( pCreationClassName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	public void setName(String pName) throws IllegalArgumentException{
		if ( pName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException{
		if ( pPrimaryOwnerName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException{
		if ( pPrimaryOwnerContact == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	public void setStartMode(String pStartMode) throws IllegalArgumentException{
		if ( pStartMode == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	/**
	 * Stored as BOOLEAN_T. On the WS-Man path, getStarted returns whatever getBooleanValue
	 * produced, which is null when the source text was missing or the value could not be cast.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException{
		if ( pStarted == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	public Boolean getStarted() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}
	/**
	 * EnabledState, RequestedState, EnabledDefault and HealthState are UINT16_T. Each getter's
	 * cast assumes an UnsignedInteger16, which typeConversion supplies for WS-Man input, or else
	 * it leaves null.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
		if ( pEnabledState == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{
		if ( pOtherEnabledState == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
		if ( pRequestedState == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
		if ( pEnabledDefault == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * The setter accepts any CIMDateTime, while typeConversion yields only a CIMDateTimeAbsolute
	 * or null. Both pass the getter's CIMDateTime cast because the absolute type extends it.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
		if ( pTimeOfLastStateChange == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
		if ( pInstallDate == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	/**
	 * The array is handed to setPropertyValue as given. For WS-Man input the getter may return a
	 * one-element array built from a single string.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{
		if ( pOperationalStatus == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException{
		if ( pStatusDescriptions == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	public void setStatus(String pStatus) throws IllegalArgumentException{
		if ( pStatus == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
		if ( pHealthState == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
		if ( pInstanceID == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public void setCaption(String pCaption) throws IllegalArgumentException{
		if ( pCaption == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public void setDescription(String pDescription) throws IllegalArgumentException{
		if ( pDescription == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	public void setElementName(String pElementName) throws IllegalArgumentException{
		if ( pElementName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * Does nothing; construction alone prepares the stored instance.
	 */
	public void initialize( ProviderHandle pHandle ) throws WBEMException{
		
	}
	
	/**
	 * Retypes only the non-string and string-array properties and rebuilds the object path from the
	 * four key strings. Each converter returns null instead of throwing, so a bad value leaves that
	 * property null rather than failing construction.
	 */
	private void typeConversion( CIMInstance pInstance ){		
		
		
	   	// Every entry comes from a converter that falls back to null, so the array always has nine
	   	// entries. An entry is null-valued wherever the source property was missing or could not
	   	// be converted.
	   	CIMProperty<?>[] propList = { 
	   			new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_STARTED  )),         
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE  )),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE  )),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT  )),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE  )),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE  )),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS  )),
	            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE  )),
	            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),} ;
	     
	    // Properties in propList replace those of the same name. All others, including the scalar
	    // string ones, are carried over unchanged.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // Key values are read from the instance's properties, not from the keys of the original
	    // path. A missing key property therefore becomes a null-valued key.
	    CIMProperty<?>[] keyProps = { 
	    							new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME  	)),
	    							new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME  		)),  
	    							new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_CREATIONCLASSNAME  )),
	    							new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME  					)),	    							
	    						 };
	    CIMObjectPath op = pInstance.getObjectPath();
	    // Scheme, host, port, namespace, class name and XML schema name are copied from the
	    // original path; only the key list is replaced.
	    CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
	    
	    // The second derivation attaches the rebuilt path. Without it the stored instance would
	    // carry the retyped properties but keep the original path.
	    setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}
	
	/**
	 * Returns null for a missing property. A non-String value fails the cast, its stack trace is
	 * printed, and the result is also null.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName){
	    CIMProperty<?> property;
	    
		String propertyValue = null;
		
		property = pInstance.getProperty(pPropName);      
		if( null != property ){	
			try{
				propertyValue = (String) property.getValue();
			}
			catch(Throwable th ){
				th.printStackTrace();	
			}			
		}		
		return( propertyValue );
	}
	
	/**
	 * Accepts a native Boolean or parses a string. new Boolean(String) yields true only for "true"
	 * in any case: "TRUE" gives true, while "yes" or "1" gives false. A null value gives null.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName){
	    CIMProperty<?> property;	    
		Boolean propertyValue = null;
		
		property = pInstance.getProperty(pPropName);      
		if( null != property ){
			
			// A native Boolean passes through unchanged; any other value is treated as a string.
			if( property.getValue() instanceof Boolean )
				propertyValue = (Boolean) property.getValue();
			else{
				try{
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean ( strValue );
				}
				catch(Throwable th ){
					// A value that is neither a Boolean nor a String fails the cast and lands
					// here. The trace is printed and null is returned.
					th.printStackTrace();	
				}											
			}					
		}		
		return( propertyValue );
	}
	/**
	 * Same pattern for 16-bit unsigned values: a native UnsignedInteger16 passes through and a
	 * string is parsed. For example "42" gives 42, while "70000" is outside 0 to 65535 and "abc"
	 * is not a number; both throw in the constructor and leave null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName){
	    CIMProperty<?> property;
	    
		UnsignedInteger16 propertyValue = null;
		
		property = pInstance.getProperty(pPropName);      
		if( null != property ){
			
			if( property.getValue() instanceof UnsignedInteger16 )
				propertyValue = (UnsignedInteger16) property.getValue();
			else{
				try{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16 ( strValue );
				}
				catch(Throwable th ){
					th.printStackTrace();	
				}											
			}					
		}		
		return( propertyValue );
	}
	
	/**
	 * Parses a DMTF datetime string into an absolute datetime, and a value that is already
	 * absolute passes through. An interval value is neither that type nor a String, so its cast
	 * fails and it gives null, just as a malformed string does.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName){
	    CIMProperty<?> property;
	    
		CIMDateTimeAbsolute propertyValue = null;
		
		property = pInstance.getProperty(pPropName);      
		if( null != property ){
			
			if( property.getValue() instanceof CIMDateTimeAbsolute )
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else{
				try{
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute ( strValue );
				}
				catch(Throwable th ){
					th.printStackTrace();	
				}											
			}					
		}		
		return( propertyValue );
	}
	/**
	 * Handles three shapes of input. A native array passes through. A String[] is parsed element
	 * by element, so {"2","5"} gives [2, 5] and an empty array gives an empty result. A single
	 * String becomes a one-element array, so "2" gives [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName){
	    CIMProperty<?> property;
	    
		UnsignedInteger16[] propertyValue = null;
		
		property = pInstance.getProperty(pPropName);      
		if( null != property ){
			
			if( property.getValue() instanceof UnsignedInteger16[] )
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else{
				try{
					if( property.getValue() instanceof java.lang.String[] ){
						
						String[] strValueArr = (String[]) property.getValue();
						
						if( strValueArr != null ){
							propertyValue = new UnsignedInteger16 [strValueArr.length];							
							for( int ndx = 0; ndx < propertyValue.length; ndx++ )
								propertyValue[ndx] = new UnsignedInteger16 ( strValueArr[ndx] );							
						}			
					}
					else{
						
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16 [1];
						propertyValue[0]= new UnsignedInteger16 ( strValue );
					}								
				}
				catch(Throwable th ){
					// Unlike the scalar converters, this one clears the result after a failure. A
					// single bad element, as in {"2","x"}, therefore discards the partly filled
					// array and yields null rather than [2, null].
					th.printStackTrace();
					propertyValue = null;	
				}											
			}					
		}		
		return( propertyValue );
	}
	
	/**
	 * Invokes StartService on the stored instance's object path with no arguments and casts the
	 * returned object to UnsignedInteger32, so a null return gives null. Any Throwable is replaced
	 * by a new WBEMException with CIM_ERR_FAILED, whether it is a WBEMException from the client or
	 * a ClassCastException from an unexpected return type. The caller therefore loses the original
	 * code and message.
	 */
	public UnsignedInteger32 startService()throws WBEMException {
		
		try{			
			Object obj = null;
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			obj = mWBEMClient.invokeMethod( 
					mCimInstance.getObjectPath(), 
					"StartService", inParams, outParams);			
			
			return( (UnsignedInteger32) obj );
		}
		catch( Throwable t ){
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}
	
	/**
	 * Works like startService but invokes StopService; any failure reaches the caller only as
	 * CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 stopService()throws WBEMException {
		
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;			
			Object obj= null;			
			
			obj = mWBEMClient.invokeMethod( 
					mCimInstance.getObjectPath(), 
					"StopService", inParams, outParams);
			
			return( (UnsignedInteger32) obj );
		}
		catch( Throwable t ){
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 * Sends RequestedState as UINT16 and TimeoutPeriod as DATETIME, passing null values on to the
	 * client unchecked. Returns the method's result cast to UnsignedInteger32, and any failure
	 * becomes CIM_ERR_FAILED as in startService.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod)throws WBEMException {
		
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;			
			Object obj= null;			
			
			obj = mWBEMClient.invokeMethod( 
					mCimInstance.getObjectPath(), 
					"RequestStateChange", inParams, outParams);
			
			return( (UnsignedInteger32) obj );
		}
		catch( Throwable t ){
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}
}
