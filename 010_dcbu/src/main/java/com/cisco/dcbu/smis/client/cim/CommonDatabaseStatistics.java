/*
 * Wraps one CIM instance of database statistics and exposes its size, timestamps, interval and
 * naming properties through typed getters and null-rejecting setters built on the inherited
 * mCimInstance and setPropertyValue. When the client's text form names WSManClient, typeConversion
 * turns the string-delivered SizeUsed into a uint32. It turns StartStatisticTime and StatisticTime
 * into absolute datetimes and SampleInterval into a datetime interval, then rebuilds the path
 * around a typed InstanceID key before the result is stored. resetSelectedStats sends the
 * ResetSelectedStats method to the server for the stored instance's object path, so that path must
 * already identify the instance, which the WSMan conversion ensures by rebuilding it.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
  DESCRIPTION: Client wrapper for CIM_CommonDatabaseStatistics instances.

  Version: 2.7.0
*/
public class CommonDatabaseStatistics extends CIMBase implements
         CIM_CommonDatabaseStatistics
{
   //
   // Class Data
   //

    private static final String mClassVersion = "2.7.0";

   //
   // Class methods
   //
   public CommonDatabaseStatistics (WBEMClient pWBEMClient,
                              CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // Only a client whose toString contains WSManClient gets the type conversion; any other
      // client's instance is stored exactly as received.
      if (pWBEMClient.toString().contains("WSManClient")){
          //Type Conversion for WSMan protocol
           typeConversion(pCIMInstance);
      }else{         
           setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion()
   {
        return mClassVersion;
   }
   //
   // Instance methods
   //
        private static final String[] mKeys = { "InstanceID" };

        /**
         * Returns the shared static array rather than a copy; its single entry names InstanceID as
         * the key.
         */
        public String[] getKeyPropertyNames()
        {
                return mKeys;
        }


/**
 SizeUsed property, Type - uint32.
*/
   private static final String CPN_SIZEUSED = "SizeUsed";

   public void setSizeUsed(UnsignedInteger32 pSizeUsed) throws 
IllegalArgumentException
   {
      // Null is refused before setPropertyValue is called, so SizeUsed can't be cleared through
      // this setter.
      if (pSizeUsed == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_SIZEUSED, CIMDataType.UINT32_T, pSizeUsed);
   }

   public UnsignedInteger32 getSizeUsed() {
      // The cast expects an UnsignedInteger32; any other stored type raises ClassCastException
      // here.
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SIZEUSED);
   }


/**
 InstanceID property, Type - string. This is the key property of the class.
*/
   private static final String CPN_INSTANCEID = "InstanceID";

   public void setInstanceID(String pInstanceID) throws 
IllegalArgumentException
   {
      if (pInstanceID == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }


/**
 ElementName property, Type - string.
*/
   private static final String CPN_ELEMENTNAME = "ElementName";

   public void setElementName(String pElementName) throws 
IllegalArgumentException
   {
      if (pElementName == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }


/**
 StartStatisticTime property, Type - datetime.
*/
   private static final String CPN_STARTSTATISTICTIME = 
"StartStatisticTime";

   /**
    * Any CIMDateTime subtype is accepted here, although the WSMan conversion always stores this
    * property as an absolute datetime.
    */
   public void setStartStatisticTime(CIMDateTime pStartStatisticTime) 
throws IllegalArgumentException
   {
      if (pStartStatisticTime == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, 
pStartStatisticTime);
   }

   public CIMDateTime getStartStatisticTime() {
      return (CIMDateTime) 
mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
   }


/**
 StatisticTime property, Type - datetime.
*/
   private static final String CPN_STATISTICTIME = "StatisticTime";

   public void setStatisticTime(CIMDateTime pStatisticTime) throws 
IllegalArgumentException
   {
      if (pStatisticTime == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, 
pStatisticTime);
   }

   public CIMDateTime getStatisticTime() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
   }


/**
 SampleInterval property, Type - datetime.
*/
   private static final String CPN_SAMPLEINTERVAL = "SampleInterval";

   /**
    * Any CIMDateTime subtype is accepted, but the WSMan conversion stores this property as an
    * interval rather than a point in time, so callers reading it back should expect a
    * CIMDateTimeInterval.
    */
   public void setSampleInterval(CIMDateTime pSampleInterval) throws 
IllegalArgumentException
   {
      if (pSampleInterval == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, 
pSampleInterval);
   }

   public CIMDateTime getSampleInterval() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
   }


/**
 Caption property, Type - string.
*/
   private static final String CPN_CAPTION = "Caption";

   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      if (pCaption == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }


/**
 Description property, Type - string.
*/
   private static final String CPN_DESCRIPTION = "Description";

   public void setDescription(String pDescription) throws 
IllegalArgumentException
   {
      if (pDescription == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, 
pDescription);
   }

   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   //
   // Miscellaneous
   //
   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   }
   
    /**
    * typeConversion
    * Converts the string values delivered over WSMan to their CIM types
    * and rebuilds the object path from the key properties.
    * @param instance
    */
    private void typeConversion(CIMInstance instance){
        // Four non-string properties are converted, and each is typed according to what it means:
        // a count, two points in time and one span. A property that is missing or unparsable still
        // goes into the list, with a null value.
        CIMProperty[] propList={             
            new CIMProperty(CPN_SIZEUSED, 
CIMDataType.UINT32_T, getUnsignedInteger32Value(instance, CPN_SIZEUSED)),
            new CIMProperty(CPN_STARTSTATISTICTIME, 
CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(instance, 
CPN_STARTSTATISTICTIME)),
            new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T, 
getCIMDateTimeAbsoluteValue(instance, CPN_STATISTICTIME)),
            new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, 
getCIMDateTimeIntervalValue(instance, CPN_SAMPLEINTERVAL))
                };
        // Creates a new instance carrying the converted values; the received instance itself is
        // left as it was.
        CIMInstance cimInst = instance.deriveInstance(propList);
        // The rebuilt path has exactly one key, InstanceID, matching mKeys.
        CIMProperty[] keyProps = {
                new CIMProperty(CPN_INSTANCEID,
                            CIMDataType.STRING_T,
                            getStringValue(instance, CPN_INSTANCEID))};
        CIMObjectPath op =instance.getObjectPath();
        // Everything in the received path except its keys is copied unchanged into the new path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), keyProps, 
