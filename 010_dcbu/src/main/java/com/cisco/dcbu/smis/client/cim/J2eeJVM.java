package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class J2eeJVM extends CIMBase implements CIM_J2eeJVM {

		/**
		* Class version in the following format, example. 1.07.00
		* [schema#].[major release#].[minor release#]
		*/
	private static final String mClassVersion = "2.19.0";

	/**
	* List of key property names for this class
	*/
	private static final String mKeys[] = { "InstanceID" };

	/**
	 * Property names must match the CIM class spelling exactly, because they are looked up by name
	 * in the instance.
	 */
	private static final String CPN_INSTANCEID  = "InstanceID";
	private static final String CPN_NAME  = "Name";
	private static final String CPN_JAVAVERSION  = "JavaVersion";
	private static final String CPN_JAVAVENDOR  = "JavaVendor";
	private static final String CPN_NODE  = "Node";
	private static final String CPN_ENABLEDSTATE  = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE  = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE  = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT  = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE  = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE  = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS  = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS  = "StatusDescriptions";
	private static final String CPN_STATUS  = "Status";
	private static final String CPN_HEALTHSTATE  = "HealthState";
	private static final String CPN_CAPTION  = "Caption";
	private static final String CPN_DESCRIPTION  = "Description";
	private static final String CPN_ELEMENTNAME  = "ElementName";


		/**
		* Constructor
		*
		* @param pWBEMClient
		* @param pCIMInstance
		*/
	public J2eeJVM(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
		super(pWBEMClient, pCIMInstance);

		// WS-Man clients deliver property values as strings; convert them to CIM types
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			this.typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}

    }


    public String getClassVersion()
    {
		return mClassVersion;
	}

    public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself. A caller that changes it changes the key list
		// seen by every instance.
		return mKeys;
	}

	/**
	* Sets the value for the 'InstanceID' property
	* @throws IllegalArgumentException - If the new value is null
	*/
	public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException

    {
		// Setters never store a null value, so a property cannot be cleared through them.
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

		/**
		* Gets the value for the 'InstanceID' property
		*/
	public String getInstanceID()
    {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

		/**
		* Sets the value for the 'Name' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setName(String pName)
	throws IllegalArgumentException

    {
		if (pName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

		/**
		* Gets the value for the 'Name' property
		*/
	public String getName()
    {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

		/**
		* Sets the value for the 'JavaVersion' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setJavaVersion(String pJavaVersion)
	throws IllegalArgumentException

    {
		if (pJavaVersion == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_JAVAVERSION, CIMDataType.STRING_T, pJavaVersion);
    }

		/**
		* Gets the value for the 'JavaVersion' property
		*/
	public String getJavaVersion()
    {
		return (String) mCimInstance.getPropertyValue(CPN_JAVAVERSION);
    }

		/**
		* Sets the value for the 'JavaVendor' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setJavaVendor(String pJavaVendor)
	throws IllegalArgumentException

    {
		if (pJavaVendor == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_JAVAVENDOR, CIMDataType.STRING_T, pJavaVendor);
    }

		/**
		* Gets the value for the 'JavaVendor' property
		*/
	public String getJavaVendor()
    {
		return (String) mCimInstance.getPropertyValue(CPN_JAVAVENDOR);
    }

		/**
		* Sets the value for the 'Node' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setNode(String pNode)
	throws IllegalArgumentException

    {
		if (pNode == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NODE, CIMDataType.STRING_T, pNode);
    }

		/**
		* Gets the value for the 'Node' property
		*/
	public String getNode()
    {
		return (String) mCimInstance.getPropertyValue(CPN_NODE);
    }

		/**
		* Sets the value for the 'EnabledState' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setEnabledState(UnsignedInteger16 pEnabledState)
	throws IllegalArgumentException

    {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

		/**
		* Gets the value for the 'EnabledState' property
		*/
	public UnsignedInteger16 getEnabledState()
    {
		// The cast assumes the value was stored as UnsignedInteger16. After WS-Man conversion this
		// holds, or the value is null if parsing failed.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

		/**
		* Sets the value for the 'OtherEnabledState' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setOtherEnabledState(String pOtherEnabledState)
	throws IllegalArgumentException

    {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

		/**
		* Gets the value for the 'OtherEnabledState' property
		*/
	public String getOtherEnabledState()
    {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

		/**
		* Sets the value for the 'RequestedState' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setRequestedState(UnsignedInteger16 pRequestedState)
	throws IllegalArgumentException

    {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

		/**
		* Gets the value for the 'RequestedState' property
		*/
	public UnsignedInteger16 getRequestedState()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

		/**
		* Sets the value for the 'EnabledDefault' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
	throws IllegalArgumentException

    {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

		/**
		* Gets the value for the 'EnabledDefault' property
		*/
	public UnsignedInteger16 getEnabledDefault()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

		/**
		* Sets the value for the 'TimeOfLastStateChange' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
	throws IllegalArgumentException

    {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

		/**
		* Gets the value for the 'TimeOfLastStateChange' property
		*/
	public CIMDateTime getTimeOfLastStateChange()
    {
		// After WS-Man conversion the stored value is a CIMDateTimeAbsolute, which satisfies this
		// cast.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

		/**
		* Sets the value for the 'InstallDate' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setInstallDate(CIMDateTime pInstallDate)
	throws IllegalArgumentException

    {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

		/**
		* Gets the value for the 'InstallDate' property
		*/
	public CIMDateTime getInstallDate()
    {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

		/**
		* Sets the value for the 'OperationalStatus' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	throws IllegalArgumentException

    {
		// The array reference is checked, but its elements are not. A zero-length array is
		// accepted.
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

		/**
		* Gets the value for the 'OperationalStatus' property
		*/
	public UnsignedInteger16[] getOperationalStatus()
    {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

		/**
		* Sets the value for the 'StatusDescriptions' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setStatusDescriptions(String[] pStatusDescriptions)
	throws IllegalArgumentException

    {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

		/**
		* Gets the value for the 'StatusDescriptions' property
		*/
	public String[] getStatusDescriptions()
    {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

		/**
		* Sets the value for the 'Status' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setStatus(String pStatus)
	throws IllegalArgumentException

    {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

		/**
		* Gets the value for the 'Status' property
		*/
	public String getStatus()
    {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

		/**
		* Sets the value for the 'HealthState' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setHealthState(UnsignedInteger16 pHealthState)
	throws IllegalArgumentException

    {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

		/**
		* Gets the value for the 'HealthState' property
		*/
	public UnsignedInteger16 getHealthState()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

		/**
		* Sets the value for the 'Caption' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setCaption(String pCaption)
	throws IllegalArgumentException

    {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

		/**
		* Gets the value for the 'Caption' property
		*/
	public String getCaption()
    {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

		/**
		* Sets the value for the 'Description' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setDescription(String pDescription)
	throws IllegalArgumentException

    {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

		/**
		* Gets the value for the 'Description' property
		*/
	public String getDescription()
    {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

		/**
		* Sets the value for the 'ElementName' property
		* @throws IllegalArgumentException - If the new value is null
		*/
	public void setElementName(String pElementName)
	throws IllegalArgumentException

    {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

		/**
		* Gets the value for the 'ElementName' property
		*/
	public String getElementName()
    {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


	/**
	 * Provider initialization hook; does nothing.
	 *
	 * @param pHandle ProviderHandle
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		// Nothing to set up, so this returns at once and never throws.
		return;
	} // End initialize


	/**
	 * Rebuilds the instance with typed values for the seven non-string properties and
	 * StatusDescriptions. Properties not listed here keep whatever value the instance already
	 * had. A value that is absent or fails to convert becomes null, with its declared CIM type,
	 * instead of aborting construction.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		CIMProperty[] propList = {
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, this.getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, this.getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, this.getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

		// Properties must be replaced first. The object path is swapped in a second derive so that
		// the typed property set is kept.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty[] keyProps = {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_INSTANCEID)),
        };

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key list changes. Scheme, host, port, namespace, class name and XML schema name
		// are copied from the incoming path. InstanceID is re-added as a STRING_T key.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty<?>[]) keyProps, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	} // End typeConversion


	/**
	 * Returns null when the property is missing or its value is not a String. A ClassCastException
	 * is caught and printed, never rethrown.
	 */
	private String getStringValue (CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;

		CIMProperty prop = pInstance.getProperty(pPropName);

		if (null != prop)
		{
			try
			{
				propertyValue = (String) prop.getValue();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	} // End getStringValue


	/**
	 * Returns null when the property is missing or cannot be converted. The error is printed and
	 * never rethrown.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;

		CIMProperty prop = pInstance.getProperty(pPropName);

		if (null != prop)
		{
			// Values already typed are kept unchanged. Otherwise the value must be a decimal
			// string in the range 0..65535. For example, "2" gives 2, while "70000" or "abc" gives
			// null with a printed stack trace.
			if (prop.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) prop.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) prop.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	} // End getUnsignedInteger16Value


	/**
	 * Same rules as getUnsignedInteger16Value, for CIM datetime strings. A text that the
	 * CIMDateTimeAbsolute constructor rejects yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty prop = pInstance.getProperty(pPropName);

		if (null != prop)
		{
			if (prop.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) prop.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) prop.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	} // End getCIMDateTimeAbsoluteValue


	/**
	 * Accepts an UnsignedInteger16[] as is, or converts from String[] or a single String. It
	 * returns null when the property is missing or the value is not one of these.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue (CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;

		CIMProperty prop = pInstance.getProperty(pPropName);

		if (null != prop)
		{
			if (prop.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) prop.getValue();
			}
			else
			{
				try
				{
					if (prop.getValue() instanceof String[])
					{
						String[] strValueArr = (String[]) prop.getValue();
						if (strValueArr != null)
						{
							// If one element fails to parse, the result is null. For example,
							// {"2","x","3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A single string is wrapped as a one-element array, so "2" gives {2}. Any
						// value that is neither String[] nor String fails the cast here and leaves
						// the result null.
						String strValue = (String) prop.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	} // End getUnsignedInteger16ArrValue


	/**
	 * Any failure, including a WBEMException carrying its own error code, is reported to the
	 * caller as CIM_ERR_FAILED. The cast of the result to UnsignedInteger32 is inside the same
	 * try, so a result of another type is reported the same way.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;

			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); // Generic Error
		}
	} // End requestStateChange

}  // End Class J2eeJVM
