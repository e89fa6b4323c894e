/*
 * Wraps an association instance that links a CIM_SAPStatisticalInformation object to a
 * CIM_ServiceAccessPoint, with both ends held as object-path references that are also its keys.
 * The constructor passes the instance to setCIMInstance as given, unless the client's string form
 * contains "WSManClient". In that case, typeConversion rebuilds both reference properties and the
 * path keys from getCIMObjectPathValue, which accepts either a CIMObjectPath or a string it parses
 * into one. Setters refuse null and pass references, with a class-named CIMDataType, to the
 * inherited setPropertyValue.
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

public class SAPStatistics extends CIMBase implements CIM_SAPStatistics {

	/***********************************************************
	 * ========================================================
	 * Static
	 * ========================================================
	 */

	private static final String mClassVersion = "2.6.0";

	private static final String CPN_STATS = "Stats";
	private static final String CPN_ELEMENT = "Element";

	/**
	 * Both references are keys, so the association is identified by the pair of paths, in this
	 * order.
	 */
	private static final String[] mKeys = { CPN_STATS, CPN_ELEMENT };


	/***********************************************************
	 * ========================================================
	 * Constructors
	 * ========================================================
	 */

	public SAPStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only the client's toString text decides whether the references are retyped; no other
		// check is made.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}


	/***********************************************************
	 * ========================================================
	 * Methods - from CIM_SAPStatistics
	 * ========================================================
	 */

	public String getClassVersion() {
		return mClassVersion;
	}


	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
		if( pStats == null ) {
			throw new IllegalArgumentException();
		}
		
		// The data type names the referenced class, which makes this a reference property rather
		// than a string one.
		setPropertyValue(CPN_STATS, new CIMDataType("CIM_SAPStatisticalInformation"), pStats);
	}
	
	
	public CIMObjectPath getStats() {
		// The cast assumes a reference value, so a value stored as a plain string here would fail
		// with ClassCastException.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
	}

	public void setElement(CIMObjectPath pElement) throws IllegalArgumentException {
		if( pElement == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_ServiceAccessPoint"), pElement);
	}
	
	
	public CIMObjectPath getElement() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);
	}

	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}

	
	// Rebuilds the instance with reference-typed properties and key properties
	private void typeConversion(CIMInstance pCIMInstance) {
		CIMInstance tempInst;

		// Unlike the string-keyed wrappers, these values are supplied both as properties and as
		// keys, each from its own getCIMObjectPathValue call, so a value that fails to parse is
		// null in both places.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty<CIMObjectPath>(CPN_STATS, new CIMDataType("CIM_SAPStatisticalInformation"),
					getCIMObjectPathValue(pCIMInstance, CPN_STATS)),
			new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_ServiceAccessPoint"),
					getCIMObjectPathValue(pCIMInstance, CPN_ELEMENT)) };

		tempInst = pCIMInstance.deriveInstance(propList);
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty<CIMObjectPath>(CPN_STATS, new CIMDataType("CIM_SAPStatisticalInformation"),
					getCIMObjectPathValue(pCIMInstance, CPN_STATS)),
			new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_ServiceAccessPoint"),
					getCIMObjectPathValue(pCIMInstance, CPN_ELEMENT)) };

		CIMObjectPath op = pCIMInstance.getObjectPath();
		// Only the keys differ from the original path; every other part is copied.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		tempInst = tempInst.deriveInstance(derivedOP);
		setCIMInstance(tempInst);
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pCIMInstance, String pPropertyName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pCIMInstance.getProperty(pPropertyName);
		if (null != property) {
			// A value that is already a reference is used directly; anything else is treated as
			// the string form of a path.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else { // workaround for WSMan
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
