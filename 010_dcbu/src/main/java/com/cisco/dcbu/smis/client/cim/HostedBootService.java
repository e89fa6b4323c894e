/*
 * Wraps a CIM association instance linking a CIM_System (Antecedent) to a CIM_BootService
 * (Dependent), and exposes both references as CIMObjectPath getters and setters. In the
 * constructor, the client's toString text decides whether the instance is stored directly or
 * rebuilt through typeConversion. typeConversion resolves each reference with
 * getCIMObjectPathValue, which takes a CIMObjectPath or its string form. It then derives an
 * instance whose properties and object-path keys are typed references.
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
* Definition of HostedBootService class
**/

public class HostedBootService extends CIMBase implements CIM_HostedBootService {
    private static final String mClassVersion = "2.6.0";
    /**
     * Kept in the same order as keyProps in typeConversion. getKeyPropertyNames returns this
     * shared array.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";     
 
    /**
     * A null client fails at the toString call. Only text containing "WSManClient" causes
     * conversion; all other clients keep the instance unchanged.
     */
    public HostedBootService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
        // Null is rejected before storing, and the reference is typed as CIM_System.
        if (null==pAntecedent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
    }
   
    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        // Same null rule; the reference is typed as CIM_BootService.
        if (null==pDependent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BootService"), pDependent);
    }
   
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    /**
     * Does nothing with the handle.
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
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BootService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        // Creates a new instance whose two references are typed CIMObjectPath properties read from
        // pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The keys are rebuilt by calling getCIMObjectPathValue again, so each reference is parsed
        // twice.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_BootService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the original
        // path and replaces only its keys.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                op.getPort(), op.getNamespace(),
                                op.getObjectName(), keyProps,
                                op.getXmlSchemaName() );
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns a CIMObjectPath value directly and parses any other value as a String path. A
     * missing property gives null. A value of another type, such as an Integer, fails the cast,
     * and the error is printed and null returned.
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
