package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
* This class implements the logic to transform the
* <code>CIM_LogicalPortGroup</code> interface into a class which is
* compatible with the Java WBEMClient. The constructor is provided the
* underlying CIMInstance.
*
* @see com.cisco.dcbu.smis.client.cim.CIM_LogicalPortGroup
*/
public class LogicalPortGroup extends CIMBase implements CIM_LogicalPortGroup {
    /**
    * The version of the CIM class that this object represents.
    */
    private static final String mClassVersion = "2.10.0";

    /**
    * The property names that uniquely identify an instance of the CIM class.
    */
    private static final String [] mKeys = {
        LogicalPortGroup.CPN_INSTANCEID
    };

    /**
    * The CIM property name for the Name property.
    */
    private static final String CPN_NAME =
        "Name";
    
    /**
     * The CIM property name for the NameFormat property.
     */
    private static final String CPN_NAMEFORMAT =
        "NameFormat";
    
    /**
    * The CIM property name for the OtherNameFormat property.
    */
    private static final String CPN_OTHERNAMEFORMAT =
        "OtherNameFormat";
    
    /**
    * The CIM property name for the InstanceID property.
    */
    private static final String CPN_INSTANCEID = "InstanceID";

    /**
    * The CIM property name for the Caption property.
    */
    private static final String CPN_CAPTION = "Caption";

    /**
    * The CIM property name for the Description property.
    */
    private static final String CPN_DESCRIPTION = "Description";
    
    /**
     * The CIM property name for the ElementName property.
     */
     private static final String CPN_ELEMENTNAME = "ElementName";

    /**
    * Construct a LogicalPortGroup object from a CIMInstance.
    *
    * @param pWBEMClient The WBEMClient used to communicate with SMI-S.
    * @param pCIMInstance The underlying CIMInstance that represents the CIM object.
    */
    public LogicalPortGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // A null pWBEMClient throws NullPointerException at the toString check below, if not
        // before.
        super(pWBEMClient, pCIMInstance);

		// Convert the CIMProperties based on the connect type
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Only clients whose toString contains "WSManClient" take this path, which rebuilds
			// the InstanceID key as a typed string.
			typeConversion(pCIMInstance);
		} else {
			// Any other client's instance is stored as given, so its values must already be
			// Strings for the getters' casts.
			setCIMInstance(pCIMInstance);
		}
    }

    /***************************************************************************************
    * Methods for the CIM_LogicalPortGroup interface.
    ***************************************************************************************/

    /**
    * Get the classVersion property of the CIM class.
    *
    * @return The version of the CIM class represented by this object.
    */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
    * Get the array of property names that uniquely identifies an
    * instance of the CIM class.
    *
    * @return The array of property names used as keys.
    */
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself, so writing into it changes the key names for
        // every instance.
        return(mKeys);
    }

    /**
    * Set the value of the Name property.
    *
    * @param pName The value of the Name property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setName(String pName)
        throws IllegalArgumentException
    {
        // Null is rejected before anything is written, so this setter cannot clear Name.
        if( pName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME,
                         CIMDataType.STRING_T,
                         pName);
    }

    /**
    * Get the Name property.
    *
    * @return The value of the Name property for the object.
    */
    public String getName() {
        // The cast is unchecked, so a stored value that is not a String throws ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
    * Set the value of the NameFormat property.
    *
    * @param pNameFormat The value of the NameFormat property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setNameFormat(String pNameFormat)
        throws IllegalArgumentException
    {
        // Same rule as every setter here: null throws IllegalArgumentException and nothing is
        // written.
        if( pNameFormat == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAMEFORMAT,
                         CIMDataType.STRING_T,
                         pNameFormat);
    }

    /**
    * Get the NameFormat property.
    *
    * @return The value of the NameFormat property for the object.
    */
    public String getNameFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }
    
    /**
    * Set the value of the OtherNameFormat property.
    *
    * @param pOtherNameFormat The value of the OtherNameFormat property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setOtherNameFormat(String pOtherNameFormat)
        throws IllegalArgumentException
    {
        if( pOtherNameFormat == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERNAMEFORMAT,
                         CIMDataType.STRING_T,
                         pOtherNameFormat);
    }

    /**
    * Get the OtherNameFormat property.
    *
    * @return The value of the OtherNameFormat property for the object.
    */
    public String getOtherNameFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
    }

    /**
    * Set the value of the InstanceID property.
    *
    * @param pInstanceID The value of the InstanceID property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if( pInstanceID == null)
            throw new IllegalArgumentException();

        // This sets the InstanceID property on the instance, which is separate from the key value
        // that typeConversion writes into the object path.
        setPropertyValue(CPN_INSTANCEID,
                         CIMDataType.STRING_T,
                         pInstanceID);
    }

    /**
    * Get the InstanceID property.
    *
    * @return The value of the InstanceID property for the object.
    */
    public String getInstanceID() {
        // Reads the InstanceID property, not the key in the object path.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
    * Set the value of the Caption property.
    *
    * @param pCaption The value of the Caption property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if( pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION,
                         CIMDataType.STRING_T,
                         pCaption);
    }

    /**
    * Get the Caption property.
    *
    * @return The value of the Caption property for the object.
    */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
    * Set the value of the Description property.
    *
    * @param pDescription The value of the Description property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if( pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION,
                         CIMDataType.STRING_T,
                         pDescription);
    }

    /**
    * Get the Description property.
    *
    * @return The value of the Description property for the object.
    */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    /**
     * Set the value of the ElementName property.
     *
     * @param pElementName The value of the ElementName property.
     * @throws IllegalArgumentException The value of the property is invalid.
     */
     public void setElementName(String pElementName)
         throws IllegalArgumentException
     {
         if( pElementName == null)
             throw new IllegalArgumentException();

         setPropertyValue(CPN_ELEMENTNAME,
                          CIMDataType.STRING_T,
                          pElementName);
     }

     /**
     * Get the ElementName property.
     *
     * @return The value of the ElementName property for the object.
     */
     public String getElementName() {
         return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
     }

    /**
    * Initialize the MOF provider with global data about the systems being managed.
    *
    * @see	<code>com.cisco.dcbu.smis.client.CIMBase#initialize</code>
    */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // NOOP
    }

	/**
	* Convert the properties of a WSMan instance into a typed CIMInstance.
	*/
	private void typeConversion(CIMInstance pInstance) {
		// Process the non-key properties first
		CIMProperty<?> [] propList = {};

		// No non-key property is re-typed for this class, so the list is empty and only the key
		// below is converted.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// InstanceID is the only key in mKeys. A missing or non-String value gives a key whose
		// value is null.
		CIMProperty<?> [] keyProps = {
    		new CIMProperty(CPN_INSTANCEID,
       						CIMDataType.STRING_T,
       						getStringValue(pInstance,
       								CPN_INSTANCEID))
		};

		// All parts of the path except the keys are copied from the original, so host, namespace
		// and class name are unchanged.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
												 	op.getHost(),
													op.getPort(),
													op.getNamespace(),
													op.getObjectName(),
													keyProps,
													op.getXmlSchemaName());

		// The new path is applied to tempInst, not pInstance, so anything derived in the step
		// above is kept.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

    /**
	* Forcibly convert the property to its correct type.
	* @param pInstance The CIM Instance.
	* @param pPropName The name of the property.
	*/
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
   			try {
			// A non-String value throws ClassCastException, which is printed and swallowed, and
			// the result stays null.
			propertyValue = (String) property.getValue();
   			} catch (Throwable th) {
   				th.printStackTrace();
   			}
    	}

    	return propertyValue;
    }
}
