/*
 * Static logging facade over DefaultLogger._DefLogger. When that logger is null, messages go to
 * standard output, or to standard error for error, with no level filtering. Otherwise each call
 * forwards to the matching level, and debug and trace first check that their level is enabled.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.lib.logging.DefaultLogger;

public final class Logger {
  
  /**
   * Private constructor, so the class cannot be instantiated and all use goes through the static
   * methods.
   */
  private Logger() {
    super();
  }
  
  public static void debug(String msg) {
    if (DefaultLogger._DefLogger == null) {
      System.out.println(msg);
      return;
    }
    if (DefaultLogger._DefLogger.isDebugEnabled()) {
      DefaultLogger._DefLogger.debug(msg);
    }
  }

  public static void info(String msg) {
    if (DefaultLogger._DefLogger == null) {
      System.out.println(msg);
      return;
    }
    DefaultLogger._DefLogger.info(msg);
  }

  public static void error(String msg) {
    if (DefaultLogger._DefLogger == null) {
      System.err.println(msg);
      return;
    }
    DefaultLogger._DefLogger.error(msg);
  }
  
  public static void warn(String msg) {
    if (DefaultLogger._DefLogger == null) {
      System.out.println(msg);
      return;
    }
    DefaultLogger._DefLogger.warn(msg);
  }
  
  public static void trace(String msg) {
    if (DefaultLogger._DefLogger == null) {
      System.out.println(msg);
      return;
    }
    if (DefaultLogger._DefLogger.isTraceEnabled()) {
      DefaultLogger._DefLogger.trace(msg);
    }
  }
}
