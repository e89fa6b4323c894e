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

public class ConditioningServiceOnEndpoint extends CIMBase 
												implements CIM_ConditioningServiceOnEndpoint {
	
	/**
	 * The version of the class compliant with the MOF file version.
	 */
	private static final String	mClassVersion			= "2.7.0";

	/**
	 * The list of keys for the instances of this class.
	 */
	private static final String[] mKeys = {"Antecedent", "Dependent"};

	/** Constant for property name */
	private final static String CPN_ANTECEDENT = "Antecedent";
	private final static String CPN_DEPENDENT = "Dependent";
	private final static String CPN_SERVICETYPE = "ServiceType";

	/**
	 * Public Constructor. Constructs a CIM_ConditioningServiceOnEndpoint class
	 * object
	 *
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public ConditioningServiceOnEndpoint(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// The client type is read from its toString text. For a WS-Management client, property
		// values may arrive as strings, so they are rebuilt into typed values. Instances from
		// other clients are stored unchanged.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);			
		} else {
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
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		// Null is rejected, so a setter can never clear a property. A value is null only when it
		// was missing or unparsable on arrival.
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) 
														throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ConditioningService"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);		
	}

	@Override
	public void setServiceType(UnsignedInteger16 pServiceType) 
																throws IllegalArgumentException {
		if (pServiceType == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_SERVICETYPE, CIMDataType.UINT16_T, pServiceType);
	}

	@Override
	public UnsignedInteger16 getServiceType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SERVICETYPE);		
	}
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing for now
	}
	
	/**
	 * Rebuilds the instance with properly typed property values, converting
	 * string values to CIMObjectPath and UnsignedInteger16, and derives an
	 * object path carrying the key properties.
	 *  
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// if CIM model for this class changes this will need to change and new get routines added
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), 
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ConditioningService"), 
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),				
				new CIMProperty(CPN_SERVICETYPE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_SERVICETYPE)) };

		// deriveInstance overlays these three typed properties on the incoming instance. Other
		// properties keep their incoming values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Only Antecedent and Dependent form the key, matching mKeys, so ServiceType stays out of
		// the object path.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), 
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ConditioningService"), 
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		CIMObjectPath op = pInstance.getObjectPath();

		// Only the keys change. Scheme, host, port, namespace, class name and schema name are
		// copied from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());

		// The typed instance is paired with the rebuilt path, so the getters' casts see the types
		// they expect.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * Helper routine to get the Object Path values
	 * 
	 * @param pInstance
	 * @param pPropName
	 * 
	 * @return CIMObjectPath or null
	 */	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = null;
		
		property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			// A value that is already a path is used directly. Anything else is treated as the
			// string form of a path.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue =  (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}

		} 
		
		return propertyValue;
	}
	
	
	// Helper routine to get UnsignedInteger16 values
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = null;
		
		property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue =  (String) property.getValue();
					// For example, "5" parses to UnsignedInteger16 5. Non-numeric text or a number
					// outside 0..65535 is caught below and yields null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}

		} 
		
		return propertyValue;
	}
	
}
