/*
 * Wraps one CIM instance of a BGP IP route and gives typed get and set access to its named
 * properties, along with the class version and the ordered list of key property names. Getters
 * read the instance held in the base class field mCimInstance, and setters refuse null and then
 * hand the name, CIM type and value to setPropertyValue. When the client's string form names
 * WSManClient, the constructor first runs typeConversion. That method turns properties that may
 * arrive as text into their declared CIM types and rebuilds the object path keys before the
 * instance is stored. The private helpers each read one property and return null when it is absent
 * or cannot be converted.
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
 * Holds no state of its own beyond the static constants; the wrapped instance lives in the base
 * class, where every getter reads it and every setter passes through setPropertyValue.
 */
public class BGPIPRoute extends CIMBase implements CIM_BGPIPRoute {

	/**
	 * Returned unchanged by getClassVersion; no other code here reads it.
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * The order matches the key properties that typeConversion rebuilds into the object path. A
	 * name added here needs a matching entry in keyProps there, because the derived path is built
	 * only from that list.
	 */
	private static final String[] mKeys = new String[] {
		"SystemCreationClassName",
		"SystemName",
		"ServiceCreationClassName",
		"ServiceName",
		"CreationClassName",
		"IPDestinationAddress",
		"IPDestinationMask",
		"AddressType"
	};

