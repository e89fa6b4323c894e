package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpString;

/**
 * An OCTET STRING that holds a Fibre Channel world wide name (FcNameId), 8 bytes. It is entered and
 * shown as colon-delimited hex, e.g. "20:00:00:05:30:00:12:34"; the colons may be left out. A
 * zero-length value (FcNameIdOrZero) is allowed only where the caller says so.
 */
public class SnmpWWN extends SnmpString
{
    static final long serialVersionUID = 1L;

    /**
     * Construct from the bytes of a WWN.
     */
    public SnmpWWN(byte[] b)
    {
        super(b);
    }

    /**
     * Construct from text; empty text gives a zero-length value.
     *
     * @throws NumberFormatException if the text is not a WWN
     */
    public SnmpWWN(String text) throws NumberFormatException
    {
        this(text, true);
    }

    /**
     * Construct from text.
     *
     * @param zeroOk true if empty text is allowed and gives a zero-length value
     * @throws NumberFormatException if the text is not a WWN
     */
    public SnmpWWN(String text, boolean zeroOk) throws NumberFormatException
    {
        super(parse(text, zeroOk));
    }

    /**
     * Parse a WWN written as hex bytes, with or without colons.
     *
     * @param zeroOk true if empty text is allowed and gives a zero-length array
     * @return the 8 bytes of the WWN, or an empty array for allowed empty text
     * @throws NumberFormatException if the text is not a WWN
     */
    public static byte[] parse(String text, boolean zeroOk) throws NumberFormatException
    {
        String s = (text == null) ? "" : text.trim();
        if (s.length() == 0)
        {
            if (zeroOk)
                return new byte[0];
            throw new NumberFormatException("A WWN is required.");
        }
        byte[] b;
        try
        {
            b = fromHexString(s, s.indexOf(':') >= 0);
        }
        catch (NumberFormatException e)
        {
            throw new NumberFormatException("Invalid WWN " + s + ".");
        }
        if (b.length != Wwn.LENGTH)
            throw new NumberFormatException("Invalid WWN " + s + ": a WWN has 8 bytes.");
        return b;
    }

    /**
     * Returns the WWN held in 8 elements of an OID index, starting at offset.
     *
     * @param useDictionary true to show the WWN as the WWN dictionary names it (vendor rules),
     *            false for plain hex
     */
    public static String toString(int[] index, int offset, boolean useDictionary)
    {
        byte[] b = new byte[Wwn.LENGTH];
        for (int i = 0; i < b.length && offset + i < index.length; i++)
            b[i] = (byte) index[offset + i];
        return useDictionary ? WwnDictionary.get(b) : toHexString(b);
    }

    /**
     * Returns the WWN as colon-delimited hex, or "" for a zero-length value.
     */
    public String toString()
    {
        byte[] b = getValue();
        if (b == null || b.length == 0)
            return "";
        return toHexString(b);
    }
}
