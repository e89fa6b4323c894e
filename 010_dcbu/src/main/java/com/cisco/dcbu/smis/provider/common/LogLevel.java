/*
 * Configures log4j once, when the class loads, and offers static methods that write through one
 * shared logger. The static block picks the XML configuration path, sets the log.dir system
 * property, then loads the configuration. The level-based log methods prefix each message with
 * text taken from the caller's stack frame and map the integer level onto a log4j level. info,
 * warning and fine write the message without that prefix.
 */
package com.cisco.dcbu.smis.provider.common;

import java.io.File;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

//**************************************************
//Legend of Log Levels and there values.
//
//ALL = Integer.MIN_VALUE;
//DEBUG = 10000;
//INFO = 20000;
//WARNING = 30000;
//ERROR = 40000;
//FATAL = 50000;
//OFF = Integer.MAX_VALUE;
//
//**************************************************

public class LogLevel {

	/**
	 * Static initializers run in textual order, so this logger exists before the static block
	 * below calls configure.
	 */
	public static Logger _Logger = LogManager.getLogger("SMIS.LogLevel");

	public static final int All = Integer.MIN_VALUE;
	public static final int OFF = Integer.MAX_VALUE;
	public static final int DEBUG = 10000;
	public static final int INFO = 20000;
	public static final int WARNING = 30000;
	public static final int ERROR = 40000;
	public static final int FATAL = 50000;

	/**
	 * TRACE, FINEST and FINER share 5000, which no case in log() matches, so they are written at
	 * debug level through the default branch.
	 */
	public static final int TRACE = 5000;
	public static final int FINEST = 5000;
	public static final int FINER = 5000;
	/**
	 * These reuse the values of DEBUG, INFO and ERROR, so log() treats them exactly like those
	 * levels.
	 */
	public static final int FINE = 10000;
	public static final int CONFIG = 20000;
	public static final int SEVERE = 40000;
	
	public static String logConfFile = null;
	public static String mdsRoot = null;
	public static String _Cache = null;
	public static String installDir = null;
	
	static
	{
		final String separator = File.separator;	
		 // The org.apache.log4j.file property wins; otherwise the path is built by concatenation
		 // as mds.nmsRoot/conf/log4j_smis.xml.
		 logConfFile = System.getProperty("org.apache.log4j.file");
         if (logConfFile == null) {
       	  logConfFile = System.getProperty("mds.nmsRoot")+separator+"conf"+separator+"log4j_smis.xml";
         }
                
             
        //Log4j properties file
       if (logConfFile != null) {
           try {
               mdsRoot = System.getProperty("mds.nmsRoot");
               _Cache = System.getProperty("user.home");

               // For a user.home of "/home/u" this gives "/home/u/.cisco_mds9000"; when user.home
               // is just "/", no second separator is added, giving "/.cisco_mds9000".
               _Cache = _Cache + (_Cache.equals(separator) ? ".cisco_mds9000" : separator + ".cisco_mds9000");

               installDir = (mdsRoot != null) ? mdsRoot : _Cache;
               // This is set before configure is called, so the property already exists when log4j
               // reads the file.
               System.setProperty("log.dir",installDir+File.separator+"logs");
               DOMConfigurator.configure(logConfFile);
           }
           catch (Exception ex) {
               // Any failure here is printed and swallowed, so the class still loads.
               ex.printStackTrace();
           }
       }
                
   }
	public static final String separator = File.separator;

