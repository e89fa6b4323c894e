/*
 * Wraps a CIM association instance that ties a CIM_AutonomousSystem (Antecedent) to a
 * CIM_BGPAttributes (Dependent), with getters and setters typed as CIMObjectPath. During
 * construction, the client's toString text picks between storing the instance directly and
 * rebuilding it with typeConversion. typeConversion pulls each reference through
 * getCIMObjectPathValue, which takes a CIMObjectPath or a string path. It then derives a new
 * instance whose properties and object-path keys carry typed references.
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
* Definition of HostedBGPAttributes class
**/

public class HostedBGPAttributes extends CIMBase implements CIM_HostedBGPAttributes {
    private static final String mClassVersion = "2.7.0";
    /**
     * Same order as the keyProps built in typeConversion. getKeyPropertyNames returns this array
     * itself, not a copy.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";     
 
    /**
     * Calling toString means a null client throws NullPointerException. Only clients whose text
     * contains "WSManClient" are converted; every other client keeps the received instance.
     */
    public HostedBGPAttributes(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
        // Null is refused up front, so Antecedent cannot be cleared through this setter. The value
        // is tagged with the CIM_AutonomousSystem reference type.
        if (null==pAntecedent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AutonomousSystem"), pAntecedent);
    }
   
    @Override
    public CIMObjectPath getAntecedent() {
        // Casts the stored value. After conversion it is a CIMObjectPath, or null if the source
        // could not be turned into one.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (null==pDependent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BGPAttributes"), pDependent);
    }
   
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    /**
     * Empty body; the handle is not used.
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
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BGPAttributes"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        // Builds a new instance with both references re-typed as CIMObjectPath values. The
        // original pInstance is only read from.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // A second pair of getCIMObjectPathValue calls produces the keys, so each reference is
        // parsed once for the properties and once for the keys.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_AutonomousSystem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BGPAttributes"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
        // copied from the original path.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                op.getPort(), op.getNamespace(),
                                op.getObjectName(), keyProps,
                                op.getXmlSchemaName() );
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns a CIMObjectPath value unchanged and parses any other value as a String path. When
     * the property is absent, null is returned. When the value is not a String, for example a
     * number, the cast throws, the error is printed and null is returned.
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
