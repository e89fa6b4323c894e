package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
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

public class MemoryCheck extends CIMBase implements CIM_MemoryCheck
{
	
	private static final String	mClassVersion	= "2.6.0";

	/**
	 * These are the key property names of the object path. typeConversion builds its keys from the
	 * same six names.
	 */
	private static final String[]	mKeys =
	{
		"Name",
		"Version",
		"SoftwareElementState",
		"SoftwareElementID",
		"TargetOperatingSystem",
		"CheckID",
	};

	private static final String CPN_MEMORYSIZE = "MemorySize";
	private static final String CPN_NAME = "Name";
	private static final String CPN_VERSION = "Version";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_CHECKID = "CheckID";
	private static final String CPN_CHECKMODE = "CheckMode";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";


	/**
	 * Constructor.
	 * 
	 * @param pWBEMClient - A client that talks to the CIMOM
	 * @param pCIMInstance - Instance of the CIM_MemoryCheck
	 */
	public MemoryCheck(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
	{
		super(pWBEMClient, pCIMInstance);
		// WSMan client returns the instance with incorrect datatype of the properties. So if
		// the client is WSMan client then build a new instance out of it with correct datatype
		// other wise keep it as is.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}

	}


	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion() 
	{
		return mClassVersion;
	}

	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryCheck#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() 
	{
		return mKeys;
	}

	
	/**
	 * Set the 'MemorySize' property value for this class.
	 * 
	 * @param pMemorySize
	 * @throws IllegalArgumentException
	 */
	public void setMemorySize(UnsignedInteger64 pMemorySize) throws 
	IllegalArgumentException 
	{
		// Every setter rejects null, so a property is never cleared to null through these methods.
		if (pMemorySize == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_MEMORYSIZE, CIMDataType.UINT64_T, pMemorySize);
	}

	/**
	 * Get the 'MemorySize' property value for this class.
	 * 
	 * @return MemorySize
	 */
	public UnsignedInteger64 getMemorySize() 
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MEMORYSIZE);
	}


	/**
	 * Set the 'Name' property value for this class.
	 * 
	 * @param pName
	 * @throws IllegalArgumentException
	 */
	public void setName(String pName) throws IllegalArgumentException 
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Get the 'Name' property value for this class.
	 * 
	 * @return Name
	 */
	public String getName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}


	/**
	 * Set the 'Version' property value for this class.
	 * 
	 * @param pVersion
	 * @throws IllegalArgumentException
	 */
	public void setVersion(String pVersion) throws IllegalArgumentException 
	{
		if (pVersion == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	/**
	 * Get the 'Version' property value for this class.
	 * 
	 * @return Version
	 */
	public String getVersion() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}

	/**
	 * Set the 'SoftwareElementState' property value for this class.
	 * 
	 * @param pSoftwareElementState
	 * @throws IllegalArgumentException
	 */
	public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException 
	{
		if (pSoftwareElementState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
	}

	/**
	 * Get the 'SoftwareElementState' property value for this class.
	 * 
	 * @return SoftwareElementState
	 */
	public UnsignedInteger16 getSoftwareElementState() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}

	/**
	 * Set the 'SoftwareElementID' property value for this class.
	 * 
	 * @param pSoftwareElementID
	 * @throws IllegalArgumentException
	 */
	public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException 
	{
		if (pSoftwareElementID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
	}

	/**
	 * Get the 'SoftwareElementID' property value for this class.
	 * 
	 * @return SoftwareElementID
	 */
	public String getSoftwareElementID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}

	/**
	 * Set the 'TargetOperatingSystem' property value for this class.
	 * 
	 * @param pTargetOperatingSystem
	 * @throws IllegalArgumentException
	 */
	public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException 
	{
		if (pTargetOperatingSystem == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
	}

	/**
	 * Get the 'TargetOperatingSystem' property value for this class.
	 * 
	 * @return TargetOperatingSystem
	 */
	public UnsignedInteger16 getTargetOperatingSystem() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}

	/**
	 * Set the 'CheckID' property value for this class.
	 * 
	 * @param pCheckID
	 * @throws IllegalArgumentException
	 */
	public void setCheckID(String pCheckID) throws IllegalArgumentException 
	{
		if (pCheckID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
	}

	/**
	 * Get the 'CheckID' property value for this class.
	 * 
	 * @return CheckID
	 */
	public String getCheckID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_CHECKID);
	}
	
	/**
	 * Set the 'CheckMode' property value for this class.
	 * 
	 * @param pCheckMode
	 * @throws IllegalArgumentException
	 */
	public void setCheckMode(Boolean pCheckMode) throws IllegalArgumentException 
	{
		if (pCheckMode == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
	}

	/**
	 * Get the 'CheckMode' property value for this class.
	 * 
	 * @return CheckMode
	 */
	public Boolean getCheckMode() 
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_CHECKMODE);
	}

	
	/**
	 * Set the 'InstanceID' property value for this class.
	 * 
	 * @param pInstanceID
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException 
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get the 'InstanceID' property value for this class.
	 * 
	 * @return InstanceID
	 */
	public String getInstanceID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set the 'Caption' property value for this class.
	 * 
	 * @param pCaption
	 * @throws IllegalArgumentException
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException 
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get the 'Caption' property value for this class.
	 * 
	 * @return Caption
	 */
	public String getCaption() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set the 'Description' property value for this class.
	 * 
	 * @param pDescription
	 * @throws IllegalArgumentException
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException 
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get the 'Description' property value for this class.
	 * 
	 * @return Description
	 */
	public String getDescription() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Set the 'ElementName' property value for this class.
	 * 
	 * @param pElementName
	 * @throws IllegalArgumentException
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException 
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get the 'ElementName' property value for this class.
	 * 
	 * @return ElementName
	 */
	public String getElementName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {}
	
	/**
	 * Rebuilds the instance so that the numeric and boolean properties and the key values in the
	 * object path carry their declared CIM types rather than the types the WSMan client returned.
	 * The rebuilt instance replaces the one passed in.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// These four are the only non-string properties. Each one is converted here, and any value
		// that cannot be converted becomes null.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
		new CIMProperty(CPN_MEMORYSIZE,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MEMORYSIZE)),
		new CIMProperty(CPN_SOFTWAREELEMENTSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_SOFTWAREELEMENTSTATE)),
		new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
		new CIMProperty(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CHECKMODE))
		};
		// Deriving with propList overwrites these four properties on a copy of the instance. The
		// other properties keep the values they arrived with.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys must use the same names as mKeys, and the two UINT16 keys must be converted the
		// same way as in propList. Otherwise the path keys would not match the instance's own
		// property values.
		CIMProperty<?>[] keyProps =  new CIMProperty<?>[] {
		new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME)),
		new CIMProperty(CPN_VERSION,CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
		new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
		new CIMProperty(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
		new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TARGETOPERATINGSYSTEM)),
		new CIMProperty(CPN_CHECKID, CIMDataType.STRING_T,  getStringValue(pInstance, CPN_CHECKID))	
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the original path is kept except the keys, which are replaced with the
		// typed keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The path is set last, on the already retyped instance, so that the result has both typed
		// properties and typed keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * Returns null when the property is absent. When the value is neither an UnsignedInteger64 nor
	 * a String that UnsignedInteger64 can parse, the failure is printed and null is returned
	 * instead of an exception.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		
		UnsignedInteger64 propertyValue  = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else
			{
				try {
					// Any value that is not already an UnsignedInteger64 is assumed to be a
					// String, and a ClassCastException here is caught below.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Returns null when the property is absent or its value is not a String.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
			String propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property) {
				try {
					propertyValue = (String) property.getValue();
				} catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		return propertyValue;
	}
	
	/**
	 * This follows the same rules as the 64-bit variant: an absent property gives null, an
	 * unparsable or non-string value is printed and gives null, and no exception is thrown.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {

		UnsignedInteger16 propertyValue  = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * An absent property, a null value or a non-string value yields null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,
			String pPropName) {

		Boolean propertyValue  = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try {
					String strValue = (String) property.getValue();
					// The Boolean(String) constructor gives true only for "true" in any letter
					// case. Any other text becomes false, so for example "yes" reads as false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	public UnsignedInteger32 invoke() throws WBEMException {
		// Any failure, including a return value that is not an UnsignedInteger32, is reported as a
		// WBEMException with code 1. The original exception is not attached to it.
		try {
			
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;            
			// The method is called on this instance's own object path, with no input or output
			// arguments.
			obj = mWBEMClient.invokeMethod(mCimInstance
					.getObjectPath(), "Invoke", inParams, outParams);  
	
		    return (UnsignedInteger32)obj;
		} catch ( Throwable t ) {
		    throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	 }
	
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem)
	throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;            
			// The call goes to this instance's own object path with TargetSystem as its argument.
			obj = mWBEMClient.invokeMethod(mCimInstance
					.getObjectPath(), "InvokeOnSystem", inParams, outParams);
			return (UnsignedInteger32)obj;      
		} catch ( Throwable t ) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}
}
