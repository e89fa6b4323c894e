package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
* This class implements the logic to transform the
* <code>CIM_LogicalPortSettings</code> interface into a class which is
* compatible with the Java WBEMClient. The constructor is provided the
* underlying CIMInstance.
*
* @see com.cisco.dcbu.smis.client.cim.CIM_LogicalPortSettings
*/
public class LogicalPortSettings extends CIMBase implements CIM_LogicalPortSettings {
    /**
    * The version of the CIM class that this object represents.
    */
    private static final String mClassVersion = "2.11.0";

    /**
    * The property names that uniquely identify an instance of the CIM class.
    */
    private static final String [] mKeys = {
        LogicalPortSettings.CPN_INSTANCEID
    };

    /**
    * The CIM property name for the RequestedSpeed property.
    */
    private static final String CPN_REQUESTEDSPEED =
        "RequestedSpeed";
    
    /**
     * The CIM property name for the AutoSenseSpeed property.
     */
     private static final String CPN_AUTOSENSESPEED =
         "AutoSenseSpeed";
    
    /**
    * The CIM property name for the InstanceID property.
    */
    private static final String CPN_INSTANCEID = "InstanceID";

    /**
    * The CIM property name for the ElementName property.
    */
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
    * The CIM property name for the Caption property.
    */
    private static final String CPN_CAPTION = "Caption";

    /**
    * The CIM property name for the Description property.
    */
    private static final String CPN_DESCRIPTION = "Description";

    /**
    * Construct a LogicalPortSettings object from a CIMInstance.
    *
    * @param pWBEMClient The WBEMClient used to communicate with SMI-S.
    * @param pCIMInstance The underlying CIMInstance that represents the CIM object.
    */
    public LogicalPortSettings(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // A null pWBEMClient throws NullPointerException at the toString check below, if not
        // before.
        super(pWBEMClient, pCIMInstance);

		// Convert the CIMProperties based on the connect type
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Clients whose toString contains "WSManClient" get RequestedSpeed and AutoSenseSpeed
			// re-typed from their string form.
			typeConversion(pCIMInstance);
		} else {
			// Any other client's instance is used unchanged, so its values must already have the
			// Java types the getters cast to.
			setCIMInstance(pCIMInstance);
		}
    }

    /***************************************************************************************
    * Methods for the CIM_LogicalPortSettings interface.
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
    * Set the value of the RequestedSpeed property.
    *
    * @param pRequestedSpeed The value of the RequestedSpeed property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setRequestedSpeed(UnsignedInteger64 pRequestedSpeed)
        throws IllegalArgumentException
    {
        // Null is rejected before anything is written, so this setter cannot clear the property.
        if( pRequestedSpeed == null)
            throw new IllegalArgumentException();

        // UINT64_T matches UnsignedInteger64, which holds 0 to 18446744073709551615.
        setPropertyValue(CPN_REQUESTEDSPEED,
                         CIMDataType.UINT64_T,
                         pRequestedSpeed);
    }

    /**
    * Get the RequestedSpeed property.
    *
    * @return The value of the RequestedSpeed property for the object.
    */
    public UnsignedInteger64 getRequestedSpeed() {
        // The cast is unchecked, so a stored value of any other Java type throws
        // ClassCastException.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_REQUESTEDSPEED);
    }
    
    /**
    * Set the value of the AutoSenseSpeed property.
    *
    * @param pAutoSenseSpeed The value of the AutoSenseSpeed property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setAutoSenseSpeed(Boolean pAutoSenseSpeed)
        throws IllegalArgumentException
    {
        if( pAutoSenseSpeed == null)
            throw new IllegalArgumentException();

        // BOOLEAN_T matches the Boolean value; null never reaches this call.
        setPropertyValue(CPN_AUTOSENSESPEED,
                         CIMDataType.BOOLEAN_T,
                         pAutoSenseSpeed);
    }

    /**
    * Get the AutoSenseSpeed property.
    *
    * @return The value of the AutoSenseSpeed property for the object.
    */
    public Boolean getAutoSenseSpeed() {
        // Throws ClassCastException if the stored value is not a Boolean.
        return (Boolean) mCimInstance.getPropertyValue(CPN_AUTOSENSESPEED);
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
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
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
		CIMProperty<?> [] propList = {
            new CIMProperty(CPN_REQUESTEDSPEED,
                            CIMDataType.UINT64_T,
                    		getUnsignedInteger64Value(pInstance,
                    				CPN_REQUESTEDSPEED)),
            new CIMProperty(CPN_AUTOSENSESPEED,
                            CIMDataType.BOOLEAN_T,
                    		getBooleanValue(pInstance,
                    				CPN_AUTOSENSESPEED)),
		};

		// tempInst takes the two re-typed properties; its object path is still the original one
		// until the last step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// InstanceID is the only key in mKeys. A missing or non-String value gives a key whose
		// value is null.
		CIMProperty<?> [] keyProps = {
    		new CIMProperty(CPN_INSTANCEID,
       						CIMDataType.STRING_T,
       						getStringValue(pInstance,
       								CPN_INSTANCEID))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the path except its keys is copied from the original.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
												 	op.getHost(),
													op.getPort(),
													op.getNamespace(),
													op.getObjectName(),
													keyProps,
													op.getXmlSchemaName());

		// The path is replaced on tempInst, not pInstance, so the re-typed properties are kept in
		// the stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	* Forcibly convert the property to its correct type.
	* @param pInstance The CIM Instance.
	* @param pPropName The name of the property.
	*/
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger64 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		// Values that already have the target type pass through with no parsing.
    		if (property.getValue() instanceof UnsignedInteger64) {
    			propertyValue = (UnsignedInteger64) property.getValue();
    		} else {

    			try {
    				// A value that is neither UnsignedInteger64 nor String throws
    				// ClassCastException here, and the result stays null.
    				String strValue = (String) property.getValue();
    				// Accepts a decimal from 0 to 18446744073709551615. "1000000000" works; "-1"
    				// or a null value throws, and the result stays null because it is assigned
    				// only on success.
    				propertyValue = new UnsignedInteger64(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}

    	return propertyValue;
    }

	/**
	* Forcibly convert the property to its correct type.
	* @param pInstance The CIM Instance.
	* @param pPropName The name of the property.
	*/
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof Boolean) {
    			propertyValue = (Boolean) property.getValue();
    		} else {

    			try {
    				String strValue = (String) property.getValue();
    				// Boolean(String) is true only for "true" in any letter case. "True" gives
    				// true, while "on" gives false. A null value gives null.
    				propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}

    	return propertyValue;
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
			// No conversion is attempted. A non-String value throws ClassCastException, which is
			// printed, and the result stays null.
			propertyValue = (String) property.getValue();
   			} catch (Throwable th) {
   				th.printStackTrace();
   			}
    	}

    	return propertyValue;
    }
}
