package com.cisco.dcbu.lib.snmp;

/**
    Class SnmpGauge has all the datatype representation of a gauge, which is a
    32bit number that can be decreased or increased.
*/
public class SnmpGauge extends SnmpUnsignedInt
{
    public SnmpGauge( long value )
    {
        super( value );
		// 66 (0x42) is the SNMP Gauge32 application tag; decoding works the same as in
		// SnmpCounter.
		_type = 66;
    }

    public SnmpGauge( String value ) throws NumberFormatException
    {
        super( value );
		_type = 66;
    }

    protected SnmpGauge( SnmpInputStream is, int len ) throws SnmpException
    {
		this( SnmpASN1.parseLong( is, len ) );
    }
}
