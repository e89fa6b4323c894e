package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Represents a CIM_IPSubnet instance.
 * 
 */
public class IPSubnet extends CIMBase implements CIM_IPSubnet {

	private static final String mClassVersion = "2.7.0";
	/**
	 * This order matches the key properties built in typeConversion.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName",
			"Name" };
	private static final String CPN_SUBNETNUMBER = "SubnetNumber";
	private static final String CPN_SUBNETMASK = "SubnetMask";
	private static final String CPN_PREFIXLENGTH = "PrefixLength";
	private static final String CPN_ADDRESSTYPE = "AddressType";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_NETWORKTYPE = "NetworkType";
	private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
	private static final String CPN_COLLECTIONID = "CollectionID";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public IPSubnet(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Clients whose string form contains "WSManClient" get the instance rebuilt with typed
		// values and a rebuilt object path. Any other client keeps the instance exactly as
		// received.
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
		// The same static array is returned to every caller, so callers must not modify it. Doing
		// so would change the key names reported for all instances.
		return mKeys;
	}

	/** The subnet number of the IPv4 or IPv6 address. */
	public void setSubnetNumber(String pSubnetNumber) throws IllegalArgumentException {
		// Every setter in this class rejects null with an IllegalArgumentException before writing,
		// so a property cannot be cleared through these methods.
		if (pSubnetNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUBNETNUMBER, CIMDataType.STRING_T, pSubnetNumber);
		return;
	}

