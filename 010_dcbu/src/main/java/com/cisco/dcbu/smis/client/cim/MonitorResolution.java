package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 *	Class Name: CIM_MonitorResolution
 *  @version 2.6.0
 */
public class MonitorResolution extends CIMBase implements CIM_MonitorResolution {

	/**
	 * Version string of the CIM class this wrapper models, returned by getClassVersion.
	 */
	private static final String	mClassVersion	= "2.6.0";
	/**
	 * SettingID is the only key. typeConversion builds the object path from this same single
	 * property, so a key added here must also be added to keyProps there.
	 */
	private static final String	mKeys[]			= { "SettingID" };
	
	// Property Names
	private static final String CPN_SETTINGID = "SettingID";
	private static final String CPN_HORIZONTALRESOLUTION = "HorizontalResolution";
	private static final String CPN_VERTICALRESOLUTION = "VerticalResolution";
	private static final String CPN_REFRESHRATE = "RefreshRate";
	private static final String CPN_MINREFRESHRATE = "MinRefreshRate";
	private static final String CPN_MAXREFRESHRATE = "MaxRefreshRate";
	private static final String CPN_SCANMODE = "ScanMode";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * Over WS-Man the instance is passed through typeConversion first, so that the numeric
	 * properties carry unsigned types. Any other client's instance goes to setCIMInstance
	 * unchanged.
	 */
	public MonitorResolution(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The branch depends on the client's toString text containing "WSManClient". A client
		// whose text lacks it takes the plain path, even when it speaks WS-Man.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * Every setter in this class rejects null before setPropertyValue runs. No property can be
	 * cleared to null through these methods.
	 */
	@Override
	public void setSettingID(String pSettingID) throws IllegalArgumentException {
		if(pSettingID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SETTINGID, CIMDataType.STRING_T, pSettingID);
	}
	
	@Override
	public String getSettingID() {
		return (String)mCimInstance.getPropertyValue(CPN_SETTINGID);
	}

	@Override
	public void setHorizontalResolution(UnsignedInteger32 pHorizontalResolution) throws IllegalArgumentException {
		if(pHorizontalResolution == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HORIZONTALRESOLUTION, CIMDataType.UINT32_T, pHorizontalResolution);
	}

	@Override
	public UnsignedInteger32 getHorizontalResolution() {
		// Over WS-Man this cast relies on typeConversion having stored an UnsignedInteger32. A
		// value left as text would fail here with ClassCastException.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_HORIZONTALRESOLUTION);
	}

	@Override
	public void setVerticalResolution(UnsignedInteger32 pVerticalResolution) throws IllegalArgumentException {
		if(pVerticalResolution == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_VERTICALRESOLUTION, CIMDataType.UINT32_T, pVerticalResolution);
	}

	@Override
	public UnsignedInteger32 getVerticalResolution() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_VERTICALRESOLUTION);
	}

	@Override
	public void setRefreshRate(UnsignedInteger32 pRefreshRate) throws IllegalArgumentException {
		if(pRefreshRate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REFRESHRATE, CIMDataType.UINT32_T, pRefreshRate);
	}

	@Override
	public UnsignedInteger32 getRefreshRate() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_REFRESHRATE);
	}

	@Override
	public void setMinRefreshRate(UnsignedInteger32 pMinRefreshRate) throws IllegalArgumentException {
		if(pMinRefreshRate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MINREFRESHRATE, CIMDataType.UINT32_T, pMinRefreshRate);
	}

	@Override
	public UnsignedInteger32 getMinRefreshRate() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MINREFRESHRATE);
	}

	@Override
	public void setMaxRefreshRate(UnsignedInteger32 pMaxRefreshRate) throws IllegalArgumentException {
		if(pMaxRefreshRate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXREFRESHRATE, CIMDataType.UINT32_T, pMaxRefreshRate);
	}

	@Override
	public UnsignedInteger32 getMaxRefreshRate() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXREFRESHRATE);
	}

	/**
	 * ScanMode is the only 16-bit property. Its UINT16_T type must stay paired with
	 * getUnsignedInteger16Value in typeConversion.
	 */
	@Override
	public void setScanMode(UnsignedInteger16 pScanMode) throws IllegalArgumentException {
		if(pScanMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SCANMODE, CIMDataType.UINT16_T, pScanMode);
	}

	@Override
	public UnsignedInteger16 getScanMode() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SCANMODE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		// String properties are not retyped by typeConversion, so this cast sees whatever the
		// server sent.
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * This method is used to achieve type conversion between CIM-XML and WS-Man explicitly.
	 * @param pInstance instance returned from WSManAgent converted to a CIMInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// Only the six numeric properties are rebuilt. The string properties are not listed and
		// keep the values of pInstance. A numeric property that is absent or does not parse is
		// still listed, with a null value of the declared type.
		CIMProperty<?>[] propList = new CIMProperty<?>[]{
				new CIMProperty<UnsignedInteger32>(CPN_HORIZONTALRESOLUTION,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_HORIZONTALRESOLUTION)),
				new CIMProperty<UnsignedInteger32>(CPN_VERTICALRESOLUTION,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_VERTICALRESOLUTION)),
				new CIMProperty<UnsignedInteger32>(CPN_REFRESHRATE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_REFRESHRATE)),
				new CIMProperty<UnsignedInteger32>(CPN_MINREFRESHRATE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_MINREFRESHRATE)),
				new CIMProperty<UnsignedInteger32>(CPN_MAXREFRESHRATE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_MAXREFRESHRATE)),
				new CIMProperty<UnsignedInteger16>(CPN_SCANMODE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_SCANMODE))
		};
		// The derived instance holds the retyped values. It is kept apart so that a second derive
		// can swap the object path without losing them.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key is read again from pInstance so that the path carries SettingID as a String. If
		// SettingID is missing, the key value is null.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
			new CIMProperty<String>(CPN_SETTINGID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SETTINGID))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the received
		// path. Only the key properties are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		
		// Deriving from tempInst rather than pInstance keeps the retyped properties and changes
		// only the path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * This method is used to convert cim property from String to corresponding value of specified data type(validate and extract). 
	 * @param pInstance instance returned from WSManAgent converted to a CIMInstance
	 * @param pPropName the name of the property which value to be extracted
	 * @return corresponding value of the requested property.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		// Returns null when the property is absent. A value that is not a String is caught and
		// printed rather than thrown, and also gives null, so the constructor never fails here.
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				propertyValue = (String)property.getValue();
			}catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * This method is used to convert cim property from String to corresponding value of specified data type(validate and extract). 
	 * @param pInstance instance returned from WSmanClient corresponding to a CIMInstance
	 * @param pPropName the name of the property which value to be extracted
	 * @return corresponding value of the requested property.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A value that already has the unsigned type is kept as it is. Otherwise the value is
			// taken as text and parsed. For example, "1024" gives 1024, and "4294967296" is
			// outside 0..4294967295, so the constructor throws and the result stays null.
			if(property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else {
				try{
					// A value that is neither UnsignedInteger32 nor a String fails this cast and
					// also leaves the result null.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * This method is used to convert cim property from String to corresponding value of specified data type(validate and extract). 
	 * @param pInstance instance returned from WSmanClient corresponding to a CIMInstance
	 * @param pPropName the name of the property which value to be extracted
	 * @return corresponding value of the requested property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// As for the 32-bit helper, but the range is 0..65535. "65535" parses, while "65536"
			// throws inside the try and yields null.
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try{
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
	* The purpose of Method VerifyOKToApplyToMSE is to allow testing whether the settings
	* specified in this object apply to the specified Managed System Element at the
	* indicated date/time.
	* The Return Value should be 0 if the request was successfully executed, 1 if the
	* request is not supported, and some other value if any other error occurred. In a
	* subclass, the set of possible return codes could be specified, using a ValueMap
	* qualifier on the method. The strings to which the ValueMap contents are ‘translated’
	* may also be specified in the Values array qualifier.
	* @param pMSE — The settings are applied to the Managed System Element, ‘MSE’.
	* @param pTimeToApply
	* @param pMustBeCompletedBy
	* @return An unsigned integer indicating success or any one of a number of standard
	* errors.
	* @throws WBEMException
	*/
	@Override
	public UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call goes to this instance's object path. Over WS-Man that is the path rebuilt
			// in typeConversion, with SettingID as its key.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToMSE", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			// Code 1 is CIM_ERR_FAILED in the WBEM standard. Every failure, including a result
			// that is not an UnsignedInteger32, is reported with this one code and the cause is
			// not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* The purpose of Method ApplyToMSE is to apply this object to the specified Managed
	* System Element at the indicated date/time.
	* The Return Value should be 0 if the request was successfully executed, 1 if the
	* request is not supported, and some other value if any other error occurred. In a
	* subclass, the set of possible return codes could be specified, using a ValueMap
	* qualifier on the method. The strings to which the ValueMap contents are ‘translated’
	* may also be specified in the Values array qualifier.
	* @param pMSE — The settings are applied to the Managed System Element, ‘MSE’.
	* @param pTimeToApply
	* @param pMustBeCompletedBy
	* @return An unsigned integer indicating success or any one of a number of standard
	* errors.
	* @throws WBEMException
	*/
	@Override
	public UnsignedInteger32 applyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Invokes ApplyToMSE on this instance's path. Failures are mapped to CIM_ERR_FAILED as
			// in verifyOKToApplyToMSE.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToMSE", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* The purpose of Method VerifyOKToApplyToCollection is to allow testing whether the
	* settings specified in this object apply to the specified Managed System Element
	* Collection at the indicated date/time.
	* The Return Value should be 0 if the request was successfully executed, 1 if the
	* request is not supported, and some other value if any other error occurred. In a
	* subclass, the set of possible return codes could be specified, using a ValueMap
	* qualifier on the method. The strings to which the ValueMap contents are ‘translated’
	* may also be specified in the Values array qualifier.
	* @param pCollection
	* — The settings are applied to the Managed System Element Collection,
	* ‘collection’.
	* @param pTimeToApply
	* @param pMustBeCompletedBy
	* @param pCanNotApply
	* — If not applied, the Instance IDs of these Managed Elements are returned.
	* @return An unsigned integer indicating success or any one of a number of standard
	* errors.
	* @throws WBEMException
	*/
	@Override
	public UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Invokes VerifyOKToApplyToCollection. The result must be an UnsignedInteger32, or the
			// cast fails and is reported as CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToCollection", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* The purpose of Method ApplyToCollection is to apply this object to the specified
	* Managed System Element Collection at the indicated date/time.
	* The Return Value should be 0 if the request was successfully executed, 1 if the
	* request is not supported, and some other value if any other error occurred. In a
	* subclass, the set of possible return codes could be specified, using a ValueMap
	* qualifier on the method. The strings to which the ValueMap contents are ‘translated’
	* may also be specified in the Values array qualifier.
	* @param pCollection
	* — The settings are applied to the Managed System Element Collection,
	* ‘collection’.
	* @param pTimeToApply
	* @param pContinueOnError
	* — If TRUE, this method does not fail when the request could not be
	* successfully applied to one or more Managed System Elements in the Collection. If
	* FALSE, application stops as soon as one or more Managed System Elements is
	* found for which the settings can not successfully be applied.
	* @param pMustBeCompletedBy
	* @param pCanNotApply
	* — If not applied, the Instance IDs of these Managed Elements are returned.
	* @return An unsigned integer indicating success or any one of a number of standard
	* errors.
	* @throws WBEMException
	*/
	@Override
	public UnsignedInteger32 applyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply,Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Invokes ApplyToCollection. The return value is handed back unchanged when it has the
			// expected type.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToCollection", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* The purpose of Method VerifyOKToApplyIncrementalChangeToMSE is to allow testing
	whether the element (property) values specified in this object apply to the specified
	Managed System Element at the indicated date/time.
	* The Return Value should be 0 if the request was successfully executed, 1 if the
	* request is not supported, and some other value if any other error occurred. In a
	* subclass, the set of possible return codes could be specified, using a ValueMap
	* qualifier on the method. The strings to which the ValueMap contents are ‘translated’
	* may also be specified in the Values array qualifier.
	* @param pMSE — The settings are applied to the Managed System Element, ‘MSE’.
	* @param pTimeToApply
	* @param pMustBeCompletedBy
	* @param pPropertiesToApply
	* — A ValueMap array property, representing the Property Names of the element
	* (of this) to apply to the instance sent as the ‘MSE’ Reference parameter.
	* propertiesToApply provides a throttle point, to limit the properties that cannot be
	* applied to a “MSE”.
	* @return An unsigned integer indicating success or any one of a number of standard
	* errors.
	* @throws WBEMException
	*/
	@Override
	public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath pMSE,CIMDateTime pTimeToApply,CIMDateTime pMustBeCompletedBy,String[] pPropertiesToApply) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
					new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Invokes VerifyOKToApplyIncrementalChangeToMSE on the path of this instance.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToMSE", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* The purpose of Method ApplyIncrementalChangeToMSE is to apply this object to the
	* specified Managed System Element at the indicated date/time.
	* The Return Value should be 0 if the request was successfully executed, 1 if the
	* request is not supported, and some other value if any other error occurred. In a
	* subclass, the set of possible return codes could be specified, using a ValueMap
	* qualifier on the method. The strings to which the ValueMap contents are ‘translated’
	* may also be specified in the Values array qualifier.
	* @param pMSE — The settings are applied to the Managed System Element, ‘MSE’.
	* @param pTimeToApply
	* @param pMustBeCompletedBy
	* @param pPropertiesToApply
	* — a ValueMap array property, representing the Property Names of the
	* properties (of the this instance) to apply to the instance sent as the ‘MSE’ Reference
	* parameter. ‘propertiesToApply’ provides a throttle point, to limit the properties that
	* cannot be applied to a “MSE”.
	* @return An unsigned integer indicating success or any one of a number of standard
	* errors.
	* @throws WBEMException
	*/
	@Override
	public UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
					new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Invokes ApplyIncrementalChangeToMSE on the path of this instance.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToMSE", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* The purpose of Method VerifyOKToApplyIncrementalChangeToCollection is to allow
	* testing whether the elements (properties) specified in this object apply to the
	* specified Managed System Element Collection at the indicated date/time.
	The Return Value should be 0 if the request was successfully executed, 1 if the
	request is not supported, and some other value if any other error occurred. In a
	subclass, the set of possible return codes could be specified, using a ValueMap
	qualifier on the method. The strings to which the ValueMap contents are ‘translated’
	may also be specified in the Values array qualifier.
	* @param pCollection
	* — The settings are applied to the Managed System Element Collection,
	* ‘collection’.
	* @param pTimeToApply
	* @param pMustBeCompletedBy
	* @param pPropertiesToApply
	* — A ValueMap array property, representing the Property Names of the element
	* (of this object) to apply to the Collection referenced as the ‘collection’ parameter.
	* This provides a throttle point, to limit the properties that cannot be applied to a
	* “collection”
	* @param pCanNotApply
	* — If not applied, the Object Paths of these Managed Elements are returned.
	* @return An unsigned integer indicating success or any one of a number of standard
	* errors.
	* @throws WBEMException
	*/
	@Override
	public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
					new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Invokes VerifyOKToApplyIncrementalChangeToCollection on the path of this instance.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToCollection", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* The purpose of Method ApplyIncrementalChangeToCollection is to apply this object to
	* the specified Managed System Element at the indicated date/time.
	* The Return Value should be 0 if the request was successfully executed, 1 if the
	* request is not supported, and some other value if any other error occurred. In a
	* subclass, the set of possible return codes could be specified, using a ValueMap
	* qualifier on the method. The strings to which the ValueMap contents are ‘translated’
	* may also be specified in the Values array qualifier.
	* @param pCollection
	* — The settings are applied to the Managed System Element Collection,
	* ‘collection’.
	* @param pTimeToApply
	* @param pContinueOnError
	* — If TRUE, the method does not fail when the request could not be
	* successfully applied to one or more Managed System Elements in the Collection. If
	* FALSE, application stops as soon as one or more Managed System Elements is
	* found for which the settings can not successfully be applied.
	* @param pMustBeCompletedBy
	* @param pPropertiesToApply
	* — A ValueMap array property, representing the Property Names of the element
	* (of this object) to apply to the Collection referenced as the ‘collection’ parameter.
	* This provides a throttle point, to limit the properties that cannot be applied to a
	* “collection”
	* @param pCanNotApply
	* — If not applied, the Instance IDs of these Managed Elements are returned.
	* @return An unsigned integer indicating success or any one of a number of standard
	* errors.
	* @throws WBEMException
	*/
	@Override
	public UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy,String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
					new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Invokes ApplyIncrementalChangeToCollection. Any error leaves this method as
			// WBEMException(CIM_ERR_FAILED).
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToCollection", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
