/*
 * Represents a CIM association instance joining a CIM_AutonomousSystem (Antecedent) to a
 * CIM_BGPRouteMap (Dependent) through CIMObjectPath getters and setters. Depending on the client's
 * toString text, the constructor stores the instance as given or passes it through typeConversion.
 * typeConversion reads each reference with getCIMObjectPathValue, accepting a CIMObjectPath or a
 * string path. It then derives an instance whose properties and object-path keys hold typed
 * references.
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
* Definition of HostedBGPRouteMap class
**/

public class HostedBGPRouteMap extends CIMBase implements CIM_HostedBGPRouteMap {
    private static final String mClassVersion = "2.6.0";
    /**
     * Order matches keyProps in typeConversion. getKeyPropertyNames returns this very array, not a
     * copy.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";     
 
    /**
     * A null client fails at toString. Conversion runs only for clients whose text contains
     * "WSManClient"; the rest keep the raw instance.
     */
    public HostedBGPRouteMap(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
        // Rejects null so the Antecedent reference is never stored empty by this method. It is
        // typed as CIM_AutonomousSystem.
        if (null==pAntecedent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AutonomousSystem"), pAntecedent);
    }
   
    @Override
    public CIMObjectPath getAntecedent() {
        // The cast assumes a CIMObjectPath. Conversion guarantees that type, or null when the
        // source could not be parsed.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (null==pDependent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BGPRouteMap"), pDependent);
    }
   
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    /**
     * No-op; the provider handle is not used.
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
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BGPRouteMap"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        // Returns a fresh instance with both references as typed CIMObjectPath properties;
        // pInstance is only read.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Each reference is fetched and parsed again for the keys, so properties and keys come
        // from separate calls.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_AutonomousSystem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BGPRouteMap"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are carried over; only the
        // keys differ.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                op.getPort(), op.getNamespace(),
                                op.getObjectName(), keyProps,
                                op.getXmlSchemaName() );
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Leaves a CIMObjectPath value as is and parses anything else as a String path. A missing
     * property returns null. A non-String value, such as a number, throws on the cast, is printed,
     * and gives null.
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
