/*
 * Wraps one CIM instance of Fibre Channel port event counters and gives typed get and set access
 * to its eight 64-bit counters and ten string properties, plus a server call that resets a
 * counter. The constructor chooses between two paths. For a client whose text form names a WS-Man
 * client, typeConversion rebuilds the instance and its object path. Otherwise the instance is
 * stored as given. Getters read mCimInstance, setters pass a name, CIM type and value to the
 * inherited setPropertyValue, and resetCounter invokes a method through the inherited mWBEMClient
 * on mCimInstance's object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/*
 * File Name	: FibrePortEventCounters.java
 * Description	: CIMBase Implementation for FibrePortEventCounters class
 ********************************************************************************
 */

public class FibrePortEventCounters extends CIMBase implements CIM_FibrePortEventCounters
{
	/**
	 * The client is recognised only by its toString text: the conversion runs when that text
	 * contains "WSManClient", and every other client keeps the instance exactly as passed in.
	 */
	public FibrePortEventCounters (WBEMClient pWBEMClient,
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

	/**
	 * Returns the static mKeys array itself, not a copy, so a caller that writes into it changes
	 * the key list seen by every instance of this class.
	 */
	public String[] getKeyPropertyNames ()
	{
		return mKeys;
	}

	/**
	 * Every setter here follows one rule. A null argument is rejected with a message-less
	 * IllegalArgumentException before anything is written. A non-null value goes to
	 * setPropertyValue with its property name and CIM type: UINT64 for the counters and STRING for
	 * the name properties.
	 */
	public void setPLOGIsReceived (UnsignedInteger64 pPLOGIsReceived)
	    throws IllegalArgumentException
	{
		if (pPLOGIsReceived == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_PLOGISRECEIVED, CIMDataType.UINT64_T,
		    pPLOGIsReceived);
	}

	/**
	 * Every getter casts the stored value directly. After a WS-Man conversion, a null result also
	 * means the counter was missing or its text could not be parsed. A value of any other type
	 * makes the cast throw ClassCastException.
	 */
	public UnsignedInteger64 getPLOGIsReceived ()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_PLOGISRECEIVED);
	}

	public void setPLOGIsSent (UnsignedInteger64 pPLOGIsSent)
	    throws IllegalArgumentException
	{
		if (pPLOGIsSent == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_PLOGISSENT, CIMDataType.UINT64_T, pPLOGIsSent);
	}

	public UnsignedInteger64 getPLOGIsSent ()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_PLOGISSENT);
	}

	public void setEOFAbortsReceived (UnsignedInteger64 pEOFAbortsReceived)
	    throws IllegalArgumentException
	{
		if (pEOFAbortsReceived == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_EOFABORTSRECEIVED, CIMDataType.UINT64_T,
		    pEOFAbortsReceived);
	}

	public UnsignedInteger64 getEOFAbortsReceived ()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_EOFABORTSRECEIVED);
	}

	public void setEOFAbortsTransmitted (UnsignedInteger64 pEOFAbortsTransmitted)
	    throws IllegalArgumentException
	{
		if (pEOFAbortsTransmitted == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_EOFABORTSTRANSMITTED, CIMDataType.UINT64_T,
		    pEOFAbortsTransmitted);
	}

	public UnsignedInteger64 getEOFAbortsTransmitted ()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_EOFABORTSTRANSMITTED);
	}

	public void setPLOGOsReceived (UnsignedInteger64 pPLOGOsReceived)
	    throws IllegalArgumentException
	{
		if (pPLOGOsReceived == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_PLOGOSRECEIVED, CIMDataType.UINT64_T,
		    pPLOGOsReceived);
	}

	public UnsignedInteger64 getPLOGOsReceived ()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_PLOGOSRECEIVED);
	}

	public void setPLOGOsSent (UnsignedInteger64 pPLOGOsSent)
	    throws IllegalArgumentException
	{
		if (pPLOGOsSent == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_PLOGOSSENT, CIMDataType.UINT64_T, pPLOGOsSent);
	}

	public UnsignedInteger64 getPLOGOsSent ()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_PLOGOSSENT);
	}

	public void setPLOGIsRejected (UnsignedInteger64 pPLOGIsRejected)
	    throws IllegalArgumentException
	{
		if (pPLOGIsRejected == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_PLOGISREJECTED, CIMDataType.UINT64_T,
		    pPLOGIsRejected);
	}

	public UnsignedInteger64 getPLOGIsRejected ()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_PLOGISREJECTED);
	}

	public void setPLOGOsRejected (UnsignedInteger64 pPLOGOsRejected)
	    throws IllegalArgumentException
	{
		if (pPLOGOsRejected == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_PLOGOSREJECTED, CIMDataType.UINT64_T,
		    pPLOGOsRejected);
	}

	public UnsignedInteger64 getPLOGOsRejected ()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue (CPN_PLOGOSREJECTED);
	}

	public void setSystemCreationClassName (String pSystemCreationClassName)
	    throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
		    pSystemCreationClassName);
	}

	/**
	 * typeConversion re-types only the copies of the key strings placed in the object path and
	 * leaves the string properties inside the instance as received, so this cast still relies on
	 * the client having sent a String.
	 */
	public String getSystemCreationClassName ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName (String pSystemName)
	    throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_SYSTEMNAME);
	}

	public void setDeviceCreationClassName (String pDeviceCreationClassName)
	    throws IllegalArgumentException
	{
		if (pDeviceCreationClassName == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T,
		    pDeviceCreationClassName);
	}

	public String getDeviceCreationClassName ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_DEVICECREATIONCLASSNAME);
	}

	public void setDeviceID (String pDeviceID)
	    throws IllegalArgumentException
	{
		if (pDeviceID == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_DEVICEID);
	}

	public void setCreationClassName (String pCreationClassName)
	    throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
		    pCreationClassName);
	}

	public String getCreationClassName ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_CREATIONCLASSNAME);
	}

	public void setName (String pName) throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_NAME);
	}

	public void setInstanceID (String pInstanceID)
	    throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_INSTANCEID);
	}

	public void setCaption (String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_CAPTION);
	}

	public void setDescription (String pDescription)
	    throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_DESCRIPTION);
	}

	public void setElementName (String pElementName)
	    throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException ();
		}
		setPropertyValue (CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName ()
	{
		return (String) mCimInstance.getPropertyValue (CPN_ELEMENTNAME);
	}

	/**
	 * Does nothing; the provider handle is not kept.
	 */
	public void initialize (ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Schema version string returned by getClassVersion, one constant shared by all instances.
	 */
	private static final String mClassVersion = "2.10.0";

	/**
	 * Property names as they appear in the CIM instance; the counter and key names are also used
	 * by typeConversion to look values up and rebuild them.
	 */
	private static final String CPN_PLOGISRECEIVED = "PLOGIsReceived";
	private static final String CPN_PLOGISSENT = "PLOGIsSent";
	private static final String CPN_EOFABORTSRECEIVED = "EOFAbortsReceived";
	private static final String CPN_EOFABORTSTRANSMITTED = "EOFAbortsTransmitted";
	private static final String CPN_PLOGOSRECEIVED = "PLOGOsReceived";
	private static final String CPN_PLOGOSSENT = "PLOGOsSent";
	private static final String CPN_PLOGISREJECTED = "PLOGIsRejected";
	private static final String CPN_PLOGOSREJECTED = "PLOGOsRejected";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The six key properties, listed in the same order that typeConversion places them in the
	 * rebuilt object path; InstanceID, Caption, Description and ElementName are not keys.
	 */
	private static final String[] mKeys =
	{
	    CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME,
	    CPN_DEVICECREATIONCLASSNAME, CPN_DEVICEID, CPN_CREATIONCLASSNAME,
	    CPN_NAME
	};

	// Rebuilds the instance and its object path with properly typed values
	// when the client delivered them as strings
	private void typeConversion (CIMInstance pInstance)
	{
		// The eight counters are re-created as UINT64 properties. A counter missing from the
		// input, or one whose text does not parse, gets a null value rather than stopping the
		// conversion.
		CIMProperty<?>[] propList =
		{
		    new CIMProperty<UnsignedInteger64> (CPN_PLOGISRECEIVED,
		        CIMDataType.UINT64_T,
		        getUnsignedInteger64Value (pInstance, CPN_PLOGISRECEIVED)),
		    new CIMProperty<UnsignedInteger64> (CPN_PLOGISSENT,
		        CIMDataType.UINT64_T,
		        getUnsignedInteger64Value (pInstance, CPN_PLOGISSENT)),
		    new CIMProperty<UnsignedInteger64> (CPN_EOFABORTSRECEIVED,
		        CIMDataType.UINT64_T,
		        getUnsignedInteger64Value (pInstance, CPN_EOFABORTSRECEIVED)),
		    new CIMProperty<UnsignedInteger64> (CPN_EOFABORTSTRANSMITTED,
		        CIMDataType.UINT64_T,
		        getUnsignedInteger64Value (pInstance, CPN_EOFABORTSTRANSMITTED)),
		    new CIMProperty<UnsignedInteger64> (CPN_PLOGOSRECEIVED,
		        CIMDataType.UINT64_T,
		        getUnsignedInteger64Value (pInstance, CPN_PLOGOSRECEIVED)),
		    new CIMProperty<UnsignedInteger64> (CPN_PLOGOSSENT,
		        CIMDataType.UINT64_T,
		        getUnsignedInteger64Value (pInstance, CPN_PLOGOSSENT)),
		    new CIMProperty<UnsignedInteger64> (CPN_PLOGISREJECTED,
		        CIMDataType.UINT64_T,
		        getUnsignedInteger64Value (pInstance, CPN_PLOGISREJECTED)),
		    new CIMProperty<UnsignedInteger64> (CPN_PLOGOSREJECTED,
		        CIMDataType.UINT64_T,
		        getUnsignedInteger64Value (pInstance, CPN_PLOGOSREJECTED))
		};
		// deriveInstance returns a new instance in which these typed properties replace or add the
		// same-named ones and all other properties stay as they were; pInstance is not modified.
		CIMInstance tempInst = pInstance.deriveInstance (propList);
		// Key values are read from pInstance, the input, and are used only to build the new object
		// path, not to update instance properties.
		CIMProperty<?>[] keyProps =
		{
		    new CIMProperty<String> (CPN_SYSTEMCREATIONCLASSNAME,
		        CIMDataType.STRING_T,
		        getStringValue (pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		    new CIMProperty<String> (CPN_SYSTEMNAME, CIMDataType.STRING_T,
		        getStringValue (pInstance, CPN_SYSTEMNAME)),
		    new CIMProperty<String> (CPN_DEVICECREATIONCLASSNAME,
		        CIMDataType.STRING_T,
		        getStringValue (pInstance, CPN_DEVICECREATIONCLASSNAME)),
		    new CIMProperty<String> (CPN_DEVICEID, CIMDataType.STRING_T,
		        getStringValue (pInstance, CPN_DEVICEID)),
		    new CIMProperty<String> (CPN_CREATIONCLASSNAME,
		        CIMDataType.STRING_T,
		        getStringValue (pInstance, CPN_CREATIONCLASSNAME)),
		    new CIMProperty<String> (CPN_NAME, CIMDataType.STRING_T,
		        getStringValue (pInstance, CPN_NAME))
		};
		CIMObjectPath op = pInstance.getObjectPath ();
		// Only the keys change: scheme, host, port, namespace, class name and XML schema name are
		// copied from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme (),
		    op.getHost (), op.getPort (), op.getNamespace (),
		    op.getObjectName (), keyProps, op.getXmlSchemaName ());
		// Deriving the path on tempInst rather than on pInstance keeps the typed counters;
		// deriving from pInstance would discard them.
		setCIMInstance (tempInst.deriveInstance (derivedOP));
	}

	/**
	 * A value already of type UnsignedInteger64 passes through, a String such as "1500" is parsed
	 * to 1500, and a missing property gives null. In the else branch, any failure also prints the
	 * stack trace and yields null. This covers a value of some third type failing the String cast,
	 * and text such as "12a" failing to parse.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value (CIMInstance pInstance,
	    String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty (pPropName);

		if (null != property)
		{
			if (property.getValue () instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64) property.getValue ();
			} else
			{
				try
				{
					String strValue = (String) property.getValue ();
					propertyValue = new UnsignedInteger64 (strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace ();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns null when the property is missing, or when its value is not a String, in which case
	 * the ClassCastException is printed and swallowed.
	 */
	private String getStringValue (CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty (pPropName);
		if (null != property)
		{
			try
			{
				propertyValue = (String) property.getValue ();
			}
			catch (Throwable th)
			{
				th.printStackTrace ();
			}
		}
		return propertyValue;
	}

	/**
	 * Runs the server-side ResetCounter method on this port's object path, passing one UINT16
	 * argument named SelectedCounter, and returns the method's UnsignedInteger32 return value.
	 */
	public UnsignedInteger32 resetCounter (UnsignedInteger16 pSelectedCounter)
	    throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = {
			    new CIMArgument<UnsignedInteger16> ("SelectedCounter", CIMDataType.UINT16_T, pSelectedCounter)
			};
			// The output array passed is null, so no output arguments are collected and only the
			// return value is read.
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath (),
			    "ResetCounter", inParams, outParams);
			// A return value of another type fails this cast and ends in the catch below.
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			// Every failure, including a WBEMException raised by the server, is replaced by a new
			// CIM_ERR_FAILED exception with no cause attached, so callers learn only that the call
			// failed.
			throw new WBEMException (WBEMException.CIM_ERR_FAILED);
		}
	}
}
