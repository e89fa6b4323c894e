package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Represents a CIM_IPXConnectivityNetwork instance.
 * 
 */
public class IPXConnectivityNetwork extends CIMBase implements CIM_IPXConnectivityNetwork {

	private static final String mClassVersion = "2.7.0";
	/**
	 * InstanceID is the only key, so the rebuilt object path in typeConversion carries just that
	 * property.
	 */
	private static final String[] mKeys = { "InstanceID" };
	private static final String CPN_NETWORKNUMBER = "NetworkNumber";
	private static final String CPN_CONNECTIVITYSTATUS = "ConnectivityStatus";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public IPXConnectivityNetwork(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// A client whose string form contains "WSManClient" gets typed values and a rebuilt object
		// path. Other clients keep the instance as received.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	/** @return Class version of instances of this class */
	public String getClassVersion() {
		return mClassVersion;
	}

	/** @return Key property names for instances of this class */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Null is rejected with an IllegalArgumentException, as in every setter here, so properties
	 * cannot be cleared through these methods.
	 */
	public void setNetworkNumber(String pNetworkNumber) throws IllegalArgumentException {
		if (pNetworkNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NETWORKNUMBER, CIMDataType.STRING_T, pNetworkNumber);
		return;
	}

	public String getNetworkNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_NETWORKNUMBER);
	}

	/** The ConnectivityStatus property describes the current connectivity status of an IPXNetwork. */
	public void setConnectivityStatus(UnsignedInteger16 pConnectivityStatus)
			throws IllegalArgumentException {
		if (pConnectivityStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T, pConnectivityStatus);
		return;
	}

	/** The ConnectivityStatus property describes the current connectivity status of an IPXNetwork. */
	public UnsignedInteger16 getConnectivityStatus() {
		// Without the WS-Man conversion, the cast relies on the client delivering an
		// UnsignedInteger16. A String value throws ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CONNECTIVITYSTATUS);
	}

	/** A globally unique identifier for the interconnect. */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		return;
	}

	/** A globally unique identifier for the interconnect. */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/** A short textual description. */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		return;
	}

	/** A short textual description. */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/** A brief description of the system element. */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		return;
	}

	/** A brief description of the system element. */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * A user-friendly name. This property can be modified and can be longer than the value in
	 * Caption. The value does not have to be unique within a Namespace.
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		return;
	}

	/**
	 * A user-friendly name. This property can be modified and can be longer than the value in
	 * Caption. The value does not have to be unique within a Namespace.
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/** No profile specific initialization is done. */
	public void initialize(ProviderHandle providerHandle) throws WBEMException {
	}

	/**
	 * Only ConnectivityStatus needs an unsigned type here, and the remaining properties are kept
	 * as received. The key value is read from pInstance, so a missing InstanceID gives a path key
	 * with a null value.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Non-Key types.
		CIMProperty<?>[] propList = new CIMProperty[] { new CIMProperty<UnsignedInteger16>(
		                                                                                   CPN_CONNECTIVITYSTATUS,
		                                                                                   CIMDataType.UINT16_T,
		                                                                                   getUnsignedInteger16Value(pInstance,
		                                                                                                             CPN_CONNECTIVITYSTATUS)) };
		// tempInst keeps the original object path until the final derive replaces it. The
		// converted property survives that second step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		CIMProperty<?>[] keyProps = new CIMProperty[] { new CIMProperty<String>(CPN_INSTANCEID,
		                                                                        CIMDataType.STRING_T,
		                                                                        getStringValue(pInstance,
		                                                                                       CPN_INSTANCEID)) };
		// Scheme, host, port, namespace, class name and XML schema name come from the received
		// path. Only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
		                                            op.getNamespace(), op.getObjectName(), keyProps,
		                                            op.getXmlSchemaName());
		// Create new instance with a derived object path
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is neither an UnsignedInteger16 nor a
	 * String in the range 0 to 65535.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {// This should never but it is possible return a String where we expect a
						 // UnsignedInteger16.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					// Failures are only printed, so construction continues with a null
					// ConnectivityStatus.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns null when the property is absent or holds a non-String value.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
}
