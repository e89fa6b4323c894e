/*
 * Wraps one CIM Setting instance with null-checked setters and casting getters for five string
 * properties. It also exposes eight extrinsic methods that ask the server whether this setting may
 * be applied, or apply it, to an MSE or a Collection, either fully or for named properties only.
 * The constructor keeps the incoming instance, re-deriving it first through typeConversion when
 * the client is a WS-Management one. Every extrinsic method packs its arguments into CIMArgument
 * values and invokes the method named after it on this instance's object path through the stored
 * client. It then casts the returned object to UnsignedInteger32.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Setting extends CIMBase implements CIM_Setting { 
	private static final String mClassVersion = "2.8.1000";
	private static final String CPN_SETTINGID = "SettingID";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public Setting(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

        // WS-Management clients get their instance re-derived with an explicit object path
        if (pWBEMClient.toString().contains("WSManClient")) {
    		typeConversion(pCIMInstance);
    	}
    	else {
    		setCIMInstance(pCIMInstance);
    	}
	}

	public String getClassVersion() { return mClassVersion; }

	/**
	 * Setters throw IllegalArgumentException on null and otherwise write the value as a CIM
	 * string; getters cast whatever the instance holds to String.
	 */
	public void setSettingID(String pSettingID) throws IllegalArgumentException {
		if (pSettingID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SETTINGID, CIMDataType.STRING_T, pSettingID);
	}

	public String getSettingID() {
	    return (String) mCimInstance.getPropertyValue(CPN_SETTINGID);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
	    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
	    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
	    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
	    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * The property array is empty, so no property value changes. The result keeps the location,
	 * namespace, class name, keys and schema name of the incoming path.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[0]; 
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName()); 
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Asks the server whether this setting may be applied to pMSE. The MSE argument is a reference
	 * typed by pMSE's own class name, so a path of class CIM_ComputerSystem is sent as a reference
	 * to CIM_ComputerSystem. The two time arguments are sent as datetimes exactly as given.
	 */
	public UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy)  throws WBEMException {
		try {
			// A null pMSE fails here on getObjectName, inside the try, so the caller sees a
			// WBEMException rather than a NullPointerException.
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			// The method runs against this setting's own object path; outParams is null, so only
			// the return value is read.
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"VerifyOKToApplyToMSE",inParams,outParams);
			// The returned Object is cast to UnsignedInteger32. A return value of another type
			// throws ClassCastException, which the catch below turns into a WBEMException.
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			// Every failure, whether from the server, a cast or a null argument, is reported as
			// CIM_ERR_FAILED; the original exception and its message are not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same argument layout and error handling as verifyOKToApplyToMSE, but invokes ApplyToMSE,
	 * asking the server to apply the setting rather than only check it.
	 */
	public UnsignedInteger32 applyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy)  throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"ApplyToMSE",inParams,outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Checks applicability to a collection. The first argument is named Collection and is typed by
	 * pCollection's class name, followed by the same two datetimes.
	 */
	public UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply)  throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"VerifyOKToApplyToCollection",inParams,outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Applies the setting to a collection. ContinueOnError is sent as a boolean between
	 * TimeToApply and MustBeCompletedBy, and the argument array follows that order.
	 */
	public UnsignedInteger32 applyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply)  throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"ApplyToCollection",inParams,outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Incremental check on an MSE: the three MSE arguments plus PropertiesToApply, sent as a CIM
	 * string array.
	 */
	public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply)  throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
					new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"VerifyOKToApplyIncrementalChangeToMSE",inParams,outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Applying counterpart of verifyOKToApplyIncrementalChangeToMSE, with the same four arguments,
	 * invoking ApplyIncrementalChangeToMSE.
	 */
	public UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply)  throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
					new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"ApplyIncrementalChangeToMSE",inParams,outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Collection form of the incremental check, sending Collection, TimeToApply, MustBeCompletedBy
	 * and PropertiesToApply in that order.
	 */
	public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply)  throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
					new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"VerifyOKToApplyIncrementalChangeToCollection",inParams,outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Collection form of the incremental apply, and the only method here sending five arguments:
	 * Collection, TimeToApply, ContinueOnError, MustBeCompletedBy and PropertiesToApply.
	 */
	public UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply)  throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
					new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
					new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
					new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
					new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"ApplyIncrementalChangeToCollection",inParams,outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
