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
 * Wraps one CIM instance of this class and lets callers read and write its properties and call its
 * Invoke and InvokeOnSystem methods through the client it was built with.
 */
public class CreateDirectoryAction extends CIMBase implements
		CIM_CreateDirectoryAction {

	private static final String mClassVersion = "2.6.0";
	/**
	 * Key property names in the order the object path is rebuilt in typeConversion. Changing one
	 * here also means changing keyProps there.
	 */
	private static final String[] mKeys = new String[] { "Name", "Version", "SoftwareElementState", 
							            "SoftwareElementID", "TargetOperatingSystem", 
							            "ActionID" }; 


	private static final String CPN_DIRECTORYNAME = "DirectoryName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_VERSION = "Version";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_ACTIONID = "ActionID";
	private static final String CPN_DIRECTION = "Direction";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	public CreateDirectoryAction (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
	
		// A client whose toString text contains "WSManClient" gets its instance rebuilt with typed
		// values and a key-only object path; any other client's instance is stored unchanged.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	
	}

	public String getClassVersion() { return mClassVersion; }
	public String[] getKeyPropertyNames() { return mKeys; } 


	// Property: DirectoryName
	/**
	 * Sets the DirectoryName Property
	 * @param pDirectoryName - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setDirectoryName ( String pDirectoryName ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pDirectoryName == null) {
			// Every setter rejects null, so a property can't be cleared through these setters.
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DIRECTORYNAME, CIMDataType.STRING_T, pDirectoryName);
	
	}
	
	/**
	 * Returns the value of the DirectoryName Property
	 * @return The value of the DirectoryName Property
	 */
	public String getDirectoryName (  )
	{
		// Each getter casts the raw property value. It returns null when the property is missing,
		// and throws ClassCastException if the stored value has another type.
		return (String) mCimInstance.getPropertyValue(CPN_DIRECTORYNAME);
	}
		 
	// Property: Name
	/**
	 * Sets the Name Property
	 * @param pName - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setName ( String pName ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	
	}
	
	/**
	 * Returns the value of the Name Property
	 * @return The value of the Name Property
	 */
	public String getName (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
		 
	// Property: Version
	/**
	 * Sets the Version Property
	 * @param pVersion - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setVersion ( String pVersion ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	
	}
	
	/**
	 * Returns the value of the Version Property
	 * @return The value of the Version Property
	 */
	public String getVersion (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}
		 
	// Property: SoftwareElementState
	/**
	 * Sets the SoftwareElementState Property
	 * @param pSoftwareElementState - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setSoftwareElementState ( UnsignedInteger16 pSoftwareElementState ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pSoftwareElementState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
	
	}
	
	/**
	 * Returns the value of the SoftwareElementState Property
	 * @return The value of the SoftwareElementState Property
	 */
	public UnsignedInteger16 getSoftwareElementState (  )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}
		 
	// Property: SoftwareElementID
	/**
	 * Sets the SoftwareElementID Property
	 * @param pSoftwareElementID - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setSoftwareElementID ( String pSoftwareElementID ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pSoftwareElementID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
	
	}
	
	/**
	 * Returns the value of the SoftwareElementID Property
	 * @return The value of the SoftwareElementID Property
	 */
	public String getSoftwareElementID (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}
		 
	// Property: TargetOperatingSystem
	/**
	 * Sets the TargetOperatingSystem Property
	 * @param pTargetOperatingSystem - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setTargetOperatingSystem ( UnsignedInteger16 pTargetOperatingSystem ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pTargetOperatingSystem == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
	
	}
	
	/**
	 * Returns the value of the TargetOperatingSystem Property
	 * @return The value of the TargetOperatingSystem Property
	 */
	public UnsignedInteger16 getTargetOperatingSystem (  )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}
		 
	// Property: ActionID
	/**
	 * Sets the ActionID Property
	 * @param pActionID - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setActionID ( String pActionID ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pActionID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ACTIONID, CIMDataType.STRING_T, pActionID);
	
	}
	
	/**
	 * Returns the value of the ActionID Property
	 * @return The value of the ActionID Property
	 */
	public String getActionID (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_ACTIONID);
	}
		 
	// Property: Direction
	/**
	 * Sets the Direction Property
	 * @param pDirection - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setDirection ( UnsignedInteger16 pDirection ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pDirection == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);
	
	}
	
	/**
	 * Returns the value of the Direction Property
	 * @return The value of the Direction Property
	 */
	public UnsignedInteger16 getDirection (  )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTION);
	}
		 
	// Property: InstanceID
	/**
	 * Sets the InstanceID Property
	 * @param pInstanceID - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID ( String pInstanceID ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	
	}
	
	/**
	 * Returns the value of the InstanceID Property
	 * @return The value of the InstanceID Property
	 */
	public String getInstanceID (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
		 
	// Property: Caption
	/**
	 * Sets the Caption Property
	 * @param pCaption - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setCaption ( String pCaption ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	
	}
	
	/**
	 * Returns the value of the Caption Property
	 * @return The value of the Caption Property
	 */
	public String getCaption (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
		 
	// Property: Description
	/**
	 * Sets the Description Property
	 * @param pDescription - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setDescription ( String pDescription ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	
	}
	
	/**
	 * Returns the value of the Description Property
	 * @return The value of the Description Property
	 */
	public String getDescription (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
		 
	// Property: ElementName
	/**
	 * Sets the ElementName Property
	 * @param pElementName - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setElementName ( String pElementName ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	
	}
	
	/**
	 * Returns the value of the ElementName Property
	 * @return The value of the ElementName Property
	 */
	public String getElementName (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
		 

	/**
	 * Performs no initialization for this class.
	 * @param  handle  handle to provider environment
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle handle) throws WBEMException
	{
		
	}
	
		
	/**
	 * Rebuilds the instance so the three 16-bit unsigned properties hold UnsignedInteger16 values,
	 * since WS-Man may deliver them as strings. For example, a SoftwareElementState of "3" becomes
	 * UnsignedInteger16 3.
	 */
	private void typeConversion( CIMInstance pInstance )
	{
		CIMInstance tempInst = null;
		CIMProperty<?>[] propList = new CIMProperty[]{
		
			new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_SOFTWAREELEMENTSTATE )), 
		
			new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_TARGETOPERATINGSYSTEM )), 
		
			new CIMProperty(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_DIRECTION )) };
		// Properties in propList replace those of the same name, so the other properties keep
		// their values. A property that is absent or can't be converted comes out with a null
		// value rather than stopping construction.
		tempInst = pInstance.deriveInstance(propList);
	
		// These six names and types must match mKeys and the setter types. The object path is
		// built only from them, so other properties on the incoming path do not carry over.
		CIMProperty<?>[] keyProps = new CIMProperty[]{
		
			new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)), 
		
			new CIMProperty(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)), 
		
			new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_SOFTWAREELEMENTSTATE)), 
		
			new CIMProperty(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)), 
		
			new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_TARGETOPERATINGSYSTEM)), 
		
			new CIMProperty(CPN_ACTIONID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ACTIONID))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema come from the incoming path, so
		// only the key list changes.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		tempInst = tempInst.deriveInstance(derivedOP);
		// The derived instance is stored here, so the getters read the converted values rather
		// than the raw ones.
		setCIMInstance(tempInst);
	}
	
	/**
	 * Returns null when the property is absent or its value is not a String. A failed cast is
	 * caught and its stack trace printed.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName )
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			try
			{
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		
		}
		
		return propertyValue;
	}
	
	/**
	 * Returns null when the property is absent or its value can't be turned into an
	 * UnsignedInteger16.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else{
				// A non-string value fails the cast, and a non-numeric text or one outside 0 to
				// 65535 (for example "70000") fails the constructor. Each case is caught, its
				// stack trace printed and null returned.
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
				
			}
		
		}
		
		return propertyValue;
	}

			 
	/**
	 * Executes the method Invoke
	 * @return UnsignedInteger32
	 * @throws WBEMException
	 */
	public  UnsignedInteger32 invoke (     )
	throws WBEMException
	{
	
		UnsignedInteger32 returnValue;
		Object obj = null;
		
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	
			
			// The method is called with null input and output argument arrays, so no arguments are
			// sent and no output arguments are collected.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
			returnValue = (UnsignedInteger32) obj;
	
		}
		catch (Throwable t)
		{
			// Any failure becomes a plain CIM_ERR_FAILED, including a result that is not an
			// UnsignedInteger32. The original cause is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	
		return returnValue;
	
	}

			 
	/**
	 * Executes the method InvokeOnSystem
	 * @param TargetSystem
	 * @return UnsignedInteger32
	 * @throws WBEMException
	 */
	public  UnsignedInteger32 invokeOnSystem (  CIMObjectPath TargetSystem   )
	throws WBEMException
	{
	
		UnsignedInteger32 returnValue;
		Object obj = null;
		
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(TargetSystem.getObjectName()), TargetSystem) };
			CIMArgument<?>[] outParams = null;
	
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
			returnValue = (UnsignedInteger32) obj;
	
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	
		return returnValue;
	
	}
 
}
