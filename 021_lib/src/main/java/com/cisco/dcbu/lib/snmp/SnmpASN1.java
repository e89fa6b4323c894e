/*
 * Encodes and decodes the BER wire form of SNMP values: a tag byte, a length, then content.
 * decodeVar reads the tag and, through parseLength, the length, then hands the stream to the value
 * type picked by the tag. parseInteger, parseLong, parseCounter64 and parseObjectId read content
 * of a known length. The build methods write a tag, a length through encodeLength or the fixed
 * four-byte header of encodeSequence, then content. Object identifiers go through two static
 * scratch buffers, each locked on itself, so concurrent callers take turns there.
 */
package com.cisco.dcbu.lib.snmp;

import java.math.BigInteger;

final class SnmpASN1 {

	/**
	 * The byte cast sign-extends 0x80 to -128 (0xFFFFFF80 as an int), so these masks still test
	 * the high bit of a byte promoted to int; values below 0x80 keep their plain value.
	 */
	static final int ASN_LONG_LEN = (byte) 0x80;
	static final int ASN_PRIMITIVE = (byte) 0x00;
	static final int ASN_SEQUENCE= (byte) 0x10;
	static final int ASN_CONTEXT = (byte) 0x80;
	static final int ASN_CONSTRUCTOR = (byte) 0x20;
	static final int ASN_EXTENSION_ID = (byte) 0x1f;
	static final int ASN_BIT8 = (byte) 0x80;

	static final byte OBJID_MORE = (byte)0x80;
	static final byte OBJID_DATA = (byte)0x7f;
	static final int OBJID_SHIFT = 7;

	static final int MAX_SUBID = 2147483647;
	static final int MAX_OID_LEN = 128;

	/**
	 * Scratch stream in which an OID's content is built first, so its length is known before its
	 * header is written.
	 */
	static SnmpOutputStream _Tmp = new SnmpOutputStream(600);
	/**
	 * Scratch buffer for parseObjectId; it caps a decoded OID at MAX_OID_LEN arcs.
	 */
	static int[] _Tmpoid = new int[MAX_OID_LEN];

	private SnmpASN1() {
	}

	static SnmpVar decodeVar(SnmpInputStream is) throws SnmpException {
		int id = (is.read() & 0xff);
		// A tag whose low five bits are all set uses the multi-byte tag form, which is rejected.
		if ((id & ASN_EXTENSION_ID) == ASN_EXTENSION_ID) {
			throw new SnmpException("decode: can't process ID >= 30");
		} else {
			int len = parseLength(is);
			// parseLength yields -1 only when four length bytes are all 0xff.
			if (len == -1)
				return null;

			switch (id) {
			case 0x02:
				return new SnmpInt(is, len);
			case 0x04:
				return new SnmpString(is, len);
			case 0x05:
				return new SnmpNull();
			case 0x40:
				return new SnmpIpAddress(is, len);
			case 0x41:
				return new SnmpCounter(is, len);
			case 0x42:
				return new SnmpGauge(is, len);
			case 0x43:
				return new SnmpTimeticks(is, len);
			case 0x44:
				return new SnmpOpaque(is, len);
			case 0x45:
				return new SnmpNsap(is, len);
			case 0x06:
				return new SnmpOID(is, len);
			case 0x46:
				return new SnmpCounter64(is, len);

			// These three context tags become SnmpNull values carrying the codes 19, 20 and 21.
			case 0x80: {
				return new SnmpNull((byte) 19);
			}
			case 0x81: {
				return new SnmpNull((byte) 20);
			}
			case 0x82: {
				return new SnmpNull((byte) 21);
			}
			}
			// Any other tag, such as a 0x30 sequence, throws after its length has already been
			// read from the stream.
			throw new SnmpException("unsupported ASN type: "
					+ Integer.toHexString(id));
		}
	}

