/*
 * Holds a bitmap as SnmpString bytes and converts it to and from comma-separated number lists such
 * as "1,3-5". The constructors call parse overloads that differ in buffer size and upper limit,
 * and toString folds runs of set bits back into ranges. In base-0 mode, text number n maps to
 * setBitBase0 index n-1; otherwise it maps to setBit position n+1.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.StringTokenizer;

public class SnmpBitmap extends SnmpString
{
    public SnmpBitmap(byte[] byteValue) {super(byteValue);}
    
    public SnmpBitmap(String bits) throws SnmpException
    {
        super(parse(bits));
    }
    
    public SnmpBitmap(String bits, boolean isBase0) throws SnmpException
    {
        super(parse(bits, isBase0));
    }
    
    /**
     * size is in bytes, so the largest allowed number is size*8; for example, size 4 allows up to
     * 32.
     */
    public SnmpBitmap(String bits, int size) throws SnmpException
    {
        super(parse(bits, false, size, size*8));
    }
    
    public SnmpBitmap(String bits, int size, boolean isBase0) throws SnmpException
    {
        super(parse(bits, isBase0, size, size*8));
    }
    
    public SnmpBitmap(String bits, int size, int maxAllowedNum) throws SnmpException
    {
        super(parse(bits, false, size, maxAllowedNum));
    }
    
    public String toString() {return toString(_byteValue);}

    public static String toString(byte[] b) {return toString(b, false);}

    /**
     * Returns "none" for an empty array and an empty string when no bit is set. Runs of set bits
     * collapse to "first-last"; for example, with isBase0 false and getBit true at positions 2, 3,
     * 4 and 7, the output is "1-3,6".
     */
    public static String toString(byte[] b, boolean isBase0)
    {
        if (b.length == 0) {return "none";}
        
        StringBuffer sb = new StringBuffer();

        int max = b.length * 8;

        // skip to first bit
        int i=1;
        if (isBase0) {while (i<=max && !getBitBase0(b, i-1)) {i++;}}
        else {while (i<=max && !getBit(b, i)) {i++;}}

        while (i <= max)
        {
            if (sb.length() > 0) {sb.append(',');}
            sb.append(isBase0?i:i-1);

            while (i <= max)
            {
                // find range
                int j = i+1;
                if (isBase0)
                {
                    while (j<=max && getBitBase0(b, j-1)) {j++;}
                }
                else
                {
                    while (j<=max && getBit(b, j)) {j++;}
                }

                // don't write range if only a single bit in range
                if (j > i+1)
                {
                    sb.append('-');
                    sb.append(isBase0?j-1:j-2);
                }
                
                // skip extra bits
                i = j;
                if (isBase0)
                {
                    while (i<=max && !getBitBase0(b, i-1)) {i++;}
                }
                else
                {
                    while (i<=max && !getBit(b, i)) {i++;}
                }

                // write new bit number
                if (i <= max)
                {
                    sb.append(',');
                    sb.append(isBase0?i:i-1);
                }
            }
        }

        return sb.toString();
    }

    
    public static byte[] parse(String bits) throws SnmpException
    {
        return parse(bits, false);
    }
    
    /**
     * A 512-byte buffer holds 4096 bits, and maxAllowedNum caps the numbers at 4093.
     */
    public static byte[] parse(String bits, boolean isBase0) throws SnmpException
    {
        byte[] b = new byte[512];
        return parse(bits, isBase0, b, false, 4093);//max is 0 - 4093
    }
    
    public static byte[] parse(String bits, boolean isBase0, int size, int maxAllowedNum) throws SnmpException
    {
        byte[] b = new byte[size];
        return parse(bits, isBase0, b, false, maxAllowedNum);
    }
    
    /**
     * delimit is true whenever a number is expected, so a leading or doubled comma or dash throws.
     * A range sets the numbers after the previous one through its end, the previous one being
     * already set; for example, "2-5" sets 2 and then 3 to 5. "5-2" and "5-5" throw "Invalid
     * range". Empty input returns the buffer untouched.
     */
    public static byte[] parse(String bits, boolean isBase0, byte[] b, boolean trimTrailingZero, int maxAllowedNum)
    throws SnmpException
    {
        if (b == null) {b = new byte[512];}
        int bound = Math.min(b.length*8, maxAllowedNum);
        
        StringTokenizer st = new StringTokenizer(bits, ",-", true);
        boolean thru = false;
        boolean delimit = true;
        int bitNo, start = 0;
        
        try 
        {   
            while (st.hasMoreTokens())
            {
                String s = st.nextToken();

                // if delimiter
                if (s.charAt(0) == ',')
                {
                    if (delimit) {throw new SnmpException("Invalid input");}
                    delimit = true;
                    continue;
                }
                else if (s.charAt(0) == '-')
                {
                    if (delimit) {throw new SnmpException("Invalid input");}
                    thru = true;
                    delimit = true;
                    continue;
                }

                delimit = false;
                bitNo = Integer.parseInt(s.trim());
                // Only the upper limit is checked here. An ArrayIndexOutOfBoundsException while
                // setting bits is reported with bound, the smaller of the bit capacity and
                // maxAllowedNum.
                if (bitNo > maxAllowedNum)
                {
                    throw new SnmpException("cannot be 0 or above " + maxAllowedNum);
                }

                if (thru)
                {
                    if (start > bitNo) {throw new SnmpException("Invalid range");}
                    for (int i=start; i<=bitNo; i++)
                    {
                        if (isBase0) {setBitBase0(b, i-1);}
                        else {setBit(b, i+1);}
                    }
                    thru = false;
                }
                else
                {
                    if (isBase0) {SnmpString.setBitBase0(b, bitNo-1);}
                    else {SnmpString.setBit(b, bitNo+1);}
                }
                start = bitNo+1;
            }
        }
        catch (ArrayIndexOutOfBoundsException ex) {throw new SnmpException("cannot exceed " + bound);}
        catch (NumberFormatException ex)
        {
            // Non-numeric tokens, such as "1 2" with a space as separator, are rethrown with a
            // hint about commas.
            throw new NumberFormatException(ex.getMessage() + ". Numbers should be separated by commas(,).");
        }


        if (trimTrailingZero) {return trimTrailingZero(b);}
        return b;
    }

    /**
     * Drops trailing zero bytes and returns the same array when there are none; an all-zero array
     * becomes empty, and {5, 0, 0} becomes {5}.
     */
    public static byte[] trimTrailingZero(byte[] b)
    {
        // trim trailing zeros
        int newLen = b.length;
        for (int i=newLen-1; i>=0 && b[i]==0; i--) {newLen--;}
        if (newLen == b.length) {return b;}

        byte[] b1 = new byte[newLen];
        System.arraycopy(b, 0, b1, 0, newLen);

        return b1;
    }
}
