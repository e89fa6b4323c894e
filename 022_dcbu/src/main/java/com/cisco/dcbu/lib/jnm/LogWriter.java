/*
 * Sends text written through the PrintStream methods into a shared StringBuffer rather than to the
 * wrapped System.err, and each write wakes any waiters on that buffer with notifyAll. The
 * constructor starts a BufferDumpThread that is given this writer. checkLength trims lines from
 * the top of the LogWindow once it reaches MaxLines lines. MaxLines and DeleteLines are static, so
 * every instance shares them.
 */
package com.cisco.dcbu.lib.jnm;

import java.io.PrintStream;

public class LogWriter extends PrintStream
  {

  static final int MAX_LINES = 500;
  static int MaxLines = MAX_LINES;
  /**
   * DeleteLines is one sixth of MaxLines, which is 83 for the default of 500.
   */
  static int DeleteLines = MaxLines/6;

  public LogWindow _log;
  StringBuffer _message = new StringBuffer(256 * 1024);
  BufferDumpThread _bufferDumpThread;

  public LogWriter() { this(new LogWindow()); }

  public LogWriter( LogWindow log )
    {
    super(System.err);
    _log = log;
    _log.setEditable(false);
    _bufferDumpThread = new BufferDumpThread(this);
    _bufferDumpThread.start();
    }

  public static void setMaxLines( int maxLines )
    {
    // Values below 500 are ignored, so the limit can never drop below the default.
    if (maxLines < MAX_LINES) return;
    MaxLines = maxLines;
    DeleteLines = MaxLines/6;
    }

  public static int getMaxLines()
    {
    return MaxLines;
    }

  void checkLength()
    {
    if (_log.getLineCount() >= MaxLines)
      {
      synchronized (_log)
        {
        try
          {
          // Checked again inside the lock because another thread may already have trimmed the
          // text.
          if (_log.getLineCount() >= MaxLines)
            {
            int c = _log.getLineStartOffset(_log.getLineCount()-MaxLines+DeleteLines);
            // Some other thread may have reduced the line count already.
            // So if the above value is very small, then in fact we don't have to change anything
            if (c < DeleteLines) c = DeleteLines;
            _log.setText(_log.getText().substring(c));
            }
          }
        catch (Exception ex)
          {
          try { _log.setText(" "); }
          catch (Exception ex1) {}
          }
        }
      }
    }

  @Override
  public void println(Object msg)
    {
    write(msg+"\n");
    }

  @Override
  public void println(String msg)
    {
    write(msg+"\n");
    // Only this overload interrupts the dump thread, and only when more than 256 characters are
    // buffered and the thread's _running flag is false.
    if (_message.length() > 256 && !_bufferDumpThread._running) _bufferDumpThread.interrupt();
    }

  @Override
  public void print(Object msg)
    {
    write(String.valueOf(msg));
    }

  @Override
  public void print(String msg)
    {
    write(msg);
    }
  
  @Override
  public void write(byte[] buf, int off, int len)
    {
    write(new String(buf, off, len));
    }

  public void write(String s)
    {
    synchronized (_message)
      {
      _message.append(s);
      _message.notifyAll();
      }
    }

  @Override
  public void write(byte[] buf) { write(new String(buf)); }

  @Override
  public void write(int b)
    {
    write(Integer.toString(b));
    }

  }
