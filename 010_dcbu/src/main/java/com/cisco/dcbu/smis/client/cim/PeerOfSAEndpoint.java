/*
 * Wraps one CIM association instance linking a CIM_RemoteServiceAccessPoint reference (Antecedent)
 * to a CIM_IPsecSAEndpoint reference (Dependent). These two references are also its only keys. For
 * a client whose string form contains "WSManClient", the constructor has typeConversion parse both
 * values into CIM object paths and rebuild the instance's object path with them as keys. For any
 * other client, the instance is stored as given. Getters cast values read from mCimInstance, and
 * setters pass each reference with its class-specific reference type to setPropertyValue.
 */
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
 * The PeerOfSAEndpoint class.
 */ 
public class PeerOfSAEndpoint extends CIMBase implements CIM_PeerOfSAEndpoint
{   
    /**
     * The current class version.
     */
    private static final String mClassVersion = "2.8.0";
    
    /**
     * The key properties list.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent", }; 

    // Property static names.
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";


    /**
     * Wraps the given instance; property types are converted for WS-Man clients.
     *
     */
    public PeerOfSAEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
       super(pWBEMClient,pCIMInstance);

       // Instantiate the wrapped instance.
       if( pWBEMClient.toString().contains("WSManClient") ){
          // The choice rests only on the client's toString text, so any other client type keeps
          // its values exactly as delivered.
          typeConversion(pCIMInstance);
       } else {
          setCIMInstance(pCIMInstance);
       }
    }
    
    public String getClassVersion() {
        return mClassVersion;
    }
    
    public String[] getKeyPropertyNames() {
        // Returns the shared static array, not a copy.
        return mKeys;
    }

public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
{
   // A null reference throws before setPropertyValue runs, so neither association end can be
   // cleared through these setters.
   if( pAntecedent == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the Antecedent
   setPropertyValue(
      CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"),pAntecedent);
}


public CIMObjectPath getAntecedent() 
{
   // The cast holds after typeConversion. An unconverted instance must already hold a
   // CIMObjectPath here, or the cast throws.
   return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
}


public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
{
   if( pDependent == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the Dependent
   setPropertyValue(
      CPN_DEPENDENT, new CIMDataType("CIM_IPsecSAEndpoint"),pDependent);
}


public CIMObjectPath getDependent() 
{
   return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
}




    /**
     *  Initialization method.
     *  
     *  @param pHandle The provider handle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    ////////////// End of CIM Property wrapping //////////////////////

    private void typeConversion(CIMInstance pInstance){

          CIMProperty<?>[] propList = new CIMProperty<?>[] {
                                      new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                      new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_IPsecSAEndpoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
          };

          // Both properties are keys, so the same converted values are used again below for the
          // object path.
          CIMInstance tempInst = pInstance.deriveInstance(propList);

          CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                                      new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                      new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_IPsecSAEndpoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))          
          };

          CIMObjectPath op = pInstance.getObjectPath();
          // Only the keys change. Scheme, host, port, namespace, class name and XML schema name
          // come from the source path.
          CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                                                      op.getNamespace(), op.getObjectName(), 
                                                      keyProps, op.getXmlSchemaName());
      
          // The path is applied to tempInst, so the stored instance has both the typed references
          // and the rebuilt path.
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){

          CIMObjectPath propertyValue = null;
          
          CIMProperty<?> property = pInstance.getProperty(pPropName);
          if(null != property){
              if(property.getValue() instanceof CIMObjectPath){
                 propertyValue = (CIMObjectPath) property.getValue();
              } else {
                // A value that is not a String, or text CIMObjectPath cannot parse, is printed and
                // caught here, leaving a null reference.
                try {
                   String strValue = (String) property.getValue();
                   propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th){
                   th.printStackTrace();
                }
              }
          }
          return propertyValue;
    }

}
