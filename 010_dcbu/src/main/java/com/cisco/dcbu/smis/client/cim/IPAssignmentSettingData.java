/*
 * Wraps one CIM instance holding an address-origin code, an InstanceID key and three descriptive
 * strings, with null-rejecting setters and casting getters over mCimInstance. The constructor
 * picks the stored instance by client kind. When the client's toString contains "WSManClient",
 * typeConversion rebuilds AddressOrigin as UnsignedInteger16 and gives the instance a new object
 * path whose only key is InstanceID. Otherwise the instance is passed to setCIMInstance as
 * received.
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

public class IPAssignmentSettingData extends CIMBase implements CIM_IPAssignmentSettingData {
	private static final String mClassVersion = "2.14.0"; 
	/**
	 * Key names reported by getKeyPropertyNames; this must agree with the single key that
	 * typeConversion puts in the rebuilt path.
	 */
	private static final String[] mKeys = {"InstanceID"};

	private static final String CPN_ADDRESSORIGIN = "AddressOrigin";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * @param pWBEMClient the reference to the WBEMClient that will be used to interact with the CIM server
	 *
	 * @param pCIMInstance the CIMInstance that represents the class
	 */
	public IPAssignmentSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance first, and the branch below then chooses what
		// goes to setCIMInstance, based only on the text of the client's toString.
		super(pWBEMClient, pCIMInstance);
		
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		// Returns this static array itself, so every caller shares one array.
		return mKeys;
	}

	/**
	 * @see CIM_IPAssignmentSettingData#setAddressOrigin(javax.cim.UnsignedInteger16)
	 */
	public void setAddressOrigin(UnsignedInteger16 pAddressOrigin) throws IllegalArgumentException
	{
		if(pAddressOrigin == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT16_T must match the UnsignedInteger16 cast in getAddressOrigin.
		setPropertyValue(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, pAddressOrigin);
	}

	/**
	 * @see CIM_IPAssignmentSettingData#getAddressOrigin()
	 */
	public UnsignedInteger16 getAddressOrigin()
	{
		// A value left as a String, as when typeConversion did not run, makes this cast throw
		// ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADDRESSORIGIN);
	}

	/**
	 * @see CIM_IPAssignmentSettingData#setInstanceID(java.lang.String)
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
	 * @see CIM_IPAssignmentSettingData#getInstanceID()
	 */
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see CIM_IPAssignmentSettingData#setElementName(java.lang.String)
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
	 * @see CIM_IPAssignmentSettingData#getElementName()
	 */
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * @see CIM_IPAssignmentSettingData#setCaption(java.lang.String)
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
	 * @see CIM_IPAssignmentSettingData#getCaption()
	 */
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see CIM_IPAssignmentSettingData#setDescription(java.lang.String)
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
	 * @see CIM_IPAssignmentSettingData#getDescription()
	 */
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 * Produces the instance to store in two steps. First AddressOrigin is retyped, so the String
	 * "2" becomes UnsignedInteger16 2. Then a new path keeps the original scheme, host, port,
	 * namespace, class name and schema name, but its key list is built from the InstanceID
	 * property alone.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?> propList[] = {
				new CIMProperty<>(CPN_ADDRESSORIGIN,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADDRESSORIGIN))
		};


		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Keys of the original path are not copied, so any key other than InstanceID is dropped.
		// If InstanceID is missing or not a String, its key value is null.
		CIMProperty<?> keyProps[] = {
				new CIMProperty<>(CPN_INSTANCEID,CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};

		CIMObjectPath op = pInstance.getObjectPath();

		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());


		// The stored instance carries the retyped AddressOrigin and the rebuilt path; pInstance
		// itself is left unchanged by both deriveInstance calls.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * An existing UnsignedInteger16 is returned as is and a String is parsed. A missing property,
	 * or any throw during the cast or parse, yields null after a printed stack trace.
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

	/**
	 * Returns the value cast to String, or null if the property is absent or its value is not a
	 * String; the ClassCastException is printed and swallowed.
	 */
	private String getStringValue(CIMInstance pInstance,
			String pPropName) {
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
	}

}
