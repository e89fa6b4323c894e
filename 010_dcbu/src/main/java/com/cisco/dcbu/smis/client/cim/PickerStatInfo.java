/*
 * Wraps one CIM instance of picker statistics (pick and put success, failure and retry counters
 * plus identity strings), with typed getters and setters and a call to the server's ResetCounter
 * method. The constructor decides which instance the object holds. If the client's string form
 * contains "WSManClient", typeConversion rebuilds the instance so the six counters are UINT64
 * values and the object path carries the six key strings. Otherwise the instance is stored
 * unchanged. Getters read from mCimInstance and setters go through setPropertyValue, so both rely
 * on the constructor having stored an instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PickerStatInfo extends CIMBase implements CIM_PickerStatInfo {
	
	/**
	 * Only read by getClassVersion.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * The same six names, in the same order, are the keys typeConversion writes into the rebuilt
	 * object path; keep the two lists in step when a key changes.
	 */
	private static final String[] mKeys = { 
		"SystemCreationClassName", "SystemName", "DeviceCreationClassName", 
		"DeviceID", "CreationClassName", "Name" }; 
	
	/**
	 * Names of the six counters; on the WSMan path typeConversion converts exactly these to
	 * UINT64.
	 */
	private static final String CPN_PICKSUCCESSES = "PickSuccesses";
	private static final String CPN_PICKFAILURES = "PickFailures";
	private static final String CPN_PICKRETRIES = "PickRetries";
	private static final String CPN_PUTSUCCESSES = "PutSuccesses";
	private static final String CPN_PUTFAILURES = "PutFailures";
	private static final String CPN_PUTRETRIES = "PutRetries";
	
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * super receives the raw instance first, and one of the two branches below then stores the
	 * instance the object actually uses. The transport is detected only from the client's toString
	 * text.
	 */
	public PickerStatInfo(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// if WSMan transport is used then convert the instance according to 
		// the CIM Model.
		if(pWBEMClient.toString().contains("WSManClient")) {
			// Counters that arrive as strings are parsed into UnsignedInteger64 here, so the
			// casting getters below get the type they expect.
			typeConversion(pCIMInstance);
		} else {
			// Other transports keep the instance as received, so the getters rely on the server
			// already sending the declared types.
			setCIMInstance(pCIMInstance);
		}
	};
	
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	public String[] getKeyPropertyNames()
	{
		// Returns the one static array shared by every instance, not a copy.
		return (mKeys);
	}
	
	/**
	 * Every setter follows this pattern: null is rejected with an IllegalArgumentException that
	 * has no message, and otherwise the name, the CIM type (UINT64_T for counters, STRING_T for
	 * text) and the value go to setPropertyValue.
	 */
	public void setPickSuccesses(UnsignedInteger64 pPickSuccesses) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pPickSuccesses == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PICKSUCCESSES, CIMDataType.UINT64_T, pPickSuccesses);
	}
	
    public UnsignedInteger64 getPickSuccesses()
    {
    	// Every getter casts the raw value: a missing property gives null, while a value of
    	// another Java type, such as a counter still held as a String on a non-WSMan instance,
    	// makes the cast throw ClassCastException.
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PICKSUCCESSES);
    }
    
	public void setPickFailures(UnsignedInteger64 pPickFailures) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pPickFailures == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PICKFAILURES, CIMDataType.UINT64_T, pPickFailures);
	}
	
    public UnsignedInteger64 getPickFailures()
    {
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PICKFAILURES);
    }
    
	public void setPickRetries(UnsignedInteger64 pPickRetries) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pPickRetries == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PICKRETRIES, CIMDataType.UINT64_T, pPickRetries);
	}
	
    public UnsignedInteger64 getPickRetries()
    {
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PICKRETRIES);
    }
    
	public void setPutSuccesses(UnsignedInteger64 pPutSuccesses) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pPutSuccesses == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PUTSUCCESSES, CIMDataType.UINT64_T, pPutSuccesses);
	}
	
    public UnsignedInteger64 getPutSuccesses()
    {
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PUTSUCCESSES);
    }
    
	public void setPutFailures(UnsignedInteger64 pPutFailures) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pPutFailures == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PUTFAILURES, CIMDataType.UINT64_T, pPutFailures);
	}
	
    public UnsignedInteger64 getPutFailures()
    {
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PUTFAILURES);
    }
    
	public void setPutRetries(UnsignedInteger64 pPutRetries) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pPutRetries == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PUTRETRIES, CIMDataType.UINT64_T, pPutRetries);
	}
	
    public UnsignedInteger64 getPutRetries()
    {
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PUTRETRIES);
    }
    
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
    public String getSystemCreationClassName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pSystemName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
    public String getSystemName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    
	public void setDeviceCreationClassName(String pDeviceCreationClassName) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pDeviceCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, pDeviceCreationClassName);
	}
	
    public String getDeviceCreationClassName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_DEVICECREATIONCLASSNAME);
    }
    
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}
	
    public String getDeviceID()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }
    
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
    public String getCreationClassName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    
	public void setName(String pName) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
    public String getName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }
    
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
    public String getInstanceID()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
    public String getCaption()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
    public String getDescription()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
    public String getElementName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    /**
     * Does nothing; the object is set up entirely by its constructor.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		
	};

	/**
	 * Builds the WSMan-path instance in two derivations: first the six counters are replaced by
	 * UINT64 properties, then the object path is replaced by one keyed on the six identity
	 * strings. A counter that is missing or cannot be parsed becomes a UINT64 property with a null
	 * value rather than stopping construction; a PickRetries string "7", for example, ends up as
	 * UnsignedInteger64 7.
	 */
	private void typeConversion(CIMInstance pInstance) {
		/**
		 * Convert the property type from String to UnsignedInteger64
		 */
		CIMProperty<?> propList[] = {
			new CIMProperty<UnsignedInteger64>(CPN_PICKSUCCESSES,  
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKSUCCESSES)),
			new CIMProperty<UnsignedInteger64>(CPN_PICKFAILURES,  
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKFAILURES)),
			new CIMProperty<UnsignedInteger64>(CPN_PICKRETRIES,  
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKRETRIES)),
			new CIMProperty<UnsignedInteger64>(CPN_PUTSUCCESSES,  
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTSUCCESSES)),
			new CIMProperty<UnsignedInteger64>(CPN_PUTFAILURES,  
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTFAILURES)),
			new CIMProperty<UnsignedInteger64>(CPN_PUTRETRIES,  
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTRETRIES)),
		};
		// deriveInstance returns a new instance with these properties in place of the same-named
		// ones; pInstance is left as it was and the non-counter properties carry over.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are read from pInstance rather than tempInst; both hold the same strings
		// because only the counters were replaced.
		CIMProperty<?> keyProps[] = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
					getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
					getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, 
					getStringValue(pInstance, CPN_DEVICECREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, 
					getStringValue(pInstance, CPN_DEVICEID)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
					getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, 
					getStringValue(pInstance, CPN_NAME)),
		};
		// Every part of the path except its key list is copied, so the result still addresses the
		// same host, namespace and class.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(), 
			op.getHost(), 
			op.getPort(), 
			op.getNamespace(), 
			op.getObjectName(), 
			keyProps, 
			op.getXmlSchemaName());
		// Deriving again with the new path gives the final instance; only this one is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is missing or its value cannot become an UnsignedInteger64;
	 * the caller never sees an exception.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// Values that are already typed pass through, so running the conversion on a typed
			// instance leaves every counter value as it was.
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					// A value that is not a String throws ClassCastException at this cast, and a
					// string such as "-1" that UnsignedInteger64 rejects fails in the constructor;
					// both land in the catch below.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// The failure is only printed, and the method then returns the null it started
					// with.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same contract as getUnsignedInteger64Value but with no parsing: any value that is not a
	 * String is printed as an error and yields null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Calls ResetCounter on this instance's object path with a single UINT16 SelectedCounter
	 * argument, and returns the method's return value as UnsignedInteger32.
	 */
	public UnsignedInteger32 resetCounter(UnsignedInteger16 pSelectedCounter) throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("SelectedCounter", CIMDataType.UINT16_T, pSelectedCounter)
			};
			// Passed as null, so only the method's return value is used.
			CIMArgument<?>[] outParams = null;
			Object obj = null; 
			
			/*
			 * Invoke a method on the CIM server, passing our in parameters
			 * and receiving the results as an array of out parameters.
			 */
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(), 
					"ResetCounter",
					inParams,
					outParams);
			
			
			// A return value of any other type fails this cast, and the catch turns that into the
			// same exception as any other failure.
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {
			// Every error, including a WBEMException from the call itself, is replaced by
			// CIM_ERR_FAILED without the original as its cause, so callers cannot tell the
			// failures apart.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
    
}
