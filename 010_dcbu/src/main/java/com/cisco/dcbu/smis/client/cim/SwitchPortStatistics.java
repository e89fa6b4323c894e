package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
  * SwitchPortStatistics  : Support the reporting of statistics associated with a
  * Port. ServiceAccessPoints can have statistics. Statistics available for
  * ServiceAccessPoints are described in this (super) class. Statistics defined for
  * specific ServiceAccessPoints, such as Ethernet or Token Ring, are contained in
  * their respective subclasses of SwitchPortStatistics.
  *
  **/
public class SwitchPortStatistics extends CIMBase implements CIM_SwitchPortStatistics {

	/**
	 * Schema version reported by getClassVersion; it is fixed and not read from the instance.
	 */
	private final static String mClassVersion = "2.7.0"; // CIM version

	// Class keys
	private final static String[] mKeys = 
	{
		"SystemCreationClassName",
		"SystemName",
		"SAPCreationClassName",
		"SAPName",
		"CreationClassName",
		"Name"
	};
	
	// Property Names
	private final static String CPN_DELAYEXCEEDEDDISCARDS = "DelayExceededDiscards";
	private final static String CPN_MTUEXCEEDEDDISCARDS = "MtuExceededDiscards";
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME = "SystemName";
	private final static String CPN_SAPCREATIONCLASSNAME = "SAPCreationClassName";
	private final static String CPN_SAPNAME = "SAPName";
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_NAME = "Name";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";
	
