/*
 * Wraps one CIM_UnitOfWorkDefinition CIMInstance, giving typed getter and setter pairs over its
 * properties, including the array-valued OperationalStatus and StatusDescriptions. The constructor
 * sends an instance from a client whose string form contains WSManClient through typeConversion.
 * That step re-types the date, status and health values and rebuilds the object path with a String
 * Id key; any other instance goes to setCIMInstance as delivered. Getters cast the stored value
 * directly, so they return correctly typed results only when the instance already holds those
 * types. Setters refuse null and write through setPropertyValue.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * WSMAN Compatible CIM_UnitOfWorkDefinition class.
 * 
 */
public class UnitOfWorkDefinition 
extends CIMBase
implements CIM_UnitOfWorkDefinition {
	
	private static final String mClassVersion = "2.7.0";
	/**
	 * Id is the only key, and typeConversion builds the path key from it alone.
	 * getKeyPropertyNames returns this shared static array, not a copy.
	 */
	private static final String[] mKeys = { "Id" };
    /**
     * These exact names are used for every lookup and write. Id here is a String, unlike the Long
     * Id of CIM_UnitOfWork.
     */
    private static final String CPN_NAME = "Name";
    private static final String CPN_CONTEXT = "Context";
    private static final String CPN_ID = "Id";
    private static final String CPN_TRACELEVELTYPEID = "TraceLevelTypeId";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
		
	public UnitOfWorkDefinition(WBEMClient wbemClient, CIMInstance cimInstance) {
		
		super(wbemClient, cimInstance);
		// This is a substring test on toString(): only a client whose string form contains
		// WSManClient triggers conversion.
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

	public void setName(String name) throws IllegalArgumentException {
		// As in every setter here, null raises IllegalArgumentException, so a property cannot be
		// cleared through these methods.
		if (name == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, name);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setContext(String context) throws IllegalArgumentException {
		if (context == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CONTEXT, CIMDataType.STRING_T, context);
	}

	public String getContext() {
		return (String) mCimInstance.getPropertyValue(CPN_CONTEXT);
	}

	public void setId(String id) throws IllegalArgumentException {
		if (id == null)
			throw new IllegalArgumentException();
		
		// Id is written as STRING_T, matching the String key that typeConversion puts into the
		// object path.
		setPropertyValue(CPN_ID, CIMDataType.STRING_T, id);
	}

	public String getId() {
		return (String) mCimInstance.getPropertyValue(CPN_ID);
	}

	public void setTraceLevelTypeId(String traceLevelTypeId) throws IllegalArgumentException {
		if (traceLevelTypeId == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_TRACELEVELTYPEID, CIMDataType.STRING_T, traceLevelTypeId);
	}

	public String getTraceLevelTypeId() {
		return (String) mCimInstance.getPropertyValue(CPN_TRACELEVELTYPEID);
	}

	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException {
		if (installDate == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, installDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException {
		if (operationalStatus == null)
			throw new IllegalArgumentException();
		
		// Only null is refused, so an empty array is accepted. The array is passed to
		// setPropertyValue as given.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, operationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// The cast needs an UnsignedInteger16[]. For a WS-Management instance, typeConversion
		// leaves either that or null; an unconverted string array would throw ClassCastException
		// here.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException {
		if (statusDescriptions == null)
			throw new IllegalArgumentException();
		
		// StatusDescriptions is written as a STRING_T array; as with OperationalStatus, an empty
		// array passes the null check.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, statusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String status) throws IllegalArgumentException {
		if (status == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, status);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException {
		if (healthState == null)
			throw new IllegalArgumentException();
		
		// HealthState is stored as UINT16, so the value must be an UnsignedInteger16 between 0 and
		// 65535.
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, healthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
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

	public void setDescription(String description) throws IllegalArgumentException {
		if (description == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, description);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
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
	 * Only InstallDate, OperationalStatus, HealthState and StatusDescriptions are converted.
	 * Status stays as delivered, since its declared type is already String. Unconvertible
	 * values become null rather than failing the constructor.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Convert property types
		CIMProperty<?>[] propList =
  		{
			new CIMProperty<CIMDateTimeAbsolute>( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE) ),
			new CIMProperty<UnsignedInteger16[]>( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS) ),
			new CIMProperty<UnsignedInteger16>( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE) ),
			new CIMProperty<String[]>( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS) ),
  		};
		
		// create an instance with new properties
		CIMInstance tempInst = pInstance.deriveInstance( (CIMProperty[])propList );
		
		// Set the key
		CIMProperty<?>[] keyProps =
		{
			new CIMProperty<String>( CPN_ID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ID) ),
		};	

		// The delivered path supplies every part except the keys, which are replaced by the single
		// String Id built above.
		CIMObjectPath op = pInstance.getObjectPath();
		
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		// Deriving from tempInst keeps the converted property values together with the new path in
		// the instance given to setCIMInstance.
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}

	/**
	 * Used for the Id key. A String passes through, a value of another type is printed and becomes
	 * null, and an absent property gives null.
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
	 * Reader for InstallDate. A CIMDateTimeAbsolute passes through, string text is parsed as an
	 * absolute date-time, and an interval object, a non-String value or bad text yields null after
	 * a printed trace.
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
	 * Accepts three shapes. An UnsignedInteger16[] passes through, a String[] is parsed element by
	 * element, and anything else is read as one String and wrapped in a one-element array. So
	 * {"2","5"} gives [2, 5], "2" gives [2], an empty String[] gives an empty array, and an absent
	 * property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger16[] )
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					if( property.getValue() instanceof String[] )
					{
						String[] strValueArr = (String[])property.getValue();
						if( strValueArr != null )
						{
							// An element that fails stops the loop and the result is null, so
							// {"2","x","5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for( int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
							}
						}
					}
					else
					{
						// A null or non-String value fails either in this cast or in the
						// constructor below, and the catch turns it into a null result.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16( strValue );
					}
										
				}
				catch( Throwable th )
				{
					th.printStackTrace();
					// The array was allocated before the loop, so without this reset a failure
					// partway through would return an array with null slots instead of null.
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}

	/**
	 * Reader for HealthState. "5" becomes 5, while non-numeric text or a number outside 0 to 65535
	 * prints a stack trace and yields null.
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

}
