/*
 * Wraps an association instance whose two key properties are object paths. One is typed as a
 * reference to CIM_AutonomousSystem and the other as a reference to CIM_RoutingProtocolDomain,
 * with null-rejecting setters and casting getters. For a client whose toString text contains
 * WSManClient, typeConversion turns string references into CIMObjectPath values and rebuilds the
 * object path keys from them. Otherwise the instance is stored as received.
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

public class RoutingProtocolDomainInAS extends CIMBase implements  CIM_RoutingProtocolDomainInAS {

    private static final String mClassVersion = "2.7.0";
    /**
     * Both keys are the reference properties themselves; typeConversion builds the object path
     * from the same two names.
     */
    private static final String[]  mKeys = new String[] {"GroupComponent", "PartComponent",};

    // Constants for all Property names
     private static final String CPN_GROUPCOMPONENT = "GroupComponent";
     private static final String CPN_PARTCOMPONENT = "PartComponent";

    public RoutingProtocolDomainInAS(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
        setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

     /**
      * A CIMDataType built from a class name is a reference type to that class, so the value is
      * stored as a reference to CIM_AutonomousSystem.
      */
     public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
        if (pGroupComponent == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), pGroupComponent);
    }
    
    /**
     * The cast throws ClassCastException if the stored value is not a CIMObjectPath, for example
     * an unconverted string.
     */
    public CIMObjectPath getGroupComponent() {
        // Retrieve the property value
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }
     public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
        if (pPartComponent == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_RoutingProtocolDomain"), pPartComponent);
    }
    
    public CIMObjectPath getPartComponent() {
        // Retrieve the property value
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
   
 

         /**
          * Empty: the handle is ignored and calling it has no effect.
          */
         public void initialize(ProviderHandle pHandle) throws WBEMException {
         }
         
         /**
          * Every property of this class is also a key. Each reference is therefore converted twice
          * from the same pInstance value, once for the property list and once for the key list,
          * and the two results come out equal.
          */
         private void typeConversion(CIMInstance pInstance){
             CIMProperty<?> [] propList= {
                     new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"),getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                                         new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_RoutingProtocolDomain"),getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
                                                                         
                                                         
             };
             CIMInstance tempInst = pInstance.deriveInstance(propList);
             CIMProperty<?>[] keyProps = {
                     new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"),getCIMObjectPathValue(pInstance, "GroupComponent")),
                     new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_RoutingProtocolDomain"),getCIMObjectPathValue(pInstance, "PartComponent")),
                     
                 
                                                                              
             };
             
             CIMObjectPath op = pInstance.getObjectPath();
             CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(),keyProps , op.getXmlSchemaName());
             setCIMInstance(tempInst.deriveInstance(derivedOP));
         }

         /**
          * Returns a CIMObjectPath unchanged, and otherwise casts the value to String and builds a
          * path from that text. A missing property gives null. A value that is neither type, or
          * text the constructor rejects, is printed and also gives null.
          */
         private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
             CIMObjectPath propertyValue = null;
             CIMProperty<?> property = pInstance.getProperty(pPropName);
             if( null != property){
                 if(property.getValue() instanceof CIMObjectPath){
                     propertyValue = (CIMObjectPath) property.getValue();                    
                 }else{
                     try{
                         String strValue= (String) property.getValue();
                         propertyValue = new CIMObjectPath(strValue);
                     }catch(Throwable th){
                         th.printStackTrace();
                     }
                 }
             }
             return propertyValue;
         }
     }
