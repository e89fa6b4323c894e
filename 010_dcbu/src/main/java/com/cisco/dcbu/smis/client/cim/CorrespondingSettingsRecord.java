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
 * This class wraps an association linking a diagnostic data record to its settings record. Both
 * references are keys.
 */
public class CorrespondingSettingsRecord extends CIMBase implements CIM_CorrespondingSettingsRecord {

	/* CIM_CorrespondingSettingsRecord class version. */
	private static final String mClassVersion = "2.9.0";

	/* Key property names of CorrespondingSettingsRecord class. */
	private static final String[] mKeys = {"DataRecord", "SettingsRecord", };

	/* Property names of CorrespondingSettingsRecord class. */
	private static final String CPN_DATARECORD = "DataRecord";
	private static final String CPN_SETTINGSRECORD = "SettingsRecord";


	/**
	 * Constructor of CorrespondingSettingsRecord object. 
	 * 
	 * @param pWBEMClient the WBEMClient object
	 * @param pCIMInstance the CIMInstance object
	 */
	public CorrespondingSettingsRecord(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Only a client whose toString() contains "WSManClient" has its reference values retyped.
		// Any other client's instance is stored unchanged.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CorrespondingSettingsRecord#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CorrespondingSettingsRecord#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CorrespondingSettingsRecord#setDataRecord(javax.cim.CIMObjectPath)
	 */
	public void setDataRecord(CIMObjectPath pDataRecord) throws IllegalArgumentException {
		// Null is rejected before the instance is touched, so a failed call keeps the current
		// value.
		if(pDataRecord == null) {
			throw new IllegalArgumentException();
		}

		// A CIMDataType built from a class name is a reference type, so the value is an object
		// path to a CIM_DiagnosticRecord.
		this.setPropertyValue(CPN_DATARECORD, new CIMDataType("CIM_DiagnosticRecord"), pDataRecord);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CorrespondingSettingsRecord#getDataRecord()
	 */
	public CIMObjectPath getDataRecord() {
		return (CIMObjectPath)this.mCimInstance.getPropertyValue(CPN_DATARECORD);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CorrespondingSettingsRecord#setSettingsRecord(javax.cim.CIMObjectPath)
	 */
	public void setSettingsRecord(CIMObjectPath pSettingsRecord) throws IllegalArgumentException {
		if(pSettingsRecord == null) {
			throw new IllegalArgumentException();
		}

		// This is a reference type to CIM_DiagnosticSettingRecord, matching the type used when the
		// key is rebuilt in typeConversion.
		this.setPropertyValue(CPN_SETTINGSRECORD, new CIMDataType("CIM_DiagnosticSettingRecord"), pSettingsRecord);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CorrespondingSettingsRecord#getSettingsRecord()
	 */
	public CIMObjectPath getSettingsRecord() {
		return (CIMObjectPath)this.mCimInstance.getPropertyValue(CPN_SETTINGSRECORD);
	}




	/*
	 * No initialization is needed.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}




	/*
	 * Converts the type of the properties.
	 * 
	 * @param pInstance the CIM instance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Both properties are keys, so the same two typed references go into the instance
		// properties and again into the rebuilt object path.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_DATARECORD, new CIMDataType("CIM_DiagnosticRecord"), getCIMObjectPathValue(pInstance, CPN_DATARECORD)),
				new CIMProperty<CIMObjectPath>(CPN_SETTINGSRECORD, new CIMDataType("CIM_DiagnosticSettingRecord"), getCIMObjectPathValue(pInstance, CPN_SETTINGSRECORD))
		};

		// Set another CIMInstance
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Rebuild ObjectPath and set for CIMInstance
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_DATARECORD, new CIMDataType("CIM_DiagnosticRecord"), getCIMObjectPathValue(pInstance, CPN_DATARECORD)),
				new CIMProperty<CIMObjectPath>(CPN_SETTINGSRECORD, new CIMDataType("CIM_DiagnosticSettingRecord"), getCIMObjectPathValue(pInstance, CPN_SETTINGSRECORD))
		};

		CIMObjectPath op = pInstance.getObjectPath();		
		// Only the key list is replaced. Scheme, host, port, namespace, class name and schema name
		// come from the delivered path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}




	/*
	 * A convenience method to get CIMObjectPath value of a property by the property name.
	 * 
	 * @param pInstance the CIM instance
	 * @param pPropName the property name
	 * 
	 * @return the CIMObjectPath value of a property; null in case the value is null
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {

		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {

			// A reference already held as a CIMObjectPath passes through. Anything else is treated
			// as the text form of a path.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue(); 
					// Text that does not parse, or a value that is neither a path nor a String, is
					// caught below. The trace is printed and null is returned.
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th){ 
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}


}
