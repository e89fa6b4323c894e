/*
 * Builds log4j loggers that write to a size-rolling file; the shorter createNewLog overloads fill
 * in defaults (threshold ALL, 1MB files, five backups) and all reach the six-argument form, which
 * returns null when no file is given or setup throws.
 */
package com.cisco.dcbu.lib.util;

import java.io.File;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class Log4jUtil {

    static final String DEFAULT_THRESHOLD = "ALL";
    static final String DEFAULT_FILE_SIZE = "1MB";
    static final Level DEFAULT_LOG_LEVEL = Level.DEBUG;
    static final int  DEFAULT_BACKUPS = 5;
	
	public static Logger createNewLog(String logfile) {
		return createNewLog(null, logfile , DEFAULT_THRESHOLD , DEFAULT_FILE_SIZE , DEFAULT_BACKUPS );
	}

	public static Logger createNewLog(String loggerName, String logfile) {
		return createNewLog(loggerName, logfile , DEFAULT_THRESHOLD , DEFAULT_FILE_SIZE , DEFAULT_BACKUPS );
	}
	

	public static Logger createNewLog(String loggerName, String logfile, String threashold , String maxFileSize , int maxBackups ) {
		return createNewLog(loggerName, logfile , threashold , maxFileSize , maxBackups , DEFAULT_LOG_LEVEL );
	}

	public static Logger createNewLog(String loggerName, String logfile, String threashold , String maxFileSize , int maxBackups , Level logLevel ) {
		Logger newLogger = null;

		if (logfile != null) {
			PatternLayout layout    = new PatternLayout("%d{yyyy.MM.dd HH:mm:ss } %-5p [%c{2}] %m%n");

			RollingFileAppender fileAppender = null;
			try{
				fileAppender = new RollingFileAppender(layout,logfile);
				// A null or unrecognised threshold name falls back to ALL.
				fileAppender.setThreshold(threashold  == null ? Level.ALL : Level.toLevel(threashold, Level.ALL));
				fileAppender.setMaxFileSize(maxFileSize);
				fileAppender.setMaxBackupIndex(maxBackups);
				
				// log4j appenders are meant to have activateOptions called once their options are
				// set.
				fileAppender.activateOptions();    
				
				// With no name given, the name is built from the current date to the second, so
				// two calls in the same second get the same logger and its appenders pile up.
				newLogger = Logger.getLogger( loggerName == null ? "newLogger" + new java.util.Date() : loggerName );
				newLogger.addAppender(fileAppender);
				newLogger.setLevel(Level.DEBUG);
				newLogger.info("New appender created successfully.");
				}catch(Exception e){
					e.printStackTrace();
				}
		}
		return(newLogger);
	}	
	
	public static void main(String[] args)
	{
		Logger logger ;
		
		for ( int i=1; i<3; i++) {
			// Demo that writes two logs, demoTest.log--1 and demoTest.log--2, under the logs
			// folder of the install location.
			String logfile = ClientCache.getInstallLocation() + File.separator + "logs" + File.separator + "demoTest.log--" + i ;		
			logger = createNewLog(logfile);
			logger.info("this is logger:" + i);			
		}
	}
}
