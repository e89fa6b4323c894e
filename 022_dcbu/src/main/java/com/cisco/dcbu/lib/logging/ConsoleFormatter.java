/*
 * Formats each java.util.logging record as one text line: timestamp, level and bracketed logger
 * name, padded so messages line up, then the message. When LocalLogManager._StackTrace is set and
 * the record carries a throwable, it also appends the source class and method, the throwable's
 * message and the full stack trace.
 */
package com.cisco.dcbu.lib.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * This formatter formats a log record into a line for writing it to
 * a DebugConsole.
 */
public class ConsoleFormatter extends Formatter
{
  /**
   * The pattern uses kk, so hours run 1 to 24 rather than 0 to 23.
   */
  SimpleDateFormat _DateFormat = new SimpleDateFormat("yyyy.MM.dd kk:mm:ss");
  /**
   * Longest logger name seen so far by this instance; it only grows, so padding widens as longer
   * names appear. For example, after a 10-character name has been seen, a 4-character name gets 6
   * spaces of padding.
   */
  int    maxLen;

  public ConsoleFormatter() { }

  // Format the given LogRecord.

  @Override
  public String format(LogRecord record)
  {
    StringBuilder sb = new StringBuilder();

    sb.append(_DateFormat.format(new Date(record.getMillis())))
      .append("  ").append(record.getLevel())
      .append("  [").append(record.getLoggerName())
      .append("]")
      ;
    maxLen = Math.max(record.getLoggerName().length(),maxLen);
    int max = maxLen-record.getLoggerName().length();
    for (int i = 0; i < max; i++)
      sb.append(" ");

    if (record.getMessage() != null && record.getMessage().length() != 0)
      sb.append(" ").append(record.getMessage());

    if (LocalLogManager._StackTrace)
    {
      Throwable t = record.getThrown();
      if (t != null)
      {
        sb
          .append("\nsource: ")
          .append(record.getSourceClassName())
          .append('.')
          .append(record.getSourceMethodName())
          .append('\n')
          .append(t.getMessage())
          .append('\n')
          .append(getStackTrace(record.getThrown()))
          ;
      }
    }

    return sb.append('\n').toString();
  }

  // Return a String representing the stack trace

  public static String getStackTrace(Throwable t)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

}
