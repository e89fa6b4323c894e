/*
 * Wraps one CIM authorization-service instance as a typed Java object, with the instance and WBEM
 * client held in the inherited mCimInstance and mWBEMClient fields. Getters cast values read
 * straight from mCimInstance, and setters reject null and write through the base class's
 * setPropertyValue with each property's CIM data type. The constructor either stores the received
 * instance as it is or first passes it through typeConversion. That method uses one helper per
 * target type to turn text values into typed ones and rebuilds the object path from the four key
 * properties. startService, stopService and requestStateChange invoke extrinsic methods on the
 * current instance's object path through the shared client and report any failure as
 * CIM_ERR_FAILED.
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

public class AuthorizationService 
	extends 		CIMBase
	implements		CIM_AuthorizationService
{
	/**
	 * Fixed version string returned by getClassVersion; nothing in this class compares or parses
	 * it.
	 */
	private final static 	String								mClassVersion = "2.8.0";
	
	private final static	String	CPN_SYSTEMCREATIONCLASSNAME	= "SystemCreationClassName";
	private final static	String	CPN_SYSTEMNAME				= "SystemName";
	private final static	String	CPN_CREATIONCLASSNAME		= "CreationClassName";
	private final static	String	CPN_NAME					= "Name";
	/**
	 * Key property names in the same order typeConversion uses to build the object-path keys.
	 * getKeyPropertyNames hands out this shared static array itself, so callers must not write
	 * into it.
	 */
	private final static 	String[] 							mKeys = { CPN_SYSTEMCREATIONCLASSNAME,
																		  	CPN_SYSTEMNAME,
																		  	CPN_CREATIONCLASSNAME,
																		  	CPN_NAME
																		};
	/**
	 * Non-key properties, each with a setter and getter below; typeConversion retypes only the
	 * non-string ones plus StatusDescriptions, and leaves the scalar strings as received.
	 */
	private final static	String	CPN_PRIMARYOWNERNAME		= "PrimaryOwnerName";
	private final static	String	CPN_PRIMARYOWNERCONTACT		= "PrimaryOwnerContact";
	private final static	String	CPN_STARTMODE				= "StartMode";
	private final static	String	CPN_STARTED					= "Started";
	private final static	String	CPN_ENABLEDSTATE			= "EnabledState";
	private final static	String	CPN_OTHERENABLEDSTATE		= "OtherEnabledState";
	private final static	String	CPN_REQUESTEDSTATE			= "RequestedState";
	private final static	String	CPN_ENABLEDDEFAULT			= "EnabledDefault";
	private final static	String	CPN_TIMEOFLASTSTATECHANGE	= "TimeOfLastStateChange";
	private final static	String	CPN_INSTALLDATE				= "InstallDate";
	private final static	String	CPN_OPERATIONALSTATUS		= "OperationalStatus";
	private final static	String	CPN_STATUSDESCRIPTIONS		= "StatusDescriptions";
	private final static	String	CPN_STATUS					= "Status";
	private final static	String	CPN_HEALTHSTATE				= "HealthState";
	private final static	String	CPN_INSTANCEID				= "InstanceID";
	private final static	String	CPN_CAPTION					= "Caption";
	private final static	String	CPN_DESCRIPTION				= "Description";
	private final static	String	CPN_ELEMENTNAME				= "ElementName";
	
	public AuthorizationService( final WBEMClient pWBEMClient,
								 final CIMInstance pCIMInstance )
	{
		// The base class is given the raw instance first; the branch below then stores either that
		// same instance or the rebuilt copy.
		super(pWBEMClient, 
			  pCIMInstance);
		
		/* For a WSManClient, rebuild the instance with typed
	     * property values. */
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The choice depends only on the client's toString text containing "WSManClient"; any
			// other client keeps values in the form the client delivered. typeConversion reads the
			// parts of the received object path, so on this branch the instance must carry a
			// non-null path.
			this.typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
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
	public void setSystemCreationClassName(final String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		// Every setter in this class rejects null with a message-less IllegalArgumentException, so
		// a property cannot be cleared to null through these methods.
		if ( (pSystemCreationClassName == null) )
		{
			throw new IllegalArgumentException();
		}
		
		// The declared CIM type is passed on with the value so the base class can store a typed
		// property.
		this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	@Override
	public String getSystemCreationClassName()
	{
		// Each getter casts the stored value. If the instance holds another Java type under this
		// name, for example text "2" for a UINT16 property on a non-WSMan client, the cast throws
		// ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	@Override
	public void setSystemName(final String pSystemName)
		throws IllegalArgumentException
	{
		if ( (pSystemName == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	@Override
	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	@Override
	public void setCreationClassName(final String pCreationClassName)
		throws IllegalArgumentException
	{
		if ( (pCreationClassName == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	@Override
	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	@Override
	public void setName(final String pName)
		throws IllegalArgumentException
	{
		if ( (pName == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	@Override
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setPrimaryOwnerName(final String pPrimaryOwnerName)
		throws IllegalArgumentException
	{
		if ( (pPrimaryOwnerName == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	
	@Override
	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	
	@Override
	public void setPrimaryOwnerContact(final String pPrimaryOwnerContact)
		throws IllegalArgumentException
	{
		if ( (pPrimaryOwnerContact == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	
	@Override
	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	
	@Override
	public void setStartMode(final String pStartMode)
		throws IllegalArgumentException
	{
		if ( (pStartMode == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	
	@Override
	public String getStartMode()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	
	@Override
	public void setStarted(final Boolean pStarted)
		throws IllegalArgumentException
	{
		if ( (pStarted == null) )
		{
			throw new IllegalArgumentException();
		}
		
		// Stored as BOOLEAN_T; a Boolean.FALSE argument is a valid value, only null is refused.
		this.setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	
	@Override
	public Boolean getStarted()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}
	
	@Override
	public void setEnabledState(final UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if ( (pEnabledState == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	
	@Override
	public UnsignedInteger16 getEnabledState()
	{
		// Returns null when the instance has no EnabledState value; typeConversion also produces
		// null when the received text did not parse.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	@Override
	public void setOtherEnabledState(final String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if ( (pOtherEnabledState == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	@Override
	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	@Override
	public void setRequestedState(final UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if ( (pRequestedState == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	
	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	@Override
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if ( (pEnabledDefault == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	@Override
	public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if ( (pTimeOfLastStateChange == null) )
		{
			throw new IllegalArgumentException();
		}
		
		// DATETIME_T accepts any CIMDateTime here, whereas typeConversion only ever produces the
		// absolute form.
		this.setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	@Override
	public void setInstallDate(final CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if ( (pInstallDate == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	@Override
	public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		if ( (pOperationalStatus == null) )
		{
			throw new IllegalArgumentException();
		}
		
		// The whole array is stored as one UINT16_ARRAY_T value. An empty array passes the null
		// check and is stored as given.
		this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		// After typeConversion this is null if any element of the received text array failed to
		// parse.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	@Override
	public void setStatusDescriptions(final String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if ( (pStatusDescriptions == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	@Override
	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(final String pStatus)
		throws IllegalArgumentException
	{
		if ( (pStatus == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	@Override
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	@Override
	public void setHealthState(final UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if ( (pHealthState == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	@Override
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	@Override
	public void setInstanceID(final String pInstanceID)
		throws IllegalArgumentException
	{
		if ( (pInstanceID == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	@Override
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	@Override
	public void setCaption(final String pCaption)
		throws IllegalArgumentException
	{
		if ( (pCaption == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	@Override
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	@Override
	public void setDescription(final String pDescription)
		throws IllegalArgumentException
	{
		if ( (pDescription == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	@Override
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	@Override
	public void setElementName(final String pElementName)
		throws IllegalArgumentException
	{
		if ( (pElementName == null) )
		{
			throw new IllegalArgumentException();
		}
		
		this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	@Override
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * Does nothing; the handle is ignored, and the instance is fully set up by the constructor.
	 */
	public void initialize(final ProviderHandle pHandle)
		throws WBEMException
	{
		/* No code */
	}
	
	/**
	 * Rebuilds the instance so the eight non-string properties carry their declared CIM types even
	 * when the client delivered them as text. Other scalar string properties are left as received.
	 * A property that is missing or fails to convert is set with a null value instead of aborting
	 * the constructor.
	 */
	private void typeConversion(CIMInstance pInstance) {
		 /* Synthesize a "copy" of the CIMInstance with proper
	     * type conversions. */
	    CIMProperty<?>[] propList = {
	        new CIMProperty<Boolean>( CPN_STARTED,
	                CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
	        new CIMProperty<UnsignedInteger16>( CPN_ENABLEDSTATE,
	                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
	        new CIMProperty<UnsignedInteger16>( CPN_REQUESTEDSTATE,
	                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
	        new CIMProperty<UnsignedInteger16>( CPN_ENABLEDDEFAULT,
	                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
	        new CIMProperty<CIMDateTime>( CPN_TIMEOFLASTSTATECHANGE,
	                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
	        new CIMProperty<CIMDateTime>( CPN_INSTALLDATE,
	                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
	        new CIMProperty<UnsignedInteger16[]>( CPN_OPERATIONALSTATUS,
	                CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
	        new CIMProperty<UnsignedInteger16>( CPN_HEALTHSTATE,
	                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
	        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
	    };
	    // deriveInstance builds a new instance, leaving pInstance unchanged. The nine typed
	    // properties are carried in, and names not listed keep their received values.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // Key values are read from the original instance. A key whose value is not a String comes
	    // back as null from getStringValue rather than stopping construction.
	    CIMProperty<?>[] keyProps = {
	        new CIMProperty<String>( CPN_SYSTEMCREATIONCLASSNAME,
	                CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
	        new CIMProperty<String>( CPN_SYSTEMNAME,
	                    CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
	        new CIMProperty<String>( CPN_CREATIONCLASSNAME,
	                    CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
	        new CIMProperty<String>( CPN_NAME,
                        CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
	    };
	    // Only the keys change; scheme, host, port, namespace, class name and XML schema name are
	    // copied from the received path.
	    CIMObjectPath op = pInstance.getObjectPath();
	    op = new CIMObjectPath(op.getScheme(),
	                           op.getHost(),
	                           op.getPort(),
	                           op.getNamespace(),
	                           op.getObjectName(),
	                           keyProps,
	                           op.getXmlSchemaName());
	    // Attaching the rebuilt path last means later method invocations address the instance by
	    // these four string keys.
	    setCIMInstance(tempInst.deriveInstance(op));
	}
	
	// Helper method, used for type conversion.
	private String getStringValue( CIMInstance pInstance,
								   String      pPropName )
	{
		String propertyValue = null;
	    final CIMProperty<?> property = pInstance.getProperty(pPropName);
	    
	    if (null != property) {
	    	try {
	    		// A non-String value makes the cast throw; the throwable is printed and null
	    		// returned, so one malformed key does not abort the constructor.
	    		propertyValue = (String) property.getValue();
	        } catch (Throwable th) {
	        	th.printStackTrace();
	        }
	    }
	    
	    return propertyValue;
	}
	
	// Helper method, used for type conversion.
	private Boolean getBooleanValue( CIMInstance pInstance,
									 String      pPropName )
	{
	    Boolean propertyValue = null;
	    final CIMProperty<?> property = pInstance.getProperty(pPropName);
	      
	    if (null != property) {
	    	// A value already typed as Boolean is kept as is; only other values go through the
	    	// string conversion below.
	    	if (property.getValue() instanceof Boolean) {
	    		propertyValue = (Boolean) property.getValue();
	    	} else {
	    		try {
	    			final String strValue = (String) property.getValue();
	    			// Boolean(String) is true only for "true" in any letter case; "yes" or "1"
	    			// give false. A null value, or a value that is neither Boolean nor String
	    			// (which fails the cast), gives null.
	    			propertyValue = (null == strValue) ? null : new Boolean(strValue);
	    		} catch (Throwable th) {
	    			th.printStackTrace();
	    		}
	    	}
	    }
	      
	    return propertyValue;
	}
	
	// Helper method, used for type conversion.
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance,
														 String      pPropName )
	{
	    UnsignedInteger16 propertyValue = null;
	    final CIMProperty<?> property = pInstance.getProperty(pPropName);
	      
	    if (null != property) {
	    	if (property.getValue() instanceof UnsignedInteger16) {
	    		propertyValue = (UnsignedInteger16) property.getValue();
	    	} else {
	    		try {
	    			final String strValue = (String) property.getValue();
	    			// UnsignedInteger16 parses decimal text in the range 0 to 65535. For example
	    			// "5" gives 5, while "70000", "abc" or a null value throw, and the catch
	    			// leaves null.
	    			propertyValue = new UnsignedInteger16(strValue);
	    		} catch (Throwable th) {
	    			th.printStackTrace();
	    		}
	    	}
	    }
	      
	    return propertyValue;
	}
	
	// Helper method, used for type conversion.
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance,
														   	 String  	 pPropName )
	{
	    CIMDateTimeAbsolute propertyValue = null;
	    final CIMProperty<?> property = pInstance.getProperty(pPropName);
	      
	    if (null != property) {
	    	if (property.getValue() instanceof CIMDateTimeAbsolute) {
	    		propertyValue = (CIMDateTimeAbsolute) property.getValue();
	    	} else {
	    		try {
	    			final String strValue = (String) property.getValue();
	    			// The text must be in CIM datetime form; any other text makes the constructor
	    			// throw, and the result stays null.
	    			propertyValue = new CIMDateTimeAbsolute(strValue);
	    		} catch (Throwable th) {
	    			th.printStackTrace();
	    		}
	    	}
	    }
	      
	    return propertyValue;
	}
	
	// Helper method, used for type conversion.
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance,
															  String      pPropName )
	{
	    UnsignedInteger16[] propertyValue = null;
	    final CIMProperty<?> property = pInstance.getProperty(pPropName);
	      
	    if (null != property) {
	    	// Three inputs are handled: an already typed array is kept, a String array is parsed
	    	// element by element, and a single string becomes a one-element array.
	    	if (property.getValue() instanceof UnsignedInteger16[]) {
	    		propertyValue = (UnsignedInteger16[]) property.getValue();
	    	} else {
	    		try {
	    			if (property.getValue() instanceof String[]) {
	    				final String[] strValueArr = (String[]) property.getValue();
	    				if (strValueArr != null) {
	    					propertyValue = new UnsignedInteger16[strValueArr.length];
	    					for (int ndx = 0; ndx < propertyValue.length; ndx++) {
	    						// If an element fails to parse, the loop stops there and the
	    						// result is null, so {"2","x","5"} gives null.
	    						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	    					}
	    				}
	    			} else {
		    			// A scalar value is widened to an array, so "2" becomes a one-element
		    			// array holding 2. A value that is neither String nor String[] fails the
		    			// cast and ends in null.
		    			final String strValue = (String) property.getValue();
		    			propertyValue = new UnsignedInteger16[1];
		    			propertyValue[0] = new UnsignedInteger16(strValue);
	    			}
	    		} catch (Throwable th) {
	    			th.printStackTrace();
	    			// The reset is needed because propertyValue may already point at a partly
	    			// filled array when the loop throws.
	    			propertyValue = null;
	    		}
	    	}
	    }
	      
	    return propertyValue;
	}
	
	@Override
	public UnsignedInteger32 startService() throws WBEMException {
		try 
		{
			// StartService takes no arguments, so both argument arrays are passed as null.
			CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// Addresses whatever object path mCimInstance holds now, which after typeConversion is
			// the rebuilt path.
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
											"StartService", 
											inParams, 
											outParams);
			
			// The method's return value is cast to UnsignedInteger32. A different type throws here
			// and is turned into the generic failure below.
			return (UnsignedInteger32) obj;
		}
		catch(final Throwable t)
		{
			// Every throwable, including a WBEMException from the client with its own code, is
			// replaced by a new CIM_ERR_FAILED exception, and the original cause is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}	
	}

	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
		try 
		{
			CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
											"StopService", 
											inParams, 
											outParams);
			
			// Same cast and failure handling as startService, for StopService.
			return (UnsignedInteger32) obj;
		}
		catch(final Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}	
	}
	
	@Override
	public UnsignedInteger32 requestStateChange( final UnsignedInteger16 pRequestedState, 
												 final CIMObjectPath     pJob, 
												 final CIMDateTime       pTimeoutPeriod )
		throws WBEMException 
	{
		try 
		{
			// RequestedState and TimeoutPeriod are sent as typed arguments. A null TimeoutPeriod
			// is sent as an argument with a null value rather than being left out.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
											"RequestStateChange", 
											inParams, 
											outParams);
			
			// A null or non-UnsignedInteger32 result behaves as in startService: null is returned
			// as null, and a wrong type becomes CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		}
		catch(final Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
