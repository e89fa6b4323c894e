package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.util.StringUtil;

/**
 * FICON port. Value is an unsigned integer between 0 and 255 decimal.
 * String value represented is "00" to "FF", stored internally as integer.
 */
public final class SnmpFiconPort extends SnmpInt
{

	/**
	 * Creates a new FICON port SNMP value.
	 * @param ficonPort a port number
	 */
	public SnmpFiconPort(int ficonPort) throws NumberFormatException
	{
		super(ficonPort);
	}
	
	/**
	 * Creates a new FICON port SNMP value from a hex-formatted string.
	 * @param ficonPort a port number
	 * @throws NumberFormatException if <code>ficonPort</code> is not a valid hex port
	 */
	public SnmpFiconPort(String ficonPort) throws NumberFormatException
	{
		this(ficonPort, true);
	}

	/**
	 * Creates a new FICON port SNMP value.
	 * @param ficonPort a port number
	 * @param isHex indicates if the FICON port is formatted in hex or base 10
	 * @throws NumberFormatException if <code>ficonPort</code> is not a valid port
	 */
	public SnmpFiconPort(String ficonPort, boolean isHex) throws NumberFormatException
	{
		// Surrounding whitespace is removed before parsing.
		super(parse(ficonPort.trim(), isHex));
	}
	
	/**
	 * Returns the hex-formatted FICON port.
	 * @return the FICON port as a hex-formatted string
	 */
	public String toString()
	{
		return toString(_value);
	}
	
	/**
	 * Converts a FICON port number to a hex-formatted string.
	 * @return the <code>ficonPort</code> corresponding string representation
	 */
	public static String toString(int ficonPort)
	{
		// -1 denotes an unset port
		if (ficonPort == -1)
			return "";
	    // The port is printed as upper-case hex and padded to two characters. For example, 10
	    // prints as "A" padded.
	    return StringUtil.leftPad(Integer.toHexString(ficonPort).toUpperCase(), 2);
	}
	
	/**
	 * Converts a FICON port string to an integer.
	 * @param snmpFiconPortStr the string to translate
	 * @param isHex indicates if the FICON port is formatted in hex or base 10
	 * @throws NumberFormatException if <code>snmpFiconPortStr</code> is not a valid port
	 * @return the corresponding integer representation, or -1 for an empty hex string
	 */
  public static int parse(String snmpFiconPortStr, boolean isHex) throws NumberFormatException 
  {
    if (isHex) 
    {
      // An empty hex string gives -1, which toString turns back into "".
      if (snmpFiconPortStr.equals("")) 
        return -1;
      // A bare "0x" is not stripped, and it then fails the two-digit check.
      if (snmpFiconPortStr.startsWith("0x") && (snmpFiconPortStr.length() > 2)) 
        snmpFiconPortStr = snmpFiconPortStr.substring(2,snmpFiconPortStr.length());	
      
      // A single digit gets a leading zero, so "A" becomes "0A", which is 10.
      if (snmpFiconPortStr.length() == 1) 
        snmpFiconPortStr = "0" + snmpFiconPortStr;
      else if (snmpFiconPortStr.length() > 2) 
      {
        // Check for correct format. For example, 19 (0x13/EA) 
        if ((snmpFiconPortStr.indexOf('/') == -1) || (snmpFiconPortStr.indexOf('(') == -1) || (snmpFiconPortStr.indexOf(')') == -1)) 
          throw new NumberFormatException("bad Hex format");
        // Only the text between the parentheses is kept. Its first two characters are then read as
        // the port.
        snmpFiconPortStr = snmpFiconPortStr.substring(
             (snmpFiconPortStr.indexOf('(') + 1),snmpFiconPortStr.indexOf(')'));
      }
      char a = snmpFiconPortStr.charAt(0);
      char b = snmpFiconPortStr.charAt(1);
      // A colon in either of the first two positions is rejected.
      if ( (a != ':') && (b != ':') ) 
      {
        int v1 = Character.digit(a,16);
        int v2 = Character.digit(b,16);

        // Two hex digits give a value from 0 to 255. For example, "1F" is 1*16 + 15 = 31.
        if ((v1 >= 0) && (v2 >= 0))
          return (v1 * 16) + v2;
        else 
        	throw new NumberFormatException("bad Hex format");
      }
      throw new NumberFormatException("bad Hex format");
    }
    // Requires Decimal format
    else 
    	return Integer.parseInt(snmpFiconPortStr);
  }
}
