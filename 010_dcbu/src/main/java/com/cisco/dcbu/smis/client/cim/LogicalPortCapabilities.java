package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
* This class implements the logic to transform the
* <code>CIM_LogicalPortCapabilities</code> interface into a class which is
* compatible with the Java WBEMClient. The constructor is provided the
* underlying CIMInstance.
*
* @see com.cisco.dcbu.smis.client.cim.CIM_LogicalPortCapabilities
*/
public class LogicalPortCapabilities extends CIMBase implements CIM_LogicalPortCapabilities {
    /**
    * The version of the CIM class that this object represents.
    */
    private static final String mClassVersion = "2.11.0";

    /**
    * The property names that uniquely identify an instance of the CIM class.
    */
    private static final String [] mKeys = {
        LogicalPortCapabilities.CPN_INSTANCEID
    };

    /**
    * The CIM property name for the RequestedSpeedsSupported property.
    */
    private static final String CPN_REQUESTEDSPEEDSSUPPORTED =
        "RequestedSpeedsSupported";
    
    /**
    * The CIM property name for the AutoSenseSpeedConfigurable property.
    */
    private static final String CPN_AUTOSENSESPEEDCONFIGURABLE =
        "AutoSenseSpeedConfigurable";
    
    /**
    * The CIM property name for the ElementNameEditSupported property.
    */
    private static final String CPN_ELEMENTNAMEEDITSUPPORTED =
        "ElementNameEditSupported";
    
    /**
    * The CIM property name for the MaxElementNameLen property.
    */
    private static final String CPN_MAXELEMENTNAMELEN =
        "MaxElementNameLen";
    
    /**
    * The CIM property name for the RequestedStatesSupported property.
    */
    private static final String CPN_REQUESTEDSTATESSUPPORTED =
        "RequestedStatesSupported";
    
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
    * Construct a LogicalPortCapabilities object from a CIMInstance.
    *
    * @param pWBEMClient The WBEMClient used to communicate with SMI-S.
    * @param pCIMInstance The underlying CIMInstance that represents the CIM object.
    */
    public LogicalPortCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // A null pWBEMClient throws NullPointerException at the toString check below, if not
        // before.
        super(pWBEMClient, pCIMInstance);

