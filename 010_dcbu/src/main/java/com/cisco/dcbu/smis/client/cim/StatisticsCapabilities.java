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
 * Wraps a StatisticsCapabilities CIM instance. After construction it holds either the instance
 * given or, for a WS-Man client, a derived copy with typed array properties and a rebuilt object
 * path.
 */
public class StatisticsCapabilities extends CIMBase implements
		CIM_StatisticsCapabilities {
	private static final String mClassVersion = "2.10.0";
	private static final String[] mKeys = { "InstanceID" };
	private static final String CPN_ELEMENTTYPESSUPPORTED = "ElementTypesSupported";
	private static final String CPN_SYNCHRONOUSMETHODSSUPPORTED = "SynchronousMethodsSupported";
	private static final String CPN_ASYNCHRONOUSMETHODSSUPPORTED = "AsynchronousMethodsSupported";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * Class Constructor that takes WBEMClient and CIMInstance objects
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public StatisticsCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only by its toString text. Only a client whose string
		// contains "WSManClient" gets the conversion, because WS-Man delivers property values as
		// strings.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Other clients deliver typed values, so the instance is kept as given.
			setCIMInstance(pCIMInstance);
		}	
	}
	
	/**
	 * Method to get the Versioning information of the StatisticsCapabilities
	 * @return the class version string
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * Method to get the key property names of StatisticsCapabilities
	 * @return string of keys
	 */
	public String[] getKeyPropertyNames() {
		// This is the shared static array. Callers must not modify it, or every instance reports
		// the changed key names.
		return mKeys;
	}

	/**
	 * Setter Method for ElementTypesSupported property
	 * @param pElementTypesSupported
	 * @throws IllegalArgumentException
	 */
	public void setElementTypesSupported(UnsignedInteger16[] pElementTypesSupported) throws IllegalArgumentException {
		// Null is rejected before the instance is touched, so a rejected call leaves the property
		// as it was.
		if (pElementTypesSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTTYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pElementTypesSupported);
	}
	
	/**
	 * Getter Method for ElementTypesSupported property
	 * @return UnsignedInteger16 array
	 */
	public UnsignedInteger16[] getElementTypesSupported() {
		// The cast relies on the value already being typed, either by the client or by
		// typeConversion. A value still held as a string would throw ClassCastException here.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ELEMENTTYPESSUPPORTED);
	}

	/**
	 * Setter Method for SynchronousMethodsSupported property
	 * @param pSynchronousMethodsSupported
	 * @throws IllegalArgumentException
	 */
	public void setSynchronousMethodsSupported(UnsignedInteger16[] pSynchronousMethodsSupported) throws IllegalArgumentException {
		if (pSynchronousMethodsSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYNCHRONOUSMETHODSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pSynchronousMethodsSupported);
	}
	
	/**
	 * Getter Method for SynchronousMethodsSupported property
	 * @return UnsignedInteger16 array
	 */
	public UnsignedInteger16[] getSynchronousMethodsSupported() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SYNCHRONOUSMETHODSSUPPORTED);
	}

	/**
	 * Setter Method for AsynchronousMethodsSupported property
	 * @param pAsynchronousMethodsSupported
	 * @throws IllegalArgumentException
	 */
	public void setAsynchronousMethodsSupported(UnsignedInteger16[] pAsynchronousMethodsSupported) throws IllegalArgumentException {
		if (pAsynchronousMethodsSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ASYNCHRONOUSMETHODSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pAsynchronousMethodsSupported);
	}
	
	/**
	 * Getter Method for AsynchronousMethodsSupported property
	 * @return UnsignedInteger16 array
	 */
	public UnsignedInteger16[] getAsynchronousMethodsSupported() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ASYNCHRONOUSMETHODSSUPPORTED);
	}

	/**
	 * Setter Method for InstanceID property
	 * @param pInstanceID
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Getter Method for InstanceID property
	 * @return string of InstanceID
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Setter Method for ElementName property
	 * @param pElementName
	 * @throws IllegalArgumentException
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	/**
	 * Getter Method for ElementName property
	 * @return string of ElementName
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Setter Method for Caption property
	 * @param pCaption
	 * @throws IllegalArgumentException
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	/**
	 * Getter Method for Caption property
	 * @return string of Caption
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Setter Method for Description property
	 * @param pDescription
	 * @throws IllegalArgumentException
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/**
	 * Getter Method for Description property
	 * @return string of Description
	 */
	public String getDescription()  {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Provider initialization; nothing needs to be done here.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Converts string-valued properties (as delivered by WS-Man) into their CIM types
	 */
	private void typeConversion(CIMInstance pInstance) {
 		// Each array property is rebuilt with its CIM type. A property that is missing or cannot
 		// be converted gets a null value instead of aborting construction.
 		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<>(CPN_ELEMENTTYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ELEMENTTYPESSUPPORTED)),
				new CIMProperty<>(CPN_SYNCHRONOUSMETHODSSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SYNCHRONOUSMETHODSSUPPORTED)),
				new CIMProperty<>(CPN_ASYNCHRONOUSMETHODSSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ASYNCHRONOUSMETHODSSUPPORTED)),
		};
			
		// The typed properties are applied first. The object path is then replaced on this derived
		// instance, so the stored instance carries both changes.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key is re-read as a String so the path key is typed STRING_T. If InstanceID is
		// absent, the key value is null.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name come from the original path.
		// Only the keys are replaced, so any other key of the original path is not carried over.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
				
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}

	/**
	 * Reads a property as an UnsignedInteger16 array, converting from string values if needed
	 * @param pInstance
	 * @param pPropName
	 * @return the converted value, or null if missing or not convertible
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			// A value that already has the CIM type passes through unconverted.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// Each element must parse as a number in 0..65535; for example, {"2", "3"}
					// becomes [2, 3].
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single string is wrapped in a one-element array, so "5" becomes [5]. A
						// value of any other type fails this cast.
						String strValue = (String) property.getValue();	
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}

				} catch (Throwable th) {
					propertyValue = null;
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
		
	}

	/**
	 * Reads a property as a String
	 * @param pInstance
	 * @param pPropName
	 * @return the string value, or null if missing or not a string
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			try {
				// A non-string value makes this cast fail, and the catch leaves the result null.
				propertyValue = (String) property.getValue();	

			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
		
	}
}
