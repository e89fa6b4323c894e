/*
 * Runs one winPing on its own thread and also serves as the timeout listener; whichever ends first
 * wakes the caller, and getRtt then throws any stored error or returns the time.
 */
package com.cisco.dcbu.lib.icmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

class Pinger extends Thread implements ActionListener
{
  Pinger(String host)
  {
    _host = host;
  }

  int getRtt() throws IOException
  {
    if (_err != null)
      throw _err;
    return _rtt;
  }

  public void actionPerformed(ActionEvent ev)
  {
    _err = new IOException("Timed out");
    synchronized(this)
    {
      notifyAll();
    }
  }

  public void run()
  {
    // Waits here until the caller's wait frees the monitor.
    synchronized(this)
    {
    }
    try
    {
      _rtt = Ping.winPing(_host);
    }
    catch(IOException ex)
    {
      _err = ex;
    }
    synchronized(this)
    {
      notifyAll();
    }
  }

  String _host;
  int _rtt;
  IOException _err;
}
