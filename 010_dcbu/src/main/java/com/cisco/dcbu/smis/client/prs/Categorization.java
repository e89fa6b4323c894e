/*
 * Wraps a CIM association instance whose two keys are references: Antecedent, typed to
 * PRS_Category, and Dependent, typed to PRS_SolutionElement. Getters and setters read and write
 * the two references on the inherited instance, and the setters refuse null. When the client's
 * text form names a WSManClient, the constructor runs typeConversion. It parses both references
 * from strings into CIMObjectPath values, replaces the properties, and rebuilds the object path
 * with both references as keys before storing the result.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Categorization class which implements the PRS_Categorization interface.
 */
public class Categorization extends CIMBase implements PRS_Categorization
{
	/**
	 *  Holds class version from the MOF
	 */
	private static final String mClassVersion = "2.6.0";
	
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	/**
	 *  Holds keys from the MOF
	 */
	private static final String[] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT};
	
	
	public Categorization(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base constructor receives the raw instance; the branch below decides what
		// setCIMInstance finally stores.
		super(pWBEMClient, pCIMInstance); 

		/*
		 * Instances from a WSManClient need their property types converted;
		 * all other clients use the instance as it is.
		 */
		boolean WBEM_Response = (pWBEMClient.toString().contains("WSManClient")) ? false : true;
		
		// Only a toString containing "WSManClient" selects conversion; a null client throws
		// NullPointerException there.
		if (!WBEM_Response) typeConversion(pCIMInstance);
		else setCIMInstance(pCIMInstance); 
	}
    
	public String getClassVersion()
	{
		return mClassVersion;
	}
     
	public String[] getKeyPropertyNames()
	{
		// The shared static array itself is returned, so a caller's change affects every
		// Categorization.
		return mKeys;
	}
    
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if(pAntecedent == null)
			throw new IllegalArgumentException();		
		// The data type names the referenced class and matches the one typeConversion uses, so
		// both paths store the same reference type.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Category"), pAntecedent);
	}
	
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if(pDependent == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_SolutionElement"), pDependent);
	}
	
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
    
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}
	
	/**
	 * Converts properties that may arrive as strings into their CIM data types
	 * and rebuilds the object path from the key properties.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList;
		CIMInstance tempInst;

		// Each reference is read and parsed here and again for keyProps, so a bad value prints its
		// trace twice and both copies end up null.
		propList = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(Categorization.CPN_ANTECEDENT,
						new CIMDataType("PRS_Category"), getCIMObjectPathValue(
								pInstance, Categorization.CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(Categorization.CPN_DEPENDENT,
						new CIMDataType("PRS_SolutionElement"), getCIMObjectPathValue(
								pInstance, Categorization.CPN_DEPENDENT)) };

		tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps;
		keyProps = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(Categorization.CPN_ANTECEDENT,
						new CIMDataType("PRS_Category"), getCIMObjectPathValue(
								pInstance, Categorization.CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(Categorization.CPN_DEPENDENT,
						new CIMDataType("PRS_SolutionElement"), getCIMObjectPathValue(
								pInstance, Categorization.CPN_DEPENDENT))

		};

		// Only the key list of the received path changes; scheme, host, port, namespace, class
		// name and schema name are copied.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
             // A value already of type CIMObjectPath is kept; any other value is cast to String
             // and parsed by the CIMObjectPath string constructor.
             if(property.getValue() instanceof CIMObjectPath){
            	 propertyValue = (CIMObjectPath) property.getValue();
             }else{
				 try {
                        String strValue = (String) property.getValue();
					// A failing cast or parse is caught and its trace printed, leaving null, so
					// the property and the key carry a null reference.
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

}
