/*
 * Wraps one CIM media access statistics instance and exposes its properties through typed getters
 * and setters, plus a call to the ResetCounter method on the remote object. The constructor picks
 * the stored form by checking the client's toString text. If it contains "WSManClient", the
 * instance is rebuilt with typed counters and a new object path built from typed key properties.
 * Otherwise it is stored unchanged. Every setter rejects null and then delegates to
 * setPropertyValue in CIMBase, and every getter casts the raw value read from mCimInstance.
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

public class MediaAccessStatInfo 
	extends CIMBase 
	implements CIM_MediaAccessStatInfo 
{
	private static final String mClassVersion = "2.6.0";
	/**
	 * The six key property names returned by getKeyPropertyNames, in the same order that
	 * typeConversion places them in the rebuilt object path.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", 
					"SystemName", 
					"DeviceCreationClassName", 
					"DeviceID", 
					"CreationClassName", 
					"Name" };
	/**
	 * CIM property names shared by the accessors and by typeConversion; the first eight name
	 * uint64 counters and the rest name string properties.
	 */
	private static final String CPN_READOPERATIONS = "ReadOperations";
	private static final String CPN_UNRECOVERABLEREADOPERATIONS = "UnrecoverableReadOperations";
	private static final String CPN_WRITEOPERATIONS = "WriteOperations";
	private static final String CPN_UNRECOVERABLEWRITEOPERATIONS = "UnrecoverableWriteOperations";
	private static final String CPN_RECOVEREDREADOPERATIONS = "RecoveredReadOperations";
	private static final String CPN_RECOVEREDWRITEOPERATIONS = "RecoveredWriteOperations";
	private static final String CPN_RECOVEREDSEEKOPERATIONS = "RecoveredSeekOperations";
	private static final String CPN_UNRECOVERABLESEEKOPERATIONS = "UnrecoverableSeekOperations";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The superclass receives the raw instance first, and one of the two branches below then
	 * installs the instance this wrapper actually uses. The branch is chosen from the client's
	 * string form, not from its Java type.
	 */
	public MediaAccessStatInfo(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Each counter setter follows the same pattern: null throws IllegalArgumentException before
	 * anything is written, and otherwise the value is stored with the UINT64 CIM type.
	 */
	public void setReadOperations(UnsignedInteger64 pReadOperations) throws IllegalArgumentException {
		if(null == pReadOperations)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_READOPERATIONS, CIMDataType.UINT64_T, pReadOperations);
	}

	/**
	 * Each getter casts the stored value directly, so it relies on the constructor having typed
	 * the property. A value of another type makes the cast throw ClassCastException.
	 */
	public UnsignedInteger64 getReadOperations() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_READOPERATIONS);
	}

	public void setUnrecoverableReadOperations(UnsignedInteger64 pUnrecoverableReadOperations) throws IllegalArgumentException {
		if(null == pUnrecoverableReadOperations)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNRECOVERABLEREADOPERATIONS, CIMDataType.UINT64_T, pUnrecoverableReadOperations);
	}

	public UnsignedInteger64 getUnrecoverableReadOperations() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNRECOVERABLEREADOPERATIONS);
	}

	public void setWriteOperations(UnsignedInteger64 pWriteOperations) throws IllegalArgumentException {
		if(null == pWriteOperations)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_WRITEOPERATIONS, CIMDataType.UINT64_T, pWriteOperations);
	}

	public UnsignedInteger64 getWriteOperations() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_WRITEOPERATIONS);
	}

	public void setUnrecoverableWriteOperations(UnsignedInteger64 pUnrecoverableWriteOperations) throws IllegalArgumentException {
		if(null == pUnrecoverableWriteOperations)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNRECOVERABLEWRITEOPERATIONS, CIMDataType.UINT64_T, pUnrecoverableWriteOperations);
	}

	public UnsignedInteger64 getUnrecoverableWriteOperations() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNRECOVERABLEWRITEOPERATIONS);
	}

	public void setRecoveredReadOperations(UnsignedInteger64 pRecoveredReadOperations) throws IllegalArgumentException {
		if(null == pRecoveredReadOperations)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RECOVEREDREADOPERATIONS, CIMDataType.UINT64_T, pRecoveredReadOperations);
	}

	public UnsignedInteger64 getRecoveredReadOperations() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RECOVEREDREADOPERATIONS);
	}

	public void setRecoveredWriteOperations(UnsignedInteger64 pRecoveredWriteOperations) throws IllegalArgumentException {
		if(null == pRecoveredWriteOperations)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RECOVEREDWRITEOPERATIONS, CIMDataType.UINT64_T, pRecoveredWriteOperations);
	}

	public UnsignedInteger64 getRecoveredWriteOperations() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RECOVEREDWRITEOPERATIONS);
	}

	public void setRecoveredSeekOperations(UnsignedInteger64 pRecoveredSeekOperations) throws IllegalArgumentException {
		if(null == pRecoveredSeekOperations)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RECOVEREDSEEKOPERATIONS, CIMDataType.UINT64_T, pRecoveredSeekOperations);
	}

	public UnsignedInteger64 getRecoveredSeekOperations() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RECOVEREDSEEKOPERATIONS);
	}

	public void setUnrecoverableSeekOperations(UnsignedInteger64 pUnrecoverableSeekOperations) throws IllegalArgumentException {
		if(null == pUnrecoverableSeekOperations)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNRECOVERABLESEEKOPERATIONS, CIMDataType.UINT64_T, pUnrecoverableSeekOperations);
	}

	public UnsignedInteger64 getUnrecoverableSeekOperations() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNRECOVERABLESEEKOPERATIONS);
	}

	/**
	 * The string setters, including those for the six key properties, share the counter setters'
	 * null check and store values with the STRING CIM type.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if(null == pSystemCreationClassName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if(null == pSystemName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setDeviceCreationClassName(String pDeviceCreationClassName) throws IllegalArgumentException {
		if(null == pDeviceCreationClassName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, pDeviceCreationClassName);
	}

	public String getDeviceCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICECREATIONCLASSNAME);
	}

	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if(null == pDeviceID)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if(null == pCreationClassName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if(null == pName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(null == pInstanceID)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(null == pCaption)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(null == pDescription)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(null == pElementName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// Rebuilds the instance with typed counter values and key properties,
	// since WS-Management clients may deliver them as strings.
	private void typeConversion(CIMInstance pInstance)
	{
		// Each of the eight counters becomes a UINT64 property whose value comes from pInstance. A
		// counter that is missing or cannot be parsed still appears here, with a null value.
		CIMProperty<?>[] propList =
		{
				new CIMProperty(CPN_READOPERATIONS, 
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_READOPERATIONS)),
				new CIMProperty(CPN_UNRECOVERABLEREADOPERATIONS, 
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_UNRECOVERABLEREADOPERATIONS)),
				new CIMProperty(	CPN_WRITEOPERATIONS, 
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_WRITEOPERATIONS)),
				new CIMProperty(	CPN_UNRECOVERABLEWRITEOPERATIONS, 
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_UNRECOVERABLEWRITEOPERATIONS)),
				new CIMProperty(	CPN_RECOVEREDREADOPERATIONS, 
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_RECOVEREDREADOPERATIONS)),
				new CIMProperty(	CPN_RECOVEREDWRITEOPERATIONS, 
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_RECOVEREDWRITEOPERATIONS)),
				new CIMProperty(	CPN_RECOVEREDSEEKOPERATIONS, 
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_RECOVEREDSEEKOPERATIONS)),
				new CIMProperty(	CPN_UNRECOVERABLESEEKOPERATIONS, 
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_UNRECOVERABLESEEKOPERATIONS))
		};
		// The input instance is the base, so properties not listed above, such as Caption or
		// Description, keep whatever form they arrived in.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are read from pInstance rather than tempInst; the result is the same, because
		// propList contains no key property.
		CIMProperty<?>[] keyProps =
		{
				new CIMProperty(	CPN_SYSTEMCREATIONCLASSNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(	CPN_SYSTEMNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(	CPN_DEVICECREATIONCLASSNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_DEVICECREATIONCLASSNAME)),
				new CIMProperty(	CPN_DEVICEID, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_DEVICEID)),
				new CIMProperty(	CPN_CREATIONCLASSNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(	CPN_NAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_NAME))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path, so only the key bindings change, now carrying STRING-typed values.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				(CIMProperty[]) keyProps,
				op.getXmlSchemaName());
		// The second derivation attaches the new path to the instance that already holds the typed
		// counters, so the stored instance gets both changes.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
}
	/**
	 * Returns null when the property is absent or its value cannot be converted. Callers therefore
	 * see a null counter rather than an exception.
	 */
	@SuppressWarnings("unchecked")
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that already has the unsigned 64-bit type is passed through without parsing.
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();	
			} else {
				try {
					// Any other value is assumed to be text. For example, the text "42" becomes an
					// UnsignedInteger64 of 42. A non-string value fails the cast, and text that is
					// not an unsigned 64-bit number fails the constructor.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// The failure is only printed, and propertyValue stays null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Returns null when the property is absent, and also when its value is not a String, because
	 * the failed cast is caught.
	 */
	@SuppressWarnings("unchecked")
	private String getStringValue(CIMInstance pInstance, String pPropName) 
	{
		String propertyValue =  null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace() ;
			}
		}
		return propertyValue;
	}

	public UnsignedInteger32 resetCounter(UnsignedInteger16 pSelectedCounter) 
			throws WBEMException {
		try
		{
			// The single input argument, SelectedCounter, is sent with the UINT16 CIM type.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("SelectedCounter", CIMDataType.UINT16_T, pSelectedCounter)
			};
			// No output-argument array is supplied, so any output parameters the method returns
			// are not collected.
			CIMArgument<?>[] outParams = null;
			
			UnsignedInteger32 retval = null;
			Object obj = null;
			// The call targets the object path of the stored instance, which for WS-Management
			// clients is the path rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetCounter", inParams, outParams);
			// The cast assumes the method's return value is a uint32. A different type throws
			// ClassCastException, which the catch below also handles.
			retval = (UnsignedInteger32)obj;
			return retval;
		}catch(Throwable t)
		{
			// Every failure becomes the same CIM_ERR_FAILED code, whether it is the client's own
			// WBEMException, a bad cast or a null instance.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
