/*
 * Reads and writes the fixed-width fields of mediator PDUs on a ByteBuffer, where each helper
 * takes a field length and moves the buffer's position past the bytes it handles. It covers
 * integers of 1, 3, 4 or 8 bytes, longs of any width, WWNs, space-padded strings and raw byte
 * runs. Longs of other widths go through a pair of big-endian byte-array conversions. The two
 * readCustom overloads walk a run of attributes: they peek at each header, rewind, and let the
 * matching attribute class parse itself into a map keyed by attribute id. writeSeTLV writes a TLV
 * followed by the PDUs it contains.
 */
package com.cisco.dcbu.sm.server.dmm;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmAttrHdr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobAdditionalPeerAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobEstTimeCompAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobEventLogAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobIdAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobNameAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobNumSessionsAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobRateAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSchedAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionLunAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionProgressAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionStorageAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSsmAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobStatusAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobStorageServerAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobTypeAttr;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;
import com.cisco.dcbu.sm.server.se.pdu.SeTLV;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SshMediatorHelper {
	
	public static Logger _Logger = LogManager.getLogger("dmm");
	
	/**
	 * Writes the low 1 or 3 bytes of value when length is 1 or 3, and all 4 bytes for any other
	 * length; with length 3, 0x123456 goes out as the byte 0x12 and then the short 0x3456.
	 */
	public static void writeInt(ByteBuffer stream, int value, int length) throws java.io.IOException {
		if (length == 3 ) {
			stream.put((byte)(value >>> 16));
			stream.putShort((short)value);
		} else if (length == 1) {
			stream.put((byte)value);
		} else {
			stream.putInt(value);
		}
	}
	
	/**
	 * length is ignored here; exactly two bytes are written, in the buffer's byte order.
	 */
	public static void writeShort(ByteBuffer stream, short value, int length) throws java.io.IOException{
			stream.putShort(value);
	}
	
	
	/**
	 * Length 8 writes the whole long; any other length writes only the lowest length bytes, most
	 * significant first, so 258 with length 3 becomes 00 01 02.
	 */
	public static void writeLong(ByteBuffer stream, long value, int length) throws java.io.IOException{
		
		
		if (length == 8) {
			stream.putLong(value);
		} else {
			byte             b[] = longToUnsignedByteArray(value, length);
			
			for(byte nextB : b) {
					stream.put(nextB);
			}
		}
	}
	
	
	/**
	 * length is ignored; exactly one byte is written.
	 */
	public static void writeByte(ByteBuffer stream, byte value, int length) throws java.io.IOException{
			stream.put(value);
	}
	
	public static void writeByteArray(ByteBuffer stream, byte[] value) throws java.io.IOException{
		stream.put(value);
	}
	
	/**
	 * Writes every byte of the WWN whatever length says, and prints the current stack trace when
	 * the WWN is not 8 bytes long, without stopping the write.
	 */
	public static void writeWwn(ByteBuffer stream, Wwn value, int length) throws java.io.IOException{
			stream.put(value.getValue());
			if (value.getValue().length != 8) {
				Thread.currentThread();
				Thread.dumpStack();
			}
	}
	
	/**
	 * Always writes exactly length bytes. If the default-charset encoding is shorter, it is padded
	 * with spaces, so "ab" with length 4 becomes "ab  "; if it is longer, it is cut to its first
	 * length bytes. Null counts as empty and gives length spaces.
	 */
	public static void writeString(ByteBuffer stream, String in, int length) throws java.io.IOException{
		String value = in;
		
		if (in == null){
			value = "";
		}
		byte[] values = value.getBytes();
		
		if (values.length < length) {
			char[] toWrite = new char[length];
			for (int i = 0; i < toWrite.length; i++) {
				if (i < value.length()) {
					toWrite[i] = value.charAt(i);
				} else {
					toWrite[i]=' ';
				}
				
			}
			String toWriteStr = new String(toWrite);
			values = toWriteStr.getBytes();
		}
			stream.put(values, 0, length);
		
	}

	

	/**
	 * With length 1 the byte is read as unsigned, so 0xFF gives 255 rather than -1; any length
	 * other than 1 or 3 reads a 4-byte int.
	 */
	public static int readInt(ByteBuffer stream, int length) throws java.io.IOException {
		if (length == 1) {
			 int ret = stream.get();
			 if (ret <0) {
				 ret = 256+ret;
			 }
			
			return  ret;
		} else if (length == 3) {
			 stream.get();
			 return stream.getShort();
		} else {
			return stream.getInt();
		}
	}


	/**
	 * length is ignored; one signed byte is read.
	 */
	public static byte readByte(ByteBuffer stream, int length) throws java.io.IOException {
		byte ret = stream.get();
	
		 return ret;
	}

	/**
	 * length is ignored; two bytes are read, in the buffer's byte order.
	 */
	public static short readShort(ByteBuffer stream, int length) throws java.io.IOException {
		return stream.getShort();
	}


	/**
	 * Length 8 reads a full long; any other length reads that many bytes and joins them most
	 * significant first through unsignedByteArrayToLong.
	 */
	public static long readLong(ByteBuffer stream, int length) throws java.io.IOException {
		
		if (length == 8) {
			return stream.getLong();
		}
		
		else {
			byte[] blong = new byte[length];
			
			for (int i = 0; i < length; i++) {
				blong[i] = stream.get();
			}
			return unsignedByteArrayToLong(blong);
			}
	}
	
	 /**
	  * Folds the bytes in most significant first, masking each with 0xff so negative bytes do not
	  * sign-extend; {0x01, 0x02} gives 0x0102, that is 258. An empty array gives 0.
	  */
	 public static final long unsignedByteArrayToLong(byte[] b){
	        long result = 0;
	        for (int i = 0; i < b.length; i++) {
	            result |= (b[i] & 0xff);
	            if (i<  b.length-1) {
	            	result = result<<8;
	            }
	        }
	        return result;
	    }
	    
	    /**
	     * Inverse of unsignedByteArrayToLong for widths up to 8: the byte i places from the end
	     * takes bits 8*i and up, so any higher bytes of value that do not fit are dropped.
	     */
	    public static final byte[] longToUnsignedByteArray(long value, int length) {
	    	byte [] b = new byte[length];
	    	
	    	for( int i = 0; i < length; i++){
	    		b[length-1 - i] = (byte)(value >>> (8*i));
	    	}
	    	return b;
	    }

	/**
	 * Consumes exactly length bytes and wraps them in a new Wwn.
	 */
	public static Wwn readWwn(ByteBuffer stream, int length) throws java.io.IOException {
		byte[] values = new byte[length];
		stream.get(values);
		return new Wwn( values);
	}


	/**
	 * Decodes length bytes with the platform default charset; padding spaces are kept, so callers
	 * trim when needed.
	 */
	public static String readString(ByteBuffer stream, int length)
			throws IOException {
		byte[] values = new byte[length];
		stream.get(values);
		return new String(values);
	}

	/**
	 * ByteBuffer.get throws BufferUnderflowException when fewer than length bytes remain.
	 */
	public static byte[] readMultipleBytes(ByteBuffer stream, int length) {
		byte[] values = new byte[length];
		stream.get(values);
		return values;
	
	}


	/**
	 * Parses job attributes until the bytes consumed since the start position reach getLen() minus
	 * 4, or until an event-log attribute is met. Returns a one-element list holding the
	 * id-to-attribute map, and a repeated id replaces the earlier entry.
	 */
	public static List readCustom(ByteBuffer stream, DmmJobInfo jobInfo)
			throws IOException {
		
		List list = new ArrayList();
		int joblength = jobInfo.getLen();
		joblength = joblength - 4;
		
		Map map = new HashMap();
		list.add(map);
		boolean done = false;
		int streamStartPosition = stream.position();
		while (!done) {
			int currentStreamPosition = stream.position();
			
			int lengthAlreadyParsed = currentStreamPosition-streamStartPosition;
			if (lengthAlreadyParsed >= joblength) {
				done = true;
				continue;
			}
			DmmAttrHdr attrHdr = new DmmAttrHdr();
			
			// The header is read here only to learn the id and length; each attribute class then
			// parses from the header's start.
			attrHdr.fromByteArray(stream);
			//move stream back 3 bytes (was just used to sniff out length)
			stream.position(stream.position()-3);
			
				switch (attrHdr.getAttrId()) {
				case 0x01:
					
					DmmJobIdAttr attr = new DmmJobIdAttr();
					attr.fromByteArray(stream);
					map.put(new Integer(0x01), attr);
					break;
				case 0x02:

					DmmJobNameAttr nameattr = new DmmJobNameAttr();
					nameattr.fromByteArray(stream);
					map.put(new Integer(0x02), nameattr);
					break;
				case 0x03:
					DmmJobTypeAttr typeAttr = new DmmJobTypeAttr();
					typeAttr.fromByteArray(stream);
					map.put(new Integer(0x03), typeAttr);
					break;
				case 0x04:
					DmmJobStorageServerAttr sAttr = new DmmJobStorageServerAttr();
					sAttr.fromByteArray(stream);
					map.put(new Integer(0x04), sAttr);
					break;
				case 0x05:
					DmmJobStorageServerAttr esAttr = new DmmJobStorageServerAttr();
					esAttr.fromByteArray(stream);
					map.put(new Integer(0x05), esAttr);
					break;
				case 0x06:
					DmmJobStorageServerAttr nsAttr = new DmmJobStorageServerAttr();
					nsAttr.fromByteArray(stream);
					map.put(new Integer(0x06), nsAttr);
					break;

				case 0x07:
					DmmJobSsmAttr ssmAttr = new DmmJobSsmAttr();
					ssmAttr.fromByteArray(stream);
					map.put(new Integer(0x07), ssmAttr);
					break;	

								
				case 0x08:
					DmmJobRateAttr rateAttr = new DmmJobRateAttr();
					rateAttr.fromByteArray(stream);
					map.put(new Integer(0x08), rateAttr);
					break;

				case 0x09:
					DmmJobStatusAttr statusAttr = new DmmJobStatusAttr();
					statusAttr.fromByteArray(stream);
					map.put(new Integer(0x09), statusAttr);
					break;
					
				case 0x0a:
					DmmJobNumSessionsAttr sessionsAttr = new DmmJobNumSessionsAttr();
					sessionsAttr.fromByteArray(stream);
					map.put(new Integer(0x0a), sessionsAttr);
					break;
				// After the rewind, three bytes are discarded and the rest is read in 128-byte
				// chunks, each trimmed and ended with a newline. With an attribute length of 260
				// the loop runs for i = 4 and 132, reading 256 bytes.
				case 0x0b:
					//event log, potentially chunked into buffers
					DmmJobEventLogAttr logAttr = new DmmJobEventLogAttr();
					StringBuffer value = new StringBuffer("");
					readString(stream, 3);
					//first 4 bytes are padding
					for (int i=4; i < attrHdr.getAttrLen(); i+=128) {
						value.append(readString(stream, 128).trim());
						value.append("\n");
					}
					logAttr.setEventLog(value.toString());
					map.put(new Integer(0x0b), logAttr);
					// The event log is treated as the final job attribute, so parsing stops here
					// even if bytes remain.
					done = true;
					break;
				case 0x0c:
					DmmJobSchedAttr schedAttr = new DmmJobSchedAttr();
					schedAttr.fromByteArray(stream);
					map.put(new Integer(0x0c), schedAttr);
					break;
				case 0x0d:
					DmmJobAdditionalPeerAttr addPeerAttr = new DmmJobAdditionalPeerAttr();
					addPeerAttr.fromByteArray(stream);
					map.put(new Integer(0x0d), addPeerAttr);
					break;
				case 0x0e:
					DmmJobEstTimeCompAttr estTimeAttr = new DmmJobEstTimeCompAttr();
					estTimeAttr.fromByteArray(stream);
					map.put(new Integer(0x0e), estTimeAttr);
					break;
				// An unknown id is skipped by its attribute length and logged at debug level, and
				// parsing goes on with the next attribute.
				default:
					byte[] bytesSkipped = readMultipleBytes(stream, attrHdr.getAttrLen());
					Exception temp = new Exception("unknow attr id:" +attrHdr.getAttrId() + ", attr length: " + attrHdr.getAttrLen() + ", bytes skipped: "+bytesSkipped);
					_Logger.debug(temp);
					break;
			}
			
		}
		
		return list;
		
	}

	/**
	 * Parses session attributes in order and stops after the progress attribute, id 5, or at the
	 * first unknown id, which prints a stack trace; it returns a one-element list holding the
	 * id-to-attribute map.
	 */
	public static List readCustom(ByteBuffer stream,
			DmmJobSessionInfo jobSessionInfo) throws IOException {
		
List list = new ArrayList();
		
		int length = jobSessionInfo.getSessionInfoLen();
		length = length - 4;
		
		Map map = new HashMap();
		list.add(map);
		boolean done=false;
		
			while (! done) {
			DmmAttrHdr attrHdr = new DmmAttrHdr();
			
			attrHdr.fromByteArray(stream);
			//move stream back 3 bytes (was just used to sniff out length)
			stream.position(stream.position()-3);
			
				switch (attrHdr.getAttrId()) {
				// Ids 1 to 3 all parse as storage attributes and are kept apart only by their map
				// key.
				case 1:
					
					DmmJobSessionStorageAttr attr = new DmmJobSessionStorageAttr();
					attr.fromByteArray(stream);
					map.put(new Integer(1), attr);
					break;
				case 2:
					
					DmmJobSessionStorageAttr attr2 = new DmmJobSessionStorageAttr();
					attr2.fromByteArray(stream);
					map.put(new Integer(2), attr2);
					break;
				case 3:
					
					DmmJobSessionStorageAttr attr3 = new DmmJobSessionStorageAttr();
					attr3.fromByteArray(stream);
					map.put(new Integer(3), attr3);
					break;
				case 4:
					
					DmmJobSessionLunAttr attr4 = new DmmJobSessionLunAttr();
					attr4.fromByteArray(stream);
					map.put(new Integer(4), attr4);
					break;
				case 5:
					
					DmmJobSessionProgressAttr attr5 = new DmmJobSessionProgressAttr();
					attr5.fromByteArray(stream);
					map.put(new Integer(5), attr5);
					done=true;
					break;				
				default:
					Thread.currentThread();
					Thread.dumpStack();
					done=true;
					break;
			}
			
		}
			return list;
		
		
	}


	/**
	 * Prints the TLV to standard output, writes its own bytes, then writes each element of
	 * getValue() in list order. An element that is not an SESshMediatorPdu throws
	 * ClassCastException partway through the write.
	 */
	public static void writeSeTLV(ByteBuffer stream, SeTLV o)
			throws IOException {
		System.out.println("writeSeTLV" + o);
		o.getType();
		
		o.getLength();
		
		List values = o.getValue();
		
		 stream.put(o.toByteArray());
		
		 for (Object val : values) {
			 stream.put(((SESshMediatorPdu)val).toByteArray());
		 }
	}
	
}
