/*
 * Measures the round-trip time to a host in milliseconds through a native ping library that is
 * loaded once, when the class initializes. On the dll platform each doPing runs a Pinger thread
 * raced against a Swing Timer. On Linux it sends and receives one ICMP packet through icmp_send
 * and icmp_recv and times the exchange. A failure to load the library is kept and rethrown by
 * every doPing.
 */
package com.cisco.dcbu.lib.icmp;

import com.cisco.dcbu.lib.util.ClientCache;

import java.io.File;
import java.io.IOException;

import javax.swing.Timer;

public class Ping
{
  private static String _LibName;
  private static IOException _LdError;
  private static int _Counter;

  static
  {
    String s = System.getProperty("os.name");
    // Any other os.name makes class initialization fail, so Ping cannot be used on that platform
    // at all.
    if (s.startsWith("Windows"))
      _LibName = "ping.dll";
    else if (s.indexOf("Linux") != -1)
      _LibName = "libping-linux.so";
    else
      throw new RuntimeException("Ping - Unsupported platform");

    String homePath = ClientCache.getInstallLocation();
    String loadedPath = homePath + "lib" + File.separator + _LibName;

    try
    {
      // fall back to the library path when the install lib dir has no copy
      if (!(new File(loadedPath).exists()))
      {
    	  
    	  // Strips a leading lib and the extension for loadLibrary, so libping-linux.so becomes
    	  // ping-linux and ping.dll becomes ping.
    	  System.loadLibrary(_LibName.substring(_LibName.startsWith("lib") ? 3 : 0, _LibName.lastIndexOf('.')));
      }
      else
      {
        // load() takes a full path name
      	System.out.println("Loading " + loadedPath);
        System.load(loadedPath);
      }
    }
    catch (Throwable th)
    {
      // The error is stored rather than thrown, so the class still loads and doPing can report the
      // error.
      _LdError = new IOException(th.getMessage());
      System.err.println(th.getMessage());
      th.printStackTrace(System.err);
    }


    DEFAULT_TIMEOUT = 5000;
  }

  public static int doPing(String toHost)
    throws IOException
  {
    return Ping.doPing(toHost, DEFAULT_TIMEOUT);
  }

  public static int doPing(String toHost, int timeOut)
    throws IOException
  {
    if (_LdError != null)
      throw _LdError;

    if (_LibName.endsWith("dll"))
    {
      Pinger pinger = new Pinger(toHost);
      Timer timer = new Timer(timeOut, pinger);
      // Holding the monitor until wait releases it means neither Pinger nor the timer can notify
      // before this thread is waiting.
      synchronized(pinger)
      {
        pinger.start();
        timer.start();
        try
        {
          pinger.wait();
        }
        catch(InterruptedException e) { }
      }
      timer.stop();
      return pinger.getRtt();
    }
    else // unix
    {
      // Milliseconds become whole seconds by integer division, so the default 5000 becomes 5 and
      // 1500 becomes 1.
      return unixPing(toHost, timeOut / 1000);
    }
  }

  static int unixPing(String toHost, int timeOut)
    throws IOException
  {
    long curr = System.currentTimeMillis();
    int ret = icmp_send(toHost, _Counter, "");
    ++_Counter;
    if (ret < 0)
      throw new IOException("Error (" + ret + ") sending ICMP packet");
    String res = icmp_recv(timeOut);
    if (res == null)
      throw new IOException("Timeout waiting for ICMP packet");
    long end = System.currentTimeMillis();
    return (int) (end - curr);
  }

  // windows implementation
  native static int winPing(String toHost)
    throws IOException;

  // unix implementation
  native static int icmp_send(String toHost, int counter, String payload)
    throws IOException;
  native static String icmp_recv(int timeout)
    throws IOException;

   public static void main(String[] args)
   {
	  try
	  {
		  System.out.println(args[0] + " rtt = " + Ping.doPing(args[0]));
	  }catch(IOException ex)
	  {
		  System.err.println(ex.getMessage());
	      ex.printStackTrace(System.err);	  
	  }

   }
   
  public static int DEFAULT_TIMEOUT;
}
