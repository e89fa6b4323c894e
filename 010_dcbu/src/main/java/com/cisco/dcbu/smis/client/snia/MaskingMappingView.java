/*
 * Wraps one CIM instance of a masking/mapping view behind typed getters and setters, with
 * LogicalDevice, ProtocolEndpoint and StorageHardwareID as key property names. The constructor
 * hands the instance to the base class and then stores it, converting it first when the client's
 * text form contains "WSManClient". For that path, typeConversion rebuilds the ten non-string
 * properties and the three reference keys of the object path from their string forms, using four
 * private parsers. Each getter reads mCimInstance directly and casts, so it relies on that
 * conversion having stored typed values. Each setter rejects null and passes the property name,
 * CIM data type and value to the inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class MaskingMappingView extends CIMBase implements SNIA_MaskingMappingView 
{
	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.13.0";
	/**
	 * The three entries equal the three reference property constants below and match the keys
	 * rebuilt in typeConversion. getKeyPropertyNames returns this array itself, not a copy, so
	 * changing an element through the returned array changes it for every instance.
	 */
	private static final String[]mKeys = {"LogicalDevice","ProtocolEndpoint","StorageHardwareID"};
	/**
	 * Each constant is the lookup name shared by the accessors and by typeConversion. A getter
	 * finds its value only if the name matches the property name in the instance exactly.
	 */
	private static final String CPN_APACTIVITIES = "APActivities";
	private static final String CPN_APELEMENTNAME = "APElementName";
	private static final String CPN_APINSTANCEID = "APInstanceID";
	private static final String CPN_APPRIVILEGEGRANTED = "APPrivilegeGranted";
	private static final String CPN_LDDEVICEID = "LDDeviceID";
	private static final String CPN_LOGICALDEVICE = "LogicalDevice";
	private static final String CPN_PCFUDEVICEACCESS = "PCFUDeviceAccess";
	private static final String CPN_PCFUDEVICENUMBER = "PCFUDeviceNumber";
	private static final String CPN_PROTOCOLENDPOINT = "ProtocolEndpoint";
	private static final String CPN_SHIDIDTYPE = "SHIDIDType";
	private static final String CPN_SHIDSTORAGEID = "SHIDStorageID";
	private static final String CPN_SPCCREATIONCLASSNAME = "SPCCreationClassName";
	private static final String CPN_SPCDEVICEID = "SPCDeviceID";
	private static final String CPN_SPCSYSTEMCREATIONCLASSNAME = "SPCSystemCreationClassName";
	private static final String CPN_SPCSYSTEMNAME = "SPCSystemName";
	private static final String CPN_SPEPCONNECTIONTYPE = "SPEPConnectionType";
	private static final String CPN_SPEPCREATIONCLASSNAME = "SPEPCreationClassName";
	private static final String CPN_SPEPNAME = "SPEPName";
	private static final String CPN_SPEPOTHERTYPEDESCRIPTION = "SPEPOtherTypeDescription";
	private static final String CPN_SPEPPROTOCOLIFTYPE = "SPEPProtocolIFType";
	private static final String CPN_SPEPROLE = "SPEPRole";
	private static final String CPN_SPEPSYSTEMCREATIONCLASSNAME = "SPEPSystemCreationClassName";
	private static final String CPN_SPEPSYSTEMNAME = "SPEPSystemName";
	private static final String CPN_STORAGEHARDWAREID = "StorageHardwareID";

	/**
	 * The client's toString text chooses the path, and both paths end in setCIMInstance, so the
	 * stored instance is the one the accessors read. A null client throws NullPointerException by
	 * the check below at the latest.
	 */
	public MaskingMappingView(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
	{
		super(pWBEMClient, pCIMInstance);
		// For example, a client whose text contains "WSManClient" gets its numeric, boolean and
		// reference properties parsed from strings. Any other client's instance is stored as
		// delivered, already typed.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() 
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() 
	{
		return mKeys;
	}

	/**
	 * The null check runs before setPropertyValue, so a rejected call changes nothing, and no
	 * setter here can clear a property to null. The same pattern holds for every setter below,
	 * with only the name and CIM type differing.
	 */
	public void setAPActivities(UnsignedInteger16[] pAPActivities) throws IllegalArgumentException 
	{
		if (pAPActivities == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT16_ARRAY_T matches the type typeConversion gives this property, so set and converted
		// values carry the same CIM type.
		setPropertyValue(CPN_APACTIVITIES, CIMDataType.UINT16_ARRAY_T, pAPActivities);
	}

	public UnsignedInteger16[] getAPActivities() 
	{
		// For a WS-Man instance this cast works because typeConversion stored an
		// UnsignedInteger16[] under this name. That value is null if parsing failed.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_APACTIVITIES);
	}

	public void setAPElementName(String pAPElementName) throws IllegalArgumentException 
	{
		if (pAPElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_APELEMENTNAME, CIMDataType.STRING_T, pAPElementName);
	}

	public String getAPElementName() 
	{
		// String properties are not in typeConversion's list, so on the WS-Man path they keep the
		// values the source instance held.
		return (String) mCimInstance.getPropertyValue(CPN_APELEMENTNAME);
	}

	public void setAPInstanceID(String pAPInstanceID) throws IllegalArgumentException 
	{
		if (pAPInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_APINSTANCEID, CIMDataType.STRING_T, pAPInstanceID);
	}

	public String getAPInstanceID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_APINSTANCEID);
	}

	public void setAPPrivilegeGranted(Boolean pAPPrivilegeGranted) throws IllegalArgumentException 
	{
		if (pAPPrivilegeGranted == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_APPRIVILEGEGRANTED, CIMDataType.BOOLEAN_T, pAPPrivilegeGranted);
	}

	public Boolean getAPPrivilegeGranted() 
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_APPRIVILEGEGRANTED);
	}

	public void setLDDeviceID(String pLDDeviceID) throws IllegalArgumentException 
	{
		if (pLDDeviceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LDDEVICEID, CIMDataType.STRING_T, pLDDeviceID);
	}

	public String getLDDeviceID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_LDDEVICEID);
	}

	public void setLogicalDevice(CIMObjectPath pLogicalDevice) throws IllegalArgumentException 
	{
		if (pLogicalDevice == null)
		{
			throw new IllegalArgumentException();
		}
		// The reference type is built from the class name "CIM_LogicalDevice", the same
		// CIMDataType typeConversion uses for this property and key.
		setPropertyValue(CPN_LOGICALDEVICE, new CIMDataType("CIM_LogicalDevice"), pLogicalDevice);
	}

	public CIMObjectPath getLogicalDevice() 
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_LOGICALDEVICE);
	}

	public void setPCFUDeviceAccess(UnsignedInteger16 pPCFUDeviceAccess) throws IllegalArgumentException 
	{
		if (pPCFUDeviceAccess == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PCFUDEVICEACCESS,  CIMDataType.UINT16_T, pPCFUDeviceAccess);
	}

	public UnsignedInteger16 getPCFUDeviceAccess() 
	{
		// Holds an unsigned 16-bit value in the range 0 to 65535, parsed from text on the WS-Man
		// path.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PCFUDEVICEACCESS);
	}

	public void setPCFUDeviceNumber(String pPCFUDeviceNumber) throws IllegalArgumentException 
	{
		if (pPCFUDeviceNumber == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PCFUDEVICENUMBER, CIMDataType.STRING_T, pPCFUDeviceNumber);
	}

	public String getPCFUDeviceNumber() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_PCFUDEVICENUMBER);
	}

	public void setProtocolEndpoint(CIMObjectPath pProtocolEndpoint) throws IllegalArgumentException 
	{
		if (pProtocolEndpoint == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLENDPOINT, new CIMDataType("CIM_ProtocolEndpoint"), pProtocolEndpoint);
	}

	public CIMObjectPath getProtocolEndpoint() 
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PROTOCOLENDPOINT);
	}

	public void setSHIDIDType(UnsignedInteger16 pSHIDIDType) throws IllegalArgumentException 
	{
		if (pSHIDIDType == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SHIDIDTYPE, CIMDataType.UINT16_T, pSHIDIDType);
	}

	public UnsignedInteger16 getSHIDIDType() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SHIDIDTYPE);
	}

	public void setSHIDStorageID(String pSHIDStorageID) throws IllegalArgumentException 
	{
		if (pSHIDStorageID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SHIDSTORAGEID, CIMDataType.STRING_T, pSHIDStorageID);
	}

	public String getSHIDStorageID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SHIDSTORAGEID);
	}

	public void setSPCCreationClassName(String pSPCCreationClassName) throws IllegalArgumentException 
	{
		if (pSPCCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPCCREATIONCLASSNAME, CIMDataType.STRING_T, pSPCCreationClassName);
	}

	public String getSPCCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPCCREATIONCLASSNAME);
	}

	public void setSPCDeviceID(String pSPCDeviceID) throws IllegalArgumentException 
	{
		if (pSPCDeviceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPCDEVICEID, CIMDataType.STRING_T, pSPCDeviceID);
	}

	public String getSPCDeviceID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPCDEVICEID);
	}

	public void setSPCSystemCreationClassName(String pSPCSystemCreationClassName) throws IllegalArgumentException 
	{
		if (pSPCSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPCSYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSPCSystemCreationClassName);
	}

	public String getSPCSystemCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPCSYSTEMCREATIONCLASSNAME);
	}

	public void setSPCSystemName(String pSPCSystemName) throws IllegalArgumentException 
	{
		if (pSPCSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPCSYSTEMNAME, CIMDataType.STRING_T, pSPCSystemName);
	}

	public String getSPCSystemName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPCSYSTEMNAME);
	}

	public void setSPEPConnectionType(UnsignedInteger16 pSPEPConnectionType) throws IllegalArgumentException 
	{
		if (pSPEPConnectionType == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEPCONNECTIONTYPE, CIMDataType.UINT16_T, pSPEPConnectionType);
	}

	public UnsignedInteger16 getSPEPConnectionType() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SPEPCONNECTIONTYPE);
	}

	public void setSPEPCreationClassName(String pSPEPCreationClassName) throws IllegalArgumentException 
	{
		if (pSPEPCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEPCREATIONCLASSNAME, CIMDataType.STRING_T, pSPEPCreationClassName);
	}

	public String getSPEPCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPEPCREATIONCLASSNAME);
	}

	public void setSPEPName(String pSPEPName) throws IllegalArgumentException 
	{
		if (pSPEPName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEPNAME, CIMDataType.STRING_T, pSPEPName);
	}

	public String getSPEPName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPEPNAME);
	}

	public void setSPEPOtherTypeDescription(String pSPEPOtherTypeDescription) throws IllegalArgumentException 
	{
		if (pSPEPOtherTypeDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEPOTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pSPEPOtherTypeDescription);
	}

	public String getSPEPOtherTypeDescription() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPEPOTHERTYPEDESCRIPTION);
	}

	public void setSPEPProtocolIFType(UnsignedInteger16 pSPEPProtocolIFType) throws IllegalArgumentException 
	{
		if (pSPEPProtocolIFType == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEPPROTOCOLIFTYPE, CIMDataType.UINT16_T, pSPEPProtocolIFType);
	}

	public UnsignedInteger16 getSPEPProtocolIFType() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SPEPPROTOCOLIFTYPE);
	}

	public void setSPEPRole(UnsignedInteger16 pSPEPRole) throws IllegalArgumentException 
	{
		if (pSPEPRole == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEPROLE, CIMDataType.UINT16_T, pSPEPRole);
	}

	public UnsignedInteger16 getSPEPRole() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SPEPROLE);
	}

	public void setSPEPSystemCreationClassName(String pSPEPSystemCreationClassName) throws IllegalArgumentException 
	{
		if (pSPEPSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEPSYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSPEPSystemCreationClassName);
	}

	public String getSPEPSystemCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPEPSYSTEMCREATIONCLASSNAME);
	}

	public void setSPEPSystemName(String pSPEPSystemName) throws IllegalArgumentException 
	{
		if (pSPEPSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEPSYSTEMNAME, CIMDataType.STRING_T, pSPEPSystemName);
	}

	public String getSPEPSystemName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SPEPSYSTEMNAME);
	}

	public void setStorageHardwareID(CIMObjectPath pStorageHardwareID) throws IllegalArgumentException 
	{
		if (pStorageHardwareID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STORAGEHARDWAREID, new CIMDataType("CIM_StorageHardwareID"), pStorageHardwareID);
	}

	public CIMObjectPath getStorageHardwareID() 
	{
		// Like the other two reference getters, this reads the instance property, not the object
		// path keys, although typeConversion fills both from the same parsed value.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STORAGEHARDWAREID);
	}

	public void initialize(ProviderHandle hdl) throws WBEMException 
	{
	}
	
	// WS-Man delivers non-string values as strings; rebuild the instance and its key path with typed values
	private void typeConversion(CIMInstance pInstance)
	{
		// Exactly one entry for each non-string property of this class. Each helper returns null
		// for a missing or unparsable property, and the derived property then carries null.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16[]>(CPN_APACTIVITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_APACTIVITIES)),
				new CIMProperty<Boolean>(CPN_APPRIVILEGEGRANTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_APPRIVILEGEGRANTED)),
				new CIMProperty<CIMObjectPath>(CPN_LOGICALDEVICE, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_LOGICALDEVICE)),
				new CIMProperty<UnsignedInteger16>(CPN_PCFUDEVICEACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PCFUDEVICEACCESS)),
				new CIMProperty<CIMObjectPath>(CPN_PROTOCOLENDPOINT, new CIMDataType("CIM_ProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_PROTOCOLENDPOINT)),
				new CIMProperty<UnsignedInteger16>(CPN_SHIDIDTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SHIDIDTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_SPEPCONNECTIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SPEPCONNECTIONTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_SPEPPROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SPEPPROTOCOLIFTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_SPEPROLE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SPEPROLE)),
				new CIMProperty<CIMObjectPath>(CPN_STORAGEHARDWAREID, new CIMDataType("CIM_StorageHardwareID"), getCIMObjectPathValue(pInstance, CPN_STORAGEHARDWAREID))
		};
		// deriveInstance returns a new instance, so pInstance itself is left unchanged, and the
		// typed values take the place of the string values under the same names.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Only the three reference keys from mKeys go into the path. They are parsed a second time
		// from pInstance, so a bad key string prints its stack trace twice.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_LOGICALDEVICE, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_LOGICALDEVICE)),
				new CIMProperty<CIMObjectPath>(CPN_PROTOCOLENDPOINT, new CIMDataType("CIM_ProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_PROTOCOLENDPOINT)),
				new CIMProperty<CIMObjectPath>(CPN_STORAGEHARDWAREID, new CIMDataType("CIM_StorageHardwareID"), getCIMObjectPathValue(pInstance, CPN_STORAGEHARDWAREID))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// delivered path. Only the key list is replaced with typed references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Properties are derived first and the path second, and only this final result is stored.
		// The intermediate tempInst is discarded.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Accepts four value shapes. An existing UnsignedInteger16[] is returned as is, and a String[]
	 * such as {"2","3"} becomes [2, 3]. A single String such as "5" becomes a one-element array
	 * [5]. A missing property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// getValue is called again in each branch instead of being held in a local, so every
			// branch reads the property value afresh.
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try
				{
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ndx++)
							{					
								// Each element is parsed on its own, so one bad element such as
								// "70000", outside 0 to 65535, or "abc" throws out of the loop and
								// into the catch below.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// Any value that is neither an array type nor a String makes this cast
						// throw ClassCastException, which the catch below turns into null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// Resetting here keeps a partly filled array, such as [2, null] after a bad
					// second element, from being returned.
					propertyValue = null;
				}
			}
		}	
		return propertyValue;
	}
	
	/**
	 * A missing property gives null, and so does a null value or one that is neither Boolean nor
	 * String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					// The Boolean(String) constructor gives true only for "true" in any letter
					// case. Any other text, for example "yes", "1" or "", gives false, not null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					// propertyValue stays null here because it is assigned only after the cast and
					// parse have both succeeded.
					th.printStackTrace();
				}
			}
		}		
		return propertyValue;
	}

	/**
	 * Returns a reference value already typed as CIMObjectPath as is, or parses a String value
	 * with the CIMObjectPath(String) constructor. A missing property, or any failure of the cast
	 * or parse, gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					// The whole string is handed to the constructor, so its syntax rules decide
					// which reference texts parse. Anything it throws is caught below.
					propertyValue = new CIMObjectPath(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}		
		return propertyValue;
	}
	
	/**
	 * Returns a value already typed as UnsignedInteger16 as is, and otherwise parses it as a
	 * String. For example "7" gives 7, while "-1" or "65536" falls outside 0 to 65535, throws, and
	 * the method returns null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					// The failure is only printed, so callers cannot tell a missing property from
					// an unparsable one, because both come back as null.
					th.printStackTrace();
				}
			}
		}		
		return propertyValue;
	}
}
