/*
 * Wraps one CIM instance of an IDE controller element, exposing its properties as typed getters
 * and setters and its extrinsic methods as wrappers that call the server. The constructor decides
 * how the instance is stored: when the client's string form contains "WSManClient", typeConversion
 * rebuilds it so string values become CIM types and the object path carries four string keys;
 * otherwise the instance is passed on as delivered. Getters read the inherited mCimInstance by
 * property-name constant and cast the value, setters reject null and hand the value to
 * setPropertyValue, and each method wrapper sends mCimInstance's object path to
 * mWBEMClient.invokeMethod and casts the answer to UnsignedInteger32.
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
 * Builds on CIMBase, whose mWBEMClient and mCimInstance fields the getters, setters and method
 * wrappers read directly, so those fields must hold a usable client and instance by the time any
 * of them is called.
 */
public class IDEController extends CIMBase implements CIM_IDEController {

	/**
	 * Fixed class version string returned unchanged by getClassVersion; nothing in this class
	 * compares or parses it.
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * Key property names in the same order as the key properties typeConversion puts in the
	 * rebuilt object path; getKeyPropertyNames returns this static array itself, so a caller
	 * writing into it changes it for every instance.
	 */
	private static final String[] mKeys = new String[] { "SystemCreationClassName", "SystemName", "CreationClassName",
			"DeviceID" };

