package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;

/**
 * Holds a Fibre Channel address identifier. It stores a three byte hex value
 * representing the domain, area, and port portion of the Fibre Channel ID
 * address field in an SNMP trap.
 */

public final class SnmpFcAddressId extends SnmpString
{
	/**
	 * Constructs a new snmp fc address id.
	 *
	 * @param fcId is a byte array
	 */

	public SnmpFcAddressId(byte[] fcId) 			
	{
		super(fcId);
	}
		
	/**
	 * Constructs a new snmp fc address id.
	 *
	 * @param fcId is a hex string value
	 * @throws SnmpException if the string is not a valid 3 octet hex value
	 */
	public SnmpFcAddressId(String fcId) throws SnmpException 
    {
    	super(parse(fcId));
    }

    /**
     * Returns 3 octet hex string as per FC Address ID  name format.
     * @return 3 octet hex string.
     */
    public String toString()
    {
    	// The hex text is built on first use and cached.
    	if (_value == null)
    		_value = toHexString(_byteValue);
    	return _value;
    }

    /**
     * Returns hex string format as per FC Address ID name format. Format: "0xDDAAPP"
     * @param b fc address id bytes
     * @return hex string, or null for an empty array.
     */
	public static String toHexString(byte[] b)
	{
		if (b.length == 0)
			return null;
		
		StringBuffer sb = new StringBuffer(b.length*2+2);
		sb.append("0x");
		for (int i=0; i<b.length; i++)
		{
			// The byte is masked to read it unsigned. For example, -91 becomes 165, giving digits
			// 10 and 5.
			int n = b[i] & 0xFF;
			sb.append(SnmpString.HEX_DIGIT[(n>>4) & 0xF]);
			sb.append(SnmpString.HEX_DIGIT[n & 0xF]);
		}
		return sb.toString();
	}

  /**
   *  Returns as a 3 byte array.
   * @param fcid 3 octet hex string, optionally preceded by "0x". Format: "DDAAPP|0xDDAAPP"
   * @return a 3-byte array
   * @throws SnmpException
   */
  public static byte[] parse(String fcid) throws SnmpException
  {

	 if(fcid == null)
		 throw new SnmpException(_ERROR1);
	  int fcId=0;
	   
	  try
	  {
		  // An optional "0x" prefix is removed, and the rest is read as base 16.
		  fcId = Integer.parseInt(((fcid.startsWith("0x"))?fcid.substring(2): fcid),16);
		  // 16777215 is 0xFFFFFF, the largest value that fits in three bytes.
		  if ( fcId < 0 || fcId > 16777215) 
			  throw new NumberFormatException();
	  }
	  catch (NumberFormatException ex)
	  {
		  throw new SnmpException(_ERROR1 + fcid);
	  }
	   
	  byte[] b = new byte[3];
	  
	  // The bytes are stored big-endian as domain, area and port. For example, 0x010203 becomes
	  // {1, 2, 3}.
	  b[2] = (byte)(fcId  & 0xFF);
	  b[1] = (byte)((fcId >> 8) & 0xFF);
	  b[0] = (byte)((fcId >> 16) & 0xFF);
	  return b;
  }

  /** Error message. */
  private static final String _ERROR1 =  "Invalid ";
  
}
