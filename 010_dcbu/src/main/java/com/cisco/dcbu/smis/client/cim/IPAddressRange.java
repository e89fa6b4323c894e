/*
 * Wraps one CIM instance and exposes its range endpoints, address type, allocation region and
 * descriptive strings as typed getters and setters over the mCimInstance held by CIMBase. The
 * constructor chooses which instance to keep. For a client whose toString contains "WSManClient"
 * it runs typeConversion, which retypes the two uint16 properties from whatever form they arrived
 * in and re-derives the object path. The instance from any other client is passed to
 * setCIMInstance unchanged. Setters reject null and forward the name, CIM type and value to
 * setPropertyValue, and getters read the value back by the same name and cast it.
 */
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

public class IPAddressRange extends CIMBase implements CIM_IPAddressRange {
	/**
	 * Fixed version string returned by getClassVersion and not read anywhere else here.
	 */
	private static final String mClassVersion = "2.7.0";

	/**
	 * These names are shared by the getters, the setters and typeConversion, so a renamed property
	 * must change in all three places together.
	 */
	private static final String CPN_STARTADDRESS = "StartAddress";
	private static final String CPN_ENDADDRESS = "EndAddress";
	private static final String CPN_TYPEOFADDRESS = "TypeOfAddress";
	private static final String CPN_ALLOCATIONREGION = "AllocationRegion";
	private static final String CPN_COLLECTIONID = "CollectionID";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * @param pWBEMClient the reference to the WBEMClient that will be used to interact with the CIM server
	 *
	 * @param pCIMInstance the CIMInstance that represents the class
	 */
	public IPAddressRange(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The raw instance goes to the superclass first, and the branch below then decides which
		// instance is handed to setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		
		// The client kind is detected only from the text of its toString, so any client whose
		// string lacks that word takes the else branch and keeps its values in whatever form they
		// arrived.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * @see CIM_IPAddressRange#setStartAddress(java.lang.String)
	 */
	public void setStartAddress(String pStartAddress) throws IllegalArgumentException
	{
		if(pStartAddress == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTADDRESS, CIMDataType.STRING_T, pStartAddress);
	}

	/**
	 * @see CIM_IPAddressRange#getStartAddress()
	 */
	public String getStartAddress()
	{
		// The cast is not checked at compile time, so a stored value that is not a String makes
		// this throw ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_STARTADDRESS);
	}

	/**
	 * @see CIM_IPAddressRange#setEndAddress(java.lang.String)
	 */
	public void setEndAddress(String pEndAddress) throws IllegalArgumentException
	{
		if(pEndAddress == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENDADDRESS, CIMDataType.STRING_T, pEndAddress);
	}

	/**
	 * @see CIM_IPAddressRange#getEndAddress()
	 */
	public String getEndAddress()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ENDADDRESS);
	}

	/**
	 * @see CIM_IPAddressRange#setTypeOfAddress(javax.cim.UnsignedInteger16)
	 */
	public void setTypeOfAddress(UnsignedInteger16 pTypeOfAddress) throws IllegalArgumentException
	{
		if(pTypeOfAddress == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT16_T here matches the UnsignedInteger16 cast in getTypeOfAddress and the type that
		// typeConversion assigns.
		setPropertyValue(CPN_TYPEOFADDRESS, CIMDataType.UINT16_T, pTypeOfAddress);
	}

	/**
	 * @see CIM_IPAddressRange#getTypeOfAddress()
	 */
	public UnsignedInteger16 getTypeOfAddress()
	{
		// A value still stored as a String, as happens when typeConversion did not run, fails this
		// cast with ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFADDRESS);
	}

	/**
	 * @see CIM_IPAddressRange#setAllocationRegion(javax.cim.UnsignedInteger16)
	 */
	public void setAllocationRegion(UnsignedInteger16 pAllocationRegion) throws IllegalArgumentException
	{
		if(pAllocationRegion == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ALLOCATIONREGION, CIMDataType.UINT16_T, pAllocationRegion);
	}

	/**
	 * @see CIM_IPAddressRange#getAllocationRegion()
	 */
	public UnsignedInteger16 getAllocationRegion()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALLOCATIONREGION);
	}

	/**
	 * @see CIM_IPAddressRange#setCollectionID(java.lang.String)
	 */
	public void setCollectionID(String pCollectionID) throws IllegalArgumentException
	{
		if(pCollectionID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
	}

	/**
	 * @see CIM_IPAddressRange#getCollectionID()
	 */
	public String getCollectionID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_COLLECTIONID);
	}

	/**
	 * @see CIM_IPAddressRange#setInstanceID(java.lang.String)
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * @see CIM_IPAddressRange#getInstanceID()
	 */
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see CIM_IPAddressRange#setCaption(java.lang.String)
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * @see CIM_IPAddressRange#getCaption()
	 */
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see CIM_IPAddressRange#setDescription(java.lang.String)
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * @see CIM_IPAddressRange#getDescription()
	 */
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * @see CIM_IPAddressRange#setElementName(java.lang.String)
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * @see CIM_IPAddressRange#getElementName()
	 */
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * The body is empty, so calling it with any handle has no effect and throws nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 * Replaces the two uint16 properties with typed copies, then attaches an object path rebuilt
	 * from the original's parts. For example, TypeOfAddress arriving as the String "1" becomes
	 * UnsignedInteger16 1. A missing or unparsable property yields a property with a null value
	 * rather than an error.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// Both entries are built even when the source lacks the property; the helper then returns
		// null and the new property holds null.
		CIMProperty<?> propList[] = {
				new CIMProperty<>(CPN_TYPEOFADDRESS,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TYPEOFADDRESS)),
				new CIMProperty<>(CPN_ALLOCATIONREGION,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ALLOCATIONREGION))
		};


		// deriveInstance returns a new instance and leaves pInstance as it was; only the result is
		// passed on.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The rebuilt path keeps the keys, InstanceID included, with the scheme, host, port,
		// namespace, class name and schema name of the original path.
		CIMProperty<?> keyProps[] = pInstance.getObjectPath().getKeys();

		CIMObjectPath op = pInstance.getObjectPath();

		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());


		// The stored instance carries both the converted properties and the rebuilt path.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns an existing UnsignedInteger16 as is; otherwise it casts the value to String and
	 * parses it. For example, "42" gives 42, while "70000" is above 65535 and a value of any other
	 * type fails the cast. Both failures print a stack trace and return null, as does an absent
	 * property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
