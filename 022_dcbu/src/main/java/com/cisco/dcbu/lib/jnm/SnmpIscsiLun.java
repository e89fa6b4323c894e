package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.StringTokenizer;

/**
 * A class for converting a number (between 0x0 and 0xFFFF) into an iSCSI encoded Lun. A lun given
 * as up to 4 hex digits is encoded as 2 bytes holding the lun followed by 6 bytes of 0.
 */

public final class SnmpIscsiLun extends SnmpString {

    /**
     * Creates an SnmpIscsiLun from a byte array.
     *
     * @param fcId
     *           An iSCSI encoded lun in raw byte array form
     */
    public SnmpIscsiLun(byte[] fcId) {
        super(fcId);
    }

    /**
     * Creates an SnmpIscsiLun from a string representing an ISCSI encoded lun
     *
     * @param fcId
     *           A lun in string form
     */
    public SnmpIscsiLun(String fcId) throws SnmpException {
        super(parse(fcId));
    }

    /**
     * Gets the String representation of this <code>SnmpIscsiLun</code>.
     *
     * @return String representation of this <code>SnmpIscsiLun</code>.
     */
    @Override
    public String toString() {
        if (_value == null) {
            _value = toString(_byteValue);
        }
        return _value;
    }

    /**
     * Returns the hexadecimal <code>String</code> representation of the ISCSI encoded lun <code>bytes
     * </code> given.
     *
     * @param bytes
     *            the byte array word to convert to a <code>String</code>
     *
     * @return the hexadecimal <code>String</code> representation of the lun.
     */
    public static String toString(byte bytes[]) {
        if ((bytes == null) || (bytes.length == 0)) return null;
        // The short form is used only when every byte after the first two is zero; otherwise the
        // full hex string is returned.
        if (bytes.length > 2) {
            for (int i = 2; i < bytes.length; i++) {
                if (bytes[i] != (byte) 0) {
                    return toHexString(bytes);
                }
            }
       }
        // Short form: the first two bytes as one big-endian value in lowercase hex with no
        // padding. For example, 00 FF gives "ff".
        return Integer.toHexString(((bytes[0] & 255) << 8) + (bytes[1] & 255));
    }

    /**
     * Converts the <code>String</code> representation of a lun to a byte array.
     *
     * @return The ISCSI encoded byte array
     */
    public static byte[] parse(String lunNum) throws SnmpException {
        byte[] bytes = null;
        /*
         * Check simple lun format like '1' or '00FF'
         */
        if (lunNum.indexOf(':') == -1) {
            try {
                // More than 4 digits is rejected. Every failure becomes SnmpException, including
                // empty input, which indexes s[-1].
                if (lunNum.length() > 4) throw new NumberFormatException();
                if (lunNum.length() != 4) {
                    // Left-pads to 4 digits: "1" becomes "0001", then "00:01", then bytes 00 01
                    // followed by six zero bytes.
                    String s[] = {"000", "00", "0"};
                    lunNum = s[lunNum.length()-1] + lunNum;
                }
                String b1String = lunNum.substring(0, 2);
                String b2String = lunNum.substring(2);
                lunNum = b1String + ":" + b2String;
                byte[] b2 = SnmpString.fromHexString(lunNum);
                bytes = new byte[8];
                System.arraycopy(b2, 0, bytes, 0, b2.length);
                return bytes;
            } catch (Exception ex) {
                throw new SnmpException("bad Lun");
            }
        } 
        /*
         * Check struct lun format like '00:01:00:00:00:00:00:05'
         */
        lunNum = (lunNum.startsWith("0x") ? lunNum.substring(2) : lunNum);
        try {
            StringTokenizer st = new StringTokenizer(lunNum, ":");
            bytes = new byte[st.countTokens()];
            // More than 8 colon groups is rejected.
            if (bytes.length > 8) throw new NumberFormatException();
            StringBuffer sb = new StringBuffer();
            while (st.hasMoreTokens()) {
                sb.append(st.nextToken().trim());
            }
            String lunS = sb.toString();
            sb = new StringBuffer();
            // Groups are joined and re-split into pairs, so "0001:0000" reads as 00 01 00 00. An
            // odd digit count makes substring throw, which is reported as "bad Lun".
            for (int i = 0; i < lunS.length(); i += 2) {
                if (i != 0) sb.append(":");
                sb.append(lunS.substring(i, i + 2));
            }
            // The result is always 8 bytes, and shorter input is zero-filled at the end.
            bytes = new byte[8];
            byte[] lunB = SnmpString.fromHexString(sb.toString());
            System.arraycopy(lunB, 0, bytes, 0, lunB.length);
        } catch (Exception ex) {
            throw new SnmpException("bad Lun");
        }
        return bytes;
    }
}
