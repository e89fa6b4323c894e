/*
 * Wraps one CIM instance of the association that links an owning element to a job, with
 * OwningElement and OwnedElement as its two key references. On construction, a client whose
 * toString contains "WSManClient" causes typeConversion to rebuild the instance, so that reference
 * values become CIMObjectPath objects. Any other client keeps the instance it was given. Setters
 * reject null and hand each value, with its reference type, to setPropertyValue from CIMBase, and
 * getters cast what mCimInstance holds.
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

/**
 * 
 * This is CIM OwningJobElement class.
 * 
 *
 */

public class OwningJobElement extends CIMBase implements CIM_OwningJobElement {

	/**
	 * Version reported by getClassVersion.
	 */
	private static final String	mClassVersion	= "2.7.0";
	/**
	 * Both key names; typeConversion rebuilds the object path from exactly these two properties.
	 */
	private static final String[]	mKeys		= { "OwningElement", "OwnedElement" };

	private static final String	CPN_OWNINGELEMENT	= "OwningElement";
	private static final String	CPN_OWNEDELEMENT	= "OwnedElement";


	/**
	 * The Constructor.
	 * 
	 * @param pWBEMClient
	 *            The WBEMClient.
	 * @param pCIMInstance
	 *            The CIMInstance.
	 */
	public OwningJobElement( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		super(pWBEMClient, pCIMInstance);

		// Detection is by the client's string form only.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	// Get the version of the CIM class represented by this class instance.
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setOwningElement( CIMObjectPath pOwningElement ) throws IllegalArgumentException {
		if (pOwningElement == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_OWNINGELEMENT, new CIMDataType("CIM_ManagedElement"),
				pOwningElement);
	}

	@Override
	public CIMObjectPath getOwningElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_OWNINGELEMENT);
	}

	@Override
	public void setOwnedElement( CIMObjectPath pOwnedElement ) throws IllegalArgumentException {
		if (pOwnedElement == null) {
			throw new IllegalArgumentException();
		}

		// The owned side is typed CIM_Job, which matches dt2 in typeConversion.
		this.setPropertyValue(CPN_OWNEDELEMENT, new CIMDataType("CIM_Job"), pOwnedElement);
	}

	@Override
	public CIMObjectPath getOwnedElement() {
		// Fails with ClassCastException if the stored value is non-null but not a CIMObjectPath.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_OWNEDELEMENT);
	}

	// Nothing to initialize.
	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}

	/**
	 * Converts both references to CIMObjectPath (CIM_ManagedElement for the owner, CIM_Job for the
	 * job). It derives an instance holding them and then derives again with a path whose keys are
	 * the converted references. The key list is built from fresh lookups rather than from
	 * propList, so each property is read and converted twice.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create CIMDataType
		CIMDataType dt1 = new CIMDataType("CIM_ManagedElement");
		CIMDataType dt2 = new CIMDataType("CIM_Job");

		// create property list
		CIMProperty<?>[] propList = { new CIMProperty(CPN_OWNINGELEMENT, dt1,
				getCIMObjectPathValue(pInstance, CPN_OWNINGELEMENT)),
				new CIMProperty(CPN_OWNEDELEMENT, dt2, getCIMObjectPathValue(pInstance, CPN_OWNEDELEMENT)) };

		// create the new CIMInstance
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// create the key property list
		CIMProperty<?>[] keyProps = { new CIMProperty(CPN_OWNINGELEMENT, dt1,
				getCIMObjectPathValue(pInstance, CPN_OWNINGELEMENT)),
				new CIMProperty(CPN_OWNEDELEMENT, dt2, getCIMObjectPathValue(pInstance, CPN_OWNEDELEMENT)) };

		// create the new CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();		
		// Every part of the source path except the keys is carried over, so namespace and host
		// stay as received.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null for a missing property; a CIMObjectPath value is returned as is, and any other
	 * value is taken as a string and parsed. A cast or parse failure is printed and gives null
	 * instead of propagating, so the constructor still completes.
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

		return (propertyValue);
	}

}