	/**
	 * Each constant must match the CIM property name exactly, since it is the lookup key for
	 * getPropertyValue and setPropertyValue. typeConversion spells most names as literals instead
	 * of these constants, so renaming one means changing the literal there as well.
	 */
	private static final String CPN_ISBACKDOORROUTE = "IsBackDoorRoute";
	private static final String CPN_USESLOOPBACKPEERING = "UsesLoopbackPeering";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
	private static final String CPN_SERVICENAME = "ServiceName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_IPDESTINATIONADDRESS = "IPDestinationAddress";
	private static final String CPN_IPDESTINATIONMASK = "IPDestinationMask";
	private static final String CPN_ADDRESSTYPE = "AddressType";
	private static final String CPN_DESTINATIONADDRESS = "DestinationAddress";
	private static final String CPN_DESTINATIONMASK = "DestinationMask";
	private static final String CPN_NEXTHOP = "NextHop";
	private static final String CPN_ISSTATIC = "IsStatic";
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
	 * super receives the client and the raw instance first, then the branch decides which instance
	 * is stored. A client whose toString contains "WSManClient" goes through typeConversion, and
	 * any other client stores the instance exactly as given. The test is a substring match on
	 * toString, so it depends on the client's string form.
	 */
	public BGPIPRoute(WBEMClient client, CIMInstance instance) {
		super(client, instance);
		if (client.toString().contains("WSManClient")) {
			typeConversion(instance);
		} else {
			setCIMInstance(instance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array itself, not a copy, so callers must not write into it.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter follows this pattern. A null argument is refused with IllegalArgumentException
	 * before anything is passed on, so no setter can clear a property. Otherwise the name, CIM
	 * type and value go to setPropertyValue.
	 */
	public void setIsBackDoorRoute(Boolean pIsBackDoorRoute) throws IllegalArgumentException {
		if (pIsBackDoorRoute==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ISBACKDOORROUTE,CIMDataType.BOOLEAN_T,pIsBackDoorRoute);
	}

	/**
	 * Every getter casts whatever the instance holds under the name. The cast succeeds only when
	 * the stored value has that Java type, which for WS-Man instances typeConversion arranges for
	 * the converted properties.
	 */
	public Boolean getIsBackDoorRoute() {
		return (Boolean)(mCimInstance.getPropertyValue(CPN_ISBACKDOORROUTE));
	}

	public void setUsesLoopbackPeering(Boolean pUsesLoopbackPeering) throws IllegalArgumentException {
		if (pUsesLoopbackPeering==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_USESLOOPBACKPEERING,CIMDataType.BOOLEAN_T,pUsesLoopbackPeering);
	}

	public Boolean getUsesLoopbackPeering() {
		return (Boolean)(mCimInstance.getPropertyValue(CPN_USESLOOPBACKPEERING));
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
	}

	public String getSystemName() {
		return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	public void setServiceCreationClassName(String pServiceCreationClassName) throws IllegalArgumentException {
		if (pServiceCreationClassName==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SERVICECREATIONCLASSNAME,CIMDataType.STRING_T,pServiceCreationClassName);
	}

	public String getServiceCreationClassName() {
		return (String)(mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME));
	}

	public void setServiceName(String pServiceName) throws IllegalArgumentException {
		if (pServiceName==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SERVICENAME,CIMDataType.STRING_T,pServiceName);
	}

	public String getServiceName() {
		return (String)(mCimInstance.getPropertyValue(CPN_SERVICENAME));
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
	}

	public String getCreationClassName() {
		return (String)(mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	public void setIPDestinationAddress(String pIPDestinationAddress) throws IllegalArgumentException {
		if (pIPDestinationAddress==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_IPDESTINATIONADDRESS,CIMDataType.STRING_T,pIPDestinationAddress);
	}

	public String getIPDestinationAddress() {
		return (String)(mCimInstance.getPropertyValue(CPN_IPDESTINATIONADDRESS));
	}

	public void setIPDestinationMask(String pIPDestinationMask) throws IllegalArgumentException {
		if (pIPDestinationMask==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_IPDESTINATIONMASK,CIMDataType.STRING_T,pIPDestinationMask);
	}

	public String getIPDestinationMask() {
		return (String)(mCimInstance.getPropertyValue(CPN_IPDESTINATIONMASK));
	}

	/**
	 * AddressType is one of the key names in mKeys and is stored as UINT16, so callers must wrap
	 * the number in UnsignedInteger16, which holds 0 to 65535.
	 */
	public void setAddressType(UnsignedInteger16 pAddressType) throws IllegalArgumentException {
		if (pAddressType==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDRESSTYPE,CIMDataType.UINT16_T,pAddressType);
	}

	public UnsignedInteger16 getAddressType() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ADDRESSTYPE));
	}

	public void setDestinationAddress(String pDestinationAddress) throws IllegalArgumentException {
		if (pDestinationAddress==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESTINATIONADDRESS,CIMDataType.STRING_T,pDestinationAddress);
	}

	public String getDestinationAddress() {
		return (String)(mCimInstance.getPropertyValue(CPN_DESTINATIONADDRESS));
	}

	public void setDestinationMask(String pDestinationMask) throws IllegalArgumentException {
		if (pDestinationMask==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESTINATIONMASK,CIMDataType.STRING_T,pDestinationMask);
	}

	public String getDestinationMask() {
		return (String)(mCimInstance.getPropertyValue(CPN_DESTINATIONMASK));
	}

	public void setNextHop(String pNextHop) throws IllegalArgumentException {
		if (pNextHop==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NEXTHOP,CIMDataType.STRING_T,pNextHop);
	}

	public String getNextHop() {
		return (String)(mCimInstance.getPropertyValue(CPN_NEXTHOP));
	}

	public void setIsStatic(Boolean pIsStatic) throws IllegalArgumentException {
		if (pIsStatic==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ISSTATIC,CIMDataType.BOOLEAN_T,pIsStatic);
	}

	public Boolean getIsStatic() {
		return (Boolean)(mCimInstance.getPropertyValue(CPN_ISSTATIC));
	}

	/**
	 * Accepts any CIMDateTime, while typeConversion produces a CIMDateTimeAbsolute for the same
	 * property; the getter returns the general type either way.
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
	}

	public String getName() {
		return (String)(mCimInstance.getPropertyValue(CPN_NAME));
	}

	/**
	 * Only a null array is refused, so an empty array is accepted and stored.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[])(mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
	}

	public String getStatus() {
		return (String)(mCimInstance.getPropertyValue(CPN_STATUS));
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}

	public String getInstanceID() {
		return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	}

	public String getCaption() {
		return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	}

	public String getDescription() {
		return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName==null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}

	public String getElementName() {
		return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * Does nothing, and the ProviderHandle is ignored.
	 */
	public void initialize(ProviderHandle h) throws WBEMException {
	}

	/**
	 *
	 * Convert CIM_BGPIPRoute instance property values that may be strings to their CIM data types.
	 *
	 * @param pInstance CIMInstance object
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Re-create the non-string properties with values of their declared CIM data types.
		CIMProperty<?>[] propList = {
			new CIMProperty<Boolean>("IsBackDoorRoute", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "IsBackDoorRoute")),
			new CIMProperty<Boolean>("UsesLoopbackPeering", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "UsesLoopbackPeering")),
			new CIMProperty<UnsignedInteger16>("AddressType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "AddressType")),
			new CIMProperty<Boolean>("IsStatic", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "IsStatic")),
			new CIMProperty<CIMDateTimeAbsolute>("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
			new CIMProperty<UnsignedInteger16[]>("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
			new CIMProperty<UnsignedInteger16>("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState")),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// Derived from the incoming instance, so properties not in propList, such as the plain
		// string ones, come across as received. Only the listed ones are replaced with converted
		// values, and a conversion that failed leaves null for that property.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Re-create the object path key properties to use the proper data type.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
			new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
			new CIMProperty<String>("ServiceCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "ServiceCreationClassName")),
			new CIMProperty<String>("ServiceName", CIMDataType.STRING_T, getStringValue(pInstance, "ServiceName")),
			new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
			new CIMProperty<String>("IPDestinationAddress", CIMDataType.STRING_T, getStringValue(pInstance, "IPDestinationAddress")),
			new CIMProperty<String>("IPDestinationMask", CIMDataType.STRING_T, getStringValue(pInstance, "IPDestinationMask")),
			new CIMProperty<UnsignedInteger16>("AddressType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "AddressType"))
		};
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path and only the keys are replaced. The key values are read from pInstance,
		// not tempInst, so AddressType is converted a second time here.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is derived from tempInst rather than pInstance so the converted property values
		// are kept; deriving from pInstance would drop them. setCIMInstance is the only store on
		// the WS-Man branch of the constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Get property value from CIMInstance object, converting a string value if needed.
	 *
	 * @param pInstance CIMInstance object
	 * @param pPropName Property name
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		// Starts as null, so an absent property, a null value and a failed conversion all give
		// null rather than a default of false.
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// instanceof is false for a null value, so a null value takes the else branch, where
			// the cast of null succeeds and the ternary keeps null.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					// A value that is neither Boolean nor String makes this cast throw
					// ClassCastException, which is caught below, and the result stays null.
					String strValue = (String)property.getValue();
					// Parsing gives true only for "true" in any letter case. Any other text gives
					// false; a property present with no value comes back as null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					// The error is printed to standard error and swallowed, so a bad value never
					// stops construction; the caller only sees null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Get property value from CIMInstance object as a string.
	 *
	 * @param pInstance CIMInstance object
	 * @param pPropName Property name
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		// Used only for key properties. A value that is not a String, for example one already held
		// as UnsignedInteger16, fails the cast, is printed and gives null.
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	/**
	 * Get property value from CIMInstance object, converting a string value if needed.
	 *
	 * @param pInstance CIMInstance object
	 * @param pPropName Property name
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already of the right type is returned as is, without parsing.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// UnsignedInteger16's string constructor parses the text as a number in 0 to
					// 65535. For example, "2" gives 2, while "70000" or "abc" throws, is caught,
					// and leaves null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Get property value from CIMInstance object, converting a string value if needed.
	 *
	 * @param pInstance CIMInstance object
	 * @param pPropName Property name
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Only an absolute datetime is accepted as is. Any other value, including an interval,
			// falls to the string path.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// The string constructor expects CIM datetime text. Text that does not parse
					// throws, is caught, and leaves null, as does a value that is not a String.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Get property value from CIMInstance object, converting a string or string array value if needed.
	 *
	 * @param pInstance CIMInstance object
	 * @param pPropName Property name
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// An array already of the right type is returned as the same array, not a copy.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// Three input shapes are handled: UnsignedInteger16[], String[], or a single
					// String. The single String "3" becomes the one-element array {3}.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If one element fails to parse, the result is null. For example,
							// {"2", "x", "5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								// Each element is parsed on its own with the same 0 to 65535
								// range, so one bad element throws out of the loop partway
								// through.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// If it's a String, return an UnsignedInteger16[] consisting
						// of one element comprised of converting the String to an
						// UnsignedInteger16.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Unlike the scalar helpers, this resets the result on failure. The String[]
					// branch allocates the array before the loop and would otherwise return it
					// partly filled.
					propertyValue = null;
				}
			}
		}

		// Null here means absent, unset or unconvertible; the callers cannot tell these apart.
		return propertyValue;
	}
}
