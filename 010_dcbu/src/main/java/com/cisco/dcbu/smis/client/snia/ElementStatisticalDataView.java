package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The CIM class, SNIA_ElementStatisticalDataView.
 * 
 * SNIA_ElementStatisticalDataView represents the association between a 
 * SNIA_ManagedUnit and its corresponding CIM_StatsticalData instance.
 * 
 */
public class ElementStatisticalDataView extends CIMBase implements
		SNIA_ElementStatisticalDataView {

	// Current class version
	private static final String mClassVersion = "2.13.0";

	// List of key properties
	private static final String[] mKeys = { "ManagedElement", "Stats" };

	private static final String CPN_MANAGEDELEMENT = "ManagedElement";
	private static final String CPN_STATS = "Stats";

	/**
	 * The constructor of this class.
	 * @param pWBEMClient A WBEMClient instance
	 * @param pCIMInstance A CIMInstance instance
	 */
	public ElementStatisticalDataView(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// When the client's string form names WSManClient, the reference values are rebuilt as
		// typed object paths, because they can arrive as strings. Any other client's instance is
		// stored unchanged. Either way the superclass first receives the unconverted instance, and
		// setCIMInstance then replaces it.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * This method returns the class version.  
	 * @return this class version. 
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * This method returns all key property names of this class.
	 * @return all key property names
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * See {@link
	 * TestDocumentation.SNIA_ElementStatisticalDataView#setManagedElement(javax.cim.CIMObjectPath)}.
	 * @param ManagedElement Index of the managed element.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setManagedElement(CIMObjectPath pManagedElement)
			throws IllegalArgumentException {
		// Null is refused, so this setter can never clear the key reference. The declared
		// reference class is CIM_ManagedElement, the same type that typeConversion uses for this
		// key.
		if (pManagedElement == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType(
				"CIM_ManagedElement"), pManagedElement);
	}

	/**
	 * See {@link
	 * TestDocumentation.SNIA_ElementStatisticalDataView#getManagedElement()}.
	 * @return Index of the managed element.
	 */
	public CIMObjectPath getManagedElement() {
		return (CIMObjectPath) this.mCimInstance
				.getPropertyValue(CPN_MANAGEDELEMENT);
	}

	/**
	 * See {@link
	 * TestDocumentation.SNIA_ElementStatisticalDataView#setStats(javax.cim.CIMObjectPath)}.
	 * @param Stats Index of the statistical data.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
		if (pStats == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATS,
				new CIMDataType("CIM_StatisticalData"), pStats);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ElementStatisticalDataView#getStats()}.
	 * @return Index of the statistical data.
	 */
	public CIMObjectPath getStats() {
		return (CIMObjectPath) this.mCimInstance
				.getPropertyValue(CPN_STATS);
	}

	/**
	 * This method is called before any other method invocation for requests
	 * associated with this CIM class.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	
	// property type conversion utilities methods
	private void typeConversion(CIMInstance pInstance) {
		
		// create a new CIMProperty array for all properties
		CIMProperty<?>propArr[] = new CIMProperty<?>[]
		{
			new CIMProperty(CPN_MANAGEDELEMENT, new CIMDataType(
					"CIM_ManagedElement"), 			
					getCIMObjectPathValue (pInstance, CPN_MANAGEDELEMENT)),
					new CIMProperty(CPN_STATS, new CIMDataType(
							"CIM_StatisticalData"), 							 
							getCIMObjectPathValue (pInstance, CPN_STATS)),
		};
		
		// 'Derive' a new CIMInstance from new CIMProperty array
		CIMInstance tempInst = pInstance.deriveInstance(propArr);
		
		// create a new CIMProperty array for key properties
		CIMProperty<?>keyProps[] = new CIMProperty<?>[]
		{					new CIMProperty(CPN_MANAGEDELEMENT, new CIMDataType(
				"CIM_ManagedElement"), 			
				getCIMObjectPathValue (pInstance, CPN_MANAGEDELEMENT)),
				new CIMProperty(CPN_STATS, new CIMDataType(
						"CIM_StatisticalData"), 							 
						getCIMObjectPathValue (pInstance, CPN_STATS)),	
		};
		
		// 'Derive' the objectpath from the new CIMProperty array
		CIMObjectPath op = pInstance.getObjectPath();			
		// The path keeps the original scheme, host, port, namespace, class name and schema. Both
		// keys are replaced with the converted references, so the path keys and the instance
		// properties hold the same typed values.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),	op.getHost(), op.getPort(),
			      op.getNamespace(),	op.getObjectName(), keyProps, op.getXmlSchemaName());
								
		// derive a new instance from the new derived objectpath and
		// set the cimInstance of this base class.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Returns a reference property as a CIMObjectPath. A value that is already a path is used as
	 * is; any other value is cast to String and parsed. A missing property yields null. A
	 * non-string value or a failed parse also yields null, after printing the stack trace.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {

		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
}
