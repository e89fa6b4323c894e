/*
 * Wraps one CIM instance of an iSCSI session-failure statistics class so callers can read and set
 * its counters, failure details, names and statistic timestamps through typed getters and setters.
 * The constructor chooses how the instance is stored. For a client whose toString contains
 * "WSManClient", typeConversion first rebuilds the properties and the object path with proper CIM
 * types, because that client can deliver values as text; any other client's instance is stored
 * unchanged. Each setter rejects null and passes the property name, CIM type and value to
 * setPropertyValue, and each getter casts the stored value back. resetSelectedStats invokes
 * ResetSelectedStats on the server through the stored client and the instance's object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**********************************************************
 *   iSCSISessionFailures
 **********************************************************/
public class iSCSISessionFailures extends CIMBase implements CIM_iSCSISessionFailures
{
	// Generated class version, value of CIM_Class.Version Qualifier
	private static final String mClassVersion = "2.11.0";
	// The following is a list of properties that uniquely identify this class
	private static final String[] mKeys = { "InstanceID", };
	/**
	 * The client must not be null, because its toString is called right after the superclass
	 * constructor runs.
	 */
	public iSCSISessionFailures(WBEMClient aWBEMClient, CIMInstance aCimInstance)
	{
		super(aWBEMClient, aCimInstance); 

		// The test matches on the client's string form, not its type. Both branches end in
		// setCIMInstance, because typeConversion calls it itself once conversion is done.
		if ( aWBEMClient.toString().contains("WSManClient") )
			typeConversion(aCimInstance);  // wsman specific type conversion
		else
			setCIMInstance(aCimInstance);	
	}
	
	/**
	 * getClassVersion returns the CIM_Class DMTF Version for this class as specified in the SMI-S Schema
	 * @return the class version
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * getKeyPropertyNames returns the list of this component class's that uniquely identify it
	 * @return array of String key property names.
	 */
	public String[] getKeyPropertyNames() {
		// InstanceID is the only key, and typeConversion rebuilds the object path from that one
		// property.
		return mKeys;
	}
	
