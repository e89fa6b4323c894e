/*
 * Wraps one CIM instance from a WBEM client and exposes its properties as typed getters and
 * setters keyed by the CPN_ name constants. The constructor either stores the instance as given or
 * first runs typeConversion, which uses four private parsers and the inherited getStringArrValue
 * to turn string-valued properties into Boolean, UnsignedInteger16, CIMDateTimeAbsolute and array
 * values. Setters reject null and pass the name, CIM type and value to the inherited
 * setPropertyValue. Getters read the stored mCimInstance and cast. requestStateChange calls the
 * RequestStateChange method through the inherited client, using the stored instance's object path.
 */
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

public class SystemResource extends CIMBase implements CIM_SystemResource {

  /**
   * Returned by getClassVersion and read nowhere else in this class.
   */
  private static final String mClassVersion = "2.7.0";
	/**
	 * Each name is used by its setter, its getter and, for the converted properties,
	 * typeConversion, so renaming a constant changes all three lookups together and they keep
	 * matching the server's property name.
	 */
	private static final String CPN_SHAREABLE = "Shareable";
	private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	
  /**
   * The client kind is chosen by a substring test on the client's toString text, so any client
   * whose text contains WSManClient takes the conversion path. Both branches end by storing the
   * instance through setCIMInstance.
   */
  public SystemResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // WS-Man clients deliver property values as strings, which need converting
    if ((pWBEMClient.toString().contains("WSManClient"))) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }
  
  public String getClassVersion() {
    return mClassVersion;
  }

	/**
	 * Every setter follows this pattern: null is rejected before anything is stored, so no setter
	 * can clear a property to null, and the CIM type passed alongside the value fixes how the
	 * property is typed.
	 */
	public void setShareable(Boolean pShareable) throws IllegalArgumentException {
		if (pShareable == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
	}

	/**
	 * On the WS-Man path this property was already turned into a Boolean or null. A stored value
	 * of any other type makes the cast throw ClassCastException.
	 */
	public Boolean getShareable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SHAREABLE);
	}


	public void setImplementationInfo(UnsignedInteger16 pImplementationInfo) throws IllegalArgumentException {
		if (pImplementationInfo == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
	}

	public UnsignedInteger16 getImplementationInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
	}


	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}


	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}


	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}


	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}


	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * On the WS-Man path the stored value is a CIMDateTimeAbsolute or null, which this cast to the
	 * CIMDateTime supertype accepts.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}


	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}


	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		// Scalar string properties such as Name pass through typeConversion untouched, so this
		// cast holds on both client paths when the server sends a string.
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}


	/**
	 * An empty array passes the null check; only a null array reference is refused.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}


	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		// On the WS-Man path this property is rebuilt through getStringArrValue before it is
		// stored.
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}


	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}


	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}


	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}


	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}


	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	
  private void typeConversion(CIMInstance pInstance) {
    // Only these nine non-string properties and StatusDescriptions are rebuilt. Scalar string
    // properties need no conversion and are left as delivered. A listed property that is absent
    // or fails to convert is given a null value.
    CIMProperty<?>[] propList =
        new CIMProperty[] {
            new CIMProperty(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SHAREABLE)),
            new CIMProperty(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
            };
    CIMInstance tempInst = pInstance.deriveInstance(propList);
    CIMObjectPath op = pInstance.getObjectPath();
    // The path keeps the original scheme, host, port, namespace, class name, keys and schema name,
    // so every later use of mCimInstance.getObjectPath(), including requestStateChange, still
    // names the same instance.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                op.getHost(),
                                                op.getPort(),
                                                op.getNamespace(),
                                                op.getObjectName(),
                                                op.getKeys(),
                                                op.getXmlSchemaName());
    // Properties are converted first and the path replaced second, so the stored instance has both
    // the typed values and the original path.
    setCIMInstance(tempInst.deriveInstance(derivedOP));

  }

  /**
   * Returns null when the property is missing, its value is null, or it is neither a Boolean nor a
   * String. Boolean(String) gives true only for "true" in any letter case, so "TRUE" gives true,
   * while "yes" gives false.
   */
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    Boolean propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof Boolean) {
        propertyValue = (Boolean) property.getValue();
      } else {
        // convert string to Boolean
        try {
          // A value of any other type makes this cast throw ClassCastException, which the catch
          // turns into a printed stack trace and a null result.
          String strValue = (String) property.getValue();
          propertyValue = (null == strValue) ? null : new Boolean(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Unlike getBooleanValue there is no null check before parsing. Any string that
   * UnsignedInteger16 rejects, such as "70000", which is above its 0 to 65535 range, ends in the
   * catch and leaves null, while "3" gives 3.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16) property.getValue();
      } else {
        // convert string to UnsignedInteger16
        try {
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger16(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Only the absolute date-time form is produced here. The string goes to the CIMDateTimeAbsolute
   * constructor, and a string that constructor rejects ends in the catch with a null result.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
      } else {
        // convert string to CIMDateTimeAbsolute
        try {
          String strValue = (String) property.getValue();
          // A property already holding another CIMDateTime subtype is not an instance of
          // CIMDateTimeAbsolute, so it reaches the String cast above, fails, and yields null.
          propertyValue = new CIMDateTimeAbsolute(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Accepts three shapes: a ready UnsignedInteger16 array is kept, a String array is parsed
   * element by element, and a single String becomes a one-element array, so "2" gives {2}.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16[] propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[]) property.getValue();
      } else {
        // convert string to UnsignedInteger16[]
			try {
        if (property.getValue() instanceof String[]) {
          String strValueArr[] = (String[]) property.getValue();
          if (strValueArr != null) {
            // If one element fails to parse, the catch below makes the result null. For example,
            // {"2", "x", "5"} yields null.
            propertyValue = new UnsignedInteger16[strValueArr.length];
            for (int ndx=0; ndx < propertyValue.length; ndx++) {
              // Each element is parsed in order into the array already assigned to propertyValue.
              // A failure partway through leaves earlier slots filled and later ones null.
              propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
            }
          }
        } else {
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger16[1];
          propertyValue[0] = new UnsignedInteger16(strValue);
        }
        } catch (Throwable th) {
          th.printStackTrace();
          // The reset is needed because propertyValue already points at the partly filled array.
          // Without it a failure on {"2", "x", "5"} would return {2, null, null} instead of null.
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }
  
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
	    throws WBEMException {

	  // Stays null only if the invoke returns null, since every thrown failure leaves through the
	  // catch instead.
	  UnsignedInteger32 output = null;
    try {

      // The argument names and their UINT16 and DATETIME types must match the method's declaration
      // on the server. pTimeoutPeriod is passed as given, including null.
      CIMArgument<?>[] inParams = new CIMArgument<?>[] {
          new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
          new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      // The call targets the stored instance's path, which typeConversion keeps equal to the
      // original path, and only the method's return value is read.
      obj =
          mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                              "RequestStateChange",
                              inParams,
                              outParams);
      // The return value must be an UnsignedInteger32, or this cast throws ClassCastException,
      // which the catch below reports like any other failure.
      output = (UnsignedInteger32) obj;
    } catch (Throwable t) {
      // Every failure, whether from the client call, the cast or a missing stored instance,
      // surfaces as one WBEMException carrying CIM_ERR_FAILED, so callers cannot tell the causes
      // apart.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
    return output;
	}
}
