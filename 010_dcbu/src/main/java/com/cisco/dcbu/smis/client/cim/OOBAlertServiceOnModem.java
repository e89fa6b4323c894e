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
 * OOBAlertServiceOnModem
 * 
 * associates an out-of-band alerting service with a modem
 * 
 */
public class OOBAlertServiceOnModem extends CIMBase implements
CIM_OOBAlertServiceOnModem {

	private static final String mClassVersion = "2.10.0";
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public OOBAlertServiceOnModem(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
	  super(pWBEMClient, pCIMInstance);
    // The client type is recognized only by the text of its toString(). Any other client keeps the
    // received instance unchanged, with its references as delivered.
    if (pWBEMClient.toString().contains("WSManClient")) {   // For WSMan clients, we need to perform type conversion
      typeConversion(pCIMInstance);                         // for all property values starting w/ CIM_
    } else {                                                // For non-WSMan clients, this is done automatically.
      this.setCIMInstance(pCIMInstance);
    }
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so callers must not change it.
		return mKeys;
	}

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The CIM_Modem type given here must stay in step with typeConversion, so both routes give
		// the property the same type.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Modem"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
	  return (CIMObjectPath) this.mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

  @Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_OOBAlertService"), pDependent);
	}

  @Override
	public CIMObjectPath getDependent() {
	  return (CIMObjectPath) this.mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {

	  // NOTE: If you add code here, then be aware that similar initialization code
	  //       should be done in typeConversion()

	}

  // Converts the String values of the reference properties into CIMObjectPaths

  private void typeConversion(CIMInstance pInstance) {

    ////////////// Begin temp instance creation //////////////////////

    // Create all properties
    CIMProperty<?>[] propList = new CIMProperty[] {
                                   new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Modem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                   new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_OOBAlertService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                                };

    CIMInstance tempInst = pInstance.deriveInstance( propList );

    // The keys are parsed again from pInstance. Text that failed to parse for propList is
    // therefore also null in the path.
    CIMProperty<?>[] keyProps = new CIMProperty[] { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Modem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                                    new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_OOBAlertService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                                  };

    ////////////// End temp instance creation //////////////////////

    ////////////// Begin derived instance creation //////////////////////

    // Refresh the key properties of the instance's object path
    CIMObjectPath op = pInstance.getObjectPath();
    // Copies scheme, host, port, namespace and class name from the received path and swaps in only
    // the converted keys. This way the path keys agree with the property values.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    // This must follow the property derivation above. Deriving from tempInst rather than pInstance
    // keeps the converted CIM_Modem and CIM_OOBAlertService references.
    this.setCIMInstance( tempInst.deriveInstance(derivedOP) );
    ////////////// End derived instance creation //////////////////////

  }

  // Used when working with WSMan clients
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    // An absent property gives null and no error.
    if (null != property) {
      if (property.getValue() instanceof CIMObjectPath) {
        propertyValue = (CIMObjectPath) property.getValue();
      } else {
        // A value that is neither a reference nor a String, or text that does not parse, ends in
        // the catch. The trace is printed and null is returned, so conversion continues.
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
