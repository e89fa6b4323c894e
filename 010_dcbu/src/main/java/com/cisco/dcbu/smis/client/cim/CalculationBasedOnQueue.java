/*
 * Holds one CIM association instance and exposes its two references, Antecedent typed as
 * CIM_QueuingService and Dependent typed as CIM_DropThresholdCalculationService, plus
 * TypeOfDependency and RestartService, through typed getters and setters. The constructor chooses
 * between two paths. When the client's string form contains "WSManClient", typeConversion rebuilds
 * the instance so that string-encoded values become CIMObjectPath, UnsignedInteger16 or Boolean,
 * and rebuilds the object path from the two references. Otherwise the instance is stored as given.
 * Getters cast whatever mCimInstance holds, so they depend on the values already having these
 * types.
 */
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

/**
 * CalculationBasedOnQueue
 * <p>
 * CalculationBasedOnQueue is the relationship between a QueuingService and the DropThresholdCalculationService providing its RandomDrop and/or WeightedRandomDrop functionality.

 * @version 2.7.0
 */
@SuppressWarnings({})
public class CalculationBasedOnQueue extends CIMBase implements com.cisco.dcbu.smis.client.cim.CIM_CalculationBasedOnQueue
{

	private static final String mClassVersion = "2.7.0";
	// Both references together form the key, and typeConversion puts exactly these two into the
	// rebuilt object path; every getKeyPropertyNames call returns this same static array.
	private static final String[] mKeys = {"Antecedent","Dependent"};

	// Property Names
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_TYPEOFDEPENDENCY = "TypeOfDependency";
	private static final String CPN_RESTARTSERVICE = "RestartService";
	// Constructors

	public CalculationBasedOnQueue(WBEMClient pWBEMClient,
	CIMInstance pCIMInstance)
	{
	    // The unconverted instance reaches the superclass first; on the WSMan path a converted
	    // copy is then handed to setCIMInstance instead.
	    super(pWBEMClient, pCIMInstance);
	    // This is a substring test on the client's toString, so any client whose string form
	    // contains that text takes the conversion path.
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
		// Every setter here refuses null with IllegalArgumentException, so a property can be given
		// a value through these methods but never cleared.
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("Antecedent", new CIMDataType("CIM_QueuingService"), pAntecedent);
	}

    public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue ("Antecedent");
	}

    public void setDependent(CIMObjectPath pDependent)
	throws IllegalArgumentException
	{
		if (pDependent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("Dependent", new CIMDataType("CIM_DropThresholdCalculationService"), pDependent);
	}

    public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue ("Dependent");
	}

    public void setTypeOfDependency(UnsignedInteger16 pTypeOfDependency)
	throws IllegalArgumentException
	{
		if (pTypeOfDependency == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("TypeOfDependency", CIMDataType.UINT16_T, pTypeOfDependency);
	}

    public UnsignedInteger16 getTypeOfDependency()
	{
		// The cast expects an UnsignedInteger16; an instance stored without conversion that still
		// holds a string here would throw ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue ("TypeOfDependency");
	}

    public void setRestartService(Boolean pRestartService)
	throws IllegalArgumentException
	{
		if (pRestartService == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("RestartService", CIMDataType.BOOLEAN_T, pRestartService);
	}

    public Boolean getRestartService()
	{
		return (Boolean) mCimInstance.getPropertyValue ("RestartService");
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
		// Each helper accepts either the typed object or its string form and yields null when the
		// property is absent or cannot be converted, so a bad value ends up as a null property
		// rather than an exception.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_DropThresholdCalculationService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
			new CIMProperty(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TYPEOFDEPENDENCY)),
			new CIMProperty(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_RESTARTSERVICE))			
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The keys are read from pInstance a second time rather than taken from tempInst, so a
		// malformed reference string prints its stack trace twice.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty (CPN_ANTECEDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_DropThresholdCalculationService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path; only the key list is replaced by the typed references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue (CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			// A value that is already a CIMObjectPath is returned as it is; any other value is
			// treated as the reference's string form and parsed.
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

	private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The parsed value must fit the 16-bit unsigned range: "42" yields 42, while
					// "70000" throws, is caught below, and leaves null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private Boolean getBooleanValue (CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// A value that is neither a Boolean nor a String, an Integer for example,
					// fails this cast, so the method returns null.
					String strValue = (String) property.getValue();
					// Any text other than "true" in any letter case yields FALSE rather than null;
					// for example "yes" gives FALSE.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
