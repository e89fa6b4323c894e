/*
 * A fixed-size buffer that write fills at _pos; reset rewinds to zero so the same array serves the
 * next message.
 */
package com.cisco.dcbu.lib.snmp;

/**
 * OutputStream for an outgoing message.
 */
public final class SnmpOutputStream
{
    public byte[] _buf;
    public int _pos;

    public SnmpOutputStream(int max)
    {
        _buf = new byte[max];
    }

    void write(byte b)
    {
        _buf[_pos++] = b;
    }

    public void reset()
    {
        _pos = 0;
    }
}