	/**
	 * Each CPN_ constant is the exact CIM property name used both when typeConversion looks values
	 * up and when the accessors read or write them; a misspelt name raises no error here, lookups
	 * by it simply find no property and give null.
	 */
	private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
	private static final String CPN_PROTOCOLSUPPORTED = "ProtocolSupported";
	private static final String CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";
	private static final String CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";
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
	 * The client argument must be non-null because its toString is called; the instance goes to
	 * the CIMBase constructor first and is then passed to setCIMInstance, either as is or in
	 * converted form.
	 */
	public IDEController(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected only from its string form, so any client whose toString
		// contains "WSManClient" takes the conversion path and every other client keeps the raw
		// instance, whose values the getters' casts then expect to be CIM-typed already.
		String wbemclientstring = pWBEMClient.toString();
		if (wbemclientstring.contains("WSManClient"))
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
	 * Ignores the handle and does no work, so calling it any number of times, or never, has no
	 * effect on this object.
	 */
	public void initialize(ProviderHandle handle) throws WBEMException {
		;
	}

	
	/**
	 * Rebuilds a string-valued instance with CIM-typed values, e.g. a HealthState of "5" becomes
	 * UnsignedInteger16 5. Only the properties listed here are converted. Name, Caption,
	 * Description and the other string properties keep whatever the client delivered. A missing
	 * or unparsable property is still added, with a null value.
	 */
	private void typeConversion(CIMInstance __cimInstance){
		
		// Each entry is built from the original instance by the helper matching its CIM type; the
		// helpers defined below catch their own failures and return null, so a bad value gives a
		// null-valued property here instead of aborting the constructor.
		CIMProperty[] __props = new CIMProperty[]{ 
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTRESET,CIMDataType.DATETIME_T, this.getCIMDateTimeAbsoluteValue(__cimInstance,CPN_TIMEOFLASTRESET)), 
			new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLSUPPORTED,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(__cimInstance,CPN_PROTOCOLSUPPORTED)), 
			new CIMProperty<UnsignedInteger32>(CPN_MAXNUMBERCONTROLLED,CIMDataType.UINT32_T, this.getUnsignedInteger32Value(__cimInstance,CPN_MAXNUMBERCONTROLLED)), 
			new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T, this.getBooleanValue(__cimInstance,CPN_POWERMANAGEMENTSUPPORTED)), 
			new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T, this.getUnsignedInteger16ArrValue(__cimInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(__cimInstance,CPN_AVAILABILITY)), 
			new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(__cimInstance,CPN_STATUSINFO)), 
			new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,CIMDataType.UINT32_T, this.getUnsignedInteger32Value(__cimInstance,CPN_LASTERRORCODE)), 
			new CIMProperty<Boolean>(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T, this.getBooleanValue(__cimInstance,CPN_ERRORCLEARED)),
			new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,CIMDataType.UINT64_T,this.getUnsignedInteger64Value(__cimInstance,CPN_POWERONHOURS)), 
			new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T, this.getUnsignedInteger64Value(__cimInstance,CPN_TOTALPOWERONHOURS)), 
			new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T, this.getUnsignedInteger16ArrValue(__cimInstance,CPN_ADDITIONALAVAILABILITY)), 
			new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T, this.getUnsignedInteger64Value(__cimInstance,CPN_MAXQUIESCETIME)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(__cimInstance,CPN_ENABLEDSTATE)), 
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(__cimInstance,CPN_REQUESTEDSTATE)), 
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(__cimInstance,CPN_ENABLEDDEFAULT)), 
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T, this.getCIMDateTimeAbsoluteValue(__cimInstance,CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T, this.getCIMDateTimeAbsoluteValue(__cimInstance,CPN_INSTALLDATE)), 
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, this.getUnsignedInteger16ArrValue(__cimInstance,CPN_OPERATIONALSTATUS)),			 
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(__cimInstance,CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(__cimInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(__cimInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(__cimInstance, CPN_STATUSDESCRIPTIONS))
		};   
		// deriveInstance returns a new instance and leaves __cimInstance as it was, which is why
		// the key values below are still read from the original; the object path is replaced in a
		// second derive step.
		CIMInstance tempInst = __cimInstance.deriveInstance(__props);		
		// Keys are rebuilt from the instance's own string properties, in mKeys order; a key
		// property absent from the instance or not holding a String ends up in the path with a
		// null value rather than stopping construction.
		CIMProperty[]  __keyProps=new CIMProperty[]  {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, this.getStringValue(__cimInstance,CPN_SYSTEMCREATIONCLASSNAME)) ,
				new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T, this.getStringValue(__cimInstance,CPN_SYSTEMNAME)), 
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, this.getStringValue(__cimInstance,CPN_CREATIONCLASSNAME)), 
				new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T, this.getStringValue(__cimInstance,CPN_DEVICEID))
			};
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// delivered path, so only the key list differs; whatever keys that path carried are
		// dropped in favour of __keyProps.
		CIMObjectPath op = __cimInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),
				op.getObjectName(),__keyProps, op.getXmlSchemaName());		
		// tempInst is never stored itself, so the typed properties reach setCIMInstance only
		// together with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	
	/**
	 * Accepts a value that is already a CIMDateTimeAbsolute, otherwise treats it as the CIM
	 * datetime string form and parses it; the result is null when the property is absent or any
	 * step fails.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{

		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Checked first so a value the server already typed is passed through without a string
			// round trip.
			if (property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else
			{
				// Catching Throwable covers both the ClassCastException from a non-String value,
				// such as an interval datetime, and the parse failure of a malformed string; both
				// only print a stack trace and leave propertyValue null, so the caller cannot tell
				// a bad value from a missing one.
				try {
					String strValue = (String) property.getValue();	
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					/* Not a string either... give up! */
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	
	/**
	 * Same outcomes as the datetime helper: a typed value passes through, a String is parsed,
	 * anything else gives null. For example "5" gives UnsignedInteger16 5, while "70000" or "-1"
	 * lies outside 0 to 65535, so the constructor's failure is caught and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{

		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();	
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					/* Not a string either... give up! */
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	
	/**
	 * Parses the 32-bit form, range 0 to 4294967295; "4294967295" converts, "4294967296" fails and
	 * yields null, as does a value of another CIM width such as an UnsignedInteger16, because it
	 * is neither this type nor a String.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{

		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();	
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					/* Not a string either... give up! */
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	
	/**
	 * No conversion is tried: a String is returned as is, a null value gives null, and any other
	 * type, for example a number the server already typed, fails the cast and also gives null. In
	 * this class it is used only for the four key properties.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{

		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			try {
				propertyValue = (String) property.getValue();	
			} catch (Throwable th) {
					/* Not a string either... give up! */
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
	
	/**
	 * new Boolean(String) is true only for "true" in any letter case. Every other string, including
	 * "1", "yes" or "", gives false rather than null. Null is returned when the property is absent
	 * or its value is null or not a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{

		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();	
					// The explicit null check matters because new Boolean(null) would give false,
					// turning a property with no value into a reported false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
				/* Not a string either... give up! */
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	
	/**
	 * Handles three shapes: an UnsignedInteger16[] passes through, a String[] is parsed element by
	 * element, e.g. {"2", "5"} becomes [2, 5], and a single String becomes a one-element array,
	 * e.g. "2" becomes [2]. An empty String[] gives an empty array, not null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{

		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else {
				try {
					if (property.getValue() instanceof String[])
					{
						String[] StrValueArr = (String[]) property.getValue();	
						if(StrValueArr!=null)
						{
							propertyValue = new UnsignedInteger16[StrValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ndx++)
								propertyValue[ndx] =new UnsignedInteger16(StrValueArr[ndx]);
						}
					}
					else{
						// Any value that is neither array type lands here; a non-String such as a
						// scalar UnsignedInteger16 fails the cast, and the result is null rather
						// than a one-element array.
						String strValue = (String) property.getValue();	
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] =new UnsignedInteger16(strValue);					
					}
				} catch (Throwable th) {
					/* Not a string either... give up! */
					th.printStackTrace();
					// The reset is needed because a failure partway through the loop would
					// otherwise return a partly filled array; with {"2", "x"} the array already
					// holds 2 at index 0 and would come back with a null at index 1.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}
	


	
	/**
	 * Parses the 64-bit unsigned form, so a count as large as "18446744073709551615" is accepted
	 * while a negative string fails; that caught failure, like a missing property, returns null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{

		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();	
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
				/* Not a string either... give up! */
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	
	/**
	 * Sends PowerState and Time to the server's SetPowerState method for the current object path;
	 * the method's return code is the result when the server answers with an UnsignedInteger32.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		 try{
				CIMArgument[] inParams = {
					new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
					new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
				};
				CIMArgument[] outParams = null;
				Object obj = null;			
				// Null is passed for the output arguments and only the method's return value is
				// read.
				obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
				// A return value of any other type makes this cast throw, and that is turned into
				// CIM_ERR_FAILED below just like a transport or server error.
				return (UnsignedInteger32)obj;					
		 }catch(Throwable t){
			 // Every failure, including a WBEMException from the server carrying its own error
			 // code, is replaced by a bare CIM_ERR_FAILED, so callers cannot see the original code
			 // or message; each method wrapper below follows the same pattern.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	}

	/**
	 * Calls Reset with no input arguments; the result is the server's UnsignedInteger32 return
	 * code, and any failure surfaces as CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		 try{
				CIMArgument[] inParams = null;
				CIMArgument[] outParams = null;
				Object obj = null;						
				obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams);
				return (UnsignedInteger32)obj;			 
		 }catch(Throwable t){
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		
	}

	/**
	 * Sends a single Enabled boolean; a null pEnabled is not rejected here and goes into the
	 * argument as is.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		 try{
				CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
				CIMArgument<?>[] outParams = null;
				Object obj = null;		
				obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
				return (UnsignedInteger32)obj;					
		 }catch(Throwable t){
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	}

	/**
	 * Same single-boolean pattern as enableDevice, sending Online to OnlineDevice.
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		 try{
				CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
				CIMArgument[] outParams = null;
				Object obj = null;				
				obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);		
				return (UnsignedInteger32)obj;					
		 }catch(Throwable t){
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	}

	/**
	 * Sends Quiesce to QuiesceDevice; only invokeMethod is called, so property values read from
	 * this object afterwards are unchanged by the call.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		 try{
				CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
				CIMArgument[] outParams = null;
				Object obj = null;			
				obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
				return (UnsignedInteger32)obj;					
		 }catch(Throwable t){
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	}

	/**
	 * SaveProperties and RestoreProperties take no arguments and act only on the server side;
	 * neither refreshes mCimInstance, so values restored on the server are not visible through
	 * these getters.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		 try{
				CIMArgument[] inParams = null;
				CIMArgument[] outParams = null;
				Object obj = null;				
				obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
				return (UnsignedInteger32)obj;					
		 }catch(Throwable t){
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	}

	public UnsignedInteger32 restoreProperties() throws WBEMException {
		 try{
				CIMArgument[] inParams = null;
				CIMArgument[] outParams = null;
				Object obj = null;	
				obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);		
				return (UnsignedInteger32)obj;			 
		 }catch(Throwable t){
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	}

	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		 try{
				// Neither argument is checked here, so null values are sent as they are.
				CIMArgument[] inParams = {
					new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
				};
				CIMArgument[] outParams = null;
				Object obj = null;	
				obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);			
				return (UnsignedInteger32)obj;					
		 }catch(Throwable t){
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	}

	/**
	 * Each setter follows the same rule: a null argument throws IllegalArgumentException before
	 * setPropertyValue runs, so none of them can clear a property; the CIMDataType passed matches
	 * the getter's cast, here DATETIME_T for a CIMDateTime.
	 */
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException {
		if(pTimeOfLastReset == null)
			throw new IllegalArgumentException();
			setPropertyValue(CPN_TIMEOFLASTRESET,CIMDataType.DATETIME_T,pTimeOfLastReset);
	}

	/**
	 * On the converted path the stored value is a CIMDateTimeAbsolute, which implements
	 * CIMDateTime, so the cast holds; null comes back when the property is absent or failed to
	 * convert.
	 */
	public CIMDateTime getTimeOfLastReset() {
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET));
	}

	public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws IllegalArgumentException {
		if(pProtocolSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLSUPPORTED,CIMDataType.UINT16_T,pProtocolSupported);
	}

	/**
	 * Like the other typed getters this casts the stored value; on the raw path a String held
	 * under this name would make the cast throw ClassCastException.
	 */
	public UnsignedInteger16 getProtocolSupported() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED));
	}

	public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws IllegalArgumentException {
		if(pMaxNumberControlled == null)
			throw new IllegalArgumentException();	
		setPropertyValue(CPN_MAXNUMBERCONTROLLED,CIMDataType.UINT32_T,pMaxNumberControlled);
	}

	public UnsignedInteger32 getMaxNumberControlled() {
		return (UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED));
	}

	public void setProtocolDescription(String pProtocolDescription) throws IllegalArgumentException {
		if(pProtocolDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLDESCRIPTION,CIMDataType.STRING_T,pProtocolDescription);		
	}

	public String getProtocolDescription() {
		return (String)(mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION));
	}

	/**
	 * SystemCreationClassName, SystemName, CreationClassName and DeviceID are the key properties
	 * named in mKeys, yet their setters go through setPropertyValue like any other property, with
	 * no separate handling here.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if(pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);		
	}

	public String getSystemCreationClassName() {
		return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if(pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);		
	}

	public String getSystemName() {
		return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if(pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);		
	}

	public String getCreationClassName() {
		return (String)(mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if(pDeviceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID,CIMDataType.STRING_T,pDeviceID);		
	}

	public String getDeviceID() {
		return (String)(mCimInstance.getPropertyValue(CPN_DEVICEID));
	}

	/**
	 * The caller's Boolean is stored as is; strings are turned into booleans only by
	 * getBooleanValue during conversion.
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		if(pPowerManagementSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,pPowerManagementSupported);		
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean)(mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
	}

	/**
	 * The array reference is passed on without copying and its elements are not checked, so an
	 * array containing null elements is accepted.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
		if(pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,pPowerManagementCapabilities);		
	}

	/**
	 * On the converted path this is the array built by getUnsignedInteger16ArrValue, so a
	 * single-string server value appears here as a one-element array.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
	}

	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if(pAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY,CIMDataType.UINT16_T,pAvailability);		
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_AVAILABILITY));
	}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if(pStatusInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO,CIMDataType.UINT16_T,pStatusInfo);		
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_STATUSINFO));
	}

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if(pLastErrorCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE,CIMDataType.UINT32_T,pLastErrorCode);		
	}

	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	}

	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if(pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION,CIMDataType.STRING_T,pErrorDescription);		
	}

	public String getErrorDescription() {
		return (String)(mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	}

	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if(pErrorCleared == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,pErrorCleared);		
	}

	public Boolean getErrorCleared() {
		return (Boolean)(mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
	}

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
		if(pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_ARRAY_T,pOtherIdentifyingInfo);		
	}

	/**
	 * OtherIdentifyingInfo, IdentifyingDescriptions and StatusDescriptions are converted by
	 * getStringArrValue rather than by the helpers in this class, so their failure handling is
	 * whatever that method does.
	 */
	public String[] getOtherIdentifyingInfo() {
		return (String[])(mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	}

	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if(pPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS,CIMDataType.UINT64_T,pPowerOnHours);		
	}

	/**
	 * PowerOnHours and TotalPowerOnHours come back as UnsignedInteger64, matching the UINT64_T
	 * used both in conversion and in their setters.
	 */
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_POWERONHOURS));
	}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		if(pTotalPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,pTotalPowerOnHours);		
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
	}

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
		if(pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pIdentifyingDescriptions);		
	}

	public String[] getIdentifyingDescriptions() {
		return (String[])(mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
	}

	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
		if(pAdditionalAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,pAdditionalAvailability);		
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
	}

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		if(pMaxQuiesceTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,pMaxQuiesceTime);		
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if(pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);		
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if(pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);		
	}

	/**
	 * OtherEnabledState is read as a plain string; it is never converted and holds whatever text
	 * the instance carries, separate from the numeric EnabledState.
	 */
	public String getOtherEnabledState() {
		return (String)(mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if(pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);		
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if(pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);		
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if(pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);		
	}

	/**
	 * A conversion that failed leaves a null-valued property, so this returns null rather than
	 * throwing.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if(pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);		
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	public void setName(String pName) throws IllegalArgumentException {
		if(pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);		
	}

	/**
	 * Name is neither converted nor a key, so on either path the value returned is the one the
	 * server delivered.
	 */
	public String getName() {
		return (String)(mCimInstance.getPropertyValue(CPN_NAME));
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if(pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);		
	}

	/**
	 * A single status that could not be parsed during conversion makes the whole array null, not
	 * just that entry.
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if(pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);		
	}

	public String[] getStatusDescriptions() {
		return (String[])(mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if(pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);		
	}

	public String getStatus() {
		return (String)(mCimInstance.getPropertyValue(CPN_STATUS));
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if(pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);		
	}

	/**
	 * HealthState is converted as a scalar UnsignedInteger16, so a string "5" from the server is
	 * read here as the number 5.
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);		
	}

	public String getInstanceID() {
		return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);		
	}

	public String getCaption() {
		return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);		
	}

	public String getDescription() {
		return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);		
	}

	/**
	 * Like every getter it reads the current instance directly, with no call to the server.
	 */
	public String getElementName() {
		return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}


}
