package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.StringUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds a date or date and time. It stores an 8 or 11 byte array representing the dateAndTime
 * field in an SNMP trap.
 */

public final class SnmpDateAndTime extends SnmpString
{

	//-- PUBLIC ----------------------------------------------------------------------------------

	/**
	 * Creates a new data and time SNMP value. This will always include the date and time.
	 * @param date an 8- or 11-byte array representing the date and time in SNMP trap naming
	 * format <tt>YYYY/((M)M/((D)D-(h)h:(m)m:(s)s{GMT[+ or - HH[:MM]]})
	 */
	public SnmpDateAndTime(byte[] date)
	{
		super(date);
		_showTime = true;
	}
	
	/**
	 * Instantiates a new snmp date and time.
	 *
	 * @param date the date
	 * @param showTime indicates that the time should be included
	 */
	public SnmpDateAndTime(byte[] date, boolean showTime)
	{
		super(date);
		_showTime = showTime;
	}

	/**
	 * Creates a new data and time SNMP value. A string starting with "GMT" is treated as a time zone only.
	 * @param date the "default timezone" date, GMT (zulu time), or time zone only string
	 */	
	public SnmpDateAndTime(String date) throws SnmpException
	{
		// A string beginning with "GMT" is parsed as a time zone only. Any other string must hold
		// a full date and time.
		super(parse(date, date.indexOf("GMT")==0));
		_showTime = true;
	}

	/**
	 * Creates a new data and time SNMP value.
	 * @param date the "default timezone" date, GMT (zulu time), or time zone only string
	 * @param isTimeZoneOnly indicates if the string is formatted with a timezone only
	 */	
	public SnmpDateAndTime(String date, boolean isTimeZoneOnly) throws SnmpException
	{
		super(parse(date, isTimeZoneOnly));
	}


	/**
	 * Converts the 11- or 8-byte date and time array into a string formatted representation
	 * in SNMP trap naming format.
	 * @return a string formatted representation in SNMP trap naming format
	 */
	public String toString()
	{	
		return toString(_byteValue, _showTime);
	}
		
	/**
	 * Generates byte array representation of the date and time in SNMP trap naming format.
	 * @param date the "default timezone" date or date and times, GMT (zulu time), or time zone only string 	
	 * @param isTimeZoneOnly indicates if the string is formatted with a timezone only
	 * @throws SnmpException if parse is unsuccessful
	 * @return an 8- or 11-byte array
	 */
	 public static byte[] parse(String date, boolean isTimeZoneOnly) throws SnmpException
	 {
		 
	  // Null or empty input gives an all-zero array: 11 bytes when a time zone alone was asked
	  // for, else 8. toString renders such an array as "".
	  if ((date == null) || (date.equals("")))
	    return isTimeZoneOnly? new byte[11]: new byte[8];
		
	  int gmtPos = date.indexOf("GMT");

	  // The 11-byte form adds sign, hours and minutes at indexes 8 to 10. Index 7 (tenths of a
	  // second) is never set by parse.
	  byte[] b = new byte[(gmtPos != -1)? 11: 8];
		// parse time zone
	  if (isTimeZoneOnly)
	  {
		// check for error condition and proceed
		if (gmtPos == -1)
			throw new SnmpException(errorInvalidGMT);
		// The zone text is whatever follows the three letters "GMT", so "GMT+5:30" hands "+5:30"
		// to parseTimeZone.
		parseTimeZone(date.substring(gmtPos + 3), b);
	    return b;
	  }

	  // In a date string, "GMT" at position 0 means there is no date part to parse.
	  if (gmtPos == 0)
	    throw new SnmpException(errorInvalidDate); // GMT string only (no date part)
	    
	  // parse time zone
	  if (gmtPos != -1)
	  {
	    parseTimeZone(date.substring(gmtPos + 3), b);
	        
	    // keep only the date part preceding the time zone
	    date = date.substring(0, gmtPos-1);
	  }
	     
	  // match date part
	  Matcher m = _DateRegex.matcher(date);
	    
	  // matches() must consume the whole string, so any trailing text after the seconds is
	  // rejected.
	  if (!m.matches())
	    throw new SnmpException(errorInvalidDate);
	      
	  try
	  {
	    // The pattern allows empty groups, such as "//-::". parseInt rejects those, and they end
	    // up as the same invalid-date error.
	    int year = Integer.parseInt(m.group(1));
	    int month = Integer.parseInt(m.group(2));
	    int day = Integer.parseInt(m.group(3));
	    int hour = Integer.parseInt(m.group(4));
	    int min = Integer.parseInt(m.group(5));
	    int sec = Integer.parseInt(m.group(6));
	        
	    // Each field is checked only against its own range, not against the other fields.
	    if (year < 1980 || month < 1 || month > 12 || day < 1 || day > 31 ||
	    		hour < 0 || hour > 23 || min < 0 || min > 59 || sec < 0 || sec > 59)
	      throw new NumberFormatException();

	    // The year is stored big-endian in two bytes. For example, 2024 is 0x07E8, giving
	    // b[0]=0x07 and b[1]=0xE8.
	    b[0] = (byte)((year >> 8) & 0xFF);
	    b[1] = (byte)(year & 0xFF);
	    b[2] = (byte)(month & 0xFF);
	    b[3] = (byte)(day & 0xFF);
	    b[4] = (byte)(hour & 0xFF);
	    b[5] = (byte)(min & 0xFF);
	    b[6] = (byte)(sec & 0xFF);
	    return b;
	  }
	    
	  catch (NumberFormatException ex)
	  {
	    throw new SnmpException(errorInvalidDate);
	  }
	  
	}

