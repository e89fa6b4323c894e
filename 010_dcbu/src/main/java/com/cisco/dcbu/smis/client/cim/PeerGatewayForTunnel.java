/*
 * Wraps one CIM association instance linking a CIM_RemoteServiceAccessPoint reference (Antecedent)
 * to a CIM_IPsecTunnelAction reference (Dependent), plus an unsigned 16-bit SequenceNumber. The
 * constructor picks what to store. For a client whose string form contains "WSManClient",
 * typeConversion rebuilds the instance and its object path with typed values. For any other
 * client, the instance is stored as given. Getters then cast values read from mCimInstance, and
 * setters pass each value with its CIM type to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The PeerGatewayForTunnel class.
 */ 
public class PeerGatewayForTunnel extends CIMBase implements CIM_PeerGatewayForTunnel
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
    private static final String CPN_SEQUENCENUMBER = "SequenceNumber";


    /**
     * Wraps the given instance; property types are converted for WS-Man clients.
     *
     */
    public PeerGatewayForTunnel(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
       super(pWBEMClient,pCIMInstance);

       // Instantiate the wrapped instance.
       if( pWBEMClient.toString().contains("WSManClient") ){
          // WS-Man is detected only from the client's toString text. Any client whose string form
          // lacks "WSManClient" keeps its property values exactly as delivered.
          typeConversion(pCIMInstance);
       } else {
          setCIMInstance(pCIMInstance);
       }
    }
    
    public String getClassVersion() {
        return mClassVersion;
    }
    
    public String[] getKeyPropertyNames() {
        // Returns the static key array itself rather than a copy, so every instance shares the
        // same array object.
        return mKeys;
    }

public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
{
   // Like every setter in this class, a null argument throws before setPropertyValue runs, so a
   // property cannot be cleared to null this way.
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
   // The cast holds after typeConversion. An instance stored unconverted must already hold a
   // CIMObjectPath here, or the cast throws ClassCastException.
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
      CPN_DEPENDENT, new CIMDataType("CIM_IPsecTunnelAction"),pDependent);
}


public CIMObjectPath getDependent() 
{
   return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
}


public void setSequenceNumber(UnsignedInteger16 pSequenceNumber) throws IllegalArgumentException
{
   if( pSequenceNumber == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the SequenceNumber
   setPropertyValue(
      CPN_SEQUENCENUMBER, CIMDataType.UINT16_T,pSequenceNumber);
}


public UnsignedInteger16 getSequenceNumber() 
{
   return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SEQUENCENUMBER));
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

          // Each value comes from a helper that accepts either the typed value or its string form.
          // A missing or unparsable property becomes a null value instead of an error.
          CIMProperty<?>[] propList = new CIMProperty<?>[] {
                                      new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                      new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_IPsecTunnelAction"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                                      new CIMProperty<Object>(CPN_SEQUENCENUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SEQUENCENUMBER))
          };

          CIMInstance tempInst = pInstance.deriveInstance(propList);

          // SequenceNumber is left out because only Antecedent and Dependent are listed in mKeys.
          CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                                      new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                      new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_IPsecTunnelAction"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))          
          };

          CIMObjectPath op = pInstance.getObjectPath();
          // Scheme, host, port, namespace, class name and XML schema name are copied from the
          // original path; only the key properties are replaced.
          CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                                                      op.getNamespace(), op.getObjectName(), 
                                                      keyProps, op.getXmlSchemaName());
      
          // The final instance is derived from tempInst, so it carries both the converted
          // properties and the rebuilt path.
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){

          CIMObjectPath propertyValue = null;
          
          CIMProperty<?> property = pInstance.getProperty(pPropName);
          if(null != property){
              if(property.getValue() instanceof CIMObjectPath){
                 propertyValue = (CIMObjectPath) property.getValue();
              } else {
                // A failure is printed and swallowed, leaving null. This covers a value that is
                // not a String as well as text CIMObjectPath cannot parse.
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

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16 propertyValue = null;
          
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if(null != property){
          // For example, the string "12" becomes UnsignedInteger16 12, while text such as "abc"
          // fails and the method returns null.
          if(property.getValue() instanceof UnsignedInteger16){
             propertyValue = (UnsignedInteger16) property.getValue();
          } else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            } catch (Throwable th){
               th.printStackTrace();
            }
          }
       }
       return propertyValue;
    }

}
