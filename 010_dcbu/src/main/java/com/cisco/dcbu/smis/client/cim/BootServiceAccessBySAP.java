/*
 * Wraps a CIM instance that links a boot service to the boot access point using it, and exposes
 * its two reference properties, Antecedent and Dependent, as object paths. The constructor picks
 * how the wrapped instance is stored. For a WS-Management client, typeConversion rebuilds both
 * references as typed object-path properties and rebuilds the instance path with them as keys. For
 * any other client, the instance is stored unchanged. Getters read the stored instance, and
 * setters reject null and then write through setPropertyValue, passing the referenced class as the
 * type.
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

public class BootServiceAccessBySAP extends CIMBase implements CIM_BootServiceAccessBySAP
{

	
	///////////////////////////////////////////////////////////////////////////////////////
	// CONSTANT AREA
	///////////////////////////////////////////////////////////////////////////////////////
	private static final String  mClassVersion = "2.6.0";
	/**
	 * Both references together form the key, so the key array and the object path built in
	 * typeConversion list the same two names.
	 */
	private static final String[]  mKeys = new String[] { "Antecedent","Dependent", };

	/** Class parameter names */
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	

	/**
	* returns CIM inheritance model string representation (Class version)
	* @return String (Class version)
	*/
	
	public String getClassVersion() {return mClassVersion;}
	
	
	/**
	* returns array of Key property names
	* @return String[]
	*/
	
	public String[] getKeyPropertyNames() {return mKeys;}
	

	///////////////////////////////////////////////////////////////////////////////////////
	// CLASS INITIALIZATION
	///////////////////////////////////////////////////////////////////////////////////////

	public BootServiceAccessBySAP(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The client is told apart only by whether its string form contains "WSManClient". Any
		// other client takes the else branch.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException	{	}
	
	

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//  -= MAIN AREA =- 
	//////////////////////////////////////////////////////////////////////////////////////////////////

	
	
	/** The reference to the service that is being made accessible */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException{
		if (pAntecedent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_BootService"), pAntecedent);
	}
	
	
	/** The reference to the service that is being made accessible */
	public CIMObjectPath getAntecedent(){
		// The cast throws if the stored value is not an object path. After typeConversion, the
		// value is an object path or null.
		return  (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	

	/** The reference to the SAP that has access to the service */
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException{
		if (pDependent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BootSAP"), pDependent);
	}

	
	/** The reference to the SAP that has access to the service */
	public CIMObjectPath getDependent(){
		return  (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	private void typeConversion(CIMInstance pInstance){
		CIMProperty<?>[] propList ={
				new CIMProperty<CIMObjectPath>("Antecedent", new CIMDataType("CIM_BootService"),getCIMObjectPathValue( pInstance,CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>("Dependent", new CIMDataType("CIM_BootSAP"),getCIMObjectPathValue( pInstance,CPN_DEPENDENT)), 
		};
		// Derives a copy in which the two reference properties carry the converted object paths in
		// place of their raw values.
		CIMInstance tempInst=pInstance.deriveInstance(propList);
		// The key properties are built from the same converted values, so the path keys match the
		// instance properties.
		CIMProperty<?>[] keyProps = new CIMProperty[]{
				new CIMProperty<CIMObjectPath>("Antecedent", new CIMDataType("CIM_BootService"),getCIMObjectPathValue( pInstance,CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>("Dependent", new CIMDataType("CIM_BootSAP"),getCIMObjectPathValue( pInstance, CPN_DEPENDENT))
			};
		CIMObjectPath op= pInstance.getObjectPath();
		// Keeps the scheme, host, port, namespace, class name and schema of the original path, and
		// replaces only its keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value unchanged if it is already an object path. Otherwise the value is cast to
	 * a string and parsed. A missing property gives null. A non-string value or an unparsable
	 * string is caught, printed and also gives null.
	 */
	private  CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName )
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if(null != property){
			if ( property.getValue() instanceof CIMObjectPath ) {
				propertyValue =  (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath( strValue );
				} catch ( Throwable th ) {
					
					th.printStackTrace();
					// fall through to method exit
				}
			}
		}
		return propertyValue;
		
	}

}
