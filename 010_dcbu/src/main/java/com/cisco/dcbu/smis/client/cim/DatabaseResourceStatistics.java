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
 * Wraps a CIM_DatabaseResourceStatistics instance keyed by InstanceID. Over WS-Management, the
 * numeric and datetime properties arrive as strings and are converted on construction.
 */
public class DatabaseResourceStatistics extends CIMBase implements CIM_DatabaseResourceStatistics {

	private static final String mClassVersion = "2.7.0";

    private static final String[] mKeys = { "InstanceID" };
	
// Names of properties - ported from CIM Schema
	 private static final String CPN_CURRENT = "Current";
	 private static final String CPN_LIMIT = "Limit";
	 private static final String CPN_HIGHWATER = "Highwater";
	 private static final String CPN_FAILURES = "Failures";
	 private static final String CPN_INSTANCEID = "InstanceID";
	 private static final String CPN_ELEMENTNAME = "ElementName";
	 private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	 private static final String CPN_STATISTICTIME = "StatisticTime";
	 private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	 private static final String CPN_CAPTION = "Caption";
	 private static final String CPN_DESCRIPTION = "Description";
	
	public DatabaseResourceStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class first holds the raw instance, and the branch below replaces it. A client
		// is treated as WS-Management only when its toString text contains "WSManClient".
		super(pWBEMClient, pCIMInstance);

		// WS-Management clients may deliver property values as strings; convert them to typed values
		if (pWBEMClient.toString().contains("WSManClient")) { 
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}


    @Override
    public String getClassVersion() {
        return mClassVersion;
    }


    @Override
    public String[] getKeyPropertyNames() {
        // The shared static array is handed out, so writing into it changes the keys seen by every
        // instance.
        return mKeys;
    }


	/**
	 * Current (uint64)
	 * Qualifiers:
	 * 		Description: The current value of this collection of statistics.
	 */
	@Override
	public void setCurrent(UnsignedInteger64 pCurrent) throws IllegalArgumentException { 
		// Null is rejected before writing, while zero is a valid uint64 and is stored.
		if (pCurrent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CURRENT,  CIMDataType.UINT64_T, pCurrent);
	}

