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
 * CIM_AssociatedSupplyVoltageSensor is the relationship that associates the supply and voltage sensors for that supply.
 * 
 * 
 */
public class AssociatedSupplyVoltageSensor extends CIMBase implements
		CIM_AssociatedSupplyVoltageSensor {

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
	public AssociatedSupplyVoltageSensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Type conversion is only done for the WSManClient
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// WS-Man clients are detected by "WSManClient" in toString(), which means a null
			// client throws. For any other client the instance is stored unchanged.
			typeConversion(pCIMInstance);
		}
		else 
		{
			setCIMInstance(pCIMInstance);
		}
	}
	
	
	//=============================
	// implements CIM_AssociatedSupplyVoltageSensor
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
	 * Sets the CIM_VoltageSensor that monitors some aspect of this Supply.
	 */	
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null) throw new IllegalArgumentException();
		
		// Null is refused before storing. The Antecedent reference is typed as CIM_VoltageSensor.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_VoltageSensor"), pAntecedent);
	}

	/**
	 * Retrieves the CIM_VoltageSensor that monitors some aspect of this Supply.
	 * 
	 * @return CIMObjectPath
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
	 * 
	 * @return CIMObjectPath
	 */	
	@Override
	public CIMObjectPath getDependent() {
		// The cast expects a CIMObjectPath or null, which typeConversion ensures for WS-Man
		// instances.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Sets the indication of whether the monitoring is restricted to a limited range of voltage.
	 */	
	@Override
	public void setMonitoringRange(UnsignedInteger16 pMonitoringRange)
			throws IllegalArgumentException {
		if (pMonitoringRange == null) throw new IllegalArgumentException();
		
		// Null is refused. The value is stored as uint16, limited to 0 to 65535.
		setPropertyValue(CPN_MONITORINGRANGE, CIMDataType.UINT16_T, pMonitoringRange);
		
	}

	/**
	 * Retrieves the indication of whether the monitoring is restricted to a limited range of voltage.
	 * 
	 * @return UnsignedInteger16
	 */	
	@Override
	public UnsignedInteger16 getMonitoringRange() {
		// This expects an UnsignedInteger16 or null. A WS-Man instance is brought to that form by
		// typeConversion.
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
				 new CIMProperty <CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_VoltageSensor"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty <CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PowerSupply"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
				,new CIMProperty <UnsignedInteger16>(CPN_MONITORINGRANGE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MONITORINGRANGE))};
	
		// This produces a new instance and leaves pInstance as it was. MonitoringRange is typed
		// here but is not part of the key set used for the path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	
		//
		// Repackage the object path in the proper types
		// 
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_VoltageSensor"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty <CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PowerSupply"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};

		CIMObjectPath op  = pInstance.getObjectPath();
		// Only Antecedent and Dependent become keys, matching mKeys. Everything else about the
		// path is taken from the original.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,op.getXmlSchemaName());
		// The typed path is attached last, so properties and keys are both converted.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	// Retrieve an property value and return it as a CIMObjectPath
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		// If the property is absent, the method gives null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Fix up the returned value into a CIMObjectPath if not already done
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {
					// A value that is not a String, or does not parse as a path, is printed and
					// becomes null.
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
		// If the property is absent, the method gives null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Fix up the returned value if not already done
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					// A decimal string is parsed into 0 to 65535. For example, "12" gives 12,
					// while "-1" is out of range; the exception is caught, printed and null is
					// returned.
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
