/*
 * Copies bytes from a DataInputStream to a DataOutputStream on whatever thread runs it, in chunks
 * no larger than the buffer (1024 bytes unless given), until end of stream. An IOException ends
 * copying silently; both streams are then closed, input first.
 */
package com.cisco.dcbu.lib.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StreamRelay implements Runnable
{
  private DataInputStream _din;
  private DataOutputStream _dout;
  private byte[] _buf;

  public StreamRelay(DataInputStream source, DataOutputStream sink)
  {
    this(source, sink, 1024);
  }

  public StreamRelay(DataInputStream source, DataOutputStream sink, int bufsize)
  {
    _din = source;
    _dout = sink;
    _buf = new byte[bufsize];
  }

  public void run()
  {
    try
    {
      int r;
      while ((r = _din.read(_buf)) >= 0)
      {
        _dout.write(_buf, 0, r);
      }
    } catch (IOException ex) { }

    try
    {
      _din.close();
      _dout.close();
    } catch (IOException ex) { }
  }
}