	/** 
	 * Constructor.
	 */ 
	public SwitchPortStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
        // Only a client whose toString text contains "WSManClient" takes the conversion path; any
        // other client keeps the instance as received. The client must not be null, since its
        // toString is called here.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // Over WS-Man the counters and keys can arrive as text, so they are rebuilt with their
            // CIM types before the instance is stored.
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
	}

	/**
	 * Get the CIM schema class version.
	 * 
	 * @return The related CIM schema class version.
	 */
	public String getClassVersion() 
	{
		return mClassVersion;
	}
	
	/**
	 * Get the key names of the class.
	 * 
	 * @return The key names of the class.
	 */
	public String[] getKeyPropertyNames() 
	{
		// The same static array goes to every caller, so changing an entry changes the key names
		// for all instances. Its order matches the key properties built in typeConversion.
		return mKeys;
	}

	/**
	 * Set an optional property indicating the total number of
	 * outbound discarded frames due to exceeding the maximum delay bound.
	 */
	public void setDelayExceededDiscards(UnsignedInteger32 pDelayExceededDiscards) throws IllegalArgumentException
	{
		// A property cannot be cleared through this setter, because null is rejected before
		// anything is stored.
		if (pDelayExceededDiscards == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DELAYEXCEEDEDDISCARDS, CIMDataType.UINT32_T, pDelayExceededDiscards);
	}	
	
	/**
	 * Get an optional property indicating the total number of
	 * outbound discarded frames due to exceeding the maximum delay bound.
	 */
	public UnsignedInteger32 getDelayExceededDiscards()
	{
		// Yields null when conversion could not read the counter. On the non WS-Man path, a value
		// of another type makes this cast throw ClassCastException.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_DELAYEXCEEDEDDISCARDS);
	}

	/**
	 * Set an optional property indicating the total number of
	 * outbound discarded frames due to exceeding the MTU.
	 */
	public void setMtuExceededDiscards(UnsignedInteger32 pMtuExceededDiscards) throws IllegalArgumentException
	{
		if (pMtuExceededDiscards == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MTUEXCEEDEDDISCARDS, CIMDataType.UINT32_T, pMtuExceededDiscards);
	}	
	
	/**
	 * Get an optional property indicating the total number of
	 * outbound discarded frames due to exceeding the MTU.
	 */
	public UnsignedInteger32 getMtuExceededDiscards()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MTUEXCEEDEDDISCARDS);
	}

	/**
	 * Set The scoping System's CreationClassName.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}	
	
	/**
	 * Get The scoping System's CreationClassName.
	 */
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Set The scoping System's Name.
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}	
	
	/**
	 * Get The scoping System's Name.
	 */
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Set The CreationClassName of the ServiceAccessPoint's scoping System.
	 */
	public void setSAPCreationClassName(String pSAPCreationClassName) throws IllegalArgumentException
	{
		if (pSAPCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SAPCREATIONCLASSNAME, CIMDataType.STRING_T, pSAPCreationClassName);
	}	
	
	/**
	 * Get The CreationClassName of the ServiceAccessPoint's scoping System.
	 */
	public String getSAPCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SAPCREATIONCLASSNAME);
	}

	/**
	 * Set The Name of the ServiceAccessPoint's scoping System.
	 */
	public void setSAPName(String pSAPName) throws IllegalArgumentException
	{
		if (pSAPName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SAPNAME, CIMDataType.STRING_T, pSAPName);
	}	
	
	/**
	 * Get The Name of the ServiceAccessPoint's scoping System.
	 */
	public String getSAPName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SAPNAME);
	}

	/**
	 * Set The name of the class or the subclass used in the creation of an
	 * instance.  When used with the other key properties of this
	 * class , this property allows all instances of this class
	 * to be uniquely identified.
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}	
	
	/**
	 * Get The name of the class or the subclass used in the creation of an
	 * instance.  When used with the other key properties of this
	 * class , this property allows all instances of this class
	 * to be uniquely identified.
	 */
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Set The name of the SAP instance.
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}	
	
	/**
	 * Get The name of the SAP instance.
	 */
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Set an optional property. 
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}	
	
	/**
	 * Get an optional property. 
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set an optional property, The Caption property is a short
	 * textual description (one-line string) of the object.
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}	
	
	/**
	 * Get an optional property, The Caption property is a short
	 * textual description (one-line string) of the object.
	 */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set an optional property. 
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
	 * Get an optional property. 
	 */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Set A user-friendly name for the object.  This property allows
	 * each instance to define a user-friendly name in addition to its
	 * key properties, identity data, and description information.<p>
	 * 
	 * Note that the name of an object should be unique within the
	 * scoping System or Collection.
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}	
	
	/**
	 * Get A user-friendly name for the object.  This property allows
	 * each instance to define a user-friendly name in addition to its
	 * key properties, identity data, and description information.<p>
	 * 
	 * Note that the name of an object should be unique within the
	 * scoping System or Collection.
	 */
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize( ProviderHandle pHandle ) throws WBEMException      {
	}

	/**
	 * Builds a replacement instance in two steps: first the uint32 counters are retyped, then the
	 * object path is rebuilt with typed key values. Each step derives a new instance rather than
	 * altering pInstance.
	 */
	private void typeConversion(CIMInstance pInstance) {
	    
	    // A counter that is absent or cannot be read as uint32 is stored with a null value rather
	    // than left out.
	    CIMProperty<?>[] propList = {
	        new CIMProperty<UnsignedInteger32>(CPN_DELAYEXCEEDEDDISCARDS, CIMDataType.UINT32_T,
	                getUnsignedInteger32Value(pInstance, CPN_DELAYEXCEEDEDDISCARDS)),
	        new CIMProperty<UnsignedInteger32>(CPN_MTUEXCEEDEDDISCARDS, CIMDataType.UINT32_T,
	                getUnsignedInteger32Value(pInstance, CPN_MTUEXCEEDEDDISCARDS))};
	    // Only the two counters are replaced; other properties keep the values and types they
	    // arrived with.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // Key values are read from the original instance, not tempInst, and listed in the same
	    // order as mKeys. A key that is missing or not a String becomes a null key value.
	    CIMProperty<?>[] keyProps = {
            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                    getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                    getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_SAPCREATIONCLASSNAME, CIMDataType.STRING_T,
                    getStringValue(pInstance, CPN_SAPCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SAPNAME, CIMDataType.STRING_T,
                    getStringValue(pInstance, CPN_SAPNAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                    getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
                    getStringValue(pInstance, CPN_NAME))};
	    CIMObjectPath op = pInstance.getObjectPath();
	    // Everything but the keys is copied from the received path, so the instance still points
	    // at the same host, namespace and class.
	    CIMObjectPath derivedOP = new CIMObjectPath(
	            op.getScheme(),
	            op.getHost(),
	            op.getPort(),
	            op.getNamespace(), op.getObjectName(), keyProps,
	            op.getXmlSchemaName());
	    // The path is attached last, to the instance that already holds the retyped counters, so
	    // both changes end up in the stored instance.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
    /**
     * Keeps a value that is already UnsignedInteger32, otherwise parses its text, e.g. "42"
     * becomes 42. A missing property gives null. A value that is not text, not a number, or
     * outside 0 to 4294967295 also gives null, after its stack trace is printed.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
               propertyValue =  (UnsignedInteger32) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns null when the property is missing or its value is not a String. The
     * ClassCastException is caught and only its stack trace is printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue =  (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    
}
