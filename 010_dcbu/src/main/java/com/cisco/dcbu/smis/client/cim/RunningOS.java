/*
 * Wraps a CIM association instance keyed by two object paths: Antecedent, typed as a
 * CIM_OperatingSystem reference, and Dependent, typed as a CIM_ComputerSystem reference. On
 * construction the instance is stored unchanged for most clients. For a client whose toString
 * contains "WSManClient", typeConversion first turns both references into CIMObjectPath values in
 * the instance properties and rebuilds the object path's keys from them. getCIMObjectPathValue
 * does that per-property conversion and returns null for absent or unparsable values. The
 * accessors then read mCimInstance or write through setPropertyValue, and setters refuse null.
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

public class RunningOS extends CIMBase implements CIM_RunningOS {

	/**
	 * string defining the schema class version
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * string array defining all the key properties
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public RunningOS( WBEMClient wbemClient, CIMInstance cimInstance ){
		super( wbemClient, cimInstance );
        // WS-Man is recognised only by this substring of the client's toString; every other client
        // skips the conversion.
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
		
		setPropertyValue( CPN_ANTECEDENT , new CIMDataType("CIM_OperatingSystem"), pVal );
	}
	@Override
	public CIMObjectPath getAntecedent() {
		// Returns whatever the instance holds for Antecedent; a value that is neither a
		// CIMObjectPath nor null makes the cast throw ClassCastException.
		return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_ANTECEDENT );
	}
	@Override
	public void setDependent( CIMObjectPath pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_DEPENDENT , new CIMDataType("CIM_ComputerSystem"), pVal );
		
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
                            new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_OperatingSystem"),  getCIMObjectPathValue( pInstance, CPN_ANTECEDENT ) ),
                            new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_ComputerSystem"),  getCIMObjectPathValue( pInstance, CPN_DEPENDENT ) )                           
                };   
        // The two converted references, typed as CIM_OperatingSystem and CIM_ComputerSystem, go
        // into a derived instance before its path is replaced below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Set the keys 
        CIMProperty<?>[] keyProps = {
                new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_OperatingSystem"),  getCIMObjectPathValue( pInstance, CPN_ANTECEDENT ) ),
                new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_ComputerSystem"),  getCIMObjectPathValue( pInstance, CPN_DEPENDENT ) )
              };

        // Now replace the CIMObjectPath
        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps every part of the received path except its keys, which become the two converted
        // references; a reference that failed conversion enters the key list as null.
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
                try {
                    // A value that is not a String fails this cast, and a string that is not a
                    // valid path fails the constructor; both are caught, printed, and leave the
                    // result null.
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
