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
 * The class implementation. Extends the abstract CIMBase class. 
 *
 */
public class AllocatedDMA extends CIMBase implements CIM_AllocatedDMA
{
    /**
     * Version of the CIM class.
     */
    private static final String mClassVersion = "2.6.0";
    
	/**
	 * Array containing Keys 
	 */
  private static final String [] mKeys = {"Antecedent",
  										  "Dependent"};
  
	/**
	 * Constants defining CIM property names.
	 */
  private static final String CPN_ANTECEDENT = "Antecedent" ;
  private static final String CPN_DEPENDENT = "Dependent" ;
  private static final String CPN_BUSMASTER = "BusMaster" ;

  /**
   * Only a client whose toString contains "WSManClient" gets its instance converted before
   * setCIMInstance; every other client's instance is set as received.
   */
  public AllocatedDMA(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
      
      // Workaround for type issue in WSMAN.
      if (pWBEMClient.toString().contains("WSManClient"))
          typeConversion(pCIMInstance);
      else
          setCIMInstance(pCIMInstance);
  }
  
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * @return The array of key names
	 */
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself. A caller that writes into it changes the key
		// names seen by every instance.
		return mKeys;
	}
	
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if ( pAntecedent == null )
		  throw new IllegalArgumentException();
		// The reference class CIM_DMA must stay the same as the one typeConversion uses for
		// Antecedent. The same holds for CIM_LogicalDevice and Dependent.
		setPropertyValue ( CPN_ANTECEDENT, new CIMDataType("CIM_DMA"), pAntecedent);
	}
	
	/**
	 * @return The value of CIM Property Antecedent
	 */
	
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue ( CPN_ANTECEDENT );
	}
	
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if ( pDependent == null )
		  throw new IllegalArgumentException();
		setPropertyValue ( CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
	}
	
	/**
	 * @return The value of CIM Property Dependent
	 */
	
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue ( CPN_DEPENDENT );
	}
	
	public void setBusMaster(Boolean pBusMaster) throws IllegalArgumentException
	{
		if ( pBusMaster == null )
		  throw new IllegalArgumentException();
		setPropertyValue ( CPN_BUSMASTER, CIMDataType.BOOLEAN_T, pBusMaster);
	}
	
	/**
	 * @return The value of CIM Property BusMaster
	 */
	
	public Boolean getBusMaster()
	{
		return (Boolean)mCimInstance.getPropertyValue ( CPN_BUSMASTER );
	}
	
	
    public void initialize(ProviderHandle pHandle) throws WBEMException {// No code necessary
    }



	  /**
		 * Converts the reference and boolean properties of the given instance from their
		 * String form to CIM types and sets the resulting instance, with an object path
		 * keyed by Antecedent and Dependent. Values that can not be converted are set to null.
		 * 
		 * @param pInstance the instance whose properties are converted
		 */
		private void typeConversion(CIMInstance pInstance) {
		    CIMProperty<?> [] propList = 
		    	new CIMProperty<?> [] 
	              {
		    		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_DMA"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
		    		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
		    		new CIMProperty<Boolean>(CPN_BUSMASTER, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_BUSMASTER)),
	              };
		    
		    CIMInstance tempInst = pInstance.deriveInstance(propList);
		    
		    // This association keeps Antecedent and Dependent as path keys, matching mKeys. The
		    // helper runs a second time here, so a failing conversion prints its stack trace twice
		    // and leaves a null key value.
		    CIMProperty<?> [] keyProps = 
	    	new CIMProperty<?> [] 
              {
	    		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_DMA"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
	    		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
              };

	        CIMObjectPath op = pInstance.getObjectPath();
	        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());
	        setCIMInstance(tempInst.deriveInstance(derivedOP));

		}
		
		/**
		 * A String value is handed to the CIMObjectPath(String) constructor. If that or the cast
		 * throws, the stack trace is printed and the result is null.
		 */
		private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, final String pPropName) {
		    CIMObjectPath propertyValue = null;
		    CIMProperty<?> property = pInstance.getProperty(pPropName);
		    if(null != property) {
			    if(property.getValue() instanceof CIMObjectPath) {
			        propertyValue = (CIMObjectPath) property.getValue();
			    }
			    else {
			    	try {
			        String strValue = (String) property.getValue();
			        propertyValue = new CIMObjectPath(strValue);
			    	}catch(Throwable th) {
			    		th.printStackTrace();
			    	}
			    }
		    }
			return propertyValue;
		}
		
		/**
		 * new Boolean(String) gives true only for "true" in any letter case. Every other string,
		 * such as "yes" or "1", becomes false rather than null. A null value, or a value that is
		 * neither Boolean nor String, which fails the cast, gives null.
		 */
		private Boolean getBooleanValue( CIMInstance pInstance, final String pPropName) {
		    Boolean propertyValue = null;
		    CIMProperty<?> property = pInstance.getProperty(pPropName);
		    if(null != property) {
			    if(property.getValue() instanceof Boolean) {
			        propertyValue = (Boolean) property.getValue();
			    }
			    else {
			    	try {
			        String strValue = (String) property.getValue();
			        propertyValue = (null == strValue) ? null : new Boolean(strValue);
			    	}catch(Throwable th) {
			    		th.printStackTrace();
			    	}
			    }
		    }
			return propertyValue;
		}
	
}
