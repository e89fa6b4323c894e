/*
 * Holds a set of FICON port numbers as one byte each inside an SnmpString, and converts between
 * that byte form and a comma-separated text list where consecutive values form first-last ranges.
 * parse expands the text into an int array and valueOf packs that array into bytes. toString
 * rebuilds the text from the bytes on first use and caches it in _value.
 */
package com.cisco.dcbu.lib.mds.ficon;

import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.StringTokenizer;

public class FiconPortAddrList extends SnmpString
{
    /**
     * Construct a FiconPortAddrList object
     */
    public FiconPortAddrList(byte[] byteValue)
    {
        super(byteValue);
    }

    /**
     * Construct a FiconPortAddrList object
     */
    public FiconPortAddrList(String str) throws SnmpException
    {
        // The string is parsed before the superclass stores the bytes, and the original text is
        // kept so toString returns it unchanged instead of a rebuilt form.
        super(valueOf(parse(str)));
        _value = str;
    }

    public String toString()
    {
        if (_value == null)
            _value = toString(_byteValue);
        return _value;
    }

    public static String toString(byte[] b)
    {
        if (b == null || b.length == 0)
            return null;
        
        StringBuffer sb = new StringBuffer(32);
        boolean inRange = false;
        boolean preInRange = false;
        int[] ids = SnmpString.valueOf(b, false);
        sb.append(SnmpString.toHexString(b, 0, 1));
        int prevId = ids[0];
        for (int i = 1; i < b.length; i++) {
            // A byte continues a run when its value is one above the previous one; for values
            // 1,2,3,5 the text becomes 1, then -3 when 5 breaks the run, then , 5, with each value
            // printed by toHexString.
            inRange = ids[i] == prevId + 1;
            if (!inRange) {
                if (i != 1 && preInRange) {
                    sb.append("-");
                    sb.append(SnmpString.toHexString(b, i-1, i));
                }
                sb.append(", ");
                sb.append(SnmpString.toHexString(b, i, i+1));
            }
            prevId = ids[i];
            preInRange = inRange;
        }

        // A run still open at the last byte is closed here with a dash and that byte.
        if (inRange) {
            sb.append("-");
            sb.append(SnmpString.toHexString(b, b.length-1, b.length));
        } else if (preInRange) {
            sb.append(SnmpString.toHexString(b, b.length-2, b.length-1));
            sb.append(", ");
            sb.append(SnmpString.toHexString(b, b.length-1, b.length));
        }

        return sb.toString();
    }
    
    public static int[] parse(String s) throws SnmpException
    {
    	
        int[] ids = new int[FICON_MAX_PORT];
        int idNum = 0;
        // Delimiters come back as tokens, so a dash can mark the next number as the end of a
        // range.
        StringTokenizer st = new StringTokenizer(s, ",-", true);
        boolean inRange = false;
        int portPos = 0;
        int preFiconPort = 0;
        while (st.hasMoreTokens()) {
            String t = st.nextToken().trim();
            if (t.charAt(0) == ',') {
                continue;
            } else if (t.charAt(0) == '-') {
                inRange = true;
                continue;
	        }
        
            int ficonPort = SnmpFiconPort.parse(t,true);
	        // If the tokens parse to 3 and 6 around a dash, 3 goes to position 0, the dash sets
	        // inRange, then range = 6-3+1 = 4 and the loop fills positions 1 to 3 with 4, 5 and 6.
	        if (inRange) {
                // expand the range from the previous port up to this one
                int range = ficonPort - preFiconPort + portPos;
	            if (range >= ids.length)
	                throw new SnmpException("Assign more than 64/256 physical/logical port numbers.");
                for (int i = portPos; i < range; i++) {
                    preFiconPort++;
	                ids[portPos++] = preFiconPort;
                }
	            inRange = false;
	        } else {
                ids[portPos++] = ficonPort;
	        }
	        preFiconPort = ficonPort;
        }

        int[] newIds = new int[portPos];
        System.arraycopy(ids, 0, newIds, 0, newIds.length);
        return newIds;
    }

    public static byte[] valueOf(int[] ids)
    {
        byte b[] = new byte[ids.length];
        int bCount = 0;
        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            // Only the low eight bits of each id are kept, so 257 is stored as 1.
            b[bCount++] = (byte)id;             
        }
        
        return b;
    }
    
    public boolean isOn(int ficonPort)
    {
        int[] ids = SnmpString.valueOf(_byteValue, false);
        for (int i = 0; i < ids.length; i++)
            if (ficonPort == ids[i])
                return true;
        return false;        
    }

    static final int FICON_MAX_PORT = 64;
}
