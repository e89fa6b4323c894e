/*
 * Configures java.util.logging loggers from the LogManager's properties and rewires where they
 * write. readConfiguration loads a properties file into the global LogManager, and getLogger then
 * builds a logger on first request, applying its name.level, name.useParentHandlers, name.handler
 * and name.formatter properties. The other methods query or change a logger's level, replace or
 * add stream handlers, and toggle the _StackTrace flag that ConsoleFormatter reads.
 */
package com.cisco.dcbu.lib.logging;

import com.cisco.dcbu.lib.util.ClientCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

public class LocalLogManager
{
  /**
   * Prefixed to every message by the default formatters below, so each record starts on a new
   * line.
   */
  static String LINESEP = System.getProperty("line.separator");
  /**
   * Shared flag read by ConsoleFormatter.format; it is true by default.
   */
  static boolean _StackTrace = true;

  // Read a log manager configuration file.

  public static void readConfiguration(String propertyFile)
    throws Exception
  {
    FileInputStream fis = null;
    try
    {
        File file = new File(propertyFile);
        if (file.exists() == false)
          throw new Exception("cannot find logging configuration file " + propertyFile);
        if (file.canRead() == false)
          throw new Exception("cannot read logging configuration file " + propertyFile);

        fis = new FileInputStream(file);
        if (fis ==  null)
          throw new IOException("cannot load logging configuration file " + propertyFile);

        // Loads the properties into the global LogManager, where getLogger later looks up
        // name.level, name.handler and the rest.
        LogManager.getLogManager().readConfiguration(fis);
    }
    finally
    {
      if (fis != null)
        fis.close();
    }
  }

  /**
   * Create a named logger based on the log manager configuration.
   */
  public static Logger getLogger(String name)
  {
    LogManager lm = LogManager.getLogManager();
    // A logger that is already registered is returned as is, so the properties below are applied
    // only when the logger is first created.
    Logger logger = lm.getLogger(name);
    if (logger != null)
      return logger;

    logger = Logger.getLogger(name);

    // handle level

    String    value = lm.getProperty(name + ".level");
    if (value != null)
    {
      try
      {
        // Level.parse accepts names such as FINE or numeric values; a bad value is reported and no
        // level is set on the logger.
        logger.setLevel(Level.parse(value));
      }
      catch (IllegalArgumentException ex)
      {
        System.err.println("invalid logging level \"" + value + "\" for Logger " + name);
      }
    }

    // handle parent handlers

    value = lm.getProperty(name + ".useParentHandlers");
    if (value != null)
      logger.setUseParentHandlers(Boolean.valueOf(value).booleanValue());

    // handle valid new handler: System.out, System.err, file:<file>

    value = lm.getProperty(name + ".handler");
    if (value != null)
    {
      Handler h = null;
      if (value.equals("System.out") == true)
      {
        h = new DbgConsoleHandler(System.out);
      }
      else if (value.equals("System.err") == true)
      {
        h = new DbgConsoleHandler(System.err);
      }
      else if (value.startsWith("file:") == true)
      {
        // Strips the 5-character file: prefix, so file: logs/debug.log gives logs/debug.log, which
        // is then appended to the install location.
        String logFile = value.substring(5).trim();
        if (logFile.length() > 0)
        {
          try
          {
            h = new FileHandler(ClientCache.getInstallLocation()+logFile);
          }
          catch(Exception ex)
          {
            System.err.println("Opening debug file " + logFile + " failed: " + ex);
          }
        }
      }
      // Any other value, an empty file name or a failed open leaves h null, and no handler is
      // added.
      if (h != null)
        logger.addHandler(h);
    }

    value = lm.getProperty(name + ".formatter");
    if (value != null)
    {
      if (value.equals("ConsoleFormatter") == true)
      {
        // Sets the formatter on the logger's first handler, so it reaches the handler added above
        // only when that is the logger's first handler.
        logger.getHandlers()[0].setFormatter(new com.cisco.dcbu.lib.logging.ConsoleFormatter());
      }
    }

    return logger;
  }


  /**
   * Return the Level of the given Logger.
   */
  public static Level getLoggerLevel(String name)
  {
    Logger logger = LogManager.getLogManager().getLogger(name);
    if (logger != null)
      return logger.getLevel();
    else
      return null;
  }


  /**
   * Change the level of the named Logger.
   */
  public static void setLoggerLevel(String name, String level)
  {
    Logger logger = LogManager.getLogManager().getLogger(name);
    if (logger != null)
    {
      // Upper-casing lets callers pass names like fine; an unknown name makes Level.parse throw
      // IllegalArgumentException.
      logger.setLevel(Level.parse(level.toUpperCase()));
    }
  }


  /**
   * Replace the existing Handlers of the given Logger with a new
   * StreamHandler that keeps the last handler's formatter, or a
   * default formatter if there was none.
   */
  public static void setLoggerOutputStream(String name, OutputStream os)
  {
    setLoggerOutputStream(Logger.getLogger(name), os);
  }

  public static void setLoggerOutputStream(Logger logger, OutputStream os)
  {
    if (logger != null)
    {
      Formatter f = null;
      Level     l = logger.getLevel();
      Handler[] handlers = logger.getHandlers();
      if (handlers != null && handlers.length != 0)
      {
        // Every handler is removed; the formatter and level that are kept come from the last
        // handler in the array.
        for(int i = 0; i < handlers.length; ++i)
        {
          logger.removeHandler(handlers[i]);
          f = handlers[i].getFormatter();
          l = handlers[i].getLevel();
        }
      }
      if (f == null)
      {
        f = new Formatter()  // define a default formatter
        {
          public String format(LogRecord record) { return LINESEP + record.getMessage(); }
        };
      }
      StreamHandler h = new StreamHandler(os, f);
      // Falls back to WARNING when neither the last handler nor the logger had a level.
      h.setLevel(l==null ? Level.WARNING : l);
      logger.addHandler(h);
    }
  }


  /**
   * Append an OutputStream to the list of OutputStreams configured for
   * the given Logger.
   */
  public static void addLoggerOutputStream(String name, OutputStream os)
  {
    Logger logger = Logger.getLogger(name);
    if (logger != null)
    {
      // Existing handlers stay in place; the new handler uses the line-separator formatter and
      // keeps StreamHandler's default level.
      StreamHandler h = new StreamHandler(os, new Formatter()  // define a default formatter
        {
          public String format(LogRecord record) { return LINESEP + record.getMessage(); }
        });
      logger.addHandler(h);
    }
  }


  /**
   * Turn on/off stack traces appended to log messages.
   */
  public static void setStackTrace(boolean b)
  {
    _StackTrace = b;
  }

}