	@Override
	public UnsignedInteger64 getCurrent() { 
		// The cast relies on the value already being an UnsignedInteger64. The constructor's
		// conversion provides that for WS-Management clients.
		return ((UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_CURRENT)));
	}

	
	/**
	 * Limit (uint64)
	 * Qualifiers:
	 * 		Description: The maximum permitted value of this collection of statistics.
	 */
	@Override
	public void setLimit(UnsignedInteger64 pLimit) throws IllegalArgumentException {
		if (pLimit == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LIMIT,  CIMDataType.UINT64_T, pLimit);
	}

	@Override
	public UnsignedInteger64 getLimit() { 
		return ((UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_LIMIT)));
	}

	
	/**
	 * Highwater (uint64)
	 * Qualifiers:
	 * 		Description: The high water mark of this collection of statistics.
	 */
	@Override
	public void setHighwater(UnsignedInteger64 pHighwater) throws IllegalArgumentException {
		if (pHighwater == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HIGHWATER,  CIMDataType.UINT64_T, pHighwater);
	}

	@Override
	public UnsignedInteger64 getHighwater() { 
		return ((UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_HIGHWATER)));
	}

	
	/**
	 * Failures (uint32)
	 * Qualifiers:
	 * 		Description: The number of failures to add to this collection of statistics.
	 */
	@Override
	public void setFailures(UnsignedInteger32 pFailures) throws IllegalArgumentException {
		if (pFailures == null) {
			throw new IllegalArgumentException();
		}
		// Failures is a uint32, unlike the three uint64 counters above it.
		setPropertyValue(CPN_FAILURES,  CIMDataType.UINT32_T, pFailures);
	}

	@Override
	public UnsignedInteger32 getFailures() { 
		return ((UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_FAILURES)));
	}

	
	/**
	 * InstanceID (string)
	 * Qualifiers:
	 * 		Key;
	 * 		Description: An opaque, unique id for an instance of CIM_DatabaseResourceStatistics.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID,  CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() { 
		return ((String)(mCimInstance.getPropertyValue(CPN_INSTANCEID)));
	}

	
	/**
	 * ElementName (string)
	 * Qualifiers:
	 * 		Override;
	 * 		Description: A user-friendly name for the object. This property is mandatory in that it shall contain a value and this value should not equal NULL or a string of zero length.
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		// Only null is refused; an empty string passes through.
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME,  CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() { 
		return ((String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME)));
	}

	
	/**
	 * StartStatisticTime (cim_datetime)
	 * Qualifiers:
	 * 		Description: Time when statistics start to be collected.
	 */
	@Override
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
		if (pStartStatisticTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTSTATISTICTIME,  CIMDataType.DATETIME_T, pStartStatisticTime);
	}

	@Override
	public CIMDateTime getStartStatisticTime() { 
		return ((CIMDateTime)(mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME)));
	}

	
	/**
	 * StatisticTime (cim_datetime)
	 * Qualifiers:
	 * 		Read;
	 * 		Description: Time when statistics are collected.
	 */
	@Override
	public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
		if (pStatisticTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATISTICTIME,  CIMDataType.DATETIME_T, pStatisticTime);
	}

	@Override
	public CIMDateTime getStatisticTime() { 
		return ((CIMDateTime)(mCimInstance.getPropertyValue(CPN_STATISTICTIME)));
	}

	
	/**
	 * SampleInterval (CIMDateTime)
	 * Qualifiers:
	 * 		Description: A 0 interval (or a null value) shall be interpreted as "continuous update."  (Note: Sample interval is described as Datetime for compatibility with other 
	 * 		elements of the standard, but it is recognized that this is a measure of time interval, rather than an instance in time.)
	 */
	@Override
	public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
		// Null is refused here, so a caller wanting continuous update has to pass a zero interval.
		if (pSampleInterval == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SAMPLEINTERVAL,  CIMDataType.DATETIME_T, pSampleInterval);
	}

	@Override
	public CIMDateTime getSampleInterval() { 
		return ((CIMDateTime)(mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL)));
	}

	
	/**
	 * Caption (string)
	 * Qualifiers:
	 * 		MaxLen ( 64 );
	 * 		Description: The Caption property is a short textual description of the object.
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException  {
		// Only null is refused; the 64-character limit is not checked in this method.
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION,  CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() { 
		return ((String)(mCimInstance.getPropertyValue(CPN_CAPTION)));
	}

	
	/**
	 * Description (string)
	 * Qualifiers:
	 * 		ModelCorrespondence { "CIM_ManagedElement.Caption" };
	 * 		Description: The Description property provides a textual description of the object.
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException  {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION,  CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() { 
		return ((String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION)));
	}
	
	
    /**
     * Nothing to prepare, because the constructor has already set up the instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
	private void typeConversion(CIMInstance pInstance) {
		// (1.1) - derivedInstance
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty<Object>(CPN_CURRENT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CURRENT)),
			new CIMProperty<Object>(CPN_LIMIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LIMIT)),
			new CIMProperty<Object>(CPN_HIGHWATER, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_HIGHWATER)),
			new CIMProperty<Object>(CPN_FAILURES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_FAILURES)),
			new CIMProperty<Object>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
			new CIMProperty<Object>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
			new CIMProperty<Object>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)),
		};
		
		// Only the numeric and datetime properties are converted. InstanceID, ElementName, Caption
		// and Description keep whatever value was delivered. A value that fails to parse is stored
		// as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);


		// (1.2) - derivedInstance + ObjectPath
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty<Object>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// The delivered path supplies scheme, host, port, namespace, class name and schema name.
		// Only the InstanceID binding is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

		// Deriving from tempInst keeps the converted statistics together with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

    
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;

		// Parsing accepts decimal text from "0" up to "18446744073709551615". Text like "-1" or
		// "abc" throws, and the result is null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}


	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;

		// The valid range is "0" to "4294967295". For example, "4294967296" fails to parse and the
		// result is null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;

		// Null is returned when the property is missing or its value is not a String. The cast
		// failure is only printed.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}

	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;

		// A string value must be in CIM datetime text form. Any other text, or a non-string value,
		// is printed as an error and yields null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeInterval propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	
	/**
	 * Invokes ResetSelectedStats on this instance, passing the selected statistics as its argument.
	 * Any failure is reported as a WBEMException.
	 */
	@Override
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException {
		try {
	        // outParams is null, so no output arguments are collected.
	        CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        // This targets the object path of the current instance, which is the rebuilt one after
	        // a WS-Management conversion.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
	        
	        return (UnsignedInteger32)obj;
	        
	    } catch (Throwable t) {
			// Every failure, including a ClassCastException from the result cast, surfaces as this
			// same exception. The original cause and message are not kept.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	    
	}

}