	/**
	 * Returns the tag and reads past the length without keeping it, leaving the stream at the
	 * content.
	 */
	static int parseHeader(SnmpInputStream is) throws SnmpException {
		int i;

		i = is.read() & 0xff;
		if ((i & ASN_EXTENSION_ID) == ASN_EXTENSION_ID) {
			throw new SnmpException("decode: can't process ID >= 30");
		} else {
			parseLength(is);
			return i;
		}
	}

	static int parseLength(SnmpInputStream is) throws SnmpException {
		int len;
		byte val = is.read();

		// Short form: with the high bit clear the byte is the length itself, 0 to 127.
		if ((val & ASN_LONG_LEN) == 0) // check for hi bit
			return (val & 0xff); // return short length

		//
		// long length, <= 4 bytes long
		//

		val &= ~ASN_LONG_LEN; // turn MSb off

		if (val == 0 || val > 4) {
			throw new SnmpException("decode: datalength not supported: " + val); // garbage
																					// or
																					// long
																					// length
		}

		// Long form collects 1 to 4 length bytes big-endian, e.g. 0x82 0x01 0x2C gives 300.
		len = 0;
		while (val-- > 0)
			len = (len << 8) | (is.read() & 0xff); // collect bytes

		return len;
	}

	//
	// Fast Integer parse. ---------------------
	//
	static int parseInteger(SnmpInputStream is, int len)
			throws SnmpException {

		if (len > 4)
			throw new SnmpException("decode: Integer32 length is " + len);
		int value = 0;

		// Starting from -1 when the first byte has its high bit set sign-extends the result: 0xFF
		// 0x38 gives -256 + 56 = -200.
		if ((is.poke() & 0x80) != 0)
			value = -1; // integer is negative
		while (len-- > 0)
			value = (value << 8) + (is.read() & 0xff);
		return value;

	}

	//
	// Fast UInteger parse. ---------------------
	//
	static long parseLong(SnmpInputStream is, int len) throws SnmpException {
		long value;

		// A fifth byte is allowed only as a leading zero, e.g. 00 FF FF FF FF gives 4294967295 in
		// the long.
		if (len > 5 || (len == 5 && is.poke() != 0)) {
			throw new SnmpException("decode: UInteger32 length is > 4");
		}

		value = 0;
		if ((is.poke() & ~0x7F) > 0)
			value = -1; // integer is negative
		while (len-- > 0)
			value = (value << 8) + (is.read() & 0xffL);
		return value;
	}

	//
	// Parse Counter64. ---------------------
	//
	static Object parseCounter64(SnmpInputStream is, int len)
			throws SnmpException {
		long value;

		if (len > 9) {
			throw new SnmpException("decode: Counter64 length is " + len);
		}

		// Eight bytes with the high bit set do not fit a positive long, so they are read behind a
		// leading zero into a BigInteger: eight 0xFF bytes give 18446744073709551615. Other
		// lengths return a Long.
		if (len == 8 && is.poke() < 0) {
			// return BigInteger.
			// Pad to a 9 byte array with leading 0.
			byte[] b = new byte[9];
			for (int i = 1; i < b.length; i++) {
				b[i] = (byte) (is.read() & 0xff);
			}
			return new BigInteger(b);
		}

		value = 0;
		while (len-- > 0)
			value = (value << 8) + (is.read() & 0xffL);
		return new Long(value);
	}

	//
	// Parse Object id. ---------------------
	//

