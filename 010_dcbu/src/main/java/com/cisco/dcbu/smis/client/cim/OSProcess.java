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
 * The CIM_OSProcess class describes the many operating system (OS) processes that are running on an OperatingSystem instance.
 * Information on the number of processes and the allocation of these processes can be useful for administrative purposes.
 * An association that groups a process with each OS is needed to enable this breakdown and to uniquely name each instance of Process.
 * Further, an OSProcess association is required because a single, stand-alone OperatingSystem can exist in a CIM model, without all of
 * its Processes - so a containment (as a SystemComponent) relationship cannot be used. (Conversely, a Process must always be
 * 'contained' within an OS - and so the use of the SystemComponent association is not required.)
 * 
 */
public class OSProcess extends CIMBase implements CIM_OSProcess {

	// The following field should be updated to the CIM Schema version that
	// corresponds best to this class
	private static final String mClassVersion = "2.7.0";

	/********************************************************
	 * 
	 * Property property name constants
	 * 
	 ********************************************************/

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	/**
	 * Same order as the key properties built in typeConversion: GroupComponent, then
	 * PartComponent.
	 */
	private static final String[] mKeys = { CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT };

 
	/**
	 *  Constructs a CIM_OSProcess instance using WBEM client and CIM instance objects.
	 *  
	 * @param pWBEMClient WBEM client object
	 * @param pCIMInstance CIM instance object
	 */
	public OSProcess(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Only clients whose toString() contains "WSManClient" have their instance retyped; any
		// other client's instance is stored as given.
		if (pWBEMClient.toString().contains("WSManClient")) {
			/*
			 * WSMan clients deliver property values in raw form, so they are
			 * converted to their CIM types here.
			 */
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/********************************************************
	 * 
	 * Methods from CIMBase
	 * 
	 ********************************************************/

	/**
	 * Returns the class version corresponding to this class.
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns an array of keys that the instances of this class may have.
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/********************************************************
	 * 
	 * Property getter and setter methods
	 * 
	 ********************************************************/

	/**
	 * Sets OperatingSystem that formally “contains” the Process.
	 * 
	 * @param pGroupComponent pGroupComponent
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		// Null is rejected, so neither reference can be cleared through these setters.
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT,
				new CIMDataType("CIM_OperatingSystem"), pGroupComponent);
	}

	/**
	 * Gets OperatingSystem that formally “contains” the Process.
	 * 
	 * @return Type = CIMObjectPath
	 */
	@Override
	public CIMObjectPath getGroupComponent() {
		return ((CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_GROUPCOMPONENT));
	}

	/**
	 * Sets Process, in an OperatingSystem object.
	 * 
	 * @param pPartComponent
	 *            pPartComponent
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Process"),
				pPartComponent);
	}

	/**
	 * Gets Process, in an OperatingSystem object.
	 * 
	 * @return Type = CIMObjectPath
	 */
	@Override
	public CIMObjectPath getPartComponent() {
		return ((CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_PARTCOMPONENT));
	}

	/********************************************************
	 * 
	 * Other
	 * 
	 ********************************************************/

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// TODO - Perform additional/customized initialization as required
	}
	
	/**
	 * Rebuilds the instance so both references are CIMObjectPath values. It then gives the
	 * instance an object path whose keys carry the same converted values, so property values and
	 * path keys agree.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList =
		{
				new CIMProperty("GroupComponent", new CIMDataType("CIM_OperatingSystem"), getCIMObjectPathValue(pInstance, "GroupComponent")),

				new CIMProperty("PartComponent", new CIMDataType("CIM_Process"), getCIMObjectPathValue(pInstance, "PartComponent"))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = 
			{
		
				new CIMProperty("GroupComponent", new CIMDataType("CIM_OperatingSystem"), getCIMObjectPathValue(pInstance, "GroupComponent")),

				new CIMProperty("PartComponent", new CIMDataType("CIM_Process"), getCIMObjectPathValue(pInstance, "PartComponent"))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name come from the incoming path;
		// only the key list is replaced.
		CIMObjectPath derivedOP =
				new CIMObjectPath(
						op.getScheme(),
						op.getHost(),
						op.getPort(),
						op.getNamespace(),
						op.getObjectName(),
						keyProps,
						op.getXmlSchemaName());

		// The rebuilt path is applied last, to the already converted instance, so the stored
		// instance carries both conversions.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	

	/**
	 * Returns null when the property is missing or its value cannot be turned into a
	 * CIMObjectPath. A conversion failure is only printed, never thrown.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				// A value that is neither a CIMObjectPath nor a String fails the cast here, and
				// the result stays null.
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
			
		return(propertyValue);
	}

}
