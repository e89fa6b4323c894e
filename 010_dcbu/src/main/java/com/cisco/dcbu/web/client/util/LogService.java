package com.cisco.dcbu.web.client.util;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;

import java.io.File;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

///////////////////////////////////////////////////////////////////////////////////
// LogService - Logging facade of the web client, including the trace of
//              user actions.
///////////////////////////////////////////////////////////////////////////////////
public final class LogService{
	// Logging levels
	public static final Level _SEVERE  = Level.ERROR;
	public static final Level _WARNING = Level.WARN;
	public static final Level _INFO    = Level.INFO;
	public static final Level _CONFIG  = Level.INFO;
	public static final Level _FINE    = Level.DEBUG;
	public static final Level _FINER   = Level.TRACE;
    public static final Level _FINEST  = Level.TRACE;

	private static boolean _Initialized   = false;
	private static Logger _Logger         = Logger.getLogger("FM.web");
	private static Logger _UsrActLogger   = Logger.getLogger("FM.WebUsrAct");

	// Define the one and only instance of the LogService. 
	private static final LogService _Instance = new LogService();

    /**
     * @returns the one and only instance of the LogService.
     */
    public static final LogService instance(){
        return _Instance;
    }

    /** Construct a LogService and set up logging. */
   	protected LogService(){
   		initialize();   		
    }
    
