/*
 * Wraps a CIM diagnostic-result instance so its properties can be read and written as typed Java
 * values. The constructor passes the received instance to setCIMInstance unchanged, unless the
 * client's text contains "WSManClient". In that case typeConversion first rebuilds every
 * non-string property with its CIM type and rebuilds the object path from the five key properties.
 * Each setter rejects null and hands the name, CIM type and value to setPropertyValue, while each
 * getter casts the value held in mCimInstance to its Java type. Those casts therefore hold only
 * when the instance carries typed values, which the conversion step arranges for WS-Man clients.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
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
 * The CIM base class client implementation for CIM_DiagnosticResult
 */
public class DiagnosticResult extends CIMBase implements CIM_DiagnosticResult 
{
	/** The CIM Class version*/
	private static final String mClassVersion = "2.7.0";
	
	/** The CIM property names. **/
	private static final String CPN_DIAGNOSTICCREATIONCLASSNAME = "DiagnosticCreationClassName";
	/**
	 * These constants are the exact CIM property names that every setter, getter, conversion
	 * helper and the key list use for lookup, so a misspelled name makes that property read as
	 * absent.
	 */
	private static final String CPN_DIAGNOSTICNAME = "DiagnosticName";
	private static final String CPN_DIAGSYSTEMCREATIONCLASSNAME = "DiagSystemCreationClassName";
	private static final String CPN_DIAGSYSTEMNAME = "DiagSystemName";
	private static final String CPN_EXECUTIONID = "ExecutionID";
	private static final String CPN_TIMESTAMP = "TimeStamp";
	private static final String CPN_ISPACKAGE = "IsPackage";
	private static final String CPN_TESTSTARTTIME = "TestStartTime";
	private static final String CPN_TESTCOMPLETIONTIME = "TestCompletionTime";
	private static final String CPN_TESTSTATE = "TestState";
	private static final String CPN_OTHERSTATEDESCRIPTION = "OtherStateDescription";
	private static final String CPN_ESTIMATEDTIMEOFPERFORMING = "EstimatedTimeOfPerforming";
	private static final String CPN_TESTRESULTS = "TestResults";
	private static final String CPN_PERCENTCOMPLETE = "PercentComplete";
	private static final String CPN_ERRORCODE = "ErrorCode";
	private static final String CPN_ERRORCOUNT = "ErrorCount";
	private static final String CPN_LOOPSFAILED = "LoopsFailed";
	private static final String CPN_LOOPSPASSED = "LoopsPassed";
	private static final String CPN_TESTWARNINGLEVEL = "TestWarningLevel";
	private static final String CPN_REPORTSOFTERRORS = "ReportSoftErrors";
	private static final String CPN_REPORTSTATUSMESSAGES = "ReportStatusMessages";
	private static final String CPN_HALTONERROR = "HaltOnError";
	private static final String CPN_QUICKMODE = "QuickMode";
	private static final String CPN_PERCENTOFTESTCOVERAGE = "PercentOfTestCoverage";
	
	/**The keys for the class. **/
	private static final String[] mKeys =  { 			
		CPN_DIAGNOSTICCREATIONCLASSNAME ,			
		CPN_DIAGNOSTICNAME ,			
		CPN_DIAGSYSTEMCREATIONCLASSNAME ,			
		CPN_DIAGSYSTEMNAME ,			
		CPN_EXECUTIONID 			
	};	

