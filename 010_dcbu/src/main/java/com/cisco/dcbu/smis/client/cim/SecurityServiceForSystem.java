/*
 * Wraps one CIM association instance that links a CIM_SecurityService reference (Antecedent) to a
 * CIM_System reference (Dependent), and exposes both references through typed setters and getters.
 * The constructor chooses a path from the client's string form. For a WS-Management client,
 * typeConversion rebuilds the instance with typed reference values and a matching object path,
 * then stores it. For any other client the instance is stored unchanged. The getters cast whatever
 * the inherited mCimInstance holds, so their casts depend on that choice.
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

/*******************************************************************************
 * Provider for: SecurityServiceForSystem
 ******************************************************************************/

public class SecurityServiceForSystem extends CIMBase implements
		CIM_SecurityServiceForSystem {

	/**
	 * Schema version that getClassVersion returns; it is a fixed string and is never read from the
	 * instance.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * Key property names; typeConversion rebuilds the object path from exactly these two
	 * properties, so a change here needs the same change there.
	 */
	private static final String mKeys[] = {"Antecedent" , "Dependent" };

	// -CIM Property Name-------- Java Technology Adaptation mapping---------------
	// ------------------------- --------------------------------------------
	// Antecedent [CIM_SecurityService,key] -> CIMObjectPath
	// Dependent [CIM_System,key] -> CIMObjectPath
	// ------------------------- --------------------------------------------

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

   /***************************************************************************
    * Constructor. Wraps the given CIM Instance; for WS-Management clients the
    * property values are first converted to their CIM data types.
    ***************************************************************************
    */
	public SecurityServiceForSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class sees the raw instance first; the branch below then hands setCIMInstance
		// either the converted instance or the original one.
		super(pWBEMClient, pCIMInstance);

		// The client type is detected only by its toString text. Any client whose text lacks
		// WSManClient takes the else branch, and its values are kept as received.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// For WS-Management we do the entire data type casting manually
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

   /***************************************************************************
    * getClassVersion() returns the version of the class type.
    ***************************************************************************
    */
	public String getClassVersion()
	{
		return ( mClassVersion );
	}

   /***************************************************************************
    * getKeyPropertyNames() returns a String[] containing the names of the key
	* properties.
    ***************************************************************************
    */
	public String[] getKeyPropertyNames()
	{
		return ( mKeys );
	}

   /***************************************************************************
    * Properties and associated setter and getter functions
    ***************************************************************************
    */

	// --- Antecedent ---
	public void setAntecedent(CIMObjectPath pAntecedent)
		throws IllegalArgumentException
	{
		// Null is refused before setPropertyValue runs, so this setter cannot clear the reference.
		if ( pAntecedent == null )
		{
			throw new IllegalArgumentException();
		}
		// The reference data type names the target class CIM_SecurityService, as in the mapping
		// table above.
		setPropertyValue(CPN_ANTECEDENT,
				new CIMDataType("CIM_SecurityService"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		// The cast expects a CIMObjectPath. On the WS-Management path, typeConversion supplies
		// one, or null when the value could not be read.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	// --- Dependent ---
	public void setDependent(CIMObjectPath pDependent)
		throws IllegalArgumentException
	{
		if ( pDependent == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT,
				new CIMDataType("CIM_System"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

   /***************************************************************************
    * Methods and associated function adapters
    ***************************************************************************
    */
	public void initialize(ProviderHandle pHandle)
		throws WBEMException
	{
	}

	/**
	 * Runs in two steps on pInstance: it first derives an instance with typed property values,
	 * then derives again with an object path keyed by the same typed references. It stores the
	 * result through setCIMInstance.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SecurityService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		// deriveInstance returns a new instance, so pInstance stays as received and can be read
		// again below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Separate key list for the object path; each value is parsed from pInstance a second time
		// rather than taken from tempInst.
		propList = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SecurityService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		// Set the ObjectPath
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name come from the incoming
		// path; only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), propList, op.getXmlSchemaName());

		tempInst = tempInst.deriveInstance(derivedOP);

		setCIMInstance(tempInst);
	}

	/**
	 * Returns null if the property is absent. A value that is already a CIMObjectPath is returned
	 * as it is; any other value is treated as a String and parsed into a path.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
				try {
					// A non-String value fails this cast, and text the CIMObjectPath parser
					// rejects fails the next line. Either Throwable is printed and null is
					// returned.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}
}
