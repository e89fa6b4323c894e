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
 * MetricInstance 
 */
public class MetricInstance extends CIMBase implements CIM_MetricInstance
{
   ///////////////////////////////////////////////////////////////////////////////////////////////
   // static data members and constants
   ///////////////////////////////////////////////////////////////////////////////////////////////
   // version
   private static final String mClassVersion                        = "2.7.0";      // MetricInstance version
   
   // property names
   private static final String CPN_ANTECEDENT                       = "Antecedent";
   
   private static final String CPN_DEPENDENT                        = "Dependent";
   
   /** key names */
   private static final String mKeys[] = { CPN_ANTECEDENT, CPN_DEPENDENT };
   
   /**
    * Constructor.  
    * 
    * @param pWBEMClient - the WBEM client
    * @param pCIMInstance - the CIM instance
    */
   public MetricInstance(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
   {
       super(pWBEMClient, pCIMInstance);
       
       // The transport is recognised only by the client's toString text containing "WSManClient";
       // any other client keeps the instance exactly as received. A null client fails here with a
       // NullPointerException, after the base constructor has already run.
       if (pWBEMClient.toString().contains("WSManClient")) {
           // Over WS-Man the two references can arrive as strings, so they are rebuilt as typed
           // object paths before the instance is stored.
           this.typeConversion(pCIMInstance);
       }else{
           this.setCIMInstance(pCIMInstance);
       }
   }
   
   /**
    * Gets the 'version' of this class represented by this instance of
    * CIMBase.
    * This is the version of the CIM schema, where this class was introduced or
    * re-defined.
    * 
    * @return the class version
    */
   @Override
   public String getClassVersion()
   {
       return mClassVersion;
   }
   
   ///////////////////////////////////////////////////////////////////////////////////////////////
   // CIM_MetricInstance
   ///////////////////////////////////////////////////////////////////////////////////////////////
   /**
    * Gets key properties enumerations.
    * 
    * @return The key properties names enumeration (Collection)
    */
   @Override
   public String[] getKeyPropertyNames()
   {
       // Returns the shared static array itself, so a change made by a caller would be seen by
       // every instance.
       return mKeys;
   }
   
   /**
    * Sets the Antecedent property.
    * 
    * @param pAntecedent
    *            - the property Antecedent. Type - CIM_BaseMetricDefinition
    * @throws IllegalArgumentException
    */
   @Override
   public void setAntecedent(final CIMObjectPath pAntecedent) throws IllegalArgumentException
   {
       // Null is rejected before the base class is reached, and the exception carries no message.
       if (pAntecedent == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_BaseMetricDefinition"), pAntecedent);
   }
   
   /**
    * Gets the Antecedent property.
    * 
    * @return the property Antecedent. Type - CIM_BaseMetricDefinition
    */
   @Override
   public CIMObjectPath getAntecedent()
   {
       // The cast is unchecked, so a stored value of any other type throws ClassCastException
       // here.
       return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
   }
   
   /**
    * Sets the Dependent property.
    * 
    * @param pDependent
    *            - the property Dependent. Type - CIM_BaseMetricValue
    * @throws IllegalArgumentException
    */
   @Override
   public void setDependent(final CIMObjectPath pDependent) throws IllegalArgumentException
   {
       if (pDependent == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BaseMetricValue"), pDependent);
   }
   
   /**
    * Gets the Dependent property.
    * 
    * @return the property Dependent. Type - CIM_BaseMetricValue
    */
   @Override
   public CIMObjectPath getDependent()
   {
       return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
   }
   
   /**
    * Initialize run-time data. Does nothing.
    * 
    * @param instance - ProviderHandle instance
    * @throws WBEMException - declared for callers; not thrown here
    */
   public void initialize(final ProviderHandle instance) throws WBEMException
   {
   }
   
   ///////////////////////////////////////////////////////////////////////////////////////////////
   // Internals
   ///////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Converts string-valued reference properties (as delivered over WS-Man)
     * into typed CIM properties and rebuilds the object path keys.
     * 
     * @param pInstance - the instance
     */
    private void typeConversion(final CIMInstance pInstance)
    {
        // Both values are read from the original instance. A missing or unparsable reference
        // becomes a property with a null value rather than an error.
        CIMProperty<?> propList[] = { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_BaseMetricDefinition"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
                                      new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_BaseMetricValue"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The references are parsed a second time, in the same order as mKeys, so that the object
        // path also carries typed keys.
        CIMProperty<?> keyProps[] = { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_BaseMetricDefinition"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
                                      new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_BaseMetricValue"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
        // copied from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());            
        // This runs after the property derivation, so the stored instance carries both the typed
        // properties and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Reads a property as a CIMObjectPath, parsing it from a string if needed.
     * 
     * @param pInstance
     * @param pPropName
     * @return the path, or null if the property is missing or cannot be parsed
     */
    private CIMObjectPath getCIMObjectPathValue(final CIMInstance pInstance, final String pPropName)
    {
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property  = pInstance.getProperty(pPropName);
        
        if( null != property) { 
            
            // A value that is already a path is used as is. Anything else, including a null value,
            // takes the parse branch.
            if( property.getValue() instanceof CIMObjectPath){
                propertyValue = (CIMObjectPath) property.getValue();
            }else {
            
               try {
                   String strValue = (String) property.getValue();
                   propertyValue = new CIMObjectPath(strValue);
               }
               catch (Throwable th) {
                   th.printStackTrace();
               }

            }
        }
        
        return propertyValue;
    }

}
