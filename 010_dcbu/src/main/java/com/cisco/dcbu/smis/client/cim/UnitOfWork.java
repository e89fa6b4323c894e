/*
 * Wraps one CIM_UnitOfWork CIMInstance and exposes each of its properties through a typed getter
 * and setter pair, keyed by the CPN_ property-name constants. The constructor picks one of two
 * paths based on the client's string form. For a WS-Management client it calls typeConversion,
 * which turns string-valued properties into Long, date-time and unsigned-integer values and
 * rebuilds the object path with typed Id and UoWDefId keys. For any other client the instance goes
 * to setCIMInstance as delivered. Getters cast whatever value mCimInstance holds, so they rely on
 * the stored types already matching the declared ones. Setters reject null and pass the value with
 * its CIMDataType to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * WSMAN Compatible CIM_UnitOfWork class.
 * 
 */
public class UnitOfWork 
extends CIMBase 
implements CIM_UnitOfWork {
	
	/**
	 * Version string that getClassVersion returns unchanged.
	 */
	private static final String mClassVersion = "2.7.0";	
	/**
	 * Key property names, in the same order typeConversion uses for the object-path keys.
	 * getKeyPropertyNames hands out this shared static array itself, so a caller that writes into
	 * it changes the keys reported for every instance.
	 */
	private static final String[] mKeys = { "Id", "UoWDefId" };
    /**
     * Getters, setters and typeConversion all look properties up by these exact strings.
     */
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ID = "Id";
    private static final String CPN_UOWDEFID = "UoWDefId";
    private static final String CPN_USERNAME = "UserName";
    private static final String CPN_STARTTIME = "StartTime";
    private static final String CPN_ELAPSEDTIME = "ElapsedTime";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_TRACELEVEL = "TraceLevel";
    private static final String CPN_MUTUALCONTEXTID = "MutualContextId";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_ELEMENTNAME = "ElementName";

	
	public UnitOfWork(WBEMClient wbemClient, CIMInstance cimInstance) {
		
		super(wbemClient, cimInstance);
		// The test is a substring match on toString(). Only a client whose string form contains
		// WSManClient gets the conversion; every other client keeps the instance with its
		// delivered value types.
		if (wbemClient.toString().contains("WSManClient"))
		 {
			 typeConversion(cimInstance);
		 }
		 else
		 {
		  setCIMInstance(cimInstance);
		 }
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Like every setter here, null is refused with IllegalArgumentException before
	 * setPropertyValue is reached, so no property can be cleared through these methods.
	 */
	public void setDescription(String description) throws IllegalArgumentException {
		if (description == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, description);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setId(Long id) throws IllegalArgumentException {
		if (id == null)
			throw new IllegalArgumentException();
		
		// Id is written as SINT64, the same type as the Long key that typeConversion builds into
		// the object path.
		setPropertyValue(CPN_ID, CIMDataType.SINT64_T, id);
	}

	public Long getId() {
		// The cast succeeds only if the stored Id is already a Long, as typeConversion makes it
		// for a WS-Management client. An unconverted string Id throws ClassCastException here.
		return (Long) mCimInstance.getPropertyValue(CPN_ID);
	}

	public void setUoWDefId(String uoWDefId) throws IllegalArgumentException {
		if (uoWDefId == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_UOWDEFID, CIMDataType.STRING_T, uoWDefId);
	}

	public String getUoWDefId() {
		return (String) mCimInstance.getPropertyValue(CPN_UOWDEFID);
	}

	public void setUserName(String userName) throws IllegalArgumentException {
		if (userName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_USERNAME, CIMDataType.STRING_T, userName);
	}

	public String getUserName() {
		return (String) mCimInstance.getPropertyValue(CPN_USERNAME);
	}

	public void setStartTime(CIMDateTime startTime) throws IllegalArgumentException {
		if (startTime == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_STARTTIME, CIMDataType.DATETIME_T, startTime);
	}

	public CIMDateTime getStartTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTTIME);
	}

	public void setElapsedTime(CIMDateTime elapsedTime) throws IllegalArgumentException {
		if (elapsedTime == null)
			throw new IllegalArgumentException();
		
		// ElapsedTime shares DATETIME_T with StartTime. Whether the value is an absolute time or
		// an interval is carried by the CIMDateTime subclass passed in, not by the data type.
		setPropertyValue(CPN_ELAPSEDTIME, CIMDataType.DATETIME_T, elapsedTime);
	}

	public CIMDateTime getElapsedTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ELAPSEDTIME);
	}

	public void setStatus(UnsignedInteger16 status) throws IllegalArgumentException {
		if (status == null)
			throw new IllegalArgumentException();
		
		// Status is stored as UINT16, so callers must supply an UnsignedInteger16, which holds 0
		// to 65535.
		setPropertyValue(CPN_STATUS, CIMDataType.UINT16_T, status);
	}

	public UnsignedInteger16 getStatus() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setTraceLevel(UnsignedInteger32 traceLevel) throws IllegalArgumentException {
		if (traceLevel == null)
			throw new IllegalArgumentException();
		
		// TraceLevel is stored as UINT32, so the value must be an UnsignedInteger32 in the range 0
		// to 4294967295.
		setPropertyValue(CPN_TRACELEVEL, CIMDataType.UINT32_T, traceLevel);
	}

	public UnsignedInteger32 getTraceLevel() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TRACELEVEL);
	}

	public void setMutualContextId(String mutualContextId) throws IllegalArgumentException {
		if (mutualContextId == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_MUTUALCONTEXTID, CIMDataType.STRING_T, mutualContextId);
	}

	public String getMutualContextId() {
		return (String) mCimInstance.getPropertyValue(CPN_MUTUALCONTEXTID);
	}

	public void setInstanceID(String instanceID) throws IllegalArgumentException {
		if (instanceID == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, instanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String caption) throws IllegalArgumentException {
		if (caption == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, caption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setElementName(String elementName) throws IllegalArgumentException {
		if (elementName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, elementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle cimomHandle) throws WBEMException {
		// Performs no setup; the provider handle is ignored.
		return;
	}

	/**
	 * Builds the replacement instance in two derivations. First, the typed Id, StartTime,
	 * ElapsedTime, Status and TraceLevel properties are applied; then the result gets an object
	 * path keyed by the typed Id and the string UoWDefId. A value that cannot be converted becomes
	 * null in its new property instead of failing the constructor. For example, a Status of "7"
	 * becomes UnsignedInteger16 7, while "seven" becomes null.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
	 // Convert property types
	 CIMProperty<?>[] propList =
	 {
	  new CIMProperty<Long>( CPN_ID, CIMDataType.SINT64_T, getLongValue(pInstance, CPN_ID) ),
	  new CIMProperty<CIMDateTimeAbsolute>( CPN_STARTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTTIME) ),
	  new CIMProperty<CIMDateTime>( CPN_ELAPSEDTIME, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_ELAPSEDTIME) ),
	  new CIMProperty<UnsignedInteger16>( CPN_STATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUS) ),
	  new CIMProperty<UnsignedInteger32>( CPN_TRACELEVEL, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TRACELEVEL) ),
	 };
	 
	 // create an instance with new properties
	 CIMInstance tempInst = pInstance.deriveInstance( (CIMProperty[])propList );
	 
	 // Set the key
	 CIMProperty<?>[] keyProps =
	 {
	  new CIMProperty<Long>( CPN_ID, CIMDataType.SINT64_T, getLongValue(pInstance, CPN_ID) ),
	  new CIMProperty<String>( CPN_UOWDEFID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_UOWDEFID) ),
	 };	
	
	 // Scheme, host, port, namespace, class name and XML schema name are copied from the delivered
	 // path, so the rebuilt path differs from it only in its key properties.
	 CIMObjectPath op = pInstance.getObjectPath();
	 
	 CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
	 // The path is derived from tempInst, not pInstance, so the converted values and the new keys
	 // both end up in the single instance handed to setCIMInstance.
	 setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}

	/**
	 * Returns the property as a Long whatever form it arrives in. A Long passes through and a
	 * String is parsed, so "42" gives 42; an absent property gives null.
	 */
	private Long getLongValue(CIMInstance pInstance, String pPropName)
	{
	 Long propertyValue = null;
	 CIMProperty<?> property = pInstance.getProperty(pPropName);
	 
	 if( null != property )
	 {
	  if( property.getValue() instanceof Long )
	  {
	   propertyValue = (Long)property.getValue();
	  }
	  else
	  {
	   // Any failure here is printed and swallowed, leaving null. "4x" or "9223372036854775808"
	   // throws NumberFormatException, a non-String value throws ClassCastException, and a null
	   // value reaches new Long(null), which also throws NumberFormatException.
	   try
	   {
	    String strValue = (String)property.getValue();
	    propertyValue = new Long( strValue );
	   }
	   catch( Throwable th )
	   {
	    th.printStackTrace();
	   }
	  }
	 }
	 
	 return propertyValue;
	}

	/**
	 * Does no parsing. A String passes through; any other value type raises a ClassCastException
	 * that is printed and turned into null, and an absent property also yields null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
	 String propertyValue = null;
	 CIMProperty<?> property = pInstance.getProperty(pPropName);
	 
	 if( null != property )
	 {
	  try
	  {
	   propertyValue = (String)property.getValue();
	  }
	  catch( Throwable th )
	  {
	   th.printStackTrace();
	  }
	 }
	 
	 return propertyValue;
	}

	/**
	 * Reader for StartTime. A CIMDateTimeAbsolute passes through; otherwise the string form is
	 * parsed as an absolute date-time. An interval object, a non-String value or unparseable text
	 * prints a stack trace and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
	 CIMDateTimeAbsolute propertyValue = null;
	 CIMProperty<?> property = pInstance.getProperty(pPropName);
	 
	 if( null != property )
	 {
	  if( property.getValue() instanceof CIMDateTimeAbsolute )
	  {
	   propertyValue = (CIMDateTimeAbsolute)property.getValue();
	  }
	  else
	  {
	   try
	   {
	    String strValue = (String)property.getValue();
	    propertyValue = new CIMDateTimeAbsolute( strValue );
	   }
	   catch( Throwable th )
	   {
	    th.printStackTrace();
	   }
	  }
	 }
	 
	 return propertyValue;
	}

	/**
	 * A date-time value passes through; any other value is parsed from its string form as an
	 * interval. Text that does not parse prints a stack trace and yields null.
	 */
	private CIMDateTime getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
	{
	 CIMDateTime propertyValue = null;
	 CIMProperty<?> property = pInstance.getProperty(pPropName);
	 
	 if( null != property )
	 {
	  if( property.getValue() instanceof CIMDateTime )
	  {
	   propertyValue = (CIMDateTime)property.getValue();
	  }
	  else
	  {
	   try
	   {
	    String strValue = (String)property.getValue();
	    propertyValue = new CIMDateTimeInterval( strValue );
	   }
	   catch( Throwable th )
	   {
	    th.printStackTrace();
	   }
	  }
	 }
	 
	 return propertyValue;
	}

	/**
	 * Same pattern for 16-bit unsigned values. "300" becomes 300, while "-1" or "70000" fall
	 * outside 0 to 65535 and, like non-numeric text, end as null after a printed trace.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
	 UnsignedInteger16 propertyValue = null;
	 CIMProperty<?> property = pInstance.getProperty(pPropName);
	 
	 if( null != property )
	 {
	  if( property.getValue() instanceof UnsignedInteger16 )
	  {
	   propertyValue = (UnsignedInteger16)property.getValue();
	  }
	  else
	  {
	   try
	   {
	    String strValue = (String)property.getValue();
	    propertyValue = new UnsignedInteger16( strValue );
	   }
	   catch( Throwable th )
	   {
	    th.printStackTrace();
	   }
	  }
	 }
	 
	 return propertyValue;
	}

	/**
	 * Same pattern for 32-bit unsigned values. "4294967295" is the largest text accepted;
	 * "4294967296" is out of range and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
	 UnsignedInteger32 propertyValue = null;
	 CIMProperty<?> property = pInstance.getProperty(pPropName);
	 
	 if( null != property )
	 {
	  if( property.getValue() instanceof UnsignedInteger32 )
	  {
	   propertyValue = (UnsignedInteger32)property.getValue();
	  }
	  else
	  {
	   try
	   {
	    String strValue = (String)property.getValue();
	    propertyValue = new UnsignedInteger32( strValue );
	   }
	   catch( Throwable th )
	   {
	    th.printStackTrace();
	   }
	  }
	 }
	 
	 return propertyValue;
	}

}
