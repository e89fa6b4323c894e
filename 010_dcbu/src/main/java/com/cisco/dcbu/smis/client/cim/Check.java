package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Check extends CIMBase implements CIM_Check {
	private static final String mClassVersion = "2.17.1";
	/**
	 * Order must match the key properties built in typeConversion.
	 */
	private static final String[] mKeys=new String[]{"Name","Version","SoftwareElementState","SoftwareElementID","TargetOperatingSystem","CheckID"}; 
	private static final String CPN_NAME = "Name";
	private static final String CPN_VERSION = "Version";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_CHECKID = "CheckID";
	private static final String CPN_CHECKMODE = "CheckMode";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /*
     * Generate constructor with the  CIM_Check Instance as input
     */
	public Check(WBEMClient pWBEMClient , CIMInstance pCIMInstance){
		super(pWBEMClient,pCIMInstance);
		// Only a client whose toString contains "WSManClient" triggers typeConversion. Any other
		// client keeps the received instance, with values and types as delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			//For WS-MAN communications, we need to make sure the properties
			// in the wbem instance want to change have their own type, such as CIMSTRING
			//Otherwise the property type will be null.
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	 * Returns the  class version of this CIM class.
	 * 	
	 * @return   the  class version of this CIM class.
	 */
	public String getClassVersion(){
		return mClassVersion;
		
	}
	/**
	 * Returns the  key property names of this CIM class.
	 * 
	 * @return    The <code>key property names</code> for the 
	 * CIM class.
	 */
	public String[] getKeyPropertyNames(){
		return mKeys;
		
	}
	
	/** 
     * Set the <code>Name</code> value to this instance of CIM_Check.
     * @param pName :a Java String
     * @exception       IllegalArgumentException        when the 
     * <code>pName</code> is Null.      
     */
    public void setName(String pName) 
    		throws IllegalArgumentException {
    	if(pName == null){
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
    /**
     * Returns the  <code>Name</code> of this CIM_Check.
     * @return  Name :: String 
     */
    public String getName(){
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    } 
    
    /** 
     * Set the <code>Version</code> value to this instance of CIM_Check.
     * @param pVersion :a Java String
     * @exception       IllegalArgumentException        when the 
     * <code>pVersion </code> is Null.      
     */
    public void setVersion(String pVersion) 
    		throws IllegalArgumentException {
    	if(pVersion  == null){
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }
    
    /**
     * Returns the  <code>Version</code> of this CIM_Check.
     * @return  Version :: String 
     */
    public String getVersion(){
        return (String)mCimInstance.getPropertyValue(CPN_VERSION);
    }   

    /** 
     * Set the <code>SoftwareElementState</code> value to this instance of CIM_Check.
     * @param pSoftwareElementState :a  unsignedInteger16
     * @exception       IllegalArgumentException        when the 
     * <code>pSoftwareElementState</code> is Null.      
     */
    public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) 
    		throws IllegalArgumentException {
    	if(pSoftwareElementState == null){
    		throw new IllegalArgumentException();
    	}
    	// typeConversion gives this property the same uint16 type, both as a value and as a key,
    	// so either route stores it alike.
    	setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, 
    			         pSoftwareElementState);
    }
    
    /**
     * Returns the  <code>SoftwareElementState</code> of this CIM_Check.
     * @return          SoftwareElementState :: unsignedInteger16
     */
    public UnsignedInteger16 getSoftwareElementState(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
    }   
    
    /** 
     * Set the <code>SoftwareElementID</code> value to this instance of CIM_Check.
     * @param pSoftwareElementID :a Java String
     * @exception       IllegalArgumentException        when the 
     * pSoftwareElementID is Null.      
     */
    public void setSoftwareElementID(String pSoftwareElementID) 
    		throws IllegalArgumentException {
    	if(pSoftwareElementID == null){
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
    }
    
    /**
     * Returns the  <code>SoftwareElementID</code> of this CIM_Check.
     * @return          SoftwareElementID :: String  
     */
    public String getSoftwareElementID(){
        return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
    }   

    /** 
     * Set the <code>TargetOperatingSystem</code> value 
     * to this instance of CIM_Check.
     * @param pTargetOperatingSystem :a unsignedInteger16
     * @exception IllegalArgumentException when the 
     * <code>pTargetOperatingSystem</code> is Null.      
     */
    public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) 
    		throws IllegalArgumentException {
    	if(pTargetOperatingSystem == null){
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
    }
    
    /**
     * Returns the  <code>TargetOperatingSystem</code> of this CIM_Check.
     * @return TargetOperatingSystem :: unsignedInteger16
     */
    public UnsignedInteger16 getTargetOperatingSystem(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
    }   

    /** 
     * Set the <code>CheckID</code> value 
     * to this instance of CIM_Check.
     * @param pCheckID : a Java String
     * @exception     IllegalArgumentException when the <code>pCheckID</code> is Null.      
     */
    public void setCheckID(String pCheckID) 
    		throws IllegalArgumentException {
    	if(pCheckID == null){
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
    }
    
    /**
     * Returns the  <code>CheckID</code> of this CIM_Check.
     * @return CheckID :: String
     */
    public String getCheckID(){
        return (String)mCimInstance.getPropertyValue(CPN_CHECKID);
    }
 
    /** 
     * Set the <code>CheckMode</code> value 
     * to this instance of CIM_Check.
     * @param pCheckMode : a boolean
     * @exception     IllegalArgumentException when the <code>pCheckMode</code> is Null.      
     */
    public void setCheckMode(Boolean pCheckMode) 
    		throws IllegalArgumentException {
    	if(pCheckMode == null){
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
    }
    
    /**
     * Returns the  <code>CheckMode</code> of this CIM_Check.
     * @return CheckMode :: boolean 
     */
    public Boolean getCheckMode(){
        return (Boolean)mCimInstance.getPropertyValue(CPN_CHECKMODE);
    }

    /** 
     * Set the <code>InstanceID</code> value to this instance of CIM_Check.
     * @param pInstanceID :a Java String
     * @exception       IllegalArgumentException        when the <code>pInstanceID</code> is Null.      
     */
    public void setInstanceID(String pInstanceID) 
    		throws IllegalArgumentException {
     	if(pInstanceID == null){
    		throw new IllegalArgumentException();
    	}
     	setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
     
    /**
     * Returns the  <code>InstanceID</code> of this CIM_Check.
     * @return  InstanceID :: String 
     */
    public String getInstanceID(){
         return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
	
    /** 
     * Set the <code>Caption</code> value to this instance of CIM_Check.
     * @param pCaption :a Java String
     * @exception       IllegalArgumentException        when the <code>pCaption</code> is Null.      
     */
    public void setCaption(String pCaption) 
    		throws IllegalArgumentException {
     	if(pCaption == null){
    		throw new IllegalArgumentException();
    	}
     	setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
     
    /**
     * Returns the  <code>Caption</code> of this CIM_Check.
     * @return  Caption :: String 
     */
    public String getCaption(){
         return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
	
   /** 
     * Set the <code>Description</code> value to this instance of CIM_Check.
     * @param pDescription :a Java String
     * @exception       IllegalArgumentException        when the <code>pDescription</code> is Null.      
     */
    public void setDescription(String pDescription) 
    		throws IllegalArgumentException {
     	if(pDescription == null){
    		throw new IllegalArgumentException();
    	}
     	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
     
    /**
     * Returns the  <code>Description</code> of this CIM_Check.
     * @return  Description :: String 
     */
    public String getDescription(){
         return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
	
	  /** 
     * Set the <code>ElementName</code> value to this instance of CIM_Check.
     * @param pElementName :a Java String
     * @exception       IllegalArgumentException        when the <code>pElementName</code> is Null.      
     */
    public void setElementName(String pElementName) 
    		throws IllegalArgumentException {
     	if(pElementName == null){
    		throw new IllegalArgumentException();
    	}
     	setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
     
    /**
     * Returns the  <code>ElementName</code> of this CIM_Check.
     * @return  ElementName :: String 
     */
    public String getElementName(){
         return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
	

	
	/**
	 * Initialize the entity. Does nothing for this class.
	 *
	 * @param pHandle handle
	 *            to contextual entities/data that may be required.
	 * @exception WBEMException
	 *                Any uncontrolled exception that needs to handled.
	 * @see ProviderHandle
	 */
	 public void initialize(ProviderHandle pHandle) throws WBEMException {
		 
	 }
	 
	 /**
	  * Rebuilds the instance with typed property values and key properties.
	  *
	  * @param pInstance the instance received from the client
	  */
	 private void typeConversion(CIMInstance pInstance) {
		 /*Create a new instance that will contain all the CIM types */
	     CIMProperty<?> propList[] = {
	       new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, 
	    		   CIMDataType.UINT16_T,
	         getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
	       
	       new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,
	           getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),

	       new CIMProperty<Boolean>(CPN_CHECKMODE, CIMDataType.BOOLEAN_T,
		         getBooleanValue(pInstance, CPN_CHECKMODE))
	       
	     };
	
		 // Only SoftwareElementState, TargetOperatingSystem and CheckMode are retyped. String
		 // properties such as Name, Caption or InstanceID are left as received.
		 CIMInstance tempInst = pInstance.deriveInstance(propList);
		
	     /*Create correct names for the instance path*/
	     CIMProperty<?> keyProps[] = {
		       new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
		         getStringValue(pInstance, CPN_NAME)),
		       new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T,
		         getStringValue(pInstance, CPN_VERSION)),
		       new CIMProperty<UnsignedInteger16 >(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T,
		         getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
		       new CIMProperty<String>(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T,
			         getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
		       new CIMProperty<UnsignedInteger16 >(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,
			         getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
		       new CIMProperty<String>(CPN_CHECKID, CIMDataType.STRING_T,
		    	         getStringValue(pInstance, CPN_CHECKID))
	     };
	     
	     /*Derive the instance path out of the name-converted instance already created.*/
	     CIMObjectPath op = pInstance.getObjectPath();
	     // Keeps scheme, host, port, namespace, class name and schema name of the received path,
	     // and swaps in the six keys in mKeys order. The two numeric keys are typed uint16 here as
	     // well, matching the property values set in propList.
	     CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
	       op.getHost(),
	       op.getPort(),
	       op.getNamespace(),
	       op.getObjectName(),
	       (CIMProperty[])keyProps,
	       op.getXmlSchemaName());
	     // Replaces the stored instance with one holding both the retyped non-string properties
	     // and the rebuilt six-key path. invoke and invokeOnSystem use this path as the method
	     // target.
	     setCIMInstance(tempInst.deriveInstance(derivedOP));
	 }

	 
   /**
    * No parsing is done. A String value is returned unchanged; any other value type fails the
    * cast, is printed and yields null, as does an absent property.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
			 propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

   /**
    * A String such as "2" becomes UnsignedInteger16 2. Non-numeric text, or a number outside 0 to
    * 65535, throws in the constructor; that is printed and yields null. An absent property also
    * yields null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(
		                      CIMInstance pInstance, String pPropName) {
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
	
   /**
    * An absent property gives null, and so does a present property whose value is null. Strings
    * are compared to "true" ignoring case: "TRUE" gives true,
    * while "yes" or "1" give false rather than null. A value that is neither Boolean nor String
    * fails the cast, is printed and yields null.
    */
   private Boolean getBooleanValue(
			               CIMInstance pInstance, String pPropName) {
	    Boolean propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null != property) {
		    if (property.getValue() instanceof Boolean) {
			   propertyValue = (Boolean) property.getValue();
		    } else {
			   try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
			   } catch (Throwable th) {
					th.printStackTrace();
			   }
		    }
	    }
	   return propertyValue;
    }

   /**
    * Calls the extrinsic method "Invoke" on this instance's object path with no input arguments.
    * The return value must be an UnsignedInteger32. Any failure, including a ClassCastException on
    * another return type, reaches the caller only as a WBEMException with CIM_ERR_FAILED, without
    * the underlying exception.
    */
   public UnsignedInteger32 invoke() throws WBEMException {
       UnsignedInteger32 uintRet = null;
      try {
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;
        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
				"Invoke", inParams, outParams);
        // A null return from invokeMethod passes the cast and is returned as null.
        uintRet = (UnsignedInteger32) obj;
      } catch (Throwable t) {
  	    //It means something went wrong with the provider's invokeMethod.
  		throw new WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
  	}
        return uintRet;
  }
  
  /**
   * Calls "InvokeOnSystem" on this instance's object path with TargetSystem as input. Result
   * conversion and failure handling are the same as in invoke.
   */
  public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException {
       UnsignedInteger32 uintRet = null;
      try {
        CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
        CIMArgument<?>[] outParams = null;
        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
				"InvokeOnSystem", inParams, outParams);
        // A null return passes the cast and is returned as null; any other type than
        // UnsignedInteger32 ends in CIM_ERR_FAILED.
        uintRet = (UnsignedInteger32) obj;
      } catch (Throwable t) {
      //It means something went wrong with the provider's invokeMethod.
      throw new WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
      }
        return uintRet;
  }
  
}
