/*
 * Presents one CIM instance, keyed by SystemCreationClassName, SystemName, CreationClassName and
 * Name, through typed getters and setters for its queue, state and status properties. The
 * constructor stores the instance through setCIMInstance. When the client's toString contains
 * "WSManClient", it first rebuilds the instance with typeConversion, whose helper readers turn
 * string values into Boolean, unsigned integer, datetime and array types and rebuild the object
 * path from the four keys. Each setter rejects null and passes the property name and CIM type to
 * the inherited setPropertyValue, while each getter reads the inherited mCimInstance and casts the
 * value. requestStateChange invokes the remote RequestStateChange method on that instance's object
 * path through the inherited client.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every accessor pairs a property-name constant with one CIM type on write and the matching Java
 * cast on read, so a stored value of another Java type makes the getter throw ClassCastException.
 */
public class PrintQueue extends CIMBase implements CIM_PrintQueue {


	/**
	 * Returned unchanged by getClassVersion; nothing in this class compares or parses it.
	 */
	private final static String mClassVersion = "2.14.0";
	/**
	 * Same four names, in the same order, as the key properties rebuilt in typeConversion.
	 * getKeyPropertyNames hands out this shared static array itself, so callers must not write
	 * into it.
	 */
	private final static String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name", };

	/**
	 * Every lookup and write in this class goes through these strings, so each must match the
	 * property name on the server's instance exactly.
	 */
	private final static String CPN_QUEUEENABLED = "QueueEnabled";
	private final static String CPN_QUEUEACCEPTING = "QueueAccepting";
	private final static String CPN_NUMBERONQUEUE = "NumberOnQueue";
	private final static String CPN_QUEUESTATUS = "QueueStatus";
	private final static String CPN_QUEUESTATUSINFO = "QueueStatusInfo";
	private final static String CPN_MAXJOBSIZE = "MaxJobSize";
	private final static String CPN_DEFAULTJOBPRIORITY = "DefaultJobPriority";
	private final static String CPN_JOBPRIORITYHIGH = "JobPriorityHigh";
	private final static String CPN_JOBPRIORITYLOW = "JobPriorityLow";
	private final static String CPN_AVAILABLEJOBSHEETS = "AvailableJobSheets";
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME = "SystemName";
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_NAME = "Name";
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";

