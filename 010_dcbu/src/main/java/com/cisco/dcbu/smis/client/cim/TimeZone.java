/*
 * Wraps one CIM TimeZone instance fetched through a WBEM client. It exposes each property through
 * a typed getter and setter, and forwards the setting's apply and verify methods to the server.
 * The constructor checks the client's string form once to decide whether the instance came over
 * WSMan. If so, typeConversion rebuilds the numeric, datetime and key values from their string
 * forms before storing the instance; otherwise the instance is stored as delivered. Getters read
 * mCimInstance, setters write through setPropertyValue with each property's CIM type, and the
 * extrinsic methods invoke on the stored instance's object path, so all of them depend on the
 * constructor having stored an instance.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class TimeZone extends CIMBase implements CIM_TimeZone
{
    /**
     * Returned as is by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * The same two properties that typeConversion puts into the rebuilt object path, so this list
     * and that key array have to change together.
     */
    private static final String[] mKeys = { "TimeZoneID", "TimeZoneStartDate" };

    /**
     * Property names used both to read and write mCimInstance and to rebuild WSMan instances;
     * every lookup goes by the exact string, so a misspelt name silently reads or writes a
     * different, absent property.
     */
    private static final String CPN_TIMEZONEID = "TimeZoneID";
    private static final String CPN_TIMEZONESTARTDATE = "TimeZoneStartDate";
    private static final String CPN_STANDARDNAME = "StandardName";
    private static final String CPN_STANDARDCAPTION = "StandardCaption";
    private static final String CPN_STANDARDOFFSET = "StandardOffset";
    private static final String CPN_STANDARDMONTH = "StandardMonth";
    private static final String CPN_STANDARDDAY = "StandardDay";
    private static final String CPN_STANDARDDAYOFWEEK = "StandardDayOfWeek";
    private static final String CPN_STANDARDSTARTINTERVAL = "StandardStartInterval";
    private static final String CPN_DAYLIGHTNAME = "DaylightName";
    private static final String CPN_DAYLIGHTCAPTION = "DaylightCaption";
    private static final String CPN_DAYLIGHTOFFSET = "DaylightOffset";
    private static final String CPN_DAYLIGHTMONTH = "DaylightMonth";
    private static final String CPN_DAYLIGHTDAY = "DaylightDay";
    private static final String CPN_DAYLIGHTDAYOFWEEK = "DaylightDayOfWeek";
    private static final String CPN_DAYLIGHTSTARTINTERVAL = "DaylightStartInterval";
    private static final String CPN_SETTINGID ="SettingID";
    private static final String CPN_INSTANCEID="InstanceID";
    private static final String CPN_CAPTION="Caption";
    private static final String CPN_DESCRIPTION="Description";
    private static final String CPN_ELEMENTNAME="ElementName";

    /**
     * The instance is stored as delivered unless the client's toString contains "WSManClient", in
     * which case it is retyped first. A client whose string form lacks that text keeps whatever
     * Java types it delivered.
     */
    public TimeZone(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Java requires the superclass constructor to run first, so it receives the unconverted
        // instance; both branches below end in a setCIMInstance call, with either the retyped or
        // the original instance.
        super(pWBEMClient, pCIMInstance);
        //see if we are working with WinRM; its instances need their property types converted
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance); 
        else        
            setCIMInstance(pCIMInstance);
    }

    /**
     * Gets the version of the underlying class/schema implementation, in the format "#.#.#", such "2.12.1". 
     * 
     * @return String representing the class/schema version.
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Gets key properties for the class.
     * 
     * @return String[] representing the keys for the class.
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // The shared static array is handed out as is, so every TimeZone returns the same array
        // object.
        return mKeys;
    }

    /**
     * Like every setter in this class, rejects null with an IllegalArgumentException that has no
     * message, then writes the value as a CIM string.
     */
    @Override
    public void setTimeZoneID(String pTimeZoneID) throws IllegalArgumentException
    {
        if (pTimeZoneID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEZONEID, CIMDataType.STRING_T, pTimeZoneID);
    }

    /**
     * TimeZoneID is not among the properties typeConversion retypes; it is read there only as a
     * string to build the key path.
     */
    @Override
    public String getTimeZoneID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_TIMEZONEID);
    }

    /**
     * Any CIMDateTime is accepted, absolute or interval, since the declared CIM type is DATETIME
     * for both.
     */
    @Override
    public void setTimeZoneStartDate(CIMDateTime pTimeZoneStartDate) throws IllegalArgumentException
    {
        if (pTimeZoneStartDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEZONESTARTDATE, CIMDataType.DATETIME_T, pTimeZoneStartDate);
    }

    /**
     * On the WSMan path this holds a CIMDateTimeAbsolute, a subclass of CIMDateTime, so the cast
     * holds. It is null if the delivered string could not be parsed.
     */
    @Override
    public CIMDateTime getTimeZoneStartDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEZONESTARTDATE);
    }

    @Override
    public void setStandardName(String pStandardName) throws IllegalArgumentException
    {
        if (pStandardName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STANDARDNAME, CIMDataType.STRING_T, pStandardName);
    }

    @Override
    public String getStandardName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STANDARDNAME);
    }

    @Override
    public void setStandardCaption(String pStandardCaption) throws IllegalArgumentException
    {
        if (pStandardCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STANDARDCAPTION, CIMDataType.STRING_T, pStandardCaption);
    }

    @Override
    public String getStandardCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STANDARDCAPTION);
    }

    /**
     * Written as a signed 32-bit value with no range check here, so a value such as -300 is kept
     * as given.
     */
    @Override
    public void setStandardOffset(Integer pStandardOffset) throws IllegalArgumentException
    {
        if (pStandardOffset == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STANDARDOFFSET, CIMDataType.SINT32_T, pStandardOffset);
    }

    /**
     * On the WSMan path getIntegerValue has already turned a delivered string such as "-300" into
     * Integer -300, so the cast holds.
     */
    @Override
    public Integer getStandardOffset()
    {
        return (Integer) mCimInstance.getPropertyValue(CPN_STANDARDOFFSET);
    }

    /**
     * Written as UINT8; the UnsignedInteger8 wrapper itself limits values to 0 through 255, so no
     * further check is made.
     */
    @Override
    public void setStandardMonth(UnsignedInteger8 pStandardMonth) throws IllegalArgumentException
    {
        if (pStandardMonth == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STANDARDMONTH, CIMDataType.UINT8_T, pStandardMonth);
    }

    /**
     * On the WSMan path this is the value parsed by getUnsignedInteger8Value, or null if the
     * delivered text was out of range.
     */
    @Override
    public UnsignedInteger8 getStandardMonth()
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_STANDARDMONTH);
    }

    /**
     * The CIM type is signed 8-bit, so negative days pass; the Java Byte range of -128 to 127 is
     * the only bound.
     */
    @Override
    public void setStandardDay(Byte pStandardDay) throws IllegalArgumentException
    {
        if (pStandardDay == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STANDARDDAY, CIMDataType.SINT8_T, pStandardDay);
    }

    /**
     * Null when the property was absent or its WSMan text failed to parse as a byte.
     */
    @Override
    public Byte getStandardDay()
    {
        return (Byte) mCimInstance.getPropertyValue(CPN_STANDARDDAY);
    }

    /**
     * Also signed 8-bit, with the same -128 to 127 bound as StandardDay.
     */
    @Override
    public void setStandardDayOfWeek(Byte pStandardDayOfWeek) throws IllegalArgumentException
    {
        if (pStandardDayOfWeek == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STANDARDDAYOFWEEK, CIMDataType.SINT8_T, pStandardDayOfWeek);
    }

    @Override
    public Byte getStandardDayOfWeek()
    {
        return (Byte) mCimInstance.getPropertyValue(CPN_STANDARDDAYOFWEEK);
    }

    @Override
    public void setStandardStartInterval(CIMDateTime pStandardStartInterval) throws IllegalArgumentException
    {
        if (pStandardStartInterval == null)
            throw new IllegalArgumentException();
        // DATETIME pairs with CIMDateTime. The WSMan path stores a CIMDateTimeInterval here.
        setPropertyValue(CPN_STANDARDSTARTINTERVAL, CIMDataType.DATETIME_T, pStandardStartInterval);
    }

    /**
     * CIMDateTimeInterval and CIMDateTimeAbsolute both extend CIMDateTime, so this cast succeeds
     * whichever form setStandardStartInterval or typeConversion stored.
     */
    @Override
    public CIMDateTime getStandardStartInterval()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STANDARDSTARTINTERVAL);
    }

    @Override
    public void setDaylightName(String pDaylightName) throws IllegalArgumentException
    {
        if (pDaylightName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DAYLIGHTNAME, CIMDataType.STRING_T, pDaylightName);
    }

    @Override
    public String getDaylightName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DAYLIGHTNAME);
    }

    @Override
    public void setDaylightCaption(String pDaylightCaption) throws IllegalArgumentException
    {
        if (pDaylightCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DAYLIGHTCAPTION, CIMDataType.STRING_T, pDaylightCaption);
    }

    @Override
    public String getDaylightCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DAYLIGHTCAPTION);
    }

    /**
     * Daylight counterpart of StandardOffset, written as signed 32-bit with no range check.
     */
    @Override
    public void setDaylightOffset(Integer pDaylightOffset) throws IllegalArgumentException
    {
        if (pDaylightOffset == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DAYLIGHTOFFSET, CIMDataType.SINT32_T, pDaylightOffset);
    }

    @Override
    public Integer getDaylightOffset()
    {
        return (Integer) mCimInstance.getPropertyValue(CPN_DAYLIGHTOFFSET);
    }

    /**
     * Same UINT8 typing as StandardMonth; the wrapper keeps the value within 0 to 255.
     */
    @Override
    public void setDaylightMonth(UnsignedInteger8 pDaylightMonth) throws IllegalArgumentException
    {
        if (pDaylightMonth == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DAYLIGHTMONTH, CIMDataType.UINT8_T, pDaylightMonth);
    }

    @Override
    public UnsignedInteger8 getDaylightMonth()
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DAYLIGHTMONTH);
    }

    /**
     * Same signed 8-bit typing as StandardDay, so negative values pass.
     */
    @Override
    public void setDaylightDay(Byte pDaylightDay) throws IllegalArgumentException
    {
        if (pDaylightDay == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DAYLIGHTDAY, CIMDataType.SINT8_T, pDaylightDay);
    }

    @Override
    public Byte getDaylightDay()
    {
        return (Byte) mCimInstance.getPropertyValue(CPN_DAYLIGHTDAY);
    }

    @Override
    public void setDaylightDayOfWeek(Byte pDaylightDayOfWeek) throws IllegalArgumentException
    {
        if (pDaylightDayOfWeek == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DAYLIGHTDAYOFWEEK, CIMDataType.SINT8_T, pDaylightDayOfWeek);
    }

    @Override
    public Byte getDaylightDayOfWeek()
    {
        return (Byte) mCimInstance.getPropertyValue(CPN_DAYLIGHTDAYOFWEEK);
    }

    /**
     * Accepts any CIMDateTime, so nothing here forces the interval form that typeConversion
     * produces on the WSMan path.
     */
    @Override
    public void setDaylightStartInterval(CIMDateTime pDaylightStartInterval) throws IllegalArgumentException
    {
        if (pDaylightStartInterval == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DAYLIGHTSTARTINTERVAL, CIMDataType.DATETIME_T, pDaylightStartInterval);
    }

    /**
     * The cast holds for both the interval and the absolute form, since both extend CIMDateTime.
     */
    @Override
    public CIMDateTime getDaylightStartInterval()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_DAYLIGHTSTARTINTERVAL);
    }

    /**
     * SettingID, InstanceID, Caption, Description and ElementName are plain strings that
     * typeConversion leaves out; they keep the form the client delivered.
     */
    @Override
    public void setSettingID(String pSettingID) throws IllegalArgumentException
    {
        if (pSettingID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SETTINGID, CIMDataType.STRING_T, pSettingID);
    }

    @Override
    public String getSettingID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SETTINGID);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Has an empty body: it neither changes the wrapped instance nor contacts the client.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    /**
     * Converts the properties of an instance requested over WSMan to their proper CIMDataTypes.
     * 
     * Values that arrive as Java strings are turned into the types defined for the class, and the
     * object path is rebuilt with properly typed key properties.
     * 
     * @param pInstance instance requested from WSMan
     */
    private void typeConversion (CIMInstance pInstance)
    {
        // make sure the CIMDataType of the properties is correct
        
        CIMProperty<?>[] propList = new CIMProperty[]
              {new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEZONESTARTDATE,  CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEZONESTARTDATE)),
               new CIMProperty<Integer>(CPN_STANDARDOFFSET,                 CIMDataType.SINT32_T,    getIntegerValue(pInstance, CPN_STANDARDOFFSET)),
               new CIMProperty<UnsignedInteger8>(CPN_STANDARDMONTH,         CIMDataType.UINT8_T,     getUnsignedInteger8Value(pInstance, CPN_STANDARDMONTH)),
               new CIMProperty<Byte>(CPN_STANDARDDAY,                       CIMDataType.SINT8_T,     getByteValue(pInstance, CPN_STANDARDDAY)),
               new CIMProperty<Byte>(CPN_STANDARDDAYOFWEEK,                 CIMDataType.SINT8_T,     getByteValue(pInstance, CPN_STANDARDDAYOFWEEK)),
               new CIMProperty<CIMDateTimeInterval>(CPN_STANDARDSTARTINTERVAL,  CIMDataType.DATETIME_T,    getCIMDateTimeIntervalValue(pInstance, CPN_STANDARDSTARTINTERVAL)),
               new CIMProperty<Integer>(CPN_DAYLIGHTOFFSET,                     CIMDataType.SINT32_T,    getIntegerValue(pInstance, CPN_DAYLIGHTOFFSET)),
               new CIMProperty<UnsignedInteger8>(CPN_DAYLIGHTMONTH,         CIMDataType.UINT8_T,     getUnsignedInteger8Value(pInstance, CPN_DAYLIGHTMONTH)),
               new CIMProperty<Byte>(CPN_DAYLIGHTDAY,                       CIMDataType.SINT8_T,     getByteValue(pInstance, CPN_DAYLIGHTDAY)),
               new CIMProperty<Byte>(CPN_DAYLIGHTDAYOFWEEK,                 CIMDataType.SINT8_T,     getByteValue(pInstance, CPN_DAYLIGHTDAYOFWEEK)),
               new CIMProperty<CIMDateTimeInterval>(CPN_DAYLIGHTSTARTINTERVAL,  CIMDataType.DATETIME_T,   getCIMDateTimeIntervalValue(pInstance, CPN_DAYLIGHTSTARTINTERVAL)),
              };        
        // Builds the retyped instance from the original. Each helper above ran once per entry, and
        // a property that was missing or failed to parse is carried with a null value instead of
        // failing the constructor. Example: StandardOffset "-300" becomes Integer -300 under
        // SINT32, and StandardMonth "11" becomes UnsignedInteger8 11 under UINT8.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys are rebuilt from the instance's own property values, not from keys already in the
        // delivered path. TimeZoneStartDate is parsed a second time here, so the key and the
        // property hold separately parsed values of the same text.
        CIMProperty<?>[] keyProps = new CIMProperty[]
                {new CIMProperty<String>(CPN_TIMEZONEID,           CIMDataType.STRING_T,    getStringValue(pInstance, CPN_TIMEZONEID)),
                 new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEZONESTARTDATE,  CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEZONESTARTDATE)),                                   
                    };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied unchanged from the
        // delivered path; only the key list is replaced by keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );

        // The path must be derived from tempInst, not from pInstance. Only then does the stored
        // instance carry both the retyped properties and the retyped keys; deriving from pInstance
        // would keep the string-typed values.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent, when its value is null, or when the value is not a
     * String. In that last case the ClassCastException is printed and swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) 
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) 
        {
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
     * Accepts either an already typed CIMDateTimeAbsolute or its string form. Example: a value of
     * type Long fails both the instanceof test and the String cast, so the exception is printed
     * and null is returned.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) 
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) 
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            else        
            {
                try 
                {
                    // A null value also reaches this line, since null fails instanceof and casting
                    // null succeeds; whatever the constructor then throws is caught, and null is
                    // returned.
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
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as StandardStartInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) 
    {
        // The CIMDateTimeInterval string constructor takes only interval syntax, so a start
        // interval delivered in absolute-date form throws, is printed, and comes back as null.
        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) 
        {
            if (property.getValue() instanceof CIMDateTimeInterval)
                propertyValue = (CIMDateTimeInterval)property.getValue();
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
    
    /**
     * new Integer parses signed decimal text: "-300" gives -300, while "1.5", "+" or a value above
     * 2147483647 throws NumberFormatException, which is printed and turns into null.
     */
    private Integer getIntegerValue(CIMInstance pInstance, String pPropName) 
    {
        Integer propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) 
        {
            if (property.getValue() instanceof Integer)
                propertyValue = (Integer)property.getValue();
            else        
            {
                try 
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new Integer(strValue);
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
     * The string constructor enforces the unsigned 8-bit range: "11" yields 11, while "256" or
     * "-1" throws and the helper returns null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) 
    {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) 
        {
            if (property.getValue() instanceof UnsignedInteger8)
                propertyValue = (UnsignedInteger8)property.getValue();
            else        
            {
                try 
                {
                    String strValue = (String)property.getValue();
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
     * new Byte parses signed decimal text within -128 to 127: "-1" gives -1, and "200" throws and
     * leaves null. The result feeds both the day and the day-of-week properties.
     */
    private Byte getByteValue(CIMInstance pInstance, String pPropName) 
    {
        Byte propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) 
        {
            if (property.getValue() instanceof Byte)
                propertyValue = (Byte)property.getValue();
            else        
            {
                try 
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new Byte(strValue);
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
     * Invokes the server method VerifyOKToApplyToMSE on this instance's object path and returns
     * its return value. The MSE argument is typed as a reference to the class named in pMSE. If
     * pMSE is null, the getObjectName call throws inside the try and surfaces as CIM_ERR_FAILED,
     * like every other failure.
     */
    @Override
    public UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
                    new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
                    new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
            // Passed to invokeMethod as null, so only the method's return value is read back.
            CIMArgument<?>[] outParams = null;            
            Object obj = null;

            // Call the method            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToMSE", inParams, outParams);
            // A null return value passes this cast and is returned as null; a value of any other
            // type throws ClassCastException and ends as CIM_ERR_FAILED below.
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) 
        {
            // The method invocation failed. A method return code cannot be present, so we treat as fail. 
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Same arguments and failure handling as verifyOKToApplyToMSE, but invokes ApplyToMSE.
     */
    @Override
    public UnsignedInteger32 applyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
                    new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
                    new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
            CIMArgument<?>[] outParams = null;            
            Object obj = null;

            // Call the method            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToMSE", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) 
        {
            // The method invocation failed. A method return code cannot be present, so we treat as fail. 
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * The collection is passed as a reference typed by its own class name. A null pCollection
     * throws inside the try and surfaces as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
                    new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
                    new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
            CIMArgument<?>[] outParams = null;            
            Object obj = null;

            // Call the method            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToCollection", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) 
        {
            // The method invocation failed. A method return code cannot be present, so we treat as fail. 
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends four arguments, with ContinueOnError placed between TimeToApply and MustBeCompletedBy.
     * A null return passes the final cast as null, while any other failure becomes CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 applyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
                    new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
                    new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
                    new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
            CIMArgument<?>[] outParams = null;            
            Object obj = null;

            // Call the method            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToCollection", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) 
        {
            // The method invocation failed. A method return code cannot be present, so we treat as fail. 
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Extends verifyOKToApplyToMSE with a fourth argument, PropertiesToApply, sent as a string
     * array.
     */
    @Override
    public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
                    new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
                    new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
                    new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
            CIMArgument<?>[] outParams = null;            
            Object obj = null;

            // Call the method            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToMSE", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) 
        {
            // The method invocation failed. A method return code cannot be present, so we treat as fail. 
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Same four arguments as verifyOKToApplyIncrementalChangeToMSE, but invokes
     * ApplyIncrementalChangeToMSE.
     */
    @Override
    public UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
                    new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
                    new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
                    new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
            CIMArgument<?>[] outParams = null;            
            Object obj = null;

            // Call the method            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToMSE", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) 
        {
            // The method invocation failed. A method return code cannot be present, so we treat as fail. 
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Collection form of verifyOKToApplyIncrementalChangeToMSE: the first argument is a reference
     * to pCollection, followed by the same times and PropertiesToApply.
     */
    @Override
    public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
                    new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
                    new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
                    new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
            CIMArgument<?>[] outParams = null;            
            Object obj = null;

            // Call the method            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToCollection", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) 
        {
            // The method invocation failed. A method return code cannot be present, so we treat as fail. 
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * The widest call here: five arguments, combining ContinueOnError from applyToCollection with
     * PropertiesToApply from the incremental methods. Every exception still collapses into
     * CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
                    new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
                    new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
                    new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
                    new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
            CIMArgument<?>[] outParams = null;            
            Object obj = null;

            // Call the method            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToCollection", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) 
        {
            // The method invocation failed. A method return code cannot be present, so we treat as fail. 
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


}
