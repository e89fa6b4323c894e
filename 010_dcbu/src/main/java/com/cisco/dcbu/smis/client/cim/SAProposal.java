/*
 * Wraps an instance keyed by a single InstanceID string, with typed get and set access to
 * InstanceID, ElementName, Caption and Description. The constructor passes the instance to
 * setCIMInstance directly unless the client's string form contains "WSManClient". In that case,
 * typeConversion builds a new object path whose only key is InstanceID, typed as a string and read
 * through getStringValue. Setters throw IllegalArgumentException on null and otherwise pass the
 * string to the inherited setPropertyValue, and getters cast the value read from the inherited
 * mCimInstance field.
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

public class SAProposal extends CIMBase implements CIM_SAProposal {

	/***********************************************************
	 * ========================================================
	 * Static
	 * ========================================================
	 */

	private static final String mClassVersion = "2.8.0";

	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * There is only one key, so typeConversion must list this same single property.
	 */
	private static final String[] mKeys = { CPN_INSTANCEID };


	/***********************************************************
	 * ========================================================
	 * Constructors
	 * ========================================================
	 */

	public SAProposal(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only the client's toString text decides the path; no other property of the client is
		// checked.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}


	/***********************************************************
	 * ========================================================
	 * Methods
	 * ========================================================
	 */

	public String getClassVersion() {
		return mClassVersion;
	}


	public String[] getKeyPropertyNames() {
		// Returns the same static one-element array on every call.
		return mKeys;
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		// Null is the only rejected input; empty strings are stored as given, and every setter
		// here follows this rule.
		if( pInstanceID == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	
	public String getInstanceID() {
		// The cast assumes a String value, so another type raises ClassCastException.
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if( pElementName == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if( pCaption == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Empty body: no setup runs when a provider handle is supplied.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}

	
	// Rebuilds the instance with typed key properties in its object path
	private void typeConversion(CIMInstance pCIMInstance) {
		CIMInstance tempInst;

		// An empty property array is supplied, so this step adds no property values; the change
		// comes from the object path built next.
		CIMProperty<?>[] propList = new CIMProperty[0];
		tempInst = pCIMInstance.deriveInstance(propList);
		// If InstanceID is missing or is not a String, the key gets a null value; for example, an
		// instance without InstanceID gets a path whose one key value is null.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,
					getStringValue(pCIMInstance, CPN_INSTANCEID)) };

		CIMObjectPath op = pCIMInstance.getObjectPath();
		// Copies every part of the original path except the keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		tempInst = tempInst.deriveInstance(derivedOP);
		setCIMInstance(tempInst);
	}

	private String getStringValue(CIMInstance pCIMInstance, String pPropertyName) {
		String propertyValue = null;
		// When the property is missing, the result stays null and the cast is never tried.
		CIMProperty<?> property = pCIMInstance.getProperty(pPropertyName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable t) {
				// Catching Throwable turns a failed cast into a printed stack trace and a null
				// return, so construction continues.
				t.printStackTrace();
			}
		}
		return propertyValue;
	}

}
