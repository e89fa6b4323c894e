/*
 * Encodes and decodes SNMP values in ASN.1 BER form over SnmpInputStream and SnmpOutputStream. On
 * the decode side, decodeVar reads a one-byte tag and a length through parseLength, then hands the
 * stream to the matching SnmpVar class. On the encode side, the build methods write a tag and
 * length header through buildHeader and then the content bytes. Two per-thread scratch buffers are
 * reused across calls. One is an int array for decoding OIDs; the other is an output stream that
 * lets an OID's content be encoded before its header length is known.
 */
package com.cisco.dcbu.lib.snmp;

import java.math.BigInteger;

final class SnmpASN1 {
    static final int ASN_LONG_LEN = -128;
    static final int ASN_PRIMITIVE = 0;
    static final int ASN_SEQUENCE = 16;
    static final int ASN_CONTEXT = -128;
    static final int ASN_CONSTRUCTOR = 32;
    static final int ASN_EXTENSION_ID = 31;
    static final int ASN_BIT8 = -128;
    static final byte OBJID_MORE = -128;
    static final byte OBJID_DATA = 127;
    static final int OBJID_SHIFT = 7;
    static final int MAX_SUBID = 2147483647;
    static final int MAX_OID_LEN = 128;

    /**
     * Per-thread 128-slot scratch array used by parseObjectId, so an OID with more than 127
     * encoded subids runs past its end.
     */
    static ThreadLocal<int[]> _oidTlc = new ThreadLocal<int[]>();
    /**
     * Per-thread scratch stream that buildObjectId fills before copying into the caller's stream;
     * each call must reset its _pos before use.
     */
    static ThreadLocal<SnmpOutputStream> _tmpTlc = new ThreadLocal<SnmpOutputStream>();

    private SnmpASN1() {
    }

    /**
     * Creates the 600-byte stream lazily, once per thread, and returns the same instance on every
     * later call from that thread.
     */
    static SnmpOutputStream getTmpStream() {
        SnmpOutputStream ret = _tmpTlc.get();
        if (ret == null) {
            ret = new SnmpOutputStream(600);
            _tmpTlc.set(ret);
        }
        return ret;
    }

    static int[] getTmpOid() {
        int[] ret = _oidTlc.get();
        if (ret == null) {
            ret = new int[128];
            _oidTlc.set(ret);
        }
        return ret;
    }

    /**
     * Returns null when parseLength yields -1; otherwise the tag picks the universal or
     * application type, and the constructor consumes len content bytes.
     */
    static SnmpVar decodeVar(SnmpInputStream is) throws SnmpException {
        int len, id = is.read() & 0xFF;
        // Tags whose low five bits are all set use the multi-byte high-tag form, which is rejected
        // here.
        if ((id & ASN_EXTENSION_ID) == ASN_EXTENSION_ID) {
            throw new SnmpException("decode: can't process ID >= 30");
        }

        len = parseLength(is);
        if (len == -1) {
            return null;
        }

        switch (id) {
            case 0x02: return new SnmpInt(is, len);
            case 0x04: return new SnmpString(is, len);
            case 0x05: return new SnmpNull();
            case 0x06: return new SnmpOID(is, len);
            case 0x40: return new SnmpIpAddress(is, len);
            case 0x45: return new SnmpNsap(is, len);
            case 0x41: return new SnmpCounter(is, len);
            case 0x42: return new SnmpGauge(is, len);
            case 0x43: return new SnmpTimeticks(is, len);
            case 0x44: return new SnmpOpaque(is, len);
            case 0x46: return new SnmpCounter64(is, len);
            // context-specific SNMPv2 exception values
            case 0x80: return new SnmpNull((byte) 19);
            case 0x81: return new SnmpNull((byte) 20);
            case 0x82: return new SnmpNull((byte) 21);
            default: throw new SnmpException("unsupported ASN type: " + Integer.toHexString(id));
        }
    }

    /**
     * Consumes a tag and its length, discards the length and returns the tag, leaving the stream
     * at the start of the content.
     */
    static int parseHeader(SnmpInputStream is) throws SnmpException {
        int i = is.read() & 0xFF;
        if ((i & ASN_EXTENSION_ID) == ASN_EXTENSION_ID) {
            throw new SnmpException("decode: can't process ID >= 30");
        }

        parseLength(is);
        return i;
    }

