/*
 * Wraps one CIM instance of a modem device, read through a WBEM client, with typed getters and
 * setters for its properties and with wrappers that call the device's extrinsic methods on the
 * server. When the client's text form contains WSManClient, the constructor routes the instance
 * through typeConversion. That method turns string-valued properties into Boolean,
 * unsigned-integer and datetime values using one private helper per target type, and rebuilds the
 * object path from the four key properties. Otherwise the instance is stored as it came. Getters
 * cast values read from the inherited mCimInstance field, setters pass values to the inherited
 * setPropertyValue, and every method wrapper invokes against mCimInstance's object path, so the
 * stored instance's types and path decide what both return.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Keeps no per-object state of its own beyond what the superclass holds; the instance and the
 * client are the inherited fields mCimInstance and mWBEMClient, which every accessor and method
 * wrapper below reads.
 */
public class HDSLModem extends CIMBase implements CIM_HDSLModem {

    private static final String mClassVersion = "2.10.0";
    /**
     * Names of the four key properties, in the same order as the keyProps array built in
     * typeConversion; getKeyPropertyNames hands out this single static array, so a caller that
     * writes into it changes the names every instance reports.
     */
    private static final String[] mKeys = new String[] {"SystemCreationClassName","SystemName","CreationClassName","DeviceID"};
    /**
     * Property-name constants shared by the accessors and by typeConversion; each string is used
     * verbatim both to look a property up and to name the rebuilt property, so a misspelling would
     * make lookups miss the server's property.
     */
    private static final String CPN_VENDORID = "VendorID";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_DEVICEID = "DeviceID";
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    private static final String CPN_AVAILABILITY = "Availability";
    private static final String CPN_STATUSINFO = "StatusInfo";
    private static final String CPN_LASTERRORCODE = "LastErrorCode";
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
    private static final String CPN_ERRORCLEARED = "ErrorCleared";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWERONHOURS = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * pWBEMClient must not be null, because its toString is called to choose the branch. The test
     * matches on the client's text, so any client whose toString contains WSManClient gets the
     * conversion. The superclass constructor receives the raw instance first, and the chosen
     * branch then passes either the converted or the unchanged instance to setCIMInstance.
     */
    public HDSLModem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        //WSManClient connections need their property values converted
        if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
    }

    /**
     * Returns the fixed string in mClassVersion; it does not depend on the instance the server
     * returned.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the shared mKeys array itself rather than a copy.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

/************************************************************
* Provider initialization hook; nothing to initialize here.
************************************************************/
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        return;
    }
	
