package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class represents an SNMP octet string holding a list of long values.
 *
 */
public final class SnmpLongList extends SnmpString {

    /**
     * Constructs a <code>SnmpLongList</code> object with the specified
     * byte array.
     */
    public SnmpLongList(byte[] byteValue) {
        super(byteValue);
    }

    /**
     * Constructs a <code>SnmpLongList</code> from a list string such as "1-3,5".
     */
    public SnmpLongList(String s) {
        // The bytes come from the parsed values, but _value keeps the input text, so toString
        // returns the caller's form, for example "1,2,3" instead of "1-3".
        super(SnmpLongList.valueOf(SnmpLongList.parse(s)));
        _value = s; // rewrite String, so we keep all info!
    }

    /**
     * I endeavour to keep _value
     */
    public String toString() {
        // For byte-built instances, the text is formatted once and then cached.
        if (_value == null) {
            _value = toString(_byteValue);
        }
        return _value;
    }

    /**
     * This will always return the best string format possible based on the
     * byte array given.
     */
    public static String toString(byte[] b) {
        // Each entry is encoded as 4 octets.
        if (b == null) return null;
        // An empty array gives an empty string.
        if (b.length == 0) {
            return new String(b);
        }
        long[] ids = SnmpLongList.valueOf(b);
        if (ids.length == 0) return "";
        StringBuffer sb = new StringBuffer(32);
        sb.append(ids[0]);
        // Runs of consecutive values collapse into ranges. For example, 1,2,3,5 gives "1-3,5", and
        // 4,5 gives "4-5".
        boolean inRange = (ids.length >= 2) ? contigious(ids[0], ids[1]) : false;
        for (int i = 1; i < ids.length; i++) {
            if (!contigious(ids[i - 1], ids[i])) {
                if (inRange) {
                    sb.append('-');
                    sb.append(ids[i - 1]);
                }
                sb.append(',');
                sb.append(ids[i]) ;
                inRange = false;
            }
            else { // contigious, we will fill in the - when next value is encountered
                inRange = true;
            }
        }
        // tidy up last range (could be various tests, I chose length > 1)
        if (ids.length > 1 && inRange) {
            sb.append('-');
            sb.append(ids[ids.length - 1]);
        }
        return sb.toString();
    }

    /**
     * Returns true if i2 directly follows i1.
     */
    static boolean contigious(long i1, long i2) {
        // Equal or descending values never count as consecutive.
        return i2 - i1 == 1;
    }

    /**
     * Can convert a String representation of a Long List to the long array representation.
     * The syntax is that values may be separated by ',' or range of '-'.
     */
    public static long[] parse(String idList) throws NumberFormatException {
        // Delimiters come back as tokens, so ',' and '-' can be told apart.
        StringTokenizer st = new StringTokenizer(idList, ",-", true);
        ArrayList idAL = new ArrayList();
        boolean inRange = false;
        // -1 means no start value. "1-3" adds 1, 2, 3; "-5" adds only 5; "3-1" adds only 3.
        long startNum = -1;
        while (st.hasMoreTokens()) {
            String t = st.nextToken().trim();
            if (t.length() == 0) {
                // whitespace-only token
                continue;
            }
            if (t.charAt(0) == ',') {
                // A comma ends any open range.
                startNum = -1;
                inRange = false;
                continue;
            }
            else if (t.charAt(0) == '-') {
                inRange = true;
                continue;
            }
            try {
                if (inRange) {
                    // fill in the gaps
                    long endNum = Long.parseLong(t);
                    if (startNum != -1) {
                        for (long i = startNum + 1; i <= endNum; i++) {
                            idAL.add(new Long(i));
                        }
                    }
                    else {
                        idAL.add(new Long(endNum));
                    }
                }
                else {
                    startNum = Long.parseLong(t);
                    idAL.add(new Long(startNum));
                }
            }
            catch (NumberFormatException ex) {
                // Any non-numeric token raises this message instead of the parser's own message.
                throw new NumberFormatException("Please seperate entries by either ',' or '-'.");
            }
        }
        long[] ids = new long[idAL.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((Long) idAL.get(i)).longValue();
        }
        return ids;
    }

    /**
     * Parses a list as parse(String) does.
     *
     * @param sorted true to return the values in ascending order, each once
     */
    public static long[] parse(String idList, boolean sorted) throws NumberFormatException {
        long[] ids = parse(idList);
        if (!sorted) {
            return ids;
        }
        java.util.TreeSet<Long> set = new java.util.TreeSet<Long>();
        for (int i = 0; i < ids.length; i++) {
            set.add(ids[i]);
        }
        long[] ret = new long[set.size()];
        int i = 0;
        for (Long id : set) {
            ret[i++] = id.longValue();
        }
        return ret;
    }

    /**
     * Rewrites a list in ascending order, each value once, with ranges, e.g. "5,1-3,2" gives
     * "1-3,5".
     */
    public static String toSortedString(String idList) throws NumberFormatException {
        return toString(valueOf(parse(idList, true)));
    }

    /**
     * Returns a new list: the given one with the value appended.
     *
     * @param allowDuplicate false to leave the list as it is when it already holds the value
     */
    public static SnmpLongList add(SnmpLongList list, int id, boolean allowDuplicate) {
        long[] ids = valueOf(list.getValue());
        if (!allowDuplicate) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    return new SnmpLongList(valueOf(ids));
                }
            }
        }
        long[] ret = new long[ids.length + 1];
        System.arraycopy(ids, 0, ret, 0, ids.length);
        ret[ids.length] = id;
        return new SnmpLongList(valueOf(ret));
    }

    /**
     * Takes an Array of Ids and converts it to the array of bytes that is actually
     * stored internally by a SnmpString object.
     */
    public static byte[] valueOf(long[] ids) {
        if (ids == null) return null;
        // Each id is stored as 4 big-endian octets, so only its low 32 bits are kept.
        byte[] b = new byte[ids.length * 4]; // 4 octets per id
        int bCount = 0; // byte iterator count
        long id = 0;
        for (int i = 0; i < ids.length; i++) {
            id = ids[i];
            b[bCount++] = (byte) (id >> 24);
            b[bCount++] = (byte) (id >> 16);
            b[bCount++] = (byte) (id >> 8);
            b[bCount++] = (byte) id;
        }
        return b;
    }

    /**
     * Takes the byte array stored internally by a SnmpString object and converts
     * it to the array of long values.
     */
    public static long[] valueOf(byte[] b) {
        // A null array, an empty array, or a length that is not a multiple of 4 gives an empty
        // array.
        if (b == null || b.length == 0 || b.length % 4 != 0) return new long[0]; // what do we return when in error
        long[] ids = new long[b.length / 4];
        int j = 0;
        for (int i = 0; i < ids.length; i++) {
            // Note: the & 0xFF is to prevent sign extension! That is heavy!
            ids[i] = ((long) (b[j++] & 0xFF) << 24) +
                     ((b[j++] & 0xFF) << 16) +
                     ((b[j++] & 0xFF) << 8) +
                     (b[j++] & 0xFF);
        }
        return ids;
    }

}