	/**
	 * pWBEMClient must not be null, since its toString is called. The test is a plain substring
	 * match on that text, so any client whose toString includes WSManClient takes the conversion
	 * path.
	 */
	public PrintQueue(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Man instances need their property values converted to CIM types
		if( pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion ends by calling setCIMInstance with the rebuilt instance, so both
			// branches leave an instance stored; only this branch replaces values and the object
			// path.
			typeConversion(pCIMInstance);
		}else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Null is refused before anything is written, so no property can be cleared through these
	 * setters; the same check opens every setter below.
	 */
	public void setQueueEnabled(Boolean pQueueEnabled) throws IllegalArgumentException {
		if ( pQueueEnabled == null) {
			throw new IllegalArgumentException();
		}
		// BOOLEAN_T has to agree with the Boolean cast in getQueueEnabled and with the type
		// typeConversion assigns to this property.
		setPropertyValue(CPN_QUEUEENABLED, CIMDataType.BOOLEAN_T, pQueueEnabled);
	}

	/**
	 * A null stored value passes the cast and comes back as null; after WS-Man conversion, a value
	 * that was neither Boolean nor String also arrives here as null.
	 */
	public Boolean getQueueEnabled() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_QUEUEENABLED);
	}

	public void setQueueAccepting(Boolean pQueueAccepting) throws IllegalArgumentException {
		if ( pQueueAccepting == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_QUEUEACCEPTING, CIMDataType.BOOLEAN_T, pQueueAccepting);
	}

	public Boolean getQueueAccepting() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_QUEUEACCEPTING);
	}

	/**
	 * UINT32 covers 0 to 4294967295, and an UnsignedInteger32 argument already lies in that range,
	 * so only null is checked here.
	 */
	public void setNumberOnQueue(UnsignedInteger32 pNumberOnQueue) throws IllegalArgumentException {
		if ( pNumberOnQueue == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NUMBERONQUEUE, CIMDataType.UINT32_T, pNumberOnQueue);
	}

	public UnsignedInteger32 getNumberOnQueue() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBERONQUEUE);
	}

	public void setQueueStatus(UnsignedInteger16 pQueueStatus) throws IllegalArgumentException {
		if ( pQueueStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_QUEUESTATUS, CIMDataType.UINT16_T, pQueueStatus);
	}

	public UnsignedInteger16 getQueueStatus() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_QUEUESTATUS);
	}

	public void setQueueStatusInfo(String pQueueStatusInfo) throws IllegalArgumentException {
		if ( pQueueStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_QUEUESTATUSINFO, CIMDataType.STRING_T, pQueueStatusInfo);
	}

	public String getQueueStatusInfo() {
		return (String) mCimInstance.getPropertyValue(CPN_QUEUESTATUSINFO);
	}

	public void setMaxJobSize(UnsignedInteger32 pMaxJobSize) throws IllegalArgumentException {
		if ( pMaxJobSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXJOBSIZE, CIMDataType.UINT32_T, pMaxJobSize);
	}

	public UnsignedInteger32 getMaxJobSize() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXJOBSIZE);
	}

	public void setDefaultJobPriority(UnsignedInteger32 pDefaultJobPriority) throws IllegalArgumentException {
		if ( pDefaultJobPriority == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEFAULTJOBPRIORITY, CIMDataType.UINT32_T, pDefaultJobPriority);
	}

	public UnsignedInteger32 getDefaultJobPriority() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_DEFAULTJOBPRIORITY);
	}

	public void setJobPriorityHigh(UnsignedInteger32 pJobPriorityHigh) throws IllegalArgumentException {
		if ( pJobPriorityHigh == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_JOBPRIORITYHIGH, CIMDataType.UINT32_T, pJobPriorityHigh);
	}

	public UnsignedInteger32 getJobPriorityHigh() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_JOBPRIORITYHIGH);
	}

	public void setJobPriorityLow(UnsignedInteger32 pJobPriorityLow) throws IllegalArgumentException {
		if ( pJobPriorityLow == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_JOBPRIORITYLOW, CIMDataType.UINT32_T, pJobPriorityLow);
	}

	public UnsignedInteger32 getJobPriorityLow() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_JOBPRIORITYLOW);
	}

	public void setAvailableJobSheets(String[] pAvailableJobSheets) throws IllegalArgumentException {
		if ( pAvailableJobSheets == null) {
			throw new IllegalArgumentException();
		}
		// STRING_ARRAY_T pairs with the String[] cast in the getter; an empty array passes the
		// null check and is written as is.
		setPropertyValue(CPN_AVAILABLEJOBSHEETS, CIMDataType.STRING_ARRAY_T, pAvailableJobSheets);
	}

	public String[] getAvailableJobSheets() {
		return (String[]) mCimInstance.getPropertyValue(CPN_AVAILABLEJOBSHEETS);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if ( pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if ( pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if ( pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if ( pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if ( pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if ( pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if ( pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if ( pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * DATETIME_T accepts any CIMDateTime here, but after WS-Man conversion the getter returns only
	 * absolute datetimes or null, since typeConversion parses text with CIMDateTimeAbsolute.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if ( pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if ( pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * An empty array is allowed and differs from null, which is refused; after conversion this
	 * property is an array even when the server sent a single string.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if ( pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if ( pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if ( pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if ( pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if ( pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if ( pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if ( pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if ( pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Has an empty body, so calling it leaves the wrapped instance and its values as they were.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}


	/**
	 * Rebuilds the instance so typed properties carry CIM types instead of the strings a WS-Man
	 * client may return. String-typed properties outside these lists, such as QueueStatusInfo,
	 * keep their delivered values. A property that is absent, or whose conversion fails, is passed
	 * on with a null value.
	 */
	private void typeConversion(CIMInstance pInstance) {

		//Convert Value Type of each property
		CIMProperty[]  propList = {
				new CIMProperty(CPN_QUEUEENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_QUEUEENABLED)),
				new CIMProperty(CPN_QUEUEACCEPTING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_QUEUEACCEPTING)),

				new CIMProperty(CPN_NUMBERONQUEUE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_NUMBERONQUEUE)),
				new CIMProperty(CPN_QUEUESTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_QUEUESTATUS)),
				new CIMProperty(CPN_MAXJOBSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_MAXJOBSIZE)),
				new CIMProperty(CPN_DEFAULTJOBPRIORITY, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_DEFAULTJOBPRIORITY)),
				new CIMProperty(CPN_JOBPRIORITYHIGH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_JOBPRIORITYHIGH)),
				new CIMProperty(CPN_JOBPRIORITYLOW, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_JOBPRIORITYLOW)),

				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
				new CIMProperty(CPN_AVAILABLEJOBSHEETS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_AVAILABLEJOBSHEETS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

		};

		// deriveInstance yields a new instance carrying these typed properties; pInstance is still
		// read below for the key values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//Handle conversion of PKs
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
		 };

		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// delivered path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// Key values come from getStringValue, so a key that is missing or not a String is placed
		// in the path with a null value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
						op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// This step comes last because tempInst already holds the converted properties and only
		// needs the rebuilt path before setCIMInstance stores the result.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Keeps a Boolean as is and parses a String through Boolean.valueOf. It returns null when the
	 * property is absent or its value has any other type.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

		Boolean propertyValue=null;
		CIMProperty  property = pInstance.getProperty(pPropName);

		if(null != property) {
			if(property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else {
				try {
					// This cast is what rejects other types: a non-String value throws
					// ClassCastException, the catch prints it, and the result stays null.
					String strValue = (String)property.getValue();
					// Boolean.valueOf is true only for "true" in any letter case. "TRUE" gives
					// true, while "yes" or "1" give false; a null string gives null.
					propertyValue = (null == strValue) ? null : Boolean.valueOf(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Follows the same three cases as getBooleanValue: an UnsignedInteger32 is kept, a String is
	 * parsed, and anything else ends in null. For example, "42" gives 42.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue=null;
		CIMProperty  property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32) property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					// A null value passes the cast and reaches this constructor. Anything the
					// constructor throws, as for "abc", "-1" or text above 4294967295, is caught
					// and leaves null.
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}


	/**
	 * Works like getUnsignedInteger32Value for the 0 to 65535 range: "3" gives 3, while "70000"
	 * cannot be built and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue=null;
		CIMProperty  property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// Serves QueueStatus, EnabledState, RequestedState, EnabledDefault and
					// HealthState, so any of them can read back as null after conversion even when
					// the server sent text.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Only casts and never converts: a String is returned as is, while any other value type throws
	 * in the cast, is printed, and gives null. The four keys for the rebuilt object path come from
	 * here.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue=null;
		CIMProperty  property = pInstance.getProperty(pPropName);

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
	 * Accepts a CIMDateTimeAbsolute, or text in the CIM datetime form that the constructor can
	 * parse. A CIMDateTimeInterval value is neither, fails the String cast and gives null, as does
	 * text the constructor rejects.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue=null;
		CIMProperty  property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {

				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Handles three shapes: a ready UnsignedInteger16 array, a String array parsed element by
	 * element, and any other value treated as one string that yields a one-element array. For
	 * example, {"2","3"} gives [2, 3], "2" alone gives [2], and an empty String array gives an
	 * empty result.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty  property = pInstance.getProperty(pPropName);
		if(null != property) {

			if(property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				try {

					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// If one element fails to parse, the result is null. {"2","x","3"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx]= new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A value that is neither array type nor String fails this cast and ends
						// in null through the catch; a null value reaches the constructor as null
						// text.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The reset matters because the array is allocated before parsing starts;
					// without it a partly filled array with null slots would be returned.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * pRequestedState and pTimeoutPeriod become the RequestedState and TimeoutPeriod input
	 * arguments, and the server's return value is cast to UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		// Every Throwable from building the arguments, from the call or from the cast is replaced
		// by a WBEMException with CIM_ERR_FAILED and no cause, so callers cannot tell a server
		// error from a wrong return type.
		try {
			CIMArgument[]  inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			// No output array is supplied, so any output arguments the method produces are not
			// collected here.
			CIMArgument[]  outParams = null;
			Object obj = null;
			// Targets the path of the stored instance, which after WS-Man conversion is the path
			// rebuilt from the four keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// A return value of another type throws ClassCastException here, which the catch also
			// turns into CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;

		}catch(Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); }
	}

}