	static int[] parseObjectId(SnmpInputStream is, int len)
			throws SnmpException {
		int i, sublen;

		synchronized (_Tmpoid) {
			int[] tmpoid = _Tmpoid;

			i = 0;
			int subid;
			// With no content, i stays 1 and the split below turns the zeroed slot 1 into {0}.
			if (len == 0) {
				tmpoid[1] = 0;
				tmpoid[0] = 0;
			}

			i++; // slot 0 is filled in from the first encoded subid

			while (len > 0) {
				subid = 0;
				// Each arc is base 128, with 0x80 marking that another byte follows: 0x86 0x48
				// gives 6 * 128 + 72 = 840.
				do {
					subid = (subid << OBJID_SHIFT)
							+ (is.poke() & OBJID_DATA);
					len--;
				} while ((is.read() & OBJID_MORE) != 0);
				if (subid > MAX_SUBID)
					throw new SnmpException(
							"decode: subidentifier too long");
				if (i >= tmpoid.length)
					throw new SnmpException(
							"decode: object identifier too long");
				tmpoid[i++] = subid;
			}

			// The first encoded value packs two arcs as X * 40 + Y: 43 becomes 1.3 and 81 becomes
			// 2.1.
			sublen = tmpoid[1];
			if (sublen == 43) {
				tmpoid[0] = 1;
				tmpoid[1] = 3;
			} else {
				tmpoid[1] = sublen % 40;
				tmpoid[0] = (sublen - tmpoid[1]) / 40;
			}
			// return new oid[0 to i-1]
			int[] oid = new int[i];
			System.arraycopy(tmpoid, 0, oid, 0, i);
			return oid;
		}
	}

	//
	// Outgoing stream ops -------------------------------
	//

	static void encodeLength(SnmpOutputStream os, int length)
			throws SnmpException {

		// Lengths under 128 take one byte; up to 255 use 0x81 plus one byte; larger ones use 0x82
		// plus two bytes, e.g. 300 gives 82 01 2C.
		if (length < 128) {
			os.write((byte) (length & 0xff));

		} else if (length <= 255) {
			os.write((byte) 0x81);
			os.write((byte) (length & 0xff));

		} else {
			os.write((byte) 0x82);
			os.write((byte) ((length >> 8) & 0xff));
			os.write((byte) (length & 0xff));
		}
	}

	/**
	 * Always the two-byte long form, so the header is four bytes whatever the length: 5 gives 30
	 * 82 00 05.
	 */
	static void encodeSequence(SnmpOutputStream os, byte type, int length)
			throws SnmpException {

		os.write(type);
		os.write((byte) 0x82);
		os.write((byte) ((length >> 8) & 0xff));
		os.write((byte) (length & 0xff));
	}

	static void buildHeader(SnmpOutputStream os, byte type, int len)
			throws SnmpException {
		os.write(type);
		encodeLength(os, len);
	}

	static void buildSequence(SnmpOutputStream os, int len)
			throws SnmpException {
		encodeSequence(os, (byte) 0x30, len);
	}

	static void buildInteger(SnmpOutputStream os, int val)
			throws SnmpException {
		int i;
		int intsize;
		int mask;

		intsize = 4;

		mask = 0xff800000; // mask off all but high bit and sign extension
		// Drops a leading byte while it and the next byte's top bit are all zeros or all ones. 200
		// shrinks to 00 C8; -1 shrinks to FF.
		while (((val & mask) == 0 || (val & mask) == mask) && intsize > 1) {
			intsize--;
			val <<= 8;
		}

		buildHeader(os, (byte) 0x02, intsize);

		mask = 0xff000000;
		for (i = intsize; i > 0; i--, val <<= 8)
			os.write((byte) ((val & mask) >> 24));
	}

	static void buildLong(SnmpOutputStream os, long val, byte type)
			throws SnmpException {
		int intsize;
		int mask;
		boolean addNullByte;

		intsize = 4;
		addNullByte = false;

		mask = 0xff000000;

		// A set top bit would read back as negative, so a zero byte is added: 0x80000000 gives
		// length 5, then 00 80 00 00 00.
		if (((byte) ((val & mask) >> 24) & 0x80) != 0) {
			addNullByte = true;
			intsize++;
		}

		mask = 0xff800000; // mask off all but high bit and sign extension
		while (((val & mask) == 0 || (val & mask) == mask) && intsize > 1) {
			intsize--;
			val <<= 8;
		}

		buildHeader(os, type, intsize);

		if (addNullByte) {
			os.write((byte) 0);
			intsize--;
		}
		mask = 0xff000000;
		for (; intsize > 0; intsize--, val <<= 8)
			os.write((byte) ((val & mask) >> 24));
	}

