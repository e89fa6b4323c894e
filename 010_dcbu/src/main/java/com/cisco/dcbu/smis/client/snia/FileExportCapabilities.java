/*
 * Wraps a CIM instance that describes file export capabilities, giving typed getters and setters
 * over its named properties and one extrinsic method call. The constructor either stores the
 * received instance as is or first rebuilds it through typeConversion, depending on whether the
 * client's toString contains WSManClient. typeConversion relies on four private helpers that turn
 * string-valued properties into unsigned integer, string and array values. Getters read
 * mCimInstance and setters write through setPropertyValue, so both act on whichever instance the
 * constructor stored. createGoalSettings targets that same instance's object path.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FileExportCapabilities extends CIMBase
                                    implements SNIA_FileExportCapabilities
{
    /**
     * Returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.23.0";

    /**
     * Key property names reported by getKeyPropertyNames; InstanceID is also the only key that
     * typeConversion puts into the rebuilt object path.
     */
    private static final String[] mKeys = new String[] { "InstanceID" };

    /**
     * Property names as they appear on the CIM instance; every getter, setter and typeConversion
     * looks properties up by these exact strings.
     */
    private static final String CPN_CAPTION                   = "Caption";
    private static final String CPN_DESCRIPTION               = "Description";
    private static final String CPN_GENERATION                = "Generation";
    private static final String CPN_INSTANCEID                = "InstanceID";
    private static final String CPN_ELEMENTNAME               = "ElementName";
    private static final String CPN_FILESHARINGPROTOCOL       = "FileSharingProtocol";
    private static final String CPN_PROTOCOLVERSIONS          = "ProtocolVersions";
    private static final String CPN_SUPPORTEDSYNCHRONOUSMETHODS  = "SupportedSynchronousMethods";
    private static final String CPN_SUPPORTEDASYNCHRONOUSMETHODS = "SupportedAsynchronousMethods";
    private static final String CPN_INITIALENABLEDSTATE      = "InitialEnabledState";

    public FileExportCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
    	
        super(pWBEMClient, pCIMInstance);
        // The transport is detected only by the text of the client's toString, so a client whose
        // string lacks WSManClient skips conversion, and its string-typed values would then fail
        // the casts in the getters.
        if(pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        }else{
        	setCIMInstance(pCIMInstance);
        }
    }

   public String getClassVersion()
   {
       return mClassVersion;
   }

   public String[] getKeyPropertyNames()
   {
       return mKeys;
   }


   /**
    * Each setter rejects null with IllegalArgumentException before touching the instance, so a
    * property cannot be cleared to null through these methods.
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
    * Each getter casts the stored value directly; a value of another Java type, such as an
    * unconverted string, raises ClassCastException here rather than being parsed.
    */
   public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

   public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }


   public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

   public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException
    {
        if (pGeneration == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }


   public UnsignedInteger64 getGeneration()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
    }

   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }


   public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

   public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }


   public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

   public void setFileSharingProtocol(UnsignedInteger16[] pFileSharingProtocol) throws IllegalArgumentException
    {
        if (pFileSharingProtocol == null)
        {
            throw new IllegalArgumentException();
        }
        // Array properties are written with the matching array data type, so the whole array
        // replaces the previous value.
        setPropertyValue(CPN_FILESHARINGPROTOCOL, CIMDataType.UINT16_ARRAY_T, pFileSharingProtocol);
    }


   public UnsignedInteger16[] getFileSharingProtocol()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_FILESHARINGPROTOCOL);
    }

   public void setProtocolVersions(String[] pProtocolVersions) throws IllegalArgumentException
    {
        if (pProtocolVersions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROTOCOLVERSIONS, CIMDataType.STRING_ARRAY_T, pProtocolVersions);
    }


   public String[] getProtocolVersions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_PROTOCOLVERSIONS);
    }

   public void setSupportedSynchronousMethods(UnsignedInteger16[] pSupportedSynchronousMethods) throws IllegalArgumentException
    {
        if (pSupportedSynchronousMethods == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDSYNCHRONOUSMETHODS, CIMDataType.UINT16_ARRAY_T, pSupportedSynchronousMethods);
    }


   public UnsignedInteger16[] getSupportedSynchronousMethods()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSYNCHRONOUSMETHODS);
    }

   public void setSupportedAsynchronousMethods(UnsignedInteger16[] pSupportedAsynchronousMethods) throws IllegalArgumentException
    {
        if (pSupportedAsynchronousMethods == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDASYNCHRONOUSMETHODS, CIMDataType.UINT16_ARRAY_T, pSupportedAsynchronousMethods);
    }


   public UnsignedInteger16[] getSupportedAsynchronousMethods()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDASYNCHRONOUSMETHODS);
    }

   public void setInitialEnabledState(UnsignedInteger16 pInitialEnabledState) throws IllegalArgumentException
    {
        if (pInitialEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INITIALENABLEDSTATE, CIMDataType.UINT16_T, pInitialEnabledState);
    }


   public UnsignedInteger16 getInitialEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INITIALENABLEDSTATE);
    }


   public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
   
   /**
    * Rebuilds the instance with typed values for Generation, FileSharingProtocol, both method
    * lists, InitialEnabledState and ProtocolVersions. All other properties are kept as received. A
    * value that cannot be parsed becomes null rather than failing construction.
    */
   private void typeConversion(CIMInstance pInstance) {
	   // Six properties get typed values here; each helper returns null when the property is
	   // absent or cannot be converted, so the derived property then carries null.
	   CIMProperty<?>[] propList=new CIMProperty[] {
       		new CIMProperty<UnsignedInteger64>(CPN_GENERATION, 
               CIMDataType.UINT64_T, 
               getUnsignedInteger64Value(pInstance, CPN_GENERATION)),       	    		
       		new CIMProperty<UnsignedInteger16[]>(CPN_FILESHARINGPROTOCOL, 
   	               CIMDataType.UINT16_ARRAY_T, 
                   getUnsignedInteger16ArrValue(pInstance, CPN_FILESHARINGPROTOCOL)),
               new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDSYNCHRONOUSMETHODS, 
           	                                        CIMDataType.UINT16_ARRAY_T, 
                                                    getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSYNCHRONOUSMETHODS)),
               new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDASYNCHRONOUSMETHODS, 
                                                    CIMDataType.UINT16_ARRAY_T, 
                                                    getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDASYNCHRONOUSMETHODS)),
               new CIMProperty<UnsignedInteger16>(CPN_INITIALENABLEDSTATE, 
                                                  CIMDataType.UINT16_T, 
                                                  getUnsignedInteger16Value(pInstance, CPN_INITIALENABLEDSTATE)),
               new CIMProperty<String[]>(CPN_PROTOCOLVERSIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PROTOCOLVERSIONS)),
                                                   
       };
       
       // Deriving the instance with this list swaps in the typed properties under the same names.
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
    // set the keys, 
       
       CIMProperty<?>[] keyProps=new CIMProperty<?>[] {
                        	new CIMProperty<String>(CPN_INSTANCEID, 
                               CIMDataType.STRING_T, 
                               getStringValue(pInstance, CPN_INSTANCEID)),                   	    		
                       };        	    		
       // The object path is rebuilt separately because deriving properties does not change the key
       // values held in the path.
       CIMObjectPath op = pInstance.getObjectPath();
       // Scheme, host, port, namespace, class name and schema name are copied from the received
       // path; only the key list is replaced by the converted InstanceID.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
       // Both derivations must finish before setCIMInstance, so the stored instance has typed
       // properties and a matching key.
       setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * Returns the value as is when it is already an UnsignedInteger64, otherwise parses it as a
    * string; a missing property gives null.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
	   	UnsignedInteger64 propertyValue = null;   			
		CIMProperty<?> property = pInstance.getProperty(pPropName);  			
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
								 
				propertyValue = (UnsignedInteger64) property.getValue();
				
			} else {
				// Any failure, whether the value is not a String or the text is not a valid
				// unsigned number, is caught and printed, and propertyValue stays null.
				try {	
					String strValue = (String) property.getValue();								
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}						
			}
		}		
		return propertyValue;
	}
	
	/**
	 * A value that is not a String makes the cast throw, which is caught and printed, so the
	 * result is null rather than an exception.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;			
		CIMProperty<?> property = pInstance.getProperty(pPropName);			
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}						
		}		
		return propertyValue;
	}

	/**
	 * Accepts three shapes: a typed array is returned as is, a string array is parsed element by
	 * element, and any other value is treated as one string wrapped in a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;;  			
		CIMProperty<?> property = pInstance.getProperty(pPropName);  			
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {	    			    				
				propertyValue = (UnsignedInteger16[]) property.getValue();								
			} else {
				try {
					// A string array such as {"2","3"} becomes two UnsignedInteger16 values in the
					// same order.
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();							
						if(strValueArr != null) {
							// If an element fails to parse, null is returned. For example,
							// {"2","x","3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx< propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single string such as "5" yields the one-element array {5}, which
						// keeps the array-typed property consistent.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resetting here discards an array that was allocated and partly filled before
					// the failing element.
					propertyValue = null;
				}						
			}
		}        				    				 	
		return propertyValue;
	}
	
	/**
	 * Same pattern as the 64-bit helper: a typed value passes through, a string is parsed, and a
	 * missing or unparsable value gives null.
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
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}						
			}
		}		
		return propertyValue;
	}
	
	
	
/*
 * CreateGoalSettings
 */
	public UnsignedInteger16 createGoalSettings(String[] pTemplateGoalSettings, String[] pSupportedGoalSettings)
			throws WBEMException{
		
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
				new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets the stored instance's object path, so on the WSMan path it uses the
			// rebuilt path with the converted InstanceID key; a null output array is passed, so no
			// output arguments are read back.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateGoalSettings",inParams, outParams);
			// The method's return value is cast to UnsignedInteger16; a different return type
			// throws ClassCastException, which the catch below also converts.
			return (UnsignedInteger16)obj;
			
		} catch (Throwable t) {
			// Every failure, including a WBEMException thrown by the client, is reported only as
			// CIM_ERR_FAILED, and the original exception is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);				
		}		
	}

}
