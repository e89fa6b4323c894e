/*
 * Wraps one CIM_PolicyRoleCollection instance keyed by InstanceID. Its string properties are
 * exposed through setters that reject null and getters that cast, and it invokes the
 * ActivatePolicySet and DeactivatePolicySet methods on the server. The constructor checks whether
 * the client's toString contains "WSManClient". If it does, typeConversion rebuilds the object
 * path so that its only key is InstanceID, read as a string; otherwise the instance is stored
 * unchanged. The two invokers send a single Element reference against the object path of the kept
 * instance, so after a WS-Man conversion they target the rebuilt path.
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

public class PolicyRoleCollection extends CIMBase implements CIM_PolicyRoleCollection {


	private static final String mClassVersion = "2.8.0";
	/** CIM Key Property Names */
	private static final String[] mKeys = new String[] { "InstanceID" };

	//////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////// Constants //////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////
	private static final String CPN_POLICYROLE = "PolicyRole";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	//////////////////////////////////////////////////////////////////////////////////////

	public PolicyRoleCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Man instances are rebuilt with their key properties
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get the ClassVersion of the MOF from which the
	 * Java interface is generated.
	 * 
	 * @return the class version information */
	public String getClassVersion()	{
		return mClassVersion;
	}

	/**
	 * Get the Key Property Names for this CIM class
	 * 
	 * @return the key properties */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}


	/**
	 * All five setters reject null with an IllegalArgumentException that has no message, so none
	 * can clear a property; each stores its value typed as a CIM string.
	 */
	public void setPolicyRole(String pPolicyRole) throws IllegalArgumentException {
		if (pPolicyRole == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POLICYROLE, CIMDataType.STRING_T, pPolicyRole);
	}
	public String getPolicyRole() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYROLE);
	}
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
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
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		//TODO add code
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// WS-Man type conversion helpers
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void typeConversion(CIMInstance pInstance) {
		// No property values are converted for this class, so the array is empty; only the key
		// inside the object path is rebuilt below.
		CIMProperty<?>[] propList = new CIMProperty<?>[0];

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = new CIMProperty<?>[1];
		// If InstanceID is absent or not a String, getStringValue yields null and the key property
		// is built with a null value.
		keyProps[0] = new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));

		CIMObjectPath op = pInstance.getObjectPath();
		// Copies every part of the incoming path except its keys, which are replaced by the single
		// InstanceID property.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps, op.getXmlSchemaName());

		tempInst = tempInst.deriveInstance(derivedOP);
		setCIMInstance(tempInst);
	}

	/**
	 * Unlike the reference helpers, this one does no parsing and only casts: an absent property
	 * gives null, and a value that is not a String fails the cast, is printed, and also gives
	 * null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue =  (String) property.getValue();

			}
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////

	public UnsignedInteger32 activatePolicySet(CIMObjectPath pElement) throws javax.wbem.WBEMException
	{

		try
		{
			// The element is sent as the Element input argument. The method is invoked on this
			// instance's own object path.
			CIMArgument<?> [] inParams = new CIMArgument<?>[] { new CIMArgument<CIMObjectPath>("Element", new CIMDataType("CIM_ManagedElement"), pElement) };
			CIMArgument<?> [] outParams = null;
			Object obj = null;
			// The target is the object path of whatever instance is kept at this point, so the
			// constructor's WS-Man conversion decides which path receives the call.
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"ActivatePolicySet", inParams, outParams );
			// A result that is not an UnsignedInteger32 makes this cast throw, and the catch below
			// turns that into a failure.
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			// Any failure, whether from the client call or from the cast above, reaches the caller
			// only as CIM_ERR_FAILED; a WBEMException from the client is replaced by this new one
			// rather than passed on.
			throw new javax.wbem.WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
		}

	}
	/**
	 * Mirrors activatePolicySet, with the same Element argument typed CIM_ManagedElement, the same
	 * target path and the same error handling; only the method name, DeactivatePolicySet, differs.
	 */
	public UnsignedInteger32 deactivatePolicySet(CIMObjectPath pElement) throws javax.wbem.WBEMException
	{

		try
		{
			CIMArgument<?> [] inParams = new CIMArgument<?>[] { new CIMArgument<CIMObjectPath>("Element", new CIMDataType("CIM_ManagedElement"), pElement) };
			CIMArgument<?> [] outParams = null;
			Object obj = null;
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"DeactivatePolicySet", inParams, outParams );
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new javax.wbem.WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
		}

	}

}