	static void buildCounter64(SnmpOutputStream os, long val, byte type)
			throws SnmpException {
		int empty = 0;
		int i;
		int sign = 0;
		if (val < 0) {
			empty = 0xff;
			sign = 0x80;
		}
		// Finds the highest byte that differs from the sign fill; one more byte is taken if that
		// byte's top bit disagrees with the sign. 128 gives i = 8, so length 2 and bytes 00 80.
		for (i = 56; i > 0; i -= 8) {
			if (((val >> i) & 0xff) != empty)
				break;
		}

		if (((val >> i) & 0x80) != sign) {
			i += 8; // need to throw in some bits
		}

		buildHeader(os, type, (i >> 3) + 1);

		do {
			os.write((byte) ((val >> i) & 0xff));
			i -= 8;
		} while (i >= 0);
	}

	static void buildByte(SnmpOutputStream os, byte b) throws SnmpException {
		buildHeader(os, (byte) 0x04, 1);
		os.write(b);
	}

	static void buildString(SnmpOutputStream os, String str)
			throws SnmpException {
		if (str == null) {
			buildHeader(os, (byte) 0x04, 0);
		} else {
			// Null gives an empty octet string. Otherwise the bytes use the platform default
			// charset and are copied straight into the stream buffer, moving its position forward.
			byte[] bytes = str.getBytes();
			buildHeader(os, (byte) 0x04, bytes.length);
			System.arraycopy(bytes, 0, os._buf, os._pos, bytes.length);
			os._pos += bytes.length;
		}
	}

	static void buildOctet(SnmpOutputStream os, byte type, byte[] str)
			throws SnmpException {
		buildHeader(os, type, str.length);
		System.arraycopy(str, 0, os._buf, os._pos, str.length);
		os._pos += str.length;
	}

	static void buildObjectId(SnmpOutputStream os, int[] oid, int oidlen)
			throws SnmpException {
		synchronized (_Tmp) {
			// Content goes to the shared scratch stream first, so its size can be written as the
			// header length before the copy.
			_Tmp._pos = 0;
			buildObjectId(_Tmp, oid);
			buildHeader(os, (byte) 0x06, _Tmp._pos);
			System.arraycopy(_Tmp._buf, 0, os._buf, os._pos, _Tmp._pos);
			os._pos += _Tmp._pos;
		}
	}

	static void buildObjectId(SnmpOutputStream os,int[] oid) throws SnmpException
	{

		int oidpos=0;
		int oidlen = oid.length;
		// The first two arcs share one byte as first * 40 + second, so 1.3 writes 43; with fewer
		// than two arcs a single 0 is written.
		if (oidlen < 2) {
			os.write((byte)0);
			oidlen = 0;
		} else {
			os.write((byte)(oid[1] + (oid[0] * 40)));
			oidlen -= 2;
			oidpos++;
			oidpos++;
		}
		while (oidlen-- > 0) {
			addSubid2Oid(os,oid[oidpos++]);
		}
	}

	static void addSubid2Oid(SnmpOutputStream os,int subid)
	{
		// Values 0 to 126 take one byte. Larger ones are written base 128, high group first, with
		// 0x80 on every byte but the last: 840 gives 86 48.
		if (subid < 127 && subid >= 0) {
			os.write((byte)subid);
		} else {
			int len =  0;
			byte bval = (byte)((subid >> 28) & 0x7f);
			if (bval != 0) {
				bval |= 0x80;
				os.write(bval);
				len++;
			}
			for (int i = 4; i > 0; i--) {
				bval = (byte)((subid >> (((i-1)*7))) & 0x7F);
				// Leading zero groups are skipped, but once a byte has been written, zero groups
				// are kept to hold their place.
				if (bval == 0 && len == 0 && i != 1) {
					continue;
				}
				if (i != 1) bval |= 0x80;
				os.write(bval);
				len++;
			}
		}
	}

};
