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
 * 
 * class RangeOfIPAddresses
 *
 * <p>
 * Wrapper around a CIM_RangeOfIPAddresses instance.
 */
public class RangeOfIPAddresses extends CIMBase
	implements
		CIM_RangeOfIPAddresses
{

	/**
	 * Constant containing the class version of the this class
	 */
	private static final String mClassVersion = "2.7.0";
		
	/**
	 * An array containing the keys of the class
	 */
	private static final String[] mKeys = {"InstanceID"};
	
	/**
	 * Constant String containing the StartAddress class property name for the instance variable mCimInstance
	 */
	private static final String CPN_STARTADDRESS = "StartAddress";
	
	/**
	 * Constant String containing the EndAddress class property name for the instance variable mCimInstance
	 */
	private static final String CPN_ENDADDRESS = "EndAddress";
	
	/**
	 * Constant String containing the AddressType class property name for the instance variable mCimInstance
	 */
	private static final String CPN_ADDRESSTYPE = "AddressType";
	
	/**
	 * Constant String containing the InstanceID class property name for the instance variable mCimInstance
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	
	/**
	 * Constant String containing the Caption class property name for the instance variable mCimInstance
	 */
	private static final String CPN_CAPTION = "Caption";
	
	/**
	 * Constant String containing the Description class property name for the instance variable mCimInstance
	 */
	private static final String CPN_DESCRIPTION = "Description";
	
	/**
	 * Constant String containing the ElementName class property name for the instance variable mCimInstance
	 */
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Full constructor of the class, will populate the instance variable
	 * mCimInstance with the pCIMInstance passed in
	 * 
	 * @param pWBEMClient The WBEMClient object used to communicate with the server
	 * @param pCIMInstance The CIMInstance to associate with this class
	 */
	public RangeOfIPAddresses(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		// A client whose string form contains "WSManClient" gets its instance rebuilt by
		// typeConversion, so that AddressType holds an UnsignedInteger16. Any other client's
		// instance is stored exactly as received.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Gets the version of the class
	 * 
	 * @return The version of the class
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Gets the key properties of the class
	 * 
	 * <pre>
	 *             "InstanceID"
	 * </pre>
	 * 
	 * @return The array of keys
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// The same static array goes to every caller, so changing its contents changes the key
		// list for all instances. It must keep matching the key property built in typeConversion.
		return mKeys;
	}

	  /**
	 * Sets the startAddress Any single address or in a range.      * 
	 * 
	 * @param pStartAddress
	 * @throws IllegalArgumentException When the pStartAddress is null
	 */
	@Override
	public void setStartAddress(String pStartAddress)
		throws IllegalArgumentException
	{
		// A null argument is rejected before anything is written, so no setter in this class can
		// clear a property.
		if ( pStartAddress == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTADDRESS, CIMDataType.STRING_T, pStartAddress);
	}

	/**
	 * Gets the startAddress Any single address or in a range.      * 
	 * 
	 * @return startAddress
	 */
	@Override
	public String getStartAddress()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STARTADDRESS);
		
	}

	  /**
	 * Sets the endAddress Any single address or in a range.       * 
	 * 
	 * @param pEndAddress
	 * @throws IllegalArgumentException When the pEndAddress is null
	 */
	@Override
	public void setEndAddress(String pEndAddress)
		throws IllegalArgumentException
	{
		if ( pEndAddress == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENDADDRESS, CIMDataType.STRING_T, pEndAddress);
	}

	/**
	 * Gets the endAddress Any single address or in a range.       * 
	 * 
	 * @return endAddress
	 */
	@Override
	public String getEndAddress()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ENDADDRESS);
		
	}

	  /**
	 * Sets the addressType The format of the 'StartAddress'.
	 * 
	 * @param pAddressType
	 * @throws IllegalArgumentException When the pAddressType is null
	 */
	@Override
	public void setAddressType(UnsignedInteger16 pAddressType)
		throws IllegalArgumentException
	{
		if ( pAddressType == null )
		{
			throw new IllegalArgumentException();
		}

		// UINT16_T here matches the type typeConversion gives AddressType, so both paths store the
		// same kind of value.
		setPropertyValue(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, pAddressType);
	}

	/**
	 * Gets the addressType The format of the 'StartAddress'.
	 * 
	 * @return addressType
	 */
	@Override
	public UnsignedInteger16 getAddressType()
	{
		// This unchecked cast is why typeConversion exists: a String left in AddressType would
		// make it throw ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADDRESSTYPE);
		
	}

	  /**
	 * Sets the InstanceID property uniquely identifies the instance within the CIM namespace.
	 * 
	 * @param pInstanceID
	 * @throws IllegalArgumentException When the pInstanceID is null
	 */
	@Override
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if ( pInstanceID == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Gets the InstanceID property uniquely identifies the instance within the CIM namespace.
	 * 
	 * @return InstanceID
	 */
	@Override
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
		
	}

	  /**
	 * Sets the caption A one-line identifier of this element.
    (from CIM_ManagedElement)* 
	 * 
	 * @param pCaption
	 * @throws IllegalArgumentException When the pCaption is null
	 */
	@Override
	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if ( pCaption == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Gets the caption A one-line identifier of this element.
    (from CIM_ManagedElement)* 
	 * 
	 * @return caption
	 */
	@Override
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
		
	}

	  /**
	 * Sets the description A detailed, multi-line description (free-form) of this
    element.
    (from CIM_ManagedElement)* 
	 * 
	 * @param pDescription
	 * @throws IllegalArgumentException When the pDescription is null
	 */
	@Override
	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if ( pDescription == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Gets the description A detailed, multi-line description (free-form) of this
    element.
    (from CIM_ManagedElement)* 
	 * 
	 * @return description
	 */
	@Override
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
		
	}

	  /**
	 * Sets the elementName The Name property defines the user-friendly name of a CIM_ManagedElement.* 
	 * 
	 * @param pElementName
	 * @throws IllegalArgumentException When the pElementName is null
	 */
	@Override
	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if ( pElementName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Gets the elementName The Name property defines the user-friendly name of a CIM_ManagedElement.* 
	 * 
	 * @return elementName
	 */
	@Override
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
		
	}

	/**
	 * 
	 * Initializes any needed state of this class
	 */
	public void initialize(ProviderHandle pProviderHandle)
		throws WBEMException
	{
		// Nothing to do
	}
	
	/**
	 * Rebuilds the instance with AddressType as an UnsignedInteger16 and an object path keyed only
	 * by InstanceID. The string properties are left as received. A value that cannot be read
	 * becomes null rather than failing construction.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16>(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADDRESSTYPE)),
				};

		// deriveInstance returns a new instance carrying the typed AddressType; the path is
		// replaced in a second step below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key is read again from pInstance. A missing or non-String InstanceID gives a null
		// key value.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name come from the received path;
		// only the key properties are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());		
		// The rebuilt path is attached last, so the stored instance has both the typed property
		// and the new key.
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	/**
	 * Returns the value as an UnsignedInteger16, or null when the property is absent or its value
	 * cannot be converted.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already of this type is used as is; only other values go through the string
			// parse.
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {	
					String strValue = (String) property.getValue();
					// Decimal text from 0 to 65535 parses, for example "4" gives 4. Text such as
					// "70000" or "abc" throws, as does a non-String value at the cast; each is
					// caught, so the result stays null.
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
	 * Returns the value as a String, or null when the property is absent or holds another type.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {	
				// A non-String value fails this cast; the exception is caught and null is
				// returned.
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}	
}
