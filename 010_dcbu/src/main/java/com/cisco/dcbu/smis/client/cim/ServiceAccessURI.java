/*
 * Wraps one CIM service-access-URI instance and exposes its properties through typed getters and
 * setters that read from and write to the instance held by CIMBase. The constructor decides how
 * that instance is stored. For a client whose toString text contains "WSManClient", typeConversion
 * rebuilds the instance with typed values, parsed by the private get...Value helpers, and gives it
 * a new object path carrying the four key properties. Any other client's instance is stored as
 * given. Setters reject null before writing, and requestStateChange sends RequestStateChange
 * through the same client to the stored instance's path.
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

public class ServiceAccessURI extends CIMBase implements CIM_ServiceAccessURI {
	private static final String mClassVersion = "2.10.0";

	/**
	 * Key names in the order typeConversion puts them into the derived object path;
	 * getKeyPropertyNames hands out this same array object, not a copy.
	 */
	private static final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","Name"};

	/**
	 * Property names shared by setters, getters and typeConversion; each getter casts the stored
	 * value to the type its setter writes.
	 */
	private static final String CPN_LABELEDURI = "LabeledURI";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * super first receives the raw instance; in the WS-Man branch typeConversion then replaces it
	 * with the converted one before the constructor returns.
	 */
	public ServiceAccessURI(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient,pCIMInstance);
		// The client kind is detected only by substring match on toString(), so any client whose
		// text contains "WSManClient" gets conversion and all others keep the instance unchanged.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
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
	 * Every setter throws IllegalArgumentException on null before touching the instance, so a
	 * property cannot be cleared through these methods; the value is stored under the CIM type
	 * named in the call.
	 */
	@Override
	public void setLabeledURI(String pLabeledURI)
	throws IllegalArgumentException {
		if (pLabeledURI == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_LABELEDURI, CIMDataType.STRING_T, pLabeledURI);
	}

	/**
	 * Getters cast whatever the stored instance holds; after typeConversion the converted
	 * properties hold typed values or null.
	 */
	@Override
	public String getLabeledURI() {
		return (String) mCimInstance.getPropertyValue(CPN_LABELEDURI);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
	throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName)
	throws IllegalArgumentException {
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName)
	throws IllegalArgumentException {
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setName(String pName)
	throws IllegalArgumentException {
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * UINT16 properties go in as UnsignedInteger16, which only holds 0 to 65535, so range is
	 * enforced by that type rather than here.
	 */
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState)
	throws IllegalArgumentException {
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState)
	throws IllegalArgumentException {
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState)
	throws IllegalArgumentException {
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
	throws IllegalArgumentException {
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Accepts any CIMDateTime, while typeConversion stores CIMDateTimeAbsolute values for this
	 * same property.
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
	throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
	throws IllegalArgumentException {
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Only null is rejected, so an empty array is accepted and stored as an empty UINT16 array.
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	throws IllegalArgumentException {
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
	throws IllegalArgumentException {
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus)
	throws IllegalArgumentException {
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
	throws IllegalArgumentException {
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException {
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption)
	throws IllegalArgumentException {
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription)
	throws IllegalArgumentException {
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName)
	throws IllegalArgumentException {
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Nothing is prepared here; an object is usable as soon as its constructor returns.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Nothing to initialize.
	}

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * since WS-Man clients may deliver the values as strings.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Only these eight properties are re-typed. Each helper returns null when the property is
		// missing or cannot be converted, and the property is then built with a null value.
		CIMProperty<?>[] propList =  new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger16>("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledState")),
				new CIMProperty<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, "RequestedState")),
				new CIMProperty<UnsignedInteger16>("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledDefault")),
				new CIMProperty<CIMDateTimeAbsolute>("TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
				new CIMProperty<CIMDateTimeAbsolute>("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
				new CIMProperty<UnsignedInteger16[]>("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
				new CIMProperty<UnsignedInteger16>("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState")),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};
		// deriveInstance returns a new instance carrying the listed properties; pInstance itself
		// is not modified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read as plain Strings; a raw value of another type makes getStringValue
		// return null for that key.
		CIMProperty<?>[] keyProps =  new CIMProperty<?>[] {
				new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
				new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
				new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
				new CIMProperty<String>("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name")),
			};

		CIMObjectPath op = pInstance.getObjectPath();
		// The new path keeps the original scheme, host, port, namespace, class name and schema
		// name and swaps in the key properties built above.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),(CIMProperty[])keyProps, op.getXmlSchemaName());

		// The path is attached last, to the instance that already holds the converted properties,
		// so both derivations must finish before setCIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value when it is a String and null when the property is missing. A value of
	 * another type raises a ClassCastException, which is printed and swallowed, leaving null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property){
			try{
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * An UnsignedInteger16 value passes through; otherwise the value is parsed as a String. "3"
	 * becomes 3, while "70000" (above 65535), "-1", "abc" or a non-String value print a stack
	 * trace and give null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A CIMDateTimeAbsolute passes through, a String is parsed by the CIMDateTimeAbsolute
	 * constructor, and any cast or parse failure leaves null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Handles three shapes: a UINT16 array passes through, and a String array is parsed element by
	 * element, so {"2","5"} gives {2,5}. Any other value is cast to String and wrapped, so "6"
	 * gives {6}. A non-String value, a null value or a bad number ends as null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else{
				try{
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// An element that fails to parse ends the loop, and the catch below
							// makes the result null. So {"2","x","5"} yields null.
							for(int ndx=0; ndx < propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th){
					th.printStackTrace();
					// The array may already be allocated and partly filled when parsing fails, so
					// the result is reset here to give null rather than a half-built array.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Builds RequestedState and TimeoutPeriod in-arguments and invokes RequestStateChange on the
	 * stored instance's object path through the client. The returned value is cast to
	 * UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		try
        {
	         CIMArgument<?>[] inParams = new CIMArgument<?>[] {
	        		 new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	        		 new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	         };
	         // No output-argument array is supplied, so only the method's return value comes back.
	         CIMArgument<?>[] outParams = null;
	         Object obj = null;
	         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	         return (UnsignedInteger32)obj;
        }
        catch (Throwable t)
        {
        	// Any Throwable, from the call or from the cast when the result is not an
        	// UnsignedInteger32, becomes a WBEMException with CIM_ERR_FAILED; the original cause
        	// is not attached.
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}
}
