/*
 * Wraps one CIM instance that relates two slots, SlotA and SlotB (both key references of type
 * CIM_Slot), with a REAL32 DistanceBetweenSlots and a SharedSlots flag, through typed getters and
 * setters that reject null. When the client is a WS-Man client, typeConversion uses the private
 * helpers to turn string-valued properties into object paths, a Float and a Boolean, rebuilds the
 * object path from the converted keys and stores that derived instance. For other clients the
 * incoming instance is stored unchanged.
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

public class AdjacentSlots extends CIMBase implements CIM_AdjacentSlots {

	private final static String mClassVersion = "2.6.0";
	/**
	 * Key names, in the order typeConversion uses for the rebuilt path's keys. Callers get this
	 * array itself, not a copy.
	 */
	private final static String[] mKeys = { "SlotA", "SlotB", };

	private final static String CPN_SLOTA = "SlotA";
	private final static String CPN_SLOTB = "SlotB";
	private final static String CPN_DISTANCEBETWEENSLOTS = "DistanceBetweenSlots";
	private final static String CPN_SHAREDSLOTS = "SharedSlots";

	public AdjacentSlots(WBEMClient wbemClient, CIMInstance aCimInstance) {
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

	public void setSlotA(CIMObjectPath val) throws IllegalArgumentException {
		// Null is rejected before setPropertyValue runs. All four setters share this check.
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SLOTA, new CIMDataType("CIM_Slot"), val);
	}

	public CIMObjectPath getSlotA() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SLOTA);
	}

	public void setSlotB(CIMObjectPath val) throws IllegalArgumentException {
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SLOTB, new CIMDataType("CIM_Slot"), val);
	}

	public CIMObjectPath getSlotB() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SLOTB);
	}

	public void setDistanceBetweenSlots(Float val) throws IllegalArgumentException {
		if (val == null)
			throw new IllegalArgumentException();
		// REAL32 matches the Float type that getFloatValue produces and the getter casts to.
		setPropertyValue(CPN_DISTANCEBETWEENSLOTS, CIMDataType.REAL32_T, val);
	}

	public Float getDistanceBetweenSlots() {
		// Throws ClassCastException if the stored value is not a Float, such as a string kept from
		// a non-WS-Man instance.
		return (Float) mCimInstance.getPropertyValue(CPN_DISTANCEBETWEENSLOTS);
	}

	public void setSharedSlots(Boolean val) throws IllegalArgumentException {
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SHAREDSLOTS, CIMDataType.BOOLEAN_T, val);
	}

	public Boolean getSharedSlots() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SHAREDSLOTS);
	}

	public void initialize(ProviderHandle handle) throws WBEMException {

	}

	private void typeConversion(CIMInstance aCimInstance) {
		// Four properties are converted. A value that fails conversion is written as null.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty("SlotA", new CIMDataType("CIM_Slot"),
					getCIMObjectPathValue(aCimInstance, "SlotA")),
				  new CIMProperty("SlotB", new CIMDataType("CIM_Slot"),
					                  getCIMObjectPathValue(aCimInstance, "SlotB")),
				  new CIMProperty("DistanceBetweenSlots", CIMDataType.REAL32_T, getFloatValue(aCimInstance, "DistanceBetweenSlots")),
				  new CIMProperty("SharedSlots", CIMDataType.BOOLEAN_T, getBooleanValue(aCimInstance, "SharedSlots"))};
		CIMInstance tempInst = aCimInstance.deriveInstance(propList);
		// SlotA and SlotB are converted a second time for the keys, so a bad key prints two stack
		// traces.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty("SlotA", new CIMDataType("CIM_Slot"),
					getCIMObjectPathValue(aCimInstance, "SlotA")),
				  new CIMProperty("SlotB", new CIMDataType("CIM_Slot"),
					                  getCIMObjectPathValue(aCimInstance, "SlotB")) };
		CIMObjectPath op = aCimInstance.getObjectPath();
		// Only the keys change. The rest of the path comes from the incoming one.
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
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	private Float getFloatValue(CIMInstance aCimInstance, String aPropName) {
		Float propertyValue = null;
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if (null != property) {
			if (property.getValue() instanceof Float) {
				propertyValue = (Float) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// There is no null check here, unlike in getBooleanValue. A null value throws
					// inside the Float constructor and, like "abc", is caught and gives null.
					// "2.5" gives 2.5f.
					propertyValue = new Float(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Any string other than "true" (in any case) gives false. A missing property, a null value or
	 * a value of another type gives null.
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
					// The null check stops the Boolean constructor from turning a null value into
					// false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

}
