package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The addition of an Instance of this Class  to the Namespace grants the scoped 
 * Activities to the User or Group against the scoped Managed Elements.
 * 
 * It is where other Managed Elements in the system may be addressed. 
 */
@SuppressWarnings("serial")
public class AuthorizedPrivilege extends CIMBase implements CIM_AuthorizedPrivilege
{
    private static final String mClassVersion =  "2.8.0";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_PRIVILEGEGRANTED = "PrivilegeGranted";
    private static final String CPN_ACTIVITIES = "Activities";
    private static final String CPN_ACTIVITYQUALIFIERS = "ActivityQualifiers";
    private static final String CPN_QUALIFIERFORMATS = "QualifierFormats";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    /**
     * InstanceID alone identifies an instance. typeConversion builds the object path from this one
     * key.
     */
    private static final String[] mKeys = {CPN_INSTANCEID };
    
    
    /**
     * Constructor
     * @param aWs - WS Client
     * @param pCIMInstance - CIM instance
     */
    public AuthorizedPrivilege(WBEMClient aWs, CIMInstance pCIMInstance)
    {
        // aWs must not be null, because its toString text is read right after the base constructor
        // runs.
        super(aWs, pCIMInstance);
        
        //IF the instance comes from the WSMan Client, do type conversion 
        if (aWs.toString().contains("WSManClient"))
        {
            // Only a client whose toString contains "WSManClient" gets conversion. If that text
            // differs, PrivilegeGranted and the two integer arrays stay strings and their getters
            // fail on the casts.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Other clients deliver typed values, so the instance is stored as received.
            setCIMInstance(pCIMInstance);
        }
    }
	
    
	
