package com.cisco.dcbu.lib.snmp;

/**
 * InputStream for an incoming message.
 */
public final class SnmpInputStream
{
    byte[] _buf;
    int _pos;
    int _max;

    /**
     * _max stays 0 with this constructor, so available() is zero or negative until setMax gives a
     * limit.
     */
    public SnmpInputStream(byte[] buf)
    {
        _buf = buf;
    }

    public SnmpInputStream(byte[] buf, int max)
    {
        _buf = buf; _max = max;
    }

    public void setPos(int pos)
    {
        _pos = pos;
    }

    byte read()
    {
        // Returns the byte at the current position and moves past it; poke() reads the same byte
        // without moving.
        return _buf[_pos++];
    }

    byte poke()
    {
        return _buf[_pos];
    }

    int available()
    {
        return _max - _pos;
    }

    /**
     * Allow reuse of the buffer to avoid object creation
     * @param max max bytes to read instead of length of the buffer
     */
    public void setMax(int max)
    {
      _max = max;
      // Rewinding lets the same buffer be parsed again from the start with the new limit.
      _pos = 0;
    }

    /**
     * Display hex dump of the data in the buffer.
     * @param offset start marker
     * @param len number of bytes to dump
     * @return string in human readable form
     */
    public String dump(int offset, int len)
    {
        StringBuilder sb = new StringBuilder(_buf.length * 3);
        for (int i = 0 ; i < len; i++)
        {
            // Starts a new line every 16 bytes and adds a gap after 8, so each row shows two
            // groups of eight.
            if ((i % 16) == 0)
                sb.append("\n");
            else if ((i % 8) == 0)
                sb.append(" ");
            // convert negative bytes to positive
            String s = Integer.toHexString(_buf[offset + i] & 0xff);
            if (s.length() == 1)
                sb.append("0");
            sb.append(s).append(" ");
        }
        return sb.toString();
    }

    public String dump()
    {
        return dump(0, _max);
    }

}
