/*
 * Holds an object identifier as an int array with type tag 6. It can be built from arrays, an
 * index suffix, a dotted string, or bytes decoded by SnmpASN1.parseObjectId, and it is encoded
 * back with SnmpASN1.buildObjectId. Static helpers compare, render and parse raw int arrays
 * without wrapping them. The single-array constructor and getValue share the caller's array, and
 * hashCode caches its result, so the array must not change once the OID has been hashed.
 */
package com.cisco.dcbu.lib.snmp;

/**
 * Class to encode/decode SnmpOIDs.
 */
public final class SnmpOID extends SnmpVar
{
    int[] _value;
    private int _hashCode = 0;

    public SnmpOID(int[] id)
    {
        _type = 6;
        _value = id;
    }

    public SnmpOID(int[] id, int index)
    {
        _type = 6;
        _value = new int[id.length + 1];
        System.arraycopy(id, 0, _value, 0, id.length);
        _value[id.length] = index;
    }

    public SnmpOID(int[] id, int[] index)
    {
        _type = 6;
        _value = new int[id.length + index.length];
        System.arraycopy(id, 0, _value, 0, id.length);
        System.arraycopy(index, 0, _value, id.length, index.length);
    }

    public SnmpOID(int[] id, int offset, int length)
    {
        _type = 6;
        _value = new int[length];
        System.arraycopy(id, offset, _value, 0, length);
    }

    /**
     * Appends the string's length, then one element per char code, so id {1,3} with "ab" gives
     * {1,3,2,97,98}.
     */
    public SnmpOID(int[] id, String indexString)
    {
        _type = 6;
        char[] index = indexString.toCharArray();

        _value = new int[id.length + index.length + 1];
        System.arraycopy(id, 0, _value, 0, id.length);
        _value[id.length] = index.length;

        for (int i = 0; i < index.length; i++)
        {
            _value[id.length + 1 + i] = index[i];
        }
    }

    public SnmpOID(String str)
    {
        _type = 6;
        _value = stringToOid(str);
    }

    SnmpOID(SnmpInputStream is, int len)
    throws SnmpException
    {
        this(SnmpASN1.parseObjectId(is, len));
    }

    public final boolean startsWith(int[] oid) {
        return startsWith(oid, _value);
    }
    public final boolean startsWith(SnmpOID oid) {
        return startsWith(oid.getValue(), _value);
    }

    public static boolean startsWith(int[] first, int[] second) {
        return startsWith(first, second, 0);
    }

    /**
     * Matches second against first from offset, stopping at the shorter end, so a prefix in either
     * direction returns true; {1,3,6} with {1,3} gives true.
     */
    public static boolean startsWith(int[] first, int[] second, int offset) {
        int j = 0;
        for (int i = offset; i < first.length && j < second.length; i++, j++)
          if (first[i] != second[j])
            return false;
        return true;
    }

    /**
     * Equal lengths turn the prefix test into a full element-by-element comparison.
     */
    public static boolean equals(int[] first, int[] second) {
      if (first.length != second.length)
        return false;
      return SnmpOID.startsWith(first, second);
    }

    // the offsets are where the comparison starts in each array
    public static boolean equals(int[] first, int firstOffset, int[] second, int secondOffset) {
      // The remaining lengths after each offset must match before the tails are compared.
      if (first.length-firstOffset != second.length-secondOffset)
        return false;
      int j = secondOffset;
      for (int i = firstOffset; i < first.length && j < second.length; i++, j++)
        if (first[i] != second[j])
          return false;
      return true;
    }

    public final boolean equals(Object o)
    {
        return equals(_value, ((SnmpOID)o)._value);
    }

    public int compare(Object o1, Object o2)
    {
        if (o1 == o2)
            return 0;
        SnmpOID left = (SnmpOID)o1;
        SnmpOID right = (SnmpOID)o2;
        // Ordering is taken from MibNode.equals, whose int result is returned directly.
        return MibNode.equals(left._value, right._value);
    }

    public final int[] getValue()
    {
        return _value;
    }


    public final int[] getIndex(int len)
    {
        int[] index = new int[len];
        // Copies the last len elements, so {1,3,6,1,5,7} with len 2 returns {5,7}.
        System.arraycopy(_value, _value.length - len, index, 0, len);
        return index;
    }

    public final int getIndexFromEnd(int endOffset)
    {
        // Counts back from the last element: endOffset 0 returns the final value, and 1 returns
        // the one before it.
        return _value[_value.length - 1 - endOffset];
    }

    public String toString()
    {
        if(_value == null || _value.length == 0)
            return null;
        return toString(_value, 0, _value.length);
    }

    public int hashCode()
       {
        // Zero means the hash is not yet computed. Each element is weighted by a power of 31
        // counted from the last, so {2,5} gives 5 + 31*2 = 67; a sum that is itself zero is
        // recomputed on every call.
        if (_hashCode == 0) {
            int j = _value.length-1;
            int k = 1;
            while( j >= 0 ) {
                _hashCode += k*_value[j];
                j--;
                k *= 31;
            }
        }
        return _hashCode;
    }


    public static String toString(int[] value)
    {
        return toString(value, 0, value.length);
    }

    /**
     * len is an end position, not a count, so offset 1 with len 3 on {1,3,6} gives "3.6".
     */
    public static String toString(int[] value, int offset, int len)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(value[offset]);
        for (int i = offset+1; i < len; i++)
        {
            sb.append('.');
            sb.append(value[i]);
        }
        return sb.toString();
    }

    /**
     * Drops one leading dot and counts the dots to size the array, then parses each field;
     * ".1.3.6" yields {1,3,6}, and an empty or non-numeric field throws NumberFormatException.
     */
    public static int[] stringToOid(String str)
    {
        if (str.charAt(0) == '.')
            str = str.substring(1);

        int numOids = 1;
        for (int i = 0; i < str.length(); i++)
        {
            if (str.charAt(i) == '.')
                numOids++;
        }

        int[] oid = new int[numOids];
        int p1 = 0;
        for (int i = 0; i < oid.length - 1; i++)
        {
            int p2 = str.indexOf('.', p1) ;
            oid[i] = Integer.parseInt(str.substring(p1, p2));
            p1 = p2 + 1;
        }
        // The last field has no dot after it, so it runs from p1 to the end of the string.
        oid[numOids - 1] = Integer.parseInt(str.substring(p1));
        return oid;
    }

    protected void encode(SnmpOutputStream os)
    throws SnmpException
    {
        SnmpASN1.buildObjectId(os, _value, _value.length);
    }
}
