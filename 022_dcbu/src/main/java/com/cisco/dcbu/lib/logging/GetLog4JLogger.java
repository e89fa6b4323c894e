package com.cisco.dcbu.lib.logging;

import com.cisco.dcbu.lib.util.ClientCache;

import java.io.File;

import org.apache.log4j.Appender;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Utility holder of static methods that return log4j loggers, loading the XML configuration on
 * first use.
 */
public class GetLog4JLogger {

	private  GetLog4JLogger()
	{
		// so that we can not instantiate it.
	}
	
	public static Logger getWebReportLogger()
	{
		return getLogger("FM.WebReport", "FM_WEB_REPORT_LOG");
	}
	
	public static Logger getLogger(String loggerName, String mappingName) 
	{
		Logger logger = LogManager.getLogger(loggerName);		
		Appender	appender = logger.getAppender(mappingName);		
		// An attached appender with this name means the configuration is already loaded, so
		// configuring again is skipped.
		if (appender != null)
			return logger;
		// install root path, for log4j property
		System.setProperty("log.dir", ClientCache.getInstallLocation() + File.separator + "logs");

		// load log config file
		String logConfFile = System.getProperty("org.apache.log4j.file");
		if (logConfFile == null || logConfFile.length() == 0)
		{
			logConfFile = ClientCache.getConfDir()
					+ "log4j_fms.xml"; // web reporter logs
			// shares file with fms
		}

		// log.dir is set before this call so the configuration file can refer to it when it is
		// read.
		DOMConfigurator.configure(logConfFile);

		return LogManager.getLogger(loggerName);		
	}	
}
