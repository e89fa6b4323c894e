/*
 * Wraps one CIM instance of a group synchronization association, keyed by two object-path
 * references, and gives it typed get and set accessors for its properties. The constructor chooses
 * what gets stored. When the client's string form contains "WSManClient", typeConversion rebuilds
 * the listed properties and both keys from their string forms through four tolerant parsers;
 * otherwise the instance is stored as given. Getters read and cast values straight from the
 * inherited mCimInstance. Setters reject null and pass the name, CIM data type and value to the
 * inherited setPropertyValue. The CPN_ constants tie the accessors, the conversion list and the
 * key list to the same property names.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class GroupSynchronized extends CIMBase implements SNIA_GroupSynchronized {
	/**
	 * Returned unchanged by getClassVersion and read nowhere else in this class.
	 */
	private static final String mClassVersion = "2.18.0";
	
	/**
	 * Key property names, in the same order as the key properties rebuilt in typeConversion.
	 * getKeyPropertyNames hands out this array itself, not a copy, so a caller that writes into it
	 * changes the keys reported by every instance of this class.
	 */
	private static final String [] mKeys = {
		"SyncedElement", // CIM_ManagedElement
		"SystemElement", // CIM_ManagedElement
	};

	/**
	 * Property names shared by the setters, getters and typeConversion, so editing one constant
	 * renames the property on all three paths at once. The two key names must stay equal to the
	 * entries in mKeys.
	 */
	private static final String CPN_CONSISTENCYENABLED = "ConsistencyEnabled";
	private static final String CPN_CONSISTENCYSTATE = "ConsistencyState";
	private static final String CPN_CONSISTENCYSTATUS = "ConsistencyStatus";
	private static final String CPN_CONSISTENCYTYPE = "ConsistencyType";
	private static final String CPN_RELATIONSHIPNAME = "RelationshipName";
	private static final String CPN_SYNCEDELEMENT = "SyncedElement";
	private static final String CPN_SYSTEMELEMENT = "SystemElement";
	private static final String CPN_COPYRECOVERYMODE = "CopyRecoveryMode";
	private static final String CPN_COPYSTATE = "CopyState";
	private static final String CPN_FAILEDCOPYSTOPSHOSTIO = "FailedCopyStopsHostIO";
	private static final String CPN_MODE = "Mode";
	private static final String CPN_PERCENTSYNCED = "PercentSynced";
	private static final String CPN_PROGRESSSTATUS = "ProgressStatus";
	private static final String CPN_REQUESTEDCOPYSTATE = "RequestedCopyState";
	private static final String CPN_SYNCMAINTAINED = "SyncMaintained";
	private static final String CPN_SYNCTYPE = "SyncType";
	private static final String CPN_WHENACTIVATED = "WhenActivated";
	private static final String CPN_WHENDEACTIVATED = "WhenDeactivated";
	private static final String CPN_WHENESTABLISHED = "WhenEstablished";
	private static final String CPN_WHENSUSPENDED = "WhenSuspended";
	private static final String CPN_WHENSYNCED = "WhenSynced";
	private static final String CPN_WHENSYNCHRONIZED = "WhenSynchronized";
	
	
	/**
	 * After the base constructor runs, exactly one branch below calls setCIMInstance, with either
	 * the given instance or a converted copy. Detection rests only on the client's toString text.
	 * A client whose string form lacks "WSManClient" keeps its values exactly as returned, and a
	 * later getter cast throws ClassCastException if such a value is still a String.
	 */
	public GroupSynchronized(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WSMan CIMInstances need type conversion because the values are returned as "String"
		// The special case here is that the keys are of datatype CIMObjectPath, so we'll
		// create the key properties of this instance with the values of the given instance and
		// re-create the instance with the new key properties
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}
	
	@Override
	public String getClassVersion() {
		// Always the same constant, whatever instance or client this object was built from.
		return mClassVersion;
	}

	@Override
	public String [] getKeyPropertyNames() {
		return mKeys;
	}
	
	@Override
	public void setConsistencyEnabled(Boolean pConsistencyEnabled)
			throws IllegalArgumentException {
	   	// Every setter in this class follows this pattern: a null argument throws
	   	// IllegalArgumentException before anything is written, so a property can't be cleared to
	   	// null through these methods.
	   	if( null == pConsistencyEnabled )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_CONSISTENCYENABLED, CIMDataType.BOOLEAN_T, pConsistencyEnabled);
	}

	@Override
	public Boolean getConsistencyEnabled() {
        // Every getter here casts the raw stored value. It returns null if the property is absent
        // or its value is null, and throws ClassCastException if the stored value has another
        // type, as an unconverted String would.
        return (Boolean)mCimInstance.getPropertyValue(CPN_CONSISTENCYENABLED);
	}

	@Override
	public void setConsistencyState(UnsignedInteger16 pConsistencyState)
			throws IllegalArgumentException {
	   	if( null == pConsistencyState )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_CONSISTENCYSTATE, CIMDataType.UINT16_T, pConsistencyState);
	}

	@Override
	public UnsignedInteger16 getConsistencyState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONSISTENCYSTATE);		
	}

	@Override
	public void setConsistencyStatus(UnsignedInteger16 pConsistencyStatus)
			throws IllegalArgumentException {
	   	if( null == pConsistencyStatus )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_CONSISTENCYSTATUS, CIMDataType.UINT16_T, pConsistencyStatus);		
	}

	@Override
	public UnsignedInteger16 getConsistencyStatus() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONSISTENCYSTATUS);		
	}

	@Override
	public void setConsistencyType(UnsignedInteger16 pConsistencyType)
			throws IllegalArgumentException {
	   	if( null == pConsistencyType )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_CONSISTENCYTYPE, CIMDataType.UINT16_T, pConsistencyType);		
	}

	@Override
	public UnsignedInteger16 getConsistencyType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONSISTENCYTYPE);		
	}

	@Override
	public void setRelationshipName(String pRelationshipName)
			throws IllegalArgumentException {
	   	if( null == pRelationshipName )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_RELATIONSHIPNAME, CIMDataType.STRING_T, pRelationshipName);		
	}

	@Override
	public String getRelationshipName() {
        return (String)mCimInstance.getPropertyValue(CPN_RELATIONSHIPNAME);		
	}

	@Override
	public void setSyncedElement(CIMObjectPath pSyncedElement)
			throws IllegalArgumentException {
	   	if( null == pSyncedElement )
    		throw new IllegalArgumentException();
        // The two key references are typed as references to CIM_ManagedElement rather than a
        // primitive type, the same type typeConversion uses when it rebuilds them.
        setPropertyValue(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), pSyncedElement);
	}

	@Override
	public CIMObjectPath getSyncedElement() {
        // Returns the stored reference object itself; for a WSMan client it is the one parsed in
        // typeConversion for the property list, a separate object from the one parsed for the
        // object path key.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SYNCEDELEMENT);		
	}

	@Override
	public void setSystemElement(CIMObjectPath pSystemElement)
			throws IllegalArgumentException {
	   	if( null == pSystemElement )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), pSystemElement);
	}

	@Override
	public CIMObjectPath getSystemElement() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);		
	}

	@Override
	public void setCopyRecoveryMode(UnsignedInteger16 pCopyRecoveryMode)
			throws IllegalArgumentException {
	   	if( null == pCopyRecoveryMode )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_COPYRECOVERYMODE, CIMDataType.UINT16_T, pCopyRecoveryMode);		
	}

	@Override
	public UnsignedInteger16 getCopyRecoveryMode() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COPYRECOVERYMODE);		
	}

	@Override
	public void setCopyState(UnsignedInteger16 pCopyState)
			throws IllegalArgumentException {
	   	if( null == pCopyState )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_COPYSTATE, CIMDataType.UINT16_T, pCopyState);		
	}

	@Override
	public UnsignedInteger16 getCopyState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COPYSTATE);		
	}

	@Override
	public void setFailedCopyStopsHostIO(Boolean pFailedCopyStopsHostIO)
			throws IllegalArgumentException {
	   	if( null == pFailedCopyStopsHostIO )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_FAILEDCOPYSTOPSHOSTIO, CIMDataType.BOOLEAN_T, pFailedCopyStopsHostIO);
	}

	@Override
	public Boolean getFailedCopyStopsHostIO() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_FAILEDCOPYSTOPSHOSTIO);
	}

	@Override
	public void setMode(UnsignedInteger16 pMode)
			throws IllegalArgumentException {
	   	if( null == pMode )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_MODE, CIMDataType.UINT16_T, pMode);		
	}

	@Override
	public UnsignedInteger16 getMode() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MODE);		
	}

	@Override
	public void setPercentSynced(UnsignedInteger16 pPercentSynced)
			throws IllegalArgumentException {
	   	if( null == pPercentSynced )
    		throw new IllegalArgumentException();
        // Any UnsignedInteger16 value passes; the only limit is the 0 to 65535 range the type
        // itself enforces.
        setPropertyValue(CPN_PERCENTSYNCED, CIMDataType.UINT16_T, pPercentSynced);		
	}

	@Override
	public UnsignedInteger16 getPercentSynced() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERCENTSYNCED);		
	}

	@Override
	public void setProgressStatus(UnsignedInteger16 pProgressStatus)
			throws IllegalArgumentException {
	   	if( null == pProgressStatus )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_PROGRESSSTATUS, CIMDataType.UINT16_T, pProgressStatus);		
	}

	@Override
	public UnsignedInteger16 getProgressStatus() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROGRESSSTATUS);		
	}

	@Override
	public void setRequestedCopyState(UnsignedInteger16 pRequestedCopyState)
			throws IllegalArgumentException {
	   	if( null == pRequestedCopyState )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDCOPYSTATE, CIMDataType.UINT16_T, pRequestedCopyState);		
	}

	@Override
	public UnsignedInteger16 getRequestedCopyState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDCOPYSTATE);		
	}

	@Override
	public void setSyncMaintained(Boolean pSyncMaintained)
			throws IllegalArgumentException {
	   	if( null == pSyncMaintained )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_SYNCMAINTAINED, CIMDataType.BOOLEAN_T, pSyncMaintained);		
	}

	@Override
	public Boolean getSyncMaintained() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_SYNCMAINTAINED);		
	}

	@Override
	public void setSyncType(UnsignedInteger16 pSyncType)
			throws IllegalArgumentException {
	   	if( null == pSyncType )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_SYNCTYPE, CIMDataType.UINT16_T, pSyncType);		
	}

	@Override
	public UnsignedInteger16 getSyncType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SYNCTYPE);		
	}

	@Override
	public void setWhenActivated(CIMDateTime pWhenActivated)
			throws IllegalArgumentException {
	   	if( null == pWhenActivated )
    		throw new IllegalArgumentException();
        // Accepts any CIMDateTime, while typeConversion only produces CIMDateTimeAbsolute values
        // for the date-time properties.
        setPropertyValue(CPN_WHENACTIVATED, CIMDataType.DATETIME_T, pWhenActivated);
	}

	@Override
	public CIMDateTime getWhenActivated() {
        // For converted instances the cast succeeds because CIMDateTimeAbsolute is a subclass of
        // CIMDateTime, and a timestamp that failed to parse reads back here as null.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WHENACTIVATED);		
	}

	@Override
	public void setWhenDeactivated(CIMDateTime pWhenDeactivated)
			throws IllegalArgumentException {
	   	if( null == pWhenDeactivated )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_WHENDEACTIVATED, CIMDataType.DATETIME_T, pWhenDeactivated);
	}

	@Override
	public CIMDateTime getWhenDeactivated() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WHENDEACTIVATED);		
	}

	@Override
	public void setWhenEstablished(CIMDateTime pWhenEstablished)
			throws IllegalArgumentException {
	   	if( null == pWhenEstablished )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_WHENESTABLISHED, CIMDataType.DATETIME_T, pWhenEstablished);
	}

	@Override
	public CIMDateTime getWhenEstablished() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WHENESTABLISHED);		
	}

	@Override
	public void setWhenSuspended(CIMDateTime pWhenSuspended)
			throws IllegalArgumentException {
	   	if( null == pWhenSuspended )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_WHENSUSPENDED, CIMDataType.DATETIME_T, pWhenSuspended);
	}

	@Override
	public CIMDateTime getWhenSuspended() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WHENSUSPENDED);		
	}

	@Override
	public void setWhenSynced(CIMDateTime pWhenSynced)
			throws IllegalArgumentException {
	   	if( null == pWhenSynced )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_WHENSYNCED, CIMDataType.DATETIME_T, pWhenSynced);
	}

	@Override
	public CIMDateTime getWhenSynced() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WHENSYNCED);		
	}

	@Override
	public void setWhenSynchronized(CIMDateTime pWhenSynchronized)
			throws IllegalArgumentException {
	   	if( null == pWhenSynchronized )
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_WHENSYNCHRONIZED, CIMDataType.DATETIME_T, pWhenSynchronized);
	}

	@Override
	public CIMDateTime getWhenSynchronized() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WHENSYNCHRONIZED);		
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	

	// This method will internally convert the string values to the real value of the property
	private void typeConversion(CIMInstance pInstance) {
		// Each entry parses one property from the raw instance with the helper for its declared
		// type. A property that is missing or fails to convert still gets an entry, holding a null
		// value of that type.
		CIMProperty [] propList = {
			new CIMProperty(CPN_CONSISTENCYENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CONSISTENCYENABLED)),
			new CIMProperty(CPN_CONSISTENCYSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONSISTENCYSTATE)),
			new CIMProperty(CPN_CONSISTENCYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONSISTENCYSTATUS)),
			new CIMProperty(CPN_CONSISTENCYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONSISTENCYTYPE)),
			new CIMProperty(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYNCEDELEMENT)),
			new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
			new CIMProperty(CPN_COPYRECOVERYMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COPYRECOVERYMODE)),
			new CIMProperty(CPN_COPYSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COPYSTATE)),
			new CIMProperty(CPN_FAILEDCOPYSTOPSHOSTIO, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_FAILEDCOPYSTOPSHOSTIO)),
			new CIMProperty(CPN_MODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MODE)),
			new CIMProperty(CPN_PERCENTSYNCED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERCENTSYNCED)),
			new CIMProperty(CPN_PROGRESSSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROGRESSSTATUS)),
			new CIMProperty(CPN_REQUESTEDCOPYSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDCOPYSTATE)),
			new CIMProperty(CPN_SYNCMAINTAINED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SYNCMAINTAINED)),
			new CIMProperty(CPN_SYNCTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SYNCTYPE)),
			new CIMProperty(CPN_WHENACTIVATED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENACTIVATED)),
			new CIMProperty(CPN_WHENDEACTIVATED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENDEACTIVATED)),
			new CIMProperty(CPN_WHENESTABLISHED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENESTABLISHED)),
			new CIMProperty(CPN_WHENSUSPENDED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENSUSPENDED)),
			new CIMProperty(CPN_WHENSYNCED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENSYNCED)),
			new CIMProperty(CPN_WHENSYNCHRONIZED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENSYNCHRONIZED)),
		};
		
		// Properties are derived first; the object path with converted keys is attached in a
		// second derive, and only that final instance is stored.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Set keys
		CIMProperty [] keyProps = {
			new CIMProperty(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYNCEDELEMENT)),
			new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
		};
				
		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the original path and replaces only its keys. It therefore still names the same class in
		// the same place, but its keys now hold CIMObjectPath values instead of strings. A key
		// string that fails to parse leaves a null key value in this path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		// tempInst is only an intermediate; the stored instance carries both the converted
		// property values and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent or its value is null. It also returns null when the
	 * value is neither a Boolean nor a String, because the failed cast is caught and printed.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that already has the target type is used as is; any other non-null value is
			// cast to String inside the try, so an object of a third type fails the cast and ends
			// up as null.
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else { 
				try {
					// A property that is present with a null value reaches this point and yields
					// null. Only "true" in any letter case gives true. Text such as "1" or "yes"
					// gives false.
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					// The failure is only printed to standard error; propertyValue stays null and
					// the caller sees no exception.
					th.printStackTrace();
				}
			}
		}

		// Null here flows straight into a CIMProperty in typeConversion, so the converted instance
		// keeps the property but with no value.
		return (propertyValue);
	}

	/**
	 * Same pattern as getBooleanValue; a null value fails to parse and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// The check is made on the value, so an UnsignedInteger16 from a non-string source
			// passes through without parsing.
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else { 
				try {
					String strValue = (String)property.getValue();
					// Example: "42" gives 42, while "-1", "65536" or "abc" lie outside the 0 to
					// 65535 range or aren't numbers, so the constructor throws, the catch below
					// prints it, and null is returned.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return (propertyValue);
	}	

	/**
	 * Same tolerant pattern for reference values. typeConversion reads each key through this
	 * method twice, once for the property list and once for the path keys, so every key string is
	 * parsed twice into separate objects.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath)
				propertyValue = (CIMObjectPath) property.getValue();
			else { 
				try {
					String strValue = (String)property.getValue();
					// Builds the reference from its string form. If the constructor throws for the
					// given text, the catch below leaves null, and that null becomes both the
					// property value and the key value in the rebuilt path.
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th) {
					// Catching Throwable also swallows errors that are not parse failures; each
					// one is printed and turned into a null result in the same way.
					th.printStackTrace();
				}
			}
		}

		return (propertyValue);
	}
	
	/**
	 * Same pattern for the six date-time properties. The result is always an absolute date-time or
	 * null, never any other CIMDateTime kind.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already of this exact type is kept. A plain CIMDateTime of another kind is
			// not an instance of this class, so it reaches the String cast in the try, fails, and
			// yields null.
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else { 
				try {
					String strValue = (String)property.getValue();
					// Parses the string into an absolute date-time. Text the constructor rejects
					// yields null through the catch below, so an unparsable timestamp silently
					// reads back as null from the matching getter.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		// Null covers three cases alike: property absent, value null, or conversion failed.
		// Callers can't tell them apart.
		return (propertyValue);
	}
}
