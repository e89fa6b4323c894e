/*
 * Wraps a CIM association instance whose Antecedent references a PRS_SolutionElement and whose
 * Dependent references a PRS_Expression; both references are keys. The constructor tests the
 * client's toString for "WSManClient". If found, typeConversion turns each reference, whether an
 * object or text, into a CIMObjectPath and rebuilds the object path with those keys. Otherwise the
 * instance is stored as given. Typed setters and getters then work on the inherited mCimInstance.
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
 * Class for managing and decoding status information for PRS_SolutionExpression.
 */
public class SolutionExpression extends CIMBase implements PRS_SolutionExpression {
	
	/**
     * The Version of this class
     */
    private static final String mClassVersion = "2.6.0";
    
    /**
     * The names of the Key Properties
     */
    private static final String [] mKeys = new String [] {	"Antecedent",
    														"Dependent"
													};

    /**
     * The Property Names
     */
    private static final String CPN_ANTECEDENT = "Antecedent";
	/**
	 * Along with CPN_ANTECEDENT, this name appears in mKeys and in the key bindings of
	 * typeConversion, in the same order.
	 */
	private static final String CPN_DEPENDENT =	"Dependent";

	/**
	 * Constructor.
	 * 
	 * @param pWBEMClient WBEM client.
	 * @param pCIMInstance CIM instance to be used.
	 */
	public SolutionExpression( WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// pWBEMClient must not be null, since its toString is called just after.
		super( pWBEMClient, pCIMInstance);
		// Conversion depends only on the client's string form, so a WS-Man client not matching
		// this text leaves reference values untyped.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion() {
    	return mClassVersion;
    }
    
    /**
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
	@Override
    public String [] getKeyPropertyNames() {
        // Returns the shared array, not a copy, so callers must not alter it.
        return mKeys;
    }
    
	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionExpression#setAntecedent(javax.cim.CIMObjectPath)
	*/
	public void setAntecedent( CIMObjectPath pAntecedent) throws IllegalArgumentException{
	  // Null is refused before the instance is touched.
	  if( pAntecedent == null) throw new IllegalArgumentException();
	  // The type names PRS_SolutionElement as the referenced class, the same name used in
	  // typeConversion. Change both together.
	  setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_SolutionElement") , pAntecedent);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionExpression#getAntecedent()
	*/
	public CIMObjectPath getAntecedent() { 
	  // Fails with ClassCastException if the value is not a CIMObjectPath, as with text from an
	  // unconverted instance.
	  return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionExpression#setDependent(javax.cim.CIMObjectPath)
	*/
	public void setDependent( CIMObjectPath pDependent) throws IllegalArgumentException{
	  if( pDependent == null) throw new IllegalArgumentException();
	  // The Dependent type, PRS_Expression, also appears twice in typeConversion and must stay the
	  // same there.
	  setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Expression") , pDependent);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionExpression#getDependent()
	*/
	public CIMObjectPath getDependent() { 
	  return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

    /**
     * The provider handle is ignored; the constructor does all the setup.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
        // Nothing to do yet.
        return;
    }

    /**
     * Rebuilds the instance with typed reference properties and key bindings
     * for instances delivered by a WS-Man client.
     */
    private void typeConversion(CIMInstance pInstance) {
		// Each reference goes through getCIMObjectPathValue, so a missing or unconvertible value
		// becomes a typed property holding null.
		CIMProperty<?>[] propList = new CIMProperty<?>[] { 
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("PRS_SolutionElement"), getCIMObjectPathValue(pInstance ,CPN_ANTECEDENT) ),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Expression"), getCIMObjectPathValue(pInstance ,CPN_DEPENDENT) ),
		};
		// The derived instance is still addressed by the delivered path until the final step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
 
		// Key values are converted again, separately from propList, and come out equal to it.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("PRS_SolutionElement"), getCIMObjectPathValue(pInstance ,CPN_ANTECEDENT) ),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Expression"), getCIMObjectPathValue(pInstance ,CPN_DEPENDENT) ),
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied; only the key
		// bindings are new.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The stored instance has both typed references and the rebuilt path.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
    /**
     * Returns null when the property is absent. A CIMObjectPath value is passed through. Any other
     * value is cast to String and given to the CIMObjectPath constructor.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