	/**
	 * Parses the date time zone.
	 *
	 * @param date the date
	 * @param b the b
	 * @throws SnmpException the snmp exception
	 */
	private static void parseTimeZone(String date, byte[] b) throws SnmpException
	{
	  // Expected format: [+|-][h]h[:mm]
		  
	  if (b == null || b.length != 11 || date == null || date.length()  < 2 ) 
			throw new SnmpException(errorInvalidGMT);
	  try
	  { 	
		char c = date.charAt(0);
		// The first character is taken as the sign, and the rest is split at ':'. "+5:30" gives
		// hour 5 and minute 30, while "+5" leaves the minute at 0.
		String[] t = date.substring(1).split(":");
		int hourOffset = 0, minOffset = 0;;
		if (t.length > 1) 
	  	   minOffset = Integer.parseInt(t[1]);
		if (t.length > 0)
		   hourOffset = Integer.parseInt(t[0]);
			    
	    // A bad sign is caught only after the numbers parse, so it reports the same GMT error.
	    if ((c != '-' && c != '+') || hourOffset < 0 || hourOffset > 23 ||minOffset  < 0 || minOffset > 59)
	      throw new NumberFormatException();
	      
        // The sign is stored as its character code, '+' or '-'.
        b[8] = (byte)c;
        b[9] = (byte)(hourOffset & 0xFF);
        b[10] = (byte)(minOffset & 0xFF);          
	  }
	  catch (NumberFormatException ex)
	  {
	     throw new SnmpException(errorInvalidGMT);
	  }
	}

	/**
	 * Generates string representation of the date and time in SNMP trap naming format.
	 * @param b (array with elements formatted as per SNMP trap naming format below) an 8- or 11-byte in specific snmp trap format
	 * <tt>(YYYY/((M)M/(D)D-(h)h:(m)m:(s)s{GMT[+ or - HH[:MM]]}</tt>
	 * @return a string formatted representation in SNMP trap naming format
	 */
	 public static String toString(byte[] b)
	 {
		 return toString(b,true);
	 }

	/**
	 * Generates string representation of the date and time in SNMP trap naming format.
	 * @param b (array with elements formatted as per SNMP trap naming format below) an 8- or 11-byte array
	 * <tt>(YYYY/((M)M/(D)D-(h)h:(m)m:(s)s{GMT[+ or - HH[:MM]]}</tt>
	 * @param showTime indicates that the time of day should be included
	 * @return a string formatted representation in SNMP trap naming format
	 */
	public static String toString(byte[] b, boolean showTime)
	{
		if (b == null || (b.length != 8 && b.length != 11) )
			return "";
		
		StringBuffer sb = new StringBuffer(20);
		
		// An all-zero date part marks the array as time zone only, so only the "GMT..." text is
		// produced.
		boolean isTimeZoneOnly = isEmpty(b);
		
		if (!isTimeZoneOnly)
		{
		// parse date part
		    int year = ((b[0] & 0xFF) << 8) + (b[1] & 0xFF);
		    // The year is not padded. Month and day are padded to two characters.
		    sb.append (year + "/" + StringUtil.leftPad(Byte.toString(b[2]), 2) + "/"
		    		+ StringUtil.leftPad(Byte.toString(b[3]), 2));
		    if (showTime)
		    		sb.append('-' + StringUtil.leftPad(Byte.toString(b[4]), 2) + ':'
		    	+ StringUtil.leftPad(Byte.toString(b[5]), 2) + ':'
		    	   + StringUtil.leftPad(Byte.toString(b[6]), 2));

		}
		// A zero sign byte means no zone was stored, so an 11-byte array can still print without
		// "GMT".
		if (b.length == 11 && b[8] != 0) 
		{
			// Parse time zone
			char c = (char)b[8];
			// separate the time zone from a preceding date
			if (!isTimeZoneOnly)
			   sb.append(" ");
			 // The space written before "GMT" is the character that parse drops with gmtPos-1. For
			 // example, "2024/3/5-1:2:3 GMT+05:30" reads back to the same bytes.
			 sb.append("GMT" + c +StringUtil.leftPad(Byte.toString(b[9]), 2) + ':'
					 + StringUtil.leftPad(Byte.toString(b[10]), 2));
		
		}
		
	    return sb.toString();
	 }
	
