/*
 * Wraps one CIM instance whose two reference properties, Dependent of type CIM_J2eeModule and
 * Antecedent of type CIM_J2eeJVM, are also its only keys. The constructor works as in J2eeModule.
 * For a client whose toString contains "WSManClient", typeConversion parses string references into
 * object paths and rebuilds the instance's path from them. For any other client, the instance is
 * stored as received. Setters refuse null, and getters cast the stored values to CIMObjectPath.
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

public class J2eeModuleUsesJVM
    extends  CIMBase
    implements  CIM_J2eeModuleUsesJVM
{
    private final static String        mClassVersion   = "2.8.0";

    private final static String        CPN_DEPENDENT   = "Dependent";
    private final static String        CPN_ANTECEDENT  = "Antecedent";

    /**
     * Both references are keys, listed in the same order as keyProps in typeConversion.
     */
    private final static String [] 	   mKeys            = { CPN_DEPENDENT, CPN_ANTECEDENT };

    public J2eeModuleUsesJVM(
          WBEMClient      pWBEMClient,
          CIMInstance     pCIMInstance )
    {
        super( pWBEMClient, pCIMInstance );
        if( pWBEMClient.toString().contains("WSManClient") ){
            typeConversion(pCIMInstance);
        }else{
            setCIMInstance( pCIMInstance );
        }
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModuleUsesJVM#getClassVersion()
     */
    public  String      getClassVersion()
    {
        return      (mClassVersion);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModuleUsesJVM#getKeyPropertyNames()
     */
    public  String []   getKeyPropertyNames()
    {
        return  (mKeys);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModuleUsesJVM#setDependent(javax.cim.CIMObjectPath)
     */
    public  void        setDependent( CIMObjectPath pDependent )
        throws  IllegalArgumentException
    {
        if( pDependent == null )
        {
            throw  new IllegalArgumentException();
        }

        // The reference type names the class the path points to; typeConversion builds the same
        // CIMDataType again, so the two places must name the same class.
        setPropertyValue( CPN_DEPENDENT, new CIMDataType( "CIM_J2eeModule" ), pDependent );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModuleUsesJVM#getDependent()
     */
    public  CIMObjectPath      getDependent()
    {
        return  (CIMObjectPath)mCimInstance.getPropertyValue( CPN_DEPENDENT );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModuleUsesJVM#setAntecedent(javax.cim.CIMObjectPath)
     */
    public  void        setAntecedent( CIMObjectPath pAntecedent )
        throws  IllegalArgumentException
    {
        if( pAntecedent == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_ANTECEDENT, new CIMDataType( "CIM_J2eeJVM" ), pAntecedent );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModuleUsesJVM#getAntecedent()
     */
    public  CIMObjectPath      getAntecedent()
    {
        return  (CIMObjectPath)mCimInstance.getPropertyValue( CPN_ANTECEDENT );
    }

    public  void    initialize( ProviderHandle pHandle )
        throws  WBEMException
    {
    }

    // Converts the string-typed references delivered over WS-Man into object paths
    // and rebuilds the object path with typed key properties.
    private void typeConversion(CIMInstance pInstance) {
        // Two converted properties and two keys, because the same two references serve as both.
        CIMProperty<?>[] propList = new CIMProperty[2];
        CIMInstance tempInst = null;
        CIMProperty<?>[] keyProps =  new CIMProperty[2];

       propList[0] = new CIMProperty(CPN_DEPENDENT, new CIMDataType( "CIM_J2eeModule" ), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
       propList[1] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType( "CIM_J2eeJVM" ), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
       tempInst = pInstance.deriveInstance(propList);

       // Each reference is parsed a second time here instead of reusing propList, so the key
       // properties are separate CIMProperty objects with equal values.
       keyProps[0] = new CIMProperty(CPN_DEPENDENT, new CIMDataType( "CIM_J2eeModule" ), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
       keyProps[1] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType( "CIM_J2eeJVM" ), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key properties change; scheme, host, port, namespace, class name and XML schema
        // name come from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),(CIMProperty[])keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Passes an object path through unchanged and otherwise parses its string form with the
     * CIMObjectPath(String) constructor. An absent property gives null, and a value that fails to
     * parse is printed and also gives null, leaving both that property and that key empty.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof CIMObjectPath){
                propertyValue = (CIMObjectPath)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