    /**
     * Constructs a DiagnosticResult.
     * 
     * @param pWBEMClient the client used for communication with the 
     * 					 Smis Server
     * @param pCIMInstance the CIMInstance object that contains information
     * 					   used for initialization.
     **/
    public DiagnosticResult(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    { 
        // The superclass gets the untouched instance first; the branch below then passes either
        // the converted or the original instance to setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // The client kind is chosen by its toString text: any client whose text contains
        // "WSManClient" has its instance converted, and every other client's instance is stored as
        // received. The match is case-sensitive.
        if ( pWBEMClient.toString().contains("WSManClient") ) {
			typeConversion(pCIMInstance);
        }
        else {      	
        	// On this path values are kept as received, so a getter throws ClassCastException if
        	// its property holds a type other than the one it casts to.
        	setCIMInstance(pCIMInstance);
        }       	
    }
    
	/**
	 * Returns the constant class version string, the same for every instance.
	 */
	public String getClassVersion() 
	{
		return mClassVersion;
	}
	/**
	 * Returns the static key list itself, in mKeys order, which typeConversion also uses when it
	 * builds the object path keys.
	 */
	public String[] getKeyPropertyNames() 
	{
		return mKeys;
	}
	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException before
	 * anything is written, so no setter can clear a property; otherwise the value goes on with its
	 * fixed CIM type.
	 */
	public void setDiagnosticCreationClassName(String pDiagnosticCreationClassName) throws IllegalArgumentException
	{
		if (pDiagnosticCreationClassName == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_DIAGNOSTICCREATIONCLASSNAME, 
        		CIMDataType.STRING_T,
			pDiagnosticCreationClassName);
	}
	/**
	 * Every getter casts the stored value straight to its Java type. A property absent from the
	 * instance gives null, and a value of another type throws ClassCastException.
	 */
	public String getDiagnosticCreationClassName()
	{
		// Reads the instance property, not the object path key built in typeConversion; the two
		// start out equal only when the received value was a String.
		return (String)mCimInstance.getPropertyValue(CPN_DIAGNOSTICCREATIONCLASSNAME);
	}
	
	public void setDiagnosticName(String pDiagnosticName) throws IllegalArgumentException
	{
		if (pDiagnosticName == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_DIAGNOSTICNAME, 
        		CIMDataType.STRING_T,
    			pDiagnosticName);
	}
	public String getDiagnosticName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DIAGNOSTICNAME);
	}
	
	public void setDiagSystemCreationClassName(String pDiagSystemCreationClassName) throws IllegalArgumentException
	{
		if (pDiagSystemCreationClassName == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_DIAGSYSTEMCREATIONCLASSNAME, 
        		CIMDataType.STRING_T,
    			pDiagSystemCreationClassName);
	}
	public String getDiagSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DIAGSYSTEMCREATIONCLASSNAME);
	}
	
	public void setDiagSystemName(String pDiagSystemName) throws IllegalArgumentException
	{
		if (pDiagSystemName == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_DIAGSYSTEMNAME, 
        		CIMDataType.STRING_T,
    			pDiagSystemName);
	}
	public String getDiagSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DIAGSYSTEMNAME);
	}
	
	public void setExecutionID(String pExecutionID) throws IllegalArgumentException
	{
		if (pExecutionID == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_EXECUTIONID, 
        		CIMDataType.STRING_T,
    			pExecutionID);
	}
	public String getExecutionID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_EXECUTIONID);
	}
	
	public void setTimeStamp(CIMDateTime pTimeStamp) throws IllegalArgumentException
	{
		if (pTimeStamp == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMESTAMP, 
        		CIMDataType.DATETIME_T,
    			pTimeStamp);
	}
	/**
	 * On the WS-Man path datetimes are stored as CIMDateTimeAbsolute, which is a CIMDateTime, so
	 * this cast holds for either path when a datetime is present.
	 */
	public CIMDateTime getTimeStamp()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMESTAMP);
	}
	public void setIsPackage(Boolean pIsPackage) throws IllegalArgumentException
	{
		if (pIsPackage == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_ISPACKAGE, 
        		CIMDataType.BOOLEAN_T,
    			pIsPackage);
	}
	public Boolean getIsPackage()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISPACKAGE);
	}
	public void setTestStartTime(CIMDateTime pTestStartTime) throws IllegalArgumentException
	{
		if (pTestStartTime == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_TESTSTARTTIME, 
        		CIMDataType.DATETIME_T,
    			pTestStartTime);
	}
	public CIMDateTime getTestStartTime()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TESTSTARTTIME);
	}
	public void setTestCompletionTime(CIMDateTime pTestCompletionTime) throws IllegalArgumentException
	{
		if (pTestCompletionTime == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_TESTCOMPLETIONTIME, 
        		CIMDataType.DATETIME_T,
    			pTestCompletionTime);
	}
	public CIMDateTime getTestCompletionTime()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TESTCOMPLETIONTIME);
	}
	/**
	 * TestState is UINT16, so only 0 to 65535 fit; the UnsignedInteger16 argument already enforces
	 * that range when it is built, before this call.
	 */
	public void setTestState(UnsignedInteger16 pTestState) throws IllegalArgumentException
	{
		if (pTestState == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_TESTSTATE, 
        		CIMDataType.UINT16_T,
    			pTestState);
	}
	public UnsignedInteger16 getTestState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TESTSTATE);
	}
	/**
	 * OtherStateDescription is left out of typeConversion, so on the WS-Man path this getter casts
	 * whatever value arrived, and a non-string value throws ClassCastException.
	 */
	public void setOtherStateDescription(String pOtherStateDescription) throws IllegalArgumentException
	{
		if (pOtherStateDescription == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERSTATEDESCRIPTION, 
        		CIMDataType.STRING_T,
    			pOtherStateDescription);
	}
	public String getOtherStateDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERSTATEDESCRIPTION);
	}
	/**
	 * EstimatedTimeOfPerforming is a scalar UINT32, unlike ErrorCount, which is a UINT32 array.
	 */
	public void setEstimatedTimeOfPerforming(UnsignedInteger32 pEstimatedTimeOfPerforming) throws IllegalArgumentException
	{
		if (pEstimatedTimeOfPerforming == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_ESTIMATEDTIMEOFPERFORMING, 
        		CIMDataType.UINT32_T,
    			pEstimatedTimeOfPerforming);
	}
	public UnsignedInteger32 getEstimatedTimeOfPerforming()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ESTIMATEDTIMEOFPERFORMING);
	}

	/**
	 * An empty array passes the null check and is stored as an empty string-array value.
	 */
	public void setTestResults(String[] pTestResults) throws IllegalArgumentException
	{
		if (pTestResults == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_TESTRESULTS, 
        		CIMDataType.STRING_ARRAY_T,
    			pTestResults);
	}
	public String[] getTestResults()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_TESTRESULTS);
	}
	
	/**
	 * PercentComplete is UINT8, so UnsignedInteger8 limits it to 0 to 255; nothing here keeps it
	 * at or below 100.
	 */
	public void setPercentComplete(UnsignedInteger8 pPercentComplete) throws IllegalArgumentException
	{
		if (pPercentComplete == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_PERCENTCOMPLETE, 
        		CIMDataType.UINT8_T,
    			pPercentComplete);
	}
	public UnsignedInteger8 getPercentComplete()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_PERCENTCOMPLETE);
	}
	
	public void setErrorCode(String[] pErrorCode) throws IllegalArgumentException
	{
		if (pErrorCode == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORCODE, 
        		CIMDataType.STRING_ARRAY_T,
    			pErrorCode);
	}
	public String[] getErrorCode()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_ERRORCODE);
	}
	
	/**
	 * On the WS-Man path ErrorCount is built by getUnsignedInteger32ArrValue, so a single text
	 * value such as "4" reads back here as the one-element array [4].
	 */
	public void setErrorCount(UnsignedInteger32[] pErrorCount) throws IllegalArgumentException
	{
		if (pErrorCount == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORCOUNT, 
        		CIMDataType.UINT32_ARRAY_T,
    			pErrorCount);
	}
	public UnsignedInteger32[] getErrorCount()
	{
		return (UnsignedInteger32[])mCimInstance.getPropertyValue(CPN_ERRORCOUNT);
	}
	
	public void setLoopsFailed(UnsignedInteger32 pLoopsFailed) throws IllegalArgumentException
	{
		if (pLoopsFailed == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_LOOPSFAILED, 
        		CIMDataType.UINT32_T,
    			pLoopsFailed);
	}
	public UnsignedInteger32 getLoopsFailed()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LOOPSFAILED);
	}
	
	public void setLoopsPassed(UnsignedInteger32 pLoopsPassed) throws IllegalArgumentException
	{
		if (pLoopsPassed == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_LOOPSPASSED, 
        		CIMDataType.UINT32_T,
    			pLoopsPassed);
	}
	public UnsignedInteger32 getLoopsPassed()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LOOPSPASSED);
	}
	
	public void setTestWarningLevel(UnsignedInteger16 pTestWarningLevel) throws IllegalArgumentException
	{
		if (pTestWarningLevel == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_TESTWARNINGLEVEL, 
        		CIMDataType.UINT16_T,
    			pTestWarningLevel);
	}
	public UnsignedInteger16 getTestWarningLevel()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TESTWARNINGLEVEL);
	}
	
	public void setReportSoftErrors(Boolean pReportSoftErrors) throws IllegalArgumentException
	{
		if (pReportSoftErrors == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_REPORTSOFTERRORS, 
        		CIMDataType.BOOLEAN_T,
    			pReportSoftErrors);
	}
	public Boolean getReportSoftErrors()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_REPORTSOFTERRORS);
	}
	
	public void setReportStatusMessages(Boolean pReportStatusMessages) throws IllegalArgumentException
	{
		if (pReportStatusMessages == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_REPORTSTATUSMESSAGES, 
        		CIMDataType.BOOLEAN_T,
    			pReportStatusMessages);
	}
	public Boolean getReportStatusMessages()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_REPORTSTATUSMESSAGES);
	}
	
	public void setHaltOnError(Boolean pHaltOnError) throws IllegalArgumentException
	{
		if (pHaltOnError == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HALTONERROR, 
        		CIMDataType.BOOLEAN_T,
    			pHaltOnError);
	}
	public Boolean getHaltOnError()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_HALTONERROR);
	}
	
	public void setQuickMode(Boolean pQuickMode) throws IllegalArgumentException
	{
		if (pQuickMode == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_QUICKMODE, 
        		CIMDataType.BOOLEAN_T,
    			pQuickMode);
	}
	public Boolean getQuickMode()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_QUICKMODE);
	}
	
	/**
	 * PercentOfTestCoverage has the same UINT8 range as PercentComplete and is likewise not capped
	 * at 100.
	 */
	public void setPercentOfTestCoverage(UnsignedInteger8 pPercentOfTestCoverage) throws IllegalArgumentException
	{
		if (pPercentOfTestCoverage == null) 
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_PERCENTOFTESTCOVERAGE, 
        		CIMDataType.UINT8_T,
    			pPercentOfTestCoverage);
	}
	public UnsignedInteger8 getPercentOfTestCoverage()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_PERCENTOFTESTCOVERAGE);
	}

    /**
     * Initialize this instance from a ProviderHandle 
     * Nothing to do for WBEM Client implementation
     * 
     * @param pHandle the ProviderHandle to initialize from.
     * @throws WBEMException if there was a problem.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException 
    {
    }
    
    /**
     * Rebuilds the instance so the getters' casts hold: each non-string property is re-created
     * with its CIM type, and the key properties are rebuilt into a new object path.
     * OtherStateDescription is not listed and keeps whatever value the instance carried.
     */
    private void typeConversion(CIMInstance pInstance){
    	
    	// Each entry pairs a property name with its CIM type and the value a helper recovers. A
    	// helper returns null when the property is absent or its text won't parse, and the
    	// property is still created, with a null value. The key properties and
    	// OtherStateDescription are not listed here.
    	CIMProperty<?> [] propList = {
    		new CIMProperty<CIMDateTime>(CPN_TIMESTAMP, CIMDataType.DATETIME_T, 
    			getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMESTAMP)),
    		new CIMProperty<Boolean>(CPN_ISPACKAGE, CIMDataType.BOOLEAN_T, 
        		getBooleanValue(pInstance, CPN_ISPACKAGE)),
        	new CIMProperty<CIMDateTime>(CPN_TESTSTARTTIME, CIMDataType.DATETIME_T, 
            	getCIMDateTimeAbsoluteValue(pInstance, CPN_TESTSTARTTIME)),
        	new CIMProperty<CIMDateTime>(CPN_TESTCOMPLETIONTIME, CIMDataType.DATETIME_T,
            	getCIMDateTimeAbsoluteValue(pInstance, CPN_TESTCOMPLETIONTIME)),
            new CIMProperty<UnsignedInteger16>(CPN_TESTSTATE, CIMDataType.UINT16_T, 
           		getUnsignedInteger16Value(pInstance, CPN_TESTSTATE)),
            new CIMProperty<UnsignedInteger32>(CPN_ESTIMATEDTIMEOFPERFORMING, CIMDataType.UINT32_T, 
           		getUnsignedInteger32Value(pInstance, CPN_ESTIMATEDTIMEOFPERFORMING)),
            new CIMProperty<String[]>(CPN_TESTRESULTS, CIMDataType.STRING_ARRAY_T,
            	getStringArrValue(pInstance, CPN_TESTRESULTS)),
            new CIMProperty<String[]>(CPN_ERRORCODE, CIMDataType.STRING_ARRAY_T,
            	getStringArrValue(pInstance, CPN_ERRORCODE)),
        	new CIMProperty<UnsignedInteger8>(CPN_PERCENTCOMPLETE, CIMDataType.UINT8_T,
            	getUnsignedInteger8Value(pInstance, CPN_PERCENTCOMPLETE)),
            new CIMProperty<UnsignedInteger32[]>(CPN_ERRORCOUNT, CIMDataType.UINT32_ARRAY_T,
               	getUnsignedInteger32ArrValue(pInstance, CPN_ERRORCOUNT)),
            new CIMProperty<UnsignedInteger32>(CPN_LOOPSFAILED, CIMDataType.UINT32_T,
         	  	getUnsignedInteger32Value(pInstance, CPN_LOOPSFAILED)),
         	new CIMProperty<UnsignedInteger32>(CPN_LOOPSPASSED, CIMDataType.UINT32_T,
     	   		getUnsignedInteger32Value(pInstance, CPN_LOOPSPASSED)),
     	   	new CIMProperty<UnsignedInteger16>(CPN_TESTWARNINGLEVEL, CIMDataType.UINT16_T,
  	   			getUnsignedInteger16Value(pInstance, CPN_TESTWARNINGLEVEL)),
  	   		new CIMProperty<Boolean>(CPN_REPORTSOFTERRORS, CIMDataType.BOOLEAN_T,
    	   		getBooleanValue(pInstance, CPN_REPORTSOFTERRORS)),
        	new CIMProperty<Boolean>(CPN_REPORTSTATUSMESSAGES, CIMDataType.BOOLEAN_T,
            	getBooleanValue(pInstance, CPN_REPORTSTATUSMESSAGES)),
        	new CIMProperty<Boolean>(CPN_HALTONERROR, CIMDataType.BOOLEAN_T,
 	   			getBooleanValue(pInstance, CPN_HALTONERROR)),
 	   		new CIMProperty<Boolean>(CPN_QUICKMODE, CIMDataType.BOOLEAN_T,
    	  		getBooleanValue(pInstance, CPN_QUICKMODE)),
    	  	new CIMProperty<UnsignedInteger8>(CPN_PERCENTOFTESTCOVERAGE, CIMDataType.UINT8_T,
              	getUnsignedInteger8Value(pInstance, CPN_PERCENTOFTESTCOVERAGE))
    	};
    	
    	// deriveInstance yields a new instance holding these typed properties in place of the
    	// received values; pInstance itself is not modified.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are read as strings in mKeys order. A key whose value is not a String becomes null
		// in the new path, because getStringValue catches the failed cast.
		CIMProperty<?> [] keyProps = {
			new CIMProperty<String>(CPN_DIAGNOSTICCREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_DIAGNOSTICCREATIONCLASSNAME)),
    		new CIMProperty<String>(CPN_DIAGNOSTICNAME, CIMDataType.STRING_T, 
        		getStringValue(pInstance, CPN_DIAGNOSTICNAME)),
        	new CIMProperty<String>(CPN_DIAGSYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
            	getStringValue(pInstance, CPN_DIAGSYSTEMCREATIONCLASSNAME)),
        	new CIMProperty<String>(CPN_DIAGSYSTEMNAME, CIMDataType.STRING_T,
            	getStringValue(pInstance, CPN_DIAGSYSTEMNAME)),
        	new CIMProperty<String>(CPN_EXECUTIONID, CIMDataType.STRING_T, 
               	getStringValue(pInstance, CPN_EXECUTIONID))
		};
	
		// Only the scheme, host, port, namespace, class name and XML schema name are taken from
		// the received path; its own key list is dropped.
		CIMObjectPath op = pInstance.getObjectPath();
		
		// The new path carries keyProps as its keys, so they match the string values read above
		// even when the received path held other keys or none.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The rebuilt path is applied to the already retyped instance, so the stored instance has
		// both the typed properties and the new keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * An absent property gives null, and a value of another type fails the cast, which is printed
     * and also gives null, so callers cannot tell a missing key from a mistyped one.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			}catch(Throwable th){
				th.printStackTrace();
			}
		}	
    	return propertyValue;
    }
    
    /**
     * Keeps a value that is already a CIMDateTimeAbsolute and otherwise parses text in the CIM
     * datetime format. Unparsable text or a non-text value, including a CIMDateTimeInterval, is
     * printed and gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}	
    	return propertyValue;
    }
    
    /**
     * Keeps a Boolean as it is and otherwise reads the value as text; a value that is neither
     * fails the String cast and gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// Boolean(String) is true only for "true", ignoring case. Any other text,
					// including "yes" or "1", becomes false, and a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}	
    	return propertyValue;
    }
    
    /**
     * Keeps an UnsignedInteger16 and otherwise parses text. For example, "42" becomes 42, while
     * "70000", which is above 65535, or "-1" fails, prints a trace and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}	
    	return propertyValue;
    }
    
    /**
     * Follows the same pattern for UINT32: "4000000000" fits under 4294967295, while "4294967296"
     * fails and gives null. A Java Integer value also gives null, because it fails the String
     * cast.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}	
    	return propertyValue;
    }
    
    /**
     * Follows the same pattern for UINT8: "100" becomes 100 and "256" gives null, so an
     * out-of-range value reads back as null rather than wrapping around.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}	
    	return propertyValue;
    }
    
    /**
     * Accepts three shapes: an UnsignedInteger32 array is kept, a String array is parsed element
     * by element, and any other value is cast to String and wrapped as a one-element array.
     */
    private UnsignedInteger32[] getUnsignedInteger32ArrValue(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger32[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32[]) {
				propertyValue = (UnsignedInteger32[])property.getValue();
			}
			else {
				try {
					if (property.getValue() instanceof String[]) { 
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If one element fails to parse, the result is null: {"3","x","5"}
							// gives null.
							propertyValue = new UnsignedInteger32[strValueArr.length];
							// For example, {"3","5"} gives [3, 5], and an empty String array gives
							// an empty array, not null.
							for (int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger32(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String)property.getValue();
						// Text that fails to parse gives null.
						propertyValue = new UnsignedInteger32[1];
						propertyValue[0] = new UnsignedInteger32(strValue);
					}
						
				}catch(Throwable th){
					th.printStackTrace();
					// This reset is needed because the array is assigned before the loop runs;
					// without it, a failed element would leave a partly filled array with null
					// slots.
					propertyValue = null;
				}
			}
		}	
    	return propertyValue;
    }

}
