/*
 * Wraps a CIM association instance that links a CIM_ComputerSystem (Antecedent) to a CIM_BootSAP
 * (Dependent), with both references read and written as CIMObjectPath values. The constructor
 * tests the client's toString text and either stores the instance directly or rebuilds it with
 * typeConversion. The rebuild fetches each reference via getCIMObjectPathValue, which accepts a
 * CIMObjectPath or a string path. It then derives an instance whose properties and path keys are
 * typed references.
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
* Definition of HostedBootSAP class
**/

public class HostedBootSAP extends CIMBase implements CIM_HostedBootSAP {
    private static final String mClassVersion = "2.7.0";
    /**
     * Same order as the keyProps built in typeConversion. The array is shared with every caller of
     * getKeyPropertyNames.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";     
 
    /**
     * toString is called on the client, so it must not be null. Text containing "WSManClient"
     * selects conversion; any other client keeps the instance as received.
     */
    public HostedBootSAP(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // In case of WSMan Client Wrap the CIM Instance with Instance of this class.
        if(pWBEMClient.toString().contains("WSManClient") )
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
    }
    
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }
    
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // Null throws IllegalArgumentException before any change. The reference is tagged as
        // CIM_ComputerSystem.
        if (null==pAntecedent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ComputerSystem"), pAntecedent);
    }
   
    @Override
    public CIMObjectPath getAntecedent() {
        // Cast to CIMObjectPath; after conversion the value is that type or null.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (null==pDependent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BootSAP"), pDependent);
    }
   
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    /**
     * Empty; the handle is ignored.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException{
    }

    /**
     * Method used for type conversion from Instance to typed CIM Instance.
     * 
     * @param pInstance
     * 
     */      
    private void typeConversion( CIMInstance pInstance ) {
        // if we have got an instance here then do the hard coding
        CIMProperty<?>[] propList = new CIMProperty<?>[] { 
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BootSAP"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        // Derives a new instance holding both references as CIMObjectPath-typed properties built
        // from pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // A second round of getCIMObjectPathValue calls builds the keys, so every reference is
        // parsed twice.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BootSAP"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // All path parts except the keys are copied from the original; the keys become the typed
        // keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                op.getPort(), op.getNamespace(),
                                op.getObjectName(), keyProps,
                                op.getXmlSchemaName() );
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns a CIMObjectPath value unchanged and otherwise casts the value to String and parses
     * it. It returns null when the property is missing. It also returns null, after printing the
     * error, when the value is neither a CIMObjectPath nor a String, such as an Integer.
     */
    private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName ) {
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if ( null != property ) {
            if (property.getValue() instanceof CIMObjectPath){
                    propertyValue = ( CIMObjectPath )property.getValue();
                }
                else{
	                	try{	 
			            String strValue = ( String )property.getValue();
			            propertyValue = new CIMObjectPath(strValue); 
	                	}
	                	catch(Throwable th){
	                		th.printStackTrace();
	                	}
                }
            
        }
        
        return propertyValue;
    }
}
