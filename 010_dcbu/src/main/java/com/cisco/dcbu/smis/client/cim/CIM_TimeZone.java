package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * 
 * <p>
 * JAVA Interface generated for CIM_TimeZone.
 * </p>
 * <p>
 * Jacket interface for the CIM_TimeZone class specified in the MOF file.
 * </p>
 * 
 */

public interface CIM_TimeZone extends CIMBaseInterface
{
    public String getClassVersion();
    /**
     * Names of the properties that make up the CIM key; changing any of them through its setter
     * addresses a different instance.
     */
    public String[] getKeyPropertyNames();
    
// Methods for property TimeZoneID.
public void setTimeZoneID(String timeZoneID) throws  IllegalArgumentException;
public String getTimeZoneID(); 
// Methods for property TimeZoneStartDate.
public void setTimeZoneStartDate(CIMDateTime timeZoneStartDate) throws  IllegalArgumentException;
public CIMDateTime getTimeZoneStartDate(); 
// Methods for property StandardName.
public void setStandardName(String standardName) throws  IllegalArgumentException;
public String getStandardName(); 
// Methods for property StandardCaption.
public void setStandardCaption(String standardCaption) throws  IllegalArgumentException;
public String getStandardCaption(); 
// Methods for property StandardOffset.
public void setStandardOffset(Integer standardOffset) throws  IllegalArgumentException;
/**
 * StandardOffset is a signed Integer, so negative offsets are representable. Being boxed, it also
 * admits null.
 */
public Integer getStandardOffset(); 
// Methods for property StandardMonth.
public void setStandardMonth(UnsignedInteger8 standardMonth) throws  IllegalArgumentException;
/**
 * UnsignedInteger8 spans 0 to 255, far wider than any month number, so the type itself bounds
 * nothing.
 */
public UnsignedInteger8 getStandardMonth(); 
// Methods for property StandardDay.
public void setStandardDay(Byte standardDay) throws  IllegalArgumentException;
/**
 * Byte is signed, -128 to 127, so StandardDay and StandardDayOfWeek can carry negative values.
 * Null-check the boxed result before unboxing.
 */
public Byte getStandardDay(); 
// Methods for property StandardDayOfWeek.
public void setStandardDayOfWeek(Byte standardDayOfWeek) throws  IllegalArgumentException;
public Byte getStandardDayOfWeek(); 
// Methods for property StandardStartInterval.
public void setStandardStartInterval(CIMDateTime standardStartInterval) throws  IllegalArgumentException;
public CIMDateTime getStandardStartInterval(); 
// Methods for property DaylightName.
public void setDaylightName(String daylightName) throws  IllegalArgumentException;
/**
 * The Daylight properties mirror the Standard ones type for type: an Integer offset, an
 * UnsignedInteger8 month, and signed Byte day and day of week.
 */
public String getDaylightName(); 
// Methods for property DaylightCaption.
public void setDaylightCaption(String daylightCaption) throws  IllegalArgumentException;
public String getDaylightCaption(); 
// Methods for property DaylightOffset.
public void setDaylightOffset(Integer daylightOffset) throws  IllegalArgumentException;
public Integer getDaylightOffset(); 
// Methods for property DaylightMonth.
public void setDaylightMonth(UnsignedInteger8 daylightMonth) throws  IllegalArgumentException;
public UnsignedInteger8 getDaylightMonth(); 
// Methods for property DaylightDay.
public void setDaylightDay(Byte daylightDay) throws  IllegalArgumentException;
public Byte getDaylightDay(); 
// Methods for property DaylightDayOfWeek.
public void setDaylightDayOfWeek(Byte daylightDayOfWeek) throws  IllegalArgumentException;
public Byte getDaylightDayOfWeek(); 
// Methods for property DaylightStartInterval.
public void setDaylightStartInterval(CIMDateTime daylightStartInterval) throws  IllegalArgumentException;
public CIMDateTime getDaylightStartInterval(); 
// Methods for property SettingID.
public void setSettingID(String settingID) throws  IllegalArgumentException;
public String getSettingID(); 
// Methods for property InstanceID.
public void setInstanceID(String instanceID) throws  IllegalArgumentException;
public String getInstanceID(); 
// Methods for property Caption.
public void setCaption(String caption) throws  IllegalArgumentException;
public String getCaption(); 
// Methods for property Description.
public void setDescription(String description) throws  IllegalArgumentException;
public String getDescription(); 
// Methods for property ElementName.
public void setElementName(String elementName) throws  IllegalArgumentException;
public String getElementName(); 
/**
 * Each verifyOKTo method takes the same leading arguments as its apply partner, so it can be run
 * first with identical values.
 */
public UnsignedInteger32 verifyOKToApplyToMSE( CIMObjectPath MSE, CIMDateTime applyTimeStartDate, CIMDateTime endDate ) throws 
WBEMException; 


public UnsignedInteger32 applyToMSE( CIMObjectPath MSE, CIMDateTime applyTimeStartDate, CIMDateTime endDate ) throws 
WBEMException; 


public UnsignedInteger32 verifyOKToApplyToCollection( CIMObjectPath collection, CIMDateTime applyTimeStartDate, CIMDateTime endDate, String[] conditions ) throws 
WBEMException; 


/**
 * Unlike verifyOKToApplyToCollection, this method takes ignoreStartTime between the start and end
 * dates. The two argument lists do not line up position for position.
 */
public UnsignedInteger32 applyToCollection( CIMObjectPath SysObj, CIMDateTime applyTimeStartDate, Boolean ignoreStartTime, CIMDateTime endDate, String[] conditions ) throws 
WBEMException; 


/**
 * increment is passed as a String array. These methods return a CIM return code, not the changed
 * setting.
 */
public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE( CIMObjectPath MSE, CIMDateTime applyTimeStartDate, CIMDateTime endDate, String[] increment ) throws 
WBEMException; 


public UnsignedInteger32 applyIncrementalChangeToMSE( CIMObjectPath MSE, CIMDateTime applyTimeStartDate, CIMDateTime endDate, String[] increment ) throws 
WBEMException; 


public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection( CIMObjectPath sysObj, CIMDateTime applyTimeStartDate, CIMDateTime endDate, String[] increment, String[] conditions ) throws 
WBEMException; 


/**
 * ignoreStartTime again sits between the dates, unlike in
 * verifyOKToApplyIncrementalChangeToCollection, so do not copy argument order from one call to the
 * other.
 */
public UnsignedInteger32 applyIncrementalChangeToCollection( CIMObjectPath SysObj, CIMDateTime applyTimeStartDate, Boolean ignoreStartTime, CIMDateTime endDate, String[] increment, String[] conditions ) throws 
WBEMException; 

}
