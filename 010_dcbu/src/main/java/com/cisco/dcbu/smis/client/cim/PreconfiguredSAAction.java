/*
 * Wraps one CIM instance of a preconfigured SA action and exposes its properties through typed
 * getters and setters. The constructor stores the instance as given unless the client's string
 * form contains "WSManClient". In that case typeConversion first rebuilds the instance so that
 * numeric, boolean and array values held as strings become typed values, and key values go into a
 * new object path. Every setter rejects null and writes through the inherited setPropertyValue
 * with a fixed CIM data type. Every getter casts the value read from the inherited mCimInstance,
 * so a value of another Java type throws ClassCastException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PreconfiguredSAAction extends CIMBase implements CIM_PreconfiguredSAAction {

	private static final String mClassVersion = "2.8.0";

	/**
	 * The six key properties of the class, in this order; typeConversion builds exactly these six
	 * into the object path's keys.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "PolicyRuleCreationClassName", "PolicyRuleName", "CreationClassName", "PolicyActionName" };

	/**
	 * Property names used by every getter, setter and conversion helper; typeConversion repeats
	 * the same names as literals when it builds its properties, so a renamed constant must be
	 * changed there too.
	 */
	private static final String CPN_LIFETIMEKILOBYTES          = "LifetimeKilobytes";
	private static final String CPN_LIFETIMESECONDS            = "LifetimeSeconds";
	private static final String CPN_DOPACKETLOGGING            = "DoPacketLogging";
    private static final String CPN_SYSTEMCREATIONCLASSNAME    = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME                 = "SystemName";
    private static final String CPN_POLICYRULECREATIONCLASSNAME= "PolicyRuleCreationClassName";
    private static final String CPN_POLICYRULENAME             = "PolicyRuleName";
    private static final String CPN_CREATIONCLASSNAME          = "CreationClassName";
    private static final String CPN_POLICYACTIONNAME           = "PolicyActionName";
    private static final String CPN_DOACTIONLOGGING            = "DoActionLogging";
    private static final String CPN_COMMONNAME                 = "CommonName";
    private static final String CPN_POLICYKEYWORDS             = "PolicyKeywords";
    private static final String CPN_INSTANCEID                 = "InstanceID";
    private static final String CPN_CAPTION                    = "Caption";
    private static final String CPN_DESCRIPTION                = "Description";
    private static final String CPN_ELEMENTNAME                = "ElementName";

	/**
	 * super receives the raw instance, then exactly one branch installs the instance this object
	 * uses. A null client throws NullPointerException at toString, after super has run.
	 */
	public PreconfiguredSAAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// The client type is detected by substring match on toString, not by class, so any client
		// whose string form contains this text takes the conversion path.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the static array itself, not a copy.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Each setter follows this pattern: null throws IllegalArgumentException with no message, and
	 * any other value is passed to setPropertyValue tagged with the CIM type of that property,
	 * here UINT64_T.
	 */
	public void setLifetimeKilobytes(UnsignedInteger64 pLifetimeKilobytes) throws IllegalArgumentException {
		if (pLifetimeKilobytes == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, pLifetimeKilobytes);
	}

	/**
	 * Each getter casts whatever mCimInstance holds under the name; a null value casts to null.
	 */
	public UnsignedInteger64 getLifetimeKilobytes() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LIFETIMEKILOBYTES);
	}

	public void setLifetimeSeconds(UnsignedInteger64 pLifetimeSeconds) throws IllegalArgumentException {
		if (pLifetimeSeconds == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, pLifetimeSeconds);
	}

	public UnsignedInteger64 getLifetimeSeconds() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LIFETIMESECONDS);
	}

	public void setDoPacketLogging(Boolean pDoPacketLogging) throws IllegalArgumentException {
		if (pDoPacketLogging == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, pDoPacketLogging);
	}

	public Boolean getDoPacketLogging() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_DOPACKETLOGGING);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException {
		if (pPolicyRuleCreationClassName == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
		if (pPolicyRuleName == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setPolicyActionName(String pPolicyActionName) throws IllegalArgumentException {
		if (pPolicyActionName == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
	}

	public String getPolicyActionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
	}

	public void setDoActionLogging(Boolean pDoActionLogging) throws IllegalArgumentException {
		if (pDoActionLogging == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
	}

	public Boolean getDoActionLogging() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
	}

	public void setCommonName(String pCommonName) throws IllegalArgumentException {
		if (pCommonName == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	/**
	 * Only the array reference is checked; null elements inside it are passed on.
	 */
	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
		if (pPolicyKeywords == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	public String[] getPolicyKeywords() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw	new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * A no-op; the handle is ignored and no exception is thrown.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		return;
	}

	/**
	 * Non-key values are converted into the instance's properties, and key values into its object
	 * path; the two derivations must be chained in this order.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each helper returns null when the property is absent or its value cannot be converted,
		// so a null-valued property is still included in the list.
		CIMProperty<?>[] propList = new CIMProperty<?>[]{
			new CIMProperty<UnsignedInteger64>("LifetimeKilobytes", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LIFETIMEKILOBYTES)),
			new CIMProperty<UnsignedInteger64>("LifetimeSeconds", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LIFETIMESECONDS)),
			new CIMProperty<Boolean>("DoPacketLogging", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOPACKETLOGGING)),
			new CIMProperty<Boolean>("DoActionLogging", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOACTIONLOGGING)),
			new CIMProperty<String[]>("PolicyKeywords", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
		};

		// The copy carries the five converted non-key values; pInstance itself is not changed.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read as plain strings with no parsing, and propList is reused to hold
		// them.
		propList = new CIMProperty<?>[]{
			new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T,	getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>("PolicyRuleCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
			new CIMProperty<String>("PolicyRuleName", CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
			new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>("PolicyActionName", CIMDataType.STRING_T, getStringValue(pInstance,	CPN_POLICYACTIONNAME)),
		};

		CIMObjectPath op = pInstance.getObjectPath();

		// Every part of the original path is copied except its keys, which are replaced by the six
		// properties just built.
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(),
			op.getHost(),
			op.getPort(),
			op.getNamespace(),
			op.getObjectName(),
			propList,
			op.getXmlSchemaName()
		);

		// Deriving from tempInst rather than pInstance keeps the non-key conversions; deriving
		// from pInstance would install the new path but drop them.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


	/**
	 * An absent property gives null and a typed value is returned unchanged. Any other value is
	 * cast to String and parsed, so "4096" gives 4096. A non-string value fails the cast, and a
	 * string such as "abc" fails the parse. Both reach the catch, which prints the stack trace and
	 * leaves null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				// Catching Throwable means any failure here is logged and turned into null instead
				// of stopping the constructor.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * A string value never throws here. new Boolean is true only for "true" in any letter case, so
	 * "TRUE" gives true, and "yes" or "1" give false, not null. A null value gives null, and a
	 * value that is neither Boolean nor String reaches the catch and yields null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The explicit null check keeps a missing string value as null; new
					// Boolean(null) would give false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * There is no conversion: a value that is not a String, such as an UnsignedInteger64, fails
	 * the cast and yields null after the stack trace is printed. For key properties that null
	 * becomes the key's value in the derived path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
}
