/*
 * Wraps one association instance with two reference properties, Antecedent typed CIM_Slot and
 * Dependent typed CIM_Card, and no other values. The constructor checks the client's string form.
 * If it contains "WSManClient", typeConversion turns each reference into a CIMObjectPath, even one
 * that arrived as a string, and keys a rebuilt object path on both. Otherwise the instance is kept
 * as delivered. Setters refuse null, and getters cast the stored value to CIMObjectPath.
 */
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
 * CardInSlot
 * <p>
 * Relationship between a Slot (Antecedent) and the Card (Dependent) it contains.

 * @version 2.6.0
 */
@SuppressWarnings({})
public class CardInSlot extends CIMBase implements com.cisco.dcbu.smis.client.cim.CIM_CardInSlot
{

	private static final String mClassVersion = "2.6.0";
	// The two references are both the key and the only properties, so on the WSMan path the
	// property list and the key list hold the same two values.
	private static final String[] mKeys = {"Antecedent","Dependent"};

	// Property Names
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	// Constructors

	public CardInSlot(WBEMClient pWBEMClient,
	CIMInstance pCIMInstance)
	{
	    super(pWBEMClient, pCIMInstance);
	    // Only the text of toString decides the path; the raw instance has already gone to the
	    // superclass, and the converted copy follows through setCIMInstance.
	    if (pWBEMClient.toString().contains("WSManClient")) {
	    	typeConversion(pCIMInstance);
	    	return;
	    }
	    setCIMInstance(pCIMInstance);
	}

	// Abstract method implementations for CIMBase
	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

    // Property methods
    public void setAntecedent(CIMObjectPath pAntecedent)
	throws IllegalArgumentException
	{
		// The setters throw IllegalArgumentException on null, so a reference can be replaced but
		// never removed through this class.
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("Antecedent", new CIMDataType("CIM_Slot"), pAntecedent);
	}

    public CIMObjectPath getAntecedent()
	{
		// The cast assumes a CIMObjectPath; when the conversion path was skipped and the server
		// sent a string, this cast fails.
		return (CIMObjectPath) mCimInstance.getPropertyValue ("Antecedent");
	}

    public void setDependent(CIMObjectPath pDependent)
	throws IllegalArgumentException
	{
		if (pDependent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("Dependent", new CIMDataType("CIM_Card"), pDependent);
	}

    public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue ("Dependent");
	}

    // -------------------------------------------------------------------------
    // Interface methods
    // -------------------------------------------------------------------------

    /**
     * Provider initialization hook; nothing to initialize here.
     *
     * @exception   WBEMException
     */

    public void initialize(ProviderHandle pProvider)
    throws WBEMException
    {
    }

	// -------------------------------------------------------------------------
	// End Interface methods
	// -------------------------------------------------------------------------

	// -------------------------------------------------------------------------
	// Helper methods
	// -------------------------------------------------------------------------

	private void typeConversion (CIMInstance pInstance) {
		// Each reference is converted by getCIMObjectPathValue, which returns null for a missing,
		// non-String or unparsable value instead of throwing.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Slot"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Card"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))			
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The same conversions run again for the path keys, so an unparsable reference prints two
		// stack traces.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty (CPN_ANTECEDENT, new CIMDataType("CIM_Slot"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Card"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; scheme, host, port, namespace, class name and XML schema name
		// carry over from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	private CIMObjectPath getCIMObjectPathValue (CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			// A typed reference is used as it is; any other value must be a String holding the
			// reference's text form, or the catch below leaves null.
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
	
	// -------------------------------------------------------------------------
	// End Helper methods
	// -------------------------------------------------------------------------

}