	/** The subnet number of the IPv4 or IPv6 address. */
	public String getSubnetNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_SUBNETNUMBER);
	}

	/**
	 * If the SubnetMask is known, enter the value in dotted decimal format (e.g. 255.255.255.0).
	 */
	public void setSubnetMask(String pSubnetMask) throws IllegalArgumentException {
		if (pSubnetMask == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUBNETMASK, CIMDataType.STRING_T, pSubnetMask);
		return;
	}

	/**
	 * If the SubnetMask is known, enter the value in dotted decimal format (e.g. 255.255.255.0).
	 */
	public String getSubnetMask() {
		return (String) mCimInstance.getPropertyValue(CPN_SUBNETMASK);
	}

	/**
	 * If the prefix length is known enter the subnet mask length (such as 16 or 24) as an integer.
	 * The prefix length is the number of bits that are set in the subnet mask. The length equals a
	 * certain subnet mask and vice versa.
	 */
	public void setPrefixLength(UnsignedInteger8 pPrefixLength) throws IllegalArgumentException {
		if (pPrefixLength == null) {
			throw new IllegalArgumentException();
		}
		// The UINT8 type limits the value to 0 to 255. For example, a prefix length of 24 means 24
		// set bits, which is the mask 255.255.255.0.
		setPropertyValue(CPN_PREFIXLENGTH, CIMDataType.UINT8_T, pPrefixLength);
		return;
	}

	/**
	 * If the prefix length is known enter the subnet mask length (such as 16 or 24) as an integer.
	 * The prefix length is the number of bits that are set in the subnet mask. The length equals a
	 * certain subnet mask and vice versa.
	 */
	public UnsignedInteger8 getPrefixLength() {
		// On the WS-Man path this value has already been converted. Otherwise the cast expects the
		// client to have delivered an UnsignedInteger8 and throws ClassCastException on a String.
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PREFIXLENGTH);
	}

	/**
	 * The AddressType property can be set to either IPv4 (4) or IPv6 (6). IPv6 is the version
	 * after IPv4.
	 */
	public void setAddressType(UnsignedInteger16 pAddressType) throws IllegalArgumentException {
		if (pAddressType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, pAddressType);
		return;
	}

	/**
	 * The AddressType property can be set to either IPv4 (4) or IPv6 (6). IPv6 is the version
	 * after IPv4.
	 */
	public UnsignedInteger16 getAddressType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADDRESSTYPE);
	}

	/** The scoping System's CreationClassName. */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		return;
	}

	/** The scoping System's CreationClassName. */
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/** The scoping System's Name. */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		return;
	}

	/** The scoping System's Name. */
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * CreationClassName indicates the name of the class or the subclass used in the creation of an
	 * instance. When used with the other key properties of this class, this property allows all
	 * instances of this class and its subclasses to be uniquely identified.
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		return;
	}

	/**
	 * CreationClassName indicates the name of the class or the subclass used in the creation of an
	 * instance. When used with the other key properties of this class, this property allows all
	 * instances of this class and its subclasses to be uniquely identified.
	 */
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/** The Name of the IP subnet */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		return;
	}

	/** The Name of the IP subnet */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/** The NetworkType property indicates the networking technology. */
	public void setNetworkType(UnsignedInteger16 pNetworkType) throws IllegalArgumentException {
		if (pNetworkType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NETWORKTYPE, CIMDataType.UINT16_T, pNetworkType);
		return;
	}

	/** The NetworkType property indicates the networking technology. */
	public UnsignedInteger16 getNetworkType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NETWORKTYPE);
	}

	/**
	 * A string describing the type of network when NetworkType is set to ‘Other.’
	 */
	public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {
		if (pOtherTypeDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
		return;
	}

	/**
	 * A string describing the type of network when NetworkType is set to ‘Other.’
	 */
	public String getOtherTypeDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
	}

	public void setCollectionID(String pCollectionID) throws IllegalArgumentException {
		if (pCollectionID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
		return;
	}

	public String getCollectionID() {
		return (String) mCimInstance.getPropertyValue(CPN_COLLECTIONID);
	}

	/**
	 * Within the scope of the Interconnect instance, the value must be unique.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		return;
	}

	/**
	 * Within the scope of the Interconnect instance, the value must be unique.
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/** Caption is a short string description for the subnet. */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		return;
	}

	/** Caption is a short string description for the subnet. */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/** A description of the subnet. */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		return;
	}

	/** A description of the subnet. */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		return;
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/** No profile specific initialization is done. */
	public void initialize(ProviderHandle providerHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance so the three numeric properties carry their declared unsigned CIM
	 * types and the object path carries the four key properties as strings. Values are always read
	 * from pInstance, so a property missing there comes back with a null value.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Non-Key types.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<UnsignedInteger8>(CPN_PREFIXLENGTH, CIMDataType.UINT8_T,
				                                  getUnsignedInteger8Value(pInstance, CPN_PREFIXLENGTH)),
				new CIMProperty<UnsignedInteger16>(CPN_ADDRESSTYPE, CIMDataType.UINT16_T,
				                                   getUnsignedInteger16Value(pInstance, CPN_ADDRESSTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_NETWORKTYPE, CIMDataType.UINT16_T,
				                                   getUnsignedInteger16Value(pInstance, CPN_NETWORKTYPE)) };
		// Properties are replaced first. tempInst keeps the original object path until the second
		// derive below, and that second derive keeps these converted values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// These keys are in the same order as mKeys. Their values are read from the original
		// instance, not from tempInst.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				                        getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,
				                                                                             CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };
		// Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
		// taken from the received path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
		                                            op.getNamespace(), op.getObjectName(), keyProps,
		                                            op.getXmlSchemaName());
		// Create new instance with a derived object path
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value cannot become an UnsignedInteger8,
	 * which holds 0 to 255. For example, the string "300" or a value of another type yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8) property.getValue();
			}
			else {
				// A String value is parsed. Any other non-matching type fails the cast and lands
				// in the catch.
				try {// This should never but it is possible return a String where we expect a
						 // UnsignedInteger8.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch (Throwable th) {
					// Conversion failures are only printed, not rethrown, so construction still
					// completes with a null value for this property.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same rules as the 8-bit version, with a range of 0 to 65535.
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
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns null when the property is absent or its value is not a String. A non-String fails
	 * the cast and is only printed.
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