/*****************************************************************************
Converts property values that arrive as strings (as with WSManClient) into
their CIM types and rebuilds the object path from the key properties.
Converted properties:
PowerManagementSupported,PowerManagementCapabilities,Availability,
StatusInfo,LastErrorCode,ErrorCleared,PowerOnHours,TotalPowerOnHours,
AdditionalAvailability,MaxQuiesceTime,EnabledState,RequestedState,EnabledDefault,
TimeOfLastStateChange,InstallDate,OperationalStatus,HealthState
******************************************************************************/
    private void typeConversion(CIMInstance pInstance) {
		// Builds a replacement for each property that may arrive as text, tagged with the CIM type
		// its getter casts to. For example, Availability arriving as "3" becomes UnsignedInteger16
		// 3 under UINT16_T, so getAvailability's cast succeeds. A helper that cannot convert
		// returns null, and the property is still included, with a null value, rather than
		// dropped. Properties not listed here, such as VendorID, Name, Status or Caption, keep
		// whatever value and type they arrived with.
		CIMProperty<?> propList[] = 
		{
			new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, 
				CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
			new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, 
								CIMDataType.UINT16_ARRAY_T, 
								(Object)getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty(CPN_AVAILABILITY, 
								CIMDataType.UINT16_T, 
								(Object)getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
			new CIMProperty(CPN_STATUSINFO, 
								CIMDataType.UINT16_T, 
								(Object)getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
			new CIMProperty(CPN_LASTERRORCODE, 
								CIMDataType.UINT32_T, 
								(Object)getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
			new CIMProperty<Boolean>(CPN_ERRORCLEARED, 
				CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance,CPN_ERRORCLEARED)),
			new CIMProperty(CPN_POWERONHOURS, 
								CIMDataType.UINT64_T, 
								(Object)getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
			new CIMProperty(CPN_TOTALPOWERONHOURS, 
								CIMDataType.UINT64_T, 
								(Object)getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
			new CIMProperty(CPN_ADDITIONALAVAILABILITY, 
								CIMDataType.UINT16_ARRAY_T, 
								(Object)getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty(CPN_MAXQUIESCETIME, 
								CIMDataType.UINT64_T, 
								(Object)getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
			new CIMProperty(CPN_ENABLEDSTATE, 
								CIMDataType.UINT16_T, 
								(Object)getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
			new CIMProperty(CPN_REQUESTEDSTATE, 
								CIMDataType.UINT16_T, 
								(Object)getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
			new CIMProperty(CPN_ENABLEDDEFAULT, 
								CIMDataType.UINT16_T, 
								(Object)getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, 
								CIMDataType.DATETIME_T, 
								(Object)getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty(CPN_INSTALLDATE, 
								CIMDataType.DATETIME_T, 
								(Object)getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS, 
								CIMDataType.UINT16_ARRAY_T, 
								(Object)getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE, 
								CIMDataType.UINT16_T, 
								(Object)getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// deriveInstance returns a new instance in which these properties take the place of the
		// same-named ones; pInstance keeps its original values and is read again below for the
		// keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values come from the instance's own properties, not from the incoming object path's
		// keys, and follow the order of mKeys; a key that is missing or not a String gets a null
		// value through getStringValue.
		CIMProperty<?> keyProps[] = 
		{
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T, getStringValue(pInstance,CPN_DEVICEID)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Copies the scheme, host, port, namespace, class name and XML schema name from the
		// original path and replaces only its key list with keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Attaches the rebuilt path to the converted instance in a second derive step, then stores
		// the result through setCIMInstance, just as the other constructor branch stores the raw
		// instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
/*****************************************************************************
 Method needs to be called for class CIM_HDSLModem
 It is used in the typeConversion(CIMInstance pInstance) method defined above
******************************************************************************/	
	private String getStringValue(CIMInstance pInstance,String pPropName){
		// Gives the property's value cast to String, or null when the property is absent or its
		// value is null. A value of another type, such as an UnsignedInteger16 key, fails the
		// cast; the ClassCastException is caught, its stack trace printed, and null is returned.
		String propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if(null!=property){
			try{
				propertyValue=(String)property.getValue();
			}catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
/*****************************************************************************
 Method needs to be called for class CIM_HDSLModem
 It is used in the typeConversion(CIMInstance pInstance) method defined above
******************************************************************************/	
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName){
		// Returns null only when the property is absent or its value is null or neither a Boolean
		// nor a String. Any other String, including one that is not a boolean word, yields a
		// non-null result.
		Boolean propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if(null!=property){
			
			//This if block checks if the value is of proper type or not
			//if yes,no need to convert
			//otherwise,convert appropriately
			if(property.getValue() instanceof java.lang.Boolean){
				// A value that is already Boolean is passed through unchanged, so an instance that
				// arrives typed survives conversion as it was.
				propertyValue=(Boolean)property.getValue();
			}else{
				try{
					String strValue=(String)property.getValue();
					// new Boolean(String) gives true only for "true" in any letter case, so "TRUE"
					// becomes true while "1" or "yes" become false, and a null value gives null. A
					// property that is present but holds odd text therefore reads as false here,
					// not null.
					propertyValue=(null == strValue) ? null : new Boolean(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}		
			}					
		}
		return propertyValue;
	}
/*****************************************************************************
 Method needs to be called for class CIM_HDSLModem
 It is used in the typeConversion(CIMInstance pInstance) method defined above
******************************************************************************/		
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName){
		// Accepts three shapes of value: an UnsignedInteger16[] passed through, a String[]
		// converted element by element, and a single String wrapped into a one-element array. For
		// example, {"2","5"} gives [2, 5] and "3" gives [3].
		UnsignedInteger16[] propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if(null!=property){
			
			//This if block checks if the value is of proper type or not
			//if yes,no need to convert
			//otherwise,convert appropriately
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue=(UnsignedInteger16[])property.getValue();
			}
			else{
				try{
				
					if(property.getValue() instanceof String[]){
						
						String[] strValueArr=(String[])property.getValue();
						if(strValueArr!=null){
							// The result has the same length as the input, so an empty String[]
							// yields an empty array rather than null.
							propertyValue=new UnsignedInteger16[strValueArr.length];
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								// Each element is parsed on its own. Text that is not a number, or
								// a number outside 0 to 65535 such as "70000", makes the
								// UnsignedInteger16 constructor throw, which abandons the whole
								// array.
								propertyValue[ndx]=new UnsignedInteger16(strValueArr[ndx]);
							}
						}
						
					}else{
						//if the value is not an array,convert it to an array
						String strValue=(String)property.getValue();
						// Any value that is not an array lands in this branch. A value that is
						// neither a String nor a String[] fails the String cast above and goes to
						// the catch.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0]=new UnsignedInteger16(strValue);
					}
					
				}catch(Throwable th){
					th.printStackTrace();
					// Resetting to null discards an array that was partly filled before an element
					// failed, so {"2","x"} returns null rather than [2, null].
					propertyValue = null;
				}	
			}			
		}
		return propertyValue;	
	}
/*****************************************************************************
 Method needs to be called for class CIM_HDSLModem
 It is used in the typeConversion(CIMInstance pInstance) method defined above
******************************************************************************/	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName){
		// Passes an UnsignedInteger16 through; otherwise it parses the value as text. For example,
		// "5" gives 5, while "70000" (above 65535), "abc" or a value of a non-String type throws
		// inside the try and leaves the result null.
		UnsignedInteger16 propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if(null!=property){
			
			//This if block checks if the value is of proper type or not
			//if yes,no need to convert
			//otherwise,convert appropriately
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue=(UnsignedInteger16)property.getValue();
			}else{
				try{
					String strValue=(String)property.getValue();
					// propertyValue is assigned only if the constructor returns, so on any
					// exception the method falls through to return null after printing the stack
					// trace.
					propertyValue=new UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}	
				}						
			}
			return propertyValue;
	}
/*****************************************************************************
 Method needs to be called for class CIM_HDSLModem
 It is used in the typeConversion(CIMInstance pInstance) method defined above
******************************************************************************/	
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName){
		// Same pattern for 32-bit values: text in 0 to 4294967295, such as "17", becomes an
		// UnsignedInteger32. A negative number, a larger number, non-numeric text or a non-String
		// value is caught and yields null.
		UnsignedInteger32 propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if(null!=property){
			//This if block checks if the value is of proper type or not
			//if yes,no need to convert
			//otherwise,convert appropriately
			if(property.getValue() instanceof UnsignedInteger32){

				propertyValue=(UnsignedInteger32)property.getValue();

			}else{
				try{
					String strValue=(String)property.getValue();
					propertyValue=new UnsignedInteger32(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}	
			}	
		}
		return propertyValue;
	}
/*****************************************************************************
 Method needs to be called for class CIM_HDSLModem
 It is used in the typeConversion(CIMInstance pInstance) method defined above
******************************************************************************/	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,String pPropName){
		// Same pattern for 64-bit values, which hold 0 to 18446744073709551615. For example "1200"
		// becomes 1200 hours for PowerOnHours, and text that fails to parse gives null.
		UnsignedInteger64 propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if(null!=property){
			
			//This if block checks if the value is of proper type or not
			//if yes,no need to convert
			//otherwise,convert appropriately
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue=(UnsignedInteger64)property.getValue();
			}else{
				try{
					String strValue=(String)property.getValue();
					propertyValue=new UnsignedInteger64(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}	
			}		
		}
		return propertyValue;
		
	}
/*****************************************************************************
 Method needs to be called for class CIM_HDSLModem
 It is used in the typeConversion(CIMInstance pInstance) method defined above
******************************************************************************/	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName){
		// Passes a CIMDateTimeAbsolute through; otherwise it parses the text with the
		// CIMDateTimeAbsolute constructor. Text not in the CIM datetime form makes that
		// constructor throw, and the result stays null.
		CIMDateTimeAbsolute propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if(null!=property){
			
			//This if block checks if the value is of proper type or not
			//if yes,no need to convert
			//otherwise,convert appropriately
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue=(CIMDateTimeAbsolute)property.getValue();
			}else{
				try{
					String strValue=(String)property.getValue();
					propertyValue=new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}	
			}					
		}
		return propertyValue;
	}
/************************************************************
* Property Accessors
************************************************************/
    public void setVendorID(String pVendorID) throws IllegalArgumentException {
        // Rejects null before delegating to the inherited setPropertyValue, so a property cannot
        // be cleared to null through this setter; every setter below uses the same guard with its
        // own CIM type tag.
        if( null == pVendorID )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }

    public String getVendorID() {
        // VendorID is not among the converted properties, so on either path it keeps the type the
        // client supplied; a value that is not a String would make this cast throw
        // ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
    }

    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if( null == pSystemCreationClassName )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        // Reads the same property that typeConversion used for the first key of the rebuilt object
        // path, so right after construction the two agree.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if( null == pSystemName )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if( null == pCreationClassName )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if( null == pDeviceID )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    public String getDeviceID() {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
        if( null == pPowerManagementSupported )
            throw new IllegalArgumentException();

        // Stored under BOOLEAN_T, the same tag typeConversion gives this property, so a value set
        // here and a converted one read back the same way.
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    public Boolean getPowerManagementSupported() {
        // On the converting path this is the Boolean made by getBooleanValue, or null if the
        // property was missing or unreadable.
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
        if( null == pPowerManagementCapabilities )
            throw new IllegalArgumentException();

        // The array is passed on as given under UINT16_ARRAY_T; an empty array passes the null
        // check.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        if( null == pAvailability )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    public UnsignedInteger16 getAvailability() {
        // After conversion this is an UnsignedInteger16 or null. On the non-converting path it is
        // whatever the client returned, and a value of another type makes the cast throw.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if( null == pStatusInfo )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if( null == pLastErrorCode )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        if( null == pErrorDescription )
            throw new IllegalArgumentException();

        // ErrorDescription is a plain string property and is never converted, so it is read and
        // written as text on both paths.
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    public String getErrorDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if( null == pErrorCleared )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    public Boolean getErrorCleared() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if( null == pOtherIdentifyingInfo )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo() {
        // Cast to String[]; typeConversion rebuilds this property under STRING_ARRAY_T, so on the
        // converting path the stored value carries that type.
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if( null == pPowerOnHours )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    public UnsignedInteger64 getPowerOnHours() {
        // Holds an UnsignedInteger64 after conversion, so hour counts larger than a Java long
        // still fit.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
        if( null == pTotalPowerOnHours )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if( null == pIdentifyingDescriptions )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
        if( null == pAdditionalAvailability )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if( null == pMaxQuiesceTime )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if( null == pEnabledState )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if( null == pOtherEnabledState )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        // OtherEnabledState is not in the conversion list, so it keeps the client's value and type
        // on both paths.
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if( null == pRequestedState )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if( null == pEnabledDefault )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if( null == pTimeOfLastStateChange )
            throw new IllegalArgumentException();

        // Accepts any CIMDateTime, while typeConversion produces only CIMDateTimeAbsolute for this
        // property; both are stored under DATETIME_T.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        // Casting to the supertype CIMDateTime lets this getter return both the converted
        // CIMDateTimeAbsolute and any other CIMDateTime that a typed client supplies.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if( null == pInstallDate )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if( null == pName )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if( null == pOperationalStatus )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        // A status that arrives as a single string, such as "2", reads back here as a one-element
        // array after conversion.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if( null == pStatusDescriptions )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if( null == pStatus )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        // Status is not converted, so it remains the client's string.
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if( null == pHealthState )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        // After conversion this is an UnsignedInteger16, or null when the text did not parse.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if( null == pInstanceID )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if( null == pCaption )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if( null == pDescription )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if( null == pElementName )
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        // ElementName is not converted either, so the cast expects the client to have sent a
        // String.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

/************************************************************
* Methods
************************************************************/
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException  {
        try {
            // Sends PowerState and then Time as the two input arguments to SetPowerState on this
            // instance's path. Neither argument is checked for null, unlike the property setters.
            CIMArgument[] inParams = {
                new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument[] outParams = null;
            Object obj = null;

            // The call targets the path of the instance currently held, so on the converting path
            // it uses the path rebuilt from the key properties; only the returned value is used.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
            // A return value of another type throws ClassCastException inside the try and is
            // reported like any other failure; a null return value passes the cast and is returned
            // as null.
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
           // Every Throwable, whether a server error, a transport error or a cast failure, becomes
           // the same CIM_ERR_FAILED WBEMException. The original exception is not passed on, so
           // callers cannot tell the causes apart from this exception alone.
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 reset() throws WBEMException  {
        try {
            // Reset takes no inputs, so inParams stays null.
            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException  {
        try {
            // Passes pEnabled as the single Enabled argument; a null Boolean is not rejected here,
            // unlike in the property setters.
            CIMArgument[] inParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException  {
        try {
            // Same shape as enableDevice, with the single Online argument sent to OnlineDevice.
            CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException  {
        try {
            // Same shape again, with the single Quiesce argument sent to QuiesceDevice.
            CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 saveProperties() throws WBEMException  {
        try {
            // SaveProperties takes no inputs; the result is the method's UnsignedInteger32 return
            // value.
            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 restoreProperties() throws WBEMException  {
        try {
            // RestoreProperties takes no inputs either; any failure is reported as CIM_ERR_FAILED,
            // as in the other wrappers.
            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException  {
        try {
            // The inputs are sent under the names RequestedState and TimeoutPeriod, in that order,
            // and the reply is read only as the method's UnsignedInteger32 return value.
            CIMArgument[] inParams = {
                new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
