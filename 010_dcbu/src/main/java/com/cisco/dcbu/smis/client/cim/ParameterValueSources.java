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
* This class is for CIM_ParameterValueSources.
******************************************************************************/
public class ParameterValueSources extends CIMBase implements CIM_ParameterValueSources {
	private static final String mClassVersion = "2.10.0";
	private static final String[] mKeys = {"Parameters","ValueSource"};

	private static final String CPN_PARAMETERS = "Parameters";
	private static final String CPN_VALUESOURCE = "ValueSource";

	public ParameterValueSources(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		//
		// Need to do the casting for JSR string value to CIMType object value
		//
		if(pWBEMClient.toString().contains("WSManClient")) {
			// Only clients whose toString contains "WSManClient" go through conversion, because
			// their property values may arrive as strings and must be retyped before the instance
			// is stored.
			typeConversion(pCIMInstance);
		}
		else {
			// Every other client's instance is stored exactly as received, with neither its values
			// nor its object path rebuilt.
			setCIMInstance(pCIMInstance);
		}

	}	// ParameterValueSources

	/**************************************************************************
	* This method returns a class version.
	* @return "2.10.0"
	**************************************************************************/
	public String getClassVersion() {
		return mClassVersion;
	}

	/**************************************************************************
	* This method returns an array of key property names.
	* @return String[]{"Parameters","ValueSource"}
	**************************************************************************/
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, so changing an element changes the key names
		// seen by every instance.
		return mKeys;
	}

	/**************************************************************************
	* Reference to the Method parameters.
	* @param pParameters
	* - contains CIMObjectPath of "CIM_MethodParameters"
	**************************************************************************/	
	public void setParameters(final CIMObjectPath pParameters) throws IllegalArgumentException {
		// A null reference is rejected before anything is written, so the stored instance keeps
		// its previous value.
		if (null == pParameters) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PARAMETERS, new CIMDataType("CIM_MethodParameters"), pParameters);

	}	// setParameters

	/**************************************************************************
	* Reference to the Method parameters.
	* @return CIMObjectPath of "CIM_MethodParameters"
	**************************************************************************/	
	public CIMObjectPath getParameters() {
		// The cast throws ClassCastException if the stored value is not a CIMObjectPath, for
		// example an unconverted string.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARAMETERS);

	}	// getParameters

	/**************************************************************************
	* Specifies that the source for the Parameter value comes from the 
	* specified Managed Element.
	* @param pValueSource
	* - contains CIMObjectPath of "CIM_ManagedElement"
	**************************************************************************/	
	public void setValueSource(final CIMObjectPath pValueSource) throws IllegalArgumentException {
		if (null == pValueSource) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_VALUESOURCE, new CIMDataType("CIM_ManagedElement"), pValueSource);

	}	// setValueSource

	/**************************************************************************
	* Specifies that the source for the Parameter value comes from the 
	* specified Managed Element.
	* @return CIMObjectPath of "CIM_ManagedElement"
	**************************************************************************/	
	public CIMObjectPath getValueSource() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_VALUESOURCE);

	}	// getValueSource

    	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**************************************************************************
	* Converts the string property values of the supplied instance to typed
	* values and derives its object path from the key properties.
	* @param pInstance
	**************************************************************************/
	private void typeConversion(CIMInstance pInstance) {
		// Both references are retyped from the incoming instance. A value that cannot be converted
		// becomes a null-valued property here instead of an exception.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_PARAMETERS,
							new CIMDataType("CIM_MethodParameters"), 
							getCIMObjectPathValue(pInstance, CPN_PARAMETERS)),
			new CIMProperty<CIMObjectPath>(CPN_VALUESOURCE,
							new CIMDataType("CIM_ManagedElement"), 
							getCIMObjectPathValue(pInstance, CPN_VALUESOURCE))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//
		//  Key properties for the derived object path.
		//
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_PARAMETERS,
						       new CIMDataType("CIM_MethodParameters"), 
						       getCIMObjectPathValue(pInstance, CPN_PARAMETERS)),
			new CIMProperty<CIMObjectPath>(CPN_VALUESOURCE,
							new CIMDataType("CIM_ManagedElement"), 
							getCIMObjectPathValue(pInstance, CPN_VALUESOURCE))
		};

		// The rebuilt path keeps the scheme, host, port, namespace, class name and schema name of
		// the incoming path and replaces only its keys. The key names must stay the same as mKeys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());	

		// Nothing is stored before this line. The retyped properties and the rebuilt path are set
		// together.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}	// typeConversion

	/**************************************************************************
	* Either get instance provided by user or convert string prop value to CIMObjectPath.
	* @param pInstance
	* @param pPropName
	* @return CIMObjectPath
	**************************************************************************/
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		// Returns null when the property is absent, when a string fails to parse, or when the
		// value is neither a CIMObjectPath nor a String, because then the cast fails.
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
               				// Any Throwable, including an Error, is only printed, and the caller
               				// receives null.
               				th.printStackTrace();
            			}
         		}
      		}

		return propertyValue;
  	}	// getCIMObjectPathValue

}	// EOF