	public static void log(int level, String message) {
		try {
			// The prefix helpers read stack frame 2, which is this method's caller only because
			// they are called directly from here.
			String wholeMsg = getSourceClass() + " " + getSourceMethod()
					+ " " + message;

			// Only exact values pick a level; anything else, such as 25000, All or OFF, falls to
			// debug.
			switch (level) {
			case DEBUG:
				_Logger.debug(wholeMsg);
				break;
			case INFO:
				_Logger.info(wholeMsg);
				break;
			case WARNING:
				_Logger.warn(wholeMsg);
				break;
			case ERROR:
				_Logger.error(wholeMsg);
				break;
			case FATAL:
				_Logger.fatal(wholeMsg);
				break;
			default:
				_Logger.debug(wholeMsg);

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void log(int level, Throwable ex) {
		try {
			// The throwable is also passed to log4j, so its stack trace is written along with the
			// text.
			String wholeMsg = getSourceClass() + " " + getSourceMethod()
					+ "EXCEPTION: " + ex;
			switch (level) {
			case DEBUG:
				_Logger.debug(wholeMsg, ex);
				break;
			case INFO:
				_Logger.info(wholeMsg, ex);
				break;
			case WARNING:
				_Logger.warn(wholeMsg, ex);
				break;
			case ERROR:
				_Logger.error(wholeMsg, ex);
				break;
			case FATAL:
				_Logger.fatal(wholeMsg, ex);
				break;
			default:
				_Logger.debug(wholeMsg, ex);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void log(int level, String message, Throwable ex) {
		try {
			String wholeMsg = getSourceClass() + " " + getSourceMethod()
					+ " " + message;

			switch (level) {
			case DEBUG:
				_Logger.debug(wholeMsg, ex);
				break;
			case INFO:
				_Logger.info(wholeMsg, ex);
				break;
			case WARNING:
				_Logger.warn(wholeMsg, ex);
				break;
			case ERROR:
				_Logger.error(wholeMsg, ex);
				break;
			case FATAL:
				_Logger.fatal(wholeMsg, ex);
				break;
			default:
				_Logger.debug(wholeMsg, ex);

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void log(String sMessage) {
		try {
			_Logger.info(getSourceClass() + " " + getSourceMethod() + " "
					+ sMessage);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void info(String msg) {
		_Logger.info(msg);
	}

	public static void warning(String msg) {
		_Logger.warn(msg);
	}

	/**
	 * This writes at info level, not at the debug level that FINE's value selects in log().
	 */
	public static void fine(String msg) {
		_Logger.info(msg);
	}

	/*
	 *  ***************************************************************
	 * Method name  : getSourceClass()
	 * Description    : This method will return the package and class 
	 * name of the code that called the logging method.
	 * Arguments      :            No arguments are required 
	 * Return type    : String 
	 * Returns        : Code Information
	 * Exceptions     :            No exceptions thrown
	 * ***************************************************************
	 */
	private static String getSourceClass() {
		String str = "";
		// get a stack trace
		Throwable t = new Throwable();
		t.fillInStackTrace();
		// Frame 0 is this method, frame 1 the log method that called it, and frame 2 that method's
		// caller.
		StackTraceElement[] trace = t.getStackTrace();

		if (trace.length > 2) {
			// we return the code information of the caller's method
			str = trace[2].toString();

			// get rid of the '(' info
			if (str.lastIndexOf('(') != -1) {
				// For example, "com.x.Foo.bar(Foo.java:12)" becomes "com.x.Foo.bar", and the cut
				// at the last dot below leaves "com.x.Foo".
				str = str.substring(0, str.lastIndexOf('('));
			}

			// get rid of the '.method...' info
			if (str.lastIndexOf('.') != -1) {
				str = str.substring(0, str.lastIndexOf('.'));
			}

		}

		return str;
	}

	private static String getSourceMethod() {
		String str = "";
		// get a stack trace
		Throwable t = new Throwable();
		t.fillInStackTrace();
		StackTraceElement[] trace = t.getStackTrace();
		if (trace.length > 2) {
			// we return the code information of the caller's method
			str = trace[2].toString();

			String str2 = str;

			// Get rid of the package and the Class info
			if (str.lastIndexOf('.') != -1) {
				// The cut runs on the whole frame text, including the file and line part in
				// parentheses, and keeps what follows its last '.'.
				str = str.substring(str.lastIndexOf('.') + 1);
			}

			str = str + "()";

		}
		return str;
	}

}
