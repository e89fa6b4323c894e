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
 * Association between a CIM_Notary (Antecedent) and a CIM_UsersAccess (Dependent). Both key
 * properties are object references.
 */
public class NotaryVerifiesBiometric extends CIMBase implements CIM_NotaryVerifiesBiometric {

	private static final String mClassVersion = "2.8.0";
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public NotaryVerifiesBiometric(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
	  super(pWBEMClient, pCIMInstance);
    // The client type is recognized only by the text of its toString(). Any other client keeps the
    // received instance exactly as it is.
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
		// Returns the shared static array, so callers must not modify it.
		return mKeys;
	}

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		// The reference class declared here must match the one used in typeConversion, so both
		// routes give the property the same type.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Notary"), pAntecedent);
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
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), pDependent);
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
                                   new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Notary"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                   new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                                };

    CIMInstance tempInst = pInstance.deriveInstance( propList );

    // Each key is parsed again from pInstance, so a reference that failed to parse is null in the
    // path as well as in the property.
    CIMProperty<?>[] keyProps = new CIMProperty[] { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Notary"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                                    new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                                  };

    ////////////// End temp instance creation //////////////////////

    ////////////// Begin derived instance creation //////////////////////

    // Refresh the key properties of the instance's object path
    CIMObjectPath op = pInstance.getObjectPath();
    // Keeps the scheme, host, port, namespace and class name of the received path and replaces
    // only its keys, so the path keys and the property values hold the same converted references.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    // This must run after the property derivation above. Deriving from tempInst rather than
    // pInstance keeps the converted property values.
    this.setCIMInstance( tempInst.deriveInstance(derivedOP) );
    ////////////// End derived instance creation //////////////////////

  }

  // Used when working with WSMan clients
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    // A missing property yields null without any error.
    if (null != property) {
      if (property.getValue() instanceof CIMObjectPath) {
        propertyValue = (CIMObjectPath) property.getValue();
      } else {
        // A value that is neither a reference nor parsable text lands in the catch. Its stack
        // trace is printed and null is returned, so conversion goes on instead of failing.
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
