/*
 * Wraps a CIM instance of a static forwarding entry identified by six string keys: the system and
 * service creation class names and names, its own creation class name, and a MAC address. Each
 * setter rejects null and writes the value with an explicit CIM data type through the inherited
 * setPropertyValue. Each getter casts the value read from the inherited mCimInstance back to the
 * matching Java type. When the client's text contains "WSManClient", the constructor runs
 * typeConversion, which rebuilds the numeric, array and datetime properties from text through the
 * private value helpers and derives a new object path from the six keys; otherwise the instance is
 * stored unchanged.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * CIM_StaticForwardingEntry class implementation.
 */
public class StaticForwardingEntry extends CIMBase implements CIM_StaticForwardingEntry {
	/**
	 * Reported by getClassVersion only.
	 */
	private static final String mClassVersion = "2.7.0";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
	private static final String CPN_SERVICENAME = "ServiceName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_MACADDRESS = "MACAddress";
	private static final String CPN_STATICSTATUS = "StaticStatus";
	private static final String CPN_ALLOWEDTOGO = "AllowedToGo";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	/**
	 * Key order reported by getKeyPropertyNames; typeConversion builds the derived object path
	 * from the same six properties in the same order, so the two lists must be changed together.
	 */
	private static final String[] mKeys = new String[] { CPN_SYSTEMCREATIONCLASSNAME,
			CPN_SYSTEMNAME, CPN_SERVICECREATIONCLASSNAME, CPN_SERVICENAME, 
			CPN_CREATIONCLASSNAME, CPN_MACADDRESS,};

