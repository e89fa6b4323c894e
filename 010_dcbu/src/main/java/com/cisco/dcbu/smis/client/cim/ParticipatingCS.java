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

/******************************************************************************
* This class is for CIM_ParticipatingCS.
******************************************************************************/
public class ParticipatingCS extends CIMBase implements CIM_ParticipatingCS {
	private static final String mClassVersion = "2.6.0";
	private static final String[] mKeys = {"Antecedent","Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_STATEOFNODE = "StateOfNode";
	private static final String CPN_ROLEOFNODE = "RoleOfNode";

	public ParticipatingCS(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		//
		// Need to do the casting for JSR string value to CIMType object value
		//
		if(pWBEMClient.toString().contains("WSManClient")) {
			// Clients whose toString contains "WSManClient" have every property retyped, because
			// values may come in as strings.
			typeConversion(pCIMInstance);
		}
		else {
			// Any other client's instance is stored as received, with no retyping.
			setCIMInstance(pCIMInstance);
		}

	}	// ParticipatingCS

	/**************************************************************************
	* This method returns a class version.
	* @return "2.6.0"
	**************************************************************************/
	public String getClassVersion() {
		return mClassVersion;
	}

	/**************************************************************************
	* This method returns an array of key property names.
	* @return String[]{"Antecedent","Dependent"}
	**************************************************************************/
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, and a change to it is seen by all instances.
		return mKeys;
	}

	/**************************************************************************
	* The ComputerSystem participating in the Cluster.
	* @param pAntecedent
	* - contains CIMObjectPath of "CIM_ComputerSystem"
	**************************************************************************/	
	public void setAntecedent(final CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// A null reference is rejected before writing, leaving the instance unchanged.
		if (null == pAntecedent) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ComputerSystem"), pAntecedent);

	}	// setAntecedent

	/**************************************************************************
	* The ComputerSystem participating in the Cluster.
	* @return CIMObjectPath of "CIM_ComputerSystem"
	**************************************************************************/	
	public CIMObjectPath getAntecedent() {
		// The cast throws ClassCastException if the stored value is not a CIMObjectPath.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);

	}	// getAntecedent

	/**************************************************************************
	* The Cluster of which the ComputerSystem is a Node.
	* @param pDependent
	* - contains CIMObjectPath of "CIM_Cluster"
	**************************************************************************/	
	public void setDependent(final CIMObjectPath pDependent) throws IllegalArgumentException {
		if (null == pDependent) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Cluster"), pDependent);

	}	// setDependent

	/**************************************************************************
	* The Cluster of which the ComputerSystem is a Node.
	* @return CIMObjectPath of "CIM_Cluster"
	**************************************************************************/	
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);

	}	// getDependent

	/**************************************************************************
	* The state of the node in the Cluster.
	* @param pStateOfNode
	* - contains unsigned 16 bit integer
	**************************************************************************/	
	public void setStateOfNode(final UnsignedInteger16 pStateOfNode) throws IllegalArgumentException {
		// Null is rejected here. The UnsignedInteger16 type itself already limits the value to
		// 0..65535.
		if (null == pStateOfNode) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATEOFNODE, CIMDataType.UINT16_T, pStateOfNode);

	}	// setStateOfNode

	/**************************************************************************
	* The state of the node in the Cluster.
	* @return unsigned 16 bit integer
	**************************************************************************/	
	public UnsignedInteger16 getStateOfNode() {
		// The cast throws ClassCastException if the stored value is still a string, for example
		// after an unconverted read.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATEOFNODE);

	}	// getStateOfNode

	/**************************************************************************
	* The role of the node in the Cluster.
	* @param pRoleOfNode
	* - contains unsigned 16 bit integer
	**************************************************************************/	
	public void setRoleOfNode(final UnsignedInteger16 pRoleOfNode) throws IllegalArgumentException {
		if (null == pRoleOfNode) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ROLEOFNODE, CIMDataType.UINT16_T, pRoleOfNode);

	}	// setRoleOfNode

	/**************************************************************************
	* The role of the node in the Cluster.
	* @return unsigned 16 bit integer
	**************************************************************************/	
	public UnsignedInteger16 getRoleOfNode() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ROLEOFNODE);

	}	// getRoleOfNode

    	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**************************************************************************
	* Converts the string property values of the supplied instance to typed
	* values and derives its object path from the key properties.
	* @param pInstance
	**************************************************************************/
	private void typeConversion(CIMInstance pInstance) {
		// StateOfNode and RoleOfNode are retyped with the references but are not keys. That is why
		// keyProps below lists only Antecedent and Dependent.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
							new CIMDataType("CIM_ComputerSystem"), 
							getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
							new CIMDataType("CIM_Cluster"), 
							getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
			new CIMProperty<UnsignedInteger16>(CPN_STATEOFNODE,
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_STATEOFNODE)),
			new CIMProperty<UnsignedInteger16>(CPN_ROLEOFNODE,
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_ROLEOFNODE))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//
		//  Key properties for the derived object path.
		//
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
						       new CIMDataType("CIM_ComputerSystem"), 
						       getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
							new CIMDataType("CIM_Cluster"), 
							getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		// The rebuilt path keeps everything from the incoming path except its keys. Those keys
		// must stay the same as mKeys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());	

		// The retyped properties and the rebuilt path are stored together, and nothing is stored
		// earlier.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}	// typeConversion

	/**************************************************************************
	* Either get instance provided by user or convert string prop value to CIMObjectPath.
	* @param pInstance
	* @param pPropName
	* @return CIMObjectPath
	**************************************************************************/
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		// Returns null when the property is absent, the string does not parse, or the value is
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
               				String strValue = (String)property.getValue();
               				propertyValue= new CIMObjectPath(strValue);
            			}
            			catch(Throwable th) {
               				// Every Throwable is only printed, and the caller receives null.
               				th.printStackTrace();
            			}
         		}
      		}

		return propertyValue;
  	}	// getCIMObjectPathValue

	/**************************************************************************
	* Either get instance provided by user or convert string prop value to UnsignedInteger16.
	* @param pInstance
	* @param pPropName
	* @return UnsignedInteger16
	**************************************************************************/
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		// Returns null when the property is absent or cannot be converted. For example "42"
		// becomes 42, while "70000" or "-1" fall outside 0..65535 and give null.
		UnsignedInteger16 propertyValue = null;

		//
		// Handle the case when the property was passed in as a String instead of an UnsignedInteger16
		//
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// A null value fails the instanceof test and reaches this cast and the string
					// constructor. A non-String value makes the cast throw.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th) {
					// The failure is printed and swallowed, so the property is stored with a null
					// value.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}	// getUnsignedInteger16Value


}	// EOF
