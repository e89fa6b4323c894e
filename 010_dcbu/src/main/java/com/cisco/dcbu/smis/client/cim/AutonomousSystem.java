/*
 * Wraps a CIM instance of an autonomous-system class behind typed getters and setters and one
 * remote method call, using the inherited mCimInstance, mWBEMClient, setPropertyValue and
 * setCIMInstance from CIMBase. The constructor either stores the instance as received or, when the
 * client's string form contains "WSManClient", first runs typeConversion. typeConversion parses
 * string-valued properties into UnsignedInteger16, Boolean, CIMDateTimeAbsolute and array values,
 * then rebuilds the object path from the two key properties. Setters reject null and write through
 * setPropertyValue with the matching CIM data type, while getters cast the stored property value.
 * requestStateChange invokes RequestStateChange through the client on the object path of the
 * current instance.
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

/**
 * Holds no per-object state of its own: all property data lives in the inherited mCimInstance,
 * which getters read directly and setters change through setPropertyValue.
 */
public class AutonomousSystem extends CIMBase
	implements CIM_AutonomousSystem {

	/**
	 * Fixed version string returned by getClassVersion; nothing in this class compares it with the
	 * class version on the server.
	 */
	private static final String mClassVersion =
		"2.6.0";
	
	/**
	 * Key property names in the same order typeConversion uses to build the object path keys,
	 * CreationClassName first and then Name. getKeyPropertyNames hands out this shared array
	 * itself, so callers must not write into it.
	 */
	private static final String[] mKeys =
		new String[] {"CreationClassName", "Name"};
	
	// Properties
	private static final String CPN_ASNUMBER =
		"ASNumber";
	private static final String CPN_ISSINGLEHOMED =
		"IsSingleHomed";
	private static final String CPN_ISTRANSIT =
		"IsTransit";
	private static final String CPN_REQUIREIGPSYNC =
		"RequireIGPSync";
	private static final String CPN_ROUTINGUPDATESOURCE =
		"RoutingUpdateSource";
	private static final String CPN_AGGREGATIONTYPE =
		"AggregationType";
	private static final String CPN_NAMEFORMAT =
		"NameFormat";
	/**
	 * CPN_CREATIONCLASSNAME and CPN_NAME repeat the names in mKeys, and they are the only
	 * properties typeConversion puts into the rebuilt object path instead of the derived property
	 * list.
	 */
	private static final String CPN_CREATIONCLASSNAME =
		"CreationClassName";
	private static final String CPN_NAME =
		"Name";
	private static final String CPN_PRIMARYOWNERNAME =
		"PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT =
		"PrimaryOwnerContact";
	private static final String CPN_ROLES =
		"Roles";
	private static final String CPN_OTHERIDENTIFYINGINFO =
		"OtherIdentifyingInfo";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS =
		"IdentifyingDescriptions";
	private static final String CPN_ENABLEDSTATE =
		"EnabledState";
	private static final String CPN_OTHERENABLEDSTATE =
		"OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE =
		"RequestedState";
	private static final String CPN_ENABLEDDEFAULT =
		"EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE =
		"TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE =
		"InstallDate";
	private static final String CPN_OPERATIONALSTATUS =
		"OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS =
		"StatusDescriptions";
	private static final String CPN_STATUS =
		"Status";
	private static final String CPN_HEALTHSTATE =
		"HealthState";
	private static final String CPN_INSTANCEID =
		"InstanceID";
	private static final String CPN_CAPTION =
		"Caption";
	private static final String CPN_DESCRIPTION =
		"Description";
	private static final String CPN_ELEMENTNAME =
		"ElementName";
	
	
	public AutonomousSystem(
		WBEMClient pWBEMClient,
		CIMInstance pCIMInstance) {
		
		// super receives the raw instance first, and the branch below then passes either the
		// converted instance or this same instance to setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		
		// The choice rests only on the text of the client's toString: a client whose string form
		// contains WSManClient goes through typeConversion, and any other client keeps the
		// instance unchanged. A null client fails at this call with NullPointerException unless
		// super has already rejected it.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion() {
		return mClassVersion;
	}
	
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * Setter pattern shared by every set method below. A null argument throws
	 * IllegalArgumentException with no message before anything is written, so no property can be
	 * cleared through these methods. Any other value goes to setPropertyValue tagged with its CIM
	 * data type, here UINT16_T.
	 */
	public void setASNumber(
		UnsignedInteger16 pASNumber)
		throws IllegalArgumentException {
		
		if (pASNumber == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ASNUMBER,
			CIMDataType.UINT16_T, pASNumber);
	}
	
	/**
	 * Getter pattern shared by every get method below: it reads mCimInstance directly and casts,
	 * so the cast holds only if the stored value has the declared type. After typeConversion a
	 * string such as "65001" has already become UnsignedInteger16 65001, and an unparsable one has
	 * become a property with a null value.
	 */
	public UnsignedInteger16 getASNumber() {
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_ASNUMBER);
	}
	
	public void setIsSingleHomed(
		Boolean pIsSingleHomed)
		throws IllegalArgumentException {
		
		if (pIsSingleHomed == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ISSINGLEHOMED,
			CIMDataType.BOOLEAN_T, pIsSingleHomed);
	}
	
	public Boolean getIsSingleHomed() {
		return (Boolean)
			mCimInstance.getPropertyValue(CPN_ISSINGLEHOMED);
	}
	
	public void setIsTransit(
		Boolean pIsTransit)
		throws IllegalArgumentException {
		
		if (pIsTransit == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ISTRANSIT,
			CIMDataType.BOOLEAN_T, pIsTransit);
	}
	
	public Boolean getIsTransit() {
		return (Boolean)
			mCimInstance.getPropertyValue(CPN_ISTRANSIT);
	}
	
	public void setRequireIGPSync(
		Boolean pRequireIGPSync)
		throws IllegalArgumentException {
		
		if (pRequireIGPSync == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_REQUIREIGPSYNC,
			CIMDataType.BOOLEAN_T, pRequireIGPSync);
	}
	
	public Boolean getRequireIGPSync() {
		return (Boolean)
			mCimInstance.getPropertyValue(CPN_REQUIREIGPSYNC);
	}
	
	/**
	 * RoutingUpdateSource and AggregationType are stored as raw UINT16 codes, and nothing here
	 * limits them beyond the 0 to 65535 range that UnsignedInteger16 itself enforces.
	 */
	public void setRoutingUpdateSource(
		UnsignedInteger16 pRoutingUpdateSource)
		throws IllegalArgumentException {
		
		if (pRoutingUpdateSource == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ROUTINGUPDATESOURCE,
			CIMDataType.UINT16_T, pRoutingUpdateSource);
	}
	
	public UnsignedInteger16 getRoutingUpdateSource() {
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_ROUTINGUPDATESOURCE);
	}
	
	public void setAggregationType(
		UnsignedInteger16 pAggregationType)
		throws IllegalArgumentException {
		
		if (pAggregationType == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_AGGREGATIONTYPE,
			CIMDataType.UINT16_T, pAggregationType);
	}
	
	public UnsignedInteger16 getAggregationType() {
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_AGGREGATIONTYPE);
	}
	
	/**
	 * typeConversion builds no property for NameFormat, the owner fields, OtherEnabledState,
	 * Status, InstanceID, Caption, Description or ElementName, so their String getters rely on the
	 * received value already being a String.
	 */
	public void setNameFormat(
		String pNameFormat)
		throws IllegalArgumentException {
		
		if (pNameFormat == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAMEFORMAT,
			CIMDataType.STRING_T, pNameFormat);
	}
	
	public String getNameFormat() {
		return (String)
			mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}
	
	/**
	 * CreationClassName and the Name property set just below are the two keys that typeConversion
	 * reads as strings to build the object path; these setters pass them to setPropertyValue like
	 * any other property.
	 */
	public void setCreationClassName(
		String pCreationClassName)
		throws IllegalArgumentException {
		
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CREATIONCLASSNAME,
			CIMDataType.STRING_T, pCreationClassName);
	}
	
	public String getCreationClassName() {
		return (String)
			mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	public void setName(
		String pName)
		throws IllegalArgumentException {
		
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAME,
			CIMDataType.STRING_T, pName);
	}
	
	public String getName() {
		return (String)
			mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	public void setPrimaryOwnerName(
		String pPrimaryOwnerName)
		throws IllegalArgumentException {
		
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PRIMARYOWNERNAME,
			CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	
	public String getPrimaryOwnerName() {
		return (String)
			mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	
	public void setPrimaryOwnerContact(
		String pPrimaryOwnerContact)
		throws IllegalArgumentException {
		
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PRIMARYOWNERCONTACT,
			CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	
	public String getPrimaryOwnerContact() {
		return (String)
			mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	
	/**
	 * Array setters hand the array to setPropertyValue as given; an empty array is accepted and
	 * only a null one is rejected.
	 */
	public void setRoles(
		String[] pRoles)
		throws IllegalArgumentException {
		
		if (pRoles == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ROLES,
			CIMDataType.STRING_ARRAY_T, pRoles);
	}
	
	public String[] getRoles() {
		return (String[])
			mCimInstance.getPropertyValue(CPN_ROLES);
	}
	
	public void setOtherIdentifyingInfo(
		String[] pOtherIdentifyingInfo)
		throws IllegalArgumentException {
		
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
			CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}
	
	public String[] getOtherIdentifyingInfo() {
		return (String[])
			mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	
	public void setIdentifyingDescriptions(
		String[] pIdentifyingDescriptions)
		throws IllegalArgumentException {
		
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
			CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}
	
	public String[] getIdentifyingDescriptions() {
		return (String[])
			mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	
	public void setEnabledState(
		UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException {
		
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ENABLEDSTATE,
			CIMDataType.UINT16_T, pEnabledState);
	}
	
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	public void setOtherEnabledState(
		String pOtherEnabledState)
		throws IllegalArgumentException {
		
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERENABLEDSTATE,
			CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	public String getOtherEnabledState() {
		return (String)
			mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	public void setRequestedState(
		UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException {
		
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_REQUESTEDSTATE,
			CIMDataType.UINT16_T, pRequestedState);
	}
	
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	public void setEnabledDefault(
		UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException {
		
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ENABLEDDEFAULT,
			CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	/**
	 * This setter accepts any CIMDateTime, while typeConversion stores a CIMDateTimeAbsolute, so
	 * the getter is declared with the wider type.
	 */
	public void setTimeOfLastStateChange(
		CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException {
		
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
			CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)
			mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	public void setInstallDate(
		CIMDateTime pInstallDate)
		throws IllegalArgumentException {
		
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTALLDATE,
			CIMDataType.DATETIME_T, pInstallDate);
	}
	
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)
			mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	/**
	 * OperationalStatus is the only UINT16 array property. On the WSMan path it comes from
	 * getUnsignedInteger16ArrValue, which can turn a single string into a one-element array.
	 */
	public void setOperationalStatus(
		UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException {
		
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OPERATIONALSTATUS,
			CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])
			mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	public void setStatusDescriptions(
		String[] pStatusDescriptions)
		throws IllegalArgumentException {
		
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUSDESCRIPTIONS,
			CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	public String[] getStatusDescriptions() {
		return (String[])
			mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	public void setStatus(
		String pStatus)
		throws IllegalArgumentException {
		
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUS,
			CIMDataType.STRING_T, pStatus);
	}
	
	public String getStatus() {
		return (String)
			mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	public void setHealthState(
		UnsignedInteger16 pHealthState)
		throws IllegalArgumentException {
		
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_HEALTHSTATE,
			CIMDataType.UINT16_T, pHealthState);
	}
	
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	public void setInstanceID(
		String pInstanceID)
		throws IllegalArgumentException {
		
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID,
			CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID() {
		return (String)
			mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(
		String pCaption)
		throws IllegalArgumentException {
		
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION,
			CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption() {
		return (String)
			mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(
		String pDescription)
		throws IllegalArgumentException {
		
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION,
			CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription() {
		return (String)
			mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(
		String pElementName)
		throws IllegalArgumentException {
		
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME,
			CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName() {
		return (String)
			mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * The body is empty, so calling this with any handle, including null, does nothing and never
	 * throws.
	 */
	public void initialize(
		ProviderHandle pHandle)
		throws WBEMException {
	}
	
	// Rebuilds the instance with string-encoded values converted to their CIM types
	private void typeConversion(
		CIMInstance pInstance) {
		
		// Each entry names a property, its CIM type and a value parsed from pInstance. A value
		// that is absent or fails to parse becomes a property with a null value instead of
		// stopping the rebuild; for example, IsTransit given as "TRUE" becomes Boolean true and
		// HealthState given as "abc" becomes null.
		CIMProperty<?>[] propList =
			new CIMProperty<?>[] {
					
				// Integer data
				new CIMProperty<UnsignedInteger16>(
					CPN_ASNUMBER,
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ASNUMBER)),
				
				// Boolean data
				new CIMProperty<Boolean>(
					CPN_ISSINGLEHOMED,
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_ISSINGLEHOMED)),
				
				// Boolean data
				new CIMProperty<Boolean>(
					CPN_ISTRANSIT,
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_ISTRANSIT)),
				
				// Boolean data
				new CIMProperty<Boolean>(
					CPN_REQUIREIGPSYNC,
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_REQUIREIGPSYNC)),
				
				// Integer data
				new CIMProperty<UnsignedInteger16>(
					CPN_ROUTINGUPDATESOURCE,
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ROUTINGUPDATESOURCE)),
				
				// Integer data
				new CIMProperty<UnsignedInteger16>(
					CPN_AGGREGATIONTYPE,
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_AGGREGATIONTYPE)),
				
				// Integer data
				new CIMProperty<UnsignedInteger16>(
					CPN_ENABLEDSTATE,
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				
				// Integer data
				new CIMProperty<UnsignedInteger16>(
					CPN_REQUESTEDSTATE,
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				
				// Integer data
				new CIMProperty<UnsignedInteger16>(
					CPN_ENABLEDDEFAULT,
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				
				// Date data
				new CIMProperty<CIMDateTimeAbsolute>(
					CPN_TIMEOFLASTSTATECHANGE,
					CIMDataType.DATETIME_T,
					getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				
				// Date data
				new CIMProperty<CIMDateTimeAbsolute>(
					CPN_INSTALLDATE,
					CIMDataType.DATETIME_T,
					getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				
				// Integer array data
				new CIMProperty<UnsignedInteger16[]>(
					CPN_OPERATIONALSTATUS,
					CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				
				// Integer data
				new CIMProperty<UnsignedInteger16>(
					CPN_HEALTHSTATE,
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};
		// Derives a new instance carrying the typed properties, while the key values below are
		// still read from pInstance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key properties are read as plain strings with no parsing, in the order of mKeys.
		CIMProperty<?>[] keyProps =
			new CIMProperty<?>[] {
					
				// String data
				new CIMProperty<String>(
					CPN_CREATIONCLASSNAME,
					CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				
				// String data
				new CIMProperty<String>(
					CPN_NAME,
					CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_NAME))
			};
		// The new path copies the scheme, host, port, namespace, class name and XML schema name
		// from the received path and replaces only its keys with the CreationClassName and Name
		// values.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP =
			new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		
		// The second derivation attaches the rebuilt path to the typed instance, and only this
		// final instance is handed to setCIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the value unchanged when it is already an UnsignedInteger16; otherwise it treats the
	 * value as a String and parses it, so "179" gives 179. It returns null when the property is
	 * missing, when the text falls outside 0 to 65535 such as "70000", or when the value is not a
	 * String, because every Throwable is caught, printed and dropped.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(
		CIMInstance pInstance,
		String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue =
						new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Returns null when the property is missing, and returns an existing Boolean value as it is.
	 */
	private Boolean getBooleanValue(
		CIMInstance pInstance,
		String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				// Any string other than "true" in any case gives false rather than failing, for
				// example "yes" or "1" give false. A null value gives null, and a value that is
				// neither Boolean nor String ends in the catch and returns null.
				try {
					String strValue = (String)property.getValue();
					propertyValue =
						(null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Performs no conversion: a String value is returned as it is, and a missing property gives
	 * null. Any other value type fails the cast and, once its stack trace is printed, also gives
	 * null.
	 */
	private String getStringValue(
		CIMInstance pInstance,
		String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Follows the same shape as getUnsignedInteger16Value: a CIMDateTimeAbsolute passes through
	 * and a String is parsed by the CIMDateTimeAbsolute constructor. Text not in the CIM datetime
	 * format, a missing property or a non-String value all yield null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
		CIMInstance pInstance,
		String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue =
						new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Accepts three shapes: a ready UnsignedInteger16 array, a String array parsed element by
	 * element, or a single String wrapped into a one-element array. For example, {"2","5"} gives
	 * [2, 5] and "2" gives [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
		CIMInstance pInstance,
		String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr =
							(String[])property.getValue();
						if (null != strValueArr) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] =
									new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] =
							new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					th.printStackTrace();
					// One bad element discards the whole result: {"2","x"} fails on the second
					// parse, and resetting to null here drops the partly filled array instead of
					// returning [2, null].
					propertyValue = null;
				}
			}
		}
		
		return (propertyValue);
	}

	/**
	 * Calls RequestStateChange on the server for the object path of the current instance and
	 * returns the method's return value. No output arguments are collected, since outParams is
	 * null.
	 */
	public UnsignedInteger32 requestStateChange(
		UnsignedInteger16 pRequestedState,
		CIMObjectPath pJob,
		CIMDateTime pTimeoutPeriod)
		throws WBEMException {

		Object obj = null;
		try {
			// Only RequestedState and TimeoutPeriod are sent, and neither is checked for null
			// before the call.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;

			obj =
				mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"RequestStateChange",
					inParams,
					outParams);
			
			// The cast expects the server to return an UnsignedInteger32; any other type throws
			// ClassCastException, which the catch below turns into a WBEMException.
			return ((UnsignedInteger32)obj);
		}
		catch (Throwable t) {
			// Every failure, including a WBEMException thrown by invokeMethod itself, is replaced
			// by a new WBEMException with CIM_ERR_FAILED and no cause attached. Callers therefore
			// cannot tell a transport error from a bad return type.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
