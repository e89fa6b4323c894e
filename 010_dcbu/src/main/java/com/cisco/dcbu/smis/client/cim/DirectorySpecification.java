/*
 * Wraps a CIM_DirectorySpecification instance for typed reading and writing of its properties and
 * for calling its Invoke and InvokeOnSystem methods. The constructor picks one of two paths. If
 * the client's toString contains "WSManClient", typeConversion turns string-valued properties into
 * UINT16 and Boolean values and rebuilds the object path from the six keys in mKeys. Otherwise the
 * instance is stored as given. Each setter rejects null with IllegalArgumentException and then
 * hands the property name, CIM type and value to setPropertyValue; each getter casts the value
 * held in mCimInstance. The two invoke methods call through mWBEMClient on this instance's object
 * path and turn any failure into CIM_ERR_FAILED.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps a CIM_DirectorySpecification instance, which models a directory.
 */
public class DirectorySpecification extends CIMBase implements
		CIM_DirectorySpecification {

	/** The CIM class version. */
	private static final String mClassVersion = "2.6.0";

	/** The list of key properties. */
	private static final String[] mKeys = {"Name","Version","SoftwareElementState","SoftwareElementID","TargetOperatingSystem","CheckID"};

	/** The name of the DirectoryType property. */
	private static final String CPN_DIRECTORYTYPE	= "DirectoryType";

	/** The name of the DirectoryPath property. */
	private static final String CPN_DIRECTORYPATH	= "DirectoryPath";

	/** The name of the Name property. */
	private static final String CPN_NAME	= "Name";

	/** The name of the Version property. */
	private static final String CPN_VERSION	= "Version";

	/** The name of the SoftwareElementState property. */
	private static final String CPN_SOFTWAREELEMENTSTATE	= "SoftwareElementState";

	/** The name of the SoftwareElementID property. */
	private static final String CPN_SOFTWAREELEMENTID	= "SoftwareElementID";

	/** The name of the TargetOperatingSystem property. */
	private static final String CPN_TARGETOPERATINGSYSTEM	= "TargetOperatingSystem";

	/** The name of the CheckID property. */
	private static final String CPN_CHECKID	= "CheckID";

	/** The name of the CheckMode property. */
	private static final String CPN_CHECKMODE	= "CheckMode";

	/** The name of the InstanceID property. */
	private static final String CPN_INSTANCEID	= "InstanceID";

	/** The name of the Caption property. */
	private static final String CPN_CAPTION	= "Caption";

	/** The name of the Description property. */
	private static final String CPN_DESCRIPTION	= "Description";

	/** The name of the ElementName property. */
	private static final String CPN_ELEMENTNAME	= "ElementName";

	/**
 	 * DirectorySpecification constructor.
 	 * 
 	 * @param pWBEMClient the pWBEMClient
 	 * @param pCIMInstance the pCIMInstance 	 
 	 */ 
  	public DirectorySpecification(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
 		// The superclass gets the raw instance first, so mWBEMClient and the stored instance are
 		// set before either branch below replaces the instance.
 		super(pWBEMClient, pCIMInstance);
 		
 		// The client type is detected only by the text of its toString, so a client whose string
 		// lacks "WSManClient" keeps its property values exactly as received.
 		if(pWBEMClient.toString().contains("WSManClient"))
 		{
 			typeConversion(pCIMInstance);
 		}
 		else
 		{
 			// Non-WS-Management clients are expected to deliver values already in their CIM types,
 			// so the instance is stored without conversion.
 			setCIMInstance(pCIMInstance);
 		}
 		
  	}

	/**
	 * Gets the class version.
	 *
	 * @return The class version.
	 */
  	public String getClassVersion() {
  		return mClassVersion;
  	}

	/**
	 * Gets the key property names.
	 *
	 * @return The key property names.
	 */
  	public String[] getKeyPropertyNames() {
  		// Returns the shared static array itself rather than a copy, so callers must not modify
  		// it. Its order matches the key properties typeConversion builds into the object path.
  		return mKeys;
  	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setDirectoryType(UnsignedInteger16)
	 */
	@Override
	public void setDirectoryType(UnsignedInteger16 pDirectoryType) throws IllegalArgumentException {
		// A null is rejected here, so a setter never passes null to setPropertyValue. To clear a
		// value, callers must go another way.
		if (pDirectoryType == null) {
			throw new IllegalArgumentException();
		}
		// The CIM type passed here must match the property's declared type; the UINT16 properties
		// take UnsignedInteger16 values, not Java int.
		setPropertyValue(CPN_DIRECTORYTYPE, CIMDataType.UINT16_T, pDirectoryType);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getDirectoryType()
	 */
	@Override
	public UnsignedInteger16 getDirectoryType() {
		// getPropertyValue gives null when the property is absent. The cast fails if the stored
		// value has another type, for example a string that was never converted.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTORYTYPE);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setDirectoryPath(String)
	 */
	@Override
	public void setDirectoryPath(String pDirectoryPath) throws IllegalArgumentException {
		if (pDirectoryPath == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DIRECTORYPATH, CIMDataType.STRING_T, pDirectoryPath);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getDirectoryPath()
	 */
	@Override
	public String getDirectoryPath() {
		return (String) mCimInstance.getPropertyValue(CPN_DIRECTORYPATH);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setName(String)
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getName()
	 */
	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setVersion(String)
	 */
	@Override
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getVersion()
	 */
	@Override
	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setSoftwareElementState(UnsignedInteger16)
	 */
	@Override
	public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException {
		if (pSoftwareElementState == null) {
			throw new IllegalArgumentException();
		}
		// SoftwareElementState is one of the key properties, so changing it changes which instance
		// the values identify, while the stored object path keeps its old keys.
		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getSoftwareElementState()
	 */
	@Override
	public UnsignedInteger16 getSoftwareElementState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setSoftwareElementID(String)
	 */
	@Override
	public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException {
		if (pSoftwareElementID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getSoftwareElementID()
	 */
	@Override
	public String getSoftwareElementID() {
		return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setTargetOperatingSystem(UnsignedInteger16)
	 */
	@Override
	public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException {
		if (pTargetOperatingSystem == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getTargetOperatingSystem()
	 */
	@Override
	public UnsignedInteger16 getTargetOperatingSystem() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setCheckID(String)
	 */
	@Override
	public void setCheckID(String pCheckID) throws IllegalArgumentException {
		if (pCheckID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getCheckID()
	 */
	@Override
	public String getCheckID() {
		return (String) mCimInstance.getPropertyValue(CPN_CHECKID);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setCheckMode(Boolean)
	 */
	@Override
	public void setCheckMode(Boolean pCheckMode) throws IllegalArgumentException {
		if (pCheckMode == null) {
			throw new IllegalArgumentException();
		}
		// CheckMode is the only Boolean property here; typeConversion converts it from text using
		// getBooleanValue.
		setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getCheckMode()
	 */
	@Override
	public Boolean getCheckMode() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CHECKMODE);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setInstanceID(String)
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getInstanceID()
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setCaption(String)
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getCaption()
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setDescription(String)
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getDescription()
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#setElementName(String)
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#getElementName()
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecification#initialize(ProviderHandle)
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// Converts string-valued properties from a WS-Management client to their CIM types and rebuilds the object path keys.
	private void typeConversion(CIMInstance pInstance)
	{
		// Each entry replaces the same-named property with a typed copy. A property that is
		// missing or fails conversion gets a null value rather than stopping construction.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty("DirectoryType"
								,CIMDataType.UINT16_T
								,getUnsignedInteger16Value(pInstance, "DirectoryType")),
			new CIMProperty("SoftwareElementState"
								,CIMDataType.UINT16_T
								,getUnsignedInteger16Value(pInstance, "SoftwareElementState")),
			new CIMProperty("TargetOperatingSystem"
								,CIMDataType.UINT16_T
								,getUnsignedInteger16Value(pInstance, "TargetOperatingSystem")),
			new CIMProperty("CheckMode"
					,CIMDataType.BOOLEAN_T
					,getBooleanValue(pInstance, "CheckMode"))};
		// deriveInstance returns a new instance with these properties updated; pInstance itself is
		// left unchanged and is still used below as the source of the keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys are read again from the original pInstance, not from tempInst, so the two
		// UINT16 keys are parsed a second time. The order follows mKeys.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty("Name"
						,CIMDataType.STRING_T
						,getStringValue(pInstance, "Name")),
			new CIMProperty("Version"
						,CIMDataType.STRING_T
						,getStringValue(pInstance, "Version")),
			new CIMProperty("SoftwareElementState"
						,CIMDataType.UINT16_T
						,getUnsignedInteger16Value(pInstance, "SoftwareElementState")),
			new CIMProperty("SoftwareElementID"
						,CIMDataType.STRING_T
						,getStringValue(pInstance, "SoftwareElementID")),
			new CIMProperty("TargetOperatingSystem"
						,CIMDataType.UINT16_T
						,getUnsignedInteger16Value(pInstance, "TargetOperatingSystem")),
			new CIMProperty("CheckID"
						,CIMDataType.STRING_T
						,getStringValue(pInstance, "CheckID"))};

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys are replaced; scheme, host, port, namespace, class name and XML schema
		// name are carried over from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The second deriveInstance keeps tempInst's converted properties and attaches the rebuilt
		// path. The result replaces whatever the superclass constructor stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
	/**
	 * Gets an UnsignedInteger16 from a property that may hold either that type or its decimal
	 * text. For example, "3" becomes 3, while "70000" is out of the 0 to 65535 range and fails.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// A value that already has the CIM type passes through untouched, so instances from a
			// client that sends typed values are not altered.
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try {
					String strValue = (String) property.getValue();
					// The cast throws if the value is neither a String nor an UnsignedInteger16,
					// and the constructor throws on text that is not a number or is out of range.
					// Both are caught below.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// The error is only printed; propertyValue stays null, so a bad value becomes
					// a null property instead of an exception.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	/**
	 * No conversion is done; a value that is not a String fails the cast and yields null after the
	 * stack trace is printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
	/**
	 * Follows the same pattern as getUnsignedInteger16Value: a Boolean value passes through, and a
	 * String is converted.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try {
					String strValue = (String) property.getValue();
					// Only "true" in any letter case gives true. Any other text, such as "yes" or
					// "1", gives false rather than null; a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		// An absent property, or a value that fails the String cast, gives null.
		return propertyValue;
	}
  	
	/**
	* {@link CIM_Method}
	*/
  	public UnsignedInteger32 invoke() throws WBEMException{
		try{
			// Invoke takes no input arguments, and no output array is supplied, so only the
			// method's return value comes back.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
	
			// The return value is cast to UnsignedInteger32; a result of another type throws here
			// and is reported through the catch below like a call failure.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t){
			// Every throwable, including casts and client errors, becomes a WBEMException with
			// CIM_ERR_FAILED, and the caught throwable is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
  	}

	/**
	* {@link CIM_Method}
	* @param pTargetSystem the pTargetSystem 	 
	*/
  	public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException{
		try{
			// The argument's reference type is named after the target's own class. A null
			// pTargetSystem throws here and surfaces as CIM_ERR_FAILED.
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
	
			// The call goes to this instance's object path, with TargetSystem as its input and the
			// same failure handling as invoke.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
	
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t){
			// Callers cannot tell a bad argument from a failed remote call, since both map to
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
  	}
	
}
