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
* This class is for CIM_ParametersForMethod.
******************************************************************************/
public class ParametersForMethod extends CIMBase implements CIM_ParametersForMethod {
	private static final String mClassVersion = "2.10.0";
	private static final String[] mKeys = {"Parameters","TheMethod","MethodName"};

	private static final String CPN_PARAMETERS = "Parameters";
	private static final String CPN_THEMETHOD = "TheMethod";
	private static final String CPN_METHODNAME = "MethodName";

	public ParametersForMethod(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		//
		// Need to do the casting for JSR string value to CIMType object value
		//
		if(pWBEMClient.toString().contains("WSManClient")) {
			// Only clients whose toString contains "WSManClient" are retyped, since their values
			// may arrive as strings.
			typeConversion(pCIMInstance);
		}
		else {
			// Every other client's instance and object path are stored unchanged.
			setCIMInstance(pCIMInstance);
		}

	}	// ParametersForMethod

	/**************************************************************************
	* This method returns a class version.
	* @return "2.10.0"
	**************************************************************************/
	public String getClassVersion() {
		return mClassVersion;
	}

	/**************************************************************************
	* This method returns an array of key property names.
	* @return String[]{"Parameters","TheMethod","MethodName"}
	**************************************************************************/
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so a caller that edits it changes the key names for
		// every instance.
		return mKeys;
	}

	/**************************************************************************
	* Reference to the method parameters.
	* @param pParameters
	* - contains CIMObjectPath of "CIM_MethodParameters"
	**************************************************************************/	
	public void setParameters(final CIMObjectPath pParameters) throws IllegalArgumentException {
		// A null reference is rejected before any write, leaving the stored value as it was.
		if (null == pParameters) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PARAMETERS, new CIMDataType("CIM_MethodParameters"), pParameters);

	}	// setParameters

	/**************************************************************************
	* Reference to the method parameters.
	* @return CIMObjectPath of "CIM_MethodParameters"
	**************************************************************************/	
	public CIMObjectPath getParameters() {
		// The cast throws ClassCastException if the stored value is still a string or any other
		// non-CIMObjectPath type.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARAMETERS);

	}	// getParameters

	/**************************************************************************
	* The managed element containing the method.
	* @param pTheMethod
	* - contains CIMObjectPath of "CIM_ManagedElement"
	**************************************************************************/	
	public void setTheMethod(final CIMObjectPath pTheMethod) throws IllegalArgumentException {
		if (null == pTheMethod) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_THEMETHOD, new CIMDataType("CIM_ManagedElement"), pTheMethod);

	}	// setTheMethod

	/**************************************************************************
	* The managed element containing the method.
	* @return CIMObjectPath of "CIM_ManagedElement"
	**************************************************************************/	
	public CIMObjectPath getTheMethod() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_THEMETHOD);

	}	// getTheMethod

	/**************************************************************************
	* The method name.
	* @param pMethodName
	* - contains string data type value
	**************************************************************************/	
	public void setMethodName(final String pMethodName) throws IllegalArgumentException {
		// Only null is rejected here. An empty name is accepted and stored.
		if (null == pMethodName) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_METHODNAME, CIMDataType.STRING_T, pMethodName);

	}	// setMethodName

	/**************************************************************************
	* The method name.
	* @return string data type value
	**************************************************************************/	
	public String getMethodName() {
		// The cast throws ClassCastException if the stored value is not a String.
		return (String)mCimInstance.getPropertyValue(CPN_METHODNAME);

	}	// getMethodName

    	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**************************************************************************
	* Converts the string property values of the supplied instance to typed
	* values and derives its object path from the key properties.
	* @param pInstance
	**************************************************************************/
	private void typeConversion(CIMInstance pInstance) {
		// MethodName is not among the retyped properties. It is read only as a String for the key
		// list below.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_PARAMETERS,
							new CIMDataType("CIM_MethodParameters"), 
							getCIMObjectPathValue(pInstance, CPN_PARAMETERS)),
			new CIMProperty<CIMObjectPath>(CPN_THEMETHOD,
							new CIMDataType("CIM_ManagedElement"), 
							getCIMObjectPathValue(pInstance, CPN_THEMETHOD))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//
		//  Key properties for the derived object path.
		//
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_PARAMETERS,
						       new CIMDataType("CIM_MethodParameters"), 
						       getCIMObjectPathValue(pInstance, CPN_PARAMETERS)),
			new CIMProperty<CIMObjectPath>(CPN_THEMETHOD,
							new CIMDataType("CIM_ManagedElement"), 
							getCIMObjectPathValue(pInstance, CPN_THEMETHOD)),
			new CIMProperty<String>(CPN_METHODNAME,
						CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_METHODNAME))
		};

		// The rebuilt path copies everything but the keys from the incoming path. Its three keys
		// must match the names in mKeys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());	

		// The retyped properties and the rebuilt path are stored in one step, and nothing is
		// stored earlier.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}	// typeConversion

	/**************************************************************************
	* Either get instance provided by user or convert string prop value to CIMObjectPath.
	* @param pInstance
	* @param pPropName
	* @return CIMObjectPath
	**************************************************************************/
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		// Returns null when the property is absent, when the string does not parse, or when the
		// value is neither a CIMObjectPath nor a String.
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
               				// A null value fails the instanceof test and reaches this cast and the
               				// string constructor.
               				String strValue = (String)property.getValue();
               				propertyValue= new CIMObjectPath(strValue);
            			}
            			catch(Throwable th) {
               				// Every Throwable is printed and swallowed, so a bad value becomes a
               				// null key rather than a failed constructor.
               				th.printStackTrace();
            			}
         		}
      		}

		return propertyValue;
  	}	// getCIMObjectPathValue

	/**************************************************************************
	* Get String value from passed in CIMInstance (must! be "String" typed property)
	* @param pInstance
	* @param pPropName
	* @return String
	**************************************************************************/
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		// Returns null when the property is absent, when its value is null, or when its value is
		// not a String.
		String propertyValue = null;

      		CIMProperty<?> property = pInstance.getProperty(pPropName);
      		if (null != property) {
			try {
               			// No conversion is attempted. A non-String value makes this cast throw,
               			// and the exception is caught below.
               			propertyValue = (String)property.getValue();
         		}
         		catch(Throwable th) {
            			th.printStackTrace();
         		}
		}

		return propertyValue;
	}	// getStringValue

}	// EOF
