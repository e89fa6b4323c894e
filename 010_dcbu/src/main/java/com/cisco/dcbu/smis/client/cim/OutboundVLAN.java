/*
 * Wraps one CIMInstance of an association that joins a CIM_VLAN reference (Antecedent) to a
 * CIM_SwitchPort reference (Dependent) and carries a Boolean Tagged flag. The constructor stores
 * the instance as received unless the client's toString text contains "WSManClient". In that case
 * typeConversion rebuilds it: string values are parsed into CIMObjectPath and Boolean, and a new
 * object path is keyed by the two references. Setters refuse null, and getters cast the stored
 * value.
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

public class OutboundVLAN extends CIMBase implements CIM_OutboundVLAN
{
	// ****************************************************************
	//
	// MEMBERS
	//
	// ****************************************************************

	/** The current class version number for this mof version. */
	private static final String				mClassVersion	= "2.8.0";

	/** The key property names for this class. */
	private static final String[]			mKeys			=
	{
			"Antecedent",
			"Dependent"
	};

	// Property names for this class.
	private static final String			CPN_ANTECEDENT			= "Antecedent";
	private static final String			CPN_DEPENDENT			= "Dependent";
	/**
	 * Tagged is not a key, so typeConversion puts it in the property list but not in keyProps.
	 */
	private static final String			CPN_TAGGED				= "Tagged";

	// ****************************************************************
	//
	// CONSTRUCTORS
	//
	// ****************************************************************

	public OutboundVLAN(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	// ****************************************************************
	//
	// METHODS
	//
	// ****************************************************************

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		// do nothing by default
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	// **************************************************************************
	// IMPLEMENT METHODS FROM CIM_OutboundVLAN
	// **************************************************************************

	// ! **** Antecedent property ****

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		// The reference type is built from the class name, so a value stored here is typed as a
		// reference to CIM_VLAN, the same type typeConversion uses.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	// ! **** Dependent property ****

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SwitchPort"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	// ! **** Tagged property ****

	public void setTagged(Boolean pTagged) throws IllegalArgumentException
	{
		if (pTagged == null)
			throw new IllegalArgumentException();
		// The literal "Tagged" equals CPN_TAGGED, which the getter uses, so changing only the
		// constant would make setter and getter address different properties.
		setPropertyValue("Tagged", CIMDataType.BOOLEAN_T, pTagged);
	}

	public Boolean getTagged()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_TAGGED);
	}

    /*
     * Utility methods for adjusting the property types for types returned by WSManClient
     */
    private void typeConversion(CIMInstance pInstance) 
    {
		// Both reference properties are converted twice, here and for keyProps below, so a string
		// value is parsed twice and a parse failure prints two stack traces.
		CIMProperty[] propList = new CIMProperty[]
		{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SwitchPort"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty(CPN_TAGGED, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_TAGGED)),
		};
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
		CIMProperty[] keyProps = new CIMProperty[]
		{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SwitchPort"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
			op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The stored instance has the converted values and a path whose keys are the converted
		// references; a reference that failed to convert is null in both.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    } 
    
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value already of type CIMObjectPath is kept, and anything else is treated as the
            // string form of a path and parsed.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Any failure, such as a non-String value making the cast throw
                    // ClassCastException or text the CIMObjectPath constructor rejects, is caught,
                    // printed and gives null.
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                	th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A Boolean is passed through unchanged, while a value of any other non-String type
            // fails the String cast inside the try and gives null after a printed trace.
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Only "true", in any letter case, gives true. "1", "yes" and any other text
                    // give false, while a missing property or a null value yields null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                	th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
