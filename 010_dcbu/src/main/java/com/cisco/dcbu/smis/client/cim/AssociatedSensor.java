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
 * The CIM_AssociatedSensor relationship identifies the association between another entity (represented by the Dependent reference) and a Sensor. A Sensor has need of other objects to 
 * perform its monitoring. For example, a Temperature sensor needs to be plugged into a temperature probe, while a Battery sensor needs to be associated with a Battery.
 * 
 * 
 */
public class AssociatedSensor extends CIMBase implements CIM_AssociatedSensor {

	@SuppressWarnings("unused")
	private static final String mClassVersion ="2.19.1"; 
	
	// List of key properties
	private static final String[] mKeys = new String[] {
			"Antecedent",
			"Dependent" };

	private static final String CPN_ANTECEDENT ="Antecedent";
	private static final String CPN_DEPENDENT ="Dependent";


	/**
	 * @param pWBEMClient
	 * @param pCIMInstance
	 * 
	 * 
	 */
	public AssociatedSensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Type conversion is only done for the WSManClient
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// The WS-Man check is a text match on the client's toString(), so a null client throws
			// here. Other clients keep the instance unchanged.
			typeConversion(pCIMInstance);
		}
		else 
		{
			setCIMInstance(pCIMInstance);
		}
	}
	
	
	
	/**
	 * Returns the ClassVersion value
	 * 
	 * @return String
	 */	
	@Override
	public String getClassVersion() {	
		return mClassVersion;
	}

	/**
	 * Returns the list of key properties defined
	 * 
	 * @return String[]
	 */	
	@Override
	public String[] getKeyPropertyNames() {	
		return mKeys;
	}

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null) throw new IllegalArgumentException();
		
		// Null is refused before storing. The Antecedent reference is typed as CIM_Sensor.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Sensor"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		
		// The Dependent side is typed as the general CIM_ManagedSystemElement, not a specific
		// device class.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedSystemElement"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		// This assumes the value is already a CIMObjectPath or null. typeConversion guarantees
		// that only on the WS-Man path.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	
	/**
	 * Rebuilds the given instance and its object path with properly typed
	 * properties and stores the result as this object's CIMInstance.
	 * 
	 * @param pInstance
	 *            The CIMInstance object to convert
	 */
	private void typeConversion(CIMInstance pInstance) {
		//
		// Repackage the instance in the proper type
		// 
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Sensor"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty <CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedSystemElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		
		// This yields a new instance because pInstance cannot be modified in place.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	
		//
		// Repackage the object path in the proper types
		// 
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Sensor"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty <CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedSystemElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		

		CIMObjectPath op  = pInstance.getObjectPath();
		// The new path has the same location and class as the original, with only the two key
		// references swapped for typed ones.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,op.getXmlSchemaName());
		// The path is set after the properties so the stored instance ends up typed both ways.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	// Retrieve an property value and return it as a CIMObjectPath
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		// An absent property gives null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Fix up the returned value into a CIMObjectPath if not already done
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {
					// A non-String value or an unparsable string is caught, printed and turned
					// into null.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}	
}