	/**
	 * Create an instance.
	 * 
	 * @param pWBEMClient
	 *            the WBEM client
	 * @param pCIMInstance
	 *            the CIM instance
	 */
	public StaticForwardingEntry(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// super already receives the instance; the branch below then sets the wrapped instance
		// again, either to the converted copy or to the same received instance.
		super(pWBEMClient, pCIMInstance);
		
		// Only the client's toString text selects the branch. Text containing "WSManClient"
		// triggers the rebuilding of typed properties and keys, and anything else keeps the
		// received instance, whose values the getters then read back with unchecked casts.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

    /**
     * Returns the shared static array itself, so every instance reports the same six names in the
     * same order.
     */
    @Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		// Every setter in this class rejects null the same way and throws before anything is
		// written, so no property can be cleared through these methods.
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		// Each setter names the CIM type explicitly, here STRING_T; the getters depend on the
		// stored value matching it, because they cast without checking.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setServiceCreationClassName(String pServiceCreationClassName)
			throws IllegalArgumentException {
		if (pServiceCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T,
				pServiceCreationClassName);
	}

	@Override
	public String getServiceCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);
	}

	@Override
	public void setServiceName(String pServiceName)
			throws IllegalArgumentException {
		if (pServiceName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
	}

	@Override
	public String getServiceName() {
		return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);
	}
	
	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	@Override
	public void setMACAddress(String pMACAddress)
			throws IllegalArgumentException {
		if (pMACAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MACADDRESS, CIMDataType.STRING_T, pMACAddress);
	}

	@Override
	public String getMACAddress() {
		return (String) mCimInstance.getPropertyValue(CPN_MACADDRESS);
	}

	@Override
	public void setStaticStatus(UnsignedInteger16 pStaticStatus)
			throws IllegalArgumentException {
		if (pStaticStatus == null) {
			throw new IllegalArgumentException();
		}
		// Stored as uint16. An UnsignedInteger16 holds only 0 to 65535, so the range is enforced
		// when the caller builds the value, not here.
		setPropertyValue(CPN_STATICSTATUS, CIMDataType.UINT16_T, pStaticStatus);
	}

	@Override
	public UnsignedInteger16 getStaticStatus() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATICSTATUS);
	}

	@Override
	public void setAllowedToGo(UnsignedInteger16[] pAllowedToGo)
			throws IllegalArgumentException {
		if (pAllowedToGo == null) {
			throw new IllegalArgumentException();
		}
		// Passed with UINT16_ARRAY_T; an empty array passes the null check.
		setPropertyValue(CPN_ALLOWEDTOGO, CIMDataType.UINT16_ARRAY_T, pAllowedToGo);
	}

	@Override
	public UnsignedInteger16[] getAllowedToGo() {
		// After conversion of a single text value, this array has exactly one element.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ALLOWEDTOGO);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		// The setter accepts any CIMDateTime, while typeConversion always produces the absolute
		// form.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		// After typeConversion the value is a CIMDateTimeAbsolute, which this cast to CIMDateTime
		// also accepts.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// OperationalStatus and AllowedToGo both go through the array parsing of
		// getUnsignedInteger16ArrValue during conversion, so either may read back as null if an
		// element failed to parse.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		// STRING_ARRAY_T matches the type that typeConversion uses for this property, so a value
		// set here and a converted one read back the same way.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		// HealthState and StaticStatus share the uint16 path; typeConversion parses both through
		// getUnsignedInteger16Value.
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Has an empty body, so calling it changes nothing about the wrapped instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/** *************************************************************************
	 * convert CIMInstance properties to the proper type. This is to handle the
	 * case where all properties are strings.
	 * *************************************************************************
	 */
	private void typeConversion(CIMInstance pInstance) {

		//
		// Get all property values using strongly typed values and set them
		// into a new instance
		//
		@SuppressWarnings("unchecked")
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<UnsignedInteger16>(CPN_STATICSTATUS,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
								CPN_STATICSTATUS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ALLOWEDTOGO,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_ALLOWEDTOGO)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
								CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
								CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),

		};

		// Only the uint16, uint16 array, datetime and string array properties are replaced; scalar
		// string properties such as Name, Caption and Status already have the right type and are
		// kept as received. A missing or unparsable value is passed as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//
		// Derive the object path
		//

		@SuppressWarnings("unchecked")
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_SERVICECREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SERVICECREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SERVICENAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SERVICENAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_MACADDRESS, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_MACADDRESS)),

		};

		// The received path supplies the scheme, host, port, namespace, class name and schema
		// name. Only its key list is replaced with the six string keys read from the received
		// properties, so a missing key becomes a key property with a null value.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		// Deriving with the new path gives the typed copy the rebuilt keys; setCIMInstance then
		// makes this copy, not the received instance, the one every getter reads.
		tempInst = tempInst.deriveInstance(derivedOP);

		setCIMInstance(tempInst);

	}

	/** *************************************************************************
	 * get value for a String property of a CIMInstance value pInstance
	 * CIMInstance object pPropName property name return the property value or
	 * null if the property does not exist or the property value does not exist
	 * *************************************************************************
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		// Unlike the numeric helpers, this one does no parsing. A String value is returned as is,
		// a non-String value fails the cast, is printed and yields null, and an absent property
		// also yields null.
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
	} // end getStringValue method

	/** *************************************************************************
	 * get value for a UnsignedInteger16 property of a CIMInstance value
	 * pInstance CIMInstance object pPropName property name return
	 * UnsignedInteger16 value
	 * *************************************************************************
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		// A value that is already an UnsignedInteger16 is returned unchanged, and a String such as
		// "5" is parsed to 5. Text that is not a number or lies outside 0 to 65535, or a
		// non-String value that fails the cast, throws; the exception is printed and the result
		// stays null.
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);

				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		} // end null != property
		return propertyValue;
	} // end getUnsignedInteger16Value method

	/** *************************************************************************
	 * get value for a UnsignedInteger16 array property of a CIMInstance value
	 * pInstance CIMInstance object pPropName property name return
	 * UnsignedInteger16 array value
	 * *************************************************************************
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		// Three shapes are accepted. An UnsignedInteger16 array is returned unchanged; a String
		// array is parsed element by element, so {"2", "5"} becomes [2, 5]; a single String is
		// wrapped in a one-element array, so "2" becomes [2].
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// If an element fails to parse, the exception ends the loop and the
							// catch below makes the result null.
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						// A failed cast or parse here leaves null.
						String strValue = (String) property.getValue();
						// A lone value still yields an array of length one, matching the uint16
						// array type that typeConversion passes.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}

				} catch (Throwable th) {
					th.printStackTrace();
					// The array may already be allocated and partly filled when an element fails,
					// so without this reset an array with null entries would be returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	} // end getUnsignedInteger16ArrValue method

	/** *************************************************************************
	 * get value for a CIMDateTimeAbsolute property of a CIMInstance value
	 * pInstance CIMInstance object pPropName property name return of
	 * CIMDateTimeAbsolute value
	 * *************************************************************************
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		// A CIMDateTimeAbsolute value is kept. A String is parsed by the CIMDateTimeAbsolute
		// constructor, so text that constructor rejects, or a value that is not a String, ends in
		// a printed stack trace and null.
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);

				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		} // end null != property
		return propertyValue;
	} // end getCIMDateTimeAbsoluteValue method
}
