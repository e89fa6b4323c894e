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
 * A generic superclass for Dependency relationships that represent as a strong the 
 * aggregation of elements. Others, that are legitimate top-level ManagedElements 
 * in their own right, can restrict the Cardinalities of the scoping Dependency to 0..1. 
 * This implies that the Dependent element cannot exist on its own. <P>Unlike Dependency, 
 * this class requires that an instance of this ConcreteDependency exists to provide 
 * context to the Antecedent-Dependent relationship. Typically, the snapshots of statistics 
 * collected on data elements is dependent on the durability of the snapshot of the 
 * persistently maintained data.
 *
 */
public class ConcreteDependency extends CIMBase implements CIM_ConcreteDependency
{
	private static final String mClassVersion = "2.10.0";
	private static final String mKeys [] = {"Antecedent","Dependent"};
	
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	public ConcreteDependency(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient,pCIMInstance);
		// Clients whose toString contains "WSManClient" have their references rebuilt as typed
		// CIM_ManagedElement paths. Any other client keeps the instance exactly as received.
		if ( pWBEMClient.toString().contains("WSManClient") ){
			typeConversion( pCIMInstance );
		} else {
			setCIMInstance( pCIMInstance );
		}
	}
	
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		// Null is rejected before anything is written, so this setter can never clear the stored
		// reference.
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT,new CIMDataType("CIM_ManagedElement"), pAntecedent);
	}
	
	@Override
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT,new CIMDataType("CIM_ManagedElement"), pDependent);
	}
	
	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle ) throws WBEMException
	{	
	}
    
	/*
	 * Force the propteries to be implicitly typed to "CIM_ManagedElement"
	 */
    private void typeConversion( CIMInstance pInstance )
	{
		// Either value is null when the property is missing or could not be parsed, and that null
		// is stored as it is.
		CIMProperty<?> [] propList = {
				new CIMProperty<Object>(CPN_ANTECEDENT,new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ),
				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) )
			};
			
		CIMInstance tempInst = pInstance.deriveInstance( propList );
		
		// The key properties are built from the same values, so the path keys match the instance
		// properties.
		CIMProperty<?> [] keyProps = {
				new CIMProperty<Object>(CPN_ANTECEDENT,new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT) ),
				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT) )
			};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Only the keys are replaced. Scheme, host, port, namespace, class name and schema name
		// are copied from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
    			op.getObjectName(), keyProps, op.getXmlSchemaName() );
	
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
		
	}
    
    /**
     * Accepts a value that is already a CIMObjectPath or a string form to be parsed. Returns null
     * if the property is absent. Any failure while casting or parsing prints its trace and returns
     * null rather than throwing.
     */
    private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName )
    {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			if ( property.getValue() instanceof CIMObjectPath )
				propertyValue = (CIMObjectPath) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath( strValue );
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    }

}
