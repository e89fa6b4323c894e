/*
 * Wraps one CIM instance of iSCSI login statistics and exposes each property through a typed
 * getter and a setter that rejects null. It can also ask the server to reset chosen counters. The
 * constructor either stores the instance as given or rebuilds it first. It rebuilds when the
 * client's string form contains "WSManClient": typeConversion parses the counter and datetime
 * properties, which may arrive as strings, into unsigned-integer and CIM datetime types, and gives
 * the object path InstanceID as its only key. Getters read the inherited mCimInstance and cast, so
 * they depend on the stored values already having those types. Setters write through the base
 * class's setPropertyValue, and resetSelectedStats invokes a method on the stored object path
 * through the inherited mWBEMClient.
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

public class iSCSILoginStatistics extends CIMBase implements
		CIM_iSCSILoginStatistics {

	/**
	 * Returned by getClassVersion, so it is in use despite the suppression.
	 */
	@SuppressWarnings("unused")
	private static final String mClassVersion = "2.11.0";
	
	/**
	 * Single key, the same one typeConversion puts on the rebuilt object path; getKeyPropertyNames
	 * hands out this array itself, shared by every instance.
	 */
	@SuppressWarnings("unused")
	private static final String[] mKeys = new String[] {"InstanceID"};

	/*********CIM properties*****************/
	private static final String CPN_LOGINFAILURES = "LoginFailures";
	
	/**
	 * Names below are used both by the accessors and by typeConversion, so renaming one must
	 * change both uses at once.
	 */
	private static final String CPN_LASTLOGINFAILURETIME = "LastLoginFailureTime";

	private static final String CPN_LASTLOGINFAILURETYPE = "LastLoginFailureType";
	/**
	 * Only the accessors use this name; typeConversion does not retype it.
	 */
	private static final String CPN_OTHERLASTLOGINFAILURETYPE = "OtherLastLoginFailureType";

	/**
	 * Plain string property; typeConversion does not touch it.
	 */
	private static final String CPN_LASTLOGINFAILUREREMOTENODENAME = "LastLoginFailureRemoteNodeName";

	/**
	 * Retyped to UINT16 by typeConversion, like LastLoginFailureType.
	 */
	private static final String CPN_LASTLOGINFAILUREREMOTEADDRESSTYPE = "LastLoginFailureRemoteAddressType";
	/**
	 * Held as a 32-bit unsigned value, both in the setter and in typeConversion.
	 */
	private static final String CPN_LASTLOGINFAILUREREMOTEADDRESS = "LastLoginFailureRemoteAddress";

	private static final String CPN_SUCCESSFULLOGINS = "SuccessfulLogins";
	private static final String CPN_NEGOTIATIONLOGINFAILURES = "NegotiationLoginFailures";

	private static final String CPN_AUTHENTICATIONLOGINFAILURES = "AuthenticationLoginFailures";
	private static final String CPN_AUTHORIZATIONLOGINFAILURES = "AuthorizationLoginFailures";

	private static final String CPN_LOGINREDIRECTS = "LoginRedirects";
	private static final String CPN_OTHERLOGINFAILURES = "OtherLoginFailures";

	private static final String CPN_NORMALLOGOUTS = "NormalLogouts";
	private static final String CPN_OTHERLOGOUTS = "OtherLogouts";

	/**
	 * The only key property; typeConversion places it in the rebuilt object path rather than in
	 * the property list.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	/**
	 * ElementName, Caption and Description are plain strings that typeConversion leaves alone.
	 */
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Both statistic times are parsed as absolute datetimes in typeConversion.
	 */
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private static final String CPN_STATISTICTIME = "StatisticTime";

	/**
	 * Parsed as an interval datetime, unlike the two times above.
	 */
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";

	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/** Wraps the given instance, converting property types when the client is a WS-Management client. */
	public iSCSILoginStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class must be set up first, because both branches below store the instance
		// through setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		
		// Which branch runs depends only on the client's toString text; any client whose text
		// lacks this marker keeps the instance exactly as passed in.
		if ( pWBEMClient.toString().contains("WSManClient")){
			// typeConversion calls setCIMInstance itself, so either branch stores exactly one
			// instance.
			typeConversion(pCIMInstance);
		}else{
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

	/** **************************** Setter and Getter methods ******************************* */

	//LoginFailures
	@Override
	public void setLoginFailures(UnsignedInteger64 pLoginFailures) throws IllegalArgumentException {
		// Null is refused before any write, so these setters cannot clear a property; each setter
		// below follows the same rule.
		if (pLoginFailures == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOGINFAILURES, CIMDataType.UINT64_T, pLoginFailures);
	}
	@Override
	public UnsignedInteger64 getLoginFailures() {
		// The cast throws ClassCastException if the stored value is not an UnsignedInteger64, for
		// example a raw string on an instance that did not go through typeConversion. Every getter
		// below casts the same way.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOGINFAILURES);
	}

	//LastLoginFailureTime
	@Override
	public void setLastLoginFailureTime(CIMDateTime pLastLoginFailureTime) throws IllegalArgumentException {
		if (pLastLoginFailureTime == null) {
			throw new IllegalArgumentException();
		}
		// DATETIME_T accepts either absolute or interval datetimes; the setter does not check
		// which one is passed.
		setPropertyValue(CPN_LASTLOGINFAILURETIME, CIMDataType.DATETIME_T, pLastLoginFailureTime);
	}
	@Override
	public CIMDateTime getLastLoginFailureTime() {
		// Returns whichever CIMDateTime subtype is stored; after typeConversion it is a
		// CIMDateTimeAbsolute.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTLOGINFAILURETIME);
	}
	
	//LastLoginFailureType
	@Override
	public void setLastLoginFailureType(UnsignedInteger16 pLastLoginFailureType) throws IllegalArgumentException {
		if (pLastLoginFailureType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTLOGINFAILURETYPE, CIMDataType.UINT16_T, pLastLoginFailureType);
	}
	@Override
	public UnsignedInteger16 getLastLoginFailureType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LASTLOGINFAILURETYPE);
	}

	//OtherLastLoginFailureType
	@Override
	public void setOtherLastLoginFailureType(String pOtherLastLoginFailureType) throws IllegalArgumentException {
		if (pOtherLastLoginFailureType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERLASTLOGINFAILURETYPE, CIMDataType.STRING_T, pOtherLastLoginFailureType);
	}
	@Override
	public String getOtherLastLoginFailureType() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERLASTLOGINFAILURETYPE);
	}

	//LastLoginFailureRemoteNodeName
	@Override
	public void setLastLoginFailureRemoteNodeName(String pLastLoginFailureRemoteNodeName) throws IllegalArgumentException {
		if (pLastLoginFailureRemoteNodeName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTLOGINFAILUREREMOTENODENAME, CIMDataType.STRING_T,
				pLastLoginFailureRemoteNodeName);
	}
	@Override
	public String getLastLoginFailureRemoteNodeName() {
		return (String) mCimInstance.getPropertyValue(CPN_LASTLOGINFAILUREREMOTENODENAME);
	}

	//LastLoginFailureRemoteAddressType
	@Override
	public void setLastLoginFailureRemoteAddressType(UnsignedInteger16 pLastLoginFailureRemoteAddressType) throws IllegalArgumentException {
		if (pLastLoginFailureRemoteAddressType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTLOGINFAILUREREMOTEADDRESSTYPE, CIMDataType.UINT16_T,
				pLastLoginFailureRemoteAddressType);
	}
	@Override
	public UnsignedInteger16 getLastLoginFailureRemoteAddressType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LASTLOGINFAILUREREMOTEADDRESSTYPE);
	}

	//LastLoginFailureRemoteAddress
	@Override
	public void setLastLoginFailureRemoteAddress(UnsignedInteger32 pLastLoginFailureRemoteAddress) throws IllegalArgumentException {
		if (pLastLoginFailureRemoteAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTLOGINFAILUREREMOTEADDRESS, CIMDataType.UINT32_T,
				pLastLoginFailureRemoteAddress);
	}
	@Override
	public UnsignedInteger32 getLastLoginFailureRemoteAddress() {
		// After typeConversion this is an UnsignedInteger32 from the helper, or null if the
		// original value was missing or could not be parsed.
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTLOGINFAILUREREMOTEADDRESS);
	}
	
	//SuccessfulLogins
	@Override
	public void setSuccessfulLogins(UnsignedInteger64 pSuccessfulLogins) throws IllegalArgumentException {
		if (pSuccessfulLogins == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUCCESSFULLOGINS, CIMDataType.UINT64_T, pSuccessfulLogins);
	}
	@Override
	public UnsignedInteger64 getSuccessfulLogins() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_SUCCESSFULLOGINS);
	}

	//NegotiationLoginFailures
	@Override
	public void setNegotiationLoginFailures(UnsignedInteger64 pNegotiationLoginFailures) throws IllegalArgumentException {
		if (pNegotiationLoginFailures == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NEGOTIATIONLOGINFAILURES, CIMDataType.UINT64_T, pNegotiationLoginFailures);
	}
	@Override
	public UnsignedInteger64 getNegotiationLoginFailures() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NEGOTIATIONLOGINFAILURES);
	}

	//AuthenticationLoginFailures
	@Override
	public void setAuthenticationLoginFailures(
			UnsignedInteger64 pAuthenticationLoginFailures)
			throws IllegalArgumentException {
		if (pAuthenticationLoginFailures == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUTHENTICATIONLOGINFAILURES, CIMDataType.UINT64_T, pAuthenticationLoginFailures);
	}
	@Override
	public UnsignedInteger64 getAuthenticationLoginFailures() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_AUTHENTICATIONLOGINFAILURES);
	}

	//AuthorizationLoginFailures
	@Override
	public void setAuthorizationLoginFailures(UnsignedInteger64 pAuthorizationLoginFailures) throws IllegalArgumentException {
		if (pAuthorizationLoginFailures == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUTHORIZATIONLOGINFAILURES, CIMDataType.UINT64_T, pAuthorizationLoginFailures);
	}
	@Override
	public UnsignedInteger64 getAuthorizationLoginFailures() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_AUTHORIZATIONLOGINFAILURES);
	}

	//LoginRedirects
	@Override
	public void setLoginRedirects(UnsignedInteger64 pLoginRedirects) throws IllegalArgumentException {
		if (pLoginRedirects == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOGINREDIRECTS, CIMDataType.UINT64_T, pLoginRedirects);
	}
	@Override
	public UnsignedInteger64 getLoginRedirects() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOGINREDIRECTS);
	}
	
	//OtherLoginFailures
	@Override
	public void setOtherLoginFailures(UnsignedInteger64 pOtherLoginFailures) throws IllegalArgumentException {
		if (pOtherLoginFailures == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERLOGINFAILURES, CIMDataType.UINT64_T, pOtherLoginFailures);
	}
	@Override
	public UnsignedInteger64 getOtherLoginFailures() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_OTHERLOGINFAILURES);
	}

	//NormalLogouts
	@Override
	public void setNormalLogouts(UnsignedInteger64 pNormalLogouts) throws IllegalArgumentException {
		if (pNormalLogouts == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NORMALLOGOUTS, CIMDataType.UINT64_T, pNormalLogouts);
	}
	@Override
	public UnsignedInteger64 getNormalLogouts() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NORMALLOGOUTS);
	}

	//OtherLogouts
	@Override
	public void setOtherLogouts(UnsignedInteger64 pOtherLogouts) throws IllegalArgumentException {
		if (pOtherLogouts == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERLOGOUTS, CIMDataType.UINT64_T, pOtherLogouts);
	}
	@Override
	public UnsignedInteger64 getOtherLogouts() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_OTHERLOGOUTS);
	}

	//InstanceID
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		// Only the property value changes here; the object path built by typeConversion keeps its
		// own copy of the key.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	//ElementName
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	//StartStatisticTime
	@Override
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
		if (pStartStatisticTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
	}
	@Override
	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
	}

	//StatisticTime
	@Override
	public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
		if (pStatisticTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
	}
	@Override
	public CIMDateTime getStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
	}

	//SampleInterval
	@Override
	public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
		if (pSampleInterval == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
	}
	@Override
	public CIMDateTime getSampleInterval() {
		// After typeConversion the value is a CIMDateTimeInterval, or null if parsing failed.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}

	//Caption
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	//Description
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * No setup is required, so calling it has no effect.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing to do
	}
	
	/* Rebuilds the instance with properly typed property values and key path. */
	private void typeConversion(CIMInstance pInstance) {
		// Each helper returns null when the property is absent or cannot be parsed, so such a
		// property is still listed, with a null value, instead of being dropped. For example, a
		// LoginFailures value of "42" held as a String becomes UnsignedInteger64 42.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_LOGINFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOGINFAILURES)),
				new CIMProperty(CPN_LASTLOGINFAILURETIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTLOGINFAILURETIME)),
				new CIMProperty(CPN_LASTLOGINFAILURETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LASTLOGINFAILURETYPE)),
				new CIMProperty(CPN_LASTLOGINFAILUREREMOTEADDRESSTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LASTLOGINFAILUREREMOTEADDRESSTYPE)),
				new CIMProperty(CPN_LASTLOGINFAILUREREMOTEADDRESS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTLOGINFAILUREREMOTEADDRESS)),
				new CIMProperty(CPN_SUCCESSFULLOGINS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SUCCESSFULLOGINS)),
				new CIMProperty(CPN_NEGOTIATIONLOGINFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NEGOTIATIONLOGINFAILURES)),
				new CIMProperty(CPN_AUTHENTICATIONLOGINFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_AUTHENTICATIONLOGINFAILURES)),
				new CIMProperty(CPN_AUTHORIZATIONLOGINFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_AUTHORIZATIONLOGINFAILURES)),
				new CIMProperty(CPN_LOGINREDIRECTS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOGINREDIRECTS)),
				new CIMProperty(CPN_OTHERLOGINFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_OTHERLOGINFAILURES)),		
				new CIMProperty(CPN_NORMALLOGOUTS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NORMALLOGOUTS)),
				new CIMProperty(CPN_OTHERLOGOUTS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_OTHERLOGOUTS)),
				new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
				new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
				new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)),
		};
		
		// Builds a new instance from the retyped properties; the object path is replaced in a
		// second step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Holds only InstanceID, matching mKeys; any other keys on the original path do not carry
		// over.
		CIMProperty<?>[] keyProps = new CIMProperty[1];
		keyProps[0] = new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path, and only the keys are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The path is applied to the instance that already has the retyped properties, so both
		// changes end up in the stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
		return;
	}
	
	/**
	 * A value that is already an UnsignedInteger64 passes straight through; otherwise it is cast
	 * to String and parsed. A non-String value, a non-numeric string or one outside 0..2^64-1 (for
	 * example "-1") throws, is printed, and yields null. A null value also yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64)property.getValue();
			}else{
				try{
					// The cast sits inside the try so that a value of any other type is caught
					// here and does not escape the constructor.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same pass-through-or-parse rule, but the string must be in CIM absolute datetime form; an
	 * interval-form string fails to parse and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * This uses the same pass-through-or-parse rule for CIM interval datetime strings.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName){
		// Starts as null, so an absent property or a failed parse returns null to typeConversion.
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			
			if(property.getValue() instanceof CIMDateTimeInterval){
				propertyValue = (CIMDateTimeInterval)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Parsed values must fit 0..65535; for example "70000" fails and the property is rebuilt with
	 * a null value.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Parsed values must fit 0..4294967295; anything larger or negative is printed and returns
	 * null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			
			if(property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * No parsing is done; a value that is not a String fails the cast in the try and yields null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			try{
				propertyValue = (String)property.getValue();
			}catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	@Override
	public UnsignedInteger32 resetSelectedStats(java.lang.String[] selectedStatistics) throws WBEMException{
    	// Any failure in this block, including a WBEMException from the server and a cast failure
    	// on the result, becomes a new WBEMException with CIM_ERR_FAILED, and the original cause
    	// is lost.
    	try{        
        	// All selected statistic names go in one string-array argument named
        	// SelectedStatistics; the array is passed without checks, so null or empty arrays
        	// reach the server unchanged.
        	CIMArgument<?>[]        inParams = { new CIMArgument<String[]>("SelectedStatistics",
        			CIMDataType.STRING_ARRAY_T, selectedStatistics) }, outParams = null;
        	Object                obj = null;
            // outParams is null, so no output arguments are collected; only the method's return
            // value comes back in obj.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats",
                            inParams, outParams);
            
            // The method's return value is cast directly, so a null return gives null and any
            // other type falls into the catch.
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        
    }

}
