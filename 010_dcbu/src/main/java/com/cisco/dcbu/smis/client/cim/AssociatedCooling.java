/*
 * Wraps one association instance that links a cooling device (Antecedent) to the managed element
 * it serves (Dependent), exposing both references through getters and setters. The constructor
 * picks the stored instance. For a client whose toString contains WSManClient, typeConversion
 * rebuilds both references from values that may be strings and uses them as the object path keys.
 * For any other client the instance is kept unchanged. All accessors then share that one instance.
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

public class AssociatedCooling
	extends CIMBase
	implements CIM_AssociatedCooling
{

	private static final String		mClassVersion						= "2.19.1";
	/**
	 * Key property names; typeConversion rebuilds these two references into the object path.
	 */
	private static final String[]		mKeys									= new String[] { "Antecedent", "Dependent" };
	// Property names.
	private static final String		CPN_ANTECEDENT										= "Antecedent";
	private static final String		CPN_DEPENDENT										= "Dependent";
	
	public AssociatedCooling( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		super( pWBEMClient, pCIMInstance );
		if( pWBEMClient.toString().contains( "WSManClient" )) {
			typeConversion( pCIMInstance );
		} else {
			setCIMInstance( pCIMInstance );
		}
	}

	public String getClassVersion( ) { 
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames( ) {
		return mKeys;
	}

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is rejected before writing, so these setters cannot clear a reference; setDependent
		// applies the same rule.
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		
		// The CIM_CoolingDevice reference type matches the one typeConversion gives Antecedent;
		// Dependent uses CIM_ManagedSystemElement in both places.
		setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_CoolingDevice"), pAntecedent );
	}

	@Override
	public CIMObjectPath getAntecedent( ) {
		// Returns null when the property is absent; a stored value of another Java type throws
		// ClassCastException at the cast.
		return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_ANTECEDENT );
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_ManagedSystemElement"), pDependent );
	}

	@Override
	public CIMObjectPath getDependent( ) {
		return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_DEPENDENT );
	}

	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}

    private void typeConversion( CIMInstance pInstance ) {
        final CIMProperty<?>[] propList = new CIMProperty<?>[] {
            new CIMProperty<CIMObjectPath>( "Antecedent", new CIMDataType("CIM_CoolingDevice"), getCIMObjectPathValue( pInstance, "Antecedent" )),
            new CIMProperty<CIMObjectPath>( "Dependent", new CIMDataType("CIM_ManagedSystemElement"), getCIMObjectPathValue( pInstance, "Dependent" ))
        };
        final CIMInstance tempInst = pInstance.deriveInstance( propList );

        final CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty<CIMObjectPath>( "Antecedent", new CIMDataType("CIM_CoolingDevice"), getCIMObjectPathValue( pInstance, "Antecedent" )),
            new CIMProperty<CIMObjectPath>( "Dependent", new CIMDataType("CIM_ManagedSystemElement"), getCIMObjectPathValue( pInstance, "Dependent" ))
        };
        final CIMObjectPath op = pInstance.getObjectPath();
        // The path copies everything from the original except its keys, which become the converted
        // references. A reference that failed to convert becomes a null-valued key.
        final CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
        
        setCIMInstance( tempInst.deriveInstance( derivedOP ));
    }
    
    /**
     * Returns the value itself when it is already a CIMObjectPath, or a String value parsed into
     * one. It returns null when the property is missing, the value is of another type or the parse
     * fails, with the failure printed.
     */
    private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName ) {
        CIMObjectPath propertyValue = null; 
        final CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property ) {
            if( property.getValue() instanceof CIMObjectPath ) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try {
                    final String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath( strValue );
                } catch( Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
}
