/*
 * Wraps one storage-library CIM instance and its WBEM client, giving typed getters and setters for
 * the instance's properties and two calls that run server-side methods on it. The constructor
 * chooses the path the data takes: for a client whose toString text contains "WSManClient",
 * typeConversion turns each listed property into its CIM type and rebuilds the object path from
 * the two key properties; for any other client the instance is stored as received. Each getter
 * reads the stored instance and casts the value, so it depends on that conversion having produced
 * the type it expects. The private value helpers are used only by typeConversion.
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
 * The state lives in the fields mCimInstance and mWBEMClient, both read here but inherited from
 * CIMBase; each setter and both method calls act on whatever instance setCIMInstance last stored.
 */
public class StorageLibrary extends CIMBase implements CIM_StorageLibrary
{
	/**
	 * getClassVersion returns this fixed text; it is not read from the wrapped instance.
	 */
	private static final String	mClassVersion		= "2.9.0";
	/**
	 * These two names are also the only keys that typeConversion puts into the rebuilt object
	 * path, in the same order, so a change here should be matched there.
	 */
	private static final String mKeys[] 	= {
						"CreationClassName",
						"Name"
		  					  };
	public StorageLibrary(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class first receives the raw instance; both branches below then end in
		// setCIMInstance, with typeConversion making that call as its last step.
		super(pWBEMClient, pCIMInstance);
		// Convert to proper types
		if (pWBEMClient.toString().contains("WSManClient"))
		typeConversion(pCIMInstance);
		else{
		// Values are kept exactly as delivered, so each getter's cast requires the server to have
		// sent the matching CIM type already.
		setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * The static array itself is returned, so every StorageLibrary and every caller shares the
	 * same two-element array.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	private static final String CPN_CAPABILITIES = "Capabilities";
	/**
	 * Every setter in this class follows this pattern: null is rejected with an unchecked
	 * IllegalArgumentException that has no message, so no property can be cleared through a
	 * setter, and the CIMDataType passed along tells setPropertyValue which CIM type to record.
	 */
	public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException
	{
		if (pCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}
	/**
	 * Every getter in this class casts the stored value, so a value held in another Java type, for
	 * example a String left by the non-converting constructor branch, throws ClassCastException
	 * here.
	 */
	public UnsignedInteger16[] getCapabilities()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

	private static final String CPN_OVERFILLED = "Overfilled";
	public void setOverfilled(Boolean pOverfilled) throws IllegalArgumentException
	{
		if (pOverfilled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OVERFILLED, CIMDataType.BOOLEAN_T, pOverfilled);
	}
	public Boolean getOverfilled()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_OVERFILLED);
	}

	private static final String CPN_AUDITNEEDED = "AuditNeeded";
	public void setAuditNeeded(Boolean pAuditNeeded) throws IllegalArgumentException
	{
		if (pAuditNeeded == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUDITNEEDED, CIMDataType.BOOLEAN_T, pAuditNeeded);
	}
	public Boolean getAuditNeeded()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_AUDITNEEDED);
	}

	private static final String CPN_AUDITINPROGRESS = "AuditInProgress";
	public void setAuditInProgress(Boolean pAuditInProgress) throws IllegalArgumentException
	{
		if (pAuditInProgress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUDITINPROGRESS, CIMDataType.BOOLEAN_T, pAuditInProgress);
	}
	public Boolean getAuditInProgress()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_AUDITINPROGRESS);
	}

	private static final String CPN_MAXAUDITTIME = "MaxAuditTime";
	/**
	 * UnsignedInteger64 holds 0 to 2^64-1, which no Java long covers, so the unsigned wrapper type
	 * is needed rather than a primitive.
	 */
	public void setMaxAuditTime(UnsignedInteger64 pMaxAuditTime) throws IllegalArgumentException
	{
		if (pMaxAuditTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXAUDITTIME, CIMDataType.UINT64_T, pMaxAuditTime);
	}
	public UnsignedInteger64 getMaxAuditTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXAUDITTIME);
	}

	private static final String CPN_AUTOMATED = "Automated";
	public void setAutomated(Boolean pAutomated) throws IllegalArgumentException
	{
		if (pAutomated == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUTOMATED, CIMDataType.BOOLEAN_T, pAutomated);
	}
	public Boolean getAutomated()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_AUTOMATED);
	}

	private static final String CPN_ROBOTICSENABLED = "RoboticsEnabled";
	public void setRoboticsEnabled(Boolean pRoboticsEnabled) throws IllegalArgumentException
	{
		if (pRoboticsEnabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ROBOTICSENABLED, CIMDataType.BOOLEAN_T, pRoboticsEnabled);
	}
	public Boolean getRoboticsEnabled()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_ROBOTICSENABLED);
	}

	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	/**
	 * CreationClassName is one of the two keys in mKeys; this setter only passes the value to
	 * setPropertyValue.
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	private static final String CPN_NAME = "Name";
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	private static final String CPN_NAMEFORMAT = "NameFormat";
	public void setNameFormat(String pNameFormat) throws IllegalArgumentException
	{
		if (pNameFormat == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	}
	public String getNameFormat()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	private static final String CPN_ROLES = "Roles";
	public void setRoles(String[] pRoles) throws IllegalArgumentException
	{
		if (pRoles == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
	}
	public String[] getRoles()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_ROLES);
	}

	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}
	public String[] getOtherIdentifyingInfo()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}
	public String[] getIdentifyingDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	private static final String CPN_ENABLEDSTATE = "EnabledState";
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	/**
	 * typeConversion stores a CIMDateTimeAbsolute here, which is a subclass of CIMDateTime, so
	 * this cast succeeds on converted instances.
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	private static final String CPN_INSTALLDATE = "InstallDate";
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	private static final String CPN_STATUS = "Status";
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	private static final String CPN_HEALTHSTATE = "HealthState";
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	private static final String CPN_INSTANCEID = "InstanceID";
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	private static final String CPN_CAPTION = "Caption";
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	private static final String CPN_DESCRIPTION = "Description";
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	private static final String CPN_ELEMENTNAME = "ElementName";
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 * Replaces the stored instance with one whose listed properties carry CIM types, parsing
	 * string values where needed. It needs pInstance to have an object path, because op's parts
	 * are copied into the new path. A helper that cannot convert a value returns null, so that
	 * property ends up present but null rather than making construction fail.
	 */
	private void typeConversion( CIMInstance pInstance ) {
		// String properties such as Caption are not listed, so they keep whatever value
		// pInstance holds.
		CIMProperty<?> propList[] = new CIMProperty<?>[] {

				new CIMProperty<UnsignedInteger16[]>("Capabilities", CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, "Capabilities")),
						new CIMProperty<Boolean>("Overfilled", CIMDataType.BOOLEAN_T, 
								getBooleanValue(pInstance, "Overfilled")),
								new CIMProperty<Boolean>("AuditNeeded", CIMDataType.BOOLEAN_T, 
										getBooleanValue(pInstance, "AuditNeeded")),
										new CIMProperty<Boolean>("AuditInProgress", CIMDataType.BOOLEAN_T, 
												getBooleanValue(pInstance, "AuditInProgress")),
												new CIMProperty<UnsignedInteger64>("MaxAuditTime", CIMDataType.UINT64_T, 
														getUnsignedInteger64Value(pInstance, "MaxAuditTime")),
														new CIMProperty<Boolean>("Automated", CIMDataType.BOOLEAN_T, 
																getBooleanValue(pInstance, "Automated")),
																new CIMProperty<Boolean>("RoboticsEnabled", CIMDataType.BOOLEAN_T, 
																		getBooleanValue(pInstance, "RoboticsEnabled")),

																		new CIMProperty<UnsignedInteger16>("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledState")),
																		new CIMProperty<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RequestedState")),
																		new CIMProperty<UnsignedInteger16>("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledDefault")),

																		new CIMProperty<CIMDateTimeAbsolute>("TimeOfLastStateChange", CIMDataType.DATETIME_T, 
																				getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")), 
																				new CIMProperty<CIMDateTimeAbsolute>("InstallDate", CIMDataType.DATETIME_T, 
																						getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")), 
																						new CIMProperty<UnsignedInteger16[]>("OperationalStatus", CIMDataType.UINT16_ARRAY_T, 
																								getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")), 
																								new CIMProperty<UnsignedInteger16>("HealthState", CIMDataType.UINT16_T, 
																										getUnsignedInteger16Value(pInstance, "HealthState")),
																								new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
																								new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
																								new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
																								new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// The typed properties are applied first, and the path is derived from tempInst
		// afterwards; deriving from pInstance at that point would drop the converted values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key values are read from pInstance as strings; an absent or non-string key gives a
		// null value in the new path.
		CIMProperty<?> keyProps[] = {
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue ( pInstance , CPN_CREATIONCLASSNAME ) ),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue ( pInstance , CPN_NAME ) )
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the old path is copied except its keys, which are replaced by keyProps, so
		// the path identifies the instance by CreationClassName and Name only.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme() , 
				op.getHost() , 
				op.getPort() , 
				op.getNamespace() , 
				op.getObjectName() ,
				keyProps ,
				op.getXmlSchemaName() );

		setCIMInstance( tempInst.deriveInstance ( derivedOP ) );
	}

	/**
	 * Gives an UnsignedInteger16 array from an already-typed array, a String array parsed element
	 * by element, or a single string that becomes a one-element array; an absent property gives
	 * null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[])property.getValue();
			else {
				// A bad element makes the result null. For example, ["2","x","5"] gives null. Each
				// element must be a decimal from 0 to 65535.
				try {
					// Each string is parsed as a decimal number, so ["1","65535"] gives [1,
					// 65535], while "65536" is out of range and throws inside the loop.
					if (property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
					else {
						// A value that is neither array type is treated as one string, so "7"
						// gives [7]; a value of any other type fails this cast and is caught
						// below.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					// Catching Throwable keeps construction going; the stack trace is printed and
					// the property is set to null.
					th.printStackTrace();
					propertyValue = null;
				}
			}

		return propertyValue;
	}

	/**
	 * An absent property gives null. Any non-Boolean value is cast to String. new Boolean(String)
	 * is true only for "true" in any letter case, so "TRUE" gives true while "yes" or "1" give
	 * false. A null value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){

		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else {
				// A value that is neither Boolean nor String, such as an integer, fails the cast;
				// the catch prints the trace and propertyValue stays null.
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}

		return propertyValue;
	}

	/**
	 * An absent property gives null; an UnsignedInteger64 is returned unchanged; any other value
	 * is cast to String and parsed as a decimal.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
			if (property.getValue() instanceof UnsignedInteger64)
				propertyValue = (UnsignedInteger64)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					// "42" gives 42; a negative number, a number above 2^64-1 or text that is not
					// a number throws, and the catch leaves null.
					propertyValue = new UnsignedInteger64(strValue); 
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}	

		return propertyValue;
	}

	/**
	 * An absent property gives null, and a value that is not a String fails the cast, prints its
	 * trace and also gives null; no parsing is done.
	 */
	private String getStringValue ( CIMInstance pInstance, String pPropName ) {

		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Like the 64-bit helper, but the parsed decimal must lie between 0 and 65535, so "3" gives 3
	 * while "70000" or "-1" throws and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue=  new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A value that is already a CIMDateTimeAbsolute is used as it is; any other value is cast to
	 * String and parsed by the CIMDateTimeAbsolute constructor.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue(); 
			else {
				try {
					// Text that the constructor does not accept as an absolute CIM datetime, for
					// example an interval or malformed text, throws; the catch leaves null.
					String strValue=  (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Runs the server's EnableRobotics method on this instance's object path and returns its
	 * return value; the properties held locally are not refreshed afterwards.
	 */
	public UnsignedInteger32 enableRobotics(Boolean pEnable)
			throws WBEMException {
		try
		{
			// The single input argument is named Enable and typed BOOLEAN_T; pEnable goes to the
			// client as passed.
			CIMArgument<?> inParams[] = new CIMArgument<?>[] {
					new CIMArgument<Boolean>("Enable", CIMDataType.BOOLEAN_T, pEnable)
			};
			CIMArgument<?> outParams[] = null;
			Object obj = null;

			// The call is addressed by mCimInstance's object path, which after typeConversion
			// carries only the two key properties.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableRobotics", inParams, outParams);

			// A return value that is not an UnsignedInteger32 throws ClassCastException here,
			// which the catch below also turns into CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure, whether a WBEMException from the client or any other Throwable,
			// reaches the caller only as CIM_ERR_FAILED, without the original code or cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Runs the server's RequestStateChange method on this instance's object path and returns its
	 * return value cast to UnsignedInteger32, with the same catch-all as enableRobotics.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
																							throws WBEMException {
		try
		{
			// Exactly two input arguments are sent, RequestedState as UINT16_T and TimeoutPeriod
			// as DATETIME_T, each built from the matching parameter as passed.
			CIMArgument<?> inParams[] = new CIMArgument<?>[] {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?> outParams[] = null;
			Object obj = null;

			// No output array is supplied, so only the method's return value reaches the caller.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
