/*
 * Wraps one CIM instance of an ownership association and exposes its two reference properties,
 * OwningElement and OwnedElement, through typed getters and setters. The constructor decides which
 * instance is kept. If the client's string form contains "WSManClient", typeConversion rebuilds
 * the instance, and getCIMObjectPathValue turns each reference value into a CIMObjectPath.
 * Otherwise the given instance is stored unchanged. Getters read the mCimInstance field inherited
 * from CIMBase, and setters reject null before passing the value and its declared reference type
 * to setPropertyValue.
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
 * This is CIM OwningCollectionElement class.
 * 
 *
 */

public class OwningCollectionElement extends CIMBase implements CIM_OwningCollectionElement {

	/**
	 * Version text that getClassVersion returns.
	 */
	private static final String	mClassVersion	= "2.18.0";
	/**
	 * Key names that getKeyPropertyNames reports; typeConversion uses these same two properties as
	 * the keys of the rebuilt object path.
	 */
	private static final String[]	mKeys		= { "OwningElement", "OwnedElement" };

	private static final String	CPN_OWNINGELEMENT	= "OwningElement";
	private static final String	CPN_OWNEDELEMENT	= "OwnedElement";


	/**
	 * The Constructor.
	 * 
	 * @param pWBEMClient
	 *            The WBEMClient
	 * @param pCIMInstance
	 *            The CIMInstance
	 */
	public OwningCollectionElement( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		super(pWBEMClient, pCIMInstance);

		// The branch depends only on the client's toString text, so a client that does not print
		// "WSManClient" leaves reference values in whatever form they arrived.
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

		// The owning side is declared with reference type CIM_ManagedElement, the same type
		// typeConversion uses for it.
		this.setPropertyValue(CPN_OWNINGELEMENT, new CIMDataType("CIM_ManagedElement"),
				pOwningElement);
	}

	@Override
	public CIMObjectPath getOwningElement() {
		// The cast assumes a CIMObjectPath is stored, which typeConversion arranges for the
		// converted path; it fails with ClassCastException on any other non-null value.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_OWNINGELEMENT);
	}

	@Override
	public void setOwnedElement( CIMObjectPath pOwnedElement ) throws IllegalArgumentException {
		if (pOwnedElement == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_OWNEDELEMENT, new CIMDataType("CIM_Collection"), pOwnedElement);
	}

	@Override
	public CIMObjectPath getOwnedElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_OWNEDELEMENT);
	}

	// Nothing to initialize.
	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}

	/**
	 * Rebuilds the instance so that both references hold CIMObjectPath values typed
	 * CIM_ManagedElement and CIM_Collection. It then attaches a path whose keys are those same
	 * converted references. Scheme, host, port, namespace, class name and schema name are copied
	 * from the source path, and only the keys change.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create CIMDataType
		CIMDataType dt1 = new CIMDataType("CIM_ManagedElement");
		CIMDataType dt2 = new CIMDataType("CIM_Collection");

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
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The instance with the new properties takes the derived path, so its keys and properties
		// agree.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent and passes a CIMObjectPath through unchanged; any
	 * other value is cast to String and parsed. A failure is printed and yields null, for example
	 * a value that is neither a path nor a string and so fails the cast. That null then becomes
	 * the property value in typeConversion.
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
