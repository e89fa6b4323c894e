/*
 * Wraps a CIM association instance that links two elements through the reference properties
 * SystemElement and SameElement, both typed as CIM_ManagedElement. The constructor stores the
 * incoming instance as given, unless the client's string form contains "WSManClient"; then
 * typeConversion rebuilds the instance first. The rebuild reads each reference through
 * getCIMObjectPathValue, which accepts an object path or a string parsed into one. It then derives
 * a new instance and a new object path that carry both references as keys. Setters reject null,
 * and getters cast the stored values back to CIMObjectPath.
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
 * Relationship between a SystemElement and a SameElement, both referenced as CIM_ManagedElement.
 *
 */
public class ConcreteIdentity extends CIMBase implements CIM_ConcreteIdentity
{
	private static final String mClassVersion = "2.10.0";
	private static final String mKeys [] = {"SystemElement","SameElement"};
	
	private static final String CPN_SYSTEMELEMENT = "SystemElement";
	private static final String CPN_SAMEELEMENT = "SameElement";
	
	public ConcreteIdentity(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient,pCIMInstance);
		// The test is on the client's toString text, so only such clients get their references
		// retyped; any other client keeps the instance exactly as passed.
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
	public void setSystemElement(CIMObjectPath pSystemElement) throws IllegalArgumentException
	{
		// Null is rejected before storing, so a setter cannot be used to clear a reference.
		if (pSystemElement == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), pSystemElement );
	}
	
	@Override
	public CIMObjectPath getSystemElement()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_SYSTEMELEMENT );
	}

	@Override
	public void setSameElement(CIMObjectPath pSameElement) throws IllegalArgumentException
	{
		if (pSameElement == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_SAMEELEMENT, new CIMDataType("CIM_ManagedElement"), pSameElement );
	}
	
	@Override
	public CIMObjectPath getSameElement()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_SAMEELEMENT );
	}

	public void initialize(ProviderHandle pHandle ) throws WBEMException
	{	
	}
	
	/*
	 * Force the properties to be typed as "CIM_ManagedElement" references
	 */
    private void typeConversion( CIMInstance pInstance )
	{
		// The values come from getCIMObjectPathValue, so a property that is missing or cannot be
		// parsed becomes a null value instead of an exception.
		CIMProperty<?> [] propList = {
				new CIMProperty<Object>(CPN_SYSTEMELEMENT,new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT) ),
				new CIMProperty<Object>(CPN_SAMEELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT) )
			};
			
		CIMInstance tempInst = pInstance.deriveInstance( propList );
		
		CIMProperty<?> [] keyProps = {
				new CIMProperty<Object>(CPN_SYSTEMELEMENT,new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT) ),
				new CIMProperty<Object>(CPN_SAMEELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT) )
			};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
		// The new path keeps the scheme, host, port, namespace, class name and schema name of the
		// incoming path, but its keys are replaced by the two retyped references.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
    			op.getObjectName(), keyProps, op.getXmlSchemaName() );
	
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
		
	}
    
    private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName )
    {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			// A value that is neither a path nor a string fails the cast. That failure, like a
			// malformed string, is caught and printed, and the method returns null.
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
