/*
 * Wraps a CIM association instance whose two key properties, Antecedent and Dependent, refer by
 * object path to a CIM_SARule and a CIM_SecurityAssociationEndpoint. The constructor passes the
 * instance to CIMBase. It then either stores the instance unchanged or, when the client's toString
 * contains "WSManClient", rebuilds it in typeConversion so that both references hold CIMObjectPath
 * values in the instance and in its object path. getCIMObjectPathValue supplies those values,
 * taking either a path object or a string to parse. Getters read the inherited mCimInstance, and
 * setters reject null before writing through setPropertyValue.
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

public class RuleThatGeneratedSA extends CIMBase implements CIM_RuleThatGeneratedSA {

	/**
	 * string defining the schema class version
	 */
	private static final String mClassVersion = "2.8.0";

	/**
	 * string array defining all the key properties
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public RuleThatGeneratedSA( WBEMClient wbemClient, CIMInstance cimInstance ){
		super( wbemClient, cimInstance );
		// The client kind is detected only from its toString text, so a client whose string lacks
		// "WSManClient" never gets the conversion.
		if( wbemClient.toString().contains("WSManClient")) {
		    typeConversion(cimInstance);		    
		} else {
            setCIMInstance( cimInstance );		    
		}
	}
	
    public String getClassVersion() {
        return mClassVersion;
    }

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	
	
	@Override
	public void setAntecedent( CIMObjectPath pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_ANTECEDENT , new CIMDataType("CIM_SARule"), pVal );
	}
	@Override
	public CIMObjectPath getAntecedent() {
		// The cast needs the stored value to be a CIMObjectPath or null; a value of any other type
		// throws ClassCastException.
		return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_ANTECEDENT );
	}
	@Override
	public void setDependent( CIMObjectPath pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_DEPENDENT , new CIMDataType("CIM_SecurityAssociationEndpoint"), pVal );
		
	}
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_DEPENDENT );
	}

    public void initialize( ProviderHandle ph ) throws WBEMException {
    }
    
    /**
     * Does extra conversion of CIMProperties for WS-Man
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {            
                            new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_SARule"),  getCIMObjectPathValue( pInstance, CPN_ANTECEDENT ) ),
                            new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_SecurityAssociationEndpoint"),  getCIMObjectPathValue( pInstance, CPN_DEPENDENT ) )                           
                };   
        // Derives an instance that carries the two references typed as CIM_SARule and
        // CIM_SecurityAssociationEndpoint references, each holding the converted path or null.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
	    // Set the keys 
        CIMProperty<?>[] keyProps = {
                new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_SARule"),  getCIMObjectPathValue( pInstance, CPN_ANTECEDENT ) ),
                new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_SecurityAssociationEndpoint"),  getCIMObjectPathValue( pInstance, CPN_DEPENDENT ) )
              };

	    // Now replace the CIMObjectPath
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path; only the key list is replaced by the two converted references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
	    setCIMInstance( tempInst.deriveInstance(derivedOP) );
    }	
    
    private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName ) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {                
                 propertyValue = (CIMObjectPath)property.getValue();
            } else {
                // Any other value is taken as the string form of a path. A non-string value, or a
                // string the parser rejects, is caught below, printed, and leaves the result null.
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }    
        }
           
        return propertyValue;
    }    
}
