package com.cisco.dcbu.lib.snmp;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
* SnmpString is the SNMP smiv2 type OCTET STRING.
*/
public class SnmpString extends SnmpVar {
protected byte[] _byteValue;
public String _value;

/**
 * Construct from a bytes.
 * @param   b       octets
 */
public SnmpString(byte[] b) {
    _type = 4;
    _byteValue = b;
}

/**
 * Construct from a colon-delimited hex string or an ASCII string.
 * @param hex   colon-delimited hex bytes, or ASCII string.
 * @throws  NumberFormatException   hex string if bad hex format.
 */
public SnmpString(String hex) throws NumberFormatException {
    _type = 4;
    if (hex == null) { throw new NumberFormatException("empty"); } 

    if ((hex.length() > 2) && (hex.charAt(2) == ':'))
        _byteValue = fromHexString(hex);
    else
        _byteValue = hex.getBytes();
    _value = hex;
}

/**
 * Construct from a byte array or standard ASCII string.
 * @param hex   Hex string must be colon-delimited hex bytes, or ASCII string.
 * @param force if true, use argument value "as is", otherwise a string
 *      with a colon at position 2 is converted from hex
 * @throws  NumberFormatException   hex string if bad hex format.
 */
public SnmpString(String hex, boolean force) throws NumberFormatException {
    _type = 4;
    if (hex == null) { throw new NumberFormatException("empty"); } 

    if (!force && (hex.length() > 2) && (hex.charAt(2) == ':'))
        _byteValue = fromHexString(hex);
    else
        _byteValue = hex.getBytes();
    _value = hex;
}

/**
 * Construct just the ASN1 encoded SnmpString from a stream.
 * @param is    SNMP stream
 * @param len   length of String
 * @throws SnmpException    if encoding bad
 */
protected SnmpString(SnmpInputStream is, int len) throws SnmpException {
    _type = 4;
    _byteValue = new byte[len];
    System.arraycopy(is._buf, is._pos, _byteValue, 0, len);
    is._pos += len;
}

/**
 * Get the bytes.
 * @return  return byte array value of the of the octet string.
 */
public final byte[] getValue() {
    return _byteValue;
}

/**
 * Change the value.
 * @param   value   new bytes
 */
public final void setValue(byte[] value) {
    _byteValue = value;
}

/**
 * If printable ASCII, get the String view, otherwise a colon-delimited
 *      hex representation.
 */
@Override
public String toString() {
    if (_value == null && _byteValue != null) {
        if ((_type == 4) && isPrintable(_byteValue))
            _value = new String(_byteValue);
        else
            _value = toHexString(_byteValue);
    }
    return _value;
}

/**
 * Cache the string version of the string value for display purposes.
 */
public final void cacheString(boolean isPrintable) {
    if (isPrintable) {
        int len;
        for (len = _byteValue.length -1; len >= 0; len--)
            if (_byteValue[len] != 0)
                break;
        _value = new String(_byteValue, 0, len +1);
    } else
        _value = toHexString(_byteValue);

}

/**
 * Check whether the octet string is all zeroes.
 * @return true if no byte is non-zero.
 */
public final boolean isNull() {
    for (int i = 0; i < _byteValue.length; i++)
        if (_byteValue[i] != 0)
            return false;
    return true;
}

/**
 * Compare two OC strings.
 * @return true if the strings are identical.
 */
public final boolean equals(SnmpString s) {
    if (s == null) { 
        return false; 
    }
        
    if (equals(_byteValue, s._byteValue)) {
        return true;
    }
        
    return false;
}

/**
 * Compare two SnmpString octet string objects, so they
 *      can be sorted.
 * @return 0 if equal, 1 if the first differing byte of o1 is less, -1 if it is greater,
 *      otherwise the length difference.
 */
@Override
public int compare(Object o1, Object o2) {
    if (o1 == o2)
        return 0;

    byte[] b1 = ((SnmpString) o1)._byteValue;
    byte[] b2 = ((SnmpString) o2)._byteValue;

    for (int i = 0; (i < b1.length && i < b2.length); i++) {
        if (b1[i] < b2[i])
            return 1;
        else if (b1[i] > b2[i])
            return -1;
    }

    return (b1.length - b2.length);
}

/**
 * Compare two octet arrays.
 * @return true if the strings are identical.
 */
public static final boolean equals(byte[] b1, byte[] b2) {
    return Arrays.equals(b1, b2);
}

/**
 * BER encode a string in ASN.1 format.
 * @param   os          byte array
 * @exception SnmpException if encoding bad
 */
@Override
protected void encode(SnmpOutputStream os) throws SnmpException {
    SnmpASN1.buildOctet(os, _type, _byteValue);
}

/**
 * BER encode an ASN1 string, with counted length.
 * <p>Only the valid length of the string is encoded.
 * @param   os      stream
 * @param   len     valid length
 * @exception SnmpException if encoding bad length
 */
protected void encode(SnmpOutputStream os, int len) throws SnmpException {
    SnmpASN1.buildHeader(os, _type, len);
    System.arraycopy(_byteValue, 0, os._buf, os._pos, len);
    os._pos += len;
}

/**
 * Return true if the bytes are all printable ASCII.
 * Printable ASCII are characters from ASCII = 32 to 126.
 */
public static boolean isPrintable(byte[] b) {
int c;
for (int i = 0; i < b.length; i++) {
    c = (b[i] & 0xFF);
    if ((c < 32) || (c > 126)) {
        // allow a crlf, cr, and tab
        if ( (c!=10) && (c !=13) && (c != 9)) {
            return false;
        }
    }
}
return true;
}

/**
 * True if value is printable ASCII.
 * Printable ASCII are characters from ASCII = 32 to 126.
 */
public static boolean isPrintable(int c) {
if ( ((c >= 32) && (c <= 126)) ||
     (c == 10) || (c == 13) || (c == 9))
    return true;
return false;
}

public static final char[] HEX_DIGIT = {
'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

/**
 * Convert a byte array to a colon-delimited hex string.
 * <p>e.g.  {105,23,89,35,158,255,75,196,12} => "69:17:59:23:9e:ff:4b:c4:0c"
 * @return  null if empty array
 */
public static String toHexString(byte[] b) {
if (b == null || b.length == 0)
    return null;
StringBuffer sb = new StringBuffer(b.length*3);
int n;
for (int i = 0; i < b.length; i++) {
    n = ((int)b[i]) & 0xff;
    sb.append(HEX_DIGIT[(n >> 4) & 0xf]);
    sb.append(HEX_DIGIT[n & 0xf]);
    if (i+1 < b.length)
        sb.append(':');
}
return(sb.toString()); 
}

/**
 * Convert a portion of the byte array to a colon-delimited hex string.
 * <p>e.g.  {105,23,89,35,158,255,75,196,12} => "69:17:59:23:9e:ff:4b:c4:0c"
 * @return  null if empty array
 */
public static String toHexString(byte array[], int offset, int valid) {

    return toHexString(array, offset, valid, true);

}

/**
 * Convert a portion of the byte array to a hex string, optionally colon-delimited.
 * <p>e.g.  {105,23,89,35,158,255,75,196,12} => "69:17:59:23:9e:ff:4b:c4:0c"
 * @return  null if empty array
 */
public static String toHexString(byte array[], int offset, int valid, boolean sep) {

    if (array == null || array.length == 0)
        return(null);
    if (offset < 0 || offset >= array.length || valid < 0) {
        return(array.toString());    
    }
    if (valid > array.length) {
        valid = array.length;
      }


    StringBuffer sb = new StringBuffer(valid * 3);
    int n;
    for (int i = offset; i < valid; i++) {
        n = ((int) array[i]) & 0xff;
        sb.append(HEX_DIGIT[(n >> 4) & 0xf]);
        sb.append(HEX_DIGIT[n & 0xf]);
        if (i + 1 < valid)
          {
          if (sep) {
              sb.append(':');
          }
        }
    }
    return(sb.toString());

}

/**
 * Convert an integer array to a hex string, optionally colon-delimited, using only the lower 8 bits.
 * <p>e.g.  {105,23,89,35,158,255,75,196,12} => "69:17:59:23:9e:ff:4b:c4:0c"
 */
public static String toHexString(int array[], int offset, int valid, boolean sep) {

    StringBuffer sb = new StringBuffer(valid * 3);
    for (int i = offset; i < valid; i++) {
        sb.append(HEX_DIGIT[(array[i] >> 4) & 0xf]);
        sb.append(HEX_DIGIT[array[i] & 0xf]);
        if ( (i+1 < valid) && (sep) ) {
            sb.append(':');
        }
    }
    return(sb.toString());

}

/**
 * Convert a colon-delimited hex string to a byte array.
 * <p>e.g.  "69:17:59:23:9e:ff:4b:c4:0c" => {105,23,89,35,158,255,75,196,12} 
 * @throws  NumberFormatException   hex string if bad hex format.
 */
public static byte[] fromHexString(String hexStr) throws NumberFormatException {
    return fromHexString(hexStr, true);
}

/**
 * Convert a hex string, colon-delimited or not, to a byte array.
 * <p>e.g.  "69:17:59:23:9e:ff:4b:c4:0c" => {105,23,89,35,158,255,75,196,12} 
 * @throws  NumberFormatException   hex string if bad hex format.
 */
public static byte[] fromHexString(String hexStr, boolean hasColon) throws NumberFormatException {
  byte b[];
  hexStr = hexStr.toLowerCase();
  int len = hexStr.length();
  b = new byte[hasColon ? (len / 3 + 1) : (len / 2)];
  int sPos = 0, bPos = 0;
  try {

      while (sPos < len) {
          char a = hexStr.charAt(sPos);
          char bb = hexStr.charAt(sPos + 1);
          if(hasColon && (a == ':' || bb == ':')){
        	  throw new NumberFormatException("bad Hex format");
          }

          int v1 = Character.digit(a, 16);
          int v2 = Character.digit(bb, 16); 
          if ((v1 < 0) || (v2 < 0)) {
              throw new NumberFormatException("bad Hex format");
          }
          int v3 = (v1 * 16) + v2;
          b[bPos++] = (byte) v3;

          sPos += hasColon ? 3 : 2; 
      }

  } catch(Exception ex){
	 
       throw new NumberFormatException("bad Hex format");
  }
  
  if (bPos < b.length) {
      throw new NumberFormatException("bad Hex format");
  }
  return(b);
} 

//--------------------------------------------------------------------------
/**
 * Return a bit string representation: the labels of the set bits, separated by spaces.
 */
public static String bitsToString(byte[] b, MibEnum[] enums) {
    // an empty value is shown as raw hex
    int len = b.length;
    if (len < 1)
        return toHexString(b);

    return bitsToString(b, enums, false);
}

/**
 * Return a bit string representation, with bit positions starting at 0.
 */
public static String bitsToStringBase0(byte[] b, MibEnum[] enums) {
    return bitsToString(b, enums, true);
}

public static String bitsToString(byte[] b, MibEnum[] enums, boolean bBase0) {

    StringBuffer sb = new StringBuffer();

    int first = bBase0 ? 0 : 1;
    int max = b.length * 8 + first;
    for (int i = first; i < max; i++) {
        boolean bitSet = bBase0 ? SnmpString.getBitBase0(b, i) : SnmpString.getBit(b, i);
        if (bitSet) {
            for (int j = 0; j < enums.length; j++) {
                if (i == enums[j].getValue()) {
                    sb.append(enums[j].getLabel());
                    sb.append(' ');
                }
            }
        }
    }
    return sb.toString();
}

  /**
   * Obtain a string instance from the Conch OID flatten style array.
   * @param index   array of integers
   * @return String representation of the integer array
   */
public static final String toString(int[] index, int offset, int len) {
char[] c = new char[len - offset];
for (int i=0; i < c.length; i++)
    c[i] = (char) index[i + offset];
return new String(c);
}

/**
 * Get a String's byte representation as a Conch OID flatten style int arrays.
 * @param b byte array
 * @param isLength true if the OID includes an implied length
 */
public static int[] valueOf(byte b[], boolean isLength) {
    int length = isLength ? b.length + 1 : b.length;
    int[] index = new int[length];
    int indexSize = 0;
    if (isLength)
        index[indexSize++] = b.length;
    for (int i = 0; i < b.length; i++ )
        index[indexSize++] = ( ((int)b[i]) & 0xff );
    return index;
}

/**
 * Get the specified bit of the bit string.
 * @return  boolean value of bit at position.
 * @param   b       bit string
 * @param   pos     bit position. Note, bit positions start at 1 not 0.
 */
public static boolean getBit(byte[] b, int pos) {
    int shift = 8 - (pos % 8);
    if (shift == 8)
        shift = 0;
    return(((b[(pos - 1)/8] >> shift) & 0x01) != 0);
}

/**
 * Set the specified bit of the bit string to true.
 * @param   b       bit string
 * @param   pos     bit position. Note, bit positions start at 1 not 0.
 */
public static void setBit(byte[] b, int pos) {
    int shift = 8 - (pos % 8);
    if (shift == 8)
        shift = 0;
    b[(pos - 1)/8] |= (1 << shift);
}

/**
 * Set the specified bit of the bit string to false.
 * @param   b       bit string
 * @param   pos     bit position. Note, bit positions start at 1 not 0.
 */
public static void clearBit(byte[] b, int pos) {
    int shift = 8 - (pos % 8);
    if (shift == 8)
        shift = 0;
    b[(pos - 1)/8] &= ~(1 << shift);
}
//--------------------------------------------------------------------------------------
/**
 * Get the specified bit of the bit string.
 * @return  boolean value of bit at position.
 * @param   b       bit string
 * @param   pos     bit position. Note, bit positions start at 0.
 */
public static boolean getBitBase0(byte[] b, int pos) {
    int shift = 7 - (pos % 8);
    return(((b[pos/8] >> shift) & 0x01) != 0);
}

/**
 * Set the specified bit of the bit string to true.
 * @param   b       bit string
 * @param   pos     bit position. Note, bit positions start at 0.
 */
public static void setBitBase0(byte[] b, int pos) {
    int shift = 7 - (pos % 8);
    b[pos/8] |= (1 << shift);
}

/**
 * Set the specified bit of the bit string to false.
 * @param   b       bit string
 * @param   pos     bit position. Note, bit positions start at 0.
 */
public static void clearBitBase0(byte[] b, int pos) {
    int shift = 7 - (pos % 8);
    b[pos/8] &= ~(1 << shift);
}


//--------------------------------------------------------------------------
/**
 * Convert a csv string list of hex strings into SnmpString array.
 * @return null if the list has no tokens.
 * @throws NumberFormatException if hex strings badly formatted.
 */
public static SnmpString[] parseStringList(String idList) throws NumberFormatException {
    StringTokenizer st = new StringTokenizer(idList, ",", false);
    int tokens = st.countTokens();
    if (tokens > 0) {
        SnmpString out[] = new SnmpString[tokens];
        int start = 0;
        while (st.hasMoreTokens()) {
            out[start++] = new SnmpString(SnmpString.fromHexString(st.nextToken().trim()));
        }
        return(out);
    }
    return null;
}

}
