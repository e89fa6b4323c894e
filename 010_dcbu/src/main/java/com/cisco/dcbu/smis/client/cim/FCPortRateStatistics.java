/*
 * Wraps one CIM FCPortRateStatistics instance and gives typed get and set access to its rate
 * counters, time stamps and descriptive strings. Each accessor reads from or writes to the
 * instance held by CIMBase, using the CPN_ names and the CIM data type that fits each property.
 * When the constructor sees a WS-Management client, it first rebuilds the instance with
 * typeConversion: values that arrived as strings are parsed into UnsignedInteger64,
 * CIMDateTimeAbsolute or CIMDateTimeInterval, and the object path is rebuilt around the InstanceID
 * key. resetSelectedStats sends the ResetSelectedStats method to the server through the client
 * held by CIMBase.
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
 * CIM (Common Information Model) class "FCPortRateStatistics".
 * 
 */
public class FCPortRateStatistics extends CIMBase implements CIM_FCPortRateStatistics {
  /**
   * Class version string that getClassVersion returns.
   */
  private static final String mClassVersion = "2.10.0";
  /**
   * InstanceID is the only key property, and it is also the only key that typeConversion puts into
   * the rebuilt object path.
   */
  private static final String[] mKeys = { "InstanceID" };

  /**
   * Property names shared by the accessors and typeConversion; a misspelled name here would make
   * both read and write a property the server does not define.
   */
  private static final String CPN_TXFRAMERATE = "TxFrameRate";
  private static final String CPN_RXFRAMERATE = "RxFrameRate";
  private static final String CPN_MAXTXFRAMERATE = "MaxTxFrameRate";
  private static final String CPN_MAXRXFRAMERATE = "MaxRxFrameRate";
  private static final String CPN_TXRATE = "TxRate";
  private static final String CPN_RXRATE = "RxRate";
  private static final String CPN_PEAKTXRATE = "PeakTxRate";
  private static final String CPN_PEAKRXRATE = "PeakRxRate";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
  private static final String CPN_STATISTICTIME = "StatisticTime";
  private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";

	
  /**
   * super must run first because Java requires it, so the raw instance is already in place when
   * the constructor replaces it with a converted instance or sets it again.
   */
  public FCPortRateStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    
	// The client type is found by searching its toString text for "WSManClient"; any other client
	// keeps the instance exactly as received.
	if ( ( pWBEMClient.toString() ).contains( "WSManClient" ) ) {
		typeConversion( pCIMInstance );
	} else {
		this.setCIMInstance(pCIMInstance);
	}
	  
  }

  
  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

  /**
   * Every setter follows the same pattern: a null argument throws IllegalArgumentException before
   * CIMBase is touched, so no property can be set to null through these methods.
   */
  @Override
  public void setTxFrameRate(UnsignedInteger64 pTxFrameRate)
      throws IllegalArgumentException {
    if (null == pTxFrameRate) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TXFRAMERATE, CIMDataType.UINT64_T, pTxFrameRate);
  }

  @Override
  public UnsignedInteger64 getTxFrameRate() {
    // Getters cast the stored value straight to the declared type; on the WS-Management path
    // typeConversion has already made the numeric and time values the right type, so the cast
    // matches.
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TXFRAMERATE);
  }

  @Override
  public void setRxFrameRate(UnsignedInteger64 pRxFrameRate)
      throws IllegalArgumentException {
    if (null == pRxFrameRate) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_RXFRAMERATE, CIMDataType.UINT64_T, pRxFrameRate);
  }

  @Override
  public UnsignedInteger64 getRxFrameRate() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RXFRAMERATE);
  }

  @Override
  public void setMaxTxFrameRate(UnsignedInteger64 pMaxTxFrameRate)
      throws IllegalArgumentException {
    if (null == pMaxTxFrameRate) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MAXTXFRAMERATE, CIMDataType.UINT64_T, pMaxTxFrameRate);
  }

  @Override
  public UnsignedInteger64 getMaxTxFrameRate() {
    return (UnsignedInteger64) mCimInstance
        .getPropertyValue(CPN_MAXTXFRAMERATE);
  }

  @Override
  public void setMaxRxFrameRate(UnsignedInteger64 pMaxRxFrameRate)
      throws IllegalArgumentException {
    if (null == pMaxRxFrameRate) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MAXRXFRAMERATE, CIMDataType.UINT64_T, pMaxRxFrameRate);
  }

  @Override
  public UnsignedInteger64 getMaxRxFrameRate() {
    return (UnsignedInteger64) mCimInstance
        .getPropertyValue(CPN_MAXRXFRAMERATE);
  }

  @Override
  public void setTxRate(UnsignedInteger64 pTxRate)
      throws IllegalArgumentException {
    if (null == pTxRate) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TXRATE, CIMDataType.UINT64_T, pTxRate);
  }

  @Override
  public UnsignedInteger64 getTxRate() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TXRATE);
  }

  @Override
  public void setRxRate(UnsignedInteger64 pRxRate)
      throws IllegalArgumentException {
    if (null == pRxRate) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_RXRATE, CIMDataType.UINT64_T, pRxRate);
  }

  @Override
  public UnsignedInteger64 getRxRate() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RXRATE);
  }

  @Override
  public void setPeakTxRate(UnsignedInteger64 pPeakTxRate)
      throws IllegalArgumentException {
    if (null == pPeakTxRate) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PEAKTXRATE, CIMDataType.UINT64_T, pPeakTxRate);
  }

  @Override
  public UnsignedInteger64 getPeakTxRate() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PEAKTXRATE);
  }

  @Override
  public void setPeakRxRate(UnsignedInteger64 pPeakRxRate)
      throws IllegalArgumentException {
    if (null == pPeakRxRate) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PEAKRXRATE, CIMDataType.UINT64_T, pPeakRxRate);
  }

  @Override
  public UnsignedInteger64 getPeakRxRate() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PEAKRXRATE);
  }

  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if (null == pInstanceID) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  @Override
  public String getInstanceID() {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  @Override
  public void setElementName(String pElementName)
      throws IllegalArgumentException {
    if (null == pElementName) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  @Override
  public String getElementName() {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  @Override
  public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
      throws IllegalArgumentException {
    if (null == pStartStatisticTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
        pStartStatisticTime);
  }

  @Override
  public CIMDateTime getStartStatisticTime() {
    return (CIMDateTime) mCimInstance
        .getPropertyValue(CPN_STARTSTATISTICTIME);
  }

  @Override
  public void setStatisticTime(CIMDateTime pStatisticTime)
      throws IllegalArgumentException {
    if (null == pStatisticTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
  }

  @Override
  public CIMDateTime getStatisticTime() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
  }

  @Override
  public void setSampleInterval(CIMDateTime pSampleInterval)
      throws IllegalArgumentException {
    if (null == pSampleInterval) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
        pSampleInterval);
  }

  @Override
  public CIMDateTime getSampleInterval() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
  }

  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException {
    if (null == pCaption) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  @Override
  public String getCaption() {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  @Override
  public void setDescription(String pDescription)
      throws IllegalArgumentException {
    if (null == pDescription) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  @Override
  public String getDescription() {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  /**
   * Does nothing; any setup the class needs happens in the constructor.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

	/**
	 * Builds a new instance in three steps: convert the eleven numeric and time properties, derive
	 * an instance that carries them, then attach an object path keyed only by InstanceID.
	 * ElementName, Caption and Description are not in the conversion list. A property that is
	 * missing or cannot be parsed goes in with a null value rather than stopping construction.
	 */
	private void typeConversion( CIMInstance pInstance )
	{
		CIMProperty< ? >[] propList = {
			new CIMProperty( CPN_TXFRAMERATE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance
					, CPN_TXFRAMERATE ) )
			, new CIMProperty( CPN_RXFRAMERATE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance
					, CPN_RXFRAMERATE ) )
			, new CIMProperty( CPN_MAXTXFRAMERATE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance
					, CPN_MAXTXFRAMERATE ) )
			, new CIMProperty( CPN_MAXRXFRAMERATE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance
					, CPN_MAXRXFRAMERATE ) )
			, new CIMProperty( CPN_TXRATE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance
					, CPN_TXRATE ) )
			, new CIMProperty( CPN_RXRATE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance
					, CPN_RXRATE ) )
			, new CIMProperty( CPN_PEAKTXRATE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance
					, CPN_PEAKTXRATE ) )
			, new CIMProperty( CPN_PEAKRXRATE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance
					, CPN_PEAKRXRATE ) )
			, new CIMProperty( CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance
					, CPN_STARTSTATISTICTIME ) )
			, new CIMProperty( CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance
					, CPN_STATISTICTIME ) )
			, new CIMProperty( CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue( pInstance
					, CPN_SAMPLEINTERVAL ) )			
		};

		// deriveInstance returns a new instance, so pInstance itself is not modified.
		CIMInstance tempInst = pInstance.deriveInstance( propList );

		// Only the key needs to be in the path; it is read as a string, so a non-string InstanceID
		// becomes null here.
		CIMProperty< ? >[] keyProps = { 
			new CIMProperty( CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue( pInstance
					, CPN_INSTANCEID ) )			
		};

		CIMObjectPath op = pInstance.getObjectPath();

		// Keeps scheme, host, port, namespace, class name and schema name from the received path
		// and replaces only its key list.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort()
				, op.getNamespace(), op.getObjectName(), keyProps
				, op.getXmlSchemaName() );

		// The path is attached after the properties, and the result becomes the instance that
		// every getter and setter uses.
		tempInst = tempInst.deriveInstance( derivedOP );
		setCIMInstance( tempInst );
	}

	/**
	 * Returns the value unchanged when it is already an UnsignedInteger64; otherwise it treats the
	 * value as a decimal string, so "1500" gives 1500. A missing property gives null. Text such as
	 * "abc", a value outside 0 to 2^64-1, or a value that is neither a string nor an
	 * UnsignedInteger64 throws, and the catch turns that into a printed stack trace and null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger64 propertyValue = null;

		CIMProperty< ? > property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if ( property.getValue() instanceof UnsignedInteger64 )
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				try
				{
					// A null value also reaches this branch, because instanceof is false for null,
					// and whatever the parse then throws is caught below.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64( strValue );
				}
				catch ( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Does no parsing. A value that is not a String makes the cast throw, which is caught here and
	 * gives null.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName )
	{
		String propertyValue = null;

		CIMProperty< ? > property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch ( Throwable th )
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Same rules as getUnsignedInteger64Value: a CIMDateTimeAbsolute is returned as is, a string
	 * is parsed, and null is returned on absence or failure.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
	{
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty< ? > property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if ( property.getValue() instanceof CIMDateTimeAbsolute )
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Parses the DMTF datetime string form; an interval string or malformed text
					// throws and is caught.
					propertyValue = new CIMDateTimeAbsolute( strValue );
				}
				catch ( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same rules as the absolute variant, but only interval values are accepted, which is why
	 * SampleInterval is the only property sent through here.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue( CIMInstance pInstance, String pPropName )
	{
		CIMDateTimeInterval propertyValue = null;

		CIMProperty< ? > property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if ( property.getValue() instanceof CIMDateTimeInterval )
			{
				propertyValue = (CIMDateTimeInterval)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeInterval( strValue );
				}
				catch ( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Asks the server to reset the named statistics on the object this instance's path points to,
	 * and returns the method's numeric return code.
	 */
	@Override
	public UnsignedInteger32 resetSelectedStats( String[] pSelectedStatistics ) throws WBEMException {
		try
		{
			// The statistic names go to the server unchanged in one string-array argument called
			// SelectedStatistics.
			CIMArgument< ? >[] inParams = { new CIMArgument< String[] >( "SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics ) };
			// A null output-argument array is passed, so any output parameters the server sends
			// back are not collected.
			CIMArgument< ? >[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
					"ResetSelectedStats", inParams, outParams );
			// A return value that is not an UnsignedInteger32 makes this cast throw, and the catch
			// below handles that like a failed call.
			return (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{
			// Every failure, including the server's own WBEMException, is replaced by a generic
			// CIM_ERR_FAILED, so the original error code and message do not reach the caller.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
		
	}

}