	/**
	 * Checks if the date and time part (first 8 bytes) of an snmp byte array has no data.
	 *
	 * @param b the b array
	 * @return true, if is empty
	 */
	private static boolean isEmpty(byte[] b)
	{
		// Only the date and time bytes are examined, and the zone bytes at indexes 8 to 10 are
		// ignored.
		for (int i = 0; i < 8; i++)
			if (b[i] != 0) 
				return false;
		return true;
	}
	
	
	/**
	 * Converts a {@link java.util.Calendar} date into an SNMP date and time byte array.
	 * @param calendar a date
	 * @return an SNMP date and time byte array
	 */
	public static byte[] toBytes (Calendar calendar)
	{
		if (calendar == null)
			return null;
		
		byte[] bytes = new byte[11];
		
		// store date
		int year = calendar.get(Calendar.YEAR);
		bytes[0] = (byte)((year >> 8) & 0xFF);
		bytes[1] = (byte)(year & 0xFF);
		// Calendar months count from 0, so one is added. For example, JANUARY (0) is stored as 1.
		bytes[2] = (byte)(calendar.get(Calendar.MONTH) + 1);
		bytes[3] = (byte)calendar.get(Calendar.DAY_OF_MONTH);
		
		// store time of day
		bytes[4] = (byte)calendar.get(Calendar.HOUR_OF_DAY);
		bytes[5] = (byte)calendar.get(Calendar.MINUTE);
		bytes[6] = (byte)calendar.get(Calendar.SECOND);
		// Milliseconds are kept as tenths of a second, so 950 ms is stored as 9.
		bytes[7] = (byte)(calendar.get(Calendar.MILLISECOND) / 100);
		
		// store time zone
        int rawoffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        bytes[8] = (byte)((rawoffset >= 0)? '+' : '-');
        int rawoffset_sec = rawoffset / 1000;
        bytes[9] = (byte)Math.abs(rawoffset_sec / 3600);
        // For -5:30, -19800000 ms becomes -19800 s. That gives hours |-5| = 5 and minutes
        // |-1800/60| = 30, with the sign kept in byte 8.
        bytes[10] = (byte)Math.abs((rawoffset_sec % 3600) / 60);
         
		return bytes;
	}
	
	/**
	 * Returns a calendar object represented by the date and time byte array.
	 * @param bytes must be a minimum of 8 bytes and may include an optional 3 extra bytes for the time zone
	 * @return a calendar object
	 */
	public static Calendar toCalendar (byte[] bytes)
	{
		
		// Lengths 9, 10 and anything above 11 are read as the 8-byte form, with no zone.
		if ((bytes == null) || (bytes.length < 8))
			return null;
		
		// The month is converted back to Calendar's zero-based count.
		GregorianCalendar cal = new GregorianCalendar(
				(((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF)),
				(bytes[2] - 1 ),
				bytes[3],
				bytes[4],	
				bytes[5],
				bytes[6]);
				cal.set(Calendar.MILLISECOND, (bytes[7] * 100));
			
				if (bytes.length == 11)
			{
                // The offset is in milliseconds. For example, 5:30 gives (5*3600 + 30*60)*1000 =
                // 19800000.
                int rawoffset = (bytes[9] * 3600 + bytes[10] * 60) * 1000;
                // Any sign byte other than '+' gives a negative offset.
                TimeZone timezone = new SimpleTimeZone(bytes[8] == '+' ? rawoffset : -rawoffset, "SnmpDateAndTime");
                cal.setTimeZone(timezone);
			}

		return cal;
	}
	

	
	//-- PRIVATE ---------------------------------------------------------------------------------
	
	/** Regular expression used for parsing SNMP trap naming format for date and time. */
	private static Pattern _DateRegex = Pattern.compile("(\\d*)/(\\d*)/(\\d*)-(\\d*):(\\d*):(\\d*)");
	private static final String errorInvalidDate = "Invalid date" ;
	private static final String errorInvalidGMT = "Expected GMT[+-]hh[:ss]" ;
	
	/**
	 * The byte-array constructors and the single-argument string constructor set this. Instances
	 * built with the two-argument string constructor keep false, so their time of day is not printed.
	 */
	private boolean _showTime;

  
}
