/*
 * Wraps one CIM instance describing file system capabilities and exposes its properties through
 * typed getters and setters, plus three extrinsic methods invoked through the WBEM client. The
 * constructor decides how that instance is stored. For a client whose toString names WSManClient,
 * typeConversion rebuilds it with declared CIM types and a key made only of InstanceID; otherwise
 * it is stored as given. Every getter and setter then reads or writes that stored instance,
 * mCimInstance, through the inherited getPropertyValue and setPropertyValue, and the extrinsic
 * calls target its object path.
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

public class FileSystemCapabilities extends CIMBase implements SNIA_FileSystemCapabilities {

	/**
	 * Version string handed out by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.23.0";
	/**
	 * Key property names handed out by getKeyPropertyNames; typeConversion builds its object path
	 * from this same single key, InstanceID.
	 */
	private static final String[] mKeys = { "InstanceID" };

	/**
	 * CIM property names shared by the accessors and by typeConversion, so renaming one changes
	 * both the lookup and the stored property.
	 */
	private static final String CPN_CAPTION                      = "Caption";
	private static final String CPN_DESCRIPTION                  = "Description";
	private static final String CPN_GENERATION                   = "Generation";
	private static final String CPN_INSTANCEID                   = "InstanceID";
	private static final String CPN_ELEMENTNAME                  = "ElementName";
	private static final String CPN_SUPPORTEDPERSISTENCETYPES    = "SupportedPersistenceTypes";
	private static final String CPN_SUPPORTEDOTHERPERSISTENCETYPES = "SupportedOtherPersistenceTypes";
	private static final String CPN_ACTUALFILESYSTEMTYPE         = "ActualFileSystemType";	
	private static final String CPN_SUPPORTEDPROPERTIES          = "SupportedProperties";
	private static final String CPN_SUPPORTEDOBJECTTYPES         = "SupportedObjectTypes";

	/**
	 * The super call runs first, then the instance is stored again, either converted or unchanged.
	 * The client test is a plain substring match on toString, so any client whose string form
	 * contains WSManClient takes the conversion path.
	 */
	public FileSystemCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance( pCIMInstance );
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}
	
	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}
	/**
	 * Each setter rejects null with IllegalArgumentException before anything is stored, so no
	 * property can be cleared through these methods. The value is written under the CIM data type
	 * named in the call.
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	/**
	 * Each getter casts the raw value of the stored instance, so a value held under a different
	 * Java type throws ClassCastException here.
	 */
	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	@Override
	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException
	{
		if(pGeneration == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}
	@Override
	public UnsignedInteger64 getGeneration() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_GENERATION);
	}
	
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	@Override
	public void setSupportedPersistenceTypes(
			UnsignedInteger16[] pSupportedPersistenceTypes)
			throws IllegalArgumentException {
			if(pSupportedPersistenceTypes == null)
				throw new IllegalArgumentException();
			// Array properties are written with the array data type, UINT16_ARRAY_T here, which
			// matches what typeConversion produces for the same name.
			setPropertyValue(CPN_SUPPORTEDPERSISTENCETYPES, CIMDataType.UINT16_ARRAY_T, pSupportedPersistenceTypes);
		
	}

	@Override
	public UnsignedInteger16[] getSupportedPersistenceTypes() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDPERSISTENCETYPES);
	}

	@Override
	public void setSupportedOtherPersistenceTypes(
			String[] pSupportedOtherPersistenceTypes)
			throws IllegalArgumentException {
			if(pSupportedOtherPersistenceTypes == null)
				throw new IllegalArgumentException();
			setPropertyValue(CPN_SUPPORTEDOTHERPERSISTENCETYPES, CIMDataType.STRING_ARRAY_T, pSupportedOtherPersistenceTypes);
		
	}

	@Override
	public String[] getSupportedOtherPersistenceTypes() {
		return (String[])mCimInstance.getPropertyValue(CPN_SUPPORTEDOTHERPERSISTENCETYPES);
	}

	@Override
	public void setActualFileSystemType(UnsignedInteger16 pActualFileSystemType)
			throws IllegalArgumentException {
			if(pActualFileSystemType == null)
				throw new IllegalArgumentException();
			setPropertyValue(CPN_ACTUALFILESYSTEMTYPE, CIMDataType.UINT16_T, pActualFileSystemType);
		
	}

	@Override
	public UnsignedInteger16 getActualFileSystemType() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACTUALFILESYSTEMTYPE);
	}

	@Override
	public void setSupportedProperties(UnsignedInteger16[] pSupportedProperties)
			throws IllegalArgumentException {
		if(pSupportedProperties == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SUPPORTEDPROPERTIES, CIMDataType.UINT16_ARRAY_T, pSupportedProperties);
	}

	@Override
	public UnsignedInteger16[] getSupportedProperties() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDPROPERTIES);
	}

	@Override
	public void setSupportedObjectTypes(UnsignedInteger16[] pSupportedObjectTypes)
			throws IllegalArgumentException {
		if(pSupportedObjectTypes == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SUPPORTEDOBJECTTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedObjectTypes);
	}

	@Override
	public UnsignedInteger16[] getSupportedObjectTypes() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDOBJECTTYPES);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	/**
	 * Stores a copy of the given instance whose non-string properties and key
	 * are converted to the data types defined for FileSystemCapabilities.
	 * @param pInstance		CIM instance to convert
	 */
	private void typeConversion(CIMInstance pInstance){
		//Properties converted to their declared data types.
		CIMProperty<?>[] propList = {
		new CIMProperty(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
		new CIMProperty(CPN_SUPPORTEDPERSISTENCETYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDPERSISTENCETYPES)),
		new CIMProperty(CPN_ACTUALFILESYSTEMTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACTUALFILESYSTEMTYPE)),
		new CIMProperty(CPN_SUPPORTEDPROPERTIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDPROPERTIES)),
		new CIMProperty(CPN_SUPPORTEDOBJECTTYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDOBJECTTYPES)),
		new CIMProperty(CPN_SUPPORTEDOTHERPERSISTENCETYPES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SUPPORTEDOTHERPERSISTENCETYPES))
	    };
		// deriveInstance yields a new instance carrying these six converted values. Caption,
		// Description and ElementName are not in the list and keep whatever form pInstance holds.
		// A helper that fails returns null, so that property is set to null rather than left out.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key is rebuilt from InstanceID alone through getStringValue, so an InstanceID that
		// is missing or is not a String gives a null key value.
		CIMProperty<?>[] keyProps = {
		new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
	    };
		//Create CIM Inst from above generated CIM ob props.
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the original path except its keys is kept: scheme, host, port, namespace,
		// class name and XML schema name.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Deriving from tempInst rather than pInstance keeps the converted properties while
		// putting in the new path.
		setCIMInstance( tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value unchanged when it is already an UnsignedInteger64, and otherwise parses
	 * its string form, so "42" gives 42. A missing property yields null. Any failure, such as a
	 * non-String value or text that does not parse, is printed and also yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if( property.getValue() instanceof UnsignedInteger64 ){

				propertyValue = (UnsignedInteger64)property.getValue();
			}else{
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
	 * Returns the property as a String, or null when it is absent or holds a non-String value; the
	 * ClassCastException in that case is caught and printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try{
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	
	/**
	 * Read in a UnsignedInteger16Arr property value and return it
	 * 
	 * @param pInstance CIM Instance
	 * @param pPropName Name of property to read
	 * 
	 * @return UnsignedInteger16Arr
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Values that are already typed pass through unchanged. A String[] is parsed element
			// by element, and a single String is wrapped as a one-element array, so "7" becomes
			// {7}.
			if( property.getValue() instanceof UnsignedInteger16[] ){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else{
				try {
					if( property.getValue() instanceof String[] ){
						String[] strValueArr = (String[])property.getValue();
						if( strValueArr != null ){
							// If one element fails to parse, the result is null. For example,
							// {"1","x","3"} returns null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0;ndx<propertyValue.length;ndx++) {
							// UnsignedInteger16 accepts only 0 to 65535, so an element such as
							// "70000" or "-1" throws and sends control to the catch below.
							propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);                 
							}
						}
					}else{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Clearing here discards an array that was only partly filled when the
					// exception struck, so callers get either a full result or null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Follows the same pattern as getUnsignedInteger64Value for a single 16-bit value. Typed
	 * values pass through and text is parsed. A missing property or any failure gives null, so
	 * "65536" ends as null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if( property.getValue() instanceof UnsignedInteger16 ){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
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
	
	@Override
	public UnsignedInteger16 createGoalSettings(String[] pTemplateGoalSettings,
			String[] pSupportedGoalSettings) throws WBEMException{
		// Sends both arrays as string-array in-arguments of CreateGoalSettings on this instance's
		// object path and casts the returned value to UnsignedInteger16.
		try{
			final String methodName = "CreateGoalSettings";
			CIMArgument<?> [] inParams = {
				new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
				new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
			};
			CIMArgument<?> [] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), methodName, inParams, outParams);
			return (UnsignedInteger16)obj;
		}catch(Throwable t)
		{
		   // Every failure, whether from the remote call or from the cast of its result, is
		   // replaced by a CIM_ERR_FAILED WBEMException; the original exception is neither chained
		   // nor printed.
		   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	@Override
	public UnsignedInteger16 createGoal(CIMObjectPath pJob,
			String pTemplateGoal, String pSupportedGoal) throws WBEMException{
		// Invokes CreateGoal on this instance's object path and returns the result cast to
		// UnsignedInteger16; any failure becomes the same CIM_ERR_FAILED exception as in
		// createGoalSettings.
		try{
			final String methodName = "CreateGoal";
			CIMArgument<?> [] inParams = null;
			CIMArgument<?> [] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), methodName, inParams, outParams);
			return (UnsignedInteger16)obj;
		}catch(Throwable t)
		{
		   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	

	@Override
	public UnsignedInteger64 getRequiredStorageSize(String pFileSystemGoal,
			String pExtentSetting, UnsignedInteger64 pExpectedSize,
			UnsignedInteger64 pMinimumSizeAcceptable,
			UnsignedInteger64 pMaximumSizeUsable) throws WBEMException{
		// Invokes GetRequiredStorageSize on this instance's object path and casts the result to
		// UnsignedInteger64, so a returned value of another type surfaces as CIM_ERR_FAILED rather
		// than as ClassCastException.
		try{
			final String methodName = "GetRequiredStorageSize";
			CIMArgument<?> [] inParams = null;
			CIMArgument<?> [] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), methodName, inParams, outParams);
			return (UnsignedInteger64)obj;
		}catch(Throwable t)
		{
		   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
}
