package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * CIM_AssociatedSupplyCurrentSensor is the relationship that associates the supply and current sensors for that supply.
 * 
 * 
 */
public class AssociatedSupplyCurrentSensor extends CIMBase implements
		CIM_AssociatedSupplyCurrentSensor {

	@SuppressWarnings("unused")
	private static final String mClassVersion ="2.8.0"; 
	
	// List of key properties
	private static final String[] mKeys = new String[] {
			"Antecedent",
			"Dependent" };

	private static final String CPN_ANTECEDENT ="Antecedent";
	private static final String CPN_DEPENDENT ="Dependent";

	// Not needed for object path 
	private static final String CPN_MONITORINGRANGE ="MonitoringRange";
	
	/**
	 * @param pWBEMClient
	 * @param pCIMInstance
	 * 
	 * 
	 */
	public AssociatedSupplyCurrentSensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Need to only do type conversion for WSManClient 
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// The WS-Man client is recognised only by its toString() text containing
			// "WSManClient", so the client must be non-null. Instances from other clients are kept
			// as delivered.
			typeConversion(pCIMInstance);
		}
		else 
		{
			setCIMInstance(pCIMInstance);
		}
	}
	
	
	//=============================
	// implements CIM_AssociatedSupplyCurrentSensor
	//=============================
	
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

	/**
	 * Set the CIM_CurrentSensor that monitors some aspect of this Supply.
	 */	
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null) throw new IllegalArgumentException();
		
		// Null is rejected before storing. The Antecedent reference is typed as CIM_CurrentSensor.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_CurrentSensor"), pAntecedent);
	}

	/**
	 * Retrieves the CIM_CurrentSensor that monitors some aspect of this Supply.
	 */	
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * Sets the CIM_PowerSupply that is the subject of the monitoring.
	 */	
	@Override
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		
		// The Dependent reference is typed as CIM_PowerSupply.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PowerSupply"), pDependent);
	}

	/**
	 * Retrieves the CIM_PowerSupply that is the subject of the monitoring.
	 */	
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Sets the indication of whether the monitoring is restricted to a limited range of current.
	 */	
	@Override
	public void setMonitoringRange(UnsignedInteger16 pMonitoringRange)
			throws IllegalArgumentException {
		if (pMonitoringRange == null) throw new IllegalArgumentException();
		
		// Null is rejected. The value is stored as uint16, so only 0 to 65535 can be represented.
		setPropertyValue(CPN_MONITORINGRANGE, CIMDataType.UINT16_T, pMonitoringRange);
		
	}

	/**
	 * Retrieves the indication of whether the monitoring is restricted to a limited range of current.
	 * 
	 * @return UnsignedInteger16
	 */	
	@Override
	public UnsignedInteger16 getMonitoringRange() {
		// The cast expects an UnsignedInteger16 or null. typeConversion produces one of these for
		// WS-Man instances.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MONITORINGRANGE);
	}
	
	/**
	 * This class is ready for use. No extra initialization is needed.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the given instance and its object path with properly typed properties and stores the result as this object's CIMInstance.
	 * 
	 * Primarily, this method is converting embedded CIMObjectPath properties given as strings into CIMObjectPath values
	 * 
	 * @param pInstance
	 *            The CIMInstance object to convert to a proper type
	 */
	private void typeConversion(CIMInstance pInstance) {

		//
		// Repackage the instance in the proper type
		// 
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_CurrentSensor"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty <CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PowerSupply"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
				,new CIMProperty <UnsignedInteger16>(CPN_MONITORINGRANGE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MONITORINGRANGE))};
	
		// MonitoringRange is converted along with the two references here, but it is not a key, so
		// it stays out of the object path below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	
		//
		// Repackage the object path in the proper types
		// 
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_CurrentSensor"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty <CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PowerSupply"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};

		CIMObjectPath op  = pInstance.getObjectPath();
		// The path keys hold only Antecedent and Dependent, matching mKeys. Location, namespace,
		// class and schema name are copied unchanged.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,op.getXmlSchemaName());
		// The path is applied last so the stored instance carries the typed keys as well as the
		// typed properties.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	// Retrieve an property value and return it as a CIMObjectPath
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		// If the property is missing, the method returns null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Fix up the returned value into a CIMObjectPath if not already done
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {
					// A non-String value or a string that does not parse as an object path is
					// printed and converted to null.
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
	
	// Retrieve an property value and return it as a UnsignedInteger16
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		// If the property is missing, the method returns null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Fix up the returned value if not already done
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					// A string is parsed as a decimal uint16. For example, "5" becomes 5, while
					// "70000" is outside 0 to 65535; the exception is caught, printed and the
					// result is null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
