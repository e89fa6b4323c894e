/*
 * Wraps one CIM instance of a diagnostic setting. It offers typed getters and setters over the
 * instance's properties and, through the WBEM client, calls the instance's eight extrinsic verify
 * and apply methods. The constructor picks one of two paths. For a WS-Man client, typeConversion
 * rebuilds the instance with typed values and a path keyed by SettingID; for any other client the
 * instance is stored as given. Getters read the inherited mCimInstance and cast; setters reject
 * null and pass name, CIM type and value to setPropertyValue. Each extrinsic call invokes a method
 * on the instance's object path and turns any failure into a WBEMException with CIM_ERR_FAILED.
 */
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * All state is the single inherited CIM instance. Every getter reads it directly through
 * mCimInstance, and the constructor replaces it wholesale through setCIMInstance.
 */
public class DiagnosticSetting extends CIMBase implements CIM_DiagnosticSetting {
	/**
	 * Returned by getClassVersion; it is a fixed constant, not read from the instance.
	 */
	private static final String mClassVersion = "2.9.0";
	/**
	 * Names the single key property. getKeyPropertyNames hands out this array itself, so a caller
	 * that writes into it changes it for every instance.
	 */
	private static final String mKeys[] = { "SettingID" };
	/**
	 * These property-name constants are shared by the accessors and by typeConversion. Each must
	 * match the server's property name exactly, or the lookups in both places miss.
	 */
	private static final String CPN_SETTINGID                         = "SettingID";
	private static final String CPN_TESTWARNINGLEVEL                  = "TestWarningLevel";
	private static final String CPN_REPORTSOFTERRORS                  = "ReportSoftErrors";
	private static final String CPN_REPORTSTATUSMESSAGES              = "ReportStatusMessages";
	private static final String CPN_HALTONERROR                       = "HaltOnError";
	private static final String CPN_QUICKMODE                         = "QuickMode";
	private static final String CPN_PERCENTOFTESTCOVERAGE             = "PercentOfTestCoverage";
	private static final String CPN_LOOPCONTROLPARAMETER              = "LoopControlParameter";
	private static final String CPN_LOOPCONTROL                       = "LoopControl";
	private static final String CPN_OTHERLOOPCONTROLDESCRIPTION       = "OtherLoopControlDescription";
	private static final String CPN_OTHERLOOPCONTROLDESCRIPTIONS      = "OtherLoopControlDescriptions";
	private static final String CPN_RESULTPERSISTENCE                 = "ResultPersistence";
	private static final String CPN_LOGOPTIONS                        = "LogOptions";
	private static final String CPN_OTHERLOGOPTIONSDESCRIPTIONS       = "OtherLogOptionsDescriptions";
	private static final String CPN_LOGSTORAGE                        = "LogStorage";
	private static final String CPN_OTHERLOGSTORAGEDESCRIPTIONS       = "OtherLogStorageDescriptions";
	private static final String CPN_VERBOSITYLEVEL                    = "VerbosityLevel";
	private static final String CPN_LOCALES                           = "Locales";
	private static final String CPN_INSTANCEID                        = "InstanceID";
	private static final String CPN_CAPTION                           = "Caption";
	private static final String CPN_DESCRIPTION                       = "Description";
	private static final String CPN_ELEMENTNAME                       = "ElementName";
	
