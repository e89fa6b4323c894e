/*
 * Holds a six-byte MAC address and remembers which separator style it was parsed from. toString
 * prints the bytes back in that style in upper case, and equals and hashCode both work on that
 * text. compare orders the bytes from first to last, getOUIBytes and getNICBytes copy out its two
 * halves, and value packs all six bytes into one long.
 */
package com.cisco.dcbu.sm.common.type;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * MAC address class. It parses MAC addresses given either as colon-separated
 * octets (01:23:45:67:89:ab) or as dot-separated 16-bit groups (0123.4567.89ab),
 * and prints them back in the same style.
 */
public class MacAddress implements Serializable, Comparable, Comparator {

    private static final long serialVersionUID = 1L;

    /**
     * The byte-array constructor demands exactly this many bytes, and compare and value loop over
     * this many.
     */
    public static final int LENGTH = 6;

    /**
     * The array passed in is kept as it is and getBytes hands it straight back, so writes through
     * either reference change this address, its text and its hash.
     */
    protected byte[] _bytes;

    /**
     * Set by parse; an instance built from bytes keeps ':' and so prints with colons.
     */
    protected char _byteToken = ':';

    /**
     * Null and empty strings are rejected before parsing; parse fills the bytes and also sets
     * _byteToken as a side effect.
     */
    public MacAddress(String macAddressStr) {
        if (macAddressStr == null || macAddressStr.length() == 0) {
            throw new IllegalArgumentException("Invalid MAC address:" + macAddressStr);
        }      
        this._bytes = parse(macAddressStr);
    }

    public MacAddress(byte[] bytes) {
        if (bytes == null || bytes.length != LENGTH) {
            throw new IllegalArgumentException("Invalid MAC address:" + Arrays.toString(bytes));
        }
        _bytes = bytes;
    }

    public byte[] getBytes() {
        return this._bytes;
    }
    
    /**
     * Copies the first three bytes into a new array, so changing the result leaves this address
     * unchanged.
     */
    public byte[] getOUIBytes() {
        byte[] tbytes = new byte[3];
        System.arraycopy(this._bytes, 0, tbytes, 0, 3);
        return tbytes;
    }
    
    /**
     * Copies the last three bytes, indexes 3 to 5, into a new array.
     */
    public byte[] getNICBytes() {
        byte[] tbytes = new byte[3];
        System.arraycopy(this._bytes, 3, tbytes, 0, 3);
        return tbytes;
    }
    
    /**
     * Tests bit 0 of the first byte, which Ethernet defines as the group bit; a first byte of 0x01
     * gives true and 0x02 gives false.
     */
    public boolean isMulticast() {
        byte tbyte = _bytes[0];
        if ((tbyte & 0x01) == 0x01)
            return true;
        return false;
    }
    
    /**
     * Tests bit 1 of the first byte, the locally administered bit; 0x02 or 0x03 gives true.
     */
    public boolean isLocalAdmin() {
        byte tbyte = _bytes[0];
        if (((tbyte >> 1) & 0x01) == 0x01)
            return true;
        return false;
    }
    
    public boolean isAllZeros() {  
        for (byte b : _bytes) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }
   
    /**
     * Compares formatted text, so any object whose toString matches counts as equal; because the
     * separator is part of that text, the same bytes in colon style and in dot style are not
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null)
            return this.toString().equals(obj.toString());
        return false;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Values below 0x10 get a leading zero. In dot style a separator follows each odd index except
     * the last one, giving 0123.4567.89AB; in colon style one follows every byte and the last is
     * cut off.
     */
    @Override
    public String toString() {       
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < _bytes.length; idx ++) {
            if ((0xFF & _bytes[idx]) < 0x10) sb.append('0');
            if (_byteToken == '.') {             
                sb.append(Integer.toHexString(0xFF & _bytes[idx]));
                if (idx % 2 == 1 && idx != (_bytes.length -1)) {
                    sb.append(_byteToken);
                }
            } else {
                sb.append(Integer.toHexString(0xFF & _bytes[idx]));
                sb.append(_byteToken);
            }          
        }      
        if (_byteToken == '.') { 
            return sb.substring(0, sb.length()).toUpperCase();
        } else {
            return sb.substring(0, sb.length()-1).toUpperCase(); // minus 1 to remove the trailing delimiting character.
        }      
    }

    /**
     * The first differing byte decides the result; a non-MacAddress first argument gives -1 even
     * when the second one is also not a MacAddress.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof MacAddress == false) {
            return -1;
        }

        MacAddress mac1 = (MacAddress) o1;

        if (o2 instanceof MacAddress == false) {
            return 1;
        }

        MacAddress mac2 = (MacAddress) o2;

        if (mac1 == mac2) {
            return 0;
        }

        if (mac1.getBytes() == mac2.getBytes()) {
            return 0;
        }

        if (mac1.getBytes() == null) {
            return -1;
        }

        if (mac2.getBytes() == null) {
            return 1;
        }

        final byte[] thisBytes = mac1.getBytes();
        final byte[] thatBytes = mac2.getBytes();

        for (int i = 0; i < LENGTH; i++) {
            if (thisBytes[i] > thatBytes[i]) {
                return 1;
            } else if (thisBytes[i] < thatBytes[i]) {
                return -1;
            }
        }

        return 0;
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    /**
     * The string is trimmed, and a colon after the first character selects octet style. In octet
     * style each token is one hex byte. In dot style each token is a 16-bit hex group split into a
     * high and a low byte, so "0123" gives 0x01 and 0x23. Any failure, including a fourth dot
     * group that overruns the array, is rethrown as IllegalArgumentException with the original
     * cause.
     */
    private byte[] parse(String macAddressStr) {
        byte[] bytes = new byte[LENGTH];
        try {
            String[] tokens = null;
            macAddressStr = macAddressStr.trim();
            final boolean isOctetStr = macAddressStr.indexOf(':')>0;
            if (isOctetStr) {
                _byteToken = ':';
                tokens = macAddressStr.split(":");
            } else {
                _byteToken = '.';
                tokens = macAddressStr.split("\\.");
            }

            // The token count is checked only in colon style.
            if (isOctetStr && tokens.length != LENGTH && tokens.length != LENGTH/2) {
                throw new Exception();
            }

            int bidx = 0;

            for (int idx = 0; idx < tokens.length; idx ++) {
                if (isOctetStr) {
                    bytes[bidx ++] = (byte) (0xFF & Integer.parseInt(tokens[idx], 16));
                } else {
                    int val = 0xFFFF & Integer.parseInt(tokens[idx], 16);
                    bytes[bidx ++] = (byte) (0xFF & (val >> 8));
                    bytes[bidx ++] = (byte) (0xFF & val);
                }
            }

            return bytes;
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid MAC address format - " + macAddressStr, e);
        }
    }

    /**
     * Return an long representation.
     * 
     * @return long
     */
    public long value() {
        // Shifts left eight bits and then mixes in the next byte, masked to 0 to 255 so that it
        // does not carry a sign; bytes 00 00 00 00 01 02 give 0x0102, which is 258, and the result
        // always fits in the low 48 bits.
        long l = 0L;

        for (int i = 0; i < LENGTH; i++) {
            l = l << 8;
            l = l ^ (_bytes[i] & 0xffL);
        }

        return l;
    }
}