    /**
     * Short form returns the byte itself, e.g. 0x05 gives 5. Long form gives the count of
     * following length bytes in the low seven bits: 0x82 0x01 0x2C gives 2 bytes and a length of
     * 0x012C = 300.
     */
    static int parseLength(SnmpInputStream is) throws SnmpException {
        byte val = is.read();
        if ((val & ASN_BIT8) == 0) {
            return (val & 0xFF);
        }

        val &= (byte) ~ASN_BIT8;
        // A count of 0 (indefinite length) or above 4 bytes cannot fit the int result and is
        // rejected.
        if ((val == 0) || (val > 4)) {
            throw new SnmpException("decode: datalength not supported: " + val);
        }

        int len = 0;
        while (val-- > 0) {
            len = (len << 8) | (is.read() & 0xFF);
        }

        return len;
    }

    /**
     * Sign-extends by seeding value with -1 when the first content byte has its top bit set. For
     * example, bytes 0xFF 0x38 give -256+255 = -1, then -256+56 = -200.
     */
    static int parseInteger(SnmpInputStream is, int len) throws SnmpException {
        if (len > 4) {
            throw new SnmpException("decode: Integer32 length is " + len);
        }

        int value = 0;
        if ((is.poke() & 0x80) != 0) {
            value = -1; /* integer is negative */
        }

        while (len-- > 0) {
            value = (value << 8) + (is.read() & 0xFF);
        }

        return value;
    }

    /**
     * Decodes an unsigned 32-bit value into a long. A fifth byte is allowed only as a leading zero
     * pad, e.g. 00 FF FF FF FF gives 4294967295.
     */
    static long parseLong(SnmpInputStream is, int len) throws SnmpException {
        if ((len > 5) || ((len == 5) && (is.poke() != 0))) {
            /*
             * UInteger32's can be up to 5 bytes long with a zero byte in front,
             * but no more.
             */
            throw new SnmpException("decode: UInteger32 length is > 4");
        }

        long value = 0;
        if ((is.poke() & ~0x7f) > 0) {
            value = 0xFFFFFFFFFFFFFFFFL; /* integer is negative */
        }

        while (len-- > 0) {
            // to avoid sign extension and keep a long as large positive one
            value = (value << 8) + (is.read() & 0xFF);
        }

        return value;
    }

    /**
     * An 8-byte value whose top bit is set would be negative as a long, so it is copied behind a
     * zero byte into a 9-byte array and returned as a positive BigInteger. All other lengths are
     * returned as a Long.
     */
    static Object parseCounter64(SnmpInputStream is, int len) throws SnmpException {
        if (len > 9) {
            throw new SnmpException("decode: Counter64 length is " + len);
        }

        if ((len == 8) && (is.poke() < 0)) {
            byte[] b = new byte[9];
            for (int i = 1; i < b.length; ++i) {
                b[i] = (byte) (is.read() & 0xFF);
            }

            return new BigInteger(b);
        }

        long value = 0;
        while (len-- > 0) {
            // to avoid sign extension and keep a long as large positive one
            value = (value << 8) + (is.read() & 0xFF);
        }

        return new Long(value);
    }

    /**
     * Each subid is base-128 with a continuation bit: poke reads the byte's seven data bits and
     * the loop condition then consumes it. For example, 0x86 0x48 gives 6*128+72 = 840. Slot 0 is
     * reserved, so the result holds one more entry than there are encoded subids.
     */
    static int[] parseObjectId(SnmpInputStream is, int len) throws SnmpException {
        int subid, oidlen = 0;
        int[] tmpoid = getTmpOid();

        // An empty OID falls through the loop with both slots zeroed and comes back as a
        // one-element array {0}.
        if (len == 0) {
            // zero length oid to return
            tmpoid[1] = 0;
            tmpoid[0] = 0;
        }

        ++oidlen; /* reserve a slot for splitting the first encoded subid */

        while (len > 0) {
            subid = 0;
            do {
                subid = (subid << OBJID_SHIFT) + (is.poke() & OBJID_DATA);
                --len;
            } while ((is.read() & OBJID_MORE) != 0);

            if (subid > Integer.MAX_VALUE) {
                throw new SnmpException("decode: subidentifier too long");
            }
            tmpoid[oidlen++] = subid;
        }

        /*
         * Create the real data bytes from the "magic" first two subidentifiers.
         * The first subid is (40 * first) + second, these need to be broken
         * back into the separate numbers and stored into the first/second data
         * bytes.
         */
        subid = tmpoid[1];
        if (subid == 0x2B) {
            // shortcut for the common 1.3 prefix
            tmpoid[0] = 1;
            tmpoid[1] = 3;
        } else {
            // A first subid of 82 splits into 82 % 40 = 2 and (82-2)/40 = 2, giving 2.2.
            tmpoid[1] = subid % 40;
            tmpoid[0] = (subid - tmpoid[1]) / 40;
        }

        int[] value = new int[oidlen];
        // Copies out of the thread-local scratch array because that array is overwritten by the
        // next decode on the same thread.
        System.arraycopy(tmpoid, 0, value, 0, oidlen);

        return value;
    }

