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
 *	Class Name: CIM_MonitorSetting
 *  @version 2.6.0
 */
public class MonitorSetting extends CIMBase implements CIM_MonitorSetting {

	private static final String	mClassVersion	= "2.6.0";
	/**
	 * Both references together form the key. typeConversion builds the path from the same two
	 * properties, so the two lists must match.
	 */
	private static final String	mKeys[]			= { "Element", "Setting" };
	
	// Property Names
	private static final String CPN_ELEMENT = "Element";
	private static final String CPN_SETTING = "Setting";
	
	
	public MonitorSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only a WS-Man client gets its string references parsed into object paths. Other
		// instances are stored as given.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	@Override
	public void setElement(CIMObjectPath pElement) throws IllegalArgumentException {
		if(pElement == null)
			throw new IllegalArgumentException();
		// The reference class CIM_DesktopMonitor must match the type used in typeConversion, or
		// set and converted values would differ in type.
		setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_DesktopMonitor"), pElement);
	}
	
	@Override
	public CIMObjectPath getElement() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);
	}

	@Override
	public void setSetting(CIMObjectPath pSetting) throws IllegalArgumentException {
		if(pSetting == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SETTING, new CIMDataType("CIM_MonitorResolution"), pSetting);
	}

	@Override
	public CIMObjectPath getSetting() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SETTING);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * This method is used to achieve type conversion between CIM-XML and WS-Man explicitly.
	 * @param pInstance instance returned from WSManAgent converted to a CIMInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// Both references are parsed from their string form. One that cannot be parsed is still
		// listed, with a null value.
		CIMProperty<?>[] propList = new CIMProperty<?>[]{
				new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_DesktopMonitor"), getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
				new CIMProperty<CIMObjectPath>(CPN_SETTING, new CIMDataType("CIM_MonitorResolution"), getCIMObjectPathValue(pInstance, CPN_SETTING))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key copies parse the same input again, so path keys and instance properties carry
		// equal references.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
				new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_DesktopMonitor"), getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
				new CIMProperty<CIMObjectPath>(CPN_SETTING, new CIMDataType("CIM_MonitorResolution"), getCIMObjectPathValue(pInstance, CPN_SETTING))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * This method is used to convert/extract value of a cim property of datatype:CIMObjectPath from String to CIMObjectPath.
	 * @param pInstance instance returned from WSManAgent converted to a CIMInstance
	 * @param pPropName the name of the property which value to be extracted
	 * @return corresponding value of the requested property.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A value that is already a CIMObjectPath is kept. Any other value is read as text,
			// and a failed cast or parse is printed and yields null.
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
