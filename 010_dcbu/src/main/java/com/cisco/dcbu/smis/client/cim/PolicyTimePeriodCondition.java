package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * PolicyTimePeriodCondition represents the time periods associated with a Policy. This information is encoded in
 * opaque regular expressions. Within this context, if the TimePeriod string is not specified, then the other properties
 * of this class are to be used in the order in which they are defined here to parse and evaluate the time period of
 * this Policy.
 */
public class PolicyTimePeriodCondition extends CIMBase implements CIM_PolicyTimePeriodCondition{

	private static final String mClassVersion = "2.7.0";
	/**
	 * Names and order must match keyProps in typeConversion. All six keys are strings.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "PolicyRuleCreationClassName",
			"PolicyRuleName", "CreationClassName", "PolicyConditionName" };
	
	
	private static final String CPN_TIMEPERIOD = "TimePeriod";
	private static final String CPN_MONTHOFYEARMASK = "MonthOfYearMask";
	private static final String CPN_DAYOFMONTHMASK = "DayOfMonthMask";
	private static final String CPN_DAYOFWEEKMASK = "DayOfWeekMask";
	private static final String CPN_TIMEOFDAYMASK = "TimeOfDayMask";
	private static final String CPN_LOCALORUTCTIME = "LocalOrUtcTime";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYCONDITIONNAME = "PolicyConditionName";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	
	public PolicyTimePeriodCondition(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// Instances read through a WS-Management client arrive with string values, so the mask
		// arrays and LocalOrUtcTime are parsed first. The client kind is recognised only by
		// "WSManClient" in its toString().
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			super.setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so callers must not modify it.
		return mKeys;
	}

	//--------------------------------------------------------------------------
	// Operations on properties
	//--------------------------------------------------------------------------
	
	/**
	 * A regular expression string that encodes the times that this Policy is applicable. TimePeriod is encoded as the
	 * concatenation of a date/time pair separated by "--" or for single values, just a date/time.
	 */
	@Override
	public void setTimePeriod(String pTimePeriod) throws IllegalArgumentException {
		// Like every setter here, null is rejected, so a property can't be cleared through these
		// setters.
		if (pTimePeriod==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEPERIOD, CIMDataType.STRING_T, pTimePeriod);
	}
	
	/**
	 * Get the value for TimePeriod
	 */
	@Override
	public String getTimePeriod() {
		// Returns null when the property is absent from the instance.
		return (String) mCimInstance.getPropertyValue(CPN_TIMEPERIOD);
	}

	/**
	 * An array of integers specifying the months of the year during which this PolicyValidityPeriod is valid. Numbers
	 * 1-12 represent January throughDecember respectively.
	 */
	@Override
	public void setMonthOfYearMask(UnsignedInteger8[] pMonthOfYearMask) throws IllegalArgumentException {
		if (pMonthOfYearMask==null) {
			throw new IllegalArgumentException();
		}
		// UINT8_ARRAY_T must agree with the UnsignedInteger8[] cast in the getter and with the
		// type typeConversion produces. Otherwise the getter fails with a ClassCastException.
		setPropertyValue(CPN_MONTHOFYEARMASK, CIMDataType.UINT8_ARRAY_T, pMonthOfYearMask);
	}
	