    /**
     * Uses one byte below 128, otherwise 0x81 or 0x82 plus big-endian bytes, e.g. 300 becomes 0x82
     * 0x01 0x2C. Only the low 16 bits are written, so lengths must stay at most 0xFFFF.
     */
    static void encodeLength(SnmpOutputStream os, int length) throws SnmpException {
        if (length < 0x80) {
            os.write((byte) (length & 0xFF));
        } else if (length <= 0xFF) {
            os.write((byte) (ASN_LONG_LEN | 1));
            os.write((byte) (length & 0xFF));
        } else {
            os.write((byte) (ASN_LONG_LEN | 2));
            os.write((byte) ((length >> 8) & 0xFF));
            os.write((byte) (length & 0xFF));
        }
    }

    /**
     * Always uses the two-byte long form, so the header is a fixed four bytes whatever the length:
     * length 5 becomes type, 0x82 0x00 0x05.
     */
    static void encodeSequence(SnmpOutputStream os, byte type, int length) throws SnmpException {
        os.write(type);
        os.write((byte) (ASN_LONG_LEN | 2));
        os.write((byte) ((length >> 8) & 0xFF));
        os.write((byte) (length & 0xFF));
    }

    static void buildHeader(SnmpOutputStream os, byte type, int len) throws SnmpException {
        os.write(type);
        encodeLength(os, len);
    }

    static void buildSequence(SnmpOutputStream os, int len) throws SnmpException {
        encodeSequence(os, (byte) (ASN_SEQUENCE | ASN_CONSTRUCTOR), len);
    }

    /**
     * Shifts out leading bytes that only repeat the sign. For 200, intsize drops 4 to 3 to 2, then
     * stops because 0x00C80000 & 0xFF800000 is neither 0 nor the mask, and 00 C8 is written.
     */
    static void buildInteger(SnmpOutputStream os, int val) throws SnmpException {
        int mask, intsize = 4;

        // drop leading bytes that only repeat the sign bit
        for (mask = 0xFF800000; ((val & mask) == 0 || (val & mask) == mask) && (intsize > 1); intsize--, val <<= 8) {
        }

        buildHeader(os, (byte) 0x02, intsize);

        for (mask = 0xFF000000; intsize-- > 0; val <<= 8) {
            // The masked value is shifted right by 24 so the current top byte becomes the output
            // byte, and val is then shifted left to bring up the next one.
            os.write((byte) ((val & mask) >> 24));
        }
    }

    /*
     * Builds an unsigned value, prepending a zero byte when the top bit of
     * the low 32 bits is set
     */
    static void buildLong(SnmpOutputStream os, long val, byte type) throws SnmpException {
        boolean addNullByte = false;
        int intsize = 4;

        // If bit 31 is set, the value would read back as negative, so a zero pad byte is planned
        // and the size grows to 5.
        if (((byte) ((val & (long) 0xFF000000) >> 24) & 0x80) != 0) {
            addNullByte = true;
            intsize++;
        }

        int mask;
        for (mask = 0xFF800000; ((val & mask) == 0 || (val & mask) == mask) && (intsize > 1); intsize--, val <<= 8) {
        }

        buildHeader(os, type, intsize);

        if (addNullByte) {
            os.write((byte) 0); // prepend a NUL byte
            intsize--;
        }

        // For 0xFFFFFFFFL, the header says 5, the pad byte is written, and the remaining four
        // bytes FF FF FF FF follow.
        for (mask = 0xFF000000; intsize-- > 0; val <<= 8) {
            os.write((byte) ((val & mask) >> 24));
        }
    }

