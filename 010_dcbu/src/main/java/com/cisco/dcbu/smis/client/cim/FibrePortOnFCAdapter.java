/*
 * Wraps one CIM association instance linking a Fibre Channel adapter (Antecedent) to a fibre port
 * (Dependent). Both ends are held as object-path references and both are keys. The constructor
 * either stores the instance as given or, for a client whose text form names a WS-Man client,
 * rebuilds it with typeConversion. That rebuild turns string-valued references into CIMObjectPath
 * values in both the properties and the object path.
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

/*
 * File Name	: FibrePortOnFCAdapter.java
 * Description	: CIMBase Implementation for FibrePortOnFCAdapter class
 ********************************************************************************
 */

public class FibrePortOnFCAdapter extends CIMBase implements CIM_FibrePortOnFCAdapter
{
	public FibrePortOnFCAdapter (WBEMClient pWBEMClient,
	    CIMInstance pCIMInstance)
	{
		super (pWBEMClient, pCIMInstance);

		if (pWBEMClient.toString ().contains ("WSManClient"))
		{
			// Values from a WS-Man client may arrive as strings; convert
			// them to their declared CIM types
			typeConversion (pCIMInstance);
		} else
		{
			setCIMInstance (pCIMInstance);
		}
	}

	public String getClassVersion ()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames ()
	{
		return mKeys;
	}

	/**
	 * A null reference is rejected with an IllegalArgumentException. Otherwise the path is stored
	 * as a reference typed to CIM_FibreChannelAdapter, the same type typeConversion assigns.
	 */
	public void setAntecedent (CIMObjectPath pAntecedent)
	    throws IllegalArgumentException
	{
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_ANTECEDENT, new CIMDataType (
		    "CIM_FibreChannelAdapter"), pAntecedent);
	}

	/**
	 * Returns null for a null value. A value still held as a String would make this cast throw
	 * ClassCastException.
	 */
	public CIMObjectPath getAntecedent ()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue (CPN_ANTECEDENT);
	}

	public void setDependent (CIMObjectPath pDependent)
	    throws IllegalArgumentException
	{
		if (pDependent == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_DEPENDENT,
		    new CIMDataType ("CIM_FibrePort"), pDependent);
	}

	public CIMObjectPath getDependent ()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue (CPN_DEPENDENT);
	}

	public void initialize (ProviderHandle pHandle) throws WBEMException
	{
	}

	private static final String mClassVersion = "2.10.0";

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	private static final String[] mKeys =
	{
	    CPN_ANTECEDENT, CPN_DEPENDENT
	};

	// Rebuilds the instance and its object path with properly typed values
	// when the client delivered them as strings
	private void typeConversion (CIMInstance pInstance)
	{
		// The same two typed references are built twice, once as instance properties and once as
		// path keys, from the same input values. An unreadable reference therefore becomes null in
		// both places.
		CIMProperty<?>[] propList =
		{
		    new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT,
		        new CIMDataType ("CIM_FibreChannelAdapter"),
		        getCIMObjectPathValue (pInstance, CPN_ANTECEDENT)),
		    new CIMProperty<CIMObjectPath> (CPN_DEPENDENT,
		        new CIMDataType ("CIM_FibrePort"),
		        getCIMObjectPathValue (pInstance, CPN_DEPENDENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance (propList);
		CIMProperty<?>[] keyProps =
		{
		    new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT,
		        new CIMDataType ("CIM_FibreChannelAdapter"),
		        getCIMObjectPathValue (pInstance, CPN_ANTECEDENT)),
		    new CIMProperty<CIMObjectPath> (CPN_DEPENDENT,
		        new CIMDataType ("CIM_FibrePort"),
		        getCIMObjectPathValue (pInstance, CPN_DEPENDENT))
		};
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the keys are replaced.
		CIMObjectPath op = pInstance.getObjectPath ();
		CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme (),
		    op.getHost (), op.getPort (), op.getNamespace (),
		    op.getObjectName (), keyProps, op.getXmlSchemaName ());
		setCIMInstance (tempInst.deriveInstance (derivedOP));
	}

	/**
	 * A CIMObjectPath value passes through unchanged. Any other value is cast to String and parsed
	 * with the CIMObjectPath string constructor. An exception from the cast or the parse is
	 * printed and gives null, as does a missing property.
	 */
	private CIMObjectPath getCIMObjectPathValue (CIMInstance pInstance,
	    String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty (pPropName);

		if (null != property)
		{
			if (property.getValue () instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue ();
			} else
			{
				try
				{
					String strValue = (String) property.getValue ();
					propertyValue = new CIMObjectPath (strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace ();
				}
			}
		}
		return propertyValue;
	}
}
