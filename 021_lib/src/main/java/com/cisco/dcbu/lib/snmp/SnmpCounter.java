package com.cisco.dcbu.lib.snmp;

/**
    Class SnmpCounter is basically the same as Unsigned Integer except
    that Counters are 32bit and wrap by definition.
*/
public final class SnmpCounter extends SnmpUnsignedInt
{
    public SnmpCounter( long l )
    {
        super( l );
		// 65 (0x41) is the SNMP Counter32 application tag.
		_type = 65;
    }
	
    protected SnmpCounter( SnmpInputStream is, int len ) throws SnmpException
    {
		// Delegates to the public constructor, which sets _type.
		this( SnmpASN1.parseLong( is, len ) );
    }

    /**
        This method returns the delta value between this instance and
        the previous instance passed to this method.  It discounts any
        wraps of the counter.
    */
    public long getDelta( SnmpCounter n )
    {
        return ( getDelta( getValue(), n.getValue() ) );
    }

    /**
        This method returns the delta value between this instance and
        the previous instance passed to this method.  It discounts any
        wraps of the counter.
    */
    public long getDelta( long n )
    {
        return ( getDelta( getValue(), n ) );
    }

    /**
        Used by the other instance methods to calculate a delta between two 32 bit 
        counter values.
    */
    public static long getDelta( long l1, long n )
    {
        long l;

        // A negative difference is taken as one wrap of 2^32: 5 after 0xFFFFFFFE gives 7. Two or
        // more wraps cannot be seen.
        l = ( l1 - n );
   	 	if ( l < 0 )
        	l = ( ( l1 + 0x100000000L ) - n );

        return ( l );
    }
}