    /**
     * Scans from the top byte down while a byte equals the sign fill, 0x00 or 0xFF, then backs up
     * one byte if the remaining top bit disagrees with the sign. For 255 the scan stops at count
     * 0, bit 0x80 is set, count becomes 8, and 00 FF is written with length 2.
     */
    static void buildCounter64(SnmpOutputStream os, long val, byte type) throws SnmpException {
        int empty = 0;
        int sign = 0;
        if (val < 0) {
            empty = 0xFF;
            sign = 0x80;
        }

        int count;
        for (count = 56; (count > 0) && (((val >> count) & 0xFF) == empty); count -= 8) {
        }

        if (((val >> count) & 0x80) != sign) {
            count += 8;
        }

        buildHeader(os, type, (count >> 3) + 1);

        for (; count >= 0; count -= 8) {
            os.write((byte) ((val >> count) & 0xFF));
        }
    }

    static void buildByte(SnmpOutputStream os, byte b) throws SnmpException {
        buildHeader(os, (byte) 0x04, 1);
        os.write(b);
    }

    /**
     * A null text is encoded as an empty string. Bytes come from the platform default charset and
     * are copied straight into the stream buffer, advancing _pos by hand.
     */
    static void buildString(SnmpOutputStream os, String text) throws SnmpException {
        if (text == null) {
            buildHeader(os, (byte) 0x04, 0);
        } else {
            byte[] bytes = text.getBytes();
            buildHeader(os, (byte) 0x04, bytes.length);
            System.arraycopy(bytes, 0, os._buf, os._pos, bytes.length);
            os._pos += bytes.length;
        }
    }

    /**
     * Writes the raw bytes under the given tag, copying into the buffer directly just as
     * buildString does.
     */
    static void buildOctet(SnmpOutputStream os, byte type, byte[] data) throws SnmpException {
        buildHeader(os, type, data.length);
        System.arraycopy(data, 0, os._buf, os._pos, data.length);
        os._pos += data.length;
    }

    /**
     * Encodes the subids into the scratch stream first so their total byte count can go in the
     * header, then copies them after it. The oidlen argument is not read.
     */
    static void buildObjectId(SnmpOutputStream os, int[] oid, int oidlen) throws SnmpException {
        // encode the subids first so the header can carry their length
        SnmpOutputStream tmp = getTmpStream();
        tmp._pos = 0; // need to reset before each reuse
        buildObjectId(tmp, oid);
        buildHeader(os, (byte) 0x06, tmp._pos);
        System.arraycopy(tmp._buf, 0, os._buf, os._pos, tmp._pos);
        os._pos += tmp._pos;
    }

    static void buildObjectId(SnmpOutputStream os, int[] oid) throws SnmpException {
        int oidpos = 0;
        int oidlen = oid.length;

        // Fewer than two subids are written as a single zero byte.
        if (oidlen < 2) {
            os.write((byte) 0);
            oidlen = 0;
        } else {
            /*
             * first two subids are encoded into a single byte
             */
            os.write((byte) ((oid[oidpos + 1] + (oid[oidpos] * 40))));
            oidlen -= 2;
            oidpos += 2;
        }

        while (oidlen-- > 0) {
            addSubid2Oid(os, oid[oidpos++]);
        }
    }

    /*
     * Adds a (masked) OID subid, part of OID, to the data buffer
     */
    static void addSubid2Oid(SnmpOutputStream os, int subid) {
        if (subid < 0x7f && subid >= 0) {
            os.write((byte) subid);
        } else {
            // the top four bits of the subid go into their own leading byte
            byte bits = (byte) ((subid >> (4 * OBJID_SHIFT)) & OBJID_DATA);
            int len = 0;
            if (bits != 0) {
                os.write((byte) (bits | OBJID_MORE));
                ++len;
            }

            // For 840, the groups for i=4 and i=3 are zero and skipped, i=2 writes 6|0x80 = 0x86,
            // and i=1 writes 72 = 0x48.
            for (int i = 4; i > 0; i--) {
                bits = (byte) ((subid >> ((i - 1) * OBJID_SHIFT)) & OBJID_DATA);
                // leading zero groups are skipped, the last group is always written
                if ((bits != 0) || (len != 0) || (i == 1)) {
                    if (i != 1) {
                        os.write((byte) (bits | OBJID_MORE));
                    } else {
                        os.write(bits);
                    }
                    ++len;
                }
            }
        }
    }
}
