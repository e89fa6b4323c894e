/*
 * Wraps one CIM instance describing a compression transform, reached through null-rejecting
 * setters and casting getters over mCimInstance. It holds an algorithm code, an alternative
 * algorithm name, a private algorithm number, a dictionary size, two lifetime limits, a vendor and
 * descriptive strings. A client whose toString contains "WSManClient" triggers typeConversion,
 * which retypes five numeric properties to UnsignedInteger16, 32 or 64 and rebuilds the object
 * path with InstanceID as its only key. The instance from any other client goes to setCIMInstance
 * unchanged. Each CIM data type passed by a setter matches both the getter's cast and the type
 * that typeConversion assigns.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class IPCOMPTransform extends CIMBase implements CIM_IPCOMPTransform {
	private static final String mClassVersion = "2.8.0"; 
	/**
	 * Key names reported by getKeyPropertyNames; this matches the single key that typeConversion
	 * places in the rebuilt path.
	 */
	private static final String[] mKeys = {"InstanceID"};

	/**
	 * Each name is used by its setter and its getter, and the numeric ones also by typeConversion,
	 * so all uses must stay in step.
	 */
	private static final String CPN_ALGORITHM = "Algorithm";
	private static final String CPN_OTHERALGORITHM = "OtherAlgorithm";
	private static final String CPN_PRIVATEALGORITHM = "PrivateAlgorithm";
	private static final String CPN_DICTIONARYSIZE = "DictionarySize";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_MAXLIFETIMESECONDS = "MaxLifetimeSeconds";
	private static final String CPN_MAXLIFETIMEKILOBYTES = "MaxLifetimeKilobytes";
	private static final String CPN_VENDORID = "VendorID";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * @param pWBEMClient the reference to the WBEMClient that will be used to interact with the CIM server
	 *
	 * @param pCIMInstance the CIMInstance that represents the class
	 */
	public IPCOMPTransform(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance before the branch below decides what is passed
		// to setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client kind is judged only by the text of its toString; any client without that word
		// keeps its values in their received form.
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
		// Returns the shared static array itself on every call.
		return mKeys;
	}

	/**
	 * @see CIM_IPCOMPTransform#setAlgorithm(javax.cim.UnsignedInteger16)
	 */
	public void setAlgorithm(UnsignedInteger16 pAlgorithm) throws IllegalArgumentException
	{
		if(pAlgorithm == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT16_T pairs with the UnsignedInteger16 cast in getAlgorithm and with the 16-bit
		// converter that typeConversion applies to Algorithm.
		setPropertyValue(CPN_ALGORITHM, CIMDataType.UINT16_T, pAlgorithm);
	}

	/**
	 * @see CIM_IPCOMPTransform#getAlgorithm()
	 */
	public UnsignedInteger16 getAlgorithm()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALGORITHM);
	}

	/**
	 * @see CIM_IPCOMPTransform#setOtherAlgorithm(java.lang.String)
	 */
	public void setOtherAlgorithm(String pOtherAlgorithm) throws IllegalArgumentException
	{
		if(pOtherAlgorithm == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERALGORITHM, CIMDataType.STRING_T, pOtherAlgorithm);
	}

	/**
	 * @see CIM_IPCOMPTransform#getOtherAlgorithm()
	 */
	public String getOtherAlgorithm()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERALGORITHM);
	}

	/**
	 * @see CIM_IPCOMPTransform#setPrivateAlgorithm(javax.cim.UnsignedInteger32)
	 */
	public void setPrivateAlgorithm(UnsignedInteger32 pPrivateAlgorithm) throws IllegalArgumentException
	{
		if(pPrivateAlgorithm == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT32_T matches the UnsignedInteger32 cast in getPrivateAlgorithm and the 32-bit
		// converter that typeConversion uses.
		setPropertyValue(CPN_PRIVATEALGORITHM, CIMDataType.UINT32_T, pPrivateAlgorithm);
	}

	/**
	 * @see CIM_IPCOMPTransform#getPrivateAlgorithm()
	 */
	public UnsignedInteger32 getPrivateAlgorithm()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_PRIVATEALGORITHM);
	}

	/**
	 * @see CIM_IPCOMPTransform#setDictionarySize(javax.cim.UnsignedInteger16)
	 */
	public void setDictionarySize(UnsignedInteger16 pDictionarySize) throws IllegalArgumentException
	{
		if(pDictionarySize == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DICTIONARYSIZE, CIMDataType.UINT16_T, pDictionarySize);
	}

	/**
	 * @see CIM_IPCOMPTransform#getDictionarySize()
	 */
	public UnsignedInteger16 getDictionarySize()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DICTIONARYSIZE);
	}

	/**
	 * @see CIM_IPCOMPTransform#setElementName(java.lang.String)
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
	 * @see CIM_IPCOMPTransform#getElementName()
	 */
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * @see CIM_IPCOMPTransform#setMaxLifetimeSeconds(javax.cim.UnsignedInteger64)
	 */
	public void setMaxLifetimeSeconds(UnsignedInteger64 pMaxLifetimeSeconds) throws IllegalArgumentException
	{
		if(pMaxLifetimeSeconds == null)
		{
			throw new IllegalArgumentException();
		}
		// Both lifetime properties use UINT64_T and UnsignedInteger64, matching
		// getUnsignedInteger64Value in typeConversion.
		setPropertyValue(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, pMaxLifetimeSeconds);
	}

	/**
	 * @see CIM_IPCOMPTransform#getMaxLifetimeSeconds()
	 */
	public UnsignedInteger64 getMaxLifetimeSeconds()
	{
		// If the stored value is still a String because no conversion ran, this cast throws
		// ClassCastException.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXLIFETIMESECONDS);
	}

	/**
	 * @see CIM_IPCOMPTransform#setMaxLifetimeKilobytes(javax.cim.UnsignedInteger64)
	 */
	public void setMaxLifetimeKilobytes(UnsignedInteger64 pMaxLifetimeKilobytes) throws IllegalArgumentException
	{
		if(pMaxLifetimeKilobytes == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMaxLifetimeKilobytes);
	}

	/**
	 * @see CIM_IPCOMPTransform#getMaxLifetimeKilobytes()
	 */
	public UnsignedInteger64 getMaxLifetimeKilobytes()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXLIFETIMEKILOBYTES);
	}

	/**
	 * @see CIM_IPCOMPTransform#setVendorID(java.lang.String)
	 */
	public void setVendorID(String pVendorID) throws IllegalArgumentException
	{
		if(pVendorID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
	}

	/**
	 * @see CIM_IPCOMPTransform#getVendorID()
	 */
	public String getVendorID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_VENDORID);
	}

	/**
	 * @see CIM_IPCOMPTransform#setInstanceID(java.lang.String)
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
	 * @see CIM_IPCOMPTransform#getInstanceID()
	 */
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see CIM_IPCOMPTransform#setCaption(java.lang.String)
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
	 * @see CIM_IPCOMPTransform#getCaption()
	 */
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see CIM_IPCOMPTransform#setDescription(java.lang.String)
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
	 * @see CIM_IPCOMPTransform#getDescription()
	 */
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * The body is empty, so calling it with any handle has no effect and throws nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 * For example, an instance whose DictionarySize arrives as the String "4096" and
	 * MaxLifetimeSeconds as "3600" ends up holding UnsignedInteger16 4096 and UnsignedInteger64
	 * 3600. OtherAlgorithm, VendorID and the other string properties are not listed, so they get
	 * no conversion.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// Every listed property is created even when it is absent from the source, and then
		// carries null.
		CIMProperty<?> propList[] = {
				new CIMProperty<>(CPN_ALGORITHM,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ALGORITHM)),
				new CIMProperty<>(CPN_PRIVATEALGORITHM,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_PRIVATEALGORITHM)),
				new CIMProperty<>(CPN_DICTIONARYSIZE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DICTIONARYSIZE)),
				new CIMProperty<>(CPN_MAXLIFETIMESECONDS,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMESECONDS)),
				new CIMProperty<>(CPN_MAXLIFETIMEKILOBYTES,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMEKILOBYTES)),

		};


		// deriveInstance returns a new instance with the typed values and leaves pInstance
		// unchanged.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Only InstanceID becomes a key, and any other key on the original path is not carried
		// over. A missing or non-String InstanceID yields a null key value.
		CIMProperty<?> keyProps[] = {
				new CIMProperty<>(CPN_INSTANCEID,CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};

		CIMObjectPath op = pInstance.getObjectPath();

		// Every part of the path except its key list is copied from the original.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());


		// The stored instance carries the retyped properties and the rebuilt path.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * UnsignedInteger16 holds 0 to 65535, so "65535" parses while "65536" throws inside the try
	 * and gives null. An absent property or a value that is neither String nor UnsignedInteger16
	 * also gives null.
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
	 * Works the same way for 32 bits, with a range of 0 to 4294967295; an existing
	 * UnsignedInteger32 is returned untouched.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * The 64-bit form: a value already of type UnsignedInteger64 is returned, a String is parsed,
	 * and anything else fails the cast and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// As in the other converters, the failure is only printed, and the caller
					// receives null in place of an exception.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns null for an absent property or a non-String value; the cast failure is printed, not
	 * rethrown.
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
