package com.cisco.dcbu.lib.logging;

import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * Console handler for debug logging
 */
public class DbgConsoleHandler extends StreamHandler
{
  /**
   * Accepts all levels and leaves filtering to the logger; if setup is refused, an error is
   * printed and the handler has no stream.
   */
  public DbgConsoleHandler(OutputStream os)
  {
    try { setOutputStream(os); setLevel(Level.ALL); }
    catch(SecurityException se) { System.err.println("init DebugHandler failed"); }
  }

  // Force a flush on every publish.

  @Override
  public void publish(LogRecord record)
  {
    super.publish(record);
    // Pushes each record to the stream at once instead of leaving it in the buffer.
    flush();
  }

}
