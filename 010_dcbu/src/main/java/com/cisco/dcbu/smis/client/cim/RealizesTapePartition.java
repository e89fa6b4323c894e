/*
 * Wraps a CIM association instance that links a physical tape (Antecedent) to a tape partition
 * (Dependent), with a StartingAddress value, and reads and writes it through a WBEM client. The
 * constructor picks one of two paths. If the client's toString contains "WSManClient",
 * typeConversion rebuilds the instance with typed values and an object path keyed by Antecedent
 * and Dependent. Otherwise the instance is stored as given. Setters reject null and write through
 * setPropertyValue with the CIM type, and getters cast the value held in the inherited
 * mCimInstance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class RealizesTapePartition 
	extends
		CIMBase
	implements
		CIM_RealizesTapePartition
{
    private final static String mClassVersion = "2.6.0";

    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";
    private final static String CPN_STARTINGADDRESS = "StartingAddress";

    /**
     * Same two names that typeConversion puts into the rebuilt object path. getKeyPropertyNames
     * returns this array itself, not a copy.
     */
    private final static String [] mKeys = new String[]
    {
        CPN_ANTECEDENT,
        CPN_DEPENDENT,
    };

/**
 * RealizesTapePartition constructor.
 * @param Supplied WBEM client use to access CIM server.
 * @param Supplied instance of CIM_RealizesTapePartition.
 */
public RealizesTapePartition(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
{
	super(pWBEMClient, pCIMInstance);
    // Under this client, values may arrive as strings rather than typed CIM values, so they are
    // parsed before the instance is stored.
    if (pWBEMClient.toString().contains("WSManClient")) {
    	typeConversion(pCIMInstance);
    } else
    	setCIMInstance(pCIMInstance);
}

/**
 * Gets class version.
 * @return The class version.
 */
public String getClassVersion()
{
    return mClassVersion;
}

/**
 * Gets array of key property names.
 * @return Array of key property names.
 */
public String [] getKeyPropertyNames()
{
    return mKeys;
}

/**
 * Sets Antecedent property.
 * @param The new value.
 */
public void setAntecedent(CIMObjectPath pAntecedent)
	throws
		IllegalArgumentException
{
    if (pAntecedent == null)
    {
        throw new IllegalArgumentException();
    }
    // The data type is a reference to the CIM_PhysicalTape class, so the stored value is an object
    // path, not an embedded instance.
    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalTape"), pAntecedent);
}

/**
 * Gets Antecedent property.
 * @return The property value.
 */
public CIMObjectPath getAntecedent()
{
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
}

/**
 * Sets Dependent property.
 * @param The new value.
 */
public void setDependent(CIMObjectPath pDependent)
	throws
		IllegalArgumentException
{
    if (pDependent == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_TapePartition"), pDependent);
}

/**
 * Gets Dependent property.
 * @return The property value.
 */
public CIMObjectPath getDependent()
{
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
}

/**
 * Sets StartingAddress property.
 * @param The new value.
 */
public void setStartingAddress(UnsignedInteger64 pStartingAddress)
	throws
		IllegalArgumentException
{
    if (pStartingAddress == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
}

/**
 * Gets StartingAddress property.
 * @return The property value.
 */
public UnsignedInteger64 getStartingAddress()
{
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
}


/**
 * Initializes provider after it has been loaded but before it is used.
 * @param Reference to provider handle.
 */
public void initialize(ProviderHandle pHandle)
	throws
		WBEMException
{
}

//---------------------------------------------------------------------------
// FOR internal use NOT part of public API
//---------------------------------------------------------------------------
private void typeConversion(CIMInstance pInstance)
{
	// Replaces all three properties with typed values. A property missing from the input still
	// appears here, with a null value.
	CIMProperty <?> propList[] = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalTape"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_TapePartition"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
		};

	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// Only the two key properties go into the path. StartingAddress is left out because it is not
	// listed in mKeys.
	CIMProperty <?> keyProps[] = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalTape"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_TapePartition"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

	CIMObjectPath op = pInstance.getObjectPath();
	// Keeps the scheme, host, port, namespace, class name and schema of the original path, and
	// swaps only the key bindings.
	CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(),
			op.getHost(),
			op.getPort(),
			op.getNamespace(),
			op.getObjectName(),
			keyProps,
			op.getXmlSchemaName());

	// Properties are derived first and the path second, so the stored instance carries both the
	// typed values and the rebuilt keys.
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * Returns an existing CIMObjectPath as is, and otherwise parses the value as text. A missing
 * property, a non-string value or unparsable text leaves null; in the last two cases a stack trace
 * is printed.
 */
private CIMObjectPath getCIMObjectPathValue(CIMInstance pInst, String pPropName)
{
	 CIMObjectPath propertyValue = null;
	 CIMProperty<?> property = pInst.getProperty(pPropName);
	 if (null != property)
     {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) (property.getValue());
			} else {
	       try {
				String strValue = (String) (property.getValue());

				propertyValue = new CIMObjectPath(strValue);
	       } catch(Throwable t) {
	    	   t.printStackTrace();
	       }
			}
     }
	 return propertyValue;
}

/**
 * Same pattern for 64-bit unsigned values: a string "4096" becomes UnsignedInteger64 4096.
 * Non-numeric text, or a number outside 0 to 2^64-1, makes the constructor throw, which is caught,
 * so null is returned.
 */
private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInst, String pPropName)
{
	 UnsignedInteger64 propertyValue = null;
	 CIMProperty<?> property = pInst.getProperty(pPropName);
	 if (null != property)
     {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) (property.getValue());
			} else {
	       try {
				String strValue = (String) (property.getValue());

				propertyValue = new UnsignedInteger64(strValue);
	       } catch(Throwable t) {
	    	   t.printStackTrace();
	       }
			}
     }
	 return propertyValue;
}
}
