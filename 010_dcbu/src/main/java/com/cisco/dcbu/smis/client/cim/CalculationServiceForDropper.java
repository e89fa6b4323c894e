/*
 * Wraps one CIM association instance that has an Antecedent reference typed
 * CIM_DropThresholdCalculationService, a Dependent reference typed CIM_REDDropperService, and the
 * values TypeOfDependency and RestartService. In the constructor, a client whose toString contains
 * "WSManClient" sends the instance through typeConversion. That step turns string-encoded values
 * into typed ones and builds a new object path keyed on the two references. Any other client
 * stores the instance unchanged. The setters pair each value with its CIM type for
 * setPropertyValue, and the getters cast the stored values back.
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
 * CalculationServiceForDropper
 * <p>
 * CalculationServiceForDropper is the relationship between a DropperService and the DropThresholdCalculationService providing its RandomDrop and/or WeightedRandomDrop functionality.

 * @version 2.7.0
 */
@SuppressWarnings({})
public class CalculationServiceForDropper extends CIMBase implements com.cisco.dcbu.smis.client.cim.CIM_CalculationServiceForDropper
{

	private static final String mClassVersion = "2.7.0";
	// The pair Antecedent and Dependent identifies an instance, and these same two names become
	// the keys of the rebuilt path on the WSMan branch.
	private static final String[] mKeys = {"Antecedent","Dependent"};

	// Property Names
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_TYPEOFDEPENDENCY = "TypeOfDependency";
	private static final String CPN_RESTARTSERVICE = "RestartService";
	// Constructors

	public CalculationServiceForDropper(WBEMClient pWBEMClient,
	CIMInstance pCIMInstance)
	{
	    // The superclass is given the incoming instance before any conversion; only the WSMan
	    // branch goes on to replace it with a derived copy.
	    super(pWBEMClient, pCIMInstance);
	    // The branch depends only on the client's string form, with no check of its class, so the
	    // exact text "WSManClient" must appear there.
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
		// Null is rejected with IllegalArgumentException; the other setters follow the same rule,
		// so these methods cannot clear a property.
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("Antecedent", new CIMDataType("CIM_DropThresholdCalculationService"), pAntecedent);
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
		// The type given here is CIM_REDDropperService, the same one that typeConversion assigns
		// to Dependent, so both paths label the reference alike.
		setPropertyValue ("Dependent", new CIMDataType("CIM_REDDropperService"), pDependent);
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
		// The values come from pInstance through helpers that return null for a missing property
		// or a failed conversion, so one bad field yields a null value instead of aborting
		// construction.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_DropThresholdCalculationService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_REDDropperService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
			new CIMProperty(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TYPEOFDEPENDENCY)),
			new CIMProperty(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_RESTARTSERVICE))			
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key properties are converted again from pInstance, separately from propList, so each
		// malformed reference reports its failure twice.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty (CPN_ANTECEDENT, new CIMDataType("CIM_DropThresholdCalculationService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_REDDropperService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// All parts of the incoming path except the keys are kept; the keys are replaced by the
		// two typed references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The rebuilt path is attached to the instance that already carries the converted
		// properties, and the result becomes the stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue (CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// A String value is parsed as a reference; if the value is not a String, the
					// cast throws and the catch below leaves null.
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
					// The constructor accepts only the unsigned 16-bit range, so "100" gives 100
					// while "65536" throws and the method returns null.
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
					// The cast succeeds only for a String or a null value; any other type prints
					// its stack trace and returns null.
					String strValue = (String) property.getValue();
					// Only "true", ignoring case, gives TRUE; every other string gives FALSE.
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
