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
 * Wraps a CIM_RebootAction instance. It has six key properties and can call the Invoke and
 * InvokeOnSystem methods on the server.
 */
public class RebootAction 
	extends
		CIMBase
	implements
		CIM_RebootAction
{
    private final static String mClassVersion = "2.6.0";

    private final static String CPN_NAME = "Name";
    private final static String CPN_VERSION = "Version";
    private final static String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
    private final static String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
    private final static String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
    private final static String CPN_ACTIONID = "ActionID";
    private final static String CPN_DIRECTION = "Direction";
    private final static String CPN_INSTANCEID = "InstanceID";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";

    /**
     * The order must match keyProps in typeConversion, which builds the object path from these
     * same six names.
     */
    private final static String [] mKeys = new String[]
    {
        CPN_NAME,
        CPN_VERSION,
        CPN_SOFTWAREELEMENTSTATE,
        CPN_SOFTWAREELEMENTID,
        CPN_TARGETOPERATINGSYSTEM,
        CPN_ACTIONID,
    };

/**
 * RebootAction constructor.
 * @param Supplied WBEM client use to access CIM server.
 * @param Supplied instance of CIM_RebootAction.
 */
public RebootAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
{
	super(pWBEMClient, pCIMInstance);
    // The instance is converted only when the client's toString names WSManClient. All other
    // clients store the instance as received.
    if (pWBEMClient.toString().contains("WSManClient")) {
    	typeConversion(pCIMInstance);
    } else
    	setCIMInstance(pCIMInstance);
}

/**
 * Gets class version.
 * @return The class version.
 */
public String getClassVersion()
{
    return mClassVersion;
}

/**
 * Gets array of key property names.
 * @return Array of key property names.
 */
public String [] getKeyPropertyNames()
{
    return mKeys;
}

/**
 * Sets Name property.
 * @param The new value.
 */
public void setName(String pName)
	throws
		IllegalArgumentException
{
    // Every setter here rejects null with IllegalArgumentException before it writes the property.
    if (pName == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
}

/**
 * Gets Name property.
 * @return The property value.
 */
public String getName()
{
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
}

/**
 * Sets Version property.
 * @param The new value.
 */
public void setVersion(String pVersion)
	throws
		IllegalArgumentException
{
    if (pVersion == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
}

/**
 * Gets Version property.
 * @return The property value.
 */
public String getVersion()
{
    return (String)mCimInstance.getPropertyValue(CPN_VERSION);
}

/**
 * Sets SoftwareElementState property.
 * @param The new value.
 */
public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState)
	throws
		IllegalArgumentException
{
    if (pSoftwareElementState == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
}

/**
 * Gets SoftwareElementState property.
 * @return The property value.
 */
public UnsignedInteger16 getSoftwareElementState()
{
    // The cast assumes the stored value is already an UnsignedInteger16, which holds after
    // typeConversion. Returns null if the property is absent.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
}

/**
 * Sets SoftwareElementID property.
 * @param The new value.
 */
public void setSoftwareElementID(String pSoftwareElementID)
	throws
		IllegalArgumentException
{
    if (pSoftwareElementID == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
}

/**
 * Gets SoftwareElementID property.
 * @return The property value.
 */
public String getSoftwareElementID()
{
    return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
}

/**
 * Sets TargetOperatingSystem property.
 * @param The new value.
 */
public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem)
	throws
		IllegalArgumentException
{
    if (pTargetOperatingSystem == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
}

/**
 * Gets TargetOperatingSystem property.
 * @return The property value.
 */
public UnsignedInteger16 getTargetOperatingSystem()
{
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
}

/**
 * Sets ActionID property.
 * @param The new value.
 */
public void setActionID(String pActionID)
	throws
		IllegalArgumentException
{
    if (pActionID == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ACTIONID, CIMDataType.STRING_T, pActionID);
}

/**
 * Gets ActionID property.
 * @return The property value.
 */
public String getActionID()
{
    return (String)mCimInstance.getPropertyValue(CPN_ACTIONID);
}

/**
 * Sets Direction property.
 * @param The new value.
 */
public void setDirection(UnsignedInteger16 pDirection)
	throws
		IllegalArgumentException
{
    if (pDirection == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);
}

/**
 * Gets Direction property.
 * @return The property value.
 */
public UnsignedInteger16 getDirection()
{
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIRECTION);
}

/**
 * Sets InstanceID property.
 * @param The new value.
 */
public void setInstanceID(String pInstanceID)
	throws
		IllegalArgumentException
{
    if (pInstanceID == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
}

/**
 * Gets InstanceID property.
 * @return The property value.
 */
public String getInstanceID()
{
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
}

/**
 * Sets Caption property.
 * @param The new value.
 */
public void setCaption(String pCaption)
	throws
		IllegalArgumentException
{
    if (pCaption == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
}

/**
 * Gets Caption property.
 * @return The property value.
 */
public String getCaption()
{
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
}

/**
 * Sets Description property.
 * @param The new value.
 */
public void setDescription(String pDescription)
	throws
		IllegalArgumentException
{
    if (pDescription == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
}

/**
 * Gets Description property.
 * @return The property value.
 */
public String getDescription()
{
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
}

/**
 * Sets ElementName property.
 * @param The new value.
 */
public void setElementName(String pElementName)
	throws
		IllegalArgumentException
{
    if (pElementName == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
}

/**
 * Gets ElementName property.
 * @return The property value.
 */
public String getElementName()
{
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
}


/**
 * Initializes provider after it has been loaded but before it is used.
 * @param Reference to provider handle.
 */
public void initialize(ProviderHandle pHandle)
	throws
		WBEMException
{
}


//---------------------------------------------------------------------------
// FOR internal use NOT part of public API
//---------------------------------------------------------------------------
private void typeConversion(CIMInstance pInstance)
{
	// Only the three uint16 properties need converting. String properties such as Name, Caption
	// and InstanceID keep the values from pInstance.
	CIMProperty <?> propList[] = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<UnsignedInteger16>(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DIRECTION)),
		};

	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// All six keys are rebuilt in mKeys order. String keys are read without parsing, and the two
	// uint16 keys are parsed again from pInstance.
	CIMProperty <?> keyProps[] = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
				new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<String>(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<String>(CPN_ACTIONID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ACTIONID)),
		};

	CIMObjectPath op = pInstance.getObjectPath();
	// Only the key bindings change; scheme, host, port, namespace, class name and schema name are
	// taken from the incoming path.
	CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(),
			op.getHost(),
			op.getPort(),
			op.getNamespace(),
			op.getObjectName(),
			keyProps,
			op.getXmlSchemaName());

	setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * No conversion is done here. A non-String value fails the cast, is printed, and gives null. A
 * missing property also gives null.
 */
private String getStringValue(CIMInstance pInst, String pPropName)
{
	 String propertyValue = null;
	 CIMProperty<?> property = pInst.getProperty(pPropName);
	 if (null != property)
     {
	       try {
			propertyValue = (String) (property.getValue());
	       } catch(Throwable t) {
	    	   t.printStackTrace();
	       }
     }
	 return propertyValue;
}

/**
 * A string value is parsed into the 0..65535 range. For example, "3" becomes 3, while "70000" or
 * "-1" fails, is printed, and gives null.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInst, String pPropName)
{
	 UnsignedInteger16 propertyValue = null;
	 CIMProperty<?> property = pInst.getProperty(pPropName);
	 if (null != property)
     {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) (property.getValue());
			} else {
	       try {
				String strValue = (String) (property.getValue());

				propertyValue = new UnsignedInteger16(strValue);
	       } catch(Throwable t) {
	    	   t.printStackTrace();
	       }
			}
     }
	 return propertyValue;
}

/**
 * Calls the server method "Invoke" on this instance's object path with no input or output
 * arguments.
 */
public UnsignedInteger32 invoke()
throws
	WBEMException {

	try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;

		Object obj = null;

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
		// A return value that is not an UnsignedInteger32 fails this cast and is handled by the
		// catch below.
		return (UnsignedInteger32)obj;
	} catch(Throwable t) {
		// Every failure, including a WBEMException carrying its own code, becomes CIM_ERR_FAILED,
		// and the original cause is not kept.
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}

/**
 * Calls "InvokeOnSystem" on this instance's object path with TargetSystem as its argument, and the
 * same error handling as invoke().
 */
public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem)
throws
	WBEMException {

	try {
		CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
		CIMArgument<?>[] outParams = null;

		Object obj = null;

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
		return (UnsignedInteger32)obj;
	} catch(Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}

}
