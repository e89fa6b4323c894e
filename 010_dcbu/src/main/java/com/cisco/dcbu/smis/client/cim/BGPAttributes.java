/*
 * Wraps a CIM instance that describes a set of BGP path attributes, keyed by creation class name,
 * system name and version, and exposes each property through a typed getter and a setter that
 * rejects null. The constructor checks whether the client's toString names WSManClient. If it
 * does, typeConversion rebuilds the instance: the private helpers turn text values into unsigned
 * integers, Booleans, datetimes and arrays, and the object path is rebuilt with the three keys
 * before the instance is stored. Instances from other clients are stored unchanged. Accessors then
 * work on the stored instance held in mCimInstance from CIMBase.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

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

public class BGPAttributes extends CIMBase implements CIM_BGPAttributes {
	private final static String mClassVersion = "2.7.0";
	/**
	 * These three names must match the key properties that typeConversion places in the rebuilt
	 * object path; adding a key here without adding it there leaves the path without it.
	 */
	private final static String[] mKeys = { "SystemCreationClassName",
		"SystemName", "Version", };
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME = "SystemName";
	private final static String CPN_VERSION = "Version";
	private final static String CPN_LOCALPREFERENCE = "LocalPreference";
	private final static String CPN_ASPATH = "ASPath";
	private final static String CPN_ASSET = "AsSet";
	private final static String CPN_NEXTHOP = "NextHop";
	private final static String CPN_NEXTHOPSELF = "NextHopSelf";
	private final static String CPN_MED = "MED";
	private final static String CPN_BGPCOMMUNITYVALUE = "BGPCommunityValue";
	private final static String CPN_ATOMICAGGREGATE = "AtomicAggregate";
	private final static String CPN_AGGREGATOR = "Aggregator";
	private final static String CPN_ORIGIN = "Origin";
	private final static String CPN_ORIGINATORID = "OriginatorID";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_NAME = "Name";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Either branch ends by passing an instance to setCIMInstance: the converted one for
	 * WS-Management clients and the received one otherwise.
	 */
	public BGPAttributes(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() { return mClassVersion; }
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the key list
	 * for every instance of this class.
	 */
	@Override
	public String[] getKeyPropertyNames() { return mKeys; }

	@Override
	public void setSystemCreationClassName( 
			String pSystemCreationClassName) throws IllegalArgumentException 
	{
		// Every setter in this class throws an IllegalArgumentException with no message on null
		// before touching the instance, so a property cannot be cleared to null through these
		// methods.
		if(pSystemCreationClassName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	@Override
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	@Override
	public void setSystemName( 
			String pSystemName) throws IllegalArgumentException 
	{
		if(pSystemName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	@Override
	public void setVersion( 
			String pVersion) throws IllegalArgumentException 
	{
		if(pVersion==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}
	@Override
	public String getVersion() {
		return (String)mCimInstance.getPropertyValue(CPN_VERSION);
	}
	@Override
	public void setLocalPreference( 
			UnsignedInteger16 pLocalPreference) throws IllegalArgumentException 
	{
		if(pLocalPreference==null) {
			throw new IllegalArgumentException();
		}
		// UINT16_T holds 0 to 65535; the UnsignedInteger16 argument already carries that range, so
		// no check is made here.
		setPropertyValue(CPN_LOCALPREFERENCE, CIMDataType.UINT16_T, pLocalPreference);
	}
	@Override
	public UnsignedInteger16 getLocalPreference() {
		// The cast assumes the stored value is an UnsignedInteger16, which is what typeConversion
		// produces for WS-Management input; a stored value of any other Java type makes the cast
		// throw ClassCastException.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOCALPREFERENCE);
	}
	@Override
	public void setASPath( 
			String pASPath) throws IllegalArgumentException 
	{
		if(pASPath==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ASPATH, CIMDataType.STRING_T, pASPath);
	}
	@Override
	public String getASPath() {
		return (String)mCimInstance.getPropertyValue(CPN_ASPATH);
	}
	@Override
	public void setAsSet( 
			String pAsSet) throws IllegalArgumentException 
	{
		if(pAsSet==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ASSET, CIMDataType.STRING_T, pAsSet);
	}
	@Override
	public String getAsSet() {
		return (String)mCimInstance.getPropertyValue(CPN_ASSET);
	}
	@Override
	public void setNextHop( 
			String pNextHop) throws IllegalArgumentException 
	{
		if(pNextHop==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NEXTHOP, CIMDataType.STRING_T, pNextHop);
	}
	@Override
	public String getNextHop() {
		return (String)mCimInstance.getPropertyValue(CPN_NEXTHOP);
	}
	@Override
	public void setNextHopSelf( 
			String pNextHopSelf) throws IllegalArgumentException 
	{
		if(pNextHopSelf==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NEXTHOPSELF, CIMDataType.STRING_T, pNextHopSelf);
	}
	@Override
	public String getNextHopSelf() {
		return (String)mCimInstance.getPropertyValue(CPN_NEXTHOPSELF);
	}
	@Override
	public void setMED( 
			UnsignedInteger32 pMED) throws IllegalArgumentException 
	{
		if(pMED==null) {
			throw new IllegalArgumentException();
		}
		// MED is written as a 32-bit unsigned value, 0 to 4294967295, matching the UINT32
		// conversion applied to it in typeConversion.
		setPropertyValue(CPN_MED, CIMDataType.UINT32_T, pMED);
	}
	@Override
	public UnsignedInteger32 getMED() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MED);
	}
	@Override
	public void setBGPCommunityValue( 
			UnsignedInteger32 pBGPCommunityValue) throws IllegalArgumentException 
	{
		if(pBGPCommunityValue==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BGPCOMMUNITYVALUE, CIMDataType.UINT32_T, pBGPCommunityValue);
	}
	@Override
	public UnsignedInteger32 getBGPCommunityValue() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BGPCOMMUNITYVALUE);
	}
	@Override
	public void setAtomicAggregate( 
			Boolean pAtomicAggregate) throws IllegalArgumentException 
	{
		if(pAtomicAggregate==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ATOMICAGGREGATE, CIMDataType.BOOLEAN_T, pAtomicAggregate);
	}
	@Override
	public Boolean getAtomicAggregate() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ATOMICAGGREGATE);
	}
	@Override
	public void setAggregator( 
			String pAggregator) throws IllegalArgumentException 
	{
		if(pAggregator==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AGGREGATOR, CIMDataType.STRING_T, pAggregator);
	}
	@Override
	public String getAggregator() {
		return (String)mCimInstance.getPropertyValue(CPN_AGGREGATOR);
	}
	@Override
	public void setOrigin( 
			UnsignedInteger16 pOrigin) throws IllegalArgumentException 
	{
		if(pOrigin==null) {
			throw new IllegalArgumentException();
		}
		// Origin is a 16-bit code, converted on WS-Management input by the same helper as
		// LocalPreference and HealthState.
		setPropertyValue(CPN_ORIGIN, CIMDataType.UINT16_T, pOrigin);
	}
	@Override
	public UnsignedInteger16 getOrigin() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ORIGIN);
	}
	@Override
	public void setOriginatorID( 
			String pOriginatorID) throws IllegalArgumentException 
	{
		if(pOriginatorID==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ORIGINATORID, CIMDataType.STRING_T, pOriginatorID);
	}
	@Override
	public String getOriginatorID() {
		return (String)mCimInstance.getPropertyValue(CPN_ORIGINATORID);
	}
	@Override
	public void setInstallDate( 
			CIMDateTime pInstallDate) throws IllegalArgumentException 
	{
		if(pInstallDate==null) {
			throw new IllegalArgumentException();
		}
		// The type is DATETIME_T, while typeConversion produces a CIMDateTimeAbsolute for this
		// property; an argument of either CIMDateTime subtype passes this setter.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	@Override
	public void setName( 
			String pName) throws IllegalArgumentException 
	{
		if(pName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	@Override
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	@Override
	public void setOperationalStatus( 
			UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException 
	{
		if(pOperationalStatus==null) {
			throw new IllegalArgumentException();
		}
		// An empty array passes the null check and goes to setPropertyValue like any other.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	@Override
	public void setStatusDescriptions( 
			String[] pStatusDescriptions) throws IllegalArgumentException 
	{
		if(pStatusDescriptions==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	@Override
	public String[] getStatusDescriptions() {
		// For WS-Management input this property goes through its own string-array helper in
		// typeConversion, so the cast here expects String[] rather than a single String.
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	@Override
	public void setStatus( 
			String pStatus) throws IllegalArgumentException 
	{
		if(pStatus==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	@Override
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	@Override
	public void setHealthState( 
			UnsignedInteger16 pHealthState) throws IllegalArgumentException 
	{
		if(pHealthState==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	@Override
	public void setInstanceID( 
			String pInstanceID) throws IllegalArgumentException 
	{
		if(pInstanceID==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	@Override
	public void setCaption( 
			String pCaption) throws IllegalArgumentException 
	{
		if(pCaption==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	@Override
	public void setDescription( 
			String pDescription) throws IllegalArgumentException 
	{
		if(pDescription==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	@Override
	public void setElementName( 
			String pElementName) throws IllegalArgumentException 
	{
		if(pElementName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Only the non-string and string-array properties are converted, and scalar string properties
	 * stay as received. A value that fails to convert is stored as null rather than aborting
	 * construction.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each entry parses its value by the CIM type declared for it. A property missing from the
		// input yields a null value here rather than being skipped.
		CIMProperty<?>[] propList = {
			new CIMProperty<Object>(CPN_LOCALPREFERENCE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_LOCALPREFERENCE)),
			new CIMProperty<Object>(CPN_MED, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_MED)),
			new CIMProperty<Object>(CPN_BGPCOMMUNITYVALUE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_BGPCOMMUNITYVALUE)),
			new CIMProperty<Object>(CPN_ATOMICAGGREGATE, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_ATOMICAGGREGATE)),
			new CIMProperty<Object>(CPN_ORIGIN, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ORIGIN)),
			new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		
		};

		// tempInst still carries the received object path, whose key values may be text; the path
		// is replaced in the last step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are read from pInstance, the received instance, not from tempInst; all three are
		// string-typed, so getStringValue only checks that each value really is a String.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<Object>(CPN_VERSION, CIMDataType.STRING_T,getStringValue(pInstance, CPN_VERSION)),
				
		};

		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged, so
		// only the key list differs from the received path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),
			op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		
		// Storing must come last, so that setCIMInstance receives the instance carrying both the
		// converted properties and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * A value that is not a String fails the cast and yields null after the stack trace is
	 * printed; a null value gives null without error.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
			
			if( null != property ) {
				try {
					propertyValue = (String)property.getValue();
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		return propertyValue;
	}

	/**
	 * Values already typed by the client are used as they are; anything else is treated as text
	 * and parsed. Text outside 0 to 65535 makes the constructor throw NumberFormatException, so
	 * "70000" gives null while "100" gives 100. A non-String value fails the cast and also gives
	 * null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
				
		if( null != property ) {
			if (property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Works like the 16-bit helper but parses into the 0 to 4294967295 range, so "4294967295"
	 * converts and "4294967296" gives null. Catching Throwable means any failure, including a
	 * ClassCastException for a value of another type, is printed and turned into null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
				
		if( null != property ) {
			if (property.getValue() instanceof UnsignedInteger32 ) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Text other than "true", in any letter case, becomes false rather than null. For example,
	 * "yes" gives false. A null value, a missing property or a value that is neither Boolean nor
	 * String gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
				
		if( null != property ) {
			if (property.getValue() instanceof Boolean ) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// The explicit null check returns null for a missing value instead of letting
					// the Boolean constructor turn it into false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A value already typed as CIMDateTimeAbsolute is kept; text is parsed as a CIM datetime, and
	 * text that the CIMDateTimeAbsolute constructor rejects is printed and gives null, leaving
	 * InstallDate empty.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
				
		if( null != property ) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Three input shapes are handled. An UnsignedInteger16 array is kept, a String array is parsed
	 * element by element, and any other value is cast to a single String and wrapped in a
	 * one-element array, so "3" gives {3}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
				
		if( null != property ) {
			if (property.getValue() instanceof UnsignedInteger16[] ){
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If one element fails, the result is null. For example, {"2","x","5"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A null value reaches this branch too, since null is not an instance of
						// String[], and is passed to the UnsignedInteger16 constructor; anything
						// thrown there ends in the catch below.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue); 
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The reset is needed because the array is allocated before the loop starts;
					// without it a partly filled array with null trailing elements would be
					// returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

}
