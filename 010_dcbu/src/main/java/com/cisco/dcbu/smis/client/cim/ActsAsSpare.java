/*
 * Wraps one CIM instance that ties a spare element (Spare, of type CIM_ManagedSystemElement) to a
 * spare group (Group, of type CIM_SpareGroup), both key references, plus a HotStandby flag, with
 * typed getters and setters that reject null. For a WS-Man client the constructor runs
 * typeConversion, which turns string-valued properties into object paths and a Boolean, rebuilds
 * the object path from the converted keys and stores the result. Other clients' instances are
 * stored as given. Getters read the base class's mCimInstance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ActsAsSpare extends CIMBase implements CIM_ActsAsSpare {

	private final static String mClassVersion = "2.8.1000";
	/**
	 * Key names, in the same order as the keys typeConversion puts into the rebuilt object path.
	 */
	private final static String[] mKeys = { "Group", "Spare", };

	private final static String CPN_GROUP = "Group";
	private final static String CPN_SPARE = "Spare";
	private final static String CPN_HOTSTANDBY = "HotStandby";

	public ActsAsSpare(WBEMClient wbemClient, CIMInstance aCimInstance) {
		super(wbemClient, aCimInstance);
		// WS-Man instances may carry property values as strings; convert them to typed values
		if (wbemClient.toString().contains("WSManClient")) {
			typeConversion(aCimInstance);
		} else {
			setCIMInstance(aCimInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setGroup(CIMObjectPath val) throws IllegalArgumentException {
		// Null is rejected before setPropertyValue is called. The other two setters follow the
		// same rule.
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUP, new CIMDataType("CIM_SpareGroup"), val);
	}

	public CIMObjectPath getGroup() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUP);
	}

	public void setSpare(CIMObjectPath val) throws IllegalArgumentException {
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SPARE, new CIMDataType("CIM_ManagedSystemElement"), val);
	}

	public CIMObjectPath getSpare() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SPARE);
	}

	public void setHotStandby(Boolean val) throws IllegalArgumentException {
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HOTSTANDBY, CIMDataType.BOOLEAN_T, val);
	}

	public Boolean getHotStandby() {
		// Returns null or a Boolean. A string kept from a non-WS-Man instance would make the cast
		// throw ClassCastException.
		return (Boolean) mCimInstance.getPropertyValue(CPN_HOTSTANDBY);
	}

	public void initialize(ProviderHandle handle) throws WBEMException {

	}

	private void typeConversion(CIMInstance aCimInstance) {
		// A value that cannot be converted is written as null here, not dropped.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty("Group", new CIMDataType("CIM_SpareGroup"),
					getCIMObjectPathValue(aCimInstance, "Group")),
				  new CIMProperty("Spare", new CIMDataType("CIM_ManagedSystemElement"),
					                  getCIMObjectPathValue(aCimInstance, "Spare")),
				  new CIMProperty("HotStandby", CIMDataType.BOOLEAN_T, getBooleanValue(aCimInstance, "HotStandby"))};
		CIMInstance tempInst = aCimInstance.deriveInstance(propList);
		// The key values are converted again rather than taken from propList, so a failing key
		// prints its stack trace a second time.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty("Group", new CIMDataType("CIM_SpareGroup"),
					getCIMObjectPathValue(aCimInstance, "Group")),
				  new CIMProperty("Spare", new CIMDataType("CIM_ManagedSystemElement"),
					                  getCIMObjectPathValue(aCimInstance, "Spare")) };
		CIMObjectPath op = aCimInstance.getObjectPath();
		// Only the key properties change. Scheme, host, port, namespace, class name and schema
		// name come from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance aCimInstance, String aPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					// A non-string value throws ClassCastException here. That and any parse
					// failure are caught, printed and turned into null.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * "TRUE" gives true. Any other string gives false. A missing property, a null value or a value
	 * of another type gives null.
	 */
	private Boolean getBooleanValue(CIMInstance aCimInstance, String aPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The null check keeps a null string as null, since the Boolean constructor
					// would otherwise give false. The constructor ignores case, so "true" also
					// gives true.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

}
