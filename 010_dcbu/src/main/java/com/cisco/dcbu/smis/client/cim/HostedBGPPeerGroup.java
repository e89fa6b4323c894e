/*
 * Holds a CIM association instance linking a CIM_AutonomousSystem (Antecedent) to a
 * CIM_BGPPeerGroup (Dependent), exposing both ends as CIMObjectPath values. The constructor checks
 * the client's toString text: WSMan clients get their instance rebuilt by typeConversion, and
 * others store it unchanged. typeConversion resolves each reference through getCIMObjectPathValue,
 * which handles both a CIMObjectPath and a string path. It then derives an instance whose
 * properties and path keys are typed references.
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
* Definition of HostedBGPPeerGroup class
**/

public class HostedBGPPeerGroup extends CIMBase implements CIM_HostedBGPPeerGroup {
    private static final String mClassVersion = "2.6.0";
    /**
     * Listed in the same order as keyProps in typeConversion. The array is returned directly by
     * getKeyPropertyNames and is shared by all callers.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";     
 
    /**
     * The client must be non-null for the toString check. Only text containing "WSManClient"
     * triggers conversion.
     */
    public HostedBGPPeerGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
        // A null reference raises IllegalArgumentException before anything is stored. The value is
        // tagged with the CIM_AutonomousSystem type.
        if (null==pAntecedent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AutonomousSystem"), pAntecedent);
    }
   
    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        // Same null rule as setAntecedent; the value is stored with the CIM_BGPPeerGroup type.
        if (null==pDependent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BGPPeerGroup"), pDependent);
    }
   
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    /**
     * Intentionally empty here; nothing is read from the handle.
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
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_AutonomousSystem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BGPPeerGroup"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        // Produces a new instance whose two reference properties are typed CIMObjectPath values
        // taken from pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The keys repeat the property conversion with fresh getCIMObjectPathValue calls. An
        // unparseable string yields a null key as well as a null property.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_AutonomousSystem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BGPPeerGroup"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Copies every part of the original path except its keys, which are replaced by the typed
        // keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                op.getPort(), op.getNamespace(),
                                op.getObjectName(), keyProps,
                                op.getXmlSchemaName() );
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * The property's value is returned directly when it is already a CIMObjectPath, and otherwise
     * cast to String and parsed. An absent property yields null. A value of another type, such as
     * an Integer, makes the cast fail, the error is printed, and null is returned.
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
