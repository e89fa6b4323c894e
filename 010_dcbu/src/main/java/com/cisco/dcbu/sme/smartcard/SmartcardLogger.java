/*
 * Static logger that prefixes each message with a timestamp and the current thread and prints it
 * to standard output. Once init has opened the file in the directory named by HOMEPATH, it also
 * appends each message there. The fixed level is info, so debug messages and stack traces are
 * dropped, while info, warn and error pass.
 */
package com.cisco.dcbu.sme.smartcard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SmartcardLogger {

	
	private static final String NEWLINE = "\n";
	private static final String INIT = "******INIT LOG******";
	private static final String END = "******END LOG******";
	
	private static final int debug = 4;  /* debug and above logged */
	private static final int info = 3;
	private static final int warn = 2; /* warn and error logged */
	private static final int error = 1; /* only error logged */

	/**
	 * Compared with the constants above, a message is logged when level is at least its own value.
	 * For example, warn (2) passes at level 3 and debug (4) does not.
	 */
	static int level = info;
	static File f;
	static FileOutputStream fos = null;
	
	public static void init() {
		String fileName = "ciscosmartcardapplet.log";
		fileName = System.getenv("HOMEPATH") + "\\" + fileName;
		
		System.out.println("Log file is:"+fileName);
		f = new File(fileName);
		try {
			
		    // Opened in append mode, so each run adds to the file after an INIT marker. If opening
		    // fails, fos stays null and logging goes to the console only.
		    fos = new FileOutputStream(f, true);
		    fos.write(INIT.getBytes());
		    fos.write(NEWLINE.getBytes());
		    fos.flush();
		    
		}catch(IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public static void close() {
		if(fos != null) {
			try {
			    fos.write(END.getBytes());
			    fos.write(NEWLINE.getBytes());
			    fos.flush();
			    fos.close();
			    // Clearing fos makes later messages skip the file instead of writing to a closed
			    // stream.
			    fos = null;
			    
			}catch(IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public static void debug(String msg) {
		
		msg = appender(msg);
		
		if(level >= debug) {

			System.out.println(msg);
			if(fos != null) {
				try {
					fos.write(msg.getBytes());
				    fos.write(NEWLINE.getBytes());
				    fos.flush();
				}catch(IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	public static void info(String msg) {
		
		msg = appender(msg);

		if(level >= info) {
			System.out.println(msg);
			if(fos != null) {
				try {
					fos.write(msg.getBytes());
				    fos.write(NEWLINE.getBytes());
				    fos.flush();
				}catch(IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	public static void warn(String msg) {
		msg = appender(msg);

		if(level >= warn) {
			System.out.println(msg);
			if(fos != null) {
				try {
					fos.write(msg.getBytes());
				    fos.write(NEWLINE.getBytes());
				    fos.flush();
				}catch(IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	public static void error(String msg) {
		msg = appender(msg);
		if(level >= error) {
			System.out.println(msg);
			if(fos != null) {
				try {
					fos.write(msg.getBytes());
				    fos.write(NEWLINE.getBytes());
				    fos.flush();
				}catch(IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	/**
	 * Writes one line per stack frame, without the exception message, and only at debug level.
	 */
	public static void stackTrace(Exception e) {
		if(level >= debug) {
			StackTraceElement[] elements = e.getStackTrace();
			for(StackTraceElement ele: elements) {
				String msg = appender(ele.toString());
				System.out.println(msg);
				if(fos != null) {
					try {
						fos.write(msg.getBytes());
					    fos.write(NEWLINE.getBytes());
					    fos.flush();
					}catch(IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}	
	
	private static String appender(String msg) {
		return "[" + getCurrentTime() +"]:" +Thread.currentThread().toString() + ":" + msg;
	}
	
	private static String getCurrentTime() {
		// Creating the formatter on each call avoids sharing a SimpleDateFormat, which is not
		// thread-safe, across threads.
		DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
		java.util.Date creationDate = new Date(System.currentTimeMillis());
		return formatter.format(creationDate);
	}
}