	// CPN is CIMPropertyName.
	private static final String CPN_SESSIONFAILURES = "SessionFailures";
	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException before
	 * setPropertyValue is reached, and the value is passed with the CIM type that matches its Java
	 * class, here UINT64 for UnsignedInteger64.
	 */
	public void setSessionFailures(UnsignedInteger64 aSessionFailures) throws IllegalArgumentException {
		if ( aSessionFailures == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_SESSIONFAILURES, CIMDataType.UINT64_T, aSessionFailures);
	}
	/**
	 * Every getter reads straight from mCimInstance and casts, so the cast succeeds only when the
	 * stored value has the expected Java class or is null; on the conversion path the numeric and
	 * datetime properties are stored as exactly these classes or as null.
	 */
	public UnsignedInteger64 getSessionFailures() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_SESSIONFAILURES);
	}
	
	private static final String CPN_LASTSESSIONFAILURETYPE = "LastSessionFailureType";
	/**
	 * LastSessionFailureType is the only 16-bit property, so its value lies in 0 to 65535.
	 */
	public void setLastSessionFailureType(UnsignedInteger16 aLastSessionFailureType) throws IllegalArgumentException {
		if ( aLastSessionFailureType == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_LASTSESSIONFAILURETYPE, CIMDataType.UINT16_T, aLastSessionFailureType);
	}
	public UnsignedInteger16 getLastSessionFailureType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue (CPN_LASTSESSIONFAILURETYPE);
	}
	
	private static final String CPN_OTHERLASTSESSIONFAILURETYPE = "OtherLastSessionFailureType";
	public void setOtherLastSessionFailureType(String aOtherLastSessionFailureType) throws IllegalArgumentException {
		if ( aOtherLastSessionFailureType == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_OTHERLASTSESSIONFAILURETYPE, CIMDataType.STRING_T, aOtherLastSessionFailureType);
	}
	public String getOtherLastSessionFailureType() {
		return (String) mCimInstance.getPropertyValue (CPN_OTHERLASTSESSIONFAILURETYPE);
	}
	
	private static final String CPN_LASTSESSIONFAILUREREMOTENODENAME = "LastSessionFailureRemoteNodeName";
	public void setLastSessionFailureRemoteNodeName(String aLastSessionFailureRemoteNodeName) throws IllegalArgumentException {
		if ( aLastSessionFailureRemoteNodeName == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_LASTSESSIONFAILUREREMOTENODENAME, CIMDataType.STRING_T, aLastSessionFailureRemoteNodeName);
	}
	public String getLastSessionFailureRemoteNodeName() {
		return (String) mCimInstance.getPropertyValue (CPN_LASTSESSIONFAILUREREMOTENODENAME);
	}
	
	private static final String CPN_SESSIONDIGESTFAILURES = "SessionDigestFailures";
	public void setSessionDigestFailures(UnsignedInteger64 aSessionDigestFailures) throws IllegalArgumentException {
		if ( aSessionDigestFailures == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_SESSIONDIGESTFAILURES, CIMDataType.UINT64_T, aSessionDigestFailures);
	}
	public UnsignedInteger64 getSessionDigestFailures() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_SESSIONDIGESTFAILURES);
	}
	
	private static final String CPN_SESSIONCONNECTIONTIMEOUTFAILURES = "SessionConnectionTimeoutFailures";
	public void setSessionConnectionTimeoutFailures(UnsignedInteger64 aSessionConnectionTimeoutFailures) throws IllegalArgumentException {
		if ( aSessionConnectionTimeoutFailures == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_SESSIONCONNECTIONTIMEOUTFAILURES, CIMDataType.UINT64_T, aSessionConnectionTimeoutFailures);
	}
	public UnsignedInteger64 getSessionConnectionTimeoutFailures() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_SESSIONCONNECTIONTIMEOUTFAILURES);
	}
	
	private static final String CPN_SESSIONFORMATERRORS = "SessionFormatErrors";
	public void setSessionFormatErrors(UnsignedInteger64 aSessionFormatErrors) throws IllegalArgumentException {
		if ( aSessionFormatErrors == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_SESSIONFORMATERRORS, CIMDataType.UINT64_T, aSessionFormatErrors);
	}
	public UnsignedInteger64 getSessionFormatErrors() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_SESSIONFORMATERRORS);
	}
	
	/**
	 * InstanceID is the single entry in mKeys, and typeConversion copies its value into the
	 * rebuilt object path as the only key.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	public void setInstanceID(String aInstanceID) throws IllegalArgumentException {
		if ( aInstanceID == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, aInstanceID);
	}
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue (CPN_INSTANCEID);
	}
	
	private static final String CPN_ELEMENTNAME = "ElementName";
	public void setElementName(String aElementName) throws IllegalArgumentException {
		if ( aElementName == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, aElementName);
	}
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue (CPN_ELEMENTNAME);
	}
	
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	public void setStartStatisticTime(CIMDateTime aStartStatisticTime) throws IllegalArgumentException {
		if ( aStartStatisticTime == null )
			throw new IllegalArgumentException();
						
		// The three datetime setters accept any CIMDateTime. The WS-Management conversion,
		// however, produces CIMDateTimeAbsolute values, except SampleInterval, which is a CIMDateTimeInterval.
		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, aStartStatisticTime);
	}
	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue (CPN_STARTSTATISTICTIME);
	}
	
	private static final String CPN_STATISTICTIME = "StatisticTime";
	public void setStatisticTime(CIMDateTime aStatisticTime) throws IllegalArgumentException {
		if ( aStatisticTime == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, aStatisticTime);
	}
	public CIMDateTime getStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue (CPN_STATISTICTIME);
	}
	
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	public void setSampleInterval(CIMDateTime aSampleInterval) throws IllegalArgumentException {
		if ( aSampleInterval == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, aSampleInterval);
	}
	/**
	 * The declared return type is the common CIMDateTime, so a caller that needs the interval form
	 * must cast it.
	 */
	public CIMDateTime getSampleInterval() {
		return (CIMDateTime) mCimInstance.getPropertyValue (CPN_SAMPLEINTERVAL);
	}
	
	private static final String CPN_CAPTION = "Caption";
	public void setCaption(String aCaption) throws IllegalArgumentException {
		if ( aCaption == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, aCaption);
	}
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue (CPN_CAPTION);
	}
	
	private static final String CPN_DESCRIPTION = "Description";
	public void setDescription(String aDescription) throws IllegalArgumentException {
		if ( aDescription == null )
			throw new IllegalArgumentException();
						
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, aDescription);
	}
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue (CPN_DESCRIPTION);
	}
	
	/**
	 * The body is empty, so calling this has no effect on the instance.
	 */
	public void initialize(ProviderHandle aHandle) throws WBEMException {
		
	}
	
	// wsman specific type conversion cim related stuff
	private void typeConversion(CIMInstance aCimInstance) {
			
		// Each entry pairs a property name with its CIM type and a value converted by the matching
		// helper; a helper returns null when the property is missing or cannot be converted, so
		// that property then carries a null value.
		CIMProperty<?>[] propList = {
			new CIMProperty<UnsignedInteger64>(CPN_SESSIONFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(aCimInstance, CPN_SESSIONFAILURES)),
			new CIMProperty<UnsignedInteger16>(CPN_LASTSESSIONFAILURETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(aCimInstance, CPN_LASTSESSIONFAILURETYPE)),
			new CIMProperty<UnsignedInteger64>(CPN_SESSIONDIGESTFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(aCimInstance, CPN_SESSIONDIGESTFAILURES)),
			new CIMProperty<UnsignedInteger64>(CPN_SESSIONCONNECTIONTIMEOUTFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(aCimInstance, CPN_SESSIONCONNECTIONTIMEOUTFAILURES)),
			new CIMProperty<UnsignedInteger64>(CPN_SESSIONFORMATERRORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(aCimInstance, CPN_SESSIONFORMATERRORS)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(aCimInstance, CPN_STARTSTATISTICTIME)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(aCimInstance, CPN_STATISTICTIME)),
			new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(aCimInstance, CPN_SAMPLEINTERVAL)),
		};
		
		// deriveInstance returns a new instance, so the aCimInstance passed in is left as it was.
		CIMInstance tempInst = aCimInstance.deriveInstance( propList );
		
		// The key list holds InstanceID only, matching mKeys, and its value is read from the
		// original instance so the rebuilt path names the same instance.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(aCimInstance, CPN_INSTANCEID)),
		};
		
		CIMObjectPath op = aCimInstance.getObjectPath();
		// Every part of the original path except its keys is carried over: scheme, host, port,
		// namespace, class name and XML schema name.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		// The new path is applied to the already converted instance, so the stored instance
		// carries both the typed properties and the typed key.
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	// wsman specific type conversion cim related stuff
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance aCimInstance, String aPropName) {
		// The result stays null when the property is absent or its value cannot be turned into an
		// UnsignedInteger64.
		UnsignedInteger64 propertyValue = null;			
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if( null != property ) {
			// A value already of the target class is used as is; anything else is treated as text,
			// so for example the string "42" becomes UnsignedInteger64 42.
			if ( property.getValue() instanceof UnsignedInteger64 )
				propertyValue = (UnsignedInteger64) property.getValue();	
			else {
				try {
					// A value that is not a String, or text that is not a valid unsigned number,
					// throws here and is caught below.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable t) {
					// Failures are only printed to standard error and are not rethrown, so one bad
					// property becomes null instead of stopping construction.
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	// wsman specific type conversion cim related stuff
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance aCimInstance, String aPropName) {
		UnsignedInteger16 propertyValue = null;			
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if( null != property ) {
			// This uses the same fallback as the 64-bit helper, but text outside 0 to 65535, such
			// as "70000", cannot become an UnsignedInteger16, so the result stays null.
			if ( property.getValue() instanceof UnsignedInteger16 )
				propertyValue = (UnsignedInteger16) property.getValue();	
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	// wsman specific type conversion cim related stuff
	private String getStringValue(CIMInstance aCimInstance, String aPropName) {
		String propertyValue = null;			
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if( null != property ) {
			try {
				// Unlike the numeric helpers this does no parsing; a value that is not a String
				// fails the cast and yields null.
				propertyValue = (String) property.getValue();		
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return propertyValue;
	}

	// wsman specific type conversion cim related stuff
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance aCimInstance, String aPropName) {
		CIMDateTimeAbsolute propertyValue = null;			
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if( null != property ) {
			// A timestamp given as text is parsed with the CIMDateTimeAbsolute string constructor;
			// text it cannot parse leaves the result null.
			if ( property.getValue() instanceof CIMDateTimeAbsolute )
				propertyValue = (CIMDateTimeAbsolute) property.getValue();	
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	// wsman specific type conversion cim related stuff
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance aCimInstance, String aPropName) {
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if( null != property ) {
			// This follows the same pattern for the interval form, which typeConversion uses only
			// for SampleInterval.
			if ( property.getValue() instanceof CIMDateTimeInterval )
				propertyValue = (CIMDateTimeInterval) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/*
	* Invokes the ResetSelectedStats method on this instance.
	*/
	public UnsignedInteger32 resetSelectedStats ( String[] pSelectedStatistics )
		throws WBEMException {
		try {
			// The argument name and string-array type must match the server method's parameter; a
			// null array is not checked and is passed on as the argument value.
			CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// The call targets the path of the currently stored instance, so on the conversion
			// path it uses the rebuilt path whose only key is InstanceID.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
			
			// The reply is cast to UnsignedInteger32; a reply of any other type throws
			// ClassCastException, which the catch below turns into a WBEMException.
			return (UnsignedInteger32) obj; 
		}catch (Throwable t){
			// Every failure, including a WBEMException raised by the server, is replaced by a new
			// WBEMException with CIM_ERR_FAILED, so the original error code and message do not
			// reach the caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
		
}
