/*
 * Wraps one instance carrying allocation settings: AllocationUnits (16-bit unsigned),
 * BandwidthAllocation and BurstAllocation (32-bit unsigned), the CanShare, WorkFlexible and
 * WorkConserving flags, the key InstanceID, and the Caption, Description and ElementName strings.
 * The constructor sets the inherited instance in one of two ways. For a client whose string form
 * contains WSManClient, it calls typeConversion, which runs the per-type helpers to turn possibly
 * string-valued properties into typed ones and rebuilds the object path with InstanceID as its
 * only key. Otherwise it stores the instance unchanged. Every setter rejects null and then writes
 * the value with its CIM type through setPropertyValue. Every getter casts the stored value to the
 * matching Java type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AllocationSchedulingElement extends CIMBase implements CIM_AllocationSchedulingElement {

	private static final String mClassVersion = "2.7.0";

	/**
	 * InstanceID is the single key, and it is the only property typeConversion places in the
	 * rebuilt object path.
	 */
	private static final String[] mKeys = { "InstanceID" };

	private static final String CPN_ALLOCATIONUNITS = "AllocationUnits";

	private static final String CPN_BANDWIDTHALLOCATION = "BandwidthAllocation";

	private static final String CPN_BURSTALLOCATION = "BurstAllocation";

	private static final String CPN_CANSHARE = "CanShare";

	private static final String CPN_WORKFLEXIBLE = "WorkFlexible";

	private static final String CPN_INSTANCEID = "InstanceID";

	private static final String CPN_WORKCONSERVING = "WorkConserving";

	private static final String CPN_CAPTION = "Caption";

	private static final String CPN_DESCRIPTION = "Description";

	private static final String CPN_ELEMENTNAME = "ElementName";

	public AllocationSchedulingElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Branch depends only on the client's toString text; a matching client gets a typed copy,
		// any other gets the source instance.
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
	public void setAllocationUnits(UnsignedInteger16 pAllocationUnits) throws IllegalArgumentException {
		if (pAllocationUnits == null) {
			throw new IllegalArgumentException();
		}
		// Written as UINT16, so the stored value must fit 0 to 65535, a range the
		// UnsignedInteger16 argument already enforces.
		setPropertyValue(CPN_ALLOCATIONUNITS, CIMDataType.UINT16_T, pAllocationUnits);
	}

	/** {@inheritDoc} */
	@Override
	public UnsignedInteger16 getAllocationUnits() {
		// Direct cast: a value left as a String, or stored with another numeric wrapper, would
		// throw ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALLOCATIONUNITS);
	}

	/** {@inheritDoc} */
	@Override
	public void setBandwidthAllocation(UnsignedInteger32 pBandwidthAllocation) throws IllegalArgumentException {
		if (pBandwidthAllocation == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BANDWIDTHALLOCATION, CIMDataType.UINT32_T, pBandwidthAllocation);
	}

	/** {@inheritDoc} */
	@Override
	public UnsignedInteger32 getBandwidthAllocation() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_BANDWIDTHALLOCATION);
	}

	/** {@inheritDoc} */
	@Override
	public void setBurstAllocation(UnsignedInteger32 pBurstAllocation) throws IllegalArgumentException {
		if (pBurstAllocation == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BURSTALLOCATION, CIMDataType.UINT32_T, pBurstAllocation);
	}

	/** {@inheritDoc} */
	@Override
	public UnsignedInteger32 getBurstAllocation() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_BURSTALLOCATION);
	}

	/** {@inheritDoc} */
	@Override
	public void setCanShare(Boolean pCanShare) throws IllegalArgumentException {
		// Takes the Boolean wrapper, so the null check is what stops a flag from being cleared
		// through this setter.
		if (pCanShare == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CANSHARE, CIMDataType.BOOLEAN_T, pCanShare);
	}

	/** {@inheritDoc} */
	@Override
	public Boolean getCanShare() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CANSHARE);
	}

	/** {@inheritDoc} */
	@Override
	public void setWorkFlexible(Boolean pWorkFlexible) throws IllegalArgumentException {
		if (pWorkFlexible == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_WORKFLEXIBLE, CIMDataType.BOOLEAN_T, pWorkFlexible);
	}

	/** {@inheritDoc} */
	@Override
	public Boolean getWorkFlexible() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_WORKFLEXIBLE);
	}

	/** {@inheritDoc} */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		// Updates the InstanceID property value only; the object path built by typeConversion
		// keeps the key value it was created with.
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/** {@inheritDoc} */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/** {@inheritDoc} */
	@Override
	public void setWorkConserving(Boolean pWorkConserving) throws IllegalArgumentException {
		if (pWorkConserving == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, pWorkConserving);
	}

	/** {@inheritDoc} */
	@Override
	public Boolean getWorkConserving() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_WORKCONSERVING);
	}

	/** {@inheritDoc} */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/** {@inheritDoc} */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/** {@inheritDoc} */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/** {@inheritDoc} */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/** {@inheritDoc} */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/** {@inheritDoc} */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	private void typeConversion(CIMInstance pInstance) {
		// Converts the six non-key numeric and flag properties through the helpers; each failed
		// read becomes a null value, so one bad property does not stop the others.
		CIMProperty<?>[] propList = {

				new CIMProperty<Object>(CPN_ALLOCATIONUNITS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
						CPN_ALLOCATIONUNITS)),

				new CIMProperty<Object>(CPN_BANDWIDTHALLOCATION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
						CPN_BANDWIDTHALLOCATION)),

				new CIMProperty<Object>(CPN_BURSTALLOCATION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BURSTALLOCATION)),

				new CIMProperty<Object>(CPN_CANSHARE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CANSHARE)),

				new CIMProperty<Object>(CPN_WORKFLEXIBLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WORKFLEXIBLE)),

				new CIMProperty<Object>(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WORKCONSERVING))
		};

		// First derivation applies the typed values; its path still has the untyped source key.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key value is read from pInstance, not tempInst, because InstanceID is not part of
		// propList.
		CIMProperty<?>[] keyProps = { new CIMProperty<Object>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) };

		CIMObjectPath op = pInstance.getObjectPath();

		// Reuses scheme, host, port, namespace, class name and schema from the source path and
		// swaps in only the typed key list.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Attaching the path to tempInst keeps the typed values from the first derivation.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Accepts a value already typed as 16-bit unsigned, otherwise parses its string form: "512"
	 * gives 512, while "70000" or "-1" makes the constructor throw, the trace is printed and null
	 * is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same pattern for 32-bit unsigned values: "100000" parses, while a string above the 32-bit
	 * unsigned range or a non-numeric string falls to the catch and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Strings are read with the Boolean constructor, which gives true only for "true" in any
	 * letter case: "TRUE" gives true, while "yes" or "1" give false rather than failing.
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
					// Null is checked explicitly so that a property with no value stays null
					// instead of becoming false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Performs no parsing: a String value is returned as is, while any other value type fails the
	 * cast, is printed and yields null, as does a missing property.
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
