/*
 * Wraps one CIM_J2eeJDBCStats instance held in the inherited mCimInstance. Its properties are
 * exposed through typed getters and through setters that reject null, and its extrinsic methods
 * are called through the inherited WBEM client. The constructor decides which form of the incoming
 * instance is kept. When the client's string form names a WS-Man client, typeConversion first
 * rebuilds the instance so the date-time properties and the InstanceID key carry typed values;
 * otherwise the instance is kept as received. The three private value readers serve only
 * typeConversion, and each turns a missing or unconvertible property into null rather than an
 * exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Represents CIM_J2eeJDBCStats.
 */
public class J2eeJDBCStats extends CIMBase implements CIM_J2eeJDBCStats {
	
	/**
	 * Version string returned by getClassVersion; it is a constant and does not depend on the
	 * instance passed in.
	 */
	private static final String mClassVersion = "2.8.0";	
	/**
	 * Key property names: InstanceID alone identifies an instance. getKeyPropertyNames returns
	 * this same array object, so every object of the class shares it.
	 */
	private static final String[] mKeys = new String[] { "InstanceID" };

	/**
	 * Property names used by the setters, the getters and typeConversion. Each must match the CIM
	 * property name exactly, because every lookup on the instance goes by this string.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private static final String CPN_STATISTICTIME = "StatisticTime";
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	
	/**
	 * Constructor
	 */
	public J2eeJDBCStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base constructor runs first with the raw instance. The branch below then decides
		// which form of the instance is passed to setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client type is detected by a substring of its toString result, so any client whose
		// string form contains WSManClient takes the conversion path.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	 * @see CIMBase#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * @see CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#setInstanceID(String)
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		// Null is rejected before anything is written, so a property cannot be cleared through
		// these setters; every setter below keeps the same rule.
		if( pInstanceID == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getInstanceID()
	 */
	public String getInstanceID() {
		// The stored value is cast to the getter's type. On the WS-Man path, typeConversion has
		// already turned string forms into typed values for the date-time and key properties;
		// other properties come back as they arrived.
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}	
	
	/**
	 * @see CIM_J2eeJDBCStats#setElementName(String)
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if( pElementName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getElementName()
	 */
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}	
	
	/**
	 * @see CIM_J2eeJDBCStats#setStartStatisticTime(CIMDateTime)
	 */
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
		if( pStartStatisticTime == null ) {
			throw new IllegalArgumentException();
		}
		// Date-time setters tag the value as DATETIME_T. That one type covers both absolute times
		// and intervals, which is why SampleInterval uses it too.
		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getStartStatisticTime()
	 */
	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
	}	
	
	/**
	 * @see CIM_J2eeJDBCStats#setStatisticTime(CIMDateTime)
	 */
	public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
		if( pStatisticTime == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getStatisticTime()
	 */
	public CIMDateTime getStatisticTime() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
	}	
	
	/**
	 * @see CIM_J2eeJDBCStats#setSampleInterval(CIMDateTime)
	 */
	public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
		if( pSampleInterval == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getSampleInterval()
	 */
	public CIMDateTime getSampleInterval() {
		// CIMDateTime is the common supertype of CIMDateTimeAbsolute and CIMDateTimeInterval, so
		// the interval produced by typeConversion fits this cast.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}	
	
	/**
	 * @see CIM_J2eeJDBCStats#setCaption(String)
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if( pCaption == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getCaption()
	 */
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}	
	
	/**
	 * @see CIM_J2eeJDBCStats#setDescription(String)
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getDescription()
	 */
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}	
		
	/**
	 * @see J2eeJDBCStats#initialize(ProviderHandle)
	 */	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// --- No defaults for this class ---
	}
	
	
	// Rebuilds the instance with typed property values for WS-Man clients
	private void typeConversion(CIMInstance pInstance) {
		
		// CIMDateTime
		CIMProperty<?>[] propList = null;
		// StartStatisticTime and StatisticTime are read as absolute timestamps and SampleInterval
		// as an interval. A property that is missing or fails to parse becomes a property with a
		// null value instead of being dropped.
		propList = new CIMProperty[] {
				new CIMProperty<CIMDateTime>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
				new CIMProperty<CIMDateTime>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
				new CIMProperty<CIMDateTime>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)),
		};
		
		// pInstance itself is not changed. The typed properties go into a new derived instance,
		// which still carries the received object path until the steps below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};		

		// The object path is rebuilt with the same scheme, host, port, namespace, class name and
		// XML schema name. Only its key list is swapped for the typed InstanceID key, read from
		// the received instance.
		CIMObjectPath op=pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort()
				, op.getNamespace(), op.getObjectName()
				, (CIMProperty[])keyProps, op.getXmlSchemaName());
		
		// This derived instance, carrying both the converted properties and the rebuilt path, is
		// passed to setCIMInstance in place of the received one.
		setCIMInstance( tempInst.deriveInstance(derivedOP) );
		
	}	
	
	/**
	 * Returns the property's value as a String, or null when the property is absent. A non-String
	 * value fails the cast, has its stack trace printed and also yields null, so no failure
	 * reaches typeConversion.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch(Throwable t) {
				t.printStackTrace();
			}
		} 
		return propertyValue;
	}	
	
	/**
	 * A value that is already a CIMDateTimeAbsolute passes through unchanged; any other value is
	 * cast to String and parsed.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					// Otherwise parse the value from its string form
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable t) {
					// A non-String value, or a string the parser rejects, is printed here and
					// leaves the result null, so typeConversion still completes.
					t.printStackTrace();
				}	
					
			}
		} 
		return propertyValue;
	}

	/**
	 * Same pattern as the absolute reader, but for intervals. A CIMDateTimeInterval passes
	 * through, anything else is cast to String and parsed, and any failure gives null.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch(Throwable t) {
					t.printStackTrace();
				}

			}
		}
		return propertyValue;
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getStartTime()
	 */
	public UnsignedInteger64 getStartTime() throws WBEMException  {
		try {
		    CIMArgument<?>[] inParams = null;
		    CIMArgument<?>[] outParams = null;

		    Object obj = null;
		    // Invokes the extrinsic GetStartTime method on this instance's object path with no
		    // input or output arguments, and takes the method's return value.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);

	        // The cast sits inside the try, so a result of another type ends up in the catch
	        // below.
	        return (UnsignedInteger64)obj;
		} catch(Throwable t) {
			// Every failure is replaced by a new WBEMException with CIM_ERR_FAILED, so callers
			// cannot tell the causes apart. This includes a WBEMException from the client itself
			// and a failed cast.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#getLastSampleTime()
	 */
	public UnsignedInteger64 getLastSampleTime() throws WBEMException  {
		try {
		    CIMArgument<?>[] inParams = null;
		    CIMArgument<?>[] outParams = null;

		    Object obj = null;
		    // Same call pattern as getStartTime, for the GetLastSampleTime method, with no
		    // arguments.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);

	        return (UnsignedInteger64)obj;
		} catch(Throwable t) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}
	
	/**
	 * @see CIM_J2eeJDBCStats#resetSelectedStats(String[])
	 */
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException  {
		try {
		    // The whole array is sent as one argument named SelectedStatistics, of string-array
		    // type.
		    CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
		    CIMArgument<?>[] outParams = null;

		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);

	        // The method's return value is expected to be an UnsignedInteger32. Any other type, or
	        // any client error, surfaces as CIM_ERR_FAILED below.
	        return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}
}