	////////////////////////////////////////////////////////////////////////////////////////
	// IMPLEMENTATION OF CIM_AuthorizedPrivilege
	////////////////////////////////////////////////////////////////////////////////////////
	
    
    /**
     * Get class version
     */
	public String getClassVersion() 
	{
		return(mClassVersion);
	}
	
	
	/**
	 * Get the key property names of this class.
	 * @return Returns the names of the key properties
	 */
	public String[] getKeyPropertyNames()
	{
	    // The shared static array is returned, so modifying it changes the key name for every
	    // instance.
	    return(mKeys);
	}

	
   /**
     * Set the value of the 'InstanceID' property.  Note that this is a key property.
     * Address of an Instance of the AuthorizedPriviledge
     * @param pInstanceID - Address of an Instance of the AuthorizedPriviledge
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. The Caption prefix rule is not enforced here, so the caller must
        // build InstanceID as Caption, a colon, then the rest.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    
	/**
     * Get the value of the 'InstanceID' property. 
     * Address of an Instance of the AuthorizedPriviledge
     * @return Address of an Instance of the AuthorizedPriviledge
     */
    public String getInstanceID()
    {
        return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    
    /**
     * Set the value of the 'PrivilegeGranted' property.
     * Indicates are the Activities described permitted(TRUE) or denied(FALSE)
     * @param pPrivilegeGranted - Indicates are the Activities described permitted(TRUE) or denied(FALSE)
     */
    public void setPrivilegeGranted(Boolean pPrivilegeGranted) throws IllegalArgumentException
    {
        if (pPrivilegeGranted == null)
        {
            throw new IllegalArgumentException();
        }
        // Only null is rejected, and the value is stored as a CIM boolean.
        setPropertyValue(CPN_PRIVILEGEGRANTED, CIMDataType.BOOLEAN_T, pPrivilegeGranted);
    }

    
	/**
     * Get the value of the 'PrivilegeGranted' property. 
     * Indicates are the Activities described permitted(TRUE) or denied(FALSE)
     * @return Indicates are the Activities described permitted(TRUE) or denied(FALSE)
     */
    public Boolean getPrivilegeGranted()
    {
        return((Boolean)mCimInstance.getPropertyValue(CPN_PRIVILEGEGRANTED));
    }

    
    /**
     * Set the value of the 'Activities' property.
     * An array of integers describing the operations that are being designated as allowed or denied.
     * Supports 0..65535 = DMTF Reserved, Other, Activate, Execute, Start, Stop, Delete, 
     * Create, Create or Update, All Activities, 2^16..2^32 - Implementation Specific Activities
     * @param pActivities - An array of integers describing the operations that are being designated as allowed or denied.
     * Supports 0..65535 = DMTF Reserved, Other, Activate, Execute, Start, Stop, Delete, 
     * Create, Create or Update, All Activities, 2^16..2^32 - Implementation Specific Activities
     */
    public void setActivities(UnsignedInteger16[] pActivities) throws IllegalArgumentException
    {
        if (pActivities == null)
        {
            throw new IllegalArgumentException();
        }
        // Each entry is an UnsignedInteger16, so values are limited to 0..65535. An empty array is
        // accepted, and entries are not checked against any list of activities.
        setPropertyValue(CPN_ACTIVITIES, CIMDataType.UINT16_ARRAY_T, pActivities);
    }

    
	/**
     * Get the value of the 'Activities' property. 
     * An array of integers describing the operations that are being designated as allowed or denied.
     * Supports 0..65535 = DMTF Reserved, Other, Activate, Execute, Start, Stop, Delete, 
     * Create, Create or Update, All Activities, 2^16..2^32 - Implementation Specific Activities
     * @return An array of integers describing the operations that are being designated as allowed or denied.
     * Supports 0..65535 = DMTF Reserved, Other, Activate, Execute, Start, Stop, Delete, 
     * Create, Create or Update, All Activities, 2^16..2^32 - Implementation Specific Activities
     */
    public UnsignedInteger16[] getActivities()
    {
        // The cast fails if the stored value is not an UnsignedInteger16 array. Only the
        // WS-Management path converts string values into one.
        return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ACTIVITIES));
    }

    
    /**
     * Set the value of the 'ActivityQualifiers' property.
     * That may be employed to amplify or refine the Activities described by the ParentCIM:Privilege, corresponding 
     * to relative Element instances. QualifierFormats defines the interpretation (string or integer format) for each 
     * of the ActivityQualifier array entries. String entries are defined per the subject to which they apply. Null 
     * entries (no value) within this array are supported by setting the corresponding QualifierFormats entry to 1 ("Not Applicable"). 
     * @param pActivityQualifiers - An array of strings that may be employed to amplify or refine the Activities described by the ParentCIM:Privilege, corresponding 
     * to relative Element instances. QualifierFormats defines the interpretation (string or integer format) for each 
     * of the ActivityQualifier array entries. String entries are defined per the subject to which they apply. Null 
     * entries (no value) within this array are supported by setting the corresponding QualifierFormats entry to 1 ("Not Applicable").
     */
    public void setActivityQualifiers(String[] pActivityQualifiers) throws IllegalArgumentException
    {
        if (pActivityQualifiers == null)
        {
            throw new IllegalArgumentException();
        }
        // Only the array itself must be non-null. Its entries may be null, and its length is not
        // checked against QualifierFormats.
        setPropertyValue(CPN_ACTIVITYQUALIFIERS, CIMDataType.STRING_ARRAY_T, pActivityQualifiers);
    }

    
	/**
     * Get the value of the 'ActivityQualifiers' property. 
     * That may be employed to amplify or refine the Activities described by the ParentCIM:Privilege, corresponding 
     * to relative Element instances. QualifierFormats defines the interpretation (string or integer format) for each 
     * of the ActivityQualifier array entries. String entries are defined per the subject to which they apply. Null 
     * entries (no value) within this array are supported by setting the corresponding QualifierFormats entry to 1 ("Not Applicable").
     * @return An array of strings that may be employed to amplify or refine the Activities described by the ParentCIM:Privilege, corresponding 
     * to relative Element instances. QualifierFormats defines the interpretation (string or integer format) for each 
     * of the ActivityQualifier array entries. String entries are defined per the subject to which they apply. Null 
     * entries (no value) within this array are supported by setting the corresponding QualifierFormats entry to 1 ("Not Applicable").
     */
    public String[] getActivityQualifiers()
    {
        return((String[])mCimInstance.getPropertyValue(CPN_ACTIVITYQUALIFIERS));
    }

    
    /**
     * Set the value of the 'QualifierFormats' property.
     * An integer array enumerating the format of entries within the ActivityQualifiers array.
     * Supports 0..65535 = DMTF Reserved, Other, Not Applicable, String, "Unknown", 2^16..2^32 - Implementation Specific Qualifier Formats
     * @param pQualifierFormats - An integer array enumerating the format of entries within the ActivityQualifiers array.
     * Supports 0..65535 = DMTF Reserved, Other, Not Applicable, String, "Unknown", 2^16..2^32 - Implementation Specific Qualifier Formats
     */
    public void setQualifierFormats(UnsignedInteger16[] pQualifierFormats) throws IllegalArgumentException
    {
        if (pQualifierFormats == null)
        {
            throw new IllegalArgumentException();
        }
        // Entry i gives the format of ActivityQualifiers entry i. Nothing here keeps the two
        // arrays the same length.
        setPropertyValue(CPN_QUALIFIERFORMATS, CIMDataType.UINT16_ARRAY_T, pQualifierFormats);
    }

    
	/**
     * Get the value of the 'QualifierFormats' property. 
     * An integer array enumerating the format of entries within the ActivityQualifiers array.
     * Supports 0..65535 = DMTF Reserved, Other, Not Applicable, String, "Unknown", 2^16..2^32 - Implementation Specific Qualifier Formats
     * @return An integer array enumerating the format of entries within the ActivityQualifiers array.
     * Supports 0..65535 = DMTF Reserved, Other, Not Applicable, String, "Unknown", 2^16..2^32 - Implementation Specific Qualifier Formats
     */
    public UnsignedInteger16[] getQualifierFormats()
    {
        return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_QUALIFIERFORMATS));
    }

    
    /**
     * Set the value of the 'Caption' property.  If Caption is present, InstanceID values 
     * must start with its organization prefix asserted in this way: InstanceID=Caption+colon+&lt;rest of key properties&gt; 
     * If the CAPTION property is present, it value must be used as the prefix.
     * @param pCaption -  If the CAPTION property is present, it value must be used as the prefix.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        // Only null is rejected; an empty string is stored as given.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    
	/**
     * Get the value of the 'Caption' property. 
     * If Caption is present, InstanceID values 
     * must start with its organization prefix asserted in this way: InstanceID=Caption+colon+&lt;rest of key properties&gt; 
     * If the CAPTION property is present, it value must be used as the prefix.
     * @return  If the CAPTION property is present, it value must be used as the prefix.
     */
    public String getCaption()
    {
        // Caption, Description and ElementName are left as received during WS-Management
        // conversion, so these casts expect the client to deliver strings.
        return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    
    /**
     * Set the value of the 'Description' property.  Provides a description of the object.
     * @param pDescription - Provides a description of the object.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    
	/**
     * Get the value of the 'Description' property. 
     * Provides a description of the object.
     * @return Provides a description of the object.
     */
    public String getDescription()
    {
        return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    
    /**
     * Set the value of the 'ElementName' property.  A user-friendly name for the object. 
     * This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information.
     * Note that the Name property of ManagedSystemElement is also defined as a user-friendly name.
     *  But, it is often subclassed to be a Key. It is not reasonable that the same property can 
     *  convey both identity and a user friendly name, without interfering with interoperability. 
     *  Thus, we have introduced the ElementName property.
     * @param pElementName - A user-friendly name for the object. 
     * This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information.
     * Note that the Name property of ManagedSystemElement is also defined as a user-friendly name.
     *  But, it is often subclassed to be a Key. It is not reasonable that the same property can 
     *  convey both identity and a user friendly name, without interfering with interoperability. 
     *  Thus, we have introduced the ElementName property.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        // ElementName is a display name only. InstanceID remains the sole key.
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    
	/**
     * Get the value of the 'ElementName' property. 
     * A user-friendly name for the object. 
     * This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information.
     * Note that the Name property of ManagedSystemElement is also defined as a user-friendly name.
     *  But, it is often subclassed to be a Key. It is not reasonable that the same property can 
     *  convey both identity and a user friendly name, without interfering with interoperability. 
     *  Thus, we have introduced the ElementName property.
     * @return A user-friendly name for the object. 
     * This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information.
     * Note that the Name property of ManagedSystemElement is also defined as a user-friendly name.
     *  But, it is often subclassed to be a Key. It is not reasonable that the same property can 
     *  convey both identity and a user friendly name, without interfering with interoperability. 
     *  Thus, we have introduced the ElementName property.
     */
    public String getElementName()
    {
        return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    
    /**
     * Initialize this authorizedPrivilege 
     * @param pHandle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    	
    }

    /**
     * Type conversion.
     * When using JWSMan, this method is called to:
     *   - Systematically convert to the correct CIM Data Type, the values of CIM Property
     *   - Restore the complete ObjectPath
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only PrivilegeGranted, the two uint16 arrays and ActivityQualifiers are converted.
        // InstanceID, Caption, Description and ElementName keep the values they arrived with.
        CIMProperty[] propList = new CIMProperty[]
    	{
			new CIMProperty<Boolean>(CPN_PRIVILEGEGRANTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_PRIVILEGEGRANTED)),    
			new CIMProperty<UnsignedInteger16[]>(CPN_ACTIVITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ACTIVITIES)),    
			new CIMProperty<UnsignedInteger16[]>(CPN_QUALIFIERFORMATS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_QUALIFIERFORMATS)),    
			new CIMProperty<String[]>(CPN_ACTIVITYQUALIFIERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ACTIVITYQUALIFIERS)),
    	};
        // This returns a new instance with these four properties replaced, and pInstance stays
        // unchanged. A property that fails to convert is still written, with a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // We need to build a new ObjectPath from scratch, with key properties only
        CIMProperty[] keyProps = new CIMProperty[]
		{
			new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID)),    
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are kept from the received
        // path. Its keys are replaced by InstanceID alone, read from the received instance.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // Set the instance and its derived objectPath 
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    
    /**
     * Get the value of  property of type String
     * @param pInstance - The CIM instance
     * @param pPropName - Name of property
     * @return The String value of the requested property
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        // A property the instance lacks yields null.
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {

            // A non-string value makes the cast fail; the exception is printed and null is
            // returned.
            try
            {
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th)
            {
            	th.printStackTrace();
            }
        }
        return(propertyValue);
    }
    
    
    /**
     * Get the value of  property of type Boolean
     * @param pInstance - The CIM instance
     * @param pPropName - Name of property
     * @return The Boolean value of the requested property
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        // A property the instance lacks yields null.
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value that is already Boolean passes through unchanged.
            if (property.getValue() instanceof Boolean)
            {
            	propertyValue = (Boolean) property.getValue();
            }
            else
            {
                // Otherwise the value is read as a string. "true" in any letter case gives TRUE,
                // while any other string gives FALSE and a null value gives null. For example,
                // "True" gives TRUE and "1" gives FALSE. A non-string value is caught and leaves null.
                try
                {
                	String strValue = (String) property.getValue();
                	propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                	th.printStackTrace();
                }
            }
        }
        return(propertyValue);
    }
    
    
    /**
     * Get the value of  property of type UnsignedInteger16[]
     * @param pInstance - The CIM instance
     * @param pPropName - Name of property
     * @return The UnsignedInteger16[] value of the requested property
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // An array already of UnsignedInteger16 passes through unchanged.
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                	// String arrays are parsed entry by entry as decimal numbers, so {"2", "5"}
                	// becomes [2, 5].
                	if (property.getValue() instanceof String[])
                	{
                		String[] strValueArr = (String[]) property.getValue();
                		if (strValueArr != null)
                		{
                			propertyValue = new UnsignedInteger16[strValueArr.length];
                			for (int ndx=0; ndx < propertyValue.length; ndx++)
                			{
                				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                			}
                		}
                	}
                	else
                	{
                		// A single string becomes a one-element array, so "3" becomes [3]. A value
                		// outside 0..65535 such as "70000", or a non-numeric or non-string value,
                		// throws and leaves the result null.
                		String strValue = (String) property.getValue();
                		propertyValue = new UnsignedInteger16[1];
                		propertyValue[0] = new UnsignedInteger16(strValue);
                	}
                }
                catch (Throwable th)
                {
                	th.printStackTrace();
                	propertyValue = null;
                }
            }
        }
        return(propertyValue);
    }
}
