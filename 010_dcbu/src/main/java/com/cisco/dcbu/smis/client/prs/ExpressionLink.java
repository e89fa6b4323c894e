/*
 * Wraps a PRS_ExpressionLink instance, whose two reference properties tie an Antecedent
 * PRS_Expression to a Dependent PRS_ExpressionElement, and both references together form the key.
 * For clients whose toString text contains "WSManClient", typeConversion first turns both
 * references from path strings into CIMObjectPath values. It also rebuilds the object path with
 * those two references as keys. The setters reject null and write each reference with a reference
 * type naming its target class, and the getters cast the stored value back to CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * PRS_ExpressionLink CIM class wrapper.
 */
public class ExpressionLink extends CIMBase implements PRS_ExpressionLink {

  /**
   * Returned by getClassVersion, shared by every instance.
   */
  private final static String mClassVersion = "2.8.0";

  /**
   * The two reference names that form the key, in this order. getKeyPropertyNames returns this
   * array itself, not a copy.
   */
  private final static String[] mKeys = {"Antecedent", "Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

  /**
   * Creates the wrapper for the given instance.
   *
   * @param pWBEMClient The published interface to SMI-S through which operations can be performed
   * @param pCIMInstance The wrapped instance for CIM class  PRS_ExpressionLink
   */
  public ExpressionLink(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
  	// The base gets the raw instance, and a branch below replaces it with either the converted or
  	// the original instance.
  	super(pWBEMClient, pCIMInstance);
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getClassVersion() {
    return mClassVersion;
  }

  /**
   * {@inheritDoc}
   */
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

	/** {@inheritDoc} */
	public void setAntecedent(final CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}	
		// The CIMDataType built from a class name is a reference type to PRS_Expression, matching
		// the type used in typeConversion.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Expression"), pAntecedent);
	}

	/** {@inheritDoc} */
	public CIMObjectPath getAntecedent() {
		// Throws ClassCastException if the stored value is still a path string, which
		// typeConversion prevents for WS-Management instances.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/** {@inheritDoc} */
	public void setDependent(final CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_ExpressionElement"), pDependent);
	}

	/** {@inheritDoc} */
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

  /**
   * The body is empty, so calling it has no effect.
   */
  public void initialize(final ProviderHandle pHandle) throws WBEMException {
  }

  /**
   * Manually do the type conversion of the cim instance needed for WS-Management clients.
   */
  private void typeConversion(final CIMInstance pInstance) {
    // Both reference properties are rebuilt with reference types, and each value is parsed by
    // getCIMObjectPathValue. A reference that is missing or fails to parse becomes null.
    CIMProperty<?>[] propList = {new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("PRS_Expression"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_ExpressionElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // The key list repeats both references and parses them again, so the keys are separate
    // CIMObjectPath objects equal to those in propList.
    CIMProperty<?>[] keyProps = {new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("PRS_Expression"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("PRS_ExpressionElement"),getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
    CIMObjectPath op = pInstance.getObjectPath();
    // Only the keys differ from the incoming path; every other part is copied unchanged.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Keeps a value that is already a CIMObjectPath; otherwise it parses the value's String form
   * into a path. A non-String value or unparsable text is printed and yields null.
   */
  private CIMObjectPath getCIMObjectPathValue(final CIMInstance pInstance, final String pPropName) {
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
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
