/*
 * Wraps a CIM disk-space check instance. It offers typed getters and setters for the six key
 * properties and for AvailableDiskSpace, CheckMode and the descriptive string properties, plus two
 * calls to the check's extrinsic methods on the server. A client whose toString contains
 * "WSManClient" makes the constructor run typeConversion, which converts string-valued uint16,
 * uint64 and boolean properties and then rebuilds the object path from the six keys. Instances
 * from other clients are kept unchanged. The getters cast whatever the stored instance holds, and
 * invoke and invokeOnSystem reach the server through that stored instance's object path, so they
 * use the converted keys whenever conversion ran.
 */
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

public class DiskSpaceCheck extends CIMBase implements CIM_DiskSpaceCheck {

	private static final String mClassVersion = "2.6.0";

	/**
	 * Six keys, listed in the order typeConversion builds the key properties of the rebuilt object
	 * path; SoftwareElementState and TargetOperatingSystem are uint16 keys, the rest are strings.
	 * getKeyPropertyNames returns this shared array itself, not a copy.
	 */
	private static final String[] mKeys = { 
		"Name",
		"Version",
		"SoftwareElementState",
		"SoftwareElementID",
		"TargetOperatingSystem",
		"CheckID"
	};
	
	private static final String CPN_AVAILABLEDISKSPACE = "AvailableDiskSpace";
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
	
