/*
 * Wraps one CIM storage protection capabilities instance so its properties can be read and written
 * through typed getters and setters, and its CreateGoalSettings method can be invoked through the
 * WBEM client. The constructor passes the instance to the base class. For a WS-Man client it then
 * rebuilds the instance with UINT16, UINT16 array and UINT64 values parsed from strings, and with
 * an object path keyed only by InstanceID. Other clients keep the instance as given. Getters read
 * mCimInstance directly, and setters check for null before delegating to setPropertyValue. The
 * method call uses the stored instance's object path, so that path must carry the key.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StorageProtectionCapabilities extends CIMBase implements SNIA_StorageProtectionCapabilities {
	private static final String mClassVersion = "2.13";
	/**
	 * Key property names returned by getKeyPropertyNames; InstanceID is also the only key that
	 * typeConversion puts into the rebuilt object path.
	 */
	private static final String mKeys[] = { "InstanceID" };
	private static final String CPN_PROTECTIONTIMEGRANULARITY = "ProtectionTimeGranularity";
	private static final String CPN_SUPPORTEDASYNCHRONOUSACTIONS = "SupportedAsynchronousActions";
	private static final String CPN_SUPPORTEDSTORAGEELEMENTFEATURES = "SupportedStorageElementFeatures";
	private static final String CPN_SUPPORTEDSYNCHRONOUSACTIONS = "SupportedSynchronousActions";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_GENERATION = "Generation";
	

	public StorageProtectionCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)	{
		super(pWBEMClient, pCIMInstance);
		// The client kind is judged only by its toString text; a client whose string contains
		// WSManClient goes through typeConversion, which stores the rebuilt instance itself
		// through setCIMInstance.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion() {
		return mClassVersion;
	}
	
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * Each setter rejects null with IllegalArgumentException before passing the name, CIM type and
	 * value to setPropertyValue, so none of these properties can be cleared through them.
	 */
	public void setProtectionTimeGranularity(UnsignedInteger16 pProtectionTimeGranularity) throws IllegalArgumentException	{
		if(pProtectionTimeGranularity == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTECTIONTIMEGRANULARITY, CIMDataType.UINT16_T, pProtectionTimeGranularity);
	}
	public UnsignedInteger16 getProtectionTimeGranularity() {
		// Each getter casts the stored value; if the instance holds the property as another Java
		// type, such as a string left unconverted, the cast throws ClassCastException.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTECTIONTIMEGRANULARITY);
	}
	public void setSupportedAsynchronousActions(UnsignedInteger16[] pSupportedAsynchronousActions) throws IllegalArgumentException	{
		if(pSupportedAsynchronousActions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedAsynchronousActions);
	}
	public UnsignedInteger16[] getSupportedAsynchronousActions() {
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS));
	}
	public void setSupportedStorageElementFeatures(UnsignedInteger16[] pSupportedStorageElementFeatures) throws IllegalArgumentException	{
		if(pSupportedStorageElementFeatures == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTFEATURES, CIMDataType.UINT16_ARRAY_T, pSupportedStorageElementFeatures);
	}
	public UnsignedInteger16[] getSupportedStorageElementFeatures() {
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTFEATURES));
	}
	public void setSupportedSynchronousActions(UnsignedInteger16[] pSupportedSynchronousActions) throws IllegalArgumentException	{
		if(pSupportedSynchronousActions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedSynchronousActions);
	}
	public UnsignedInteger16[] getSupportedSynchronousActions() {
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS));
	}
	public void setElementName(String pElementName) throws IllegalArgumentException	{
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException	{
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public void setCaption(String pCaption) throws IllegalArgumentException	{
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public void setDescription(String pDescription) throws IllegalArgumentException	{
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException	{
		if(pGeneration == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}
	public UnsignedInteger64 getGeneration() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_GENERATION);
	}
		
	/**
	 * Performs no work with the handle and never throws.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {}
	
	// WS-Man delivers property values as strings; rebuild the instance with typed values and key path
	private void typeConversion(CIMInstance pInstance) { 
		
		// Only the numeric properties are re-typed; ElementName, Caption and Description keep
		// whatever values the WS-Man instance carried, and a property that fails to parse is still
		// listed, with a null value.
		final CIMProperty[] propList = new CIMProperty[]{
				new CIMProperty(CPN_PROTECTIONTIMEGRANULARITY,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTECTIONTIMEGRANULARITY)), 
				new CIMProperty(CPN_SUPPORTEDASYNCHRONOUSACTIONS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDASYNCHRONOUSACTIONS)),
				new CIMProperty(CPN_SUPPORTEDSTORAGEELEMENTFEATURES,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSTORAGEELEMENTFEATURES)),
				new CIMProperty(CPN_SUPPORTEDSYNCHRONOUSACTIONS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSYNCHRONOUSACTIONS)),				
				new CIMProperty(CPN_GENERATION,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION))
		};
		
		// The derived copy takes these typed properties in place of the same-named ones from the
		// original instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		final CIMProperty[] keyProps = new CIMProperty[]{
				new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),								
		};
		
		CIMObjectPath op = pInstance.getObjectPath();

		// The rebuilt path keeps the scheme, host, port, namespace, class name and schema name of
		// the original path, but its only key is InstanceID, taken as a string.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
													op.getNamespace(), op.getObjectName(), keyProps,
													op.getXmlSchemaName());
        // The stored instance is derived a second time so that it combines the typed properties
        // with the rebuilt key path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An already typed value is returned unchanged; otherwise the value is parsed as a decimal
	 * string. A missing property gives null, and any failure gives null after the stack trace is
	 * printed, for example "70000", which is above the 0 to 65535 range, or a value that is not a
	 * string.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) { 
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;
	}

	/**
	 * A typed array is accepted as it is, a String[] is parsed element by element, and a lone
	 * string becomes a one-element array, so "3" gives [3]; a missing property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null) {
							// A bad element makes the result null: ["2","x","4"] gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length]; 
							for(int ndx = 0 ; ndx < propertyValue.length ; ndx ++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);					
					}
				} catch(Throwable th) { 
					th.printStackTrace();
					// Needed because the array is allocated before parsing starts; without this
					// reset, a failure midway would return a partly filled array with null slots.
					propertyValue = null;
				}
			}
		} 
		return propertyValue;
	}

	/**
	 * A value that is not a string makes the cast throw, and the error is printed and null
	 * returned, so the InstanceID key built from this can be null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	/**
	 * Same scheme as the 16-bit reader, but with the 0 to 2^64-1 range, so "-1" or "abc" prints a
	 * stack trace and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th) { 
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;
	}
	
	/**
	 * The settings are sent as input, with null output arguments. Any failure, including a return
	 * value that is not UnsignedInteger16, becomes WBEMException code 1 (CIM_ERR_FAILED) and loses
	 * the original cause.
	 */
	public UnsignedInteger16 createGoalSettings(	String[] pTemplateGoalSettings,
												String[] pSupportedGoalSettings) throws WBEMException {
		
		try {
		
		CIMArgument[] inParams1 = {
			new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
			new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
		};
		CIMArgument[] outParams1 = null;
		Object obj1 = null;
		// The call targets the stored instance's object path, which after typeConversion carries
		// only the InstanceID key; outParams1 stays null, so only the method's return value is
		// read.
		obj1 = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateGoalSettings", inParams1, outParams1);
		return (UnsignedInteger16) obj1;
		
		
	}catch(Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}

}
