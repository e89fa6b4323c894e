/*
 * Wraps one CIM_BootConfigSetting instance keyed by InstanceID, with typed getters, null-rejecting
 * setters for four string properties, and calls to its ChangeBootOrder and ValidateSettings
 * methods. The constructor uses the client's toString text to choose between storing the instance
 * as given or storing one rebuilt with a typed key path. Every getter, setter and method call then
 * works on that stored instance and its object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class is the implementation of the CIM_BootConfigSetting class.
 *
 */
public class BootConfigSetting extends CIMBase implements CIM_BootConfigSetting {

	//-------------------------------------------------
	//	Constants
	//-------------------------------------------------

	/* Class version.
	 *
	 */
	private static final String mClassVersion = "2.19.0";

	/* Names of key properties.
	 *
	 */
	private static final String[] mKeys = new String[]{
		"InstanceID"
	};

	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	//-------------------------------------------------
	//	Constructors
	//-------------------------------------------------

	/**
	 * Constructor.
	 *
	 */
	public BootConfigSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass gets the raw instance first, and the branch then stores either that
		// instance or a rebuilt one; any client whose toString contains WSManClient takes the
		// rebuild path.
		super(pWBEMClient, pCIMInstance);
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);		
	}


	//-------------------------------------------------
	//	Accessor Methods
	//-------------------------------------------------

	/**	 Return the value of mClassVersion.
	 *
	 */
	public String getClassVersion() {
		return(mClassVersion);
	}

	/**	 Return the value of mKeys.
	 *
	 */
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so callers must not write into it.
		return(mKeys);
	}

	/**
	 * Null is refused with IllegalArgumentException before anything is written; the other three
	 * setters follow the same rule.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}


	//-------------------------------------------------
	//	Custom Methods
	//-------------------------------------------------

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	//-------------------------------------------------
	//	Public Methods
	//-------------------------------------------------

	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}


	//-------------------------------------------------
	//	Private Methods
	//-------------------------------------------------

	/* Rebuilds the instance with a typed key-based object path (used for WS-Man clients). */
	private void typeConversion(CIMInstance pInstance) {
		// An empty property array is passed, so tempInst adds or replaces no properties; only the
		// object path is rebuilt below.
		CIMProperty<?>[] propList = new CIMProperty[0];
		CIMInstance tempInst = pInstance.deriveInstance(propList);		
		// The key path carries InstanceID as an explicitly string-typed property; if it is missing
		// or not a String, getStringValue gives null and the key is built with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))	
		};

		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path, so only the key list differs.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());				
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		// A missing property gives null; a non-String value throws ClassCastException inside the
		// try, which is printed and also yields null, so no exception leaves this method.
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
	public UnsignedInteger32 changeBootOrder(CIMObjectPath[] pSource,
			CIMObjectPath pJob) throws WBEMException {
		try{
		// Source is declared as a reference to CIM_ManagedElement with array size 0, matching the
		// CIMObjectPath array passed in.
		final CIMArgument<?>[] inParams = new CIMArgument<?>[] {
				new CIMArgument<CIMObjectPath[]>("Source", new CIMDataType("CIM_ManagedElement", 0), pSource) };
		final CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ChangeBootOrder", inParams,
				outParams);
			return (UnsignedInteger32) obj;
	}catch (Throwable t) {
		// Any failure, including a server WBEMException or a ClassCastException when the result is
		// not an UnsignedInteger32, becomes a new WBEMException with CIM_ERR_FAILED and no
		// attached cause.
		throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
	}
	}
	public UnsignedInteger32 validateSettings() throws WBEMException {
		try{
			// ValidateSettings takes no input arguments, so null is passed; its return code and
			// errors are handled as in changeBootOrder.
			final CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ValidateSettings", inParams,
					outParams);
				return (UnsignedInteger32) obj;
		}catch (Throwable t) {
			throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
	}

}
