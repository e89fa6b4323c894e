package com.cisco.dcbu.lib.snmp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class for encapsulating a SMIv2 SnmpTimeticks object.
 * Timeticks are accurate to 1/100 of a second.
 */
public class SnmpTimeticks extends SnmpUnsignedInt {


String _cache;
private static DateFormat _DateFormat; 

/**
* If true, string uses "yyyy/MM/dd-HH:mm:ss" format, otherwise an elapsed time.
*/
 public static  boolean _ShowDateTime = true;

/**
 * Construct from a long tick value.
 * @param   t       tick value, unsigned long
 */
public SnmpTimeticks(long t) {
    super(t);
    _type = 67;
}

/**
 * Construct from a stream, after the length has been ascertained.
 * @exception SnmpException if encoding bad
 */
protected SnmpTimeticks(SnmpInputStream is, int len) throws SnmpException {
    this(SnmpASN1.parseLong(is, len));
}


/**
 * Get a string form of timeticks, dd hh:mm:ss, with leading zeros.
 * <p>Optional uses an absolute date time.
 */
public String toString(long value) {
if (value == 0)
 return "n/a";
if (_cache != null)
    return _cache;
_cache = _ShowDateTime ? formatTimeAsDate(value) : formatTimeElapsed(value);
return _cache;
}

/**
 * Get a string form of a dd hh:mm:ss elapsed value, with leading zeroes.
 */
 public static String formatTimeElapsed(long value)
 {
 StringBuffer sb=new StringBuffer();
 int secs = (int) (value /100); // 100=100th, seconds
 int days = secs / 86400;
 secs=secs % 86400;
 int hours = secs/3600;
 secs=secs %3600;

 if (days==1) {
 sb.append("1 day, ");
 }
 else if (days>1) {
 sb.append(days + " days, ");
 }

 if (hours<10)
 {
 sb.append('0');
 }
 sb.append(hours);
 sb.append(':');

 int min = secs/60;
 if (min<10)
 {
 sb.append('0');
 }
 sb.append(min);
 sb.append(':');

 secs = secs % 60;
 if (secs<10) {
 sb.append('0');
 }
 sb.append(secs);

 return sb.toString();
 }


/**
 * Get a formatted date string representing the current time minus value.
 */
 public static String formatTimeAsDate(long value)
  {
  _DateFormat = getDateFormat();
  Date d = new Date(); // now

  long time = d.getTime();
  time -= (value*10); // 100ths of a second
  d.setTime(time);
  return _DateFormat.format(d);
  }
 
 public static DateFormat getDateFormat() {
  if (_DateFormat == null) {
	  _DateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
  }
  return _DateFormat;
  }
 
}
