/*
 * Wraps an association instance with two reference properties, Antecedent and Dependent, which are
 * also its keys. For a client whose toString contains "WSManClient", typeConversion parses
 * references that arrive as strings into CIMObjectPath objects, both in the properties and in a
 * rebuilt object path. Instances from other clients are stored unchanged. Setters refuse null and
 * write the path as a reference typed to a fixed class name, and getters cast the stored value.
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

public class AuthenticationTarget
	extends 	CIMBase 
	implements	CIM_AuthenticationTarget {
	
	private static final String	mClassVersion	= "2.8.0";
	private static final String	CPN_ANTECEDENT	= "Antecedent";
	private static final String	CPN_DEPENDENT	= "Dependent";
	private static final String[]	mKeys	= {""+
								CPN_ANTECEDENT ,
								CPN_DEPENDENT ,
								};

	public AuthenticationTarget(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);		
		// WS-Man clients deliver property values as strings, so they need converting
		String temp = pWBEMClient.toString();
		if( temp.contains( "WSManClient" ) ){			
			typeConversion( pCIMInstance );
		}
		else{
			setCIMInstance(pCIMInstance);
		}			
	}
	
	public String getClassVersion() {
		return mClassVersion;
	}
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException{
		if ( pAntecedent == null ) throw new IllegalArgumentException();
	// The reference type carries the class name CIM_AuthenticationRequirement, the same type
	// typeConversion gives this property. Dependent follows the same pattern with
	// CIM_ManagedElement.
	CIMDataType datatype = new CIMDataType("CIM_AuthenticationRequirement");
	setPropertyValue(CPN_ANTECEDENT, datatype, pAntecedent);
	}
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException{
		if ( pDependent == null ) throw new IllegalArgumentException();
	CIMDataType datatype = new CIMDataType("CIM_ManagedElement");
	setPropertyValue(CPN_DEPENDENT, datatype, pDependent);
	}
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	public void initialize( ProviderHandle pHandle ) throws WBEMException{
		
	}
	
	private void typeConversion( CIMInstance pInstance ){
		
	   	CIMProperty<?>[] propList = {
								new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,  new CIMDataType("CIM_AuthenticationRequirement"), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT  )),
								new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue( pInstance, CPN_DEPENDENT  )),	            
					} ;
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // Each reference is parsed a second time here, once for the key and once above for the
	    // property. A missing or unparsable reference leaves both the property and the key null.
	    CIMProperty<?>[] keyProps = { 
	    							new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AuthenticationRequirement"), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT  )),
	    							new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue( pInstance, CPN_DEPENDENT  )),	    							
	    						 };
	    CIMObjectPath op = pInstance.getObjectPath();
	    CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
	    
	    setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}
	
	/**
	 * A native CIMObjectPath passes through, and a string is parsed by the CIMObjectPath(String)
	 * constructor. A parse failure or a value of any other type is printed and gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName){
	    CIMProperty<?> property;
	    
		CIMObjectPath propertyValue = null;
		
		property = pInstance.getProperty(pPropName);      
		if( null != property ){
			
			if( property.getValue() instanceof CIMObjectPath )
				propertyValue = (CIMObjectPath) property.getValue();
			else{
				try{
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath ( strValue );
				}
				catch(Throwable th ){
					th.printStackTrace();	
				}											
			}					
		}		
		return( propertyValue );
	}
}