	public DiskSpaceCheck(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Detection rests only on the client's string form; exactly one branch sets the instance
		// that the getters, setters and invoke calls then use.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return(mClassVersion);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return(mKeys);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setAvailableDiskSpace(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setAvailableDiskSpace(UnsignedInteger64 pAvailableDiskSpace) throws IllegalArgumentException {
		// Every setter rejects null before calling the inherited setPropertyValue, so no property
		// can be set to null through these methods.
		if (pAvailableDiskSpace == null) {
			throw new IllegalArgumentException();
		}
		// Stored as uint64, the same type typeConversion gives AvailableDiskSpace when it converts
		// a string value.
		setPropertyValue(CPN_AVAILABLEDISKSPACE, CIMDataType.UINT64_T, pAvailableDiskSpace);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getAvailableDiskSpace()
	 */
	@Override
	public UnsignedInteger64 getAvailableDiskSpace() {
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_AVAILABLEDISKSPACE));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setName(java.lang.String)
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getName()
	 */
	@Override
	public String getName() {
		return((String)mCimInstance.getPropertyValue(CPN_NAME));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setVersion(java.lang.String)
	 */
	@Override
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getVersion()
	 */
	@Override
	public String getVersion() {
		return((String)mCimInstance.getPropertyValue(CPN_VERSION));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setSoftwareElementState(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException {
		if (pSoftwareElementState == null) {
			throw new IllegalArgumentException();
		}
		// Stored as uint16 (0 to 65535), the type typeConversion also uses for this property both
		// in the instance and in the key list.
		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getSoftwareElementState()
	 */
	@Override
	public UnsignedInteger16 getSoftwareElementState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setSoftwareElementID(java.lang.String)
	 */
	@Override
	public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException {
		if (pSoftwareElementID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getSoftwareElementID()
	 */
	@Override
	public String getSoftwareElementID() {
		return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setTargetOperatingSystem(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException {
		if (pTargetOperatingSystem == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getTargetOperatingSystem()
	 */
	@Override
	public UnsignedInteger16 getTargetOperatingSystem() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setCheckID(java.lang.String)
	 */
	@Override
	public void setCheckID(String pCheckID) throws IllegalArgumentException {
		if (pCheckID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getCheckID()
	 */
	@Override
	public String getCheckID() {
		return (String)mCimInstance.getPropertyValue(CPN_CHECKID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setCheckMode(java.lang.Boolean)
	 */
	@Override
	public void setCheckMode(Boolean pCheckMode) throws IllegalArgumentException {
		if (pCheckMode == null) {
			throw new IllegalArgumentException();
		}
		// CheckMode is the only boolean property here and is stored with BOOLEAN_T, matching
		// getBooleanValue's conversion.
		setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);		
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getCheckMode()
	 */
	@Override
	public Boolean getCheckMode() {
		// The cast succeeds once typeConversion has turned a string value into a Boolean; an
		// absent property yields null.
		return((Boolean)mCimInstance.getPropertyValue(CPN_CHECKMODE));	
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setInstanceID(java.lang.String)
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getInstanceID()
	 */
	@Override
	public String getInstanceID() {
		return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setCaption(java.lang.String)
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getCaption()
	 */
	@Override
	public String getCaption() {
		return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setDescription(java.lang.String)
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getDescription()
	 */
	@Override
	public String getDescription() {
		return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#setElementName(java.lang.String)
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskSpaceCheck#getElementName()
	 */
	@Override
	public String getElementName() {
		return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}
	
	/**
	 * Empty body, so calling it has no effect on this object.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	/**
	 * Rebuilds the instance with properly typed values when the client is a WS-Man client.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create property list
		CIMProperty<?>[] propList = { 
				new CIMProperty<UnsignedInteger64>(CPN_AVAILABLEDISKSPACE,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_AVAILABLEDISKSPACE)),
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<Boolean>(CPN_CHECKMODE,
						CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_CHECKMODE))
		};
		
		// create new instance
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// create object path list
		CIMProperty<?>[] keyProps = { 
				new CIMProperty<String>(CPN_NAME,
						CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_NAME)),
				new CIMProperty<String>(CPN_VERSION,
						CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<String>(CPN_SOFTWAREELEMENTID,
						CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<String>(CPN_CHECKID,
						CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CHECKID))
		};
		
		// create new object path with key list
		CIMObjectPath op = pInstance.getObjectPath();
		// In the key list the three string keys are read with getStringValue and kept as strings,
		// while the two uint16 keys are converted again instead of being taken from propList.
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// tempInst holds the converted non-string properties; deriving once more with the rebuilt
		// path gives the instance that is stored and that invoke and invokeOnSystem address.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * uint64 conversion: "1073741824" becomes UnsignedInteger64 1073741824. A negative or
	 * non-numeric string fails to parse and is printed, giving null; a value that is neither
	 * UnsignedInteger64 nor String fails the cast the same way.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = ((UnsignedInteger64) property.getValue());
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * No parsing here: the value is returned only when it is a String, and any other type fails
	 * the cast, which is caught and printed, giving null. An absent property also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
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
	 * uint16 conversion: "2" gives UnsignedInteger16 2, while "65536" is out of range, so
	 * construction throws, the stack trace is printed and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = ((UnsignedInteger16) property.getValue());
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * new Boolean(String) is true only for "true" in any letter case. "yes" and "1" give false. An
	 * absent property, a null value, or a value that is neither Boolean nor String, gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = ((Boolean) property.getValue());
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Calls the "Invoke" method on the server at this instance's object path with no input or
	 * output arguments and casts the returned value to UnsignedInteger32. Any Throwable, whether a
	 * transport error, a server error or a return of another type that fails the cast, is replaced
	 * by a new WBEMException with code CIM_ERR_FAILED, so callers only ever see that code.
	 */
	@Override
	public UnsignedInteger32 invoke() throws WBEMException {
		try {
			final CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			throw new WBEMException (WBEMException.CIM_ERR_FAILED);
		}		
	}

	/**
	 * Same flow as invoke, but calls "InvokeOnSystem" with one input argument, TargetSystem.
	 */
	@Override
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException {
		try {
			// The argument is typed as a reference to the class named in pTargetSystem itself. A
			// null pTargetSystem throws here and, like any other failure in this block, ends as
			// CIM_ERR_FAILED.
			final CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			throw new WBEMException (WBEMException.CIM_ERR_FAILED);
		}
	}

}