op.getXmlSchemaName());
        // Binds the rebuilt path to the converted instance; resetSelectedStats later uses this
        // path to address the instance.
        setCIMInstance(cimInst.deriveInstance(derivedOP)); 
    }


            
    /**
     * Returns an existing UnsignedInteger32 as is, or parses the string form, so "4096" gives
     * 4096. Text that is not a number, a value outside 0..4294967295, or a non-string value prints
     * a stack trace and gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance 
pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if (null != prop){
           if (prop.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)prop.getValue();   
            }else{
                try {          
                    String  strValue = (String)prop.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                } 
              }    
           }
         return  propertyValue;    
    }


    /**
     * A missing property, or a value that fails the String cast, ends as null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if (null != prop){
           try {          
              propertyValue = (String)prop.getValue();
           } catch (Throwable ex) {
               ex.printStackTrace();
           }
        }
        return  propertyValue;
    }


            
    /**
     * Returns an existing CIMDateTimeAbsolute unchanged, or builds one from the DMTF datetime
     * string; a malformed string or a non-string value prints a stack trace and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance 
pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if (null != prop){
           if (prop.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)prop.getValue();   
            }else{
                try {          
                    String  strValue = (String)prop.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                } 
              }    
           }
         return  propertyValue;    
    }

    /**
     * Same pattern for interval strings: for example "00000000000500.000000:000" gives a
     * five-minute interval. An absolute-format string fails here, is printed, and yields null.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance 
pInstance, String pPropName)
    {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if (null != prop){
           if (prop.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval)prop.getValue();   
            }else{
                try {          
                    String  strValue = (String)prop.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                } 
              }    
           }
         return  propertyValue;    
    }

  /**
Invokes the ResetSelectedStats method on this instance and returns its
result. Any failure is reported as a WBEMException.
*/
  public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
                  throws WBEMException{
      // Any Throwable raised inside this block, including a cast failure on the result, comes out
      // as the same CIM_ERR_FAILED exception.
      try {
          // The given array is passed through without a null check; the server decides what an
          // empty or null selection means.
          CIMArgument[] inParams = { new CIMArgument("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
          // No output-argument array is supplied, so only the method's return value is available
          // to the caller.
          CIMArgument[] outParams = null;
          Object rv = null;
          rv = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "ResetSelectedStats",
                                        inParams,
                                        outParams);

          // The return value is expected to be an UnsignedInteger32; any other type fails this
          // cast and is reported as CIM_ERR_FAILED.
          return (UnsignedInteger32)rv;

      } catch (Throwable e) {
          // The original exception is not attached, so callers see only the status code and not
          // the underlying cause.
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
  }

}
