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

@version CIM 2.11
**/

public class ManagedSystemElement extends CIMBase implements CIM_ManagedSystemElement
{
	/**
		Constructor.
	@param pWBEMClient WBEM Client
	@param pCIMInstance CIM instance
	**/

	public ManagedSystemElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// A null client throws NullPointerException at the latest at the toString() check; only a
		// client text containing "WSManClient" takes the converting path.
		super(pWBEMClient, pCIMInstance);

		// For supporting both SMIS Simulator and WSMAN/SMASH client
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Converts InstallDate, OperationalStatus and HealthState from their string forms so
			// the typed getters below can cast them.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Any other client's instance is used as received, so its values must already carry
			// the CIM types the getters cast to.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
		Returns the version of the CIM class upon which this object is based.
	@return Version
	**/

	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
		A datetime value indicating when the object was installed.
A lack of a value does not indicate that the object is not installed.
	@param pInstallDate InstallDate
	@throws IllegalArgumentException if value is null.
	**/

	public void setInstallDate(CIMDateTime pInstallDate)
	throws IllegalArgumentException
	{
		// Every setter here rejects null before setPropertyValue is called; empty strings and
		// empty arrays pass.
		if(pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
		A datetime value indicating when the object was installed.
A lack of a value does not indicate that the object is not installed.
	@return InstallDate
	**/

	public CIMDateTime getInstallDate()
	{
		// CIMDateTimeAbsolute is a subclass of CIMDateTime, so values produced by the conversion
		// pass this cast.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
		(C/M) The inherited Name serves as part of the key of a ManagedSystemElement instance.
	@param pName Name
	@throws IllegalArgumentException if value is null.
	**/

	public void setName(String pName)
	throws IllegalArgumentException
	{
		if(pName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
		(C/M) The inherited Name serves as part of the key of a ManagedSystemElement instance.
	@return Name
	**/

	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
		Indicates the current operating conditions of the element, expressed as a constrained
Integer list. An integer array-based enumeration is used to convey detailed status information, where
multiple conditions of the element may be represented at one time. This property is formulated
such that if an element is OK and is neither starting nor stopping, a zero-valued entry is present as
the only array entry (the value map for this property does not include a 0 value).  If more operational
state information is known, then additional values are entered into the array. These additional values
can describe the decreased or increased functionality of the element and/or additional states, for
example, starting or stopping, which gives further information about the state of the element or the
transition that may be occurring. Note that multiple operational states, only, should be specified as
conditions of an element. If an operational state, such as "Relocating" exists, this should be the only
entry in the array to ensure the element can only have one operational state at a time. In addition,
any operational state is considered transitional and the successful completion of the transition will
result in a new state or will return to the previous state. Typically, the OperationalStatus
property is used with the Status property. If an Element is OK, the Status property is set to "OK",
and the OperationalStatus property is set to 0. However, if an Element cannot communicate its
error information or the element's status is indeterminate, then the Status property is not
returned. The OperationalStatus property is "Unknown". No other information is
available.  Finally, if the OperationalStatus property has been populated with an ‘0’, the
Status property must be set to "OK". Therefore, in this case, the Status property is always
deterministic. While this property has been deprecated, its non-array-based correlate, Status, is
expressed as a more useful string.  For this reason, the Status property is used to convey a
ManagedElements operational state (for example, "OK" or "Degraded"), rather than the
deprecated OperationalStatus.
	@param pOperationalStatus OperationalStatus
	@throws IllegalArgumentException if value is null.
	**/

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	throws IllegalArgumentException
	{
		if(pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
		Indicates the current operating conditions of the element, expressed as a constrained
Integer list. An integer array-based enumeration is used to convey detailed status information, where
multiple conditions of the element may be represented at one time. This property is formulated
such that if an element is OK and is neither starting nor stopping, a zero-valued entry is present as
the only array entry (the value map for this property does not include a 0 value).  If more operational
state information is known, then additional values are entered into the array. These additional values
can describe the decreased or increased functionality of the element and/or additional states, for
example, starting or stopping, which gives further information about the state of the element or the
transition that may be occurring. Note that multiple operational states, only, should be specified as
conditions of an element. If an operational state, such as "Relocating" exists, this should be the only
entry in the array to ensure the element can only have one operational state at a time. In addition,
any operational state is considered transitional and the successful completion of the transition will
result in a new state or will return to the previous state. Typically, the OperationalStatus
property is used with the Status property. If an Element is OK, the Status property is set to "OK",
and the OperationalStatus property is set to 0. However, if an Element cannot communicate its
error information or the element's status is indeterminate, then the Status property is not
returned. The OperationalStatus property is "Unknown". No other information is
available.  Finally, if the OperationalStatus property has been populated with an ‘0’, the
Status property must be set to "OK". Therefore, in this case, the Status property is always
deterministic. While this property has been deprecated, its non-array-based correlate, Status, is
expressed as a more useful string.  For this reason, the Status property is used to convey a
ManagedElements operational state (for example, "OK" or "Degraded"), rather than the
deprecated OperationalStatus.
	@return OperationalStatus
	**/

	public UnsignedInteger16[] getOperationalStatus()
	{
		// On the converting path a single status sent as a string still reads as an array here,
		// for example "2" as [2].
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
		StatusDescriptions is a string array that augments the Status property, where each
string in the array describes the operating condition of the object. Typically, the StatusDescription
strings supply more detailed status information than the value of the Status property.
For example, if the Status is #2, OK, then an associated StatusDescriptions string
might be An Alert is present. This "substatus" explains why the status property was assigned a
specific value by conveying more detailed status information on the object.
	@param pStatusDescriptions StatusDescriptions
	@throws IllegalArgumentException if value is null.
	**/

	public void setStatusDescriptions(String[] pStatusDescriptions)
	throws IllegalArgumentException
	{
		if(pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
		StatusDescriptions is a string array that augments the Status property, where each
string in the array describes the operating condition of the object. Typically, the StatusDescription
strings supply more detailed status information than the value of the Status property.
For example, if the Status is #2, OK, then an associated StatusDescriptions string
might be An Alert is present. This "substatus" explains why the status property was assigned a
specific value by conveying more detailed status information on the object.
	@return StatusDescriptions
	**/

	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
		A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are "OK", "Degraded", and "Pred Fail" (an element may be functional but predicting a failure in the near future). Stressed status indicates an element is functional, but needs attention. Non-operational statuses can be "Error", "Starting", "Stopping", and "Service". The latter, "Service", could apply during mirror-resilvering of a disk, reload of a user permissions list, or other administrative work. Not all such work is on-line, yet the managed object is neither "OK" nor in one of the other states.
	@param pStatus Status
	@throws IllegalArgumentException if value is null.
	**/

	public void setStatus(String pStatus)
	throws IllegalArgumentException
	{
		if(pStatus == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
		A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are "OK", "Degraded", and "Pred Fail" (an element may be functional but predicting a failure in the near future). Stressed status indicates an element is functional, but needs attention. Non-operational statuses can be "Error", "Starting", "Stopping", and "Service". The latter, "Service", could apply during mirror-resilvering of a disk, reload of a user permissions list, or other administrative work. Not all such work is on-line, yet the managed object is neither "OK" nor in one of the other states.
	@return Status
	**/

	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
		Indicates the health of an element, expressed as a constrained Integer.
HealthState reflects the ability of the element to expose the proper behavior for its purpose.
Example: A Fan that turns slowly or that can provide only part of its rated cooling capacity due
to some failure in some of its elements, might be still considered “OK”. But in the case of a
Computer System, if the Processor is no longer operational, then the overall health of the system is not OK.
	@param pHealthState HealthState
	@throws IllegalArgumentException if value is null.
	**/

	public void setHealthState(UnsignedInteger16 pHealthState)
	throws IllegalArgumentException
	{
		if(pHealthState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
		Indicates the health of an element, expressed as a constrained Integer.
HealthState reflects the ability of the element to expose the proper behavior for its purpose.
Example: A Fan that turns slowly or that can provide only part of its rated cooling capacity due
to some failure in some of its elements, might be still considered “OK”. But in the case of a
Computer System, if the Processor is no longer operational, then the overall health of the system is not OK.
	@return HealthState
	**/

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
		Opaque identitiy of the ManagedSystemElement that, in combination with the 
ScopeInstanceId, identifies it. The ScopeInstanceId for directly instantiable derivatives is the 
fully qualified name of the element copied from the Management Info Base (MIB) defined by 
a standards organization. Derivatives can further refine the identity value (for example 
AttachedServiceIdentity or AttachedConnectionIdentity). A ManagedElement, 
ManagedSystemElement, SystemElement, SystemComponent or SystemDevice can also use a local 
definition of identity. 
	@param pInstanceID InstanceID
	@throws IllegalArgumentException if value is null.
	**/

	public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException
	{
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
		Opaque identitiy of the ManagedSystemElement that, in combination with the 
ScopeInstanceId, identifies it. The ScopeInstanceId for directly instantiable derivatives is the 
fully qualified name of the element copied from the Management Info Base (MIB) defined by 
a standards organization. Derivatives can further refine the identity value (for example 
AttachedServiceIdentity or AttachedConnectionIdentity). A ManagedElement, 
ManagedSystemElement, SystemElement, SystemComponent or SystemDevice can also use a local 
definition of identity. 
	@return InstanceID
	**/

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
		Since ElementName is a free-form string defined by a client or system, it cannot be guaranteed
to be localizable into the language or dialect desired by the caller. Therefore, a Caption property is
defined for a ManagedElement. This gives the system a way to express a human readable explanation
or description of what the element is or does and deliver it in the appropriate language, through the use
of Message Registry MOFs.
	@param pCaption Caption
	@throws IllegalArgumentException if value is null.
	**/

	public void setCaption(String pCaption)
	throws IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
		Since ElementName is a free-form string defined by a client or system, it cannot be guaranteed
to be localizable into the language or dialect desired by the caller. Therefore, a Caption property is
defined for a ManagedElement. This gives the system a way to express a human readable explanation
or description of what the element is or does and deliver it in the appropriate language, through the use
of Message Registry MOFs.
	@return Caption
	**/

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
		Provides a brief text description of a ManagedElement. This can be used both
to differentiate this instance of the ManagedElement from other instances of possibly
the same Element (in combination with the ElementName property), as well as a
user-friendly way to display this element.
	@param pDescription Description
	@throws IllegalArgumentException if value is null.
	**/

	public void setDescription(String pDescription)
	throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
		Provides a brief text description of a ManagedElement. This can be used both
to differentiate this instance of the ManagedElement from other instances of possibly
the same Element (in combination with the ElementName property), as well as a
user-friendly way to display this element.
	@return Description
	**/

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
		According to CIM 2.5, this is the user-friendly name for the object. This property allows each
instance to define a user-friendly name in addition to its key properties, identity data, and description
information. Note that the name does not have to be unique within a namespace. In addition, the
name can be hard coded in the instance or be a derived or calculated value, based on any
number of things, such as other property values and the current state of the managed environment.
	@param pElementName ElementName
	@throws IllegalArgumentException if value is null.
	**/

	public void setElementName(String pElementName)
	throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
		According to CIM 2.5, this is the user-friendly name for the object. This property allows each
instance to define a user-friendly name in addition to its key properties, identity data, and description
information. Note that the name does not have to be unique within a namespace. In addition, the
name can be hard coded in the instance or be a derived or calculated value, based on any
number of things, such as other property values and the current state of the managed environment.
	@return ElementName
	**/

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Internal CIM callback method. Implementations may choose to perform initialization here
	 * or in the constructor.
	 * @param pProviderHandle Opaque handle to the provider; used by the framework.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
		// Not supported
	}

	/**
		Version of the CIM class upon which this object is based.
	**/

	private static final String mClassVersion = "2.11.0";

	/**
		Property Names for the Managed System Element.
	**/

	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/** 
		Workaround for the SMIS API/WSMAN compatibilty issue due to data type mismatch.
	@param pInstance CIM Instance
	 */
	
	private void typeConversion(CIMInstance pInstance)
	{
		// Only these four are retyped; Name, Status, InstanceID, Caption, Description and
		// ElementName are read as strings and left as received.
		CIMProperty<?>[] propList =
		{
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};

		
		// deriveInstance returns a new instance; pInstance itself is not changed.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the received path, keys included, is copied unchanged.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName());
		// The path is attached after the properties, so the stored copy holds both the retyped
		// values and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
		Converts to CIMDateTimeAbsolute.
	@param pInstance CIM Instance
	@param pPropName Property Name
	@return {@link CIMDateTimeAbsolute}
	 */
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		// Returns null when the property is absent; a value that is already absolute is returned
		// as is.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					// A typed interval value or any other non-string fails this cast, and a string
					// not in absolute datetime form fails to parse; both print a stack trace to
					// standard error and yield null.
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/** Gets UnsignedInteger16[] value
	@param pInstance CIM Instance
	@param pPropName Property Name
	@return {@link UnsignedInteger16}
	 */
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		// Returns null when the property is absent; an array that is already typed is returned as
		// is.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// Accepts two string shapes: a string array, parsed element by element, or a
					// single string, wrapped as a one-element array. For example {"2", "6"} gives
					// [2, 6] and "2" gives [2].
					if(property.getValue() instanceof String[])
					{
						String [] strValueArr = (String[])property.getValue();
						
						if(strValueArr != null)
						{
							// If an element fails to parse, the result is null: {"2", "x", "6"} gives
							// null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							
							for (int ndx=0; ndx<propertyValue.length; ndx++)
							{
								// Each element must be a decimal number from 0 to 65535; anything
								// else throws and ends the loop.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// Any other value type fails this cast; the exception is printed to
						// standard error and null is returned.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}
	
	/** Gets UnsignedInteger16 value
	@param pInstance CIM Instance
	@param pPropName Property Name
	@return {@link UnsignedInteger16}
	 */
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		// Returns null when the property is absent; a typed value is returned as is.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					// A string is parsed as decimal in the range 0 to 65535: "5" gives 5, while
					// "70000", "-1" or a non-number throw, print a stack trace and leave null.
					// Non-string values fail the cast the same way.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
