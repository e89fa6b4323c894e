/*
 * Wraps one CIM instance of the entity bean statistics class so callers can read and write its
 * counts, watermarks, names and timestamps through typed getters and setters, and call three
 * extrinsic methods on the server. The constructor uses the client's toString text to choose
 * between two paths. On one path the incoming instance is stored unchanged. On the other,
 * typeConversion first rebuilds it: the private helpers parse string values into UnsignedInteger64
 * and datetime objects, and the object path key is set to InstanceID. Setters go through the
 * inherited setPropertyValue, getters read the inherited mCimInstance, and the invoke methods use
 * the inherited mWBEMClient against that instance's object path.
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
 * J2eeEntityBeanStats Entity Bean Statistics Summary
 * <p>
 * This class is not abstract and may be used to instantiate a CIM wrapper
 * object for class J2eeEntityBeanStats.
 *
 * @version 2.8.0
 */
public class J2eeEntityBeanStats
        extends CIMBase implements CIM_J2eeEntityBeanStats {

// ------------------------- constants ---------------------------

    private static final String mClassVersion  = "2.8.0";
    /**
     * InstanceID is the only key property, and typeConversion builds the object path key from this
     * same property, so the two must change together.
     */
    private static final String[] mKeys = { "InstanceID" };
    /**
     * These property names are shared by the setters, getters and typeConversion; the eight count
     * and watermark names hold UINT64 values, InstanceID, ElementName, Caption and Description
     * hold strings, and the three time names hold datetimes.
     */
    private static final String CPN_READYCOUNT        = "ReadyCount";
    private static final String CPN_READYLOWWATERMARK = "ReadyLowWaterMark";
    private static final String CPN_READYHIGHWATERMARK = "ReadyHighWaterMark";
    private static final String CPN_POOLEDCOUNT       = "PooledCount";
    private static final String CPN_POOLEDLOWWATERMARK = "PooledLowWaterMark";
    private static final String CPN_POOLEDHIGHWATERMARK = "PooledHighWaterMark";
    private static final String CPN_CREATECOUNT       = "CreateCount";
    private static final String CPN_REMOVECOUNT       = "RemoveCount";
    private static final String CPN_INSTANCEID        = "InstanceID";
    private static final String CPN_ELEMENTNAME       = "ElementName";
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private static final String CPN_STATISTICTIME     = "StatisticTime";
    private static final String CPN_SAMPLEINTERVAL    = "SampleInterval";
    private static final String CPN_CAPTION           = "Caption";
    private static final String CPN_DESCRIPTION       = "Description";

// ------------------------- constructors ---------------------------
   /**
    * The J2eeEntityBeanStats constructor.
    *
    * @param     pWBEMClient   WBEM client connection
    * @param     pCIMInstance  wrapped CIM instance
    */
    public J2eeEntityBeanStats ( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
        // The base class receives the raw instance first; the branch below then supplies, through
        // setCIMInstance, the instance this wrapper actually reads.
        super( pWBEMClient, pCIMInstance );
        // The client is detected by a substring match on its toString text, so only a client whose
        // text contains WSManClient takes the conversion path and every other client keeps the
        // instance as given.
        if (((Object) pWBEMClient).toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // Values kept on this path retain whatever Java types the client produced, so a
            // getter's cast throws ClassCastException if a property holds, for example, a string
            // where a count is expected.
            setCIMInstance( pCIMInstance );
        }
    }

// --------------------- method primitives ---------------------------

    @Override
    public String  getClassVersion() {
        return mClassVersion;
    }


    @Override
    public java.lang.String[] getKeyPropertyNames() {
        return mKeys;
    }

    @Override
    public void setReadyCount(UnsignedInteger64 pReadyCount)
        throws IllegalArgumentException {
        // Null is rejected before the instance is touched, so a property cannot be cleared through
        // a setter; every setter here has the same guard.
        if ( pReadyCount == null ) {
            throw new IllegalArgumentException();
        }
        // The value is tagged with CIMDataType.UINT64_T, the same type typeConversion assigns to
        // this property.
        setPropertyValue( CPN_READYCOUNT,
                          CIMDataType.UINT64_T, pReadyCount );
    }

    @Override
    public UnsignedInteger64 getReadyCount() {
        // Reads the live inherited instance, so a value written by the setter above is visible
        // here; the cast yields null for a null value and throws ClassCastException when the value
        // has another type.
        return (UnsignedInteger64)
            mCimInstance.getPropertyValue( CPN_READYCOUNT );
    }

    @Override
    public void setReadyLowWaterMark(UnsignedInteger64 pReadyLowWaterMark)
        throws IllegalArgumentException {
        if ( pReadyLowWaterMark == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_READYLOWWATERMARK,
                          CIMDataType.UINT64_T, pReadyLowWaterMark );
    }

    @Override
    public UnsignedInteger64 getReadyLowWaterMark() {
        return (UnsignedInteger64)
            mCimInstance.getPropertyValue( CPN_READYLOWWATERMARK );
    }

    @Override
    public void setReadyHighWaterMark(UnsignedInteger64 pReadyHighWaterMark)
        throws IllegalArgumentException {
        if ( pReadyHighWaterMark == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_READYHIGHWATERMARK,
                          CIMDataType.UINT64_T, pReadyHighWaterMark );
    }

    @Override
    public UnsignedInteger64 getReadyHighWaterMark() {
        return (UnsignedInteger64)
            mCimInstance.getPropertyValue( CPN_READYHIGHWATERMARK );
    }

    @Override
    public void setPooledCount(UnsignedInteger64 pPooledCount)
        throws IllegalArgumentException {
        if ( pPooledCount == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POOLEDCOUNT,
                          CIMDataType.UINT64_T, pPooledCount );
    }

    @Override
    public UnsignedInteger64 getPooledCount() {
        return (UnsignedInteger64)
            mCimInstance.getPropertyValue( CPN_POOLEDCOUNT );
    }

    @Override
    public void setPooledLowWaterMark(UnsignedInteger64 pPooledLowWaterMark)
        throws IllegalArgumentException {
        if ( pPooledLowWaterMark == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POOLEDLOWWATERMARK,
                          CIMDataType.UINT64_T, pPooledLowWaterMark );
    }

    @Override
    public UnsignedInteger64 getPooledLowWaterMark() {
        return (UnsignedInteger64)
            mCimInstance.getPropertyValue( CPN_POOLEDLOWWATERMARK );
    }

    @Override
    public void setPooledHighWaterMark(UnsignedInteger64 pPooledHighWaterMark)
        throws IllegalArgumentException {
        if ( pPooledHighWaterMark == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POOLEDHIGHWATERMARK,
                          CIMDataType.UINT64_T, pPooledHighWaterMark );
    }

    @Override
    public UnsignedInteger64 getPooledHighWaterMark() {
        return (UnsignedInteger64)
            mCimInstance.getPropertyValue( CPN_POOLEDHIGHWATERMARK );
    }

    @Override
    public void setCreateCount(UnsignedInteger64 pCreateCount)
        throws IllegalArgumentException {
        if ( pCreateCount == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CREATECOUNT,
                          CIMDataType.UINT64_T, pCreateCount );
    }

    @Override
    public UnsignedInteger64 getCreateCount() {
        return (UnsignedInteger64)
            mCimInstance.getPropertyValue( CPN_CREATECOUNT );
    }

    @Override
    public void setRemoveCount(UnsignedInteger64 pRemoveCount)
        throws IllegalArgumentException {
        if ( pRemoveCount == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_REMOVECOUNT,
                          CIMDataType.UINT64_T, pRemoveCount );
    }

    @Override
    public UnsignedInteger64 getRemoveCount() {
        return (UnsignedInteger64)
            mCimInstance.getPropertyValue( CPN_REMOVECOUNT );
    }

    @Override
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException {
        if ( pInstanceID == null ) {
            throw new IllegalArgumentException();
        }
        // InstanceID is written through setPropertyValue like the other properties; the object
        // path key built from it is set only in typeConversion.
        setPropertyValue( CPN_INSTANCEID,
                          CIMDataType.STRING_T, pInstanceID );
    }

    @Override
    public String getInstanceID() {
        return (String)
            mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    @Override
    public void setElementName(String pElementName)
        throws IllegalArgumentException {
        if ( pElementName == null ) {
            throw new IllegalArgumentException();
        }
        // ElementName, Caption and Description are not in typeConversion's lists, so on either
        // path they keep whatever type the client supplied.
        setPropertyValue( CPN_ELEMENTNAME,
                          CIMDataType.STRING_T, pElementName );
    }

    @Override
    public String getElementName() {
        return (String)
            mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

    @Override
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
        throws IllegalArgumentException {
        if ( pStartStatisticTime == null ) {
            throw new IllegalArgumentException();
        }
        // The setters take the common CIMDateTime type, while typeConversion stores
        // StartStatisticTime and StatisticTime as CIMDateTimeAbsolute and SampleInterval as
        // CIMDateTimeInterval.
        setPropertyValue( CPN_STARTSTATISTICTIME,
                          CIMDataType.DATETIME_T, pStartStatisticTime );
    }

    @Override
    public CIMDateTime getStartStatisticTime() {
        // Callers that need the absolute or interval form must test the returned subtype
        // themselves.
        return (CIMDateTime)
            mCimInstance.getPropertyValue( CPN_STARTSTATISTICTIME );
    }

    @Override
    public void setStatisticTime(CIMDateTime pStatisticTime)
        throws IllegalArgumentException {
        if ( pStatisticTime == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_STATISTICTIME,
                          CIMDataType.DATETIME_T, pStatisticTime );
    }

    @Override
    public CIMDateTime getStatisticTime() {
        return (CIMDateTime)
            mCimInstance.getPropertyValue( CPN_STATISTICTIME );
    }

    @Override
    public void setSampleInterval(CIMDateTime pSampleInterval)
        throws IllegalArgumentException {
        if ( pSampleInterval == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SAMPLEINTERVAL,
                          CIMDataType.DATETIME_T, pSampleInterval );
    }

    @Override
    public CIMDateTime getSampleInterval() {
        // After typeConversion this holds a CIMDateTimeInterval, or null if the source value was
        // missing or could not be parsed.
        return (CIMDateTime)
            mCimInstance.getPropertyValue( CPN_SAMPLEINTERVAL );
    }

    @Override
    public void setCaption(String pCaption)
        throws IllegalArgumentException {
        if ( pCaption == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CAPTION,
                          CIMDataType.STRING_T, pCaption );
    }

    @Override
    public String getCaption() {
        return (String)
            mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    @Override
    public void setDescription(String pDescription)
        throws IllegalArgumentException {
        if ( pDescription == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DESCRIPTION,
                          CIMDataType.STRING_T, pDescription );
    }

    @Override
    public String getDescription() {
        return (String)
            mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }

/**
* Provider initialization; does nothing.
*
* @exception WBEMException        If error occurs.
*/
public void    initialize ( ProviderHandle pHandle ) throws WBEMException{
}

	  // Rebuilds the instance with typed property values (WS-Management returns them as strings).
	  private void typeConversion(CIMInstance pInstance){
			// Eleven properties are rebuilt with explicit CIM types: eight counts as UINT64, two
			// absolute datetimes and one interval. A property that is missing or holds an
			// unparsable string gets a null value here instead of stopping construction.
			CIMProperty<?>[] propList = new  CIMProperty[]{
					new CIMProperty(CPN_READYCOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_READYCOUNT)),
					new CIMProperty(CPN_READYLOWWATERMARK,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_READYLOWWATERMARK)),
					new CIMProperty(CPN_READYHIGHWATERMARK,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_READYHIGHWATERMARK)),
					new CIMProperty(CPN_POOLEDCOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POOLEDCOUNT)),
					new CIMProperty(CPN_POOLEDLOWWATERMARK,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POOLEDLOWWATERMARK)),
					new CIMProperty(CPN_POOLEDHIGHWATERMARK,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POOLEDHIGHWATERMARK)),
					new CIMProperty(CPN_CREATECOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_CREATECOUNT)),
					new CIMProperty(CPN_REMOVECOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_REMOVECOUNT)),
					new CIMProperty(CPN_STARTSTATISTICTIME,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_STARTSTATISTICTIME)),
					new CIMProperty(CPN_STATISTICTIME,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_STATISTICTIME)),
					new CIMProperty(CPN_SAMPLEINTERVAL,CIMDataType.DATETIME_T,getCIMDateTimeIntervalValue(pInstance,CPN_SAMPLEINTERVAL))};
		
			// deriveInstance returns a new instance built from the typed properties, which is then
			// used for the path step below.
			CIMInstance tempInst = pInstance.deriveInstance(propList);
			
			// The array variable is reused for the single key property; InstanceID is read as a
			// plain string and becomes null if the property is absent.
			propList = new  CIMProperty[]{
					new CIMProperty(CPN_INSTANCEID,CIMDataType.STRING_T,getStringValue(pInstance,CPN_INSTANCEID))
			};
			
			CIMObjectPath op = pInstance.getObjectPath();
			// Copies scheme, host, port, namespace, class name and XML schema name from the
			// incoming path and replaces its keys with InstanceID alone, matching mKeys.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),propList,op.getXmlSchemaName());
			// Both derivations must finish before setCIMInstance, so the stored instance carries
			// the typed properties and the rebuilt path together.
			setCIMInstance(tempInst.deriveInstance(derivedOP));
	  }
	/**
	 * Returns the value unchanged when the client already produced an UnsignedInteger64; otherwise
	 * it parses the string form, so "42" becomes 42. A missing property returns null, and a
	 * non-string value or a string such as "abc" is caught, its stack trace printed, and null
	 * returned.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th)
				{
					// Catching Throwable covers both the ClassCastException from the cast and the
					// failure from the constructor, so conversion of the remaining properties
					// continues.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	  
	/**
	 * Unlike the other helpers there is no instanceof test: a null value casts to null, and a
	 * non-string value is caught and yields null after its stack trace is printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th)
			{
					th.printStackTrace();
			}
		}
		return propertyValue;
	}
	/**
	 * Accepts only an existing CIMDateTimeAbsolute or a parsable string; an interval value fails
	 * the instanceof test, the string cast then throws, and the result is null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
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
	 * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// Likewise an absolute datetime fails this test, the string cast throws, and the
			// result is null.
			if(property.getValue() instanceof CIMDateTimeInterval){
				propertyValue = (CIMDateTimeInterval)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				}
				catch (Throwable th)
				{

					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

    @Override
    public UnsignedInteger64 getStartTime () throws WBEMException {
		try{
			CIMArgument<?> inParams[] = null;
			CIMArgument<?> outParams[] = null;
			Object obj = null ;

			// No input arguments are sent and the output array is null, so only the method's
			// return value is read, then cast to UnsignedInteger64.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
								"GetStartTime", inParams, outParams);		
			return (UnsignedInteger64)obj;
		}
		catch(Throwable t){
			// Any failure, whether a WBEMException from the server or a ClassCastException on the
			// result, is replaced by a new CIM_ERR_FAILED exception that does not carry the
			// original cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    @Override
    public UnsignedInteger64 getLastSampleTime () throws WBEMException {
		try{
			CIMArgument<?> inParams[] = null;
			CIMArgument<?> outParams[] = null;
			Object obj = null ;

			// Uses the same call shape as getStartTime; a null return value passes through the
			// cast as null.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
								"GetLastSampleTime", inParams, outParams);		
			return (UnsignedInteger64)obj;
		}
		catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }


    @Override
    public UnsignedInteger32 resetSelectedStats (String[] pSelectedStatistics )  throws WBEMException {        
    	
		try{
			// The caller's array is sent unchanged as the single SelectedStatistics argument,
			// typed as a string array.
			CIMArgument<?> inParams[] = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
			CIMArgument<?> outParams[] = null;
			Object obj = null ;

			// The method is invoked against this instance's object path with SelectedStatistics as
			// its input argument and no output array.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
								"ResetSelectedStats", inParams, outParams);		
			// A return value of any type other than UnsignedInteger32 makes this cast throw, which
			// the catch below turns into CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    	
    }
}
