/*
 * Wraps one CIM instance of the J2EE JMS statistics class for a WBEM client, with typed getters
 * and setters for its properties and remote calls to three of its methods. The constructor decides
 * what gets stored. For a client whose toString contains "WSManClient" it runs typeConversion,
 * which parses the datetime properties from their raw form and rebuilds the object path keyed only
 * on InstanceID. Any other client's instance is kept as given. The getters read mCimInstance, the
 * setters write through CIMBase.setPropertyValue, and the invoke methods address the server with
 * mCimInstance's object path, so all of them depend on the instance the constructor stored.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Implements CIM_J2eeJMSStats on top of CIMBase, which supplies the mWBEMClient and mCimInstance
 * fields used throughout.
 */
public class J2eeJMSStats extends CIMBase implements CIM_J2eeJMSStats {
    // Class version
    private final static String mClassVersion = "2.8.0";

    // Key properties
    private final static String[] mKeys = {"InstanceID"};

    // Property names
    private final static String CPN_INSTANCEID = "InstanceID";
    /**
     * Each name serves the getter, the setter and, for the converted properties, the lookup of the
     * raw value in typeConversion.
     */
    private final static String CPN_ELEMENTNAME = "ElementName";
    private final static String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private final static String CPN_STATISTICTIME = "StatisticTime";
    private final static String CPN_SAMPLEINTERVAL = "SampleInterval";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";

    public J2eeJMSStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client's string form picks the path. Under WS-Management the datetime values may
        // arrive as text, which typeConversion parses before storing; other clients keep the
        // instance exactly as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }

    // Get class version
    public String getClassVersion() {
        return mClassVersion;
    }

    // Get key property names
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // Property setters & getters

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Every setter rejects null with IllegalArgumentException before writing, so these methods
        // cannot clear a property; the CIM type passed along matches the getter's cast.
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        // The cast assumes a String; typeConversion leaves InstanceID's value as it arrived, so
        // this holds on both constructor paths only if the server sent text.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
        if (pStartStatisticTime == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
    }

    public CIMDateTime getStartStatisticTime() {
        // After typeConversion this is a CIMDateTimeAbsolute, or null when the raw text did not
        // parse.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
        if (pStatisticTime == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
    }

    public CIMDateTime getStatisticTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }

    public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
        if (pSampleInterval == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
    }

    public CIMDateTime getSampleInterval() {
        // typeConversion stores SampleInterval as a CIMDateTimeInterval under the DATETIME_T type,
        // so callers can get the interval subtype here.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Nothing is prepared here; the constructor has already stored the instance this object works
     * on.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // No initialization
    }

    /**
     * Replaces the two timestamps with CIMDateTimeAbsolute values and SampleInterval with a
     * CIMDateTimeInterval, and rebuilds the object path with InstanceID as its only key. A value
     * that cannot be converted becomes a
     */
    private void typeConversion(CIMInstance pInstance) {
		// Each replacement keeps its name and DATETIME_T type; only the value object changes, from
		// raw text to the parsed date or interval.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<CIMDateTime>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
				new CIMProperty<CIMDateTime>(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
				new CIMProperty<CIMDateTime>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
						getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)) };

		// deriveInstance gives a new instance with these three properties replaced. pInstance is
		// still read below for InstanceID and the original path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key value comes from the raw instance; if InstanceID is absent or not a String,
		// getStringValue returns null and that null becomes the key's value.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_INSTANCEID)) };

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied, but the key list
		// is replaced by InstanceID alone, so any other keys in the original path are dropped.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Deriving from tempInst attaches the new path while keeping the converted properties; the
		// getters and invoke calls use this instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
    /**
     * Returns null when the property is missing or its value is not a String; the failed cast is
     * caught and printed, not thrown.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
    
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already of the right type passes through; otherwise it is treated as
			// datetime text. A value of some other type, such as a number, fails the String cast
			// and yields null.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

    /**
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Text that CIMDateTimeInterval rejects is printed and leaves null, just as in the
			// absolute-time converter.
			if (property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	
	@Override
	public UnsignedInteger64 getStartTime() throws WBEMException {
	    try {
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;

	        // No input arguments are sent. The reply is cast to UnsignedInteger64, so a null reply
	        // returns null and a reply of another type fails the cast.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime",
	                inParams, outParams);

			return (UnsignedInteger64) obj;
	    } catch (Throwable t) {
	        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
	
	@Override
	public UnsignedInteger64 getLastSampleTime() throws WBEMException {
	    try {
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;

	        // Same sequence as getStartTime, but it calls GetLastSampleTime.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime",
	                inParams, outParams);

			return (UnsignedInteger64) obj;
	    } catch (Throwable t) {
	        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
	
	@Override
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
			throws WBEMException {
	    try {
	        // The names go in a single SelectedStatistics string-array argument; unlike the
	        // setters, this method does not reject a null array.
	        CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;

	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats",
	                inParams, outParams);

			// The reply is cast to UnsignedInteger32, and a failed cast is reported as
			// CIM_ERR_FAILED below.
			return (UnsignedInteger32) obj;
	    } catch (Throwable t) {
	        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}


}