    /**
     * After the base constructor runs, one of the two branches below stores the instance through
     * setCIMInstance, either converted or as given.
     */
    public DiagnosticSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance)         {
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its toString text; any client whose text lacks
        // "WSManClient" takes the else branch.
        if(pWBEMClient.toString().contains("WSManClient")) {
            // WS-Man may deliver typed properties as strings; convert them to their CIM types
             typeConversion(pCIMInstance);
        } else {
        	// The instance is stored unchanged, so each property must already hold the Java type
        	// its getter casts to, or that getter throws ClassCastException.
        	setCIMInstance(pCIMInstance);
        }
    }
    public String getClassVersion()                                  { return mClassVersion;  }
    public String[] getKeyPropertyNames()                            { return mKeys;          }
    /**
     * Every setter follows this pattern: a null argument throws IllegalArgumentException, with no
     * message, before anything is written. No property can therefore be cleared to null through
     * these setters.
     */
    public void setSettingID(String pSettingID) throws IllegalArgumentException {
        if (pSettingID == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_SETTINGID, CIMDataType.STRING_T, pSettingID);
    }
    /**
     * Every getter casts the raw value read from the current instance. A value of another Java
     * type, such as a string a WS-Man reply left unconverted, makes the cast throw
     * ClassCastException.
     */
    public String getSettingID()                         { return (String) mCimInstance.getPropertyValue(CPN_SETTINGID); }
    /**
     * TestWarningLevel is stored as uint16, so the UnsignedInteger16 type bounds it to 0 through
     * 65535; this setter adds only the null check.
     */
    public void setTestWarningLevel(UnsignedInteger16 pTestWarningLevel) throws IllegalArgumentException {
        if (pTestWarningLevel == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_TESTWARNINGLEVEL, CIMDataType.UINT16_T, pTestWarningLevel);
    }
    public UnsignedInteger16 getTestWarningLevel() { return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TESTWARNINGLEVEL); }
    public void setReportSoftErrors(Boolean pReportSoftErrors) throws IllegalArgumentException {
        if (pReportSoftErrors == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_REPORTSOFTERRORS, CIMDataType.BOOLEAN_T, pReportSoftErrors);
    }
    public Boolean getReportSoftErrors() { return (Boolean) mCimInstance.getPropertyValue(CPN_REPORTSOFTERRORS); }
    public void setReportStatusMessages(Boolean pReportStatusMessages) throws IllegalArgumentException {
        if (pReportStatusMessages == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_REPORTSTATUSMESSAGES, CIMDataType.BOOLEAN_T, pReportStatusMessages);
    }
    public Boolean getReportStatusMessages() { return (Boolean) mCimInstance.getPropertyValue(CPN_REPORTSTATUSMESSAGES); }
    public void setHaltOnError(Boolean pHaltOnError) throws IllegalArgumentException {
        if (pHaltOnError == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_HALTONERROR, CIMDataType.BOOLEAN_T, pHaltOnError);
    }
    public Boolean getHaltOnError() { return (Boolean) mCimInstance.getPropertyValue(CPN_HALTONERROR); }
    public void setQuickMode(Boolean pQuickMode) throws IllegalArgumentException {
        if (pQuickMode == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_QUICKMODE, CIMDataType.BOOLEAN_T, pQuickMode);
    }
    public Boolean getQuickMode() { return (Boolean) mCimInstance.getPropertyValue(CPN_QUICKMODE); }
    /**
     * The UnsignedInteger8 type bounds the value to 0 through 255; this setter adds only the null
     * check.
     */
    public void setPercentOfTestCoverage(UnsignedInteger8 pPercentOfTestCoverage) throws IllegalArgumentException {
        if (pPercentOfTestCoverage == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_PERCENTOFTESTCOVERAGE, CIMDataType.UINT8_T, pPercentOfTestCoverage);
    }
    public UnsignedInteger8 getPercentOfTestCoverage() { return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PERCENTOFTESTCOVERAGE); }
    public void setLoopControlParameter(String pLoopControlParameter[]) throws IllegalArgumentException {
        if (pLoopControlParameter == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_LOOPCONTROLPARAMETER, CIMDataType.STRING_ARRAY_T, pLoopControlParameter);
    }
    public String[] getLoopControlParameter() { return (String[]) mCimInstance.getPropertyValue(CPN_LOOPCONTROLPARAMETER); }
    public void setLoopControl(UnsignedInteger16[] pLoopControl) throws IllegalArgumentException {
        if (pLoopControl == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_LOOPCONTROL, CIMDataType.UINT16_ARRAY_T, pLoopControl);
    }
    public UnsignedInteger16[] getLoopControl() { return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_LOOPCONTROL); }
    /**
     * OtherLoopControlDescription is a scalar string, distinct from the array property
     * OtherLoopControlDescriptions below; the two names differ only by the final letter.
     */
    public void setOtherLoopControlDescription(String pOtherLoopControlDescription) throws IllegalArgumentException {
        if (pOtherLoopControlDescription == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OTHERLOOPCONTROLDESCRIPTION, CIMDataType.STRING_T, pOtherLoopControlDescription);
    }
    public String getOtherLoopControlDescription() { return (String) mCimInstance.getPropertyValue(CPN_OTHERLOOPCONTROLDESCRIPTION); }
    public void setOtherLoopControlDescriptions(String[] pOtherLoopControlDescriptions) throws IllegalArgumentException {
        if (pOtherLoopControlDescriptions == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OTHERLOOPCONTROLDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherLoopControlDescriptions);
    }
    public String[] getOtherLoopControlDescriptions() { return (String[]) mCimInstance.getPropertyValue(CPN_OTHERLOOPCONTROLDESCRIPTIONS); }
    /**
     * ResultPersistence is a uint32, so its type bounds it to 0 through 4294967295.
     */
    public void setResultPersistence(UnsignedInteger32 pResultPersistence) throws IllegalArgumentException {
        if (pResultPersistence == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_RESULTPERSISTENCE, CIMDataType.UINT32_T, pResultPersistence);
    }
    public UnsignedInteger32 getResultPersistence() { return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RESULTPERSISTENCE); }
    public void setLogOptions(UnsignedInteger16[] pLogOptions) throws IllegalArgumentException {
        if (pLogOptions == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_LOGOPTIONS, CIMDataType.UINT16_ARRAY_T, pLogOptions);
    }
    public UnsignedInteger16[] getLogOptions() { return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_LOGOPTIONS); }
    public void setOtherLogOptionsDescriptions(String[] pOtherLogOptionsDescriptions) throws IllegalArgumentException {
        if (pOtherLogOptionsDescriptions == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OTHERLOGOPTIONSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherLogOptionsDescriptions);
    }
    public String[] getOtherLogOptionsDescriptions() { return (String[]) mCimInstance.getPropertyValue(CPN_OTHERLOGOPTIONSDESCRIPTIONS); }
    public void setLogStorage(UnsignedInteger16[] pLogStorage) throws IllegalArgumentException {
        if (pLogStorage == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_LOGSTORAGE, CIMDataType.UINT16_ARRAY_T, pLogStorage);
    }
    public UnsignedInteger16[] getLogStorage() { return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_LOGSTORAGE); }
    public void setOtherLogStorageDescriptions(String[] pOtherLogStorageDescriptions) throws IllegalArgumentException {
        if (pOtherLogStorageDescriptions == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OTHERLOGSTORAGEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherLogStorageDescriptions);
    }
    public String[] getOtherLogStorageDescriptions() { return (String[]) mCimInstance.getPropertyValue(CPN_OTHERLOGSTORAGEDESCRIPTIONS); }
    public void setVerbosityLevel(UnsignedInteger16[] pVerbosityLevel) throws IllegalArgumentException {
        if (pVerbosityLevel == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_VERBOSITYLEVEL, CIMDataType.UINT16_ARRAY_T, pVerbosityLevel);
    }
    /**
     * Under a WS-Man client this array comes from getUnsignedInteger16ArrValue, so a single
     * delivered value such as "3" reads back as the one-element array [3].
     */
    public UnsignedInteger16[] getVerbosityLevel() { return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_VERBOSITYLEVEL); }
    public void setLocales(String pLocales[]) throws IllegalArgumentException {
        if (pLocales == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_LOCALES, CIMDataType.STRING_ARRAY_T, pLocales);
    }
    public String[] getLocales() { return (String[]) mCimInstance.getPropertyValue(CPN_LOCALES); }
    /**
     * InstanceID is a plain property here; mKeys names only SettingID, so InstanceID plays no part
     * in the key.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    public String getInstanceID() { return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID); }
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    public String getCaption() { return (String) mCimInstance.getPropertyValue(CPN_CAPTION); }
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    public String getDescription() { return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION); }
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    public String getElementName() { return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME); }

    /**
     * The body is empty: nothing is prepared and the handle is not kept.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    /**
     * Replaces the string-typed values that WS-Man delivers with their CIM types, for every
     * non-string and string-array property the getters cast. Scalar string properties are left as
     * delivered. A property that is absent or fails to convert is set with a null value rather
     * than dropped.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each entry pairs a property name with the CIM type its getter casts to and the helper
        // that produces that type. A new non-string property needs an entry here as well, or its
        // WS-Man value stays a string and its getter's cast fails.
        CIMProperty<?> []propList = {
        		new CIMProperty<UnsignedInteger16>(CPN_TESTWARNINGLEVEL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TESTWARNINGLEVEL)),
				new CIMProperty<Boolean>(CPN_REPORTSOFTERRORS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REPORTSOFTERRORS)),
				new CIMProperty<Boolean>(CPN_REPORTSTATUSMESSAGES, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REPORTSTATUSMESSAGES)),
				new CIMProperty<Boolean>(CPN_HALTONERROR, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_HALTONERROR)),
				new CIMProperty<Boolean>(CPN_QUICKMODE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_QUICKMODE)),
				new CIMProperty<UnsignedInteger8>(CPN_PERCENTOFTESTCOVERAGE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PERCENTOFTESTCOVERAGE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_LOOPCONTROL, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_LOOPCONTROL)),
				new CIMProperty<UnsignedInteger32>(CPN_RESULTPERSISTENCE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_RESULTPERSISTENCE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_LOGOPTIONS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_LOGOPTIONS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_LOGSTORAGE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_LOGSTORAGE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_VERBOSITYLEVEL, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_VERBOSITYLEVEL)),
				new CIMProperty<String[]>(CPN_LOOPCONTROLPARAMETER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LOOPCONTROLPARAMETER)),
				new CIMProperty<String[]>(CPN_OTHERLOOPCONTROLDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERLOOPCONTROLDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERLOGOPTIONSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERLOGOPTIONSDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERLOGSTORAGEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERLOGSTORAGEDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_LOCALES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LOCALES))
		    };    
        // deriveInstance returns a new instance and leaves pInstance as delivered, so the typed
        // result must be carried forward in tempInst.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
        // The key is rebuilt from SettingID alone, matching mKeys. If SettingID is absent or not a
        // string, getStringValue gives null and the key carries a null value.
        CIMProperty<?>[] keyProps = { 
	        		new CIMProperty<String>(CPN_SETTINGID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SETTINGID)) };
	    CIMObjectPath op = pInstance.getObjectPath();
	    // Copies scheme, host, port, namespace, class name and XML schema name from the delivered
	    // path and replaces only its key properties.
	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		
    	// Properties are applied first and the path second, so the stored instance carries both
    	// the typed values and the rebuilt path.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the value only when it is a String. A value of another type makes the cast throw,
     * which is caught, printed and turned into null; an absent property also gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
    	return propertyValue;
    }
    
    /**
     * A value that is already UnsignedInteger16 passes through; otherwise it is cast to String and
     * parsed. For "5" the result is 5. For "70000", which is above 65535, or for text such as
     * "abc", the constructor throws, the trace is printed and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					// A value that is neither UnsignedInteger16 nor String, such as another number
					// type, fails this cast and yields null.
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
     * A non-Boolean value is parsed as a string. Only "true" in any letter case gives TRUE. Any
     * other text, such as "1" or "yes", gives FALSE rather than null. A null value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					// A value that is neither Boolean nor String fails this cast; the catch prints
					// the trace and leaves null.
					String strValue = (String)property.getValue();
					// The null check keeps a missing value distinct from false, because new
					// Boolean(null) would give FALSE.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
    	return propertyValue;
    }
    
    /**
     * Uses the same pattern as the uint16 helper, with range 0 to 255: "42" gives 42, while "300"
     * or "-1" throws in the constructor and yields null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger8 propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
    	return propertyValue;
    }
    
    /**
     * Accepts three shapes. An UnsignedInteger16 array passes through, a String array is parsed
     * element by element, and any other value is treated as one string and wrapped in a
     * one-element array. For {"2", "3"} the result is [2, 3]; for "4" it is [4].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16[] propertyValue = null;
    	
    	// An absent property returns null at once, without any parsing.
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// If one element fails to parse, the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single string value is wrapped rather than rejected, so the getter's
						// array cast still works for it.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resetting here discards the array allocated before the failing element,
					// which would otherwise be returned with its later slots still null.
					propertyValue = null;
				}
			}
		}
    	return propertyValue;
    }
    
    /**
     * Uses the same pattern for uint32, range 0 to 4294967295: "3600" gives 3600, while a negative
     * or larger number, or non-numeric text, gives null after the trace is printed.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger32 propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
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
     * Sends MSE, TimeToApply and MustBeCompletedBy, in that order, to the server method
     * VerifyOKToApplyToMSE on this instance's path and returns its uint32 return value.
     */
    @Override
    public UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException {
        try {
        	// The MSE argument is typed as a reference to the class named in pMSE's path. A null
        	// pMSE throws NullPointerException here, which the catch below turns into
        	// CIM_ERR_FAILED.
        	CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
        			new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
        			new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
        	// With a null output array, no output arguments are read back; only the return value
        	// is used.
        	CIMArgument<?> outParams[] = null;
        	Object obj = null;
        	
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToMSE", inParams, outParams);
        	// The cast expects the server to return a uint32. Any other type throws
        	// ClassCastException, which also ends in the catch.
        	return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // Every Throwable, including a WBEMException from the server with its own code,
            // becomes a new WBEMException with CIM_ERR_FAILED. The caller therefore never sees the
            // original cause or code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Takes the same argument list as verifyOKToApplyToMSE but invokes ApplyToMSE.
     */
    @Override
    public UnsignedInteger32 applyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException {
        try {
        	CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
        			new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
        			new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
        	CIMArgument<?> outParams[] = null;
        	Object obj = null;
        	
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToMSE", inParams, outParams);
        	return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends Collection, TimeToApply and MustBeCompletedBy; the collection reference is typed from
     * the class named in pCollection's path.
     */
    @Override
    public UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException {
        try {
        	CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
        			new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
        			new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
        	CIMArgument<?> outParams[] = null;
        	Object obj = null;
        	
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToCollection", inParams, outParams);
        	return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * The argument order is Collection, TimeToApply, ContinueOnError, MustBeCompletedBy, with the
     * flag sent as a CIM boolean.
     */
    @Override
    public UnsignedInteger32 applyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException {
        try {
        	CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
        			new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
        			new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
        			new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
        	CIMArgument<?> outParams[] = null;
        	Object obj = null;
        	
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToCollection", inParams, outParams);
        	return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // Failures here are reported the same way as in the other calls: always as
            // CIM_ERR_FAILED, with the cause dropped.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Like verifyOKToApplyToMSE, plus a fourth argument, PropertiesToApply, sent as a string
     * array.
     */
    @Override
    public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException {
        try {
        	CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
        			new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
        			new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
        			new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
        	CIMArgument<?> outParams[] = null;
        	Object obj = null;
        	
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToMSE", inParams, outParams);
        	return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends the same four arguments as the verify form, to ApplyIncrementalChangeToMSE.
     */
    @Override
    public UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException {
        try {
        	CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
        			new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
        			new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
        			new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
        	CIMArgument<?> outParams[] = null;
        	Object obj = null;
        	
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToMSE", inParams, outParams);
        	return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends Collection, TimeToApply, MustBeCompletedBy and PropertiesToApply, in that order, to
     * VerifyOKToApplyIncrementalChangeToCollection.
     */
    @Override
    public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException {
        try {
        	CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
        			new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
        			new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
        			new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
        	CIMArgument<?> outParams[] = null;
        	Object obj = null;
        	
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToCollection", inParams, outParams);
        	return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Has the fullest argument list: Collection, TimeToApply, ContinueOnError, MustBeCompletedBy
     * and PropertiesToApply, in that order, sent to ApplyIncrementalChangeToCollection.
     */
    @Override
    public UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException {
        try {
        	CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
        			new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
        			new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
        			new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
        			new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
        	CIMArgument<?> outParams[] = null;
        	Object obj = null;
        	
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToCollection", inParams, outParams);
        	return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
