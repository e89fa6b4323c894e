/*
 * Writes integers and byte runs into a caller-allocated buffer and returns the offset just past
 * what was written, so calls can be chained to build a record field by field.
 */
package com.cisco.dcbu.sme.ckmc.security;

import com.cisco.dcbu.sme.exception.SMEUnsupportedValueException;

/**
 * Class to pack data into byte array. The data is packed at a given offset and 
 * of given size.
 * 
 * The input byte array must be pre-allocated. 
 */


public class ByteArrayPacker 
{
	/**
	 * Packs the low size bytes of value in big-endian order. For example, value 0x01020304 with
	 * size 4 at offset 0 writes 01 02 03 04 and returns 4. Sizes other than 1, 2 or 4 throw, and
	 * each case rejects a field whose last byte would fall past the end.
	 */
	static public int packBytes(byte[] input, int offset, int value, int size)
		throws SMEUnsupportedValueException
	{
		
		byte tempval;
		
		switch (size)
		{
			case 1:
				if (offset >= input.length)
					throw new SMEUnsupportedValueException("Offset out of range");

				tempval = (byte) (value & 0xFF);
				input[offset] = tempval;
				break;
				
			case 2:
				if (offset+1 >= input.length)
					throw new SMEUnsupportedValueException("Offset+size out of range");
				
				tempval = (byte) ((value >> 8) & 0xFF);
				input[offset] = tempval;
				tempval = (byte) (value & 0xFF);
				input[offset+1] = tempval;
				break;

			case 4:
				if (offset+3 >= input.length)
					throw new SMEUnsupportedValueException("Offset+size out of range");
				
				
				tempval = (byte) (value & 0xFF);
				input[offset+3] = tempval;
				value >>= 8;
				tempval = (byte) (value & 0xFF);
				input[offset+2] = tempval;
				value >>= 8;
				tempval = (byte) (value & 0xFF);
				input[offset+1] = tempval;
				value >>= 8;
				tempval = (byte) (value & 0xFF);
				input[offset] = tempval;
				break;
				
			default:
				throw new SMEUnsupportedValueException("Size " + size + " is not supported");
		}
		return offset+size;
	}
	
	/**
	 * Copies length bytes with no range checks, so a bad offset or length raises
	 * ArrayIndexOutOfBoundsException part-way, after the earlier bytes are already written. A
	 * length of zero or less writes nothing and returns offset unchanged.
	 */
	static public int packBytes(byte[] input, int offset, byte[] data, int dataOffset, int length) 
	{
		for(int i=0;i<length;i++)
			input[offset+i] = data[dataOffset+i];
		
		return offset+length;		
	}
}
