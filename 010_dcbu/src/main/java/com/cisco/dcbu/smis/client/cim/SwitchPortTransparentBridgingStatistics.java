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
  * SwitchPortTransparentBridgingStatistics  : A transparent bridging switch
  * will support the reporting of information required for compliance with the
  * Switch MIB. This class extends the reporting of statistics for MAC-based ports
  * by providing statistics for transparent bridging.
  *
  **/
public class SwitchPortTransparentBridgingStatistics extends CIMBase implements CIM_SwitchPortTransparentBridgingStatistics {

	/**
	 * Schema version reported by getClassVersion; it does not come from the instance.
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
	private final static String CPN_INFRAMES = "InFrames";
	private final static String CPN_OUTFRAMES = "OutFrames";
	private final static String CPN_INDISCARDS = "InDiscards";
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
	public SwitchPortTransparentBridgingStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
        // The conversion path is chosen only when the client's toString text contains
        // "WSManClient"; every other client stores the instance unchanged. A null client cannot
        // pass this check, because toString is called on it.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // WS-Man may deliver the three frame counters and the keys as text, so they are given
            // their CIM types here before being stored.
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
		// Every caller receives the same static array, so editing it alters the key names seen by
		// all instances. The order must stay in step with keyProps in typeConversion.
		return mKeys;
	}

	/**
	 * Set the total number of inbound unicast, multicast and broadcast frames
	 * received on this port, since port initialization and not discarded.
	 */
	public void setInFrames(UnsignedInteger32 pInFrames) throws IllegalArgumentException
	{
		// Null is refused with IllegalArgumentException, so this setter can never remove the
		// counter.
		if (pInFrames == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INFRAMES, CIMDataType.UINT32_T, pInFrames);
	}	
	
	/**
	 * Get the total number of inbound unicast, multicast and broadcast frames
	 * received on this port, since port initialization and not discarded.
	 */
	public UnsignedInteger32 getInFrames()
	{
		// Null if the counter was missing or unreadable during WS-Man conversion. Without
		// conversion, a value held as another type makes the cast throw ClassCastException.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INFRAMES);
	}

	/**
	 * Set the total number of unicast, multicast and broadcast frames
	 * transmitted out this port, since port initialization or counter wrap.
	 */
	public void setOutFrames(UnsignedInteger32 pOutFrames) throws IllegalArgumentException
	{
		if (pOutFrames == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OUTFRAMES, CIMDataType.UINT32_T, pOutFrames);
	}	
	
	/**
	 * Get the total number of unicast, multicast and broadcast frames
	 * transmitted out this port, since port initialization or counter wrap.
	 */
	public UnsignedInteger32 getOutFrames()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_OUTFRAMES);
	}

	/**
	 * Set the total number of inbound unicast, multicast and broadcast frames
	 * received on this port, since port initialization and discarded due to
	 * forwarding rules or lack of buffer space.
	 */
	public void setInDiscards(UnsignedInteger32 pInDiscards) throws IllegalArgumentException
	{
		if (pInDiscards == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INDISCARDS, CIMDataType.UINT32_T, pInDiscards);
	}	
	
	/**
	 * Get the total number of inbound unicast, multicast and broadcast frames
	 * received on this port, since port initialization and discarded due to
	 * forwarding rules or lack of buffer space.
	 */
	public UnsignedInteger32 getInDiscards()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INDISCARDS);
	}

	/**
	 * Set The scoping System's CreationClassName.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		// Key properties follow the same rule: null is refused, so a key value cannot be blanked
		// through a setter.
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
	 * Replaces the stored instance in two stages: the counters are retyped first, then the object
	 * path is rebuilt around typed keys. Both stages derive new instances, and pInstance is not
	 * modified.
	 */
	private void typeConversion(CIMInstance pInstance) {
	    
	    // Each counter is always present in the result; one that is absent or unparsable carries a
	    // null value.
	    CIMProperty<?>[] propList = {
	        new CIMProperty<UnsignedInteger32>(CPN_INFRAMES, CIMDataType.UINT32_T,
	                getUnsignedInteger32Value(pInstance, CPN_INFRAMES)),
	        new CIMProperty<UnsignedInteger32>(CPN_OUTFRAMES, CIMDataType.UINT32_T,
                    getUnsignedInteger32Value(pInstance, CPN_OUTFRAMES)),
            new CIMProperty<UnsignedInteger32>(CPN_INDISCARDS, CIMDataType.UINT32_T,
                getUnsignedInteger32Value(pInstance, CPN_INDISCARDS))};
	    // Only InFrames, OutFrames and InDiscards are replaced; any other property keeps its
	    // received value and type.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // Keys come from pInstance, in the order of mKeys. A key that is absent or not held as a
	    // String becomes null in the path.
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
	    // Scheme, host, port, namespace, class name and schema name are carried over, so only the
	    // key values differ from the received path.
	    CIMObjectPath derivedOP = new CIMObjectPath(
	            op.getScheme(),
	            op.getHost(),
	            op.getPort(),
	            op.getNamespace(), op.getObjectName(), keyProps,
	            op.getXmlSchemaName());
	    // The rebuilt path is applied to tempInst, not pInstance, so the retyped counters survive
	    // into the stored instance.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
    /**
     * An UnsignedInteger32 value is returned as it is; text is parsed, so "1500" yields 1500.
     * Absence gives null. Non-text, non-numeric or out-of-range text (beyond 0 to 4294967295) also
     * gives null, once the stack trace has been printed.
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
     * Gives null when the property is absent or holds something other than a String; the cast
     * failure is caught and only printed.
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
