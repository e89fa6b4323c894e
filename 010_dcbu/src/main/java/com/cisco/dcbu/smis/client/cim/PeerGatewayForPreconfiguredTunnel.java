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
* This class is for CIM_PeerGatewayForPreconfiguredTunnel.
******************************************************************************/
public class PeerGatewayForPreconfiguredTunnel extends CIMBase implements CIM_PeerGatewayForPreconfiguredTunnel {
	private static final String mClassVersion = "2.8.0";
	private static final String[] mKeys = {"Antecedent","Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public PeerGatewayForPreconfiguredTunnel(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		//
		// Need to do the casting for JSR string value to CIMType object value
		//
		if(pWBEMClient.toString().contains("WSManClient")) {
			// Clients whose toString contains "WSManClient" have their string values retyped
			// before storage.
			typeConversion(pCIMInstance);
		}
		else {
			// Every other client's instance and path are kept exactly as received.
			setCIMInstance(pCIMInstance);
		}

	}	// PeerGatewayForPreconfiguredTunnel

	/**************************************************************************
	* This method returns a class version.
	* @return "2.8.0"
	**************************************************************************/
	public String getClassVersion() {
		return mClassVersion;
	}

	/**************************************************************************
	* This method returns an array of key property names.
	* @return String[]{"Antecedent","Dependent"}
	**************************************************************************/
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so a caller that edits it changes the key names for
		// every instance.
		return mKeys;
	}

	/**************************************************************************
	* The remote gateway's access point.
	* @param pAntecedent
	* - contains CIMObjectPath of "CIM_RemoteServiceAccessPoint"
	**************************************************************************/	
	public void setAntecedent(final CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// A null reference is rejected before any write, so the stored value stays as it was.
		if (null == pAntecedent) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"), pAntecedent);

	}	// setAntecedent

	/**************************************************************************
	* The remote gateway's access point.
	* @return CIMObjectPath of "CIM_RemoteServiceAccessPoint"
	**************************************************************************/	
	public CIMObjectPath getAntecedent() {
		// The cast throws ClassCastException if the stored value is not a CIMObjectPath.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);

	}	// getAntecedent

	/**************************************************************************
	* The preconfigured tunnel action.
	* @param pDependent
	* - contains CIMObjectPath of "CIM_PreconfiguredTunnelAction"
	**************************************************************************/	
	public void setDependent(final CIMObjectPath pDependent) throws IllegalArgumentException {
		if (null == pDependent) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PreconfiguredTunnelAction"), pDependent);

	}	// setDependent

	/**************************************************************************
	* The preconfigured tunnel action.
	* @return CIMObjectPath of "CIM_PreconfiguredTunnelAction"
	**************************************************************************/	
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);

	}	// getDependent

    	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**************************************************************************
	* Converts the string property values of the supplied instance to typed
	* values and derives its object path from the key properties.
	* @param pInstance
	**************************************************************************/
	private void typeConversion(CIMInstance pInstance) {
		// Both references are retyped, and either one becomes a null-valued property if conversion
		// fails.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
							new CIMDataType("CIM_RemoteServiceAccessPoint"), 
							getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
							new CIMDataType("CIM_PreconfiguredTunnelAction"), 
							getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//
		//  Key properties for the derived object path.
		//
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
						       new CIMDataType("CIM_RemoteServiceAccessPoint"), 
						       getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
							new CIMDataType("CIM_PreconfiguredTunnelAction"), 
							getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		// Only the keys are replaced. Scheme, host, port, namespace, class name and schema name
		// come from the incoming path, and the key names must equal mKeys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());	

		// The retyped properties and the rebuilt path are stored in one step, and nothing is
		// stored before it.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}	// typeConversion

	/**************************************************************************
	* Either get instance provided by user or convert string prop value to CIMObjectPath.
	* @param pInstance
	* @param pPropName
	* @return CIMObjectPath
	**************************************************************************/
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		// Returns null for an absent property, an unparsable string, or a value that is neither a
		// CIMObjectPath nor a String.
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
               				// Any Throwable is printed and swallowed, and the caller receives
               				// null.
               				th.printStackTrace();
            			}
         		}
      		}

		return propertyValue;
  	}	// getCIMObjectPathValue

}	// EOF
