/*
 * Wraps a CIM_SwapSpaceCheck instance held by CIMBase. It exposes typed getters and setters for
 * the instance's properties and client calls to its Invoke and InvokeOnSystem methods. The
 * constructor chooses a path by inspecting the client's toString text. For a client whose text
 * contains WSManClient, it runs typeConversion, which parses string-valued properties into UINT16,
 * UINT64 and Boolean values and rebuilds the object path keys; otherwise it stores the instance as
 * given. The setters and getters then read and write that stored instance, and both invoke methods
 * send the call to its object path.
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

public class SwapSpaceCheck extends CIMBase implements CIM_SwapSpaceCheck {

	private static final String mClassVersion = "2.6.0";
	
	/**
	 * Key properties of the class, in the same order that typeConversion uses when it rebuilds the
	 * object path keys.
	 */
	private static final String[] mKeys = new String[] { "Name", "Version", "SoftwareElementState",
			"SoftwareElementID", "TargetOperatingSystem", "CheckID"};

	private static final String CPN_SWAPSPACESIZE = "SwapSpaceSize";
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

	public SwapSpaceCheck(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client type is detected only from its toString text. A client whose text lacks
		// WSManClient has its instance stored unconverted, and any string values it carries then
		// reach the getters' casts as strings.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * every instance.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setSwapSpaceSize(UnsignedInteger64 pSwapSpaceSize)
			throws IllegalArgumentException {
		// Every setter rejects null with IllegalArgumentException before touching the instance, so
		// a property cannot be cleared through these methods. Each one writes with an explicit CIM
		// type that matches what typeConversion produces.
		if (pSwapSpaceSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SWAPSPACESIZE, CIMDataType.UINT64_T,
				pSwapSpaceSize);
	}

	public UnsignedInteger64 getSwapSpaceSize() {
		// Getters cast the stored value directly. An absent property yields null, while a property
		// still holding a string, such as an unconverted WS-Man value, makes the cast throw
		// ClassCastException.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_SWAPSPACESIZE);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}

	public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState)
			throws IllegalArgumentException {
		if (pSoftwareElementState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T,
				pSoftwareElementState);
	}

	public UnsignedInteger16 getSoftwareElementState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}

	public void setSoftwareElementID(String pSoftwareElementID)
			throws IllegalArgumentException {
		if (pSoftwareElementID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T,
				pSoftwareElementID);
	}

	public String getSoftwareElementID() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}

	public void setTargetOperatingSystem(
			UnsignedInteger16 pTargetOperatingSystem)
			throws IllegalArgumentException {
		if (pTargetOperatingSystem == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,
				pTargetOperatingSystem);
	}

	public UnsignedInteger16 getTargetOperatingSystem() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}

	public void setCheckID(String pCheckID) throws IllegalArgumentException {
		if (pCheckID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
	}

	public String getCheckID() {
		return (String) mCimInstance.getPropertyValue(CPN_CHECKID);
	}

	public void setCheckMode(Boolean pCheckMode)
			throws IllegalArgumentException {
		if (pCheckMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
	}

	public Boolean getCheckMode() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CHECKMODE);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	
	/**
	 * Does nothing; the provider handle is ignored.
	 */
	public void initialize(ProviderHandle wsmanProvider) throws WBEMException {
	}
	
	// WS-Man delivers property values as strings; rebuild the instance and its path with CIM types
	private void typeConversion(CIMInstance pInstance) {
		// Only the non-string properties are rebuilt here, so string properties such as Name or
		// Caption keep their received values in the derived instance.
		CIMProperty[] propList = new CIMProperty[] {	
				new CIMProperty(CPN_SWAPSPACESIZE, CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_SWAPSPACESIZE)),
				new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)), 
				new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)), 
				new CIMProperty(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_CHECKMODE)), 
		};

		// Same-named properties are replaced by these typed ones. A property the helpers could not
		// read or parse is given a null value of the declared type rather than being dropped.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The path keys must carry the same types as the properties. The two numeric keys are
		// therefore converted again here alongside the four string keys, giving the six names in
		// mKeys.
		CIMProperty[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_NAME)),
				new CIMProperty(CPN_VERSION, CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)), 
				new CIMProperty(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
				new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty(CPN_CHECKID, CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_CHECKID)), 
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path; only the keys are swapped.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The stored instance gets both the typed properties and the typed path, so later invoke
		// calls address it with typed keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * An already-typed value is returned as is; otherwise the string form is parsed, so "4096"
	 * becomes 4096. A missing property yields null. A non-string value or unparseable text prints
	 * the stack trace and also yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {			
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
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
	 * A missing property yields null. A non-string value fails the cast, is printed, and yields
	 * null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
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
	 * Follows the same pattern as the 64-bit helper. Text outside 0 to 65535, such as "70000",
	 * fails to parse and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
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
	 * Follows the same pattern for Boolean values; a missing property yields null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {			
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// The Boolean(String) constructor yields true only for "true" in any case. Any
					// other text yields false; a null value yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}			
		}
		return propertyValue;
	}
	
	public UnsignedInteger32 invoke() throws WBEMException {
        try {
        	CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            Object obj = null;
            
            // Invoke takes no arguments, so both argument arrays are null. The result is the
            // method's return value cast to UnsignedInteger32.
            obj = mWBEMClient.invokeMethod(
                    mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

	}

	public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem)
			throws WBEMException {
		 try {
        	// The argument type is a reference to the target's class, built from the path's object
        	// name. A null pTargetSystem throws here, inside the try, and so also surfaces as
        	// CIM_ERR_FAILED.
        	CIMArgument[] inParams = new CIMArgument[] { new CIMArgument("TargetSystem",
        			new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
            CIMArgument[] outParams = null;
            Object obj = null;
            
            // pTargetSystem is passed to invokeMethod as the TargetSystem reference argument
            obj = mWBEMClient.invokeMethod(
                    mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch (Throwable t) {
            // As in invoke, any failure, including the cast of the return value, becomes
            // CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

	}
}