	/**
	 * Get the value for MonthOfYearMask
	 */
	@Override
	public UnsignedInteger8[] getMonthOfYearMask() {
		// Returns null when the property is absent or its WinRM string could not be converted.
		return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_MONTHOFYEARMASK);
	}

	/**
	 * An array of integers specifying the days of the month during which this PolicyValidityPeriod is valid. Numbers 1
	 * to N represent the first day of the month through the last day of the month.
	 */
	@Override
	public void setDayOfMonthMask(UnsignedInteger8[] pDayOfMonthMask) throws IllegalArgumentException {
		if (pDayOfMonthMask==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DAYOFMONTHMASK, CIMDataType.UINT8_ARRAY_T, pDayOfMonthMask);
	}
	
	/**
	 * Get the value for DayOfMonthMask
	 */
	@Override
	public UnsignedInteger8[] getDayOfMonthMask() {
		return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_DAYOFMONTHMASK);
	}

	/**
	 * An array of integers specifying the days of the week during which this PolicyValidityPeriod is valid. Numbers 1-7
	 * represent Sunday through Saturday respectively.
	 */
	@Override
	public void setDayOfWeekMask(UnsignedInteger8[] pDayOfWeekMask) throws IllegalArgumentException {
		if (pDayOfWeekMask==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DAYOFWEEKMASK, CIMDataType.UINT8_ARRAY_T, pDayOfWeekMask);
	}
	
	/**
	 * Get the value for DayOfWeekMask
	 */
	@Override
	public UnsignedInteger8[] getDayOfWeekMask() {
		return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_DAYOFWEEKMASK);
	}

	/**
	 * An opaque string representing the time of day during which this PolicyValidityPeriod is valid. This string is
	 * encoded as the concatenation of two time values separated by "--" or for single values, just a time.
	 */
	@Override
	public void setTimeOfDayMask(String pTimeOfDayMask) throws IllegalArgumentException {
		if (pTimeOfDayMask==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFDAYMASK, CIMDataType.STRING_T, pTimeOfDayMask);
	}
	
	/**
	 * Get the value for TimeOfDayMask
	 */
	@Override
	public String getTimeOfDayMask() {
		return (String) mCimInstance.getPropertyValue(CPN_TIMEOFDAYMASK);
	}

	/**
	 * An enumerated integer specifying whether the times specified in this policy are encoded using local time or
	 * Coordinated Universal Time (UTC).
	 */
	@Override
	public void setLocalOrUtcTime(UnsignedInteger16 pLocalOrUtcTime) throws IllegalArgumentException {
		if (pLocalOrUtcTime==null) {
			throw new IllegalArgumentException();
		}
		// UINT16_T matches what typeConversion produces from WinRM strings, so the getter's cast
		// holds for both client kinds.
		setPropertyValue(CPN_LOCALORUTCTIME, CIMDataType.UINT16_T, pLocalOrUtcTime);
	}
	
	/**
	 * Get the value for LocalOrUtcTime
	 */
	@Override
	public UnsignedInteger16 getLocalOrUtcTime() {
		// Returns null when the property is absent or could not be parsed from a WinRM string.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOCALORUTCTIME);
	}

	/**
	 * The scoping System's CreationClassName.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	/**
	 * Get the value for SystemCreationClassName
	 */
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * The scoping System's Name.
	 */
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	/**
	 * Get the value for SystemName
	 */
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * The CreationClassName of the scoping PolicyRule.
	 */
	@Override
	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException {
		if (pPolicyRuleCreationClassName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}
	
	/**
	 * Get the value for PolicyRuleCreationClassName
	 */
	@Override
	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	/**
	 * The scoping PolicyRule's Name.
	 */
	@Override
	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
		if (pPolicyRuleName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}
	
	/**
	 * Get the value for PolicyRuleName
	 */
	@Override
	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	/**
	 * CreationClassName indicates the name of the Class or the subclass used in the creation of an instance. When used
	 * with the other key properties of this class, this property allows all instances of this class and its subclasses
	 * to be uniquely identified.
	 */
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	/**
	 * Get the value for CreationClassName
	 */
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * See the description of CreationClassName.
	 */
	@Override
	public void setPolicyConditionName(String pPolicyConditionName) throws IllegalArgumentException {
		if (pPolicyConditionName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
	}
	
	/**
	 * Get the value for PolicyConditionName
	 */
	@Override
	public String getPolicyConditionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
	}

	/**
	 * The CommonName property is designed to be a short, user-friendly name of this Policy specified in a vendor text
	 * format.
	 */
	@Override
	public void setCommonName(String pCommonName) throws IllegalArgumentException {
		if (pCommonName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}
	
	/**
	 * Get the value for CommonName
	 */
	@Override
	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	/**
	 * An array of strings containing keywords or phrases which may be used to classify or categorize this Policy.
	 */
	@Override
	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
		if (pPolicyKeywords==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}
	
	/**
	 * Get the value for PolicyKeywords
	 */
	@Override
	public String[] getPolicyKeywords() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	/**
	 * An opaque, unique id for a Policy condition. Within the scope of the scoping System, this property is unique and
	 * is the key for this Policy condition. In order to ensure uniqueness within the NameSpace, the value of InstanceID
	 * SHOULD be constructed using the following "preferred" algorithm: <OrgID>:<LocalID> Where <OrgID> and <LocalID> are
	 * separated by a colon (:), and where <OrgID> MUST include a copyrighted, trademarked or otherwise unique name that
	 * is owned by the business entity that is creating or defining the InstanceID or that is a registered ID that is
	 * assigned to the business entity by a recognized global authority (This is similar to the <Schema>:<Name> structure
	 * of Schema URL properties inside CIM.) In addition, to ensure uniqueness <OrgID> MUST NOT contain a colon (:). When
	 * using this algorithm, the first colon to appear in InstanceID MUST appear between <OrgID> and <LocalID>. <LocalID>
	 * is chosen by the business entity and SHOULD not be re-used to identify different underlying real-world elements. If
	 * the above "preferred" algorithm is not used, the defining entity MUST assure that the uniqueness of InstanceIDs is
	 * maintained within the NameSpace in which the instance is being managed. In addition, implementations SHOULD NOT
	 * re-use InstanceIDs to identify different underlying (real-world) elements. If the scoping System object is not part
	 * of a NameSpace that guarantees uniqueness of InstanceIDs, the defining entity MUST use the preferred algorithm
	 * above.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	/**
	 * Get the value for InstanceID
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * The Caption property is a short textual description (one- line string) of the ManagedElement.
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	/**
	 * Get the value for Caption
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * The Description property provides a textual description of the object.
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/**
	 * Get the value for Description
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * The user-friendly name for this instance of PolicyTimePeriodCondition. In addition, the user-friendly name can be
	 * used as an index property for a search or query. (Note: Name does not have to be unique within a namespace.)
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	/**
	 * Get the value for ElementName
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Provider initialization hook; does nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * WinRM stores values as strings. Need to convert them to proper type values.
	 */
	private void typeConversion(CIMInstance pInstance) {
    	//change the instance containing string properties to have the correct property value types
		CIMProperty<?>[] propList = new CIMProperty<?>[5];
		// Only the three mask arrays, LocalOrUtcTime and PolicyKeywords change type here.
		// TimePeriod, TimeOfDayMask and the other scalar string properties are left as they arrive.
		propList[0] = new CIMProperty<Object>(CPN_MONTHOFYEARMASK, CIMDataType.UINT8_ARRAY_T, 
				getUnsignedInteger8ArrValue(pInstance, CPN_MONTHOFYEARMASK));
		propList[1] = new CIMProperty<Object>(CPN_DAYOFMONTHMASK, CIMDataType.UINT8_ARRAY_T, 
				getUnsignedInteger8ArrValue(pInstance, CPN_DAYOFMONTHMASK));
		propList[2] = new CIMProperty<Object>(CPN_DAYOFWEEKMASK, CIMDataType.UINT8_ARRAY_T, 
				getUnsignedInteger8ArrValue(pInstance, CPN_DAYOFWEEKMASK));
		propList[3] = new CIMProperty<Object>(CPN_LOCALORUTCTIME, CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_LOCALORUTCTIME));
		propList[4] = new CIMProperty<Object>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T,
				getStringArrValue(pInstance, CPN_POLICYKEYWORDS));
		// deriveInstance replaces just these five properties and keeps the rest of the instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
    	//rebuild the object path with the converted key properties
		CIMProperty<?>[] keyProps = new CIMProperty<?>[6];
		// All six keys are strings, so nothing is parsed. The path is still rebuilt so its keys
		// come from the instance properties rather than from the path as received.
		keyProps[0] = new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		keyProps[1] = new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_SYSTEMNAME));
		keyProps[2] = new CIMProperty<Object>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME));
		keyProps[3] = new CIMProperty<Object>(CPN_POLICYRULENAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_POLICYRULENAME));
		keyProps[4] = new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_CREATIONCLASSNAME));
		keyProps[5] = new CIMProperty<Object>(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_POLICYCONDITIONNAME));
		
    	CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied unchanged. Only the
		// key properties are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), 
				keyProps,
				op.getXmlSchemaName());

		super.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Get the UnsignedInteger8 array property from the provided instance given the provided property name.
	 */
	private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null!=property) {
			// A value already typed as UnsignedInteger8[] is used as is, without parsing.
			if (property.getValue() instanceof UnsignedInteger8[]) {
				// uint8 array property type so just get out the UnsignedInteger8[]
				propertyValue = (UnsignedInteger8[]) property.getValue();
			}
			else {
				// probably a string or string array prop type so parse it into an UnsignedInteger8[]
				try {
					// A String[] is parsed element by element, for example {"1","7"} becomes [1,
					// 7]. An empty array gives an empty result.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr!=null) {
							propertyValue = new UnsignedInteger8[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
							}
						}
					}
					else {
						// A single String becomes a one-element array, for example "3" becomes
						// [3]. Text outside 0..255, such as "256", throws.
						String strValue = (String) property.getValue();
						
						propertyValue = new UnsignedInteger8[1];
						propertyValue[0] = new UnsignedInteger8(strValue);
					}
				}
				catch (Throwable th) {
					// Anything thrown, including a ClassCastException for a value of another type,
					// is printed and not rethrown.
					th.printStackTrace();
					propertyValue = null;
					// can't do much else here
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Get the UnsignedInteger16 property from the provided instance given the provided property name.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		
		// An absent property yields null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null!=property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				// uint16 property type so just get out the UnsignedInteger16
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				// probably a string prop type so parse it into an UnsignedInteger16
				try {
					String strValue = (String) property.getValue();
					// Accepts decimal text in 0..65535. A failure leaves LocalOrUtcTime null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
					// can't do much else here
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Get the String property value from the provided instance and property name.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null!=property) {
			try {
				// A non-String value makes this cast throw. It is caught and null is returned, so
				// the matching key in the rebuilt path is null.
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
				// can't do much else here
			}
		}
		
		return propertyValue;
	}

}
