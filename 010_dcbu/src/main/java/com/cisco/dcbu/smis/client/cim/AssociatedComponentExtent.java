/*
 * Wraps one association instance that links a storage pool (GroupComponent) to a storage extent
 * (PartComponent), exposing both references through getters and setters. The constructor picks the
 * stored instance. For a client whose toString contains WSManClient, typeConversion rebuilds both
 * references from values that may be strings and puts them into the object path keys. For any
 * other client the instance is kept as received. The accessors then read mCimInstance or write
 * through setPropertyValue.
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

public class AssociatedComponentExtent
	extends CIMBase
	implements CIM_AssociatedComponentExtent
{

	private static final String		mClassVersion						= "2.18.0";
	/**
	 * Key property names: the same two references that typeConversion rebuilds into the object
	 * path.
	 */
	private static final String[]		mKeys									= new String[] { "GroupComponent", "PartComponent" };
	// Property names.
	private static final String		CPN_GROUPCOMPONENT											= "GroupComponent";
	private static final String		CPN_PARTCOMPONENT											= "PartComponent";
	
	public AssociatedComponentExtent( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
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
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		// Null is rejected, so a reference can be replaced but never cleared; setPartComponent
		// applies the same rule.
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		
		// The CIM_StoragePool reference type matches the one typeConversion gives GroupComponent;
		// PartComponent uses CIM_StorageExtent in both places.
		setPropertyValue( CPN_GROUPCOMPONENT, new CIMDataType("CIM_StoragePool"), pGroupComponent );
	}

	@Override
	public CIMObjectPath getGroupComponent( ) {
		// Returns null when the property is absent; a stored value of another Java type makes the
		// cast throw ClassCastException.
		return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_GROUPCOMPONENT );
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_PARTCOMPONENT, new CIMDataType("CIM_StorageExtent"), pPartComponent );
	}

	@Override
	public CIMObjectPath getPartComponent( ) {
		return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_PARTCOMPONENT );
	}

	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}

    private void typeConversion( CIMInstance pInstance ) {
        final CIMProperty<?>[] propList = new CIMProperty<?>[] {
            new CIMProperty<CIMObjectPath>( "GroupComponent", new CIMDataType("CIM_StoragePool"), getCIMObjectPathValue( pInstance, "GroupComponent" )),
            new CIMProperty<CIMObjectPath>( "PartComponent", new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue( pInstance, "PartComponent" ))
        };
        final CIMInstance tempInst = pInstance.deriveInstance( propList );

        final CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty<CIMObjectPath>( "GroupComponent", new CIMDataType("CIM_StoragePool"), getCIMObjectPathValue( pInstance, "GroupComponent" )),
            new CIMProperty<CIMObjectPath>( "PartComponent", new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue( pInstance, "PartComponent" ))
        };
        final CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys differ from the original path. Scheme, host, port, namespace, class name
        // and XML schema name are copied from it.
        final CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
        
        setCIMInstance( tempInst.deriveInstance( derivedOP ));
    }
    
    /**
     * Yields the reference itself or the parse of a String value. It yields null when the property
     * is missing or the value cannot be cast or parsed; such failures are printed, not thrown.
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
