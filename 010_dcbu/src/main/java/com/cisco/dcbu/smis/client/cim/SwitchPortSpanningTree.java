/*
 * Wraps one CIM_SwitchPortSpanningTree association instance. Typed getters read values straight
 * from the inherited mCimInstance, and setters reject null before handing name, CIM type and value
 * to the inherited setPropertyValue. The constructor chooses its setup from the client's string
 * form. If that string contains "WSManClient", typeConversion rebuilds the instance so string
 * values become CIMObjectPath, UnsignedInteger8 or UnsignedInteger16, and the object path gets
 * typed Antecedent and Dependent keys; otherwise the instance is stored unchanged. The three
 * private converters share one pattern: keep an already-typed value, otherwise parse it as a
 * String, and yield null when the property is absent or parsing fails.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SwitchPortSpanningTree extends CIMBase implements CIM_SwitchPortSpanningTree
{

	/**
	 * Reported by getClassVersion; one constant shared by all instances.
	 */
	private static final String mClassVersion = "2.7.0";

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_PRIORITY = "Priority";
	private static final String CPN_STATE = "State";
	private static final String CPN_ENABLE = "Enable";
	private static final String CPN_PATHCOST = "PathCost";
	private static final String CPN_DESIGNATEDROOT = "DesignatedRoot";
	private static final String CPN_DESIGNATEDCOST = "DesignatedCost";
	private static final String CPN_DESIGNATEDBRIDGE = "DesignatedBridge";
	private static final String CPN_DESIGNATEDPORT = "DesignatedPort";

	/**
	 * Keys in the order Antecedent then Dependent; typeConversion builds its object-path keys from
	 * the same two properties. getKeyPropertyNames hands out this one static array, so callers
	 * must leave its elements unchanged.
	 */
	private static final String[] mKeys =
	{ CPN_ANTECEDENT, CPN_DEPENDENT };

	/**
	 * The superclass receives the raw instance first; the branch below then stores either the
	 * converted or the original instance through setCIMInstance, and every getter reads whichever
	 * one was stored last.
	 */
	public SwitchPortSpanningTree(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		// The client kind is inferred only from the text of its toString, so a client whose string
		// form lacks "WSManClient" skips conversion and its property values must already have the
		// types the getters cast to.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
		
	}

	/**
	 * @return Version number of DMTF class as a three part String "Major.Minor.Update"
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * @return Array of key property names as defined by the DMTF CIM model.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Each setter throws IllegalArgumentException on null before anything is written, so a
	 * property can't be cleared this way; the reference type passed names the class the path must
	 * point to.
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		// Getters cast whatever the stored instance holds; a value still held as a String, for
		// example from an unconverted instance, makes this cast throw ClassCastException, and an
		// absent property yields null.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SpanningTreeService"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setPriority(UnsignedInteger8 pPriority) throws IllegalArgumentException
	{
		if (pPriority == null) throw new IllegalArgumentException();
		// Priority is the one eight-bit property; the other numeric properties here are
		// sixteen-bit.
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT8_T, pPriority);
	}

	public UnsignedInteger8 getPriority()
	{
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	public void setState(UnsignedInteger16 pState) throws IllegalArgumentException
	{
		if (pState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATE, CIMDataType.UINT16_T, pState);
	}

	public UnsignedInteger16 getState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATE);
	}

	public void setEnable(UnsignedInteger16 pEnable) throws IllegalArgumentException
	{
		if (pEnable == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLE, CIMDataType.UINT16_T, pEnable);
	}

	public UnsignedInteger16 getEnable()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLE);
	}

	public void setPathCost(UnsignedInteger16 pPathCost) throws IllegalArgumentException
	{
		if (pPathCost == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PATHCOST, CIMDataType.UINT16_T, pPathCost);
	}

	public UnsignedInteger16 getPathCost()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PATHCOST);
	}

	public void setDesignatedRoot(String pDesignatedRoot) throws IllegalArgumentException
	{
		if (pDesignatedRoot == null) throw new IllegalArgumentException();
		// DesignatedRoot and DesignatedBridge stay strings and are absent from typeConversion's
		// list, so their values pass through unchanged.
		setPropertyValue(CPN_DESIGNATEDROOT, CIMDataType.STRING_T, pDesignatedRoot);
	}

	public String getDesignatedRoot()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESIGNATEDROOT);
	}

	public void setDesignatedCost(UnsignedInteger16 pDesignatedCost) throws IllegalArgumentException
	{
		if (pDesignatedCost == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESIGNATEDCOST, CIMDataType.UINT16_T, pDesignatedCost);
	}

	public UnsignedInteger16 getDesignatedCost()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DESIGNATEDCOST);
	}

	public void setDesignatedBridge(String pDesignatedBridge) throws IllegalArgumentException
	{
		if (pDesignatedBridge == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESIGNATEDBRIDGE, CIMDataType.STRING_T, pDesignatedBridge);
	}

	public String getDesignatedBridge()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESIGNATEDBRIDGE);
	}

	public void setDesignatedPort(UnsignedInteger16 pDesignatedPort) throws IllegalArgumentException
	{
		if (pDesignatedPort == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESIGNATEDPORT, CIMDataType.UINT16_T, pDesignatedPort);
	}

	public UnsignedInteger16 getDesignatedPort()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DESIGNATEDPORT);
	}

	/**
	 * Empty; nothing is prepared here, and the instance is ready once the constructor returns.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{}

	/**
	 * Runs only from the constructor. Each typed property is rebuilt from the original instance,
	 * then deriveInstance replaces the same-named properties; a converter that returns null gives
	 * a property with a null value rather than dropping it.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// convert string-valued props to their CIM types
		CIMProperty<?>[] propList = {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_SpanningTreeService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
			new CIMProperty<UnsignedInteger8>(CPN_PRIORITY, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PRIORITY)),
			new CIMProperty<UnsignedInteger16>(CPN_STATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLE)),
			new CIMProperty<UnsignedInteger16>(CPN_PATHCOST, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PATHCOST)),
			new CIMProperty<UnsignedInteger16>(CPN_DESIGNATEDCOST, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DESIGNATEDCOST)),
			new CIMProperty<UnsignedInteger16>(CPN_DESIGNATEDPORT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DESIGNATEDPORT))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Antecedent and Dependent are converted a second time for the object path, because the
		// path's keys are separate from the instance's properties; both lists must use the same
		// names and types.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_SpanningTreeService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

		// Objectpath keys
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path; only the keys are replaced by the typed ones.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op
			.getXmlSchemaName());

		// The instance carrying typed properties is re-derived with the new path and stored, so
		// the object passed to the constructor is not what ends up stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value as is when it is already a CIMObjectPath, otherwise parses its String
	 * form; yields null when the property is missing or when the cast or parse throws, after
	 * printing the stack trace.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th)
				{
					// Catching Throwable covers both a ClassCastException from a non-String value
					// and a parse failure, so a bad value never aborts the constructor.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	/**
	 * Same pattern for eight-bit values: the string "5" becomes UnsignedInteger8 5, while "300"
	 * exceeds the 0 to 255 range, the constructor throws, and the method returns null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	/**
	 * Sixteen-bit variant: "65535" converts, while "65536" or "-1" fall outside 0 to 65535 and
	 * give null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
}
