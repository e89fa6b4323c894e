/*
 * Holds an SNMP Counter64 (type tag 70) in a long that is read as an unsigned 64-bit value, with a
 * cached BigInteger view. The value can come from a long, a BigInteger, raw bytes or a BER stream.
 * encode writes it back as the shortest big-endian content, adding a leading zero octet when the
 * top bit would otherwise look like a sign. Every setter clears the cache, so getBigValue rebuilds
 * it from the long.
 */
package com.cisco.dcbu.lib.snmp;

import java.math.BigInteger;

public final class SnmpCounter64 extends SnmpVar
{
	/**
	 * Cached unsigned view of the value. Null means it must be rebuilt from _value.
	 */
	private transient BigInteger _bValue;

	//--------------------------------------------------------------------------------
	long _value;


	//--------------------------------------------------------------------------------
	// ctors
	//--------------------------------------------------------------------------------
	public SnmpCounter64( long value )
	{
		_type = 70;
		_value = value;
	}

	public SnmpCounter64( BigInteger value )
	{
		_type = 70;
		// longValue keeps only the low 64 bits, so 2^64-1 is stored here as -1.
		_value = value.longValue();
 		// Keep the original BigInteger when the value does not fit a signed long
       	if ( _value < 0 )
			_bValue = value;
	}

	public SnmpCounter64( SnmpString str ) throws Exception
	{
		_type = 70;
		setValue( str.getValue() );
	}

    protected SnmpCounter64( SnmpInputStream is, int len ) throws SnmpException
    {
		_type = 70;

        // Nine octets allow eight value bytes plus one leading zero.
        if ( len > 9 )
            throw( new SnmpException( "decode: Counter64 length is " + len ) );

		int b = is.read() & 0xff ;
        // A leading zero octet is skipped and not counted. With len 1 and a zero byte, len drops
        // to 0 and the value stays 0.
        if ( b == 0 )
        {
            if ( len > 1 )
				b = is.read();
            len--;
        }
        long value = 0;
        // Shifts in one octet at a time, big-endian. Example: 00 FF FF FF FF FF FF FF FF yields
        // -1, which is 2^64-1 unsigned.
        for ( int i=0;  i < len; i++ )
        {
			value = ( ( value << 8 ) | ( b & 0xff ) );
            if ( i + 1 < len )
				b = is.read();
        }
        _value = value;
    }


	//--------------------------------------------------------------------------------
	// methods
	//--------------------------------------------------------------------------------
	public final long getLongValue()
	{
		return( _value );
	}

	public final BigInteger getBigValue()
	{
		if ( _bValue == null )
		{
			// Unsigned big-endian conversion of the 64-bit value
    		byte[] bytes = new byte[8];
			for ( int i=0; i < 8; i++ )
				bytes[i] = ( byte )( ( _value >> ( ( 7 - i ) * 8 ) ) & 0xFFL );
			// Signum 1 makes the bytes read as unsigned, so a stored -1 gives
			// 18446744073709551615.
			_bValue = new BigInteger( 1, bytes );
		}

		return ( _bValue );
	}

	public final void setValue( long value )
	{
		_value = value;
		_bValue = null;
	}

    /**
     * Uses the same decoding as the stream constructor, but reads from an array.
     */
    public void setValue( byte[] bytes ) throws Exception
    {
        int length = bytes.length;
		int pos=0;
        if ( length > 9 )
            throw( new Exception( "Invalid Counter64 length: " + bytes.length ) );

		int b = bytes[pos++] & 0xff;
        if ( b == 0 )
        {
            if ( length > 1 )
				b = bytes[pos++];
            length--;
        }
        long value = 0L;
        for ( int i=0; i < length; i++ )
        {
			value = ( ( value << 8 ) | ( b & 0xff ) );
            if ( i + 1 < length )
				b = bytes[pos++];
        }
        _value = value;
		_bValue = null;
    }

	public void increment()
	{
		_value += 1;
		_bValue = null;
	}

	// For easier viewing
	public String toString()
	{
		// Values at or below zero, or at Long.MAX_VALUE, are printed through the unsigned
		// BigInteger form.
		if ( ( _value <= 0x0L ) || ( _value >= Long.MAX_VALUE ) )
			return ( getBigValue().toString() );
		return ( Long.toString( _value ) );
	}

	//--------------------------------------------------------------------------------
    public long getDelta(SnmpCounter64 n)
    {
        if (n == null) {
            throw new NullPointerException("SnmpCounter64 object passed is null.");
        }
        long l;

        // Plain long subtraction wraps modulo 2^64. A counter that moved from 2^64-1 (stored as
        // -1) to 4 gives 4 - (-1) = 5.
        l = ( _value - n._value );
        return ( l );
    }

	protected void encode( SnmpOutputStream os ) throws SnmpException
	{
        int      len;
        long     mask = 0xFFL;
        int      bits;
        /*
         * COmpressing the encoding.
         */
        for (len = 8; len > 1; len--)
        {
            // Stops at the highest nonzero byte. A value of zero leaves len at 1.
            bits = 8 * (len - 1);
            mask = 0xFF;
            if (((_value >> bits) & mask) != 0L) break;
        }
        /*
         * This checks if the most significant bit is
         * set. If it is, then we expand the length by one
         * and use an initial byte of zero to signal its
         * unsignedness.
         */
        bits = 8*(len-1);
        mask = 0x80L;
        // Adds a byte when the top content bit is set. Example: 0x80 gets length 2 and is written
        // as 00 80.
        if (((_value >> bits) & mask) != 0L) len++;
        SnmpASN1.buildHeader( os, _type, len );
        // Java uses only the low six bits of a long shift count, so shifting by 64 would not give
        // zero. The zero octet is therefore written explicitly.
        if (len == 9)
        {
            os.write( ( byte ) 0 );
            len--;
        }
        /*
         * The rest of the bytes
         */
        for (int x = 0; x < len; x++)
        {
            bits =  8*(len-1-x);
            os.write( ( byte ) ( ( _value >> bits ) & 0xFF ) );
        }

	}

    public boolean equals( Object o )
    {
        return ( o instanceof SnmpCounter64 ) ?
            ( (SnmpCounter64)o )._value == _value : false;
    }

    public int compare( Object o1, Object o2 )
    {
        if ( o1 == o2 )
            return ( 0 );

        long v1 = ( ( SnmpCounter64 ) o1 )._value;
        long v2 = ( ( SnmpCounter64 ) o2 )._value;

        // Compares from bit 63 downward, which makes the comparison unsigned: -1 ranks above 1.
        for ( int i=63; i >= 0; i-- )
            if ( ( ( v1 >> i ) & 0x1L ) != ( ( v2 >> i ) & 0x1L ) )
                return ( ( ( ( ( v1 >> i ) & 0x1L ) != 0 ) ? 1 : -1 ) );

        return ( 0 );
    }

}
