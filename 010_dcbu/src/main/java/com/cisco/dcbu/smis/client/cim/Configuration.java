package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Configuration extends CIMBase 
												implements CIM_Configuration {
	
	/**
	 * The version of the class compliant with the MOF file version.
	 */
	private static final String	mClassVersion			= "2.10.0";

	/**
	 * The list of keys for the instances of this class.
	 */
	private static final String[] mKeys = {"Name"};

	/** Constant for property name */
	private final static String CPN_NAME = "Name";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * Public Constructor. Constructs a CIM_Configuration class
	 * object
	 *
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public Configuration(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// The client type is read from its toString text. For a WS-Management client, only the
		// object path is rebuilt, and instances from other clients are stored unchanged.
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
	
	/** This is the key property!!! */
	@Override
	public void setName(String pName) 
														throws IllegalArgumentException {
		// Null is rejected here as in every setter, so Name can be replaced but not cleared.
		if (pName == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}	    
	
    /**
    * Sets the InstanceID property of this instance.
    */	
	@Override
	public void setInstanceID(String pInstanceID) 
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	} 
	
	/** A short textual description of the Object*/
	@Override
	public void setCaption(String pCaption) 
			throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	@Override
	public void setDescription(String pDescription) 
														throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	@Override
	public void setElementName(String pElementName) 
														throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing for now
	}
	
	/**
	 * Rebuilds the instance without converted properties and derives an
	 * object path carrying the key property as a String.
	 *  
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// if CIM model for this class changes this will need to change and new get routines added
		CIMProperty<?>[] propList = new CIMProperty[] {
				};

		// The list is empty because every property is a String already. The derived instance
		// therefore keeps the incoming properties as received.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Name is the only key, matching mKeys, so the path carries just Name as a String.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_NAME))
				};

		CIMObjectPath op = pInstance.getObjectPath();

		// Scheme, host, port, namespace, class name and schema name come from the incoming path.
		// Only the key is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());

		// Other properties are kept, so getters cast to String exactly what arrived.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}	

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = null;
		
		property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			try {
				// A non-String value throws ClassCastException, which is caught below and leaves
				// the key null. A null value passes through as null.
				propertyValue =  (String) property.getValue();

			} catch (Throwable th){
				th.printStackTrace();
			}

		} 
		
		return propertyValue;
	}
}