  /**
   * Set up the logging, once.
   */
   private final static void initialize(){
	   if ( _Initialized ) {
		   return;
	   }

        try {
            loadLoggingConfiguration();
            GenUtil.loadServerProperties(_Logger);
            _Initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
   }

    /**
     *  Load the logging configuration.
     *
     *  @return The path of the log4j configuration file used.
     */
    private static String loadLoggingConfiguration () {
        // set the log directory property for log4j_fms.xml
        System.setProperty("log.dir", ClientCache.getInstallLocation() + File.separator + "logs");
            
        // a config file given as system property takes precedence
        String logconf = System.getProperty("org.apache.log4j.file"); 
        if (logconf == null || logconf.length() == 0) {
          logconf = ClientCache.getConfDir() + "log4j_fms.xml";
		}
		// log file should be defined in the Log4j configuration file.
		DOMConfigurator.configure(logconf);
        return logconf;
    }
	
	/**
	 * Log a message at a certain logging level.
	 *
	 * @param pLogLevel (IN) The logging level of the message
	 * @param sMessage (IN) The message to log
	 */
	public static final void log(Level pLogLevel,
						   		 String sMessage){
		try {
		    // initialize logging if it wasn't done before.
		    if (!_Initialized) {
		        initialize();
		    }

		    // Augment the message with its source class and method.
		    String wholeMsg = getSourceClass() + " " + getSourceMethod()
		        + " " + sMessage;
		    
		    switch (pLogLevel.toInt()) {
		    case Level.ERROR_INT:
		        _Logger.error(wholeMsg);
		        break;
		    case Level.FATAL_INT:
		        _Logger.fatal(wholeMsg);
		        break;

		    case Level.WARN_INT:
		        _Logger.warn(wholeMsg);
		        break;

		    case Level.INFO_INT:
		        _Logger.info(wholeMsg);
		        break;

		    case Level.DEBUG_INT:
		        _Logger.debug(wholeMsg);
		        break;

		    default:
		        _Logger.debug(wholeMsg);
		        break;
		    }
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
	};

	/**
	 * Log an exception at a certain logging level.
	 *
	 * @param pLogLevel (IN) The logging level of the message
	 * @param ex (IN) The exception to log
	 */
	public static final void log(Level pLogLevel,
								 Throwable ex){
		try {
		    // initialize logging if it wasn't done before.
		    if (!_Initialized) {
		        initialize();
		    }
		    // Augment the message with its source class and method.
		    String wholeMsg = getSourceClass() + " " + getSourceMethod() 
		        + "EXCEPTION: " + ex;

		    switch (pLogLevel.toInt()) {
		    case Level.ERROR_INT:
		        _Logger.error(wholeMsg, ex);
		        break;
		    case Level.FATAL_INT:
		        _Logger.fatal(wholeMsg, ex);
		        break;

		    case Level.WARN_INT:
		        _Logger.warn(wholeMsg, ex);
		        break;

		    case Level.INFO_INT:
		        _Logger.info(wholeMsg, ex);
		        break;

		    case Level.DEBUG_INT:
		        _Logger.debug(wholeMsg, ex);
		        break;

		    default:
		        _Logger.debug(wholeMsg, ex);
		        break;
		    }
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Log a message with an exception at a certain logging level.
	 *
	 * @param pLogLevel (IN) The logging level of the message
	 * @param sMessage (IN) The message to log
	 * @param ex (IN) The exception to log
	 */
	public static final void log(Level pLogLevel,
								 String sMessage,
								 Throwable ex){
		try {
		    // initialize logging if it wasn't done before.
		    if (!_Initialized) {
		        initialize();
		    }

		    // Augment the message with its source class and method.
		    String wholeMsg = getSourceClass() + " " + getSourceMethod() + " "
		        + sMessage;

		    switch (pLogLevel.toInt()) {
		    case Level.ERROR_INT:
		        _Logger.error(wholeMsg, ex);
		        break;
		    case Level.FATAL_INT:
		        _Logger.fatal(wholeMsg, ex);
		        break;

		    case Level.WARN_INT:
		        _Logger.warn(wholeMsg, ex);
		        break;

		    case Level.INFO_INT:
		        _Logger.info(wholeMsg, ex);
		        break;

		    case Level.DEBUG_INT:
		        _Logger.debug(wholeMsg, ex);
		        break;

		    default:
		        _Logger.debug(wholeMsg, ex);
		        break;
		    }
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
	}    
	
	/**
	 * Log an informational message.
	 *
	 * @param sMessage (IN) The message to log
	 */
	public static final void log(String sMessage){ 
		try {
		    // initialize logging if it wasn't done before.
		    if (!_Initialized) {
		        initialize();
		    }

		    // Augment the message with its source class and method.
		    _Logger.info(getSourceClass() + " " + getSourceMethod() + " " 
        	         + sMessage);
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
	}
	/**
	 * Trace a user action. 
	 *
	 * @param userName (IN) The user who did the action
	 * @param sMessage (IN) The message to log
	 */
	public static final void traceUsrAction(String userName, String sMessage){ 
		try {
		    // initialize logging if it wasn't done before.
		    if (!_Initialized) {
		        initialize();
		    }

		    _UsrActLogger.info(userName + " " + sMessage);
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
	}

	public static final void logTime(java.util.Date start, java.util.Date end){ 
	  	try {
		    // initialize logging if it wasn't done before.
			if (!_Initialized) {
				initialize();
		    }

		    long time = end.getTime() - start.getTime();
		    _Logger.debug(LogService.getSourceClass().toString() + " "
		    	          +LogService.getSourceMethod().toString()
                          + "  execution took " + 
                          ((time < 1000) ? time + " msecs." : (time / 1000) + " secs.")
                         );
	  	}
	  	catch (Exception e){
			e.printStackTrace();
	  	}
	}

    /**
     *  Get the class of the caller.
     *
     *  @return The class of the caller.
     */
    private static String getSourceClass() {
        String source = "";
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();

        StackTraceElement[] trace = throwable.getStackTrace();
        if (trace.length > 2) {
            // the 1st element is this function, 
            // the 2nd is the caller of this function,
            // the 3rd is the one want to know the source class of.
            source = trace[2].toString();
            if (source.lastIndexOf('(') != -1)
                source = source.substring(0, source.lastIndexOf('('));

            if (source.lastIndexOf('.') != -1)
                source = source.substring(0, source.lastIndexOf('.'));

            return source; 
        }
        else {
            return ""; 
        }
    }

    /**
     *  Get the method of the caller.
     *
     *  @return The method of the caller.
     */
    private static String getSourceMethod() {
        String source = "";
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();

        StackTraceElement[] trace = throwable.getStackTrace();
        if (trace.length > 2) {
            // the 1st element is this function, 
            // the 2nd is the caller of this function,
            // the 3rd is the one want to know the source method of.
            source = trace[2].toString();
            if (source.lastIndexOf('(') != -1)
                source = source.substring(0, source.lastIndexOf('('));

            if (source.lastIndexOf('.') != -1)
                source = source.substring(source.lastIndexOf('.') + 1);

            return source + "()"; 
        }
        else {
            return ""; 
        }
    }
}
