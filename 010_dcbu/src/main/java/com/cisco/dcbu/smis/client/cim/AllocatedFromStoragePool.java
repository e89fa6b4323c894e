/*
 * Wraps one association instance that links a CIM_StoragePool reference (Antecedent) to a
 * CIM_LogicalElement reference (Dependent) and records SpaceConsumed, with typed getters and
 * setters over the inherited mCimInstance. The constructor chooses how that instance is set. For a
 * client whose string form contains WSManClient, it runs typeConversion, which uses the two value
 * helpers to rebuild the three properties and the object path keys with typed values. Otherwise it
 * stores the instance unchanged. Setters reject null and write through setPropertyValue with the
 * declared CIM type, while getters cast whatever value is stored.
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

public class AllocatedFromStoragePool extends CIMBase implements CIM_AllocatedFromStoragePool {

	private static final String mClassVersion = "2.8.0";

	/**
	 * Key names in path order, matching the keys typeConversion puts into the object path;
	 * getKeyPropertyNames returns this same array, so callers share it and must not modify it.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";

	private static final String CPN_DEPENDENT = "Dependent";

	private static final String CPN_SPACECONSUMED = "SpaceConsumed";

	public AllocatedFromStoragePool(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only the client's toString text decides the branch; on a match a typed copy built by
		// typeConversion is set, otherwise the given instance is set as is.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/** {@inheritDoc} */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/** {@inheritDoc} */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/** {@inheritDoc} */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The data type built from the class name marks Antecedent as a reference to
		// CIM_StoragePool; because null is rejected first, this setter cannot clear the property.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StoragePool"), pAntecedent);
	}

	/** {@inheritDoc} */
	@Override
	public CIMObjectPath getAntecedent() {
		// Casts the stored value directly, so a property that still holds a String would throw
		// ClassCastException here.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/** {@inheritDoc} */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"), pDependent);
	}

	/** {@inheritDoc} */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/** {@inheritDoc} */
	@Override
	public void setSpaceConsumed(UnsignedInteger64 pSpaceConsumed) throws IllegalArgumentException {
		if (pSpaceConsumed == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPACECONSUMED, CIMDataType.UINT64_T, pSpaceConsumed);
	}

	/** {@inheritDoc} */
	@Override
	public UnsignedInteger64 getSpaceConsumed() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_SPACECONSUMED);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	private void typeConversion(CIMInstance pInstance) {
		// Builds typed copies of all three properties from the source instance; a helper that
		// cannot read or parse a value yields null, so the property is kept with a null value
		// instead of the conversion failing.
		CIMProperty<?>[] propList = { new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StoragePool"),
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),

				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

				new CIMProperty<Object>(CPN_SPACECONSUMED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SPACECONSUMED)) };

		// This first derivation carries the typed values, but its object path is still the source
		// path with the source keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Keys are read again from pInstance so the path holds typed references for exactly the
		// names in mKeys; SpaceConsumed is left out because it is not a key.
		CIMProperty<?>[] keyProps = {

				(new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StoragePool"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))),

				(new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"), getCIMObjectPathValue(
						pInstance, CPN_DEPENDENT))) };

		CIMObjectPath op = pInstance.getObjectPath();

		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is attached to tempInst rather than pInstance so the typed property values from
		// the first derivation are kept.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value as is when it is already a path, otherwise treats it as the string form of
	 * a path and parses it; a missing property gives null, and a non-String value or an unparsable
	 * string throws inside the try, prints the trace and leaves null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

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

	/**
	 * Same pattern for a 64-bit unsigned value: the string "1024" becomes 1024, while a string
	 * that is not numeric or lies outside the unsigned range makes the constructor throw, so null
	 * is returned.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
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
}