		// Convert the CIMProperties based on the connect type
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Clients whose toString contains "WSManClient" get their values re-typed, because the
			// helpers below expect String or String[] values where CIM types belong.
			typeConversion(pCIMInstance);
		} else {
			// Any other client's instance is used unchanged, so its values must already have the
			// Java types the getters cast to.
			setCIMInstance(pCIMInstance);
		}
    }

    /***************************************************************************************
    * Methods for the CIM_LogicalPortCapabilities interface.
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
        // Returns the shared static array itself, so a caller that writes into it changes the key
        // names for every instance.
        return(mKeys);
    }

    /**
    * Set the value of the RequestedSpeedsSupported property.
    *
    * @param pRequestedSpeedsSupported The value of the RequestedSpeedsSupported property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setRequestedSpeedsSupported(UnsignedInteger64 [] pRequestedSpeedsSupported)
        throws IllegalArgumentException
    {
        // Null is rejected before anything is written, so this setter cannot clear the property.
        if( pRequestedSpeedsSupported == null)
            throw new IllegalArgumentException();

        // The declared UINT64_ARRAY_T must agree with the UnsignedInteger64[] value passed with
        // it.
        setPropertyValue(CPN_REQUESTEDSPEEDSSUPPORTED,
                         CIMDataType.UINT64_ARRAY_T,
                         pRequestedSpeedsSupported);
    }

    /**
    * Get the RequestedSpeedsSupported property.
    *
    * @return The value of the RequestedSpeedsSupported property for the object.
    */
    public UnsignedInteger64[] getRequestedSpeedsSupported() {
        // The cast is unchecked, so a stored value of any other Java type throws
        // ClassCastException.
        return (UnsignedInteger64[]) mCimInstance.getPropertyValue(CPN_REQUESTEDSPEEDSSUPPORTED);
    }

    /**
    * Set the value of the AutoSenseSpeedConfigurable property.
    *
    * @param pAutoSenseSpeedConfigurable The value of the AutoSenseSpeedConfigurable property.
    * @throws IllegalArgumentException The value of the property is invalid.
    */
    public void setAutoSenseSpeedConfigurable(Boolean pAutoSenseSpeedConfigurable)
        throws IllegalArgumentException
    {
        if( pAutoSenseSpeedConfigurable == null)
            throw new IllegalArgumentException();

        // BOOLEAN_T matches the Boolean value; null never reaches this call.
        setPropertyValue(CPN_AUTOSENSESPEEDCONFIGURABLE,
                         CIMDataType.BOOLEAN_T,
                         pAutoSenseSpeedConfigurable);
    }

    /**
    * Get the AutoSenseSpeedConfigurable property.
    *
    * @return The value of the AutoSenseSpeedConfigurable property for the object.
    */
    public Boolean getAutoSenseSpeedConfigurable() {
        // Throws ClassCastException if the stored value is not a Boolean.
        return (Boolean) mCimInstance.getPropertyValue(CPN_AUTOSENSESPEEDCONFIGURABLE);
    }
    
    /**
   * Set the value of the ElementNameEditSupported property.
   *
   * @param pElementNameEditSupported The value of the ElementNameEditSupported property.
   * @throws IllegalArgumentException The value of the property is invalid.
   */
  public void setElementNameEditSupported(Boolean pElementNameEditSupported)
      throws IllegalArgumentException
  {
      if( pElementNameEditSupported == null)
          throw new IllegalArgumentException();

      setPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED,
                       CIMDataType.BOOLEAN_T,
                       pElementNameEditSupported);
  }

  /**
   * Get the ElementNameEditSupported property.
   *
   * @return The value of the ElementNameEditSupported property for the object.
   */
  public Boolean getElementNameEditSupported() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED);
  }
  
  /**
   * Set the value of the MaxElementNameLen property.
   *
   * @param pMaxElementNameLen The value of the MaxElementNameLen property.
   * @throws IllegalArgumentException The value of the property is invalid.
   */
  public void setMaxElementNameLen(UnsignedInteger16 pMaxElementNameLen)
      throws IllegalArgumentException
  {
      if( pMaxElementNameLen == null)
          throw new IllegalArgumentException();

      // UINT16_T matches UnsignedInteger16, which only holds 0 to 65535.
      setPropertyValue(CPN_MAXELEMENTNAMELEN,
                       CIMDataType.UINT16_T,
                       pMaxElementNameLen);
  }

  /**
   * Get the MaxElementNameLen property.
   *
   * @return The value of the MaxElementNameLen property for the object.
   */
  public UnsignedInteger16 getMaxElementNameLen() {
      // Throws ClassCastException if the stored value is not an UnsignedInteger16.
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXELEMENTNAMELEN);
  }
  
  /**
   * Set the value of the RequestedStatesSupported property.
   *
   * @param pRequestedStatesSupported The value of the RequestedStatesSupported property.
   * @throws IllegalArgumentException The value of the property is invalid.
   */
  public void setRequestedStatesSupported(UnsignedInteger16 [] pRequestedStatesSupported)
      throws IllegalArgumentException
  {
      if( pRequestedStatesSupported == null)
          throw new IllegalArgumentException();

      // UINT16_ARRAY_T must agree with the UnsignedInteger16[] element type.
      setPropertyValue(CPN_REQUESTEDSTATESSUPPORTED,
                       CIMDataType.UINT16_ARRAY_T,
                       pRequestedStatesSupported);
  }

  /**
   * Get the RequestedStatesSupported property.
   *
   * @return The value of the RequestedStatesSupported property for the object.
   */
  public UnsignedInteger16[] getRequestedStatesSupported() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATESSUPPORTED);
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
            new CIMProperty(CPN_REQUESTEDSPEEDSSUPPORTED,
                            CIMDataType.UINT64_ARRAY_T,
                            getUnsignedInteger64ArrValue(pInstance,
                            CPN_REQUESTEDSPEEDSSUPPORTED)),
            new CIMProperty(CPN_AUTOSENSESPEEDCONFIGURABLE,
                            CIMDataType.BOOLEAN_T,
                            getBooleanValue(pInstance,
                            		CPN_AUTOSENSESPEEDCONFIGURABLE)),
            new CIMProperty(CPN_ELEMENTNAMEEDITSUPPORTED,
                            CIMDataType.BOOLEAN_T,
                    		getBooleanValue(pInstance,
                    				CPN_ELEMENTNAMEEDITSUPPORTED)),
            new CIMProperty(CPN_MAXELEMENTNAMELEN,
                            CIMDataType.UINT16_T,
                    		getUnsignedInteger16Value(pInstance,
                    				CPN_MAXELEMENTNAMELEN)),
            new CIMProperty(CPN_REQUESTEDSTATESSUPPORTED,
                            CIMDataType.UINT16_ARRAY_T,
                    		getUnsignedInteger16ArrValue(pInstance,
                    				CPN_REQUESTEDSTATESSUPPORTED))
		};

		// tempInst takes the five re-typed properties; its object path is still the original one
		// until the last step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// InstanceID is the only key in mKeys, so it is the only key property rebuilt. A missing
		// or non-String value gives a key whose value is null.
		CIMProperty<?> [] keyProps = {
    		new CIMProperty(CPN_INSTANCEID,
       						CIMDataType.STRING_T,
       						getStringValue(pInstance,
       								CPN_INSTANCEID))
		};

		// Every part of the path except its keys is copied from the original, so scheme, host,
		// port, namespace, class name and schema name are kept.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
												 	op.getHost(),
													op.getPort(),
													op.getNamespace(),
													op.getObjectName(),
													keyProps,
													op.getXmlSchemaName());

		// The path is replaced on tempInst, not on pInstance, so the re-typed properties from the
		// first step stay in the stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	* Forcibly convert the property to its correct type.
	* @param pInstance The CIM Instance.
	* @param pPropName The name of the property.
	*/
    private UnsignedInteger64[] getUnsignedInteger64ArrValue(CIMInstance pInstance, String pPropName) {
    	// Stays null when the property is absent, or when its value is not a String and not one of
    	// the handled array types.
    	UnsignedInteger64[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		// Values that already have the target type pass through with no parsing.
    		if (property.getValue() instanceof UnsignedInteger64[]) {
    			propertyValue = (UnsignedInteger64[]) property.getValue();
    		} else {

    			try {
	    			// Each element must be a decimal from 0 to 18446744073709551615. For example,
	    			// "10000000000" is accepted and "-1" throws.
	    			if (property.getValue() instanceof String[]) {
	    				String [] strValueArr = (String []) property.getValue();
	    				if (strValueArr != null) {
	    					// A failure at one element makes the result null. For example,
	    					// {"1","x","3"} gives null.
	    					propertyValue = new UnsignedInteger64[strValueArr.length];
	    					for (int ndx=0;ndx<propertyValue.length;ndx++) {
				    			propertyValue[ndx] = new UnsignedInteger64(strValueArr[ndx]);
	    					}
	    				}
	    			} else {
	    				// Any other value is taken as one String and wrapped in a one-element
	    				// array. For example, "1000" becomes {1000}.
	    				String strValue = (String) property.getValue();
		    			// A null or unparsable value yields null.
		    			propertyValue = new UnsignedInteger64[1];
		    			propertyValue[0] = new UnsignedInteger64(strValue);
	    			}
    			} catch (Throwable th) {
    				// Failures are printed and swallowed; the caller gets null.
    				th.printStackTrace();
    				propertyValue = null;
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
    				// A value that is neither Boolean nor String throws ClassCastException here,
    				// and the result stays null.
    				String strValue = (String) property.getValue();
    				// Boolean(String) is true only for "true" in any letter case. "TRUE" gives
    				// true, while "yes" or "1" give false. A null value gives null.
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
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16) property.getValue();
    		} else {

    			try {
    				String strValue = (String) property.getValue();
    				// Accepts a decimal from 0 to 65535. "65535" works; "65536" or "-1" throws,
    				// and the result stays null because it is assigned only on success.
    				propertyValue = new UnsignedInteger16(strValue);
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
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger16[]) {
    			propertyValue = (UnsignedInteger16[]) property.getValue();
    		} else {

    			try {
	    			// String[] elements are each parsed into the range 0 to 65535.
	    			if (property.getValue() instanceof String[]) {
	    				String [] strValueArr = (String []) property.getValue();
	    				if (strValueArr != null) {
	    					// As in the 64-bit version, a failure part way through makes the result
	    					// null. For example, {"5","70000"} gives null.
	    					propertyValue = new UnsignedInteger16[strValueArr.length];
	    					for (int ndx=0;ndx<propertyValue.length;ndx++) {
				    			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	    					}
	    				}
	    			} else {
	    				String strValue = (String) property.getValue();
		    			// A bad single value yields null.
		    			propertyValue = new UnsignedInteger16[1];
		    			propertyValue[0] = new UnsignedInteger16(strValue);
	    			}
    			} catch (Throwable th) {
    				th.printStackTrace();
    				propertyValue = null;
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
