/*
 * Wraps a CIM instance keyed by InstanceID and exposes four string properties through setters that
 * refuse null and getters that cast. The constructor tests the client's toString for WSManClient,
 * and only in that case runs typeConversion. That method passes no replacement properties and
 * rebuilds the object path with a typed InstanceID key. The result, or the raw instance otherwise,
 * goes to setCIMInstance, and the getters then read the inherited mCimInstance.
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

public class IPsecProposal extends CIMBase implements CIM_IPsecProposal {
	private static final String mClassVersion = "2.8.0";
	/**
	 * Matches the single key property that typeConversion rebuilds.
	 */
	private static final String mKeys[] = {"InstanceID"};
	
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	
	/**
	 * Constructor
	 * 
	 * @param pWBEMClient the WBEM client
	 * @param pCIMInstance the CIM instance
	 */
	public IPsecProposal(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// instances from a WS-Management client carry untyped values and are converted to the expected types
		if(pWBEMClient.toString().contains("WSManClient")) {
			// be careful with the implementation here because the check is based on string matching
			typeConversion(pCIMInstance);
		} else {
			// the instance is already returned with expected types
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	@Override
	public void setInstanceID(java.lang.String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
		    throw new IllegalArgumentException();
		}
		// Null is refused before the value reaches setPropertyValue, so a setter cannot clear a
		// property. The literal must stay equal to CPN_INSTANCEID.
		setPropertyValue("InstanceID", CIMDataType.STRING_T, pInstanceID);
	}
	
	@Override
	public java.lang.String getInstanceID() {
		// Returns null when the property is unset; a non-string value makes the cast throw
		// ClassCastException.
		return (java.lang.String) mCimInstance.getPropertyValue("InstanceID");
	}
	
	@Override
	public void setElementName(java.lang.String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("ElementName", CIMDataType.STRING_T, pElementName);
	}
	
	@Override
	public java.lang.String getElementName() {
		return (java.lang.String) mCimInstance.getPropertyValue("ElementName");
	}

	
	@Override
	public void setCaption(java.lang.String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("Caption", CIMDataType.STRING_T, pCaption);
	}
	
	@Override
	public java.lang.String getCaption() {
		return (java.lang.String) mCimInstance.getPropertyValue("Caption");
	}

	
	@Override
	public void setDescription(java.lang.String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("Description", CIMDataType.STRING_T, pDescription);
	}
	
	@Override
	public java.lang.String getDescription() {
		return (java.lang.String) mCimInstance.getPropertyValue("Description");
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	private void typeConversion(CIMInstance pInstance) {
		// String properties already arrive with the right Java type, so the empty list gives
		// deriveInstance nothing to replace and only the key path below changes.
		CIMProperty[] propList = new CIMProperty[0];
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// fix keys
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_INSTANCEID,CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
			};
		// The new path copies scheme, host, port, namespace, class name and schema name from the
		// received path and swaps only its keys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Does no parsing: a String value is returned as is, and a property that is absent yields
	 * null.
	 */
	private java.lang.String getStringValue(CIMInstance pInstance, String pPropName) {
		java.lang.String propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			try {
				// A non-string value fails this cast. The stack trace is printed and null is
				// returned, so the rebuilt key then holds a null value.
				propertyValue = (java.lang.String) property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}

}
