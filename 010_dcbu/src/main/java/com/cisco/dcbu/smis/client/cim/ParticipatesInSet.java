package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/******************************************************************************
* This class is for CIM_ParticipatesInSet.
******************************************************************************/
public class ParticipatesInSet extends CIMBase implements CIM_ParticipatesInSet {
	private static final String mClassVersion = "2.6.0";
	private static final String[] mKeys = {"Set","Element"};

	private static final String CPN_SET = "Set";
	private static final String CPN_ELEMENT = "Element";

	public ParticipatesInSet(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		//
		// Need to do the casting for JSR string value to CIMType object value
		//
		if(pWBEMClient.toString().contains("WSManClient")) {
			// Clients whose toString contains "WSManClient" get their string values retyped before
			// storage.
			typeConversion(pCIMInstance);
		}
		else {
			// Any other client's instance is kept as received.
			setCIMInstance(pCIMInstance);
		}

	}	// ParticipatesInSet

	/**************************************************************************
	* This method returns a class version.
	* @return "2.6.0"
	**************************************************************************/
	public String getClassVersion() {
		return mClassVersion;
	}

	/**************************************************************************
	* This method returns an array of key property names.
	* @return String[]{"Set","Element"}
	**************************************************************************/
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so editing it affects every instance.
		return mKeys;
	}

	/**************************************************************************
	* The replacement set.
	* @param pSet
	* - contains CIMObjectPath of "CIM_ReplacementSet"
	**************************************************************************/	
	public void setSet(final CIMObjectPath pSet) throws IllegalArgumentException {
		// Null is rejected before the write, so the instance is unchanged on failure.
		if (null == pSet) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SET, new CIMDataType("CIM_ReplacementSet"), pSet);

	}	// setSet

	/**************************************************************************
	* The replacement set.
	* @return CIMObjectPath of "CIM_ReplacementSet"
	**************************************************************************/	
	public CIMObjectPath getSet() {
		// The cast throws ClassCastException if the stored value is not a CIMObjectPath.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SET);

	}	// getSet

	/**************************************************************************
	* A PhysicalElement participating in the Set.
	* @param pElement
	* - contains CIMObjectPath of "CIM_PhysicalElement"
	**************************************************************************/	
	public void setElement(final CIMObjectPath pElement) throws IllegalArgumentException {
		if (null == pElement) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_PhysicalElement"), pElement);

	}	// setElement

	/**************************************************************************
	* A PhysicalElement participating in the Set.
	* @return CIMObjectPath of "CIM_PhysicalElement"
	**************************************************************************/	
	public CIMObjectPath getElement() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);

	}	// getElement

    	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**************************************************************************
	* Converts the string property values of the supplied instance to typed
	* values and derives its object path from the key properties.
	* @param pInstance
	**************************************************************************/
	private void typeConversion(CIMInstance pInstance) {
		// Both references are retyped, and each one that cannot be converted becomes a null-valued
		// property.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_SET,
							new CIMDataType("CIM_ReplacementSet"), 
							getCIMObjectPathValue(pInstance, CPN_SET)),
			new CIMProperty<CIMObjectPath>(CPN_ELEMENT,
							new CIMDataType("CIM_PhysicalElement"), 
							getCIMObjectPathValue(pInstance, CPN_ELEMENT))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//
		//  Key properties for the derived object path.
		//
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_SET,
						       new CIMDataType("CIM_ReplacementSet"), 
						       getCIMObjectPathValue(pInstance, CPN_SET)),
			new CIMProperty<CIMObjectPath>(CPN_ELEMENT,
							new CIMDataType("CIM_PhysicalElement"), 
							getCIMObjectPathValue(pInstance, CPN_ELEMENT))
		};

		// Only the keys are replaced. Scheme, host, port, namespace, class name and schema name
		// come from the incoming path, and the key names must equal mKeys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());	

		// The rebuilt instance is the only one stored on this path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}	// typeConversion

	/**************************************************************************
	* Either get instance provided by user or convert string prop value to CIMObjectPath.
	* @param pInstance
	* @param pPropName
	* @return CIMObjectPath
	**************************************************************************/
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		// Returns null for an absent property, a string that fails to parse, or a value that is
		// neither a CIMObjectPath nor a String.
		CIMObjectPath propertyValue = null;

		//
		// Handle the case when the ObjectPath was passed in as a String instead of a CIMObjectPath
		//
      		CIMProperty<?> property = pInstance.getProperty(pPropName);
      		if (null != property) {
         		if (property.getValue() instanceof CIMObjectPath) {
            			propertyValue = (CIMObjectPath)property.getValue();
         		}
         		else {
            			try {
               				// A null value fails the instanceof test above and reaches this cast
               				// and the string constructor.
               				String strValue = (String)property.getValue();
               				propertyValue= new CIMObjectPath(strValue);
            			}
            			catch(Throwable th) {
               				// The failure is printed and swallowed, and null is returned.
               				th.printStackTrace();
            			}
         		}
      		}

		return propertyValue;
  	}	// getCIMObjectPathValue

}	// EOF
