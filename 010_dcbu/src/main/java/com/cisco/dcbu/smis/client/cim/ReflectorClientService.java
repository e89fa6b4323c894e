package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ReflectorClientService extends CIMBase implements CIM_ReflectorClientService {
	/* Class and Key information */
	private final static String mClassVersion = "2.6.0";
	/**
	 * Both references together form the key, so the rebuilt object path needs both.
	 */
	private final static String[] mKeys = new String[] { ReflectorClientService.CPN_ANTECEDENT, ReflectorClientService.CPN_DEPENDENT };
	
	/* Property names */
	private final static String CPN_ANTECEDENT = "Antecedent";
	private final static String CPN_DEPENDENT = "Dependent";
	
	/**
	 * Constructor
	 *
	 * @param pWBEMClient The reference to a wbem client to be used for communication 
	 *                    with the cim server
	 * @param pCIMInstance The sub-classed cim instance.
	 */
	public ReflectorClientService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// A WSManClient delivers references in string form, so they are converted to object paths.
		// Any other client's instance is kept as delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * @param pAntecedent
	 *            The Antecedent to set.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) { throw new IllegalArgumentException(); }

		// Antecedent references CIM_BGPCluster and Dependent references CIM_BGPService.
		// typeConversion repeats both class names, so they must change together.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_BGPCluster"), pAntecedent);
	}

	/**
	 * @return Returns the Antecedent.
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * @param pDependent
	 *            The Dependent to set.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BGPService"), pDependent);
	}

	/**
	 * @return Returns the Dependent.
	 */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Does nothing for this class.
	 * 
	 * @param pHandle
	 *            Provider handle of the smis server
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with the reference properties delivered by
	 * WSManClient converted to object paths, and the object path keyed by them.
	 * 
	 * @param pInstance The cim instance with component types
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty[] propList = new CIMProperty[] {
				new CIMProperty(ReflectorClientService.CPN_ANTECEDENT, new CIMDataType("CIM_BGPCluster"),
						getCIMObjectPathValue(pInstance, ReflectorClientService.CPN_ANTECEDENT)),
				new CIMProperty(ReflectorClientService.CPN_DEPENDENT, new CIMDataType("CIM_BGPService"),
						getCIMObjectPathValue(pInstance, ReflectorClientService.CPN_DEPENDENT)), };

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys repeat the conversion done for the properties, so an absent or unparseable
		// reference puts a null key into the rebuilt path.
		CIMProperty[] keyProps = new CIMProperty[] {
				new CIMProperty(ReflectorClientService.CPN_ANTECEDENT, new CIMDataType("CIM_BGPCluster"),
						getCIMObjectPathValue(pInstance, ReflectorClientService.CPN_ANTECEDENT)),
				new CIMProperty(ReflectorClientService.CPN_DEPENDENT, new CIMDataType("CIM_BGPService"),
						getCIMObjectPathValue(pInstance, ReflectorClientService.CPN_DEPENDENT)), };

		CIMObjectPath op = pInstance.getObjectPath();

		// Only the keys are replaced; every other part of the delivered path is copied.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Retrieves property value from pInstance with pPropName.
	 * 
	 * @param pInstance
	 *            Instance to get property value from
	 * @param pPropName
	 *            Property name to get value from
	 * @return The property value
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// An absent property gives null, and a typed CIMObjectPath is returned as is. Any other
		// value is cast to String and parsed; a failure is printed and gives null.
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
