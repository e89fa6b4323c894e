/*
 * Wraps a CIM association instance that links a CIM_System (Antecedent) to a
 * CIM_AuthenticationRequirement (Dependent), and exposes both references as CIMObjectPath getters
 * and setters. The constructor uses the client's toString text to decide whether to store the
 * instance as received or to rebuild it first through typeConversion. That rebuild reads each
 * reference with getCIMObjectPathValue, which accepts either a CIMObjectPath or its string form.
 * It then derives an instance whose properties and object-path keys hold typed references.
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
* Definition of HostedAuthenticationRequirement class
**/

public class HostedAuthenticationRequirement extends CIMBase implements CIM_HostedAuthenticationRequirement {
    private static final String mClassVersion = "2.8.0";
    /**
     * Key names are in the same order as the keyProps array built in typeConversion.
     * getKeyPropertyNames hands out this same array, so every caller shares one instance.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";     
 
    /**
     * pWBEMClient must not be null, since its toString is called. Any client whose text contains
     * "WSManClient" takes the conversion path, and every other client has its instance stored
     * unchanged through setCIMInstance.
     */
    public HostedAuthenticationRequirement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
        // Null is rejected before any property is touched, so this method never sets Antecedent to
        // null. The CIM_System type name is passed along with the value.
        if (null==pAntecedent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
    }
   
    @Override
    public CIMObjectPath getAntecedent() {
        // The cast relies on the stored value being a CIMObjectPath. After typeConversion it is
        // one, or null when the source value could not be read.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (null==pDependent) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_AuthenticationRequirement"), pDependent);
    }
   
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    /**
     * Does nothing; the provider handle is ignored.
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
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_AuthenticationRequirement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        // deriveInstance returns a new instance in which both reference properties are typed as
        // CIMObjectPath; pInstance itself is not what gets stored.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The keys come from a second pair of getCIMObjectPathValue calls, so each reference is
        // read and parsed twice. A string that cannot be parsed gives null in both places.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ), 
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT, new CIMDataType("CIM_AuthenticationRequirement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) ), 
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // The new path keeps the original scheme, host, port, namespace, class name and XML schema
        // name, and only swaps in the typed keys.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                op.getPort(), op.getNamespace(),
                                op.getObjectName(), keyProps,
                                op.getXmlSchemaName() );
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * A CIMObjectPath value is returned as is, and any other value is cast to String and parsed,
     * so a path held as a String becomes a CIMObjectPath. A missing property gives null. A
     * non-String value such as an Integer fails the cast, and the Throwable is printed and null
     * returned.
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
